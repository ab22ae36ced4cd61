/*
 * Stand-in for com.lxj.xpopup.enums.PopupAnimation of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * the show/dismiss animations a caller can ask for. The stand-in shows and dismisses at once.
 */
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromTop,
    TranslateFromRight,
    TranslateFromBottom,
    ScrollAlphaFromTop,
    NoAnimation
}
