/*
 * Bottom sheet that reports a yes/no choice to a Boolean callback supplied by the caller. Tapping
 * the phone row reports true and the cancel button reports false; each then dismisses the sheet.
 * Tapping the name row only dismisses it and never calls back, so in that case the caller receives
 * no answer.
 */
package com.syrodex.innovation.connect.popup.other;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogPhoneContactSameNameBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import kotlin.Unit;

public final class PhoneContactSameNamePopupView extends BaseBottomPopupView {
    /**
     * Kept apart from the view's own context, and can be replaced through setContext1.
     */
    public Context context1;
    public DialogPhoneContactSameNameBinding binding;
    /**
     * Invoked once per phone or cancel click, before the dismiss; setCallback can swap it after
     * construction.
     */
    public Function1<? super Boolean, Unit> callback;

    public PhoneContactSameNamePopupView(Context context1, Function1<? super Boolean, Unit> callback) {
        super(context1);

        this.context1 = context1;
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_phone_contact_same_name;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        final DialogPhoneContactSameNameBinding inflate = DialogPhoneContactSameNameBinding.bind(getPopupImplView());
        this.binding = inflate;

        binding.cancel.setOnClickListener(v ->
                onNegativeClick(this, v));

        binding.phone.setOnClickListener(v ->
                onPositiveClick(this, v));

        binding.name.setOnClickListener(v ->
                onCancelClick(this, v));
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
    }

    public static void onCancelClick(PhoneContactSameNamePopupView popupView, View v) {
        popupView.dismiss();
    }

    public static void onNegativeClick(PhoneContactSameNamePopupView popupView, View p0) {
        // The callback runs before dismiss is requested, so the caller handles the choice while
        // the sheet is still open.
        popupView.callback.invoke(false);
        popupView.dismiss();
    }

    public static void onPositiveClick(PhoneContactSameNamePopupView popupView, View p0) {
        popupView.callback.invoke(true);
        popupView.dismiss();
    }

    /**
     * An unchecked cast narrows the stored wildcard type to Function1<Boolean, Unit>.
     */
    public final Function1<Boolean, Unit> getCallback() {
        return (Function1<Boolean, Unit>) callback;
    }

    public final Context getContext1() {
        return context1;
    }

    public final void setCallback(Function1<? super Boolean, Unit> callback) {
        this.callback = callback;
    }

    public final void setContext1(Context context1) {
        this.context1 = context1;
    }
}
