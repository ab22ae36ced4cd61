/*
 * Stand-in for com.lxj.xpopup.interfaces.XPopupCallback of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * what a popup tells its callback about its life.
 */
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onShow(BasePopupView popupView);

    void beforeDismiss(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /** True when the callback consumed the back press. */
    boolean onBackPressed(BasePopupView popupView);
}
