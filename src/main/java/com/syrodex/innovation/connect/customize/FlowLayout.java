package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out in rows, wrapping to a new row when one is full (the flow layout of the
 * tag views).
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
