/*
 * Stand-in for the haibin CalendarView library's CalendarView (com.haibin.calendarview, not served
 * on Maven Central), as the app's copy of it is used: a week bar above a month of real dates (or,
 * in week mode, one week), with scheme marks from the scheme maps, month and week paging by swipe
 * or call, and the selection reported to its listeners. The layout may name the month view, week
 * view and week bar classes (month_view, week_view, week_bar_view), calendar_show_mode
 * (only_week_view) and calendar_height.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paging rebuilds the day lists in place at once, with no sliding pages or animation, unlike the
 * library, whose month and week views are swipeable pagers.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarInterceptListener {
        /** Returns true when the day may not be selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }

    /**
     * The selectable years are fixed here, unlike the library, where the min_year and max_year
     * attributes or setRange set the range.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;

    private final LinearLayout column;
    private WeekBar weekBar;
    private MonthView monthView;
    private WeekView weekView;
    private boolean weekMode;
    private int weekStart = java.util.Calendar.SUNDAY;
    private boolean singleMode;
    private int itemHeight;

    private final Map<String, Calendar> schemeMap = new HashMap<>();
    private Calendar selected;
    private int shownYear, shownMonth;
    private Calendar weekAnchor;

    private OnCalendarSelectListener selectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnMonthChangeListener monthChangeListener;
    private OnWeekChangeListener weekChangeListener;

    private float downX, downY;
    private boolean swiping;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (56 * density);
        String monthClass = null, weekClass = null, barClass = null;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if (name == null || value == null) continue;
                switch (name) {
                    case "month_view": monthClass = value; break;
                    case "week_view": weekClass = value; break;
                    case "week_bar_view": barClass = value; break;
                    case "calendar_show_mode": weekMode = value.contains("week") || "2".equals(value); break;
                    case "calendar_height": itemHeight = parseDimension(value, itemHeight); break;
                    default: break;
                }
            }
        }
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        weekBar = create(barClass, WeekBar.class, context);
        if (weekBar == null) weekBar = new WeekBar(context);
        if (weekBar.getChildCount() == 0) weekBar.fillDefault();
        column.addView(weekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * density)));
        monthView = create(monthClass, MonthView.class, context);
        if (monthView == null) monthView = new DefaultMonthView(context);
        weekView = create(weekClass, WeekView.class, context);
        if (weekView == null) weekView = new DefaultWeekView(context);
        monthView.setup(this, itemHeight);
        weekView.setup(this, itemHeight);
        column.addView(monthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(weekView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        Calendar today = today();
        selected = copyOf(today);
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        weekAnchor = copyOf(today);
        weekBar.onWeekStartChange(weekStart);
        applyMode();
        refresh();
    }

    private int parseDimension(String value, int fallback) {
        try {
            float density = getResources().getDisplayMetrics().density;
            String v = value.replace("dip", "").replace("dp", "").replace("px", "");
            float f = Float.parseFloat(v);
            return value.endsWith("px") ? (int) f : (int) (f * density);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(String className, Class<T> type, Context context) {
        if (className == null) return null;
        try {
            Class<?> c = Class.forName(className);
            if (!type.isAssignableFrom(c)) return null;
            return (T) c.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!weekMode && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int available = MeasureSpec.getSize(heightMeasureSpec) - weekBar.getLayoutParams().height;
            int lines = monthView.getLineCount();
            if (available > 0 && lines > 0 && available / lines > 0) {
                monthView.setup(this, available / lines);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // ---- state -------------------------------------------------------------------------------

    static Calendar today() {
        return Calendar.of(java.util.Calendar.getInstance());
    }

    private static Calendar copyOf(Calendar c) {
        Calendar day = new Calendar();
        day.setYear(c.getYear());
        day.setMonth(c.getMonth());
        day.setDay(c.getDay());
        return day;
    }

    boolean isInRange(Calendar calendar) {
        return calendar != null && calendar.getYear() >= MIN_YEAR && calendar.getYear() <= MAX_YEAR;
    }

    /** The first day of the week that holds the given day. */
    private java.util.Calendar weekStartOf(Calendar day) {
        java.util.Calendar c = day.toJava();
        int offset = (c.get(java.util.Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
        c.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        return c;
    }

    private Calendar decorate(java.util.Calendar c, Calendar today, int month, List<Calendar> todayWeek) {
        Calendar day = Calendar.of(c);
        day.setCurrentMonth(month == 0 || day.getMonth() == month);
        day.setCurrentDay(day.sameDay(today));
        day.setCurrentWeek(todayWeek.contains(day));
        Calendar marked = schemeMap.get(day.toString());
        if (marked != null) {
            day.setSchemes(marked.getSchemes());
        }
        return day;
    }

    private List<Calendar> daysOfWeek(Calendar anchor, int month) {
        Calendar today = today();
        List<Calendar> todayWeek = new ArrayList<>();
        java.util.Calendar t = weekStartOf(today);
        for (int i = 0; i < 7; i++) {
            todayWeek.add(Calendar.of(t));
            t.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        List<Calendar> days = new ArrayList<>();
        java.util.Calendar c = weekStartOf(anchor);
        for (int i = 0; i < 7; i++) {
            days.add(decorate(c, today, month, todayWeek));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private List<Calendar> daysOfMonth(int year, int month) {
        Calendar first = new Calendar();
        first.setYear(year);
        first.setMonth(month);
        first.setDay(1);
        java.util.Calendar end = first.toJava();
        int length = end.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        List<Calendar> days = new ArrayList<>();
        Calendar anchor = first;
        while (true) {
            List<Calendar> week = daysOfWeek(anchor, month);
            days.addAll(week);
            java.util.Calendar next = anchor.toJava();
            next.add(java.util.Calendar.DAY_OF_MONTH, 7);
            Calendar nextDay = Calendar.of(next);
            boolean lastDayShown = false;
            for (Calendar d : week) {
                if (d.getMonth() == month && d.getDay() == length) lastDayShown = true;
            }
            if (lastDayShown) break;
            anchor = nextDay;
        }
        return days;
    }

    private void refresh() {
        monthView.setItems(daysOfMonth(shownYear, shownMonth));
        weekView.setItems(daysOfWeek(weekAnchor, 0));
    }

    private void applyMode() {
        monthView.setVisibility(weekMode ? View.GONE : View.VISIBLE);
        weekView.setVisibility(weekMode ? View.VISIBLE : View.GONE);
    }

    /** Shows one week (true) or the whole month (false); used by CalendarLayout. */
    void setWeekMode(boolean week) {
        if (weekMode == week) return;
        weekMode = week;
        weekAnchor = copyOf(selected);
        applyMode();
        refresh();
        requestLayout();
    }

    boolean isWeekMode() {
        return weekMode;
    }

    /** Moves what is shown so that it holds the day, and tells the listeners what changed. */
    private void show(Calendar day) {
        boolean monthChanged = day.getYear() != shownYear || day.getMonth() != shownMonth;
        List<Calendar> oldWeek = daysOfWeek(weekAnchor, 0);
        shownYear = day.getYear();
        shownMonth = day.getMonth();
        weekAnchor = copyOf(day);
        refresh();
        boolean weekChanged = !oldWeek.get(0).sameDay(daysOfWeek(weekAnchor, 0).get(0));
        if (monthChanged && monthChangeListener != null) {
            monthChangeListener.onMonthChange(shownYear, shownMonth);
        }
        if (weekChanged && weekChangeListener != null) {
            weekChangeListener.onWeekChange(daysOfWeek(weekAnchor, 0));
        }
    }

    private Calendar withSchemes(Calendar day) {
        Calendar full = copyOf(day);
        Calendar today = today();
        full.setCurrentDay(full.sameDay(today));
        full.setCurrentMonth(full.getMonth() == shownMonth && full.getYear() == shownYear);
        java.util.Calendar t = weekStartOf(today);
        List<Calendar> todayWeek = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            todayWeek.add(Calendar.of(t));
            t.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        full.setCurrentWeek(todayWeek.contains(full));
        Calendar marked = schemeMap.get(full.toString());
        if (marked != null) full.setSchemes(marked.getSchemes());
        return full;
    }

    private void select(Calendar day, boolean isClick) {
        if (!isInRange(day)) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day);
            return;
        }
        selected = copyOf(day);
        show(day);
        Calendar reported = withSchemes(day);
        selected = reported;
        weekBar.onDateSelected(reported, weekStart, isClick);
        if (selectListener != null) selectListener.onCalendarSelect(reported, isClick);
        invalidateViews();
    }

    void onDayClicked(Calendar day) {
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        select(day, true);
    }

    private void invalidateViews() {
        monthView.invalidate();
        weekView.invalidate();
    }

    /** Pages one month (or week, in week mode) forwards or back. */
    private void page(int step) {
        java.util.Calendar c;
        if (weekMode) {
            c = weekAnchor.toJava();
            c.add(java.util.Calendar.DAY_OF_MONTH, 7 * step);
        } else {
            c = java.util.Calendar.getInstance();
            c.clear();
            c.set(shownYear, shownMonth - 1, 1);
            c.add(java.util.Calendar.MONTH, step);
        }
        Calendar target = Calendar.of(c);
        if (!isInRange(target)) return;
        if (singleMode) {
            show(target);
            invalidateViews();
        } else {
            if (!weekMode) {
                Calendar today = today();
                if (today.getYear() == target.getYear() && today.getMonth() == target.getMonth()) {
                    target = today;
                }
            }
            select(target, false);
        }
    }

    // ---- touch: a horizontal swipe pages ------------------------------------------------------

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return true;
        }
        // The page turns only when the finger lifts, and the days do not follow the finger during
        // the drag as the library's pager does.
        if (action == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (swiping || Math.abs(dx) > slop) {
                if (dx < 0) page(1);
                else if (dx > 0) page(-1);
            }
            swiping = false;
            return true;
        }
        return true;
    }

    // ---- API used by the app -----------------------------------------------------------------

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Today's day of the month. */
    public int getCurDay() {
        return today().getDay();
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    /** The seven days of the week being shown. */
    public List<Calendar> getCurrentWeekCalendars() {
        return daysOfWeek(weekAnchor, 0);
    }

    public void setSchemeDate(Map<String, Calendar> map) {
        schemeMap.clear();
        if (map != null) schemeMap.putAll(map);
        refresh();
        if (selected != null) selected = withSchemes(selected);
    }

    public void addSchemeDate(Map<String, Calendar> map) {
        if (map != null) schemeMap.putAll(map);
        refresh();
        if (selected != null) selected = withSchemes(selected);
    }

    public void clearSchemeDate() {
        schemeMap.clear();
        refresh();
        if (selected != null) selected = withSchemes(selected);
    }

    public void removeSchemeDate(Calendar calendar) {
        if (calendar == null) return;
        schemeMap.remove(calendar.toString());
        refresh();
        if (selected != null) selected = withSchemes(selected);
    }

    public void scrollToCalendar(int year, int month, int day) {
        scrollToCalendar(year, month, day, false);
    }

    /**
     * smoothScroll is ignored and the jump is always instant, unlike the library, which animates
     * the pager when it is true.
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        Calendar target = new Calendar();
        target.setYear(year);
        target.setMonth(month);
        target.setDay(day);
        if (interceptListener != null && interceptListener.onCalendarIntercept(target)) {
            interceptListener.onCalendarInterceptClick(target, false);
            return;
        }
        select(target, false);
    }

    public void scrollToCurrent() {
        scrollToCurrent(false);
    }

    public void scrollToCurrent(boolean smoothScroll) {
        Calendar today = today();
        scrollToCalendar(today.getYear(), today.getMonth(), today.getDay(), smoothScroll);
    }

    /**
     * smoothScroll is ignored and the page changes at once, unlike the library, which can animate
     * it.
     */
    public void scrollToNext(boolean smoothScroll) {
        page(1);
    }

    /**
     * smoothScroll is ignored here too, so the previous page shows without animation.
     */
    public void scrollToPre(boolean smoothScroll) {
        page(-1);
    }

    /** Paging no longer selects a day; only taps and scrollTo* calls do. */
    public void setSelectSingleMode() {
        singleMode = true;
    }

    public void setWeekStarWithSun() {
        setWeekStart(java.util.Calendar.SUNDAY);
    }

    public void setWeekStarWithMon() {
        setWeekStart(java.util.Calendar.MONDAY);
    }

    private void setWeekStart(int start) {
        if (weekStart == start) return;
        weekStart = start;
        weekBar.onWeekStartChange(start);
        refresh();
        requestLayout();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        weekChangeListener = listener;
    }

}
