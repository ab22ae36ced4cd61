/*
 * Centered toast popup with an icon and a message that dismisses itself after delayMillis. The
 * constructor keeps the icon type, message and hide flag; onCreate finds the views and applies
 * them, onShow schedules the dismiss, and doAfterShow focuses the message and hides the soft
 * keyboard when the flag asks for it.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.R;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopup.core.CenterPopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;

public final class IconToastPopupView extends CenterPopupView {
    public final String iconType;
    public final String msg;
    public final boolean hide;
    public TextView messageText;
    public ImageView iconView;
    /**
     * Current icon type; starting at "toast_right" means that type leaves the layout's own image
     * in place, because setIconImg returns early when the type is unchanged.
     */
    public String iconImg = "toast_right";
    /**
     * Milliseconds before the automatic dismiss; read when onShow posts the task, so later changes
     * have no effect on the current showing.
     */
    public long delayMillis = 1000;
    public final Context context;
    public boolean needHideKeyboard;

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        TextView textView = messageText;
        if (textView != null) {
            textView.requestFocus();
        }
        TextView textView2 = messageText;
        // The keyboard is hidden only when the message view exists and the hide flag copied in
        // onCreate is set.
        if (textView2 == null || !needHideKeyboard) {
            return;
        }
        KeyboardUtils.hideSoftInput(textView2);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView textView = (TextView) findViewById(R.id.text);
        messageText = textView;
        iconView = (ImageView) findViewById(R.id.icon);
        if (textView != null) {
            setTextStr(msg);
        }
        needHideKeyboard = hide;
        setIconImg(iconType);
    }

    @Override
    public void onShow() {
        super.onShow();
        TextView textView = messageText;
        if (textView == null) {
            return;
        }
        // The dismiss task is posted on the message view, so without that view the popup stays
        // until dismissed elsewhere.
        textView.postDelayed(() -> dismissIfShowing(IconToastPopupView.this), delayMillis);
    }

    public final void setTextStr(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Does nothing until onCreate has found the message view.
        if (messageText != null) {
            TextView textView = messageText;
            if (textView != null) {
                textView.setText(s);
            }
        }
    }

    public final void setIconImg(String t) {
        Intrinsics.checkNotNullParameter(t, "t");
        if (Intrinsics.areEqual(t, iconImg)) {
            return;
        }
        if (Intrinsics.areEqual(t, "toast_right")) {
            ImageView imageView = iconView;
            if (imageView != null) {
                imageView.setImageResource(2131231702);
            }
        } else if (Intrinsics.areEqual(t, "toast_error")) {
            ImageView imageView2 = iconView;
            if (imageView2 != null) {
                imageView2.setImageResource(2131231701);
            }
        }
        // Any other type leaves the image unchanged but is still recorded.
        iconImg = t;
    }

    @Override public int getImplLayoutId() {
        return 2131493217;
    }

    public final String getIconType() {
        return this.iconType;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final boolean getHide() {
        return this.hide;
    }

    public final boolean getNeedHideKeyboard() {
        return this.needHideKeyboard;
    }

    public final void setNeedHideKeyboard(final boolean bl) {
        this.needHideKeyboard = bl;
    }

    public final long getDelayMillis() {
        return this.delayMillis;
    }

    public final void setDelayMillis(final long j) {
        this.delayMillis = j;
    }

    private static final void dismissIfShowing(final IconToastPopupView this$0) {
        // Dismisses only when the message view was found.
        if (this$0.messageText != null) {
            this$0.dismiss();
        }
    }

    public IconToastPopupView(Context context, String iconType, String msg, boolean hide) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(iconType, "iconType");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.context = context;
        this.iconType = iconType;
        this.msg = msg;
        this.hide = hide;
    }
}
