/*
 * Stand-in for lihangleo's ShadowLayout (com.lihang.ShadowLayout, published only on JitPack): a
 * FrameLayout that draws a soft shadow around its content.
 */
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(4 * context.getResources().getDisplayMetrics().density);
    }
}
