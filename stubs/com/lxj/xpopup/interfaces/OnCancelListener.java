/*
 * Stand-in for com.lxj.xpopup.interfaces.OnCancelListener of XPopup (li-xiaojun/XPopup, not served on Maven Central).
 */
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
