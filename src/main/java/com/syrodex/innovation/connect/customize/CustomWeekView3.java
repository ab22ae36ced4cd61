/*
 * Draws each day cell of a week row for the haibin calendar view with no selection highlight.
 * onDrawSelected paints nothing, and the current day, not the selected one, gets the "今" label and
 * the selection text paints. Days with a scheme get a dot near the cell bottom. The second line
 * shows the lunar text, "春节", or a holiday name from EventCalendarUtil's holiday map, with a "休"
 * or "班" mark. The shared paints are recolored at the start of each onDrawText call and then
 * adjusted for holiday entries before any text is drawn.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.gson.JsonObject;
import com.haibin.calendarview.WeekView;
import com.syrodex.innovation.connect.util.EventCalendarUtil;
import com.haibin.calendarview.Calendar;


public class CustomWeekView3 extends WeekView {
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


    public CustomWeekView3(Context context) {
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
        // The dot color ignores selection, matching the empty selection hook below.
        mPointPaint.setColor(0xfff7b500);
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding * 2, mPointRadius, mPointPaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // Draws nothing, so a selected day looks the same as any other cell.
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
        // The label comes from the festival field, so "春节" still shows after the calendar object's
        // lunar text is rewritten to "正月" just below.
        offDayName = "春节".equals(calendar.getTraditionFestival()) ? "春节" : calendar.getLunar();
        if (calendar.getLunar().equals("春节")){
            calendar.setLunar("正月");
        }

        // Today gets its own colors for the current-month and scheme day paints. Both branches
        // assign the same day and lunar paints, so colors set for an earlier cell do not leak into
        // this one.
        if (calendar.isCurrentDay()) {
            mCurMonthTextPaint.setColor(0xff4d6fe3);
            mCurMonthLunarTextPaint.setColor(0xff999999);
            mSchemeTextPaint.setColor(0xff4d6fe3);
            mSolarTermTextPaint.setColor(0xff999999);
            mOtherMonthTextPaint.setColor(0xff999999);
            mOtherMonthLunarTextPaint.setColor(0xff999999);
        } else {
            mCurMonthTextPaint.setColor(0xff333333);
            mCurMonthLunarTextPaint.setColor(0xffafafaf);
            mSchemeTextPaint.setColor(0xff333333);
            mSchemeLunarTextPaint.setColor(0xff666666);
            mSolarTermTextPaint.setColor(0xff666666);
            mOtherMonthTextPaint.setColor(0xff999999);
            mOtherMonthLunarTextPaint.setColor(0xff999999);
        }
        // The lookup uses the calendar's string form as the key. An isOffDay value of "T" draws
        // "休" and any other value draws "班", offset right and up by one measured character width.
        // Unlike the selection-aware view, the marks keep their colors whatever is selected.
        if (EventCalendarUtil.instance.getHolidayMap().containsKey(calendar.toString())) {
            offDayJson = EventCalendarUtil.instance.getHolidayMap().get(calendar.toString());
            if (offDayJson.get("isOffDay").getAsString().equals("T")) {
                mOffDayTextPaint.setColor(0xff51cb12);
                canvas.drawText("休", cx + mSelectTextPaint.measureText("今"), mTextBaseLine - mSelectTextPaint.measureText("今"), mOffDayTextPaint);
            } else {
                mOffDayTextPaint.setColor( 0xffee4a4a);
                canvas.drawText("班", cx + mSelectTextPaint.measureText("班"), mTextBaseLine - mSelectTextPaint.measureText("今"), mOffDayTextPaint);
            }
            // A non-empty name replaces the second line and darkens the lunar paints, including
            // the selection lunar paint used on today's cell. Days with no map entry set that
            // paint back to its lighter color in the else branch.
            if (offDayJson.get("name").getAsString().length()>0) {
                offDayName = offDayJson.get("name").getAsString();
                mSelectedLunarTextPaint.setColor(0xff333333);
                mCurMonthLunarTextPaint.setColor(0xff333333);
                mOtherMonthLunarTextPaint.setColor(0xff333333);
            }
        }else {
            mSelectedLunarTextPaint.setColor(0xff666666);
        }
        // Today always takes this branch, so in the two later branches the "今" test is false and
        // the day number is drawn.
        if (calendar.isCurrentDay()) {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    mSelectTextPaint);
            canvas.drawText(offDayName,
                    cx,
                    mTextBaseLine + bottom,
                    mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + top,
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(offDayName,
                    cx,
                    mTextBaseLine + bottom,
                    calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        } else {
            canvas.drawText(calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay()),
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
     * rounded down to a multiple of six, for example 90 / 12 * 6 = 42.
     */
    @Override
    public void onPreviewHook() {
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        mRadius = Math.min(mItemWidth, mItemHeight) / 12 * 6;
    }

    /**
     * Rounds half up to whole pixels: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px, and 4 dp gives
     * 6.5, which truncates to 6.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
