/*
 * A bottom popup for picking an event's date or time: one layout shows a month calendar, the other
 * an hour grid and a minute row, and updateDisplay switches between them by the view model's
 * isVisible flag. Values are read from and written back to the CreateEventViewModel through
 * getVm(). show() scrolls the calendar to a stored date and clears the pending selection before
 * the base class displays the popup, and the calendar select listener records each picked day in
 * selectedYear, selectedMonth and selectedDay. The confirm button turns dateText and timeString
 * into millis and display strings on the view model, then dismisses and runs callback.
 */
package com.syrodex.innovation.connect.popup;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.loader.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.DateUtils;
import com.syrodex.innovation.connect.view.event.CreateEventViewModel;


import java.util.Calendar;
import java.util.List;

import kotlin.text.StringsKt;


import kotlin.Lazy;
import kotlin.Unit;

/**
 * Lint's SetTextI18n check is suppressed because labels here are filled from concatenated strings.
 */
@SuppressLint("SetTextI18n")
public final class EventTimePopupView extends BaseBottomPopupView {
    /**
     * Lazily supplies the CreateEventViewModel; getVm() resolves it on every call, so all reads
     * and writes in this class reach the same instance.
     */
    public Lazy vm$delegate;
    public TextView timeLabel;
    public RecyclerView hoursRecycler;
    public RecyclerView minutesRecycler;
    public TextView switchText;

    public CalendarView calendarView;
    /**
     * Date shown on the label, built as year, marker, month, marker, day, marker and weekday; the
     * confirm handler slices it by character position, so that layout must be kept.
     */
    public String dateText;
    /**
     * Hour and minute joined by a colon, rebuilt from the view model in onCreate and whenever
     * updateDisplay shows the pickers.
     */
    public String timeString;
    /**
     * Zero means no day was picked since the last show(); the confirm handler copies the three
     * selected fields into the view model only when this is positive.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;
    // true while show() scrolls the calendar, so that the resulting selection does not switch the view
    public boolean showPending;
    public Lazy hoursList$delegate;
    public Lazy minutesList$delegate;
    /**
     * Single Calendar reused by computeMillis, which overwrites it on each call.
     */
    public Lazy selectCal$delegate;
    public Lazy hoursAdapter$delegate;
    public Lazy minutesAdapter$delegate;

    /**
     * Run after the confirm handler dismisses the popup; it must be set before confirm is tapped.
     */
    public Function0<Unit> callback;
    /**
     * Returned by getContext1 for the layout managers and used to build the 24-hour warning
     * dialog.
     */
    public Context context;

    protected EventTimePopupView() {
        super(null);
    }

    /**
     * Colours each hour cell by comparison with the view model's selected hour and hides the
     * divider at row ends.
     */
    public final class HoursAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {
        @Override
        public void convert(BaseViewHolder holder, String item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            holder.setText(R.id.text, item);
            // Prefix match: an item is highlighted when its text begins with the selected hour
            // string, and every other item gets the plain colours so a recycled holder loses an
            // old highlight.
            if (StringsKt.startsWith(item, EventTimePopupView.this.getVm().getSelectHour(), false)) {
                holder.setBackgroundColor(R.id.text, -11702301).setTextColor(R.id.text, -1);
            } else {
                holder.setBackgroundColor(R.id.text, 16777215).setTextColor(R.id.text, -11439995);
            }
            // With the six-column grid set in onCreate, positions 5, 11, 17 and 23 are the last
            // cells of the first four rows, so their divider is hidden; position 6, for example,
            // starts the second row and keeps it.
            switch (holder.getAbsoluteAdapterPosition()) {
                case 5:
                case 11:
                case 17:
                case 23:
                    holder.setGone(R.id.line, true);
                    break;
                default:
                    holder.setGone(R.id.line, false);
                    break;
            }
        }

        protected HoursAdapter() {
            super(0, null);
        }
    }

    public final class MinutesAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {
        @Override
        public void convert(BaseViewHolder holder, String item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            holder.setText(R.id.text, item);
            // Besides an exact match, items "0" and "5" also count as selected when the view model
            // holds the padded forms "00" and "05", so a list using unpadded entries still
            // highlights them.
            if (Intrinsics.areEqual(item, EventTimePopupView.this.getVm().getSelectMinute()) || ((Intrinsics.areEqual(item, "0") && Intrinsics.areEqual(EventTimePopupView.this.getVm().getSelectMinute(), "00")) || (Intrinsics.areEqual(item, "5") && Intrinsics.areEqual(EventTimePopupView.this.getVm().getSelectMinute(), "05")))) {
                holder.setBackgroundColor(R.id.text, -11702301).setTextColor(R.id.text, -1);
            } else {
                // Unselected cells get one text colour for 15, 30 and 45 and another for every
                // other minute; both reset the background, clearing an earlier highlight on a
                // recycled holder.
                switch (item) {
                    case "15":
                    case "30":
                    case "45":
                        holder.setTextColor(R.id.text, -11439995).setBackgroundColor(R.id.text, 16777215);
                        break;
                    default:
                        holder.setTextColor(R.id.text, -6772552).setBackgroundColor(R.id.text, 16777215);
                        break;
                }
            }
        }

        protected MinutesAdapter() {
            super(0, null);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        timeLabel = (TextView) findViewById(R.id.time);
        // Seeded here so the confirm handler has a time even before updateDisplay rebuilds it.
        timeString = getVm().getSelectHour() + ":" + getVm().getSelectMinute();
        RecyclerView r3 = (RecyclerView) findViewById(R.id.hour_recycler);
        // Six spans per row; HoursAdapter's divider rule depends on this count.
        r3.setLayoutManager(new GridLayoutManager(getContext1(), 6));
        r3.setAdapter(getHoursAdapter());
        hoursRecycler = r3;
        RecyclerView r6 = (RecyclerView) findViewById(R.id.minute_recycler);
        r6.setLayoutManager(new LinearLayoutManager(getContext1(), LinearLayoutManager.HORIZONTAL, false));
        r6.setAdapter(getMinutesAdapter());
        minutesRecycler = r6;

        switchText = (TextView) findViewById(R.id.switch_text);
        TextView textView = switchText;
        if (textView != null) {
            textView.setOnClickListener(view -> {
                // The switch only toggles when the repeat rule text equals "F"; otherwise taps are
                // ignored. It sets showAll to the negation of isVisible(), then redraws.
                if (Intrinsics.areEqual(getVm().getRepeatRuleText(), "F")) {
                    getVm().setShowAll(!getVm().isVisible());
                    updateDisplay();
                }
            });
        }
        ((TextView) findViewById(R.id.confirm_button)).setOnClickListener(view -> {
            // When isVisible2() is true, the picked date and time are shifted by the gap between
            // start time and opt time before being stored; otherwise they are stored as picked.
            if (getVm().isVisible2()) {
                // The first ten characters are the date part when the year has four digits and
                // month and day two each; the marker replacements then turn that part into
                // hyphen-separated text for the yyyy-MM-dd pattern.
                String textPart2 = dateText.substring(0, 10);
                Intrinsics.checkNotNullExpressionValue(textPart2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String dateString2 = StringsKt.replace(StringsKt.replace(StringsKt.replace(textPart2, "\u5E74", "-", false), "\u6708", "-", false), "\u65E5", "-", false) + "  " + timeString;
                // Offset taken from the view model: with a start time two hours after the opt
                // time, phase is 7,200,000 ms.
                long phase = getVm().getStartTime() - getVm().getOptTime();
                // Adding phase moves the picked moment by that offset, e.g. a picked 09:30 with
                // the two-hour phase gives 11:30, and the display strings below come from this
                // shifted calendar.
                long newMillis = DateUtils.string2Millis(dateString2, "yyyy-MM-dd HH:mm") + phase;
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(newMillis);
                // When dateText starts with the year value from getThisYear(), the year and its
                // marker are dropped from the stored text.
                if (StringsKt.startsWith(dateText, String.valueOf(getVm().getThisYear().get(1)), false)) {
                    CreateEventViewModel createEventViewModel = getVm();
                    String textDrop4 = dateText;
                    // Index 5 skips a four-digit year plus its one-character marker.
                    String textPart4 = textDrop4.substring(5, textDrop4.length());
                    Intrinsics.checkNotNullExpressionValue(textPart4, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    createEventViewModel.setTitle3(textPart4);
                    CreateEventViewModel createEventViewModel2 = getVm();
                    // Calendar fields 2, 5 and 7 are MONTH, DAY_OF_MONTH and DAY_OF_WEEK; MONTH
                    // counts from 0, hence the +1.
                    createEventViewModel2.setLocation(FunctionExtKt.padZero(cal.get(2) + 1) + "\u6708" + FunctionExtKt.padZero(cal.get(5)) + "\u65E5 \u5468" + FunctionExtKt.toChineseWeekday(cal.get(7)));
                } else {
                    getVm().setTitle3(dateText);
                    CreateEventViewModel createEventViewModel3 = getVm();
                    createEventViewModel3.setLocation(cal.get(1) + "\u5E74" + FunctionExtKt.padZero(cal.get(2) + 1) + "\u6708" + FunctionExtKt.padZero(cal.get(5)) + "\u65E5 \u5468" + FunctionExtKt.toChineseWeekday(cal.get(7)));
                }
                getVm().setTitle2(timeString);
                CreateEventViewModel createEventViewModel4 = getVm();
                // Fields 11 and 12 are HOUR_OF_DAY and MINUTE of the shifted time, while title2
                // keeps the unshifted timeString.
                createEventViewModel4.setDescription3(FunctionExtKt.padZero(cal.get(11)) + ":" + FunctionExtKt.padZero(cal.get(12)));

                // Only a day picked since show() updates these: the raw selection goes to year,
                // month and duration, and the shifted calendar's year, 1-based month and day go to
                // the other three setters.
                if (selectedYear > 0) {
                    getVm().setYear(selectedYear);
                    getVm().setMonth(selectedMonth);
                    getVm().setDuration(selectedDay);
                    getVm().setEndYear(cal.get(1));
                    getVm().setStartHour(cal.get(2) + 1);
                    getVm().setEndHour2(cal.get(5));
                }
                getVm().setLastSyncMillis(cal.getTimeInMillis());
                // Subtracting phase again stores the unshifted picked moment, while lastSyncMillis
                // holds the shifted one.
                getVm().setStartMillis2(cal.getTimeInMillis() - phase);
            } else {

                // Without the shift, the date part and timeString are parsed the same way and
                // stored directly.
                String dateString2 = dateText.substring(0, 10);
                Intrinsics.checkNotNullExpressionValue(dateString2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String dateText2 = StringsKt.replace(StringsKt.replace(StringsKt.replace(dateString2, "\u5E74", "-", false), "\u6708", "-", false), "\u65E5", "-", false) + "  " + timeString;
                // Stored before the check below, so it is already written even when the warning
                // dialog stops the confirm.
                getVm().setLastSyncMillis(DateUtils.string2Millis(dateText2, "yyyy-MM-dd HH:mm"));
                // 86400000 ms is 24 hours; unless the repeat type is "1", a gap of more than a day
                // between start and opt time shows a confirm dialog whose two actions do nothing.
                if (!Intrinsics.areEqual(getVm().getRepeatType(), "1") && getVm().getStartTime() - getVm().getOptTime() > 86400000L) {
                    new XPopup.Builder(context)
                            .asConfirm("\u4ec5\u652f\u6301" +
                                    "24\u5c0f\u65f6\u5185" +
                                    "\u7684" +
                                    "\u4e8b\u4ef6" +
                                    "\u91cd\u590d", "", "\u53d6\u6d88", "\u786e\u5b9a", () -> {
                            }, () -> {
                            }, false, 2131493121).show();
                    // Returning here leaves the popup open and skips dismiss and callback.
                    return;
                }
                // Same current-year trimming as the shifted branch, applied to location here.
                if (StringsKt.startsWith(dateText, String.valueOf(getVm().getThisYear().get(1)), false)) {
                    CreateEventViewModel createEventViewModel5 = getVm();
                    String textDrop = dateText;
                    String substring = textDrop.substring(5, textDrop.length());
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    createEventViewModel5.setLocation(substring);
                } else {
                    getVm().setLocation(dateText);
                }
                getVm().setDescription3(timeString);
                // Without a new day picked since show(), the stored date fields are left as they
                // were.
                if (selectedYear > 0) {
                    getVm().setEndYear(selectedYear);
                    getVm().setStartHour(selectedMonth);
                    getVm().setEndHour2(selectedDay);
                }
            }
            // The popup is dismissed before callback runs, so the callback sees the view model
            // already updated.
            dismiss();
            callback.invoke();
        });
        calendarView = (CalendarView) findViewById(R.id.calendar_view);
        CalendarView cv = calendarView;
        if (cv != null) {
            // Scrolled before the select listener is attached, so this initial move is read from
            // getSelectedCalendar below rather than through the listener.
            cv.scrollToCurrent();
        }
        CalendarView cv2 = calendarView;
        if (cv2 != null) {
            cv2.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
                @Override
                public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendarDay) {
                    // Returning true blocks a day: when isVisible2() is false, a day whose date
                    // combined with the selected hour and minute falls before the opt time cannot
                    // be chosen; a null day is treated as millis 0.
                    return !getVm().isVisible2() && computeMillis(calendarDay == null ? 0L : calendarDay.getTimeInMillis()) < getVm().getOptTime();
                }

                @Override
                public void onCalendarInterceptClick(com.haibin.calendarview.Calendar p1, boolean justNow) {
                }
            });
        }
        CalendarView cv3 = calendarView;
        if (cv3 != null) {
            // Builds the first dateText from the calendar's current selection, in the same format
            // the select listener uses.
            com.haibin.calendarview.Calendar selected = cv3.getSelectedCalendar();
            if (selected != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(selected.getYear());
                sb.append("\u5E74");
                sb.append(FunctionExtKt.padZero(selected.getMonth()));
                sb.append("\u6708");
                sb.append(FunctionExtKt.padZero(selected.getDay()));
                sb.append("\u65E5 \u5468");
                // getWeek() gets one added before going to the same weekday helper that the
                // confirm handler feeds with Calendar.DAY_OF_WEEK.
                sb.append(FunctionExtKt.toChineseWeekday(selected.getWeek() + 1));
                dateText = sb.toString();
                TextView textView2 = timeLabel;
                if (textView2 != null) {
                    textView2.setText(dateText);
                }
            }
        }
        updateDisplay();
        CalendarView cv4 = calendarView;
        if (cv4 != null) {
            cv4.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                @Override
                public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendarDay) {
                }

                @Override
                public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                    if (calendar != null) {
                        EventTimePopupView.this.dateText = calendar.getYear() + "\u5E74" + FunctionExtKt.padZero(calendar.getMonth()) + "\u6708" + FunctionExtKt.padZero(calendar.getDay()) + "\u65E5 \u5468" + FunctionExtKt.toChineseWeekday(calendar.getWeek() + 1);
                        TextView textView2 = EventTimePopupView.this.timeLabel;
                        if (textView2 != null) {
                            textView2.setText(EventTimePopupView.this.dateText);
                        }
                        // These fields feed the confirm handler's date updates; show() zeroes them
                        // after its own scroll, so only later picks survive.
                        EventTimePopupView.this.selectedYear = calendar.getYear();
                        EventTimePopupView.this.selectedMonth = calendar.getMonth();
                        EventTimePopupView.this.selectedDay = calendar.getDay();
                        if (!EventTimePopupView.this.showPending) {
                            EventTimePopupView.this.getVm().setShowAll(false);
                            EventTimePopupView.this.updateDisplay();
                        }
                        EventTimePopupView.this.showPending = false;
                    }
                }
            });
        }
        // With a saved date (getYear2() above zero), scroll to it using the same isVisible2()
        // choice of fields as show().
        if (getVm().getYear2() > 0) {
            if (getVm().isVisible2()) {
                CalendarView cv5 = calendarView;
                if (cv5 != null) {
                    cv5.scrollToCalendar(getVm().getYear2(), getVm().getMonth2(), getVm().getDay2());
                }
            } else {
                CalendarView cv6 = calendarView;
                if (cv6 != null) {
                    cv6.scrollToCalendar(getVm().getYear(), getVm().getMonth(), getVm().getDay());
                }
            }
        }
        // On the first showing show() had no calendar to scroll yet, so no selection cleared the
        // flag it set; without a saved date nothing did here either.
        showPending = false;
    }


    @Override
    public int getImplLayoutId() {
        return 2131493189;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    private CreateEventViewModel getVm() {
        return (CreateEventViewModel) vm$delegate.getValue();
    }

    @Override
    public BasePopupView show() {
        showPending = true;
        // isVisible2() picks which stored date the calendar scrolls to: the year2/month2/day2 set
        // or the year/month/day set.
        if (getVm().isVisible2()) {
            CalendarView cv = calendarView;
            if (cv != null) {
                cv.scrollToCalendar(getVm().getYear2(), getVm().getMonth2(), getVm().getDay2());
            }
        } else {
            CalendarView cv2 = calendarView;
            if (cv2 != null) {
                cv2.scrollToCalendar(getVm().getYear(), getVm().getMonth(), getVm().getDay());
            }
        }
        // Redraws the layout and both lists so highlights match the view model's current hour and
        // minute.
        updateDisplay();
        getHoursAdapter().notifyDataSetChanged();
        getMinutesAdapter().notifyDataSetChanged();
        // Cleared after the scroll, so a selection fired by it is discarded and the confirm
        // handler leaves the date fields alone unless the user picks a day.
        selectedYear = 0;
        selectedMonth = 0;
        selectedDay = 0;
        BasePopupView r2 = super.show();
        Intrinsics.checkNotNullExpressionValue(r2, "super.show()");
        return r2;
    }

    // Shows either the calendar or the hour and minute pickers
    public final void updateDisplay() {
        // isVisible() true shows the calendar with dateText on the label; false shows both pickers
        // with the time, and the switch label gets a different fixed text in each case.
        if (getVm().isVisible()) {
            RecyclerView minutes = minutesRecycler;
            if (minutes != null) {
                minutes.setVisibility(View.GONE);
            }
            RecyclerView hours = hoursRecycler;
            if (hours != null) {
                hours.setVisibility(View.GONE);
            }
            CalendarView calendar = calendarView;
            if (calendar != null) {
                calendar.setVisibility(View.VISIBLE);
            }
            TextView switchLabel = switchText;
            if (switchLabel != null) {
                switchLabel.setText("\u65f6\u95f4");
            }
            TextView label = timeLabel;
            if (label != null) {
                label.setText(dateText);
            }
        } else {
            RecyclerView minutes = minutesRecycler;
            if (minutes != null) {
                minutes.setVisibility(View.VISIBLE);
            }
            RecyclerView hours = hoursRecycler;
            if (hours != null) {
                hours.setVisibility(View.VISIBLE);
            }
            CalendarView calendar = calendarView;
            if (calendar != null) {
                calendar.setVisibility(View.GONE);
            }
            TextView switchLabel = switchText;
            if (switchLabel != null) {
                switchLabel.setText("\u65e5\u671f");
            }
            // Refreshed here so the confirm handler uses the latest hour and minute.
            String time = timeString = getVm().getSelectHour() + ":" + getVm().getSelectMinute();
            TextView label = timeLabel;
            if (label != null) {
                label.setText(time);
            }
        }
    }

    private final HoursAdapter getHoursAdapter() {
        return (HoursAdapter) this.hoursAdapter$delegate.getValue();
    }

    private final MinutesAdapter getMinutesAdapter() {
        return (MinutesAdapter) this.minutesAdapter$delegate.getValue();
    }

    // Day of the given millis with the selected hour and minute
    private final long computeMillis(final long millis) {
        // The shared selectCal takes the given day; seconds and milliseconds stay as in the input.
        this.getSelectCal().setTimeInMillis(millis);
        // Fields 11 and 12 are HOUR_OF_DAY and MINUTE; one leading zero is stripped before
        // parsing, so "08" becomes 8 and "00" becomes "0", which parses as 0.
        this.getSelectCal().set(11, Integer.parseInt(StringsKt.startsWith(getVm().getSelectHour(), "0", false) ? StringsKt.replaceFirst(getVm().getSelectHour(), "0", "", false) : getVm().getSelectHour()));
        this.getSelectCal().set(12, Integer.parseInt(StringsKt.startsWith(getVm().getSelectMinute(), "0", false) ? StringsKt.replaceFirst(getVm().getSelectMinute(), "0", "", false) : getVm().getSelectMinute()));
        return this.getSelectCal().getTimeInMillis();
    }

    private final List<String> getHoursList() {
        return (List) this.hoursList$delegate.getValue();
    }

    private final List<String> getMinutesList() {
        return (List) this.minutesList$delegate.getValue();
    }

    private final Calendar getSelectCal() {
        return (Calendar) this.selectCal$delegate.getValue();
    }

    public final Function0<Unit> getCallback() {
        return callback;
    }

    public final Context getContext1() {
        return context;
    }

    public final void setContext1(Context context1) {
        // Rejects null before storing the context.
        Intrinsics.checkNotNullParameter(context1, "<set-?>");
        context = context1;
    }
}
