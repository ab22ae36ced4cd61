/*
 * A bottom popup that asks for a collator name and sends it to the view model. onCreate binds the
 * layout, links a clear icon to the input, lets the back view close the popup and lets the label
 * submit the trimmed name. The popup closes only when the view model calls back after a submit.
 * The keyboard opens after the popup is shown; after it is dismissed, callback gets the input's
 * text, however the popup was closed.
 */
package com.syrodex.innovation.connect.popup.summary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogSummaryCollatorBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SummaryCollatorPopupView extends BaseBottomPopupView {

    public final Context context;
    public final SummaryShareViewModel vm;
    public final Function1<String, Unit> callback;
    /**
     * Null until onCreate binds it; doAfterShow and doAfterDismiss dereference it, so they depend
     * on onCreate having run first.
     */
    public DialogSummaryCollatorBinding vb;

    public SummaryCollatorPopupView(Context context,
                                    SummaryShareViewModel vm,
                                    Function1<? super String, Unit> callback) {
        super(context);
        this.context = context;
        this.vm = vm;
        // The unchecked cast is only used to call invoke with a String, which any Function1<?
        // super String, Unit> accepts.
        this.callback = (Function1<String, Unit>) callback;
    }

    public final Function1<String, Unit> getCallback() {
        return callback;
    }

    public final SummaryShareViewModel getVm() {
        return vm;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_summary_collator;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        // The text is passed untrimmed and also after a close through the back view, so callback
        // can receive an empty or whitespace-only string.
        this.callback.invoke(this.vb.input.getText().toString());
        KeyboardUtils.hideSoftInput(vb.input);
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        KeyboardUtils.showSoftInput(vb.input);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate() {
        super.onCreate();
        vb = DialogSummaryCollatorBinding.bind(getPopupImplView());

        EditText input = vb.input;
        ImageView icon = vb.icon;

        FunctionExtKt.bindClearIconToEditText(input, icon);
        // Returning true consumes every touch, so the view gets no normal click handling; a
        // cancelled gesture closes the popup just as a release does.
        vb.back.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                dismiss();
            }
            return true;
        });
        vb.label.setOnTouchListener((v, event) -> {
            // Submits only on a release inside the view's bounds: with a width of 200, a release
            // at x=210 does nothing, and ACTION_CANCEL is ignored here.
            if (event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() >= 0 && event.getX() <= v.getWidth()
                    && event.getY() >= 0 && event.getY() <= v.getHeight()) {
                // Input such as "  " trims to length 0, so the toast is shown and the popup stays
                // open.
                if (vb.input.getText() == null
                        || StringsKt.trim(vb.input.getText().toString()).toString().length() == 0) {
                    FunctionExtKt.showToast(context, "整理人名称不能为空");
                    return true;
                }
                // The popup is dismissed once the view model reports completion
                vm.organizePerson(StringsKt.trim(vb.input.getText().toString()).toString(), () -> {
                    dismiss();
                    return Unit.INSTANCE;
                });
            }
            return true;
        });
    }
}
