/*
 * Stand-in for com.lxj.xpopup.interfaces.SimpleCallback of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * an XPopupCallback that does nothing, for callers to override what they need.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void beforeDismiss(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }
}
