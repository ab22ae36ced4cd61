/*
 * Centered popup that asks for a key in a text field, shows the soft keyboard at once, and on
 * confirm checks the length before passing the text to the listener.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.KeyboardUtils;

public final class KeyPopupView extends CenterPopupView {


    public interface KeySubmitListener {
        void onSubmit(String key);
    }

    /**
     * Must be set before confirm is tapped with valid input; it is called without a null check.
     */
    public KeySubmitListener listener;

    private static final void onConfirmClick(final EditText editText, final KeyPopupView this$0,
                                             final View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final String editBlank = editText.getText().toString();
        if (editBlank == null || editBlank.length() == 0) {
            FunctionExtKt.showToast2("\u5bc6\u94a5\u4e0d\u80fd\u4e3a\u7a7a");
        } else if (editBlank.length() < 6 || editBlank.length() > 18) {
            FunctionExtKt.showToast2("\u957f\u5ea6\u4e3a6-18\u4e2a\u5b57\u7b26");
        } else {
            // Only valid input reaches the listener, then the keyboard is hidden and the popup
            // dismissed.
            this$0.listener.onSubmit(editBlank);
            KeyboardUtils.hideSoftInput(editText);
            this$0.dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final EditText editText = (EditText) findViewById(R.id.et_input);
        findViewById(R.id.confirm).setOnClickListener(view -> onConfirmClick(editText, this, view));
        KeyboardUtils.showSoftInput(editText);
    }

    @Override
    public int getImplLayoutId() {
        return 2131493126;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    public KeyPopupView(Context context) {
        super(context);
    }
}
