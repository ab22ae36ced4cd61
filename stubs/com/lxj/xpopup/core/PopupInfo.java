/*
 * Stand-in for com.lxj.xpopup.core.PopupInfo of XPopup (li-xiaojun/XPopup, not served on Maven Central):
 * the options an XPopup.Builder collects for one popup.
 */
package com.lxj.xpopup.core;

import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;

public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean autoOpenSoftInput = false;
    public boolean isMoveUpToKeyboard = true;
    public boolean enableDrag = true;
    public boolean isCenterHorizontal = false;
    public boolean isDarkTheme = false;
    public boolean isDestroyOnDismiss = false;
    public boolean isViewMode = false;
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
    public Lifecycle hostLifecycle;
    public int maxWidth;
    public int popupWidth;
    public int offsetX;
    public int offsetY;
    public float borderRadius = 15f;
    public int animationDuration = -1;
    /** Areas (screen coordinates) where a touch does not dismiss the popup. */
    public ArrayList<Rect> notDismissWhenTouchInArea;
}
