/*
 * Renders a seven-day calendar widget. fillWeekWidget moves a Calendar back to the first day of
 * the current week. Then, for each column, it writes the day number and lunar day, marks today and
 * binds that day's list to CalendarWeek44StackWidgetService. While filling, it queries the
 * ObjectBox store day by day until it finds a day with events. It shows the sign-in prompt instead
 * of the stack when the week has no events or the user is not logged in. updateWidget adds click
 * and refresh bindings and pushes the tree, and the shared configuration listener and the "update"
 * broadcast both trigger redraws.
 */
package com.syrodex.innovation.connect.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.lxj.xpopupext.utils.ChinaDate;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.AppSettingBean;
import com.syrodex.innovation.connect.base.BoxDateEventBean;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import app.todo.widget.ToDoWidgetHelper;

import com.elvishew.xlog.XLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.objectbox.Box;

/**
 * 日历组件（周）
 */
public class CalendarWeek44StackWidgetProvider extends AppWidgetProvider {
    /**
     * Single configuration listener for the whole class, replaced on every updateWidget call and
     * unregistered in onDisabled.
     */
    public static ComponentCallbacks configCallbacks = null;

    // 日期控件资源id数组
    public static final int[] dateIds = {
            R.id.date0, R.id.date1, R.id.date2,
            R.id.date3, R.id.date4, R.id.date5,
            R.id.date6
    };
    // 农历控件资源id数组
    public static final int[] dateOuterIds = {
            R.id.dateOuter0, R.id.dateOuter1, R.id.dateOuter2,
            R.id.dateOuter3, R.id.dateOuter4, R.id.dateOuter5,
            R.id.dateOuter6
    };
    // 每日列表容器id数组
    public static final int[] dateContainerIds = {
            R.id.listViewedate0, R.id.listViewedate1, R.id.listViewedate2,
            R.id.listViewedate3, R.id.listViewedate4, R.id.listViewedate5,
            R.id.listViewedate6
    };
    // 每日列表id数组
    public static final int[] listViewIds = {
            R.id.listView0, R.id.listView1, R.id.listView2,
            R.id.listView3, R.id.listView4, R.id.listView5,
            R.id.listView6
    };
    /**
     * Per-column item layouts placed into dateContainerIds. All five arrays are indexed in
     * parallel by column 0 to 6, and the fill loop runs dateIds.length times, so each array must
     * hold seven entries in the same order.
     */
    public static final int[] listViewLayouts = {
            R.layout.widget_calendar_item_44_0, R.layout.widget_calendar_item_44_1, R.layout.widget_calendar_item_44_2,
            R.layout.widget_calendar_item_44_3, R.layout.widget_calendar_item_44_4, R.layout.widget_calendar_item_44_5,
            R.layout.widget_calendar_item_44_6
    };

    /**
     * Keeps at most one listener attached. A configuration change therefore redraws only the
     * widget id from the most recent updateWidget call.
     */
    public static void registerConfigListener(@NonNull Context context, int appWidgetId) {
        if (configCallbacks != null) {
            context.unregisterComponentCallbacks(configCallbacks);
            configCallbacks = null;
        }
        configCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                // Redraws now and once more after the main looper's current message. Each redraw
                // re-registers a fresh listener for the same id.
                updateWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
                    }
                });
            }

            @Override
            public void onLowMemory() {
            }
        };
        context.registerComponentCallbacks(configCallbacks);
    }

    /**
     * Must run after the day number is written, because for today it replaces the number with 今.
     * Only the day of month is compared. Within seven consecutive days no day of month repeats,
     * since every month has at least 28 days, so at most one column is marked as today.
     */
    public static void styleDayCell(RemoteViews views,
                             Calendar day,
                             int currentDay,
                             int dayIdInner,
                             int dayIdOuter) {

        if( currentDay == day.get(Calendar.DAY_OF_MONTH) ) {
            views.setTextViewText(dayIdInner, "今");
            views.setTextColor(dayIdInner, 0xFF4D6FE3); // 今日文字
            views.setTextColor(dayIdOuter, 0xFF666666);
        } else {
            views.setTextColor(dayIdInner, 0xFF333333);   // 普通日期文字
            views.setTextColor(dayIdOuter, 0xFF999999);
        }
    }

    public static void fillWeekWidget(MMKV mmkv, RemoteViews views, Context context, int appWidgetId, AppWidgetManager appWidgetManager) {
        // Falls back to a default AppSettingBean when nothing is stored under "settings".
        AppSettingBean appSetting = mmkv.decodeParcelable("settings", AppSettingBean.class, new AppSettingBean());

        // A value of 1 selects a Monday-first week, matching the shift in moveToWeekBoundary. Any
        // other value gives a Sunday-first header row.
        if (appSetting.getDay1WeekMonthView() == 1) {
            views.setTextViewText(R.id.dateHead0, "一");
            views.setTextViewText(R.id.dateHead1, "二");
            views.setTextViewText(R.id.dateHead2, "三");
            views.setTextViewText(R.id.dateHead3, "四");
            views.setTextViewText(R.id.dateHead4, "五");
            views.setTextViewText(R.id.dateHead5, "六");
            views.setTextViewText(R.id.dateHead6, "日");
        } else {
            views.setTextViewText(R.id.dateHead0, "日");
            views.setTextViewText(R.id.dateHead1, "一");
            views.setTextViewText(R.id.dateHead2, "二");
            views.setTextViewText(R.id.dateHead3, "三");
            views.setTextViewText(R.id.dateHead4, "四");
            views.setTextViewText(R.id.dateHead5, "五");
            views.setTextViewText(R.id.dateHead6, "六");
        }

        final Calendar calendar = Calendar.getInstance();
        // Today's day of month is read before the move, because moveToWeekBoundary shifts this
        // same instance.
        final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Shifts the calendar in place to the week's first day; the returned reference is the same
        // object, so it is not kept.
        moveToWeekBoundary(calendar,appSetting,0);

        Box<BoxEventDetailBean> boxEventDetailBean = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        List<BoxDateEventBean> dateEvents = new ArrayList<>();
        // 逐天填充数据 定义日期格式化器
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Stays true until some day in the week has events. Once it turns false, the remaining
        // columns skip the database query.
        boolean isEmpty = true;
        for (int i = 0; i < dateIds.length; i++) {
            // Clears the column container before adding its layout, so repeated fills do not
            // accumulate copies.
            views.removeAllViews(dateContainerIds[i]);
            RemoteViews rv = new RemoteViews(context.getPackageName(), listViewLayouts[i]);
            views.addView(dateContainerIds[i], rv);
            // 填充日期
            views.setTextViewText(dateIds[i], String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            // 填充农历
            views.setTextViewText(dateOuterIds[i], ChinaDate.getLunarDayStr(calendar));
            styleDayCell(views, calendar, currentDay, dateIds[i], dateOuterIds[i]);

            // 绑定当天的列表适配器
            ToDoWidgetHelper.bindListAdapter(context, CalendarWeek44StackWidgetService.class, appWidgetId, views, CalendarWeek44StackWidgetProvider.class,
                    "com.example.android.Week44.TOAST_ACTION", listViewIds[i], calendar);
            // Asks the host to reload this column's list so its factory reads current data.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, listViewIds[i]);
            if (isEmpty) {
                // Start and end are both this column's date as yyyy-MM-dd, so exactly one day is
                // queried. For example, a column showing 3 March 2025 passes that same date string
                // twice.
                dateEvents = EventCalendarUtil.Companion.queryDateEvents(boxEventDetailBean, sdf.format(calendar.getTime()), sdf.format(calendar.getTime()), 0, 0L);
                // A day counts as having events only when the first returned entry holds data. An
                // empty result or an empty first entry leaves isEmpty true.
                if (!dateEvents.isEmpty()) {
                    if (!dateEvents.get(0).getData().isEmpty()) {
                        isEmpty = false;
                    }
                }
            }
            // 日期递增
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // Empties the list held from this column's query before moving on to the next column.
            dateEvents.clear();
        }
        // 未登录时显示登录提示
        if (!mmkv.decodeBool("is_login",false)) {
            // A logged-out user always sees the sign-in prompt, whatever the week's events.
            isEmpty = true;
        }
        // The prompt also replaces the stack for a logged-in user whose whole week has no events.
        if (isEmpty) {
            views.setViewVisibility(R.id.stackView, View.GONE);
            views.setViewVisibility(R.id.rlViewSignIn, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.stackView, View.VISIBLE);
            views.setViewVisibility(R.id.rlViewSignIn, View.GONE);
        }
    }


    // 核心方法：计算周的起始/结束日期
    public static Calendar moveToWeekBoundary(Calendar calendar, AppSettingBean appSetting, int direction) {
        // 1. 计算当前日期的星期几（周一=2 ... 周日=1）
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar.DAY_OF_WEEK runs from Sunday=1 to Saturday=7. For a Monday-first week,
        // subtracting 1 gives Monday=1 to Saturday=6 and Sunday=0, and the next line turns the 0
        // into 7.
        if(appSetting.getDay1WeekMonthView() == 1){
            dayOfWeek -= 1;
        }

        if (dayOfWeek <= 0) dayOfWeek = 7; // 将周日转换为第7天

        // 2. 计算需要偏移的天数
        int offset;
        // Monday-first example: a Wednesday gives 3, so direction 0 moves by 1-3=-2 to Monday, and
        // any other direction moves by 7-3=4 to Sunday. A Sunday gives 7 and moves back 6 days to
        // the preceding Monday. Sunday-first, the same Wednesday gives 4 and moves back 3 days to
        // Sunday.
        if (direction == 0) { // 移动到该周的第一天
            offset = 1 - dayOfWeek;
        } else {           // 移动到该周的最后一天
            offset = 7 - dayOfWeek;
        }

        // 3. 执行日期偏移
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        // Returns the instance that was passed in, now shifted.
        return calendar;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        XLog.tag("AppWidgetProvider").v("CalendarWeek44StackWidgetProvider onUpdate");
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        // Saves the ids under the simple class name as key, and onDeleted removes them under the
        // same key.
        ToDoWidgetHelper.saveWidgetIds(getClass().getSimpleName(),appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * Builds a fresh widget_calendar_44 tree on each call, so every binding must be set again here
     * before updateAppWidget replaces the host's copy.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        XLog.tag("AppWidgetProvider").v("CalendarWeek44StackWidgetProvider updateWidget");
        // The default MMKV instance supplies both the settings and the is_login flag read in
        // fillWeekWidget.
        MMKV mmkv = MMKV.defaultMMKV();
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_calendar_44);
        fillWeekWidget(mmkv, views, context, appWidgetId, appWidgetManager);
        // 设置点击事件
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, views, 6, 3, R.id.todoListBaseStackWidgetWeek, "com.example.android.Week44.BACKGROUND_ACTION");
        // 设置刷新按钮
        ToDoWidgetHelper.setRefreshIntent(context, CalendarWeek44StackWidgetProvider.class, views);
        appWidgetManager.updateAppWidget(appWidgetId, views);
        // Registered last so that a configuration change redraws this id.
        registerConfigListener(context, appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        ToDoWidgetHelper.removeWidgetIds(getClass().getSimpleName(),appWidgetIds);
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Records statistic codes 4 and 3 when the first instance is placed. The 3 matches the
        // item-click code passed to setItemClickIntent and recorded in onReceive.
        FunctionExtKt.addStatistic(4, null, 3);
    }

    @Override
    public void onDisabled(Context context) {
        if (configCallbacks != null) {
            context.unregisterComponentCallbacks(configCallbacks);
            configCallbacks = null;
        }
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null || intent.getAction() == null) {
            super.onReceive(context, intent);
            return;
        }
        XLog.tag("AppWidgetProvider").v("CalendarWeek44StackWidgetProvider onReceive");
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        if (intent.getAction().equals("com.example.android.Week44.TOAST_ACTION")) {
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            int itemClickType = intent.getIntExtra("com.example.android.Week44.EXTRA_ITEM", 0);
            // Only items whose type extra is 7 open MainActivity. A click without that extra reads
            // -1 and only records the statistic.
            int extraItemType = intent.getIntExtra("type", -1);
            if (extraItemType == 7) {
                ToDoWidgetHelper.startMainActivity(context, intent, 7);
            }
            FunctionExtKt.addStatistic(3, null, 3);
        } else if (intent.getAction().equals("update")) {
            // 调用 Widget 的刷新方法
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Redraws every placed instance of this provider.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, CalendarWeek44StackWidgetProvider.class));
            for (int appWidgetId : appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId);
            }
            XLog.tag("StackWidget").v("onReceive");
        }
        // Always forwards the broadcast, so the base class still dispatches the standard widget
        // broadcasts to the lifecycle methods.
        super.onReceive(context, intent);

    }
}
