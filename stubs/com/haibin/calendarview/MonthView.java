/*
 * Stand-in for the haibin CalendarView library's MonthView (com.haibin.calendarview, not served on
 * Maven Central): draws the weeks of one month, one cell a day, through the onDraw* hooks that
 * subclasses implement.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /**
     * Rows here run from the week holding the first day to the week holding the last day, so four
     * to six rows. The library's default month mode always lays out six rows.
     */
    int getLineCount() {
        return Math.max(1, (mItems.size() + 6) / 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, mItemHeight * getLineCount());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            boolean isSelected = isSelected(calendar);
            boolean hasScheme = calendar.hasScheme();
            if (isSelected) {
                boolean drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme);
                if (hasScheme && drawScheme) {
                    onDrawScheme(canvas, calendar, x, y);
                }
            } else if (hasScheme) {
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    Calendar getIndex(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) return null;
        int col = Math.min(6, (int) (x / mItemWidth));
        int row = (int) (y / mItemHeight);
        int index = row * 7 + col;
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    /** Draws the selected day; returns whether its scheme is drawn as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
