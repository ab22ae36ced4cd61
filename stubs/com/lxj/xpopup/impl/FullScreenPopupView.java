/*
 * Stand-in for com.lxj.xpopup.impl.FullScreenPopupView of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * a popup whose content covers the whole window.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void placeContent(FrameLayout.LayoutParams lp) {
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int shadowColor() {
        return 0;
    }
}
