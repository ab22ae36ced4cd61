/*
 * Shows a full-screen popup for entering a name, prefilled from the view model's arranger when one
 * exists. onCreate binds the layout, links the clear icon to the text field and attaches two touch
 * handlers that close the popup; the confirm handler only closes it when the trimmed text is
 * non-empty. Showing opens the soft keyboard. Every dismissal hands the trimmed text to the
 * callback and hides the keyboard.
 */
package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.base.ArrangerBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogSettingsCollatorBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.view.other.SettingsViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class SettingsCollatorPopupView extends BaseFullScreenPopupView {

    private final Context context;

    private final SettingsViewModel viewModel;

    private final Function1<String, Unit> callback;

    private DialogSettingsCollatorBinding binding;

    public SettingsCollatorPopupView(Context context, SettingsViewModel vm, Function1<? super String, Unit> callback) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(callback, "callback");

        this.context = context;
        this.viewModel = vm;
        // The cast only narrows the declared parameter type; the callback is only ever invoked
        // with a String.
        this.callback = (Function1<String, Unit>) callback;
    }

    public final SettingsViewModel getVm() {
        return viewModel;
    }

    public final Function1<String, Unit> getCallback() {
        return callback;
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();

        // Runs on every dismissal, including a tap on the title, so the callback can receive an
        // empty string. Surrounding spaces are removed, so "  ab  " arrives as "ab".
        this.callback.invoke(StringsKt.trim(this.binding.name.getText().toString()).toString());
        KeyboardUtils.hideSoftInput(this.binding.name);
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        KeyboardUtils.showSoftInput(this.binding.name);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate() {
        super.onCreate();
        DialogSettingsCollatorBinding bind = DialogSettingsCollatorBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.binding = bind;

        // bind clear edittext
        EditText editText3 = this.binding.name;
        Intrinsics.checkNotNullExpressionValue(editText3, "vb.name");
        ImageView imageView6 = this.binding.clear;
        Intrinsics.checkNotNullExpressionValue(imageView6, "vb.clear");
        FunctionExtKt.bindClearIconToEditText(editText3, imageView6);

        // Closes on finger-up or cancel, and returns true for every event, so the title consumes
        // all touches.
        this.binding.titleText.setOnTouchListener(
                (view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        dismiss();
                    }
                    return true;
                }
        );

        // Uses the same touch pattern as the title, but closes only for a non-empty name and shows
        // a toast otherwise.
        this.binding.textView4.setOnTouchListener(
                (view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        CharSequence text = this.binding.name.getText();
                        // Checks the trimmed text, so a name of only spaces counts as empty.
                        boolean isEmpty = text == null || StringsKt.trim(text).length() == 0;
                        if (isEmpty) {
                            FunctionExtKt.showToast(context, "整理人名称不能为空");
                        } else {
                            dismiss();
                        }

                    }
                    return true;
                }
        );

        // Prefills the field only when an arranger exists; otherwise it starts empty.
        if (this.getVm().getArranger() != null) {
            EditText editText4 = this.binding.name;
            ArrangerBean arranger = this.getVm().getArranger();
            Intrinsics.checkNotNull(arranger);
            editText4.setText(arranger.getName());
            // Moves the cursor to the end of the prefilled name, so typing appends to it.
            this.binding.name.setSelection(this.binding.name.getText().length());
        }
    }

    @Override
    public int getImplLayoutId() {
        return 2131493301;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }
}
