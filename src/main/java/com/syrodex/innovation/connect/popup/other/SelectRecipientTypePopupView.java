/*
 * Bottom sheet with three labels: the first only closes it, while the second and third send 0 and
 * 1 to an Integer callback and then dismiss. The callback field must be set before the second or
 * third label is tapped, because their handlers invoke it directly.
 */
package com.syrodex.innovation.connect.popup.other;

import android.view.View;

import kotlin.jvm.functions.Function1;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogSelectRecipientTypeBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import kotlin.Unit;

public final class SelectRecipientTypePopupView extends BaseBottomPopupView {
    public DialogSelectRecipientTypeBinding binding;
    /**
     * Receives 0 from the second label or 1 from the third, and is exposed read-only through
     * getCallback.
     */
    public Function1<Integer, Unit> callback;

    protected SelectRecipientTypePopupView() {
        // Passes null to the base popup as its context.
        super(null);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_select_recipient_type;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final DialogSelectRecipientTypeBinding inflate = DialogSelectRecipientTypeBinding.bind(getPopupImplView());
        this.binding = inflate;

        inflate.firstLabel.setOnClickListener(v ->
                onDismissClick(this, v));

        binding.secondLabel.setOnClickListener(v ->
                onPersonalTypeClick(this, v));

        binding.thirdLabel.setOnClickListener(v ->
                onCompanyTypeClick(this, v));
    }

    public static void onDismissClick(SelectRecipientTypePopupView popupView, View pe) {
        popupView.dismiss();
    }

    public static void onPersonalTypeClick(SelectRecipientTypePopupView popupView, View pe) {
        popupView.callback.invoke(0);
        popupView.dismiss();
    }

    public static void onCompanyTypeClick(SelectRecipientTypePopupView popupView, View pe) {
        popupView.callback.invoke(1);
        popupView.dismiss();
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    public final Function1<Integer, Unit> getCallback() {
        return callback;
    }
}
