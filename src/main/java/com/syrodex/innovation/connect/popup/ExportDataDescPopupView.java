/*
 * Bottom popup showing a fixed description layout that closes when its title text is tapped;
 * onCreate binds the layout's view binding and wires that tap.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.syrodex.innovation.connect.databinding.DialogExportDataDescBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

public final class ExportDataDescPopupView extends BaseBottomPopupView {
    public DialogExportDataDescBinding binding;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate() so getPopupImplView() returns the inflated content to bind.
        DialogExportDataDescBinding dialogExportDataDescBinding = DialogExportDataDescBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(dialogExportDataDescBinding, "bind(popupImplView)");
        binding = dialogExportDataDescBinding;
        if (dialogExportDataDescBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogExportDataDescBinding = null;
        }
        // Tapping the title is the only dismiss action wired here.
        dialogExportDataDescBinding.titleText.setOnClickListener(view -> dismiss());
    }

    @Override
    public int getImplLayoutId() {
        return 2131493194;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    /**
     * The non-null check on context runs after it has already been passed to the base constructor.
     */
    public ExportDataDescPopupView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
