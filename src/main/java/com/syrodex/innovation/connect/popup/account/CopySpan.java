/*
 * Clickable span that copies a fixed code to the clipboard and shows a confirmation toast when
 * tapped; PaymentDetailPopupView attaches it to part of its label text.
 */
package com.syrodex.innovation.connect.popup.account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.ClipboardUtils;

import kotlin.jvm.internal.Intrinsics;

// 复制协议号的可点击 Span
public final class CopySpan extends ClickableSpan {
    @Override // android.text.style.ClickableSpan
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        ClipboardUtils.copyText("acme001");
        FunctionExtKt.showToast("复制成功");
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Only the text color is set, and super is not called, so the span draws with no underline
        // and ignores the view's link color.
        ds.setColor(-11702301);
    }
}
