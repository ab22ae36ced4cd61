/*
 * A TagFlowLayout whose drawing, layout and setAdapter overrides each only call the superclass, so
 * it lays out tags exactly as TagFlowLayout does. All three constructors pass their arguments on
 * unchanged.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class BatchFlowLayout extends TagFlowLayout {
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void setAdapter(TagAdapter<?> tagAdapter) {
        super.setAdapter(tagAdapter);
    }

    public BatchFlowLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public BatchFlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BatchFlowLayout(Context context) {
        super(context);
    }
}
