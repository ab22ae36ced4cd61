/*
 * Stand-in for com.lxj.xpopup.core.DrawerPopupView of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * a popup that fills the window's height along its left edge, or its right edge for PopupPosition.Right.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams lp) {
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
    }
}
