/*
 * Stand-in for com.lxj.xpopup.util.XPopupUtils of XPopup (li-xiaojun/XPopup, not served on Maven Central).
 */
package com.lxj.xpopup.util;

import android.graphics.Rect;

public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** Whether the point (x, y) lies inside rect (edges included). */
    public static boolean isInRect(float x, float y, Rect rect) {
        return rect != null && x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
