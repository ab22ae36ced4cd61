package com.syrodex.innovation.connect.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * The status bar height, and moving views of full-screen popups below the status bar.
 */
public final class StatusBarUtils {

    private static final String TAG_MARGIN_ADDED = "status_bar_margin_added";

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Adds the status bar height to the top margin of {@code view}, once per view. */
    public static void applyStatusBarMargin(View view) {
        if (view == null || TAG_MARGIN_ADDED.equals(view.getTag(com.syrodex.innovation.connect.R.id.statusBarMarginTag))) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.topMargin += getStatusBarHeight();
            view.setLayoutParams(margins);
            view.setTag(com.syrodex.innovation.connect.R.id.statusBarMarginTag, TAG_MARGIN_ADDED);
        }
    }
}
