/*
 * Shows a bottom popup built from the dialog_cal_bottom layout whose only behaviour is closing
 * itself. onCreate binds the popup's content view, keeps the binding in a field and wires the
 * close button to dismissOnClick, which calls dismiss on the popup.
 */
package com.syrodex.innovation.connect.popup.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogCalBottomBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

public final class BottomOnePopupView extends BaseBottomPopupView {
    /**
     * Stays null until onCreate assigns it, so it must not be read before the popup has been
     * created.
     */
    public DialogCalBottomBinding binding;
    public final Context context;

    public BottomOnePopupView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        this.context = context;
    }

    /**
     * Static helper the close-button listener calls with the enclosing popup; the clicked view is
     * accepted but not used.
     */
    public static final void dismissOnClick(BottomOnePopupView bottomOnePopupView, View view) {
        Intrinsics.checkNotNullParameter(bottomOnePopupView, "this$0");
        bottomOnePopupView.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_cal_bottom;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate() {
        super.onCreate();
        // The binding is stored before the listener is attached, so later code can reach the views
        // through the field.
        DialogCalBottomBinding viewBinding = DialogCalBottomBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(viewBinding, "bind(popupImplView)");
        this.binding = viewBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding = null;
        }
        viewBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BottomOnePopupView.dismissOnClick(BottomOnePopupView.this, view);
            }
        });
    }
}
