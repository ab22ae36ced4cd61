/*
 * Stand-in for com.lxj.xpopup.impl.PartShadowPopupView of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * a full-width popup dropped from the bottom edge of the builder's atView (or rising from its top edge for
 * PopupPosition.Top).
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams lp) {
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.setMargins(0, 0, 0, 0);
        Rect anchor = anchorRect();
        if (anchor == null) {
            lp.gravity = Gravity.TOP;
        } else if (popupInfo.popupPosition == PopupPosition.Top) {
            lp.gravity = Gravity.BOTTOM;
            lp.bottomMargin = windowHeight() - anchor.top - popupInfo.offsetY;
        } else {
            lp.gravity = Gravity.TOP;
            lp.topMargin = anchor.bottom + popupInfo.offsetY;
        }
    }
}
