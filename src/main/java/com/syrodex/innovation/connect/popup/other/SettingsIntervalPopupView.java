/*
 * Shows a full-screen popup where the user picks one of three start/end time intervals: 30
 * minutes, 1 hour or 2 hours, stored as codes 0, 1 and 2. The choice is written into the settings
 * bean of the SettingsViewModel that the hosting SettingsActivity also uses. onCreate binds the
 * layout and replays the stored code through selectInterval without dismissing. It then wires each
 * row to selectInterval with dismissal. selectInterval updates the check marks, the bean and the
 * summary text in one pass, and every dismissal ends in the caller's callback via doAfterDismiss.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogSettingsIntervalBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

/**
 * 选择起止时间间隔popup
 */
public final class SettingsIntervalPopupView extends BaseFullScreenPopupView {
    public final Context context;
    /**
     * Resolved on the first getVm call, which onCreate makes. The provider casts context to
     * SettingsActivity, so building this popup with any other Context fails with a
     * ClassCastException at that point.
     */
    public final Lazy vmLazy;
    public final Function0<Unit> callback;
    /**
     * Set in onCreate and null before then; every read path throws
     * UninitializedPropertyAccessException if it is still null.
     */
    public DialogSettingsIntervalBinding binding;

    public SettingsIntervalPopupView(Context context1, Function0<Unit> callback) {
        super(context1);
        final class SettingsViewModelProvider extends Lambda<SettingsViewModel> implements Function0<SettingsViewModel> {
            public SettingsViewModelProvider() {
                super(0);
            }

            @Override
            public final SettingsViewModel invoke() {
                // ViewModelProviders.of with the activity returns the activity-scoped instance, so
                // the bean edited here is the same one the settings screen reads.
                return ViewModelProviders.of((SettingsActivity)SettingsIntervalPopupView.this.context).get(SettingsViewModel.class);
            }
        }
        this.context = context1;
        this.callback = callback;
        this.vmLazy = LazyKt.lazy(new SettingsViewModelProvider());
    }

    private SettingsViewModel getVm() {
        return (SettingsViewModel)this.vmLazy.getValue();
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // Runs after every dismissal, whether from a row or the close button, so the callback sees
        // the bean already updated by selectInterval.
        this.callback.invoke();
    }

    @SuppressLint({"SetTextI18n"})
    public final void selectInterval(int interval, boolean dismiss) {
        DialogSettingsIntervalBinding vb0 = this.binding;
        DialogSettingsIntervalBinding vb1 = null;
        if (vb0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb0 = null;
        }
        vb0.halfHourCheck.setSelected(interval == 0);
        DialogSettingsIntervalBinding vb2 = this.binding;
        if (vb2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb2 = null;
        }
        vb2.oneHourCheck.setSelected(interval == 1);
        DialogSettingsIntervalBinding vb3 = this.binding;
        if (vb3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb3 = null;
        }
        vb3.twoHoursCheck.setSelected(interval == 2);
        // The bean is written before the text update and before dismiss, so the callback run by
        // doAfterDismiss always observes the new value.
        this.getVm().getSettingBean().setIntervalEvent(interval);

        DialogSettingsIntervalBinding vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            vb1 = vb;
        }
        String newIntervalDuration = "30分钟";
        switch (interval) {
            case 1:
                newIntervalDuration = "1小时";
                break;
            case 2:
                newIntervalDuration = "2小时";
                break;
        }
        vb1.intervalText.setText("当前起止时间间隔为" + newIntervalDuration);
        if (dismiss)
            this.dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DialogSettingsIntervalBinding vb0 = DialogSettingsIntervalBinding.bind(this.getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(vb0, "bind(popupImplView)");
        this.binding = vb0;
        // Replays the stored code with dismiss false, so opening the popup only reflects the
        // current setting; passing true here would close it at once.
        this.selectInterval(this.getVm().getSettingBean().getIntervalEvent(), false);

        DialogSettingsIntervalBinding vb1 = this.binding;
        DialogSettingsIntervalBinding vb2 = null;
        if (vb1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb1 = null;
        }
        vb1.halfHourItem.setOnClickListener(view -> this.selectHalfHour(view));
        DialogSettingsIntervalBinding vb3 = this.binding;
        if (vb3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb3 = null;
        }
        vb3.oneHourItem.setOnClickListener(view -> this.selectOneHour(view));
        DialogSettingsIntervalBinding vb4 = this.binding;
        if (vb4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb4 = null;
        }
        vb4.twoHoursItem.setOnClickListener(view -> this.selectTwoHours(view));
        DialogSettingsIntervalBinding vb5 = this.binding;
        if (vb5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            vb2 = vb5;
        }
        // Closing here leaves the bean unchanged but still triggers the callback through
        // doAfterDismiss.
        vb2.closeButton.setOnClickListener(view -> this.onCloseClick(view));
    }

    private void selectHalfHour(View view) {
        this.selectInterval(0, true);
    }

    private void selectOneHour(View view) {
        this.selectInterval(1, true);
    }

    private void selectTwoHours(View view) {
        this.selectInterval(2, true);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_settings_interval;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }
}
