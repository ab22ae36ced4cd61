/*
 * Draws a month grid for the calendar library's MonthView in which every day cell is a filled
 * circle with its day number centred inside it. onPreviewHook sizes the circle radius from the
 * cell height. onDrawText then draws each cell's background circle and label, picking paints by
 * selection, today and month membership. onDrawScheme adds a circle for marked days.
 * onDrawSelected draws nothing, so the selection circle comes only from onDrawText.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.haibin.calendarview.MonthView;
import com.syrodex.innovation.connect.util.ScreenAdapter;
import com.haibin.calendarview.Calendar;


/**
 * 描述：只有一个日期文本的月视图
 */
public class SimpleMonthView extends MonthView {

    /**
     * Circle radius shared by all cell draws, set in onPreviewHook; before that hook runs it is 0.
     */
    private int mRadius;


    // 自定义的日期画笔

    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fill for today's circle when it is not selected; alpha 0x80 makes it half transparent.
     */
    private Paint mTopRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mTopPath = new Path();

    private Paint mBgPaint = new Paint();
    private Paint mNextMonthTextPaint = new Paint();
    private int mNextMonthX = 0, mNextMonthY = 0;

    public SimpleMonthView(Context context) {
        super(context);

        // Its colour is reset for each cell in onDrawText, so the colour set here only holds until
        // the first cell is drawn.
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setStrokeWidth(1);
        mRectPaint.setColor(0xfff7f7f7);

        mTopRectPaint.setStyle(Paint.Style.FILL);
        mTopRectPaint.setStrokeWidth(4);
        mTopRectPaint.setColor(0x804d6fe3);

        // Clears fake bold on the inherited text paints so every day label draws at normal weight.
        mSelectTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);

        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);
        mBgPaint.setStrokeWidth(2);
        mBgPaint.setColor(0xfff5f7fa);

        mNextMonthTextPaint.setAntiAlias(true);
        mNextMonthTextPaint.setTextAlign(Paint.Align.LEFT);
        mNextMonthTextPaint.setColor(0xff666666);
        mNextMonthTextPaint.setFakeBoldText(false);
        mNextMonthTextPaint.setTextSize(ScreenAdapter.dpToPx(5));

        mNextMonthX = ScreenAdapter.dpToPx(1);
        mNextMonthY = ScreenAdapter.dpToPx(6);
    }

    /**
     * 绘制选中的日期
     *
     * @param canvas   画布
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     * @param hasScheme 是否是标记的日期
     *
     * @return 始终返回false
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                  boolean hasScheme) {
        // Returns false after drawing nothing; the selected circle is painted by onDrawText
        // instead.
        return false;
    }

    /**
     * 绘制标记的事件日期
     *
     * @param canvas   画布
     * @param calendar 日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Uses the same centre and radius as the background circle in onDrawText, so a marked
        // day's circle covers that cell circle exactly.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius,
                mSchemePaint);
    }

    /**
     * 绘制日历文本
     *
     * @param canvas         日历canvas
     * @param calendar       日历calendar
     * @param x              日历Card x起点坐标
     * @param y              日历Card y起点坐标
     * @param hasScheme      是否是标记的日期
     * @param isSelected     是否选中
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y,
                           boolean hasScheme, boolean isSelected) {
        // Days outside the shown month get a slightly lighter grey circle than days inside it.
        if (calendar.isCurrentMonth()) {
            mRectPaint.setColor(0xfff7f7f7);
        } else {
            mRectPaint.setColor(0xfffbfbfb);
        }
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // Circle precedence is selected first, then today, then the plain grey circle.
        if (isSelected) {
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        } else {
            if (calendar.isCurrentDay()) {
                canvas.drawCircle(cx, cy, mRadius, mTopRectPaint);
            } else {
                canvas.drawCircle(cx, cy, mRadius, mRectPaint);
            }
        }
        // mTextBaseLine is an offset inside the cell, so adding y moves it to this cell's row.
        float baselineY = mTextBaseLine + y;
        String day = "";
        // Today is labelled with the character 今 instead of its number.
        if (calendar.isCurrentDay()) {
            day = "今";
        } else {
            day = String.valueOf(calendar.getDay());
        }
        // Text paint precedence is selected, then today, then scheme or current month, then other
        // month; a marked day outside the month uses the other-month paint.
        if (isSelected) {
            canvas.drawText(day, x + mItemWidth / 2, baselineY,
                mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(day, x + mItemWidth / 2, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(day, x + mItemWidth / 2, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    @Override
    public void onLoopStart(int x, int y) {
    }

    @Override
    public void onPreviewHook() {
        // Example: with an item height of 100 px and 2 dp equal to 4 px, the radius is 50 − 4 = 46
        // px, leaving a 4 px gap above and below the circle.
        mRadius = mItemHeight / 2 - ScreenAdapter.dpToPx(2);
        // Fill style makes the scheme circle solid rather than an outline.
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The base MonthView drawing invokes the per-cell hooks above.
        super.onDraw(canvas);

    }
}
