/*
 * Stand-in for com.lxj.xpopup.core.PositionPopupView of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * a popup placed at offsetX/offsetY from the window's top-left corner (or centred across when the builder says
 * isCenterHorizontal).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.TOP | (popupInfo.isCenterHorizontal ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        lp.leftMargin = popupInfo.isCenterHorizontal ? 0 : popupInfo.offsetX;
        lp.topMargin = popupInfo.offsetY;
    }
}
