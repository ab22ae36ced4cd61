/*
 * Shows a bottom sheet for picking between two payment options and reports the choice through
 * callback. The first option, marked by the selected state of iconImage, is chosen at start.
 * Tapping titleText selects it, tapping noteText selects the second unless the user is a member,
 * and tapping amountText sends 1 or 2 to callback and dismisses. isMember also changes the look:
 * members get a grey check, an empty second-option label and visible date and status lines.
 */
package com.syrodex.innovation.connect.popup.account;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.databinding.DialogPaymentOptionsBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import kotlin.Unit;

public final class PaymentOptionsPopupView extends BaseBottomPopupView {
    public final Context context;
    public final boolean isMember;
    /**
     * Receives 1 when the first option is selected at confirm time and 2 otherwise.
     */
    public final Function1<Integer, Unit> callback;
    public DialogPaymentOptionsBinding binding;

    public PaymentOptionsPopupView(Context context, boolean isMember, Function1<? super Integer, Unit> callback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.context = context;
        this.isMember = isMember;
        // The cast narrows the wildcard type so that invoke accepts an Integer; after erasure it
        // has no effect at run time.
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public int getImplLayoutId() {
        return com.syrodex.innovation.connect.R.layout.dialog_payment_options;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        DialogPaymentOptionsBinding bind = DialogPaymentOptionsBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        binding = bind;

        // Preselecting the first option means that confirming straight away reports 1.
        binding.iconImage.setSelected(true);

        final PaymentOptionsPopupView paymentOptionsPopupView = this;
        binding.noteText.setOnClickListener(v -> selectSecondOption(paymentOptionsPopupView, v));
        binding.titleText.setOnClickListener(v -> selectFirstOption(paymentOptionsPopupView, v));
        binding.amountText.setOnClickListener(v -> onConfirmClick(paymentOptionsPopupView, v));

        //  Update the selected state of the payment method and the data of the expiration time
        if (isMember) {
            binding.checkImage.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ff999999")));
            binding.selectImage.setImageResource(2131230931);
            binding.noteText.setText("");
            binding.dateText.setVisibility(View.VISIBLE);
            binding.statusText.setVisibility(View.VISIBLE);
        } else {
            binding.selectImage.setImageResource(R.drawable.participant_name_item_selector);
            binding.checkImage.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ff41b035")));
            binding.noteText.setText("微信支付");
            binding.dateText.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.GONE);
        }
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
    }

    public static final void selectSecondOption(PaymentOptionsPopupView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // This guard keeps a member on the first option.
        if (!this$0.isMember) {
            this$0.binding.iconImage.setSelected(false);
            this$0.binding.selectImage.setSelected(true);
        }
    }

    public static final void selectFirstOption(PaymentOptionsPopupView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.binding.iconImage.setSelected(true);
        this$0.binding.selectImage.setSelected(false);
    }

    public static final void onConfirmClick(PaymentOptionsPopupView this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Only iconImage is read: if it is selected the result is 1, otherwise 2. For example,
        // after a non-member taps noteText it is false, so 2 is sent.
        this$0.callback.invoke(Integer.valueOf(this$0.binding.iconImage.isSelected() ? 1 : 2));
        // The callback is invoked before dismiss, so it runs while the sheet is still showing.
        this$0.dismiss();
    }

    public final Function1<Integer, Unit> getCallback() {
        return callback;
    }
}
