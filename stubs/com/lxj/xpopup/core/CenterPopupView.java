/*
 * Stand-in for com.lxj.xpopup.core.CenterPopupView of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * a popup whose content sits in the middle of the window, at most 80% of the window wide unless
 * getMaxWidth() says otherwise.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getMaxWidth() {
        int max = super.getMaxWidth();
        return max != 0 ? max : (int) (windowWidth() * 0.8f);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }
}
