/*
 * Reports screen dimensions in pixels from the default display of the window service, reached
 * through ApplicationHolder's context. The plain width and height methods use getSize; the Real
 * variants use getRealSize. Each method returns -1 when no WindowManager is available.
 */
package com.syrodex.innovation.connect.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) ApplicationHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        // getSize gives the area available to the app and can leave out system decorations such as
        // the navigation bar. getRealSize includes them.
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public static int getScreenWidth() {

        WindowManager wm = (WindowManager) ApplicationHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static int getRealScreenHeight() {

        WindowManager wm = (WindowManager) ApplicationHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public static int getRealScreenWidth() {

        WindowManager wm = (WindowManager) ApplicationHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return -1;
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.x;
    }
}
