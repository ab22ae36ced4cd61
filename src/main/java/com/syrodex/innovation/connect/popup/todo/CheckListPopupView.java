/*
 * A partial-shadow popup offering two entries, text1 and text2, which report the indices 0 and 1
 * through callback. onCreate binds the inflated layout, highlights the entry that matches type,
 * and wires both entries. A tap moves the highlight to the tapped entry, reports its index and
 * dismisses the popup. After the popup has closed, doAfterDismiss runs onAfterDismiss. The caller
 * assigns type, callback and onAfterDismiss through the public fields.
 */
package com.syrodex.innovation.connect.popup.todo;

import android.annotation.SuppressLint;
import android.content.Context;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.syrodex.innovation.connect.databinding.DialogCheckListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CheckListPopupView extends PartShadowPopupView {
    /**
     * Read only once, in onCreate, to pick the initial highlight, so it must be set before the
     * popup is created. Clicks never update it. Zero highlights text1 and any other value
     * highlights text2.
     */
    public int type;
    public Function1<Integer, Unit > callback;
    public Function0<Unit > onAfterDismiss;
    public DialogCheckListBinding binding;

    public CheckListPopupView(Context context) {
        super(context);
    }

    public final Function0<Unit> getOnAfterDismiss() {
        return onAfterDismiss;
    }

    public final Function1<Integer, Unit> getCallBack() {
        return callback;
    }

    public final int getType() {
        return type;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // Runs after the base class has finished its dismiss handling, so the caller's hook sees
        // the popup already closed.
        onAfterDismiss.invoke();
    }


    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493106;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onCreate() {
        super.onCreate();
        // Binds to the view the library built from getImplLayoutId. The click lambdas below
        // capture binding, so they depend on this assignment.
        DialogCheckListBinding bind = DialogCheckListBinding.bind(this.getPopupImplView());
        binding = bind;

        if (type == 0) {
            binding.text1.setBackgroundResource(2131230966);
        } else {
            binding.text2.setBackgroundResource(2131230966);
        }
        binding.text1.setOnClickListener(view -> {
            binding.text1.setBackgroundResource(2131230966);
            // The highlight moves before the callback and the dismiss, so the swap is already
            // applied by the time the caller reacts.
            binding.text2.setBackgroundColor(0xffffff);
            callback.invoke(0);
            dismiss();
        });

        binding.text2.setOnClickListener(view -> {
            binding.text2.setBackgroundResource(2131230966);
            binding.text1.setBackgroundColor(0xffffff);
            callback.invoke(1);
            dismiss();
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void doAfterShow() {
        super.doAfterShow();
    }
}
