/*
 * Stand-in for com.lxj.xpopup.impl.ConfirmPopupView of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * the centred title/content/cancel/confirm dialog that XPopup.Builder.asConfirm makes. It shows the caller's
 * layout and fills its views tv_title, tv_content, tv_cancel and tv_confirm; where that layout lacks them
 * (or no layout is given) the stand-in adds plain ones. Cancel and confirm call their listeners and, unless the
 * builder turned autoDismiss off, dismiss the popup.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title;
    private CharSequence content;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    public boolean isHideCancel;

    public ConfirmPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    public int getImplLayoutId() {
        // A bindLayoutId of 0 is returned as it is in this stub, whereas XPopup's ConfirmPopupView
        // falls back to its own built-in confirm layout when no layout is bound.
        return bindLayoutId;
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvTitle = find("tv_title");
        TextView tvContent = find("tv_content");
        TextView tvCancel = find("tv_cancel");
        TextView tvConfirm = find("tv_confirm");
        // When the layout has no tv_confirm, this stub builds a plain white vertical box of bare
        // TextViews. It adds title, content and cancel views only where they are missing, and
        // always adds a new confirm view. The box goes into the implementation view, or into the
        // content view when that is not a ViewGroup. XPopup instead takes these views from its
        // default confirm layout.
        if (tvConfirm == null) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setBackgroundColor(0xFFFFFFFF);
            tvTitle = tvTitle != null ? tvTitle : addText(box);
            tvContent = tvContent != null ? tvContent : addText(box);
            tvCancel = tvCancel != null ? tvCancel : addText(box);
            tvConfirm = addText(box);
            View impl = getPopupImplView();
            ViewGroup parent = impl instanceof ViewGroup ? (ViewGroup) impl : (ViewGroup) getPopupContentView();
            parent.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        fill(tvTitle, title);
        fill(tvContent, content);
        if (tvCancel != null) {
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            tvCancel.setVisibility(isHideCancel ? GONE : VISIBLE);
            tvCancel.setOnClickListener(v -> {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                if (popupInfo.autoDismiss) {
                    dismiss();
                }
            });
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        tvConfirm.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        });
    }

    private static void fill(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setText(text);
            view.setVisibility(VISIBLE);
        }
    }

    private TextView addText(LinearLayout box) {
        TextView view = new TextView(getContext());
        box.addView(view);
        return view;
    }

    private TextView find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        return view instanceof TextView ? (TextView) view : null;
    }
}
