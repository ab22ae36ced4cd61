/*
 * Bottom popup that shows two fixed images and closes when its close button is tapped.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogGifExplainBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GifExplainPopupView extends BaseBottomPopupView {

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_gif_explain;
    }

    /**
     * Keeps the context so onCreate can load the two images with it.
     */
    public GifExplainPopupView(@NotNull Context context1) {
        super(context1);
        Intrinsics.checkNotNullParameter(context1, "context1");
        this.context = context1;
    }

    public final Context context;
    public DialogGifExplainBinding vb;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate() {
        super.onCreate();
        // Binds to the view the base popup built from dialog_gif_explain.
        DialogGifExplainBinding dialogGifExplainBinding = DialogGifExplainBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(dialogGifExplainBinding, "bind(popupImplView)");
        this.vb = dialogGifExplainBinding;
        if (dialogGifExplainBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogGifExplainBinding = null;
        }
        ImageView img1 = dialogGifExplainBinding.img1;
        Intrinsics.checkNotNullExpressionValue(img1, "vb.img1");
        // Both images come from fixed drawable resource ids written as literal numbers. Each id
        // goes to FunctionExtKt.loadImage with its own image view.
        FunctionExtKt.loadImage(img1, context, 2131231197);
        ImageView img2 = dialogGifExplainBinding.img2;
        Intrinsics.checkNotNullExpressionValue(img2, "vb.img2");
        FunctionExtKt.loadImage(img2, context, 2131231195);
        // The close button only dismisses the popup and reports nothing back.
        dialogGifExplainBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
