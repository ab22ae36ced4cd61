/*
 * Stand-in for com.lxj.xpopup.enums.PopupPosition of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * where an attached popup opens relative to its anchor, and which side a drawer comes from.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left,
    Right,
    Top,
    Bottom
}
