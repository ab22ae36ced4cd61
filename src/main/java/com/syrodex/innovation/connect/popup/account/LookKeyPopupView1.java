/*
 * Shows a full-screen dark dialog built from dialog_look_key1 as the first step of a key-viewing
 * flow. Tapping the key view slides a LookKeyPopupView2 in from the right over this one, and
 * tapping back dismisses this dialog. onCreate binds the layout and installs both handlers, so
 * neither click does anything until it has run.
 */
package com.syrodex.innovation.connect.popup.account;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogLookKey1Binding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LookKeyPopupView1 extends BaseFullScreenPopupView {
    public final Context context;
    /**
     * Resolves the activity's SettingsViewModel only on the first getValue call; at that moment
     * the context must be a SettingsActivity or the cast throws.
     */
    public final Lazy vmLazy;
    public DialogLookKey1Binding binding;

    public LookKeyPopupView1(final Context context) {
        super(context);
        this.context = context;

        vmLazy = LazyKt.lazy(new Function0<SettingsViewModel>() {
            @Override
            public SettingsViewModel invoke() {
                return ViewModelProviders.of((SettingsActivity) context).get(SettingsViewModel.class);
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_look_key1;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DialogLookKey1Binding bind = DialogLookKey1Binding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        binding = bind;

        // The handlers are static and take the popup as an argument, so each lambda captures this
        // instance and passes it along.
        final LookKeyPopupView1 lookKeyPopupView1 = this;
        binding.key.setOnClickListener(v -> showNextPopup(lookKeyPopupView1, v));
        binding.back.setOnClickListener(v -> dismissOnClick(lookKeyPopupView1, v));
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    private SettingsViewModel getVm() {
        return (SettingsViewModel) vmLazy.getValue();
    }

    public static final void showNextPopup(LookKeyPopupView1 this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The next step has no shadow background and this dialog is not dismissed, so closing step
        // two uncovers this one again.
        new XPopup.Builder((this$0.context))
                .hasShadowBg(false)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .isDarkTheme(true)
                .asCustom(new LookKeyPopupView2(this$0.getContext()))
                .show();
    }

    public static final void dismissOnClick(LookKeyPopupView1 this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
