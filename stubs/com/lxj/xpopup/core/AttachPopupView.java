/*
 * Stand-in for com.lxj.xpopup.core.AttachPopupView of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * a popup opened next to the builder's atView: below it (or above it when the builder asks for PopupPosition.Top
 * or there is more room above), shifted by offsetX/offsetY, left-aligned with the anchor or centred on it.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams lp) {
        Rect anchor = anchorRect();
        lp.setMargins(0, 0, 0, 0);
        if (anchor == null) {
            lp.gravity = Gravity.CENTER;
            return;
        }
        boolean above = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition != PopupPosition.Bottom
                && anchor.top > windowHeight() - anchor.bottom);
        if (popupInfo.isCenterHorizontal) {
            lp.gravity = Gravity.CENTER_HORIZONTAL | (above ? Gravity.BOTTOM : Gravity.TOP);
            lp.leftMargin = 2 * (anchor.centerX() + popupInfo.offsetX) - windowWidth();
        } else {
            lp.gravity = Gravity.START | (above ? Gravity.BOTTOM : Gravity.TOP);
            lp.leftMargin = anchor.left + popupInfo.offsetX;
        }
        if (above) {
            lp.bottomMargin = windowHeight() - anchor.top - popupInfo.offsetY;
        } else {
            lp.topMargin = anchor.bottom + popupInfo.offsetY;
        }
    }
}
