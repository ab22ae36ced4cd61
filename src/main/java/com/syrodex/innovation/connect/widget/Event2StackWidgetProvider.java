/*
 * Drives the today's-events widget. updateWidget inflates widget_event2, puts an empty placeholder
 * in listView, binds the stack to Event2StackWidgetService, writes today's weekday label and day
 * number, wires item clicks and refresh, and pushes the full tree. updateWidgetVisibility instead
 * sends a partial update that only switches between the sign-in prompt and the stack. One static
 * listener redraws the most recently updated id on a configuration change, and the "update"
 * broadcast redraws every instance.
 */
package com.syrodex.innovation.connect.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;

import app.todo.widget.ToDoWidgetHelper;

import com.elvishew.xlog.XLog;

import java.util.Calendar;

/**
 * 事件组件
 */
public class Event2StackWidgetProvider extends AppWidgetProvider {
    /**
     * Single configuration listener for the whole class, replaced by every updateWidget call and
     * unregistered in onDisabled.
     */
    public static ComponentCallbacks configCallbacks = null;

    /**
     * Unregisters the previous listener first, so only one stays attached, and it is bound to the
     * widget id of the latest call.
     */
    public static void registerConfigListener(@NonNull Context context, int appWidgetId) {
        if (configCallbacks != null) {
            context.unregisterComponentCallbacks(configCallbacks);
            configCallbacks = null;
        }

        configCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                // Redraws at once and again after the main looper's current message. Each redraw
                // registers a fresh listener for the same id.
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

    public static void updateWidgetVisibility(Context context, int appWidgetId, int visibility, boolean isSignIn) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // Only visibility and the refresh button are bound here; the partial update keeps the
        // stack adapter, item clicks and date labels that updateWidget set.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_event2);
        views.setViewVisibility(R.id.rlViewSignIn, visibility);
        // VISIBLE shows the sign-in prompt and hides the stack. Any other value shows the stack.
        if (visibility == View.VISIBLE){
            views.setViewVisibility(R.id.stackView, View.GONE);
        }else {
            views.setViewVisibility(R.id.stackView, View.VISIBLE);
        }
        ToDoWidgetHelper.setRefreshIntent(context, Event2StackWidgetProvider.class, views);
        // Instruct the widget manager to update the widget
        appWidgetManager.partiallyUpdateAppWidget(appWidgetId, views);
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_event2);
        // Clears listView and adds the empty-state layout each time, so repeated updates never
        // leave more than one placeholder.
        views.removeAllViews(R.id.listView);
        RemoteViews rv1 = new RemoteViews(context.getPackageName(), R.layout.layout_widget_empty);
        views.addView(R.id.listView, rv1);
        // 设置ListView的适配器
        ToDoWidgetHelper.setupStackListDefault(context, Event2StackWidgetService.class, appWidgetId, views, Event2StackWidgetProvider.class, "com.example.android.Event2.TOAST_ACTION");
        // 通知数据更新
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stackView);

        Calendar calendar = Calendar.getInstance();
        // The date text is computed when updateWidget runs and changes only on the next update. On
        // the 5th, tvDay reads 5日, and the label wraps the toChineseWeekday result between 周 and
        // （今日）.
        String dateStr = "周" + FunctionExtKt.toChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK)) + "（今日）";
        String day = calendar.get(Calendar.DAY_OF_MONTH) + "日";
        views.setTextViewText(R.id.todoListCalendarLabel, dateStr);
        views.setTextViewText(R.id.tvDay, day);
        // 设置点击事件
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, views,
                4, 1, R.id.todoListBaseStackWidgetEvent, "com.example.android.Event2.BACKGROUND_ACTION");
        // 设置刷新按钮
        ToDoWidgetHelper.setRefreshIntent(context, Event2StackWidgetProvider.class, views);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
        // Registered last so that a configuration change redraws this id.
        registerConfigListener(context, appWidgetId);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        XLog.tag("AppWidgetProvider").v("Event2StackWidgetProvider onUpdate");
        // Update each appWidget
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        // Stores the ids under the simple class name as key, and onDeleted removes them under the
        // same key.
        ToDoWidgetHelper.saveWidgetIds(getClass().getSimpleName(),appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager,
                                          int appWidgetId, Bundle newOptions) {
        // Only logs and defers to the base class, so a size or options change triggers no redraw
        // here.
        XLog.tag("AppWidgetProvider").v("Event2StackWidgetProvider onAppWidgetOptionsChanged");
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        XLog.tag("AppWidgetProvider").v("Event2StackWidgetProvider onDeleted");
        ToDoWidgetHelper.removeWidgetIds(getClass().getSimpleName(),appWidgetIds);
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        XLog.tag("AppWidgetProvider").v("Event2StackWidgetProvider onDisabled");
        // Drops the shared listener once no instance remains.
        if (configCallbacks != null) {
            context.unregisterComponentCallbacks(configCallbacks);
            configCallbacks = null;
        }
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        XLog.tag("AppWidgetProvider").v("Event2StackWidgetProvider onEnabled");
        super.onEnabled(context);
        // Records statistic codes 4 and 1 when the first instance is placed. The 1 matches the
        // item-click code passed to setItemClickIntent and recorded in onReceive.
        FunctionExtKt.addStatistic(4, null, 1);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null || intent.getAction() == null) {
            super.onReceive(context, intent);
            return;
        }
        XLog.tag("AppWidgetProvider").v("Event2StackWidgetProvider onReceive");
        if (intent.getAction() != null && intent.getAction().equals("com.example.android.Event2.TOAST_ACTION")) {
            // Item clicks open MainActivity with code 2 and record statistic codes 3 and 1.
            ToDoWidgetHelper.startMainActivity(context, intent, 2);
            FunctionExtKt.addStatistic(3, null, 1);
        } else if (intent.getAction().equals("update")) {
            // 调用 Widget 的刷新方法
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Redraws every placed instance of this provider, not only the sender.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, Event2StackWidgetProvider.class));
            for (int appWidgetId : appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId);
            }
            XLog.tag("StackWidget").v("onReceive");
        }
        // Always forwards the broadcast, so the base class still dispatches the standard widget
        // broadcasts to the lifecycle methods.
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // Only logs and defers to the base class; the ids saved through saveWidgetIds are not
        // remapped here.
        XLog.tag("AppWidgetProvider").v("Event2StackWidgetProvider onRestored");
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

}
