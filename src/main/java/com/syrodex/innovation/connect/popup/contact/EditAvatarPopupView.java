/*
 * Bottom popup for viewing, clearing or replacing a contact's avatar, driven by the contact detail
 * held in the shared view model. onCreate binds the layout, sets the title from the contact name,
 * shows the current head image if there is one, and wires two buttons. The clear button sends an
 * empty string to callback and resets the image view to the default drawable. The pick button asks
 * for storage permission, then opens a single-image gallery whose pick is cropped to a circle,
 * compressed and written under the app's Sandbox directory. The picked file path is stored on the
 * contact detail and uploaded through the view model, and on success the returned value is shown
 * and passed to callback.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.customize.GlideEngine;
import com.syrodex.innovation.connect.databinding.DialogEditAvatarBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.ContextUtils;
import com.syrodex.innovation.connect.view.connections.AddContactViewModel;

import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the host context, view model and result callback for the popup's lifetime; callback
 * receives either an empty string from the clear button or the value reported by a successful
 * upload.
 */
@SuppressLint({"ViewConstructor", "NotifyDataSetChanged"})
public final class EditAvatarPopupView extends BaseBottomPopupView {

    // Must be an activity: it is cast to AppCompatActivity for the permission request and the
    // picker, and it also supplies colors and getExternalFilesDir.
    @NotNull
    public final Context context;

    @NotNull
    public final AddContactViewModel vm;

    @NotNull
    public final Function1<String, Unit> callback;

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @NotNull
    public final Function1<String, Unit> getCallback() {
        return callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_edit_avatar;
    }

    public final AddContactViewModel getVm() {
        return vm;
    }

    // Each argument is checked by Intrinsics, which throws with the parameter name on null. The
    // callback may accept any supertype of String, so it is cast down to Function1<String, Unit>
    // for storage and for getCallback.
    public EditAvatarPopupView(Context context1, AddContactViewModel vm, Function1<? super String, Unit> callback) {
        super(context1);
        Intrinsics.checkNotNullParameter(context1, "context1");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context1;
        this.vm = vm;
        this.callback = (Function1<String, Unit>) callback;
    }

    // Assigned in onCreate; the click listeners and the upload callback read it, and they can only
    // fire after onCreate has run.
    public DialogEditAvatarBinding vb;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        // Binds to the view the base popup built from the layout returned by getImplLayoutId.
        DialogEditAvatarBinding bind = DialogEditAvatarBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.vb = bind;
        DialogEditAvatarBinding dialogEditAvatarBinding = null;
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            bind = null;
        }
        TextView textView = bind.titleText;
        String name = vm.getContactDetail().getName();
        // An empty name gives a fixed title. Otherwise stringPlus joins the name and a fixed
        // suffix, so a name "Li" gives "Li" followed by that suffix.
        textView.setText(name.length() == 0 ? "未命名人脉的头像" : Intrinsics.stringPlus(vm.getContactDetail().getName(), "的头像"));
        // A null or empty head image is not loaded, and the image view is left as the layout set
        // it.
        if (!(vm.getContactDetail().getHeadImg() == null || vm.getContactDetail().getHeadImg().length() == 0)) {
            DialogEditAvatarBinding dialogEditAvatarBinding2 = vb;
            if (dialogEditAvatarBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                dialogEditAvatarBinding2 = null;
            }
            ImageView imageView = dialogEditAvatarBinding2.avatarImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "vb.avatarImage");
            String avatar = vm.getContactDetail().getHeadImg();
            if (avatar == null) {
                avatar = "";
            }
            // ic_default_avatar is passed along with the URL as the drawable argument of the
            // rounded loader.
            FunctionExtKt.loadRoundedImage(imageView, context, avatar, R.drawable.ic_default_avatar);
        }
        DialogEditAvatarBinding dialogEditAvatarBinding3 = vb;
        if (dialogEditAvatarBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogEditAvatarBinding3 = null;
        }
        // The clear button is INVISIBLE rather than GONE, so it keeps its space
        // but is shown only when there is an avatar to clear.
        dialogEditAvatarBinding3.nameText.setVisibility(!(vm.getContactDetail().getHeadImg() == null || vm.getContactDetail().getHeadImg().length() == 0) ? View.VISIBLE : View.INVISIBLE);
        DialogEditAvatarBinding dialogEditAvatarBinding4 = vb;
        if (dialogEditAvatarBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogEditAvatarBinding4 = null;
        }
        // Clearing does not change vm.getContactDetail(). It only reports "" to callback and
        // resets the view, so the caller decides what an empty avatar means for the stored
        // contact.
        dialogEditAvatarBinding4.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.invoke("");
                DialogEditAvatarBinding dialogEditAvatarBinding5 = vb;
                if (dialogEditAvatarBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogEditAvatarBinding5 = null;
                }

                ImageView avatarImage = dialogEditAvatarBinding5.avatarImage;
                Intrinsics.checkNotNullExpressionValue(avatarImage, "vb.avatarImage");
                // default-argument call: the placeholder (mask 4) keeps its default value
                FunctionExtKt.loadAvatarImage(avatarImage, context, R.drawable.ic_default_avatar);
                DialogEditAvatarBinding dialogEditAvatarBinding6 = vb;
                if (dialogEditAvatarBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    dialogEditAvatarBinding6 = null;
                }

                View clearButton = dialogEditAvatarBinding6.nameText;
                Intrinsics.checkNotNullExpressionValue(clearButton, "vb.nameText");
                // Hides the clear button again, which matches the rule onCreate applies when the
                // head image is empty.
                clearButton.setVisibility(View.INVISIBLE);
            }
        });
        dialogEditAvatarBinding = vb;

        if (dialogEditAvatarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogEditAvatarBinding = null;
        }
        // subtitleText acts as the pick button; each tap starts a new permission request and
        // gallery session.
        dialogEditAvatarBinding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery is built inside the Function0 handed to requestStoragePermission, so
                // it is opened only through that helper.
                FunctionExtKt.requestStoragePermission((AppCompatActivity) context, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // Builds a PictureSelector gallery restricted to images. Glide loads the
                        // thumbnails, UCrop does the crop step and Luban the compress step, and
                        // forResult starts the session and delivers the picked media.
                        PictureSelector.create((AppCompatActivity) context)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setCropEngine((fragment, sourceUri, destinationUri, dataSources, requestCode) -> {
                                    com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
                                    options.setCircleDimmedLayer(true); // 裁剪样式：圆形
                                    options.setHideBottomControls(true); // 底部控制条
                                    options.setFreeStyleCropEnabled(false); // 自由拖动裁剪框大小
                                    options.setShowCropFrame(false);
                                    options.setShowCropGrid(false); // 去除默认的裁剪网格线
                                    // Crop output goes to the same Sandbox folder that the
                                    // compress step targets.
                                    options.setCropOutputPathDir(getSandboxPath());
                                    options.withAspectRatio(1F, 1F); // 1:1比例
                                    options.isCropDragSmoothToCenter(false); // 图片拖动居中
                                    options.setMaxScaleMultiplier(100F); // 最大缩放
                                    // The status bar and the toolbar are both white, so the
                                    // toolbar icons and title are set to black to stay visible.
                                    int activityBarColor = ContextCompat.getColor(context, R.color.white);
                                    options.setStatusBarColor(activityBarColor);
                                    options.setToolbarColor(activityBarColor);
                                    int activityTextColor = ContextCompat.getColor(context, R.color.black);
                                    options.setToolbarWidgetColor(activityTextColor);

                                    // UCrop receives the source and destination URIs and the
                                    // source list from PictureSelector. It needs its own image
                                    // engine, set below, to load images.
                                    UCrop uCrop = UCrop.of(sourceUri, destinationUri, dataSources);
                                    uCrop.withOptions(options);
                                    uCrop.setImageEngine(new UCropImageEngine() {
                                        @Override
                                        public void loadImage(Context context, String url, ImageView imageView) {
                                            // Returns without loading unless ContextUtils.isAlive
                                            // accepts the context.
                                            if (!ContextUtils.isAlive(context)) return;
                                            // A null url becomes "" before toLoadableUrl, and the
                                            // image is sized to 180×180 pixels through override.
                                            Glide.with(context).load(FunctionExtKt.toLoadableUrl(url != null ? url.toString() : "")).override(180, 180).into(imageView);
                                        }

                                        @Override
                                        public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {
                                            // Decodes a bitmap sized within maxWidth × maxHeight
                                            // and hands it to call. If Glide clears the target,
                                            // call receives null instead.
                                            Glide.with(context).asBitmap().load(FunctionExtKt.toLoadableUrl(url != null ? url.toString() : "")).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    if (call != null) {
                                                        call.onCall(resource);
                                                    }
                                                }

                                                @Override
                                                public void onLoadCleared(@Nullable Drawable placeholder) {
                                                    if (call != null) {
                                                        call.onCall(null);
                                                    }
                                                }
                                            });
                                        }
                                    });
                                    // Starts the crop screen with the fragment as the result
                                    // receiver and the requestCode from PictureSelector, so the
                                    // crop result goes back to the selector.
                                    uCrop.start(fragment.requireActivity(), fragment, requestCode);
                                })
                                .setCompressEngine(new CompressFileEngine() {
                                    @Override
                                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                                        // Luban compresses every source URI into the Sandbox
                                        // folder. ignoreBy(400) skips files below that size, which
                                        // Luban measures in KB.
                                        Luban.with(context).load(source).ignoreBy(400).setTargetDir(getSandboxPath()).setCompressListener(new OnNewCompressListener() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(String source, File compressFile) {
                                                if (call != null) {
                                                    call.onCallback(source, compressFile.getAbsolutePath());
                                                }
                                            }

                                            @Override
                                            public void onError(String source, Throwable e) {
                                                if (call != null) {
                                                    call.onCallback(source, null);
                                                }
                                            }
                                        }).launch();
                                    }
                                })
                                .setSelectionMode(1)
                                .isMaxSelectEnabledMask(false) // 设置达到最大选择数量后选中项是否显示蒙层
                                .isDirectReturnSingle(true) // 选择一个
                                .isAutomaticTitleRecyclerTop(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @SuppressLint("NotifyDataSetChanged")
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Only the first item is used. The head image is set to
                                        // the compressed path when the item was compressed,
                                        // otherwise to the cropped path, so the local file is
                                        // stored before the upload finishes.
                                        if (result != null) {
                                            vm.getContactDetail()
                                                    .setHeadImg(result.get(0).isCompressed() ? result.get(0).getCompressPath() : result.get(0).getCutPath());

                                            // uploadLocalMedia2 takes two functions. The first
                                            // receives the uploaded value s, loads it into the
                                            // avatar view and forwards it to callback. The second
                                            // receives a message.
                                            vm.uploadLocalMedia2(result.get(0), new Function1<String, Unit>() {
                                                @Override
                                                public Unit invoke(String s) {
                                                    DialogEditAvatarBinding dialogEditAvatarBinding4 = vb;
                                                    if (dialogEditAvatarBinding4 == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                                                        dialogEditAvatarBinding4 = null;
                                                    }

                                                    ImageView imageView2 = dialogEditAvatarBinding4.avatarImage;
                                                    Intrinsics.checkNotNullExpressionValue(imageView2, "vb.avatarImage");
                                                    FunctionExtKt.loadAvatarImage(imageView2, context, s);
                                                    callback.invoke(s);
                                                    return Unit.INSTANCE;
                                                }
                                            }, new Function1<String, Unit>() {
                                                @Override
                                                public Unit invoke(String s) {
                                                    // An empty message shows no toast.
                                                    if (s.length() > 0) {
                                                        FunctionExtKt.showToast(context, s);
                                                    }
                                                    return Unit.INSTANCE;
                                                }
                                            });
                                        }
                                    }

                                    // Cancelling leaves the avatar view and the contact detail
                                    // unchanged.
                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    // Builds the path of a "Sandbox" folder inside the app's external files directory and creates
    // it on first use. Both the crop and the compress steps write there.
    private String getSandboxPath() {
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath();
    }
}
