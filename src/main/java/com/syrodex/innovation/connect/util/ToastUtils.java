/*
 * Caps the width of the toast's root layout by rewriting the width measure spec before
 * RelativeLayout measures its children. The cap is the screen width less 40 dp on each side.
 */
package com.syrodex.innovation.connect.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The app's toast view.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    /** The root of the toast view: never wider than the screen less a margin on each side. */
    public static final class UtilsMaxWidthRelativeLayout extends RelativeLayout {

        private static final int SIDE_MARGIN_DP = 40;

        public UtilsMaxWidthRelativeLayout(Context context) {
            super(context);
        }

        public UtilsMaxWidthRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            float density = getResources().getDisplayMetrics().density;
            // Example: 1080 px wide at density 3 gives 1080 − 240 = 840 px.
            int maxWidth = getResources().getDisplayMetrics().widthPixels - (int) (2 * SIDE_MARGIN_DP * density);
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // UNSPECIFIED specs, and specs wider than the cap, become AT_MOST the cap. Narrower
            // EXACTLY or AT_MOST specs pass through unchanged. A cap of zero or less, on a very
            // narrow screen, leaves the spec alone.
            if (maxWidth > 0 && (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED || width > maxWidth)) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
