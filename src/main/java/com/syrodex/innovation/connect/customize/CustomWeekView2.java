/*
 * Draws each day cell of a week row for the haibin calendar view, placing shapes and text from the
 * cell size and from pixel sizes fixed in the constructor. The view's draw hooks split the work:
 * onDrawSelected fills a dark rounded rectangle behind the selected day, onDrawScheme puts a dot
 * near the cell bottom, and onDrawText draws today's white background, the day number, and a
 * second line taken from the lunar text or a holiday entry. Every cell shares the same paint
 * fields, so onDrawText recolors them on each call before the holiday lookup changes them.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.gson.JsonObject;
import com.haibin.calendarview.WeekView;
import com.syrodex.innovation.connect.util.EventCalendarUtil;
import com.haibin.calendarview.Calendar;


public class CustomWeekView2 extends WeekView {
    private Paint mTextPaint = new Paint();
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mOffDayTextPaint = new Paint();
    private float mSchemeBaseLine;

    private float mCircleRadius;
    private float mPointRadius;

    private int mPadding;
    private String offDayName;
    private int mRadius;
    private JsonObject offDayJson;
    private int dp4;
    private int dp2;


    /**
     * Converts the fixed dp sizes to whole pixels once, so the draw hooks only read fields. It
     * also sets the selection fill color and the bold flags on paints inherited from WeekView.
     */
    public CustomWeekView2(Context context) {
        super(context);
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSolarTermTextPaint.setColor(0xff999999);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);
        mSolarTermTextPaint.setTextSize(dipToPx(context, 11));


        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(false);
        mSchemeBasicPaint.setColor(0xffffffff);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPointPaint.setColor(Color.RED);

        mCurrentDayPaint.setAntiAlias(true);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0xffffffff);
        mSelectedPaint.setColor(0xff333333);
        mCircleRadius = dipToPx(getContext(), 7);
        mPadding = dipToPx(getContext(), 3);
        mPointRadius = dipToPx(context, 2.5f);
        Paint.FontMetrics metrics = mSchemeBasicPaint.getFontMetrics();
        mSchemeBaseLine = mCircleRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dipToPx(getContext(), 1);

        //将粗体改为手动设置 对所有都适用
        mSelectTextPaint.setFakeBoldText(true);
        mCurMonthTextPaint.setFakeBoldText(true);
        mCurMonthLunarTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(true);
        mSchemeLunarTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(true);
        mOtherMonthLunarTextPaint.setFakeBoldText(false);

        dp4 = dipToPx(context, 4);
        dp2 = dipToPx(context, 2);

        mOffDayTextPaint.setAntiAlias(true);
        mOffDayTextPaint.setStyle(Paint.Style.FILL);
        mOffDayTextPaint.setTextAlign(Paint.Align.CENTER);
        mOffDayTextPaint.setColor(0xff51cb12);
        mOffDayTextPaint.setFakeBoldText(false);
        mOffDayTextPaint.setTextSize(dipToPx(context, 10));
    }

    /**
     * 绘制标记的事件
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // The point paint is shared with onDrawText, so its color is set on every call. It is
        // white on the selected day's dark fill and the fixed scheme color otherwise.
        if (isSelected(calendar)) {
            mPointPaint.setColor(Color.WHITE);
        } else {
            mPointPaint.setColor(0xfff7b500);
        }
        // The dot is centred horizontally and sits two paddings above the cell bottom; a 120 px
        // cell with 9 px padding puts its centre at y = 102.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding * 2, mPointRadius, mPointPaint);
    }


    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // At density 3, mPadding is 9, dp2 is 6 and dp4 is 12. A 100 by 120 cell at x = 0 then
        // gets a rectangle from (15, 3) to (85, 117) with 36 px corners, inset horizontally and
        // reaching past the padding vertically.
        canvas.drawRoundRect(new RectF(x + mPadding + dp2, mPadding - dp2, x + mItemWidth - mPadding - dp2, mItemHeight - mPadding + dp2), dp4 * 3, dp4 * 3, mSelectedPaint);
        return true;
    }


    /**
     * 绘制文本
     */
    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = -mItemHeight / 6;
        int bottom = mItemHeight / 10;
        // The festival is taken from the date, not from the lunar text, so every draw shows it
        // although the rename below changes the shared calendar object for later reads.
        offDayName = "春节".equals(calendar.getTraditionFestival()) ? "春节" : calendar.getLunar();
        if (calendar.getLunar().equals("春节")){
            calendar.setLunar("正月");
        }

        // The white background is drawn only for an unselected today, because a selected today
        // already has the dark fill. The dot is then drawn on top so the background does not cover
        // it.
        if (calendar.isCurrentDay() && !isSelected) {
            mCurrentDayPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(new RectF(x + mPadding + dp2, mPadding - dp2, x + mItemWidth - mPadding - dp2, mItemHeight - mPadding + dp2), dp4 * 3, dp4 * 3, mCurrentDayPaint);
            if (hasScheme) {
                mPointPaint.setColor(0xfff7b500);
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding * 2, mPointRadius, mPointPaint);
            }
            // Both branches assign the same day and lunar paints used for unselected cells. Darker
            // lunar colors left by a named holiday in an earlier cell therefore never carry over.
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xff999999);
            mSchemeTextPaint.setColor(0xff333333);
            mSolarTermTextPaint.setColor(0xff999999);
            mOtherMonthTextPaint.setColor(0xffd4d4d4);
            mOtherMonthLunarTextPaint.setColor(0xffd4d4d4);
        } else {
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xffafafaf);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xffafafaf);
            mSolarTermTextPaint.setColor(0xffafafaf);
            mOtherMonthTextPaint.setColor(0xffd4d4d4);
            mOtherMonthLunarTextPaint.setColor(0xffd4d4d4);
        }
        // The holiday map is keyed by the calendar's string form. An isOffDay value of "T" draws
        // "休" and any other value draws "班", shifted right of centre and raised above the baseline
        // by one measured character width. Selected cells draw the mark in white.
        if (EventCalendarUtil.instance.getHolidayMap().containsKey(calendar.toString())) {
            offDayJson = EventCalendarUtil.instance.getHolidayMap().get(calendar.toString());
            if (offDayJson.get("isOffDay").getAsString().equals("T")) {
                mOffDayTextPaint.setColor(isSelected ? 0xffffffff : 0xff51cb12);
                canvas.drawText("休", cx + mSelectTextPaint.measureText("今"), mTextBaseLine - mSelectTextPaint.measureText("今"), mOffDayTextPaint);
            } else {
                mOffDayTextPaint.setColor(isSelected ? 0xffffffff : 0xffee4a4a);
                canvas.drawText("班", cx + mSelectTextPaint.measureText("班"), mTextBaseLine - mSelectTextPaint.measureText("今"), mOffDayTextPaint);
            }
            // A non-empty name replaces the second line and darkens both lunar paints for this
            // cell only, since the next call resets them.
            if (offDayJson.get("name").getAsString().length()>0) {
                offDayName = offDayJson.get("name").getAsString();
                mCurMonthLunarTextPaint.setColor(0xff333333);
                mOtherMonthLunarTextPaint.setColor(0xff333333);
            }
        }
        // Selected cells use the inherited selection paints and show "今" instead of today's
        // number. Days outside the current month use the other-month paints in both remaining
        // branches.
        if (isSelected) {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);
            canvas.drawText(offDayName,
                    cx,
                    mTextBaseLine + bottom,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(offDayName,
                    cx,
                    mTextBaseLine + bottom,
                    calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            canvas.drawText(offDayName,
                    cx,
                    mTextBaseLine + bottom,
                    calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }

    /**
     * The solar-term text follows the lunar text size. mRadius is half the smaller cell side
     * rounded down to a multiple of six, so a side of 100 gives 100 / 12 * 6 = 48.
     */
    @Override
    public void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        mRadius = Math.min(mItemWidth, mItemHeight) / 12 * 6;
    }

    /**
     * Rounds half up to whole pixels: 2.5 dp at density 3 gives 7.5 + 0.5 = 8 px, while at density
     * 2.75 it gives 7.375, which truncates to 7.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
