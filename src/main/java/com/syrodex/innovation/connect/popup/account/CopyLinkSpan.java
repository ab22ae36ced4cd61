/*
 * A clickable span that copies the fixed id "demo789" to the clipboard, shows a success toast when
 * tapped, and draws its text in a fixed colour.
 */
package com.syrodex.innovation.connect.popup.account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.ClipboardUtils;

public final class CopyLinkSpan extends ClickableSpan {
  public CopyLinkSpan() {
  }

  @Override
  public void onClick(View widget) {
    ClipboardUtils.copyText("demo789");
    FunctionExtKt.showToast("复制成功");
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    // Not calling super drops ClickableSpan's default underline and link colour.
    ds.setColor(0xFF4D6FE3);
  }
}
