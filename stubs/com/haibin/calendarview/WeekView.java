/*
 * Stand-in for the haibin CalendarView library's WeekView (com.haibin.calendarview, not served on
 * Maven Central): draws the seven days of one week in a row through the onDraw* hooks that
 * subclasses implement.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mItemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        for (int i = 0; i < mItems.size() && i < 7; i++) {
            Calendar calendar = mItems.get(i);
            int x = i * mItemWidth;
            onLoopStart(x);
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (isSelected) {
                boolean drawScheme = onDrawSelected(canvas, calendar, x, hasScheme);
                if (hasScheme && drawScheme) {
                    onDrawScheme(canvas, calendar, x);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x);
            }
            onDrawText(canvas, calendar, x, hasScheme, isSelected);
        }
    }

    /** Called before each cell is drawn, with its left edge. */
    protected void onLoopStart(int x) {
    }

    @Override
    Calendar getIndex(float x, float y) {
        if (mItemWidth <= 0) return null;
        int index = Math.min(6, (int) (x / mItemWidth));
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
