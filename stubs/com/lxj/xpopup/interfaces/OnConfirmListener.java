/*
 * Stand-in for com.lxj.xpopup.interfaces.OnConfirmListener of XPopup (li-xiaojun/XPopup, not served on Maven Central).
 */
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
