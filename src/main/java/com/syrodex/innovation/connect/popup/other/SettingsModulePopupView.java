/*
 * Shows a full-screen popup for choosing how many modules the connections list shows by default.
 * The choice is stored as a code from 0 to 4 in the settings bean of the ParticipantViewModel
 * passed in. Codes are not counts: 0, 1 and 2 mean 5, 6 and 7 modules, while 3 and 4 mean 3 and 4.
 * onCreate binds the layout, replays the stored code through updateModuleCount without dismissing,
 * and wires the five rows to it with dismissal. doAfterDismiss then runs the caller's callback on
 * every close.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.ParticipantViewModel;
import com.syrodex.innovation.connect.databinding.DialogSettingsModuleBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;

import kotlin.Unit;

/**
 * 选择业务模块popup
 */
public final class SettingsModulePopupView extends BaseFullScreenPopupView {
    public final Context context;
    /**
     * Supplied by the caller rather than looked up, so the popup edits whichever ViewModel
     * instance the caller holds and the caller sees the change directly.
     */
    public final ParticipantViewModel viewModel;
    public final Function0<Unit> callback;
    public DialogSettingsModuleBinding binding;

    public SettingsModulePopupView(Context context1, ParticipantViewModel vm, Function0<Unit> callback) {
        super(context1);
        this.context = context1;
        this.viewModel = vm;
        this.callback = callback;
    }

    public final ParticipantViewModel getVm() {
        return this.viewModel;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // Runs on every dismissal path, whether a row click or the close button, after the code
        // has already been stored.
        this.callback.invoke();
    }

    @SuppressLint({"SetTextI18n"})
    public final void updateModuleCount(int count, boolean dismiss) {
        DialogSettingsModuleBinding vb0 = this.binding;
        DialogSettingsModuleBinding vb1 = null;
        if (vb0 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb0 = null;
        }
        vb0.threeModulesCheck.setSelected(count == 3);
        DialogSettingsModuleBinding vb2 = this.binding;
        if (vb2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb2 = null;
        }
        vb2.fourModulesCheck.setSelected(count == 4);
        DialogSettingsModuleBinding vb3 = this.binding;
        if (vb3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb3 = null;
        }
        vb3.zeroModulesCheck.setSelected(count == 0);
        DialogSettingsModuleBinding vb4 = this.binding;
        if (vb4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb4 = null;
        }
        vb4.oneModuleCheck.setSelected(count == 1);
        DialogSettingsModuleBinding vb5 = this.binding;
        if (vb5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb5 = null;
        }
        vb5.twoModulesCheck.setSelected(count == 2);
        // Stored before the text update and before dismiss, so the callback run by doAfterDismiss
        // sees the new code.
        this.getVm().getSettingBean().setFieldNumShowConnection(count);

        DialogSettingsModuleBinding vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            vb1 = vb;
        }
        // The default covers code 0 and any unmatched code. This code-to-text mapping has to stay
        // in step with the check mark each code selects above, or the text and the marked row will
        // disagree.
        String moduleCount = "5";
        switch (count) {
            case 1:
                moduleCount = "6";
                break;
            case 2:
                moduleCount = "7";
                break;
            case 3:
                moduleCount = "3";
                break;
            case 4:
                moduleCount = "4";
                break;
        }
        vb1.moduleCountText.setText("人脉列表默认显示" + moduleCount + "个模块");
        if (dismiss)
            this.dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DialogSettingsModuleBinding vb0 = DialogSettingsModuleBinding.bind(this.getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(vb0, "bind(popupImplView)");
        this.binding = vb0;
        // With dismiss false, the popup stays open while showing the currently stored setting.
        this.updateModuleCount(viewModel.getSettingBean().getFieldNumShowConnection(), false);

        DialogSettingsModuleBinding vb1 = this.binding;
        DialogSettingsModuleBinding vb2 = null;
        if (vb1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb1 = null;
        }
        // Row-to-code wiring: the three-, four-, zero-, one- and two-module rows pass 3, 4, 0, 1
        // and 2. Changing a code here also changes which text updateModuleCount shows and which
        // value is stored.
        vb1.threeModulesItem.setOnClickListener(view -> this.selectThreeModules(view));
        DialogSettingsModuleBinding vb3 = this.binding;
        if (vb3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb3 = null;
        }
        vb3.fourModulesItem.setOnClickListener(view -> this.selectFourModules(view));
        DialogSettingsModuleBinding vb4 = this.binding;
        if (vb4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb4 = null;
        }
        vb4.zeroModulesItem.setOnClickListener(view -> this.selectZeroModules(view));
        DialogSettingsModuleBinding vb5 = this.binding;
        if (vb5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb5 = null;
        }
        vb5.oneModuleItem.setOnClickListener(view -> this.selectOneModule(view));
        DialogSettingsModuleBinding vb6 = this.binding;
        if (vb6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            vb6 = null;
        }
        vb6.twoModulesItem.setOnClickListener(view -> this.selectTwoModules(view));
        DialogSettingsModuleBinding vb7 = this.binding;
        if (vb7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            vb2 = vb7;
        }
        // Closing without a choice leaves the bean untouched but still triggers the callback via
        // doAfterDismiss.
        vb2.closeButton.setOnClickListener(view -> this.onCloseClick(view));
    }

    private void selectThreeModules(View view) {
        this.updateModuleCount(3, true);
    }

    private void selectFourModules(View view) {
        this.updateModuleCount(4, true);
    }

    private void selectZeroModules(View view) {
        this.updateModuleCount(0, true);
    }

    private void selectOneModule(View view) {
        this.updateModuleCount(1, true);
    }

    private void selectTwoModules(View view) {
        this.updateModuleCount(2, true);
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_settings_module;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

}
