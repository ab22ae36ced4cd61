/*
 * Stand-in for the haibin CalendarView library's BaseView (com.haibin.calendarview, not served on
 * Maven Central): what MonthView and WeekView share, the paints and cell sizes their subclasses
 * draw with, the days shown and the tap that selects one.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View implements View.OnClickListener {
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();

    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    CalendarView mDelegate;
    final List<Calendar> mItems = new ArrayList<>();
    private float touchX, touchY;

    /**
     * This stub fixes the colours and text sizes of the paints. The library's BaseView takes them
     * from the CalendarView's XML attributes.
     */
    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setupPaint(mCurMonthTextPaint, 0xff111111, 15 * density);
        setupPaint(mOtherMonthTextPaint, 0xffe1e1e1, 15 * density);
        setupPaint(mSchemeTextPaint, 0xff111111, 15 * density);
        setupPaint(mSelectTextPaint, Color.WHITE, 15 * density);
        setupPaint(mCurDayTextPaint, 0xff4d6fe3, 15 * density);
        setupPaint(mCurMonthLunarTextPaint, 0xff999999, 10 * density);
        setupPaint(mOtherMonthLunarTextPaint, 0xffe1e1e1, 10 * density);
        setupPaint(mSchemeLunarTextPaint, 0xff999999, 10 * density);
        setupPaint(mSelectedLunarTextPaint, Color.WHITE, 10 * density);
        setupPaint(mCurDayLunarTextPaint, 0xff4d6fe3, 10 * density);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xffefefef);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80cfcfcf);
        setOnClickListener(this);
    }

    private static void setupPaint(Paint paint, int color, float size) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(size);
    }

    void setup(CalendarView delegate, int itemHeight) {
        mDelegate = delegate;
        mItemHeight = itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    void setItems(List<Calendar> items) {
        mItems.clear();
        mItems.addAll(items);
        requestLayout();
        invalidate();
    }

    /** Whether the day lies in the range the calendar can show. */
    protected boolean isInRange(Calendar calendar) {
        return mDelegate == null || mDelegate.isInRange(calendar);
    }

    /** Called before each drawing pass. */
    protected void onPreviewHook() {
    }

    /** Called before each cell is drawn, with its top left corner. */
    protected void onLoopStart(int x, int y) {
    }

    protected boolean isSelected(Calendar calendar) {
        return mDelegate != null && calendar.sameDay(mDelegate.getSelectedCalendar());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** The day under the last touch, or null. */
    abstract Calendar getIndex(float x, float y);

    @Override
    public void onClick(View v) {
        Calendar calendar = getIndex(touchX, touchY);
        if (calendar != null && mDelegate != null) {
            mDelegate.onDayClicked(calendar);
        }
    }
}
