/*
 * Draws one month grid for a calendar view from the haibin calendar library. Each cell shows a day
 * number (or "今" for today), a lunar date or holiday name, and a small 休/班 marker, using entries
 * that EventCalendarUtil's holiday map stores under the calendar's toString() key. The shared
 * onDrawText method draws these and then calls onDrawSchemes, which stacks up to four event bars
 * per cell with a "+n" overflow marker. Many Paint objects are reused across cells, so each branch
 * sets its colour and alpha again before drawing. onTouchEvent saves the touch Y so that onClick
 * can post where in the row the tap landed.
 */
package com.syrodex.innovation.connect.customize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.haibin.calendarview.MonthView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.util.Calendar;
import java.util.List;


public class FullMonthView extends MonthView {

    /**
     * Fill paint for the background of days outside the current month.
     */
    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mSchemeBasicPaint = new Paint();
    private Paint mSchemeOtherTextPaint = new Paint();
    private Paint mOffDayTextPaint = new Paint();
    private Paint mSelectedPaintDown = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mOtherPointPaint = new Paint();
    private Paint mSummaryPaint = new Paint();
    private Paint mToDoPaint = new Paint();
    private Paint mTopRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mTopPath = new Path();
    private Paint mTrianglePaint = new Paint();

    /**
     * Horizontal step used to place the lunar or holiday text to the right of the day number.
     */
    private int lunarCx;

    /**
     * 点的半径
     */
    private float mPointRadius;

    /**
     * Vertical offsets subtracted from the baseline for the day text and the lunar text; both are
     * set to 0dp in the constructor.
     */
    private int textTop;
    private int textLunarTop;
    /**
     * The holiday entry found for the cell being drawn, read through its "name" and "isOffDay"
     * fields.
     */
    private JsonObject offDayJson;
    /**
     * Reset for each cell; set once a holiday name has taken the lunar slot, so the plain lunar
     * date is not also drawn.
     */
    private boolean isLunarTextDrawn;

    /**
     * Pixel sizes of 1, 2 and 4 dp, filled in by the constructor.
     */
    private int dp1, dp2, dp4;

    /**
     * Sets up the custom paints and also restyles the library's inherited text paints to left
     * alignment. The left alignment is needed because every drawText x below is a left edge, not a
     * centre.
     */
    public FullMonthView(Context context) {
        super(context);
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setStrokeWidth(dipToPx(context, 1));
        mRectPaint.setColor(0xfff9f9f9);

        mSelectedPaint.setColor(0xff4d6fe3);
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xfff2f6ff);

        mTopRectPaint.setStyle(Paint.Style.STROKE);
        mTopRectPaint.setStrokeWidth(dipToPx(context, 1));
        mTopRectPaint.setColor(0xfff2f6ff);

        mSelectedPaintDown.setAntiAlias(true);
        mSelectedPaintDown.setStyle(Paint.Style.FILL);
        mSelectedPaintDown.setStrokeWidth(2);
        mSelectedPaintDown.setColor(0x2e21bf73);

        textTop = dipToPx(getContext(), 0);
        textLunarTop = dipToPx(getContext(), 0);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.LEFT);
        mPointPaint.setColor(0xff21bf73);

        mOtherPointPaint.setAntiAlias(true);
        mOtherPointPaint.setStyle(Paint.Style.FILL);
        mOtherPointPaint.setTextAlign(Paint.Align.LEFT);
        mOtherPointPaint.setColor(0xff4d6fe3);

        mToDoPaint.setAntiAlias(true);
        mToDoPaint.setStyle(Paint.Style.FILL);
        mToDoPaint.setTextAlign(Paint.Align.LEFT);
        mToDoPaint.setColor(0xff70ccab);

        mSummaryPaint.setAntiAlias(true);
        mSummaryPaint.setStyle(Paint.Style.FILL);
        mSummaryPaint.setTextAlign(Paint.Align.LEFT);
        mSummaryPaint.setColor(0xffffac14);

        mPointRadius = dipToPx(context, 2);

        mSchemeOtherTextPaint.setAntiAlias(true);
        mSchemeOtherTextPaint.setStyle(Paint.Style.FILL);
        mSchemeOtherTextPaint.setTextAlign(Paint.Align.LEFT);
        mSchemeOtherTextPaint.setColor(0xff333333);
        mSchemeOtherTextPaint.setTextSize(dipToPx(context, 10));

        mOffDayTextPaint.setAntiAlias(true);
        mOffDayTextPaint.setStyle(Paint.Style.FILL);
        mOffDayTextPaint.setTextAlign(Paint.Align.LEFT);
        mOffDayTextPaint.setColor(0xff51cb12);
        mOffDayTextPaint.setFakeBoldText(false);
        mOffDayTextPaint.setTextSize(dipToPx(context, 6));
        mSelectTextPaint.setFakeBoldText(true);
        mSchemeOtherTextPaint.setFakeBoldText(false);
        mSelectedLunarTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(true);
        mCurMonthLunarTextPaint.setFakeBoldText(false);
        mCurMonthTextPaint.setFakeBoldText(true);
        mOtherMonthLunarTextPaint.setFakeBoldText(false);

        mOtherMonthTextPaint.setColor(0xff333333);
        mSelectTextPaint.setTextAlign(Paint.Align.LEFT);
        mSchemeTextPaint.setTextAlign(Paint.Align.LEFT);
        mSelectedLunarTextPaint.setTextAlign(Paint.Align.LEFT);
        mOtherMonthTextPaint.setTextAlign(Paint.Align.LEFT);
        mSelectTextPaint.setTextAlign(Paint.Align.LEFT);
        mCurMonthLunarTextPaint.setTextAlign(Paint.Align.LEFT);
        mCurMonthTextPaint.setTextAlign(Paint.Align.LEFT);
        mOtherMonthLunarTextPaint.setTextAlign(Paint.Align.LEFT);
        lunarCx = dipToPx(context, 12);
        dp1 = dipToPx(context, 1);
        dp2 = dipToPx(context, 2);
        dp4 = dipToPx(context, 4);

        // Captured once, so onDrawSchemes compares event days against the moment this view was
        // built, not against midnight.
        todayCal = Calendar.getInstance();

        mTrianglePath = new Path();
        mTrianglePaint.setColor(0xff4d6fe3);
        mTrianglePaint.setFakeBoldText(true);
        mTrianglePaint.setAntiAlias(true);
        mTrianglePaint.setStyle(Paint.Style.FILL);
        mTrianglePaint.setTextAlign(Paint.Align.LEFT);
        mTrianglePaint.setTextSize(dipToPx(context, 10));
    }

    /**
     * Set for each cell by onDrawSchemes; true when the day's time is later than todayCal.
     */
    private boolean isFuture;

    /**
     * Left empty because the event bars are drawn from onDrawText through onDrawSchemes.
     */
    @Override
    public void onDrawScheme(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Posts the fractional part of the row index, which is the tap's position within its row.
        // Example: mY 150 with mItemHeight 120 gives 1.25 - 1 = 0.25. This relies on onTouchEvent
        // having stored mY before the click fires.
        LiveEventBus.get("fragment_calendar_month_click").post(mY / mItemHeight - (int) (mY / mItemHeight));
    }

    /**
     * The last touch Y in view coordinates, written by onTouchEvent.
     */
    private float mY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mY = event.getY();
        return super.onTouchEvent(event);
    }

    /**
     * 自定义绘制周边线
     *
     * @param canvas canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Draws six vertical separators at 1/7 to 6/7 of the width, so there are lines only
        // between the seven columns and not at the outer edges.
        super.onDraw(canvas);
        for (int i = 1; i < 7; i++) {
            mTopPath.reset();
            mTopPath.moveTo(getWidth() / 7f * i, 0);
            mTopPath.lineTo(getWidth() / 7f * i, getHeight());
            canvas.drawPath(mTopPath, mTopRectPaint);
        }
    }

    /**
     * 画标记
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否有标记
     * @param isSelected isSelected
     */
    @Override
    public void onDrawText(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // Days from neighbouring months get a filled background behind their text.
        if (!calendar.isCurrentMonth()) {
            canvas.drawRect(x, y, mItemWidth + x, mItemHeight + y, mRectPaint);
        }
        isLunarTextDrawn = false;
        // Shifts text toward the top of the cell. mItemHeight / 2 is integer division before the
        // 0.84 factor. Example: y 0 and height 120 give 0 - 60 * 0.84 = -50.4, which becomes -50.
        int padding = (int) (y - mItemHeight / 2 * 0.84f);
        // Left edge of the day number; a two-character holiday name on a two-digit day moves it so
        // the whole group is centred.
        int offdayX = x + mItemWidth / 9;
        // Places the lunar text at offdayX + 1.7 * lunarCx. Example: lunarCx 24px gives an offset
        // of 40.8, truncated to an int.
        int lunarX = (int) ((offdayX + lunarCx) + lunarCx * 0.7f);
        //是否月份范围内
        boolean isRnage = isInRange(calendar);

        //需求：春节处理为：正月
        String lunar = calendar.getLunar();
        // setLunar changes the calendar object itself, so the later getLunar calls return the
        // replaced text.
        if (lunar.equals("春节")) {
            calendar.setLunar("正月");

        }

        //标记分为是否是当天、是否有事件、是否休假、休假是否有节日
        //①当天①有无事件②有无休假③休假有无节日
        //②非当天①有无事件②有无休假
        if (calendar.isCurrentDay()) {
            // Zero corner radii make this a plain rectangle covering the top sixth of the cell,
            // the date strip above the event area.
            canvas.drawRoundRect(x, y, mItemWidth + x, y + (float) mItemHeight / 6, 0f, 0f, mSelectedPaint);
            if (EventCalendarUtil.instance.getHolidayMap().containsKey(calendar.toString())) {
                offDayJson = EventCalendarUtil.instance.getHolidayMap().get(calendar.toString());
                // Names of more than two characters take the space after the marker. On two-digit
                // days the day text, marker and name together are centred: offdayX = x + (cell
                // width - their total width) / 2.
                if (offDayJson.get("name").getAsString().length() > 2 && calendar.getDay() > 9)
                    //两位数日期且节日名超过两字时，整体居中
                    offdayX = Math.round((mItemWidth - (mCurMonthTextPaint.measureText("今") + mOffDayTextPaint.measureText("休") + mCurMonthLunarTextPaint.measureText(offDayJson.get("name").getAsString()))) / 2) + x;
                // White because it sits on the today strip. The other branches reset this shared
                // paint's colour before each draw.
                mOffDayTextPaint.setColor(0xFFFFFFFF);
                String content = offDayJson.get("isOffDay").getAsString().equals("T") ? "休" : "班";
                // The baseline is raised by half of the day text's height, so the marker sits as a
                // superscript after "今".
                canvas.drawText(content, offdayX + mSelectTextPaint.measureText("今"), mTextBaseLine + padding - (mSelectTextPaint.getFontMetrics().descent - mSelectTextPaint.getFontMetrics().ascent) / 2, mOffDayTextPaint);
                if (offDayJson.get("name").getAsString().length() > 2) {
                    canvas.drawText(offDayJson.get("name").getAsString(), offdayX + mSelectTextPaint.measureText("今") + mOffDayTextPaint.measureText("休"), mTextBaseLine + padding - textLunarTop, mSelectedLunarTextPaint);
                    isLunarTextDrawn = true;
                } else if (offDayJson.get("name").getAsString().length() == 2) {
                    // Two-character names go in the normal lunar slot at lunarX, and no recentring
                    // is done.
                    canvas.drawText(offDayJson.get("name").getAsString(), lunarX, mTextBaseLine + padding - textLunarTop, mSelectedLunarTextPaint);
                    isLunarTextDrawn = true;
                }

            }
            if (!isLunarTextDrawn) {
                //没有休假或者休假没有节假日，画农历
                canvas.drawText(calendar.getLunar(), lunarX, mTextBaseLine + padding - textLunarTop, mSelectedLunarTextPaint);
            }
            // Today shows "今" in place of its day number.
            canvas.drawText("今", offdayX, mTextBaseLine + padding - textTop, mSelectTextPaint);

        } else {
            if (hasScheme) {
                //非当天，有事件。从农历开始
                mSchemeTextPaint.setTextSize(dipToPx(getContext(), 11));

                if (EventCalendarUtil.instance.getHolidayMap().containsKey(calendar.toString())) {
                    offDayJson = EventCalendarUtil.instance.getHolidayMap().get(calendar.toString());

                    if (offDayJson.get("name").getAsString().length() > 2 && calendar.getDay() > 9)
                        offdayX = Math.round((mItemWidth - (mCurMonthTextPaint.measureText(String.valueOf(calendar.getDay())) + mOffDayTextPaint.measureText("休") + mCurMonthLunarTextPaint.measureText(offDayJson.get("name").getAsString()))) / 2f) + x;
                    // "isOffDay" equal to "T" marks a day off (休); any other value marks a working
                    // day (班), in a different colour.
                    if (offDayJson.get("isOffDay").getAsString().equals("T")) {
                        mOffDayTextPaint.setColor(0xff51cb12);
                        canvas.drawText("休", offdayX + mSelectTextPaint.measureText(String.valueOf(calendar.getDay())), mTextBaseLine + padding - (mSelectTextPaint.getFontMetrics().descent - mSelectTextPaint.getFontMetrics().ascent) / 2, mOffDayTextPaint);
                    } else {
                        mOffDayTextPaint.setColor(0xffee4a4a);
                        canvas.drawText("班", offdayX + mSelectTextPaint.measureText(String.valueOf(calendar.getDay())), mTextBaseLine + padding - (mSelectTextPaint.getFontMetrics().descent - mSelectTextPaint.getFontMetrics().ascent) / 2, mOffDayTextPaint);
                    }
                    // Holiday names use a dark colour, while plain lunar dates get a lighter one
                    // at the following check. The colour has to be set every time because the
                    // paint is shared across cells.
                    mCurMonthLunarTextPaint.setColor(0xff333333);
                    if (offDayJson.get("name").getAsString().length() > 2) {
                        canvas.drawText(offDayJson.get("name").getAsString(), offdayX + mSelectTextPaint.measureText(String.valueOf(calendar.getDay())) + mOffDayTextPaint.measureText("休"), mTextBaseLine + padding - textLunarTop, mCurMonthLunarTextPaint);
                        isLunarTextDrawn = true;
                    } else if (offDayJson.get("name").getAsString().length() == 2) {
                        canvas.drawText(offDayJson.get("name").getAsString(), lunarX, mTextBaseLine + padding - textLunarTop, mCurMonthLunarTextPaint);
                        isLunarTextDrawn = true;
                    }
                }

                if (!isLunarTextDrawn) {
                    //没有休假或者休假没有节假日，画农历
                    mCurMonthLunarTextPaint.setColor(0xff999999);
                    canvas.drawText(calendar.getLunar(), lunarX, mTextBaseLine + padding - textLunarTop, mCurMonthLunarTextPaint);
                }

                // Day numbers in the current month use the month paint; days from other months use
                // the other-month paint.
                canvas.drawText(String.valueOf(calendar.getDay()), offdayX, mTextBaseLine + padding, calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

            } else {
                //非当天，无事件。从农历开始
                if (EventCalendarUtil.instance.getHolidayMap().containsKey(calendar.toString())) {
                    offDayJson = EventCalendarUtil.instance.getHolidayMap().get(calendar.toString());
                    if (offDayJson.get("name").getAsString().length() > 2 && calendar.getDay() > 9)
                        offdayX = Math.round((mItemWidth - (mCurMonthTextPaint.measureText(String.valueOf(calendar.getDay())) + mOffDayTextPaint.measureText("休") + mCurMonthLunarTextPaint.measureText(offDayJson.get("name").getAsString()))) / 2f) + x;
                    if (offDayJson.get("isOffDay").getAsString().equals("T")) {
                        mOffDayTextPaint.setColor(0xff51cb12);
                        canvas.drawText("休", offdayX + mSelectTextPaint.measureText(String.valueOf(calendar.getDay())), mTextBaseLine + padding - (mSelectTextPaint.getFontMetrics().descent - mSelectTextPaint.getFontMetrics().ascent) / 2, mOffDayTextPaint);
                    } else {
                        mOffDayTextPaint.setColor(0xffee4a4a);
                        canvas.drawText("班", offdayX + mSelectTextPaint.measureText(String.valueOf(calendar.getDay())), mTextBaseLine + padding - (mSelectTextPaint.getFontMetrics().descent - mSelectTextPaint.getFontMetrics().ascent) / 2, mOffDayTextPaint);
                    }
                    // Both lunar paints are set because the paint used depends on whether the day
                    // is in the current month.
                    mCurMonthLunarTextPaint.setColor(0xff333333);
                    mOtherMonthLunarTextPaint.setColor(0xff333333);

                    if (offDayJson.get("name").getAsString().length() > 2) {
                        canvas.drawText(offDayJson.get("name").getAsString(), offdayX + mSelectTextPaint.measureText(String.valueOf(calendar.getDay())) + mOffDayTextPaint.measureText("休"), mTextBaseLine + padding - textLunarTop, calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
                        isLunarTextDrawn = true;
                    } else if (offDayJson.get("name").getAsString().length() == 2) {
                        canvas.drawText(offDayJson.get("name").getAsString(), lunarX, mTextBaseLine + padding - textLunarTop, calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
                        isLunarTextDrawn = true;
                    }
                }
                if (!isLunarTextDrawn) {
                    //没有休假或者休假没有节假日，画农历
                    mCurMonthLunarTextPaint.setColor(0xff999999);
                    mOtherMonthLunarTextPaint.setColor(0xff999999);
                    canvas.drawText(calendar.getLunar(), lunarX, mTextBaseLine + padding - textLunarTop, calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
                }
                // Unlike the scheme branch, a current-month day also needs isInRange to get the
                // normal paint.
                canvas.drawText(String.valueOf(calendar.getDay()), offdayX, mTextBaseLine + padding, calendar.isCurrentMonth() && isRnage ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
        }

        // Event bars are drawn after the text, so they are painted over the lower part of the
        // cell.
        if (calendar.hasScheme()) {
            onDrawSchemes(canvas, calendar, x, y);
        }

    }

    private Calendar todayCal;

    {
        Calendar today0Cal = Calendar.getInstance();
        today0Cal.set(Calendar.HOUR_OF_DAY, 0);
        today0Cal.set(Calendar.MINUTE, 0);
        today0Cal.set(Calendar.SECOND, 0);
        today0Cal.set(Calendar.MILLISECOND, 0);
    }

    private Path mTrianglePath;

    /**
     * Draws the day's events as stacked bars below the date strip, fading them when the day is not
     * in the future. It also records the cell when it is the stored selection.
     */
    public void onDrawSchemes(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y) {

        isFuture = calendar.getTimeInMillis() > todayCal.getTimeInMillis();
        // Full opacity for future days and half for the rest. Calling setColor later replaces this
        // alpha, so the alpha is applied again after each colour change.
        int alpha = isFuture ? 0xff : 0x80;
        mSchemeTextPaint.setTextSize(dipToPx(getContext(), 10));
        List<com.haibin.calendarview.Calendar.Scheme> dayEvents = calendar.getSchemes();
        if (dayEvents == null || dayEvents.size() == 0) return;
        //x为当前项坐标的左上点。一个项的宽高分别为：mItemWidth，mItemHeight
        int textX = x + dp4;
        //当日具体事件区域顶部
        int eventAreaTopY = y + mItemHeight / 6/*为日期区域*/;
        // Height of one bar: five sixths of the cell minus 3*dp4 + dp2, split four ways. Example:
        // height 120 at density 2 gives (100 - 28) / 4 = 18. Four bars plus three 2px gaps take
        // 78px.
        int singleEventAreaHeight = (int) (((float) mItemHeight / 6 * 5) - (3 * dp4 + dp2)) / 4;
        boolean showFull = calendar.equals(mSelectCal);
        //要画出具体事件的数量，超出部分显示为"+几"
        int eventsNum;
        int plusNum = 0;
        // At most four bars are drawn. Example: six events give four bars and "+2".
        if (dayEvents.size() < 5) {
            eventsNum = dayEvents.size();
        } else {
            eventsNum = 4;
            plusNum = dayEvents.size() - 4;
        }
        mSchemeBasicPaint.setAlpha(alpha);
        mSchemeOtherTextPaint.setAlpha(alpha);
        mSchemeTextPaint.setAlpha(alpha);
        mOffDayTextPaint.setAlpha(alpha);
        for (int i = 0; i < eventsNum; i++) {
            String name = dayEvents.get(i).getScheme();
            if (name != null) {
                // Names wider than the cell minus 10dp are cut to as many characters as breakText
                // reports will fit.
                if (mSchemeTextPaint.measureText(name) > mItemWidth - (10 * dp1)) {
                    // 返回名字可以显示的文字数量，然后根据文字数量来截取string绘制
                    int textNum = mSchemeTextPaint.breakText(name, 0, name.length(), true, mItemWidth - (10 * dp1), null);
                    name = name.substring(0, textNum);
                }
                mOtherPointPaint.setColor(dayEvents.get(i).getShcemeColor());
                mOtherPointPaint.setAlpha(alpha);
                // Events with this exact colour get the fixed light fill. Other events get their
                // own colour at low opacity, slightly stronger for future days.
                if (dayEvents.get(i).getShcemeColor() == 0xff4d6fe3) {
                    mSchemeBasicPaint.setColor(0xfff2f6ff);
                } else {
                    mSchemeBasicPaint.setColor(dayEvents.get(i).getShcemeColor());
                    if (isFuture) {
                        mSchemeBasicPaint.setAlpha(0x1c);
                    } else {
                        mSchemeBasicPaint.setAlpha(0x19);
                    }
                }

                // Y轴原点坐标加上（排在第几位 * 每个bar的高度）得到bar上边Y值
                float rectLeft = x;
                // Each later bar also moves down by dp1 * i, which leaves a 1dp gap between bars.
                float rectTop = eventAreaTopY + singleEventAreaHeight * i;
                float rectRight = mItemWidth + x;
                float rectBottom = eventAreaTopY + singleEventAreaHeight * (1 + i);
                canvas.drawRect(rectLeft, rectTop + (dp1 * i), rectRight, rectBottom + (dp1 * i), mSchemeBasicPaint);//底纹矩形框

                // A narrow strip in the event colour along the left edge of the bar.
                canvas.drawRect(x + dp1, rectTop + (dp1 * i), x + dp2 + (float) dp1 / 2, rectBottom + (dp1 * i), mOtherPointPaint);//底纹画点

                canvas.drawText(name, textX, rectBottom + (dp1 * i) - singleEventAreaHeight / 4, showFull ? mSchemeTextPaint : mSchemeOtherTextPaint);//底纹文字

                //画tag
                if (dayEvents.get(i).getOther().contains("§summary")) {
                    mSummaryPaint.setAlpha(alpha);
                    canvas.drawRect(x + mItemWidth - dp4, rectTop + (dp1 * i), mItemWidth + x, rectTop + (dp1 * i) + singleEventAreaHeight / 2 - dp1, mSummaryPaint);
                }
                if (dayEvents.get(i).getOther().contains("§todo")) {
                    mToDoPaint.setAlpha(alpha);
                    canvas.drawRect(x + mItemWidth - dp4, rectTop + (dp1 * i) + singleEventAreaHeight / 2 + dp1, mItemWidth + x, rectBottom + (dp1 * i), mToDoPaint);
                }
            }
        }
        // The "+n" text goes at 30% of the cell width plus 14dp, with a 10dp-wide downward
        // triangle just to its left near the bottom edge.
        if (plusNum > 0) {
            mTrianglePaint.setAlpha(alpha);
            String moreText = "+" + plusNum;
            canvas.drawText(moreText, x + (float) mItemWidth * 0.3f + 14 * dp1, mItemHeight + y - dp2, mTrianglePaint);

            //画一个倒三角形
            mTrianglePath.reset();
            mTrianglePath.moveTo(x + (float) mItemWidth * 0.3f, mItemHeight + y - 8 * dp1);
            mTrianglePath.lineTo(x + (float) mItemWidth * 0.3f + 5 * dp1, mItemHeight + y  - 3 * dp1);
            mTrianglePath.lineTo(x + (float) mItemWidth * 0.3f + 10 * dp1, mItemHeight + y - 8 * dp1);
            mTrianglePath.close();
            canvas.drawPath(mTrianglePath, mTrianglePaint);
        }
        // Keeps the canvas, calendar and origin of the cell that matched mSelectCal.
        if (showFull) {
            //记录被选中项
            lastSelectCanvas = canvas;
            lastSelectCal = calendar;
            lastSelectX = x;
            lastSelectY = y;
        }
    }

    /**
     * Draws nothing for the selected state, because selection is shown through the event-name
     * paint in onDrawSchemes.
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, com.haibin.calendarview.Calendar calendar, int x, int y, boolean hasScheme) {
        return true;
    }

    private com.haibin.calendarview.Calendar lastSelectCal;
    private Canvas lastSelectCanvas;
    private int lastSelectX, lastSelectY;
    private com.haibin.calendarview.Calendar mSelectCal;

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 2dp at density 2.75
     * gives 5.5 + 0.5 = 6.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
