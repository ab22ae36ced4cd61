/*
 * Shows a full-screen dialog that displays the value for a given key and lets the user change it.
 * On create it hands the key to the settings view model's saveContent and writes getCurrentText
 * into valueText from the completion callback. The change button asks the main view model for the
 * remaining change count, opens ChangeKeyPopupView with that count, and repeats the same
 * saveContent and refresh when that popup is dismissed. Both view models are looked up through the
 * context, which must be a SettingsActivity.
 */
package com.syrodex.innovation.connect.popup.account;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.syrodex.innovation.connect.MainViewModel;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.popup.ChangeKeyPopupView;
import com.syrodex.innovation.connect.databinding.DialogLookKey3Binding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class LookKeyPopupView3 extends BaseFullScreenPopupView {
    public final Context context;
    public final String key;
    /**
     * Created lazily; the first getVm call, made in onCreate, does the actual view model lookup.
     */
    public final Lazy vmLazy;
    public DialogLookKey3Binding binding;

    public LookKeyPopupView3(final Context context, String key) {
        super(context);
        // The strings here are only the argument names put in the exception message when context
        // or key is null.
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(key, "str");

        this.context = context;
        this.key = key;

        vmLazy = LazyKt.lazy(new Function0<SettingsViewModel>() {
            @Override
            public SettingsViewModel invoke() {
                return ViewModelProviders.of((SettingsActivity) context).get(SettingsViewModel.class);
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_look_key3;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DialogLookKey3Binding bind = DialogLookKey3Binding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        binding = bind;

        // The text is written inside the callback, so it appears whenever saveContent invokes it;
        // binding is assigned first because the callback reads it.
        getVm().saveContent(this.key, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                binding.valueText.setText(getVm().getCurrentText());
                return Unit.INSTANCE;
            }
        });

        final LookKeyPopupView3 lookKeyPopupView3 = this;
        binding.backText.setOnClickListener(v -> dismissOnClick(lookKeyPopupView3, v));
        // 修改密钥: the change popup with the changes left this year; the key shown is read again once it closes.
        findViewById(R.id.changeClick).setOnClickListener(v -> ViewModelProviders.of((SettingsActivity) context).get(MainViewModel.class)
                .keyRemainTimes(times -> {
                    // times is the value delivered by keyRemainTimes and is handed unchanged to
                    // ChangeKeyPopupView.
                    new XPopup.Builder(context).hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromRight)
                            .setPopupCallback(new SimpleCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    // Refreshing on dismiss shows a changed value without
                                    // reopening this dialog; it runs whether or not the user
                                    // actually made a change.
                                    getVm().saveContent(key, () -> {
                                        binding.valueText.setText(getVm().getCurrentText());
                                        return Unit.INSTANCE;
                                    });
                                }
                            })
                            .asCustom(new ChangeKeyPopupView(context, times)).show();
                    return Unit.INSTANCE;
                }));
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    private SettingsViewModel getVm() {
        return (SettingsViewModel) vmLazy.getValue();
    }

    public final String getStr() {
        return key;
    }

    public static final void dismissOnClick(LookKeyPopupView3 this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }
}
