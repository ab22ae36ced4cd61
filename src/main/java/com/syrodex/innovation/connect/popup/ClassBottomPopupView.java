/*
 * Bottom sheet that shows a title, a message and two buttons, with all text fixed at construction.
 * Each button runs its callback and then dismisses the sheet, so the callback executes while the
 * sheet is still showing.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import kotlin.Unit;

public final class ClassBottomPopupView extends BaseBottomPopupView {
  public final Function0<Unit> cancel;
  public final String cancelStr;
  public final Function0<Unit> confirm;
  public final String confirmStr;
  public Context context1;
  public final String contentStr;
  public final String titleStr;

  @Override
  public void onCreate() {
    super.onCreate();
    // View ids come from the xpopupext library's R, while the layout comes from the app's R.
    // class_popup_bottom must therefore use those library ids, or these lookups return null.
    View titleTv = this.findViewById(R.id.tv_title);
    ((TextView) titleTv).setText(this.titleStr);
    View contentTv = this.findViewById(R.id.tv_content);
    ((TextView) contentTv).setText(this.contentStr);
    View cancelTv = this.findViewById(R.id.tv_cancel);
    TextView textView = (TextView) cancelTv;
    textView.setText(this.getCancelStr());
    textView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      public final void onClick(View v) {
        // The callback runs before dismiss, so a callback that throws leaves the sheet open.
        ClassBottomPopupView.this.cancel.invoke();
        ClassBottomPopupView.this.dismiss();
      }
    }));
    View confirmTv = this.findViewById(R.id.tv_confirm);
    textView = (TextView) confirmTv;
    textView.setText(this.getConfirmStr());
    textView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
      public final void onClick(View v) {
        ClassBottomPopupView.this.confirm.invoke();
        ClassBottomPopupView.this.dismiss();
      }
    }));
  }

  @Override
  public int getImplLayoutId() {
    // App layout inflated as the sheet content. It must contain tv_title, tv_content, tv_cancel
    // and tv_confirm, since onCreate casts each lookup to TextView.
    return com.syrodex.innovation.connect.R.layout.class_popup_bottom;
  }

  @Override
  public int getMaxWidth() {
    return 0;
  }

  public final Function0<Unit> getCancel() {
    return this.cancel;
  }

  public final String getCancelStr() {
    return this.cancelStr;
  }

  public final Function0<Unit> getConfirm() {
    return this.confirm;
  }

  public final String getConfirmStr() {
    return this.confirmStr;
  }

  public final String getContentStr() {
    return this.contentStr;
  }

  public final Context getContext1() {
    return this.context1;
  }

  public final String getTitleStr() {
    return this.titleStr;
  }

  /**
   * Replaces only the stored field; the context already handed to the superclass at construction
   * stays the same.
   */
  public final void setContext1(Context context1) {
    Intrinsics.checkNotNullParameter(context1, "<set-?>");
    this.context1 = context1;
  }

  /**
   * Every argument is null-checked here, so callers pass empty strings or no-op callbacks instead
   * of null.
   */
  public ClassBottomPopupView(Context context1, String titleStr, String contentStr, String cancelStr, String confirmStr, Function0<Unit> confirm, Function0<Unit> cancel) {
    super(context1);
    Intrinsics.checkNotNullParameter(context1, "context1");
    Intrinsics.checkNotNullParameter(titleStr, "titleStr");
    Intrinsics.checkNotNullParameter(contentStr, "contentStr");
    Intrinsics.checkNotNullParameter(cancelStr, "cancelStr");
    Intrinsics.checkNotNullParameter(confirmStr, "confirmStr");
    Intrinsics.checkNotNullParameter(confirm, "confirm");
    Intrinsics.checkNotNullParameter(cancel, "cancel");
    this.context1 = context1;
    this.titleStr = titleStr;
    this.contentStr = contentStr;
    this.cancelStr = cancelStr;
    this.confirmStr = confirmStr;
    this.confirm = confirm;
    this.cancel = cancel;
  }
}
