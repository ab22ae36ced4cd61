/*
 * Shows one full-screen reminder, and the constructor arguments that are set decide which kind it
 * is. The order of priority is birthday, then to-do, then event, then memorial day, and otherwise
 * today's contact-cycle count. onCreate fills one shared layout with that kind's texts and hides
 * the views it does not use. It points tv_time at the matching detail screen or popup, which also
 * dismisses this popup. Memorial reminders take one timestamp from a queue stored in MMKV under
 * the bean's local id. The remind-again button posts on LiveEventBus before dismissing.
 */
package com.syrodex.innovation.connect.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.utils.LunarCalendar;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.BoxMemorialDayBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PersonBirthdayBean;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;
import com.syrodex.innovation.connect.popup.contact.CycleTodayListPopupView;
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView;
import com.syrodex.innovation.connect.view.connections.AddContactActivity;
import com.syrodex.innovation.connect.view.connections.MemorialDayViewModel;
import com.syrodex.innovation.connect.view.event.CreateEventActivity;
import com.syrodex.innovation.connect.view.todo.ToDoDetailActivity;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.SimpleCallback;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Description: 提醒弹窗
 */
public final class RemindPopupView extends BaseFullScreenPopupView {

    /**
     * Must be a BaseNoModelActivity2 whenever a birthday, to-do or event reminder's tv_time is
     * clicked, because those click handlers cast it; any other Context throws ClassCastException
     * there.
     */
    public final Context context;
    public BoxEventDetailBean eb;
    public ToDoBean tb;
    /**
     * Used only in the contact-cycle summary text; a value of zero with no beans counts as nothing
     * to show.
     */
    public long cycleCount;
    public PersonBirthdayBean pb;
    /**
     * Derived in onCreate from pb being non-null; it is not read from the constructor.
     */
    public boolean isBirthday;
    public BoxMemorialDayBean bmdb;
    /**
     * Created lazily by getMemorialKv; only the memorial branch of onCreate uses it.
     */
    private MMKV memorialKv;

    /**
     * Synchronized so that the store is opened once even if two threads ask at the same time.
     */
    private synchronized MMKV getMemorialKv() {
        if (memorialKv == null) {
            memorialKv = MMKV.mmkvWithID("memorial_remind");
        }
        return memorialKv;
    }

    /**
     * Any of the beans may be null; onCreate checks them in a fixed order, so only the first
     * non-null one among pb, tb, eb, bmdb is shown.
     */
    public RemindPopupView(Context context, BoxEventDetailBean eb, PersonBirthdayBean pb, ToDoBean tb, long cycleCount, BoxMemorialDayBean bmdb) {
        super(context);
        this.context = context;
        this.eb = eb;
        this.pb = pb;
        this.tb = tb;
        this.cycleCount = cycleCount;
        this.bmdb = bmdb;
    }

    /**
     * onCreate reads these fields once to build the views, so a setter call after creation does
     * not change what is displayed; the click handlers, however, use the copies captured at that
     * time.
     */
    public final long getCycleCount() {
        return cycleCount;
    }

    public final void setCycleCount(long cycleCount) {
        this.cycleCount = cycleCount;
    }

    public final BoxEventDetailBean getEb() {
        return eb;
    }

    public final void setEb(BoxEventDetailBean eb) {
        this.eb = eb;
    }

    public final ToDoBean getTb() {
        return tb;
    }

    public final void setTb(ToDoBean tb) {
        this.tb = tb;
    }

    public final PersonBirthdayBean getPb() {
        return pb;
    }

    public final void setPb(PersonBirthdayBean pb) {
        this.pb = pb;
    }

    public final BoxMemorialDayBean getBmdb() {
        return bmdb;
    }

    public final void setBmdb(BoxMemorialDayBean bmdb) {
        this.bmdb = bmdb;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_remind_layout;
    }

    @Override
    public int getMaxWidth() {
        // Returning 0 leaves the width to the base popup rather than capping it here.
        return 0;
    }

    @SuppressLint({"SetTextI18n", "SimpleDateFormat", "CutPasteId"})
    @Override
    public void onCreate() {
        super.onCreate();

        // With no bean and a zero count there is nothing to remind about, so the popup asks to be
        // dismissed.
        if (pb == null && eb == null && tb == null && cycleCount == 0 && bmdb == null) {
            dismiss();
        }

        isBirthday = pb != null;

        // Posts an empty string on the shared bus key; whoever observes that key decides what a
        // repeat reminder does, and this popup just closes.
        findViewById(R.id.tv_btn_remind).setOnClickListener(v -> {
            // 再次提醒
            LiveEventBus.get("the_reminder_popup_pops_up_again").post("");
            dismiss();
        });
        if (isBirthday) {

            findViewById(R.id.tv_event_detail).setVisibility(GONE);
            findViewById(R.id.iv_icon).setVisibility(GONE);
            findViewById(R.id.tv_time_content).setVisibility(GONE);

            if (pb != null) {

                // The result of isToday here is discarded; the same check is repeated where the
                // summary text is built.
                if (pb.getAdvanceDay() == 0) {
                    pb.isToday();
                }

                // birthCalendar is read only for its year, by formatDateWithYear and
                // formatDateWithoutYear below.
                Calendar birthCalendar = Calendar.getInstance();
                Date date = new Date(birthCalendar.getTimeInMillis() + pb.getAdvanceDay() * 86400000L);
                birthCalendar.setTime(date);

                ((TextView) findViewById(R.id.title)).setText("生日提醒");
                ((TextView) findViewById(R.id.tv_event_summary)).setText(pb.isToday() || pb.getAdvanceDay() == 0 ? "今天「" + pb.getName() + "」过生日" : "「" + pb.getName() + "」将在" + pb.getAdvanceDay() + "天后过生日");
                ((TextView) findViewById(R.id.tv_date)).setText(!pb.isSolar() && pb.getLunarStr().length() != 0 ? formatDateWithYear(birthCalendar,pb.getLunarStr()) : formatDateWithoutYear(birthCalendar,pb.getSolarStr()));
                ((TextView) findViewById(R.id.tv_s_date)).setText(pb.getSolarStr());
                ((TextView) findViewById(R.id.tv_l_date)).setText(pb.getLunarStr());

                // Remind type 1 shows the solar row, 2 the lunar row, 3 both; anything else makes
                // both invisible, so they still take up their space.
                int type = pb.getRemindType();
                switch (type) {
                    case 1:
                        findViewById(R.id.layout_solar).setVisibility(VISIBLE);

                        break;
                    case 2:
                        findViewById(R.id.layout_lunar).setVisibility(VISIBLE);

                        break;
                    case 3:
                        findViewById(R.id.layout_solar).setVisibility(VISIBLE);
                        findViewById(R.id.layout_lunar).setVisibility(VISIBLE);

                        break;
                    default:
                        findViewById(R.id.layout_solar).setVisibility(INVISIBLE);
                        findViewById(R.id.layout_lunar).setVisibility(INVISIBLE);
                }

                // These checks run after the switch, so an empty lunar or solar string overrides
                // the visibility the remind type chose. An empty lunar string hides the lunar icon
                // and text and also layout_lunar; an empty solar string hides the solar icon and
                // text and also layout_solar.
                if (pb.getLunarStr().length() == 0) {
                    findViewById(R.id.icon_l).setVisibility(GONE);
                    findViewById(R.id.tv_l_date).setVisibility(GONE);
                    findViewById(R.id.layout_lunar).setVisibility(GONE);
                }
                if (pb.getSolarStr().length() == 0) {
                    findViewById(R.id.icon_s).setVisibility(GONE);
                    findViewById(R.id.tv_s_date).setVisibility(GONE);
                    findViewById(R.id.layout_solar).setVisibility(GONE);
                }

                // A birthday still days away is shown as a gift-preparation reminder: the title
                // changes and the extra icons and title text appear, with iv_icon_d given a fixed
                // tint.
                if (pb.getAdvanceDay() > 0 && !pb.isToday()) {
                    findViewById(R.id.iv_icon_one).setVisibility(VISIBLE);
                    findViewById(R.id.iv_icon_d).setVisibility(VISIBLE);
                    ((ImageView) findViewById(R.id.iv_icon_d)).setImageTintList(ColorStateList.valueOf(0xFFF7B500));
                    findViewById(R.id.title_txt).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.title)).setText("准备生日礼物提醒");

                }

                // Copied into a final local so the click lambda captures this bean even if setPb
                // replaces the field later.
                final PersonBirthdayBean finalPb = pb;
                findViewById(R.id.tv_time).setOnClickListener(v -> {
                    Activity baseActivity = (BaseNoModelActivity2) context;
                    Intent intent = new Intent(baseActivity, AddContactActivity.class);
                    // The literal 0 is stored as an int extra, while localId goes in as whatever
                    // type getPId returns, so the receiving screen must read each key with the
                    // matching type.
                    putTypedExtra(intent, "id", 0);
                    putTypedExtra(intent, "localId", finalPb.getPId());
                    putTypedExtra(intent, "is_remind", Boolean.TRUE);
                    baseActivity.startActivity(intent);
                    baseActivity.overridePendingTransition(2130772027, 2130772029);
                    dismiss();
                });

            }

        } else {
            // The to-do branch is reached only when there is no birthday bean.
            if (tb != null) {

                ((TextView) findViewById(R.id.title)).setText("待办提醒");
                ((TextView) findViewById(R.id.tv_event_summary)).setText("您有一个待办即将逾期");
                ((TextView) findViewById(R.id.tv_event_detail)).setVisibility(VISIBLE);
                ((TextView) findViewById(R.id.tv_event_detail)).setText(getTb().getTitle());

                ((ImageView) findViewById(R.id.iv_icon)).setVisibility(VISIBLE);
                ((ImageView) findViewById(R.id.iv_icon)).setImageResource(R.drawable.ic_baseline_calendar_month_24);
                ((ImageView) findViewById(R.id.iv_icon)).setImageTintList(ColorStateList.valueOf(0xFF666666));
                ((TextView) findViewById(R.id.tv_time_content)).setVisibility(VISIBLE);
                if (getTb() != null) {
                    // The deadline string, a "yyyy-MM-dd HH:mm:ss" pattern in the default locale
                    // and the current time are handed to formatDateText, and its text gets the
                    // deadline suffix.
                    String date = getTb().getDeadline();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    Calendar day = Calendar.getInstance();
                    String time = FunctionExtKt.formatDateText(date, day, sdf);
                    ((TextView) findViewById(R.id.tv_time_content)).setText(time + " 截止");
                }

                // Hides the birthday-only views; the shared layout shows them otherwise, so every
                // non-birthday branch repeats this block.
                findViewById(R.id.tv_date).setVisibility(GONE);
                findViewById(R.id.icon_l).setVisibility(GONE);
                findViewById(R.id.icon_s).setVisibility(GONE);
                findViewById(R.id.tv_s_date).setVisibility(GONE);
                findViewById(R.id.tv_l_date).setVisibility(GONE);
                findViewById(R.id.layout_solar).setVisibility(GONE);
                findViewById(R.id.layout_lunar).setVisibility(GONE);

                findViewById(R.id.iv_icon_one).setVisibility(GONE);
                findViewById(R.id.iv_icon_d).setVisibility(GONE);
                findViewById(R.id.title_txt).setVisibility(GONE);
                final ToDoBean finalTb = tb;
                if(finalTb!=null){
                    findViewById(R.id.tv_time).setOnClickListener(v -> {
                        Activity baseActivity = (BaseNoModelActivity2) context;
                        Intent intent = new Intent(baseActivity, ToDoDetailActivity.class);
                        // id and localId go through putTypedExtra, so a null value or one of an
                        // unsupported type is silently left out of the intent.
                        putTypedExtra(intent, "id", finalTb.getId());
                        putTypedExtra(intent, "localId", finalTb.getLocalId());
                        baseActivity.startActivity(intent);
                        baseActivity.overridePendingTransition(2130772027, 2130772029);
                        dismiss();
                    });
                }

            } else {
                // The event branch is reached only when there is neither a birthday nor a to-do
                // bean.
                if (eb != null) {

                    ((TextView) findViewById(R.id.title)).setText("事件提醒");

                    ((TextView) findViewById(R.id.tv_event_summary)).setText("您有一个事件即将开始");
                    // No locale is given, so the default locale formats the hours and minutes.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                    ((TextView) findViewById(R.id.tv_event_detail)).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.tv_event_detail)).setText(getEb() == null ? null : getEb().getTitle());

                    ((ImageView) findViewById(R.id.iv_icon)).setVisibility(VISIBLE);
                    ((TextView) findViewById(R.id.tv_time_content)).setVisibility(VISIBLE);
                    if (getEb() != null) {
                        String time;
                        // An all-day flag of "T" shows the all-day label; anything else, including
                        // null, shows start and end time, for example 09:00 and 10:30 give
                        // "09:00~10:30".
                        if (Objects.equals(getEb() == null ? null : getEb().getIsAllDay(), "T")) {
                            time = "全天";
                        } else {

                            time = sdf.format(getEb().getStartTime()) + "~" + sdf.format(getEb().getEndTime());
                        }
                        ((TextView) findViewById(R.id.tv_time_content)).setText(time);
                    }

                    findViewById(R.id.tv_date).setVisibility(GONE);
                    findViewById(R.id.icon_l).setVisibility(GONE);
                    findViewById(R.id.icon_s).setVisibility(GONE);
                    findViewById(R.id.tv_s_date).setVisibility(GONE);
                    findViewById(R.id.tv_l_date).setVisibility(GONE);
                    findViewById(R.id.layout_solar).setVisibility(GONE);
                    findViewById(R.id.layout_lunar).setVisibility(GONE);

                    findViewById(R.id.iv_icon_one).setVisibility(GONE);
                    findViewById(R.id.iv_icon_d).setVisibility(GONE);
                    findViewById(R.id.title_txt).setVisibility(GONE);

                    final BoxEventDetailBean finalEb = eb;

                    if(finalEb!=null){
                        findViewById(R.id.tv_time).setOnClickListener(v -> {
                            Activity baseActivity = (BaseNoModelActivity2) context;
                            Intent intent = new Intent(baseActivity, CreateEventActivity.class);
                            putTypedExtra(intent, "id", finalEb.getId());
                            putTypedExtra(intent, "localId", finalEb.getLocalId());
                            putTypedExtra(intent, "cal_event_id", finalEb.getCalEventId());
                            // The current time in milliseconds is passed as a long extra, so the
                            // target screen opens at the moment the reminder was tapped.
                            putTypedExtra(intent, "date", System.currentTimeMillis());
                            putTypedExtra(intent, "is_remind", Boolean.TRUE);
                            baseActivity.startActivity(intent);
                            baseActivity.overridePendingTransition(2130772027, 2130772029);
                            dismiss();
                        });
                    }

                } else {
                    // The memorial branch is reached only when there is no birthday, to-do or
                    // event bean.
                    if (bmdb != null) {

                        ((TextView) findViewById(R.id.title)).setText("纪念日提醒");

                        ((TextView) findViewById(R.id.tv_event_summary)).setText("您有一个纪念日即将到来！");
                        TextView tvEvent = findViewById(R.id.tv_event_detail);
                        tvEvent.setVisibility(VISIBLE);
                        tvEvent.setTextColor(0xFF666666);
                        tvEvent.setText(bmdb.getName());

                        ImageView icon = findViewById(R.id.iv_icon);
                        icon.setVisibility(VISIBLE);
                        icon.setImageResource(R.drawable.ic_baseline_calendar_month_24);
                        icon.setImageTintList(ColorStateList.valueOf(0xFF999999));

                        final DateTimeFormatter formatter1 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

                        LocalDate localDate2 = null;

                        // Date type "2" marks a lunar commemoration date, which is converted to a
                        // solar string first; either way the result must be ISO yyyy-MM-dd or
                        // LocalDate.parse throws.
                        if (Objects.equals(bmdb.getDateType(), "2")) {
                            String solar = LunarCalendar.lunarToSolar(bmdb.getCommemorationDate());
                            localDate2 = LocalDate.parse(solar);
                        } else {
                            localDate2 = LocalDate.parse(bmdb.getCommemorationDate());
                        }

                        // The first stored timestamp becomes the sort date and is removed from the stored value
                        try {
                            // The stored value is a list of millisecond timestamps, each followed
                            // by "§"; a missing key gives "0§", whose leading 0 means no queued
                            // time. For example "1000§2000§" yields sort date 1000 and leaves
                            // "2000§" stored for the next reminder.
                            String date = getMemorialKv().decodeString(String.valueOf(bmdb.getLocalId()), "0§");
                            long sortDate = Long.parseLong(date.split("§")[0]);
                            if (sortDate > 0) {
                                bmdb.setSortDate(new Date(sortDate));
                                // The value is read again and the consumed timestamp's text is
                                // removed with replace, which removes every occurrence of that
                                // substring in the stored string.
                                getMemorialKv().encode(String.valueOf(bmdb.getLocalId()), getMemorialKv().decodeString(String.valueOf(bmdb.getLocalId()), "0§").replace(sortDate + "§", ""));
                            } else {
                                bmdb.setSortDate(new Date());
                            }
                        } catch (Exception e) {
                            bmdb.setSortDate(new Date());
                            e.printStackTrace();
                        }

                        // The sort date is turned into a calendar day in the device's time zone,
                        // which the date text and anniversary count below both use.
                        LocalDate localDate = bmdb.getSortDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();

                        TextView tvTime = findViewById(R.id.tv_time_content);
                        tvTime.setVisibility(VISIBLE);
                        tvTime.setTextColor(0xFF999999);

                        // Repeat type "1" shows today's date; any other type shows the sort date
                        // plus a weekday. The weekday is passed as ISO day value plus one, so
                        // Monday gives 2 and Sunday gives 8. Lunar memorials show the lunar text
                        // for the solar day.
                        if (!Objects.equals(getBmdb().getRepeatType(), "1")) {
                            StringBuilder t = new StringBuilder();
                            t.append(Objects.equals(getBmdb().getDateType(), "2") ? LunarCalendar.getSolarToMemorialLunarStr(formatter1.format(localDate)) : formatter1.format(localDate));
                            t.append("（");
                            t.append("周").append(FunctionExtKt.getWeekDayText(localDate.getDayOfWeek().getValue() + 1));
                            t.append("）");

                            tvTime.setText(t.toString());
                        } else {
                            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis());
                            tvTime.setText(Objects.equals(getBmdb().getDateType() , "2") ? LunarCalendar.getSolarToMemorialLunarStr(today) : today);
                        }

                        // The count appears only for a non-empty repeat type other than "1"; it
                        // starts as "1" and is replaced by the computed value.
                        if (bmdb.getRepeatType() != null && bmdb.getRepeatType().length() != 0 && !Objects.equals(bmdb.getRepeatType(), "1")) {
                            TextView tvCount = findViewById(R.id.tv_count);
                            tvCount.setVisibility(VISIBLE);

                            // Count from the commemoration date to the sort date: repeat type 4 by weeks, 5 by months, otherwise by years
                            String count = "1";
                            if (Objects.equals(getBmdb().getDateType(), "2")) {
                                // Both days are taken at midnight in UTC+8 before lunar
                                // conversion, and the arrays are read as year at index 0 and month
                                // at index 1.
                                int[] startLunar = LunarCalendar.solarToLunar(localDate2.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli());
                                int[] sortLunar = LunarCalendar.solarToLunar(localDate.atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli());
                                String repeatType = getBmdb().getRepeatType();
                                // Weeks are whole weeks between the two days in either direction;
                                // 20 days apart gives 2.
                                if (Objects.equals(repeatType, "4")) {
                                    count = String.valueOf(Math.abs(ChronoUnit.WEEKS.between(localDate2, localDate)));
                                } else if (Objects.equals(repeatType, "5")) {
                                    int yearMonths;
                                    int months;
                                    // Lunar months are counted from year and month only. A start
                                    // in month 3 and a sort date two lunar years later in month 5
                                    // gives 24 + 2 = 26. A start in month 10 and a sort date one
                                    // year later in month 3 gives 0 + (12 − 10 + 3) = 5.
                                    if (sortLunar[1] >= startLunar[1]) {
                                        yearMonths = (sortLunar[0] - startLunar[0]) * 12;
                                        months = sortLunar[1] - startLunar[1];
                                    } else {
                                        yearMonths = (sortLunar[0] - startLunar[0] - 1) * 12;
                                        months = 12 - startLunar[1] + sortLunar[1];
                                    }
                                    count = String.valueOf(yearMonths + months);
                                } else {
                                    // Other repeat types count lunar years as a plain difference
                                    // of year numbers, ignoring month and day.
                                    count = String.valueOf(sortLunar[0] - startLunar[0]);
                                }
                            } else if (getBmdb().getSortDate() != null) {
                                String repeatType = getBmdb().getRepeatType();
                                if (Objects.equals(repeatType, "4")) {
                                    count = String.valueOf(Math.abs(ChronoUnit.WEEKS.between(localDate2, localDate)));
                                } else if (Objects.equals(repeatType, "5")) {
                                    // Whole months are counted first, then one is added when the
                                    // day of month differs. A start on the 15th and a sort date
                                    // two full months later on the 20th gives 2 + 1 = 3; on the
                                    // same day it gives 2.
                                    count = String.valueOf(Math.abs(ChronoUnit.MONTHS.between(localDate2, localDate))
                                            + (localDate2.getDayOfMonth() == localDate.getDayOfMonth() ? 0 : 1));
                                } else {
                                    // Solar years are a plain difference of year numbers, so the
                                    // sort date's month and day do not affect the count.
                                    count = String.valueOf(localDate.getYear() - localDate2.getYear());
                                }
                                count = count.trim();
                            }

                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("第").append(count).append("次纪念日");

                            tvCount.setText(stringBuilder);
                        }

                        findViewById(R.id.tv_date).setVisibility(GONE);
                        findViewById(R.id.icon_l).setVisibility(GONE);
                        findViewById(R.id.icon_s).setVisibility(GONE);
                        findViewById(R.id.tv_s_date).setVisibility(GONE);
                        findViewById(R.id.tv_l_date).setVisibility(GONE);
                        findViewById(R.id.layout_solar).setVisibility(GONE);
                        findViewById(R.id.layout_lunar).setVisibility(GONE);

                        findViewById(R.id.iv_icon_one).setVisibility(GONE);
                        findViewById(R.id.iv_icon_d).setVisibility(GONE);
                        findViewById(R.id.title_txt).setVisibility(GONE);

                        // A fresh view model carries this bean to the detail popup; nothing else
                        // in this class reads it.
                        MemorialDayViewModel memorialDayViewModel = new MemorialDayViewModel();
                        memorialDayViewModel.setCurrentBean(bmdb);
                        findViewById(R.id.tv_time).setOnClickListener(v -> {
                            // Opens the memorial detail popup for the same bean; the overridden
                            // callback calls super first and then dismisses this reminder as well.
                            new XPopup.Builder(context)
                                    .isDestroyOnDismiss(true)
                                    .setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void onDismiss(BasePopupView view) {
                                            super.onDismiss(view);
                                            dismiss();
                                        }
                                    }).asCustom(new MemorialDetailPopupView(context, memorialDayViewModel, null)).show();
                        });

                    } else {
                        ((TextView) findViewById(R.id.title)).setText("人脉联系周期提醒");

                        ((TextView) findViewById(R.id.tv_event_summary)).setText("今日您有" + cycleCount + "个人脉需要进行周期维护，快来看看都有谁吧！");
                        ((TextView) findViewById(R.id.tv_event_detail)).setVisibility(VISIBLE);
                        ((TextView) findViewById(R.id.tv_event_detail)).setText(getTb() != null ? getTb().getTitle() : null);

                        ((ImageView) findViewById(R.id.iv_icon))
                                .setVisibility(VISIBLE);
                        ((ImageView) findViewById(R.id.iv_icon))
                                .setImageResource(R.drawable.ic_baseline_calendar_month_24);
                        ((ImageView) findViewById(R.id.iv_icon))
                                .setImageTintList(ColorStateList.valueOf(0xFF666666));
                        ((TextView) findViewById(R.id.tv_time_content)).setVisibility(VISIBLE);

                        // Today's date is formatted with dots in the default locale and labelled
                        // as today's contact day.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
                        ((TextView) findViewById(R.id.tv_time_content)).setText(sdf.format(System.currentTimeMillis()) + "（今日）联系");

                        findViewById(R.id.tv_date).setVisibility(GONE);
                        findViewById(R.id.icon_l).setVisibility(GONE);
                        findViewById(R.id.icon_s).setVisibility(GONE);
                        findViewById(R.id.tv_s_date).setVisibility(GONE);
                        findViewById(R.id.tv_l_date).setVisibility(GONE);
                        findViewById(R.id.layout_solar).setVisibility(GONE);
                        findViewById(R.id.layout_lunar).setVisibility(GONE);

                        findViewById(R.id.iv_icon_one).setVisibility(GONE);
                        findViewById(R.id.iv_icon_d).setVisibility(GONE);
                        findViewById(R.id.title_txt).setVisibility(GONE);

                        // The detail text set above is hidden again here, so the cycle reminder
                        // never shows a to-do title.
                        findViewById(R.id.tv_event_detail).setVisibility(GONE);

                        findViewById(R.id.tv_time).setOnClickListener(v -> {

                            // Opens the list of today's cycle contacts; as in the memorial branch,
                            // the overridden callback also dismisses this reminder.
                            new XPopup.Builder(context)
                                    .isDestroyOnDismiss(true)
                                    .setPopupCallback(new SimpleCallback() {
                                        @Override
                                        public void onDismiss(BasePopupView view) {
                                            super.onDismiss(view);
                                            dismiss();
                                        }
                                    }).asCustom(new CycleTodayListPopupView(context)).show();
                        });
                    }

                }
            }
        }

    }

    /**
     * Puts the value as an extra of its runtime type; values of other types and null are skipped.
     */
    private static void putTypedExtra(Intent intent, String key, Object value) {
        // The checks run in a fixed order on the runtime type: Integer, String, Boolean and Long
        // are stored as primitives or strings, and Parcelable as is. A value of type Long must be
        // read back with getLongExtra, not getIntExtra.
        if (value instanceof Integer) {
            intent.putExtra(key, ((Integer) value).intValue());
        } else if (value instanceof String) {
            intent.putExtra(key, (String) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(key, ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            intent.putExtra(key, ((Long) value).longValue());
        } else if (value instanceof Parcelable) {
            intent.putExtra(key, (Parcelable) value);
        }
    }

    /**
     * 格式化日期
     */
    public final String formatDateWithoutYear(Calendar calendar ,String input) {
        String dateStr = input;
        String result;
        // Input longer than five characters is taken as year-month-day, and its first five
        // characters are replaced with the calendar year and a dash: "yyyy-05-12" becomes the
        // calendar year plus "-05-12". Shorter input such as "05-12" just gets the calendar year
        // and a dash in front.
        if (dateStr.length() > 5) {
            int year = calendar.get(Calendar.YEAR);
            String hap = dateStr.substring(5, dateStr.length());
            result = year + "-" + hap;
        } else {
            result = calendar.get(Calendar.YEAR) + "-" + input;
        }
        return result;
    }

    public final String formatDateWithYear(Calendar calendar , String input) {
        String dateStr = input;
        String result;
        // Strings with the year character have their spaces removed and their first six characters
        // replaced by the calendar year, so they need at least six characters after removing
        // spaces, or substring throws. Other strings get the calendar year and the year character
        // in front.
        if (dateStr.contains("年")) {
            int year = calendar.get(Calendar.YEAR);
            String hap = dateStr.replace(" ", "").substring(6, dateStr.replace(" ", "").length());
            result = year + hap;
        } else {
            int year = calendar.get(Calendar.YEAR);
            result = year + "年" + input;
        }
        return result;

    }
}
