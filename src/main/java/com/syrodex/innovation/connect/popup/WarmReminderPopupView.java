/*
 * Shows a centered agreement popup whose body is a caller-built SpannableStringBuilder with
 * clickable parts. Agreeing runs the success callback and closes the popup, while declining closes
 * it and finishes the host activity.
 */
package com.syrodex.innovation.connect.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopupext.R;

import kotlin.Unit;

/**
  协议同意
 */
@SuppressLint("ViewConstructor")
public final class WarmReminderPopupView extends CenterPopupView {
    public final Context context;
    /**
     * Set into the content view in onCreate, so replacing it afterwards does not change what is
     * shown.
     */
    public SpannableStringBuilder content;
    public Function0<Unit> success;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_layout_warm_reminder;
    }

    public WarmReminderPopupView(Context context1, SpannableStringBuilder clickableHtmlBuilder, Function0<Unit> success) {
        super(context1);
        this.context = context1;
        this.content = clickableHtmlBuilder;
        this.success = success;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText("用户使用协议和信息保护政策");
        TextView textView = (TextView) findViewById(R.id.tv_content);
        // LinkMovementMethod lets the clickable spans in the content react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setClickable(true);
        textView.setText((CharSequence)this.content);

        textView = (TextView) findViewById(R.id.tv_cancel);
        textView.setText((CharSequence)"不同意并退出");
        textView.setOnClickListener(v -> {
            onCancelClick(this,v);
        });
        textView = (TextView) findViewById(R.id.tv_confirm);
        textView.setText((CharSequence)"同意并继续");
        textView.setOnClickListener(v -> {
            onConfirmClick(this,v);
        });
    }

    public final Context getContext1() {
        return context;
    }

    public final Function0<Unit> getSuccess() {
        return this.success;
    }

    /**
     * Changing the callback after onCreate still takes effect, because onConfirmClick reads the
     * field when tapped.
     */
    public final void setSuccess(Function0<Unit> success) {
        this.success = success;
    }

    public static final void onConfirmClick(WarmReminderPopupView popup, View it) {

        // The callback runs before dismiss, so it executes while the popup is still shown.
        popup.success.invoke();
        popup.dismiss();
    }
    /**
     * The context must be an AppCompatActivity, or the cast throws a ClassCastException after the
     * popup has already been dismissed.
     */
    public static final void onCancelClick(WarmReminderPopupView popup, View it) {

        popup.dismiss();
        ((AppCompatActivity)popup.context).finish();
    }
}
