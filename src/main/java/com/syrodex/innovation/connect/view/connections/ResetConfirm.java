/*
 * The confirm action of ConfigureActivity's reset popup, holding the activity it works on. It
 * hides the reset tip, clears the displayed field list, refreshes the adapter, shows a toast and
 * enables configureBottom so autoSave's button check passes.
 */
package com.syrodex.innovation.connect.view.connections;

import android.view.View;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.syrodex.innovation.connect.base.FunctionExtKt;

import kotlin.Unit;

public final class ResetConfirm extends Lambda implements Function0 {
    public final ConfigureActivity $activity;

    public ResetConfirm(ConfigureActivity configureActivity) {
        super(0);
        this.$activity = configureActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        reset();
        return Unit.INSTANCE;
    }

    public final void reset() {
        this.$activity.getViewBinding().environmentConfigureTips.setVisibility(View.GONE);
        // Only the displayed list is cleared. The view model's jsonArray is left as it is.
        this.$activity.getVm().getJsonObjects().clear();
        ConfigureActivity.adapterOf(this.$activity).notifyDataSetChanged();
        FunctionExtKt.showToast(this.$activity, this.$activity.getToastPopup(), "已恢复默认字段", "toast_right");
        this.$activity.getViewBinding().configureBottom.setEnabled(true);
    }
}
