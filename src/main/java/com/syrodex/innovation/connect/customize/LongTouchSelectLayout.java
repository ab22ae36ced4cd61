package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header row of the day view's memo list, a vertical LinearLayout.
 */
public class LongTouchSelectLayout extends LinearLayout {

    public LongTouchSelectLayout(Context context) {
        this(context, null);
    }

    public LongTouchSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
