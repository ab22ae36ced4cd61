/*
 * Shows a bottom popup with one setting's current value and lets the user replace it through a
 * second popup. After binding, it asks the view model for the current value and writes it into
 * `second`. Tapping `first` opens a `SettingsCollatorPopupView` that shares the view model. A
 * non-empty pick updates the label and is saved with `saveName`. The view model is resolved lazily
 * from the host activity, so the context must be a `SettingsActivity`.
 */
package com.syrodex.innovation.connect.popup.other;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogSettingsSummaryBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;

import com.lxj.xpopup.enums.PopupAnimation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class SettingsSummaryPopupView extends BaseBottomPopupView {

    private DialogSettingsSummaryBinding binding;

    private final Context context;

    /**
     * Resolved on the first `getVm()` call and scoped to the host activity, so the collator popup
     * and the activity see the same instance; the cast throws `ClassCastException` if the context
     * is not a `SettingsActivity`.
     */
    private final Lazy viewModelLazy = LazyKt.lazy(new Function0<SettingsViewModel>() {
        @Override
        public SettingsViewModel invoke() {
            return ViewModelProviders.of((SettingsActivity) context).get(SettingsViewModel.class);
        }
    });


    private SettingsViewModel getVm() {
        return (SettingsViewModel) viewModelLazy.getValue();
    }

    public SettingsSummaryPopupView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_settings_summary;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        // The implementation view only exists once `super.onCreate()` has inflated
        // `getImplLayoutId()`, so binding must come after it.
        binding = DialogSettingsSummaryBinding.bind(getPopupImplView());
        binding.back.setOnClickListener(this::onCloseClick);
        // The value comes back through a Kotlin callback rather than a return value, so the label
        // is filled whenever the view model delivers it.
        getVm().loadFirstArranger(it -> {
            binding.second.setText(it);
            return Unit.INSTANCE;
        });
        // Each tap builds a new collator popup with no shadow, sliding in from the right.
        binding.first.setOnClickListener((it) -> {
            new XPopup.Builder(context)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(new SettingsCollatorPopupView(context, getVm(), (str) -> {
                        // An empty selection leaves the current value untouched
                        if (str.length() != 0) {
                            binding.second.setText(str);
                            // The label is updated first, then the same string is persisted
                            // through the view model.
                            getVm().saveName(str);
                        }
                        return Unit.INSTANCE;
                    })).show();
        });
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }
}
