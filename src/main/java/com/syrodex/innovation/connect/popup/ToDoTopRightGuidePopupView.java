/*
 * Shows a guide image attached to an anchor view, sizing it and choosing its picture from the tip
 * type given at construction. A tap on the image closes the popup.
 */
package com.syrodex.innovation.connect.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import com.lxj.xpopup.core.AttachPopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;

/**
  待办引导弹窗
 */
public final class ToDoTopRightGuidePopupView extends AttachPopupView {
    public final Context context;
    public final String tipType;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_layout_to_do_right_top_guide;
    }

    /**
     * type must not be null, because onCreate calls length() on it.
     */
    public ToDoTopRightGuidePopupView(Context context1, String type) {
        super(context1);

        this.context = context1;
        this.tipType = type;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ImageView iv = findViewById(R.id.iv_top_right_guide);
        if (iv != null) {
            // The image is first sized to 257 by 89 dp; an empty tipType keeps that size and the
            // image from the layout.
            iv.getLayoutParams().width = FunctionExtKt.dpToPx(257);
            iv.getLayoutParams().height = FunctionExtKt.dpToPx(89);
            if ((tipType.length() > 0 ? 1 : 0) != 0) {
                // Only the exact value tipConnectionCard narrows the width to 244 dp and uses the
                // card image; any other non-empty value uses the to-do guide image.
                if (Intrinsics.areEqual(tipType, "tipConnectionCard")) {
                    iv.getLayoutParams().width = FunctionExtKt.dpToPx(244);
                    iv.setImageResource(R.mipmap.icon_pop_bg_update_card);
                } else {
                    iv.setImageResource(R.mipmap.icon_pop_bg_guide_to_do);
                }
            }
            iv.setOnClickListener((v) -> {
                    dismissOnClick(this, v);
            });

        }

    }

    public final Context getContext1() {
        return this.context;
    }

    /**
     * The view argument is unused; the popup closes on any tap of the image.
     */
    public static final void dismissOnClick(ToDoTopRightGuidePopupView popup, View it) {
        popup.dismiss();
    }
}
