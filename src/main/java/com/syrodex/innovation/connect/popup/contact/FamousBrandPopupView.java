/*
 * Bottom popup that shows a contact's card image and a button leading to the camera. onCreate
 * binds the layout, builds the title from name, and loads vm.getImageUrl() when it is not empty.
 * It also subscribes to a LiveEventBus key so that other code can close the popup. The button runs
 * requestCameraPermission. After the app-level camera prompt, it asks XXPermissions for camera and
 * storage access and starts the camera page only when all of them are granted. callback is kept
 * for the caller and is exposed through getCallback.
 */
package com.syrodex.innovation.connect.popup.contact;

import com.lxj.xpopup.XPopup;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualatia.mycamerax.util.CameraParam;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogFamousBrandBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.connections.AddContactActivity;
import com.syrodex.innovation.connect.view.connections.AddContactViewModel;


import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public final class FamousBrandPopupView extends BaseBottomPopupView {

    @NotNull
    public final AddContactViewModel vm;

    @NotNull
    public final String name;

    @NotNull
    public final Function1<ArrayList<LocalMedia>, Unit> callback;

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @NotNull
    public final Function1<ArrayList<LocalMedia>, Unit> getCallback() {
        return this.callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_famous_brand;
    }

    @NotNull
    public final AddContactViewModel getVm() {
        return this.vm;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public FamousBrandPopupView(
            @NotNull Context context1,
            @NotNull AddContactViewModel vm,
            @NotNull String name,
            @NotNull Function1<? super ArrayList<LocalMedia>, Unit> callback
    ) {
        super(context1);
        Intrinsics.checkNotNullParameter(context1, "context1");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context1;
        this.vm = vm;
        this.name = name;
        // The callback may accept any supertype of ArrayList<LocalMedia>, so it goes through a raw
        // Function1 cast to fit the field's exact type.
        this.callback = (Function1<ArrayList<LocalMedia>, Unit>) (Function1) callback;
    }

    /**
     * Must be an activity that fits every cast below: BaseNoModelActivity2 for image loading,
     * AppCompatActivity for the permission helper, and AddContactActivity for the camera and
     * settings calls.
     */
    public final Context context;
    public DialogFamousBrandBinding vb;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        DialogFamousBrandBinding bind = DialogFamousBrandBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.vb = bind;

        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            bind = null;
        }
        TextView labelText = bind.labelText;

        // A null or empty name gives a fixed title. Otherwise the name is joined with a fixed
        // suffix, so "Li" gives "Li" followed by that suffix.
        boolean nameIsEmpty = (name != null && name.length() != 0) ? false : true;
        labelText.setText(nameIsEmpty ? "名片" : name + "的名片");
        // The image is loaded only for a non-empty URL, through the activity, with
        // img_famous_cigar_bg as the drawable argument.
        if (vm.getImageUrl().length() > 0) {
            BaseNoModelActivity2 activity = (BaseNoModelActivity2) context;
            DialogFamousBrandBinding dialogFamousBrandBinding = vb;
            if (dialogFamousBrandBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogFamousBrandBinding = null;
            }

            FunctionExtKt.loadImageWithActivity(activity, dialogFamousBrandBinding.logoImage, vm.getImageUrl(), R.drawable.img_famous_cigar_bg);
        }

        // Any value posted to "famous_band_popup_dismiss" closes the popup. The popup itself is
        // the LifecycleOwner, so the observer is tied to its lifecycle.
        LiveEventBus
                .get("famous_band_popup_dismiss", boolean.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object obj) {
                        FamousBrandPopupView.this.dismiss();
                    }
                });


        DialogFamousBrandBinding dialogFamousBrandBinding2 = vb;
        if (dialogFamousBrandBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogFamousBrandBinding2 = null;
        }
        // nameText acts as the camera button.
        dialogFamousBrandBinding2.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCameraPermission();
            }
        });
    }

    /**
     * Permission is asked in two layers. The app's requestCameraPermission helper runs first, and
     * its Function0 then asks XXPermissions for camera, read storage and write storage together.
     */
    public final void requestCameraPermission() {
        // 相机页面前置权限
        FunctionExtKt.requestCameraPermission((AppCompatActivity) context, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                XXPermissions.with(context)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull @NotNull List<String> permissions, boolean all) {
                                // When only some permissions are granted, nothing happens. When
                                // all are granted, the camera page opens from the
                                // AddContactActivity without preview, crop or flash.
                                if (all) {
                                    new CameraParam.Builder().setActivity((AddContactActivity) context).setShowPreview(false)
                                            .setAllowCrop(false)
                                            .setAllowFlash(false)
                                            .start();
                                }
                            }

                            @Override
                            public void onDenied(@NonNull @NotNull List<String> permissions, boolean never) {
                                // Only a permanent denial shows the confirm dialog, built with
                                // layout dialog_common_2. The first action opens the system
                                // permission settings for the denied list, and the second action
                                // does nothing.
                                if (never) {
                                    new XPopup.Builder(context).asConfirm(
                                            "您已关闭了访问本地存储/相机的权限",
                                            "您可以在手机“权限管理”中开启访问权限\n更好地使用DemoApp",
                                            "暂不设置",
                                            "前往设置",
                                            () -> XXPermissions.startPermissionActivity((AddContactActivity) context, permissions),
                                            () -> {
                                            }
                                            , true, R.layout.dialog_common_2).show();
                                }
                            }
                        });
                return Unit.INSTANCE;
            }
        });


    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }
}
