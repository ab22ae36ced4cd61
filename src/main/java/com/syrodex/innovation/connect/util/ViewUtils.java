/*
 * Attaches click listeners that drop repeated clicks, and widens a view's touch area through a
 * TouchDelegate on its parent. Every setClickListener and setThrottledClickListeners overload ends
 * in setClickListeners with immediate mode on, using 1000 ms when no interval is given.
 * setClickListeners wraps the caller's listener in a DebouncedClickListener. That listener uses
 * one shared static flag in immediate mode and asks ClickThrottle per view otherwise.
 */
package com.syrodex.innovation.connect.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class ViewUtils {

    public static void setClickListeners(View[] clickViews, boolean enablePreventTwice, @IntRange(from = 0) long interval, final View.OnClickListener listener) {
        // A null or empty array or a null listener does nothing, and null entries in the array are
        // skipped.
        if (clickViews == null || clickViews.length == 0 || listener == null) {
            return;
        }

        for (View clickView : clickViews) {
            if (clickView != null) {
                clickView.setOnClickListener(new DebouncedClickListener(enablePreventTwice, interval) {
                    @Override
                    public void onClicked(View view) {
                        listener.onClick(view);
                    }
                });
            }
        }
    }

    public static void setClickListener(View view, @IntRange(from = 0) long millisecond, View.OnClickListener listener) {
        setThrottledClickListeners(new View[]{view}, millisecond, listener);
    }

    public static void setThrottledClickListeners(View[] views, View.OnClickListener listener) {
        setThrottledClickListeners(views, 1000L, listener);
    }

    public static void setThrottledClickListeners(View[] views, @IntRange(from = 0) long millisecond,
                                                  View.OnClickListener listener) {
        setClickListeners(views, true, millisecond, listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setThrottledClickListeners(new View[]{view}, listener);
    }

    public static void expandTouchArea(@NonNull final View view, final int t, final int l, final int r, final int b) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            return;
        }
        // Posting to the parent runs the read later on the UI thread, after any layout queued
        // ahead of it, so getHitRect reads the view's bounds in parent coordinates, the frame
        // TouchDelegate expects. A parent holds one TouchDelegate, so expanding a second child of
        // the same parent replaces the first.
        parent.post(new Runnable() {
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.top -= t;
                bounds.bottom += b;
                bounds.left -= l;
                bounds.right += r;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }

    public static void expandTouchArea(@NonNull final View view, int spaceSize) {
        expandTouchArea(view, spaceSize, spaceSize, spaceSize, spaceSize);
    }

    /**
     * In immediate mode, one static clickEnabled flag is shared by every listener, so a click on
     * any view blocks all immediate listeners for interval ms. Otherwise ClickThrottle.tryAcquireView
     * decides per view.
     */
    public static abstract class DebouncedClickListener implements View.OnClickListener {
        public static boolean clickEnabled = true;
        public static final Runnable resetRunnable = new Runnable() {
            @Override
            public void run() {
                setClickEnabled(true);
            }
        };

        public long interval;
        public boolean immediate;

        public DebouncedClickListener(boolean immediate, long interval) {
            this.immediate = immediate;
            this.interval = interval;
        }

        @Override
        public final void onClick(View v) {
            // The flag is cleared before onClicked runs, so a click that arrives while the handler
            // is still running is already rejected. resetRunnable is posted on the clicked view
            // and restores the flag after interval ms.
            if (immediate) {
                if (clickEnabled) {
                    setClickEnabled(false);
                    v.postDelayed(resetRunnable, interval);
                    onClicked(v);
                }
            } else {
                // This mode keys ClickThrottle on the view's hashCode, so two views keep separate
                // windows: with interval 500, view A can fire while view B is still blocked.
                if (isClickAllowed(v, interval)) {
                    onClicked(v);
                }
            }
        }

        /**
         * Returns the value it stored. Calling it with true also re-enables immediate clicks
         * before resetRunnable runs.
         */
        public static boolean setClickEnabled(boolean clickEnabled) {
            DebouncedClickListener.clickEnabled = clickEnabled;
            return clickEnabled;
        }

        public abstract void onClicked(View view);

        public static boolean isClickAllowed(@NonNull View view, long millisecond) {
            return ClickThrottle.tryAcquireView(view, millisecond);
        }
    }
}
