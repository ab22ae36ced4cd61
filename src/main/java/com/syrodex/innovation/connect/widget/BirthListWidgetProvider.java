/*
 * Drives the birthday home-screen widget. Each refresh inflates widget_birth_list, puts an empty
 * placeholder into listView, binds the stack to Birth42StackWidgetService, wires the add button
 * and refresh button, and pushes the whole tree to AppWidgetManager. A refresh can come from
 * onUpdate, from the "update" broadcast (which covers every placed instance) or from a
 * configuration change. The static configCallbacks holds one listener shared by all instances, and
 * each updateWidget call swaps it for one bound to that call's widget id. updateWidgetVisibility
 * rebuilds the same bindings and switches between the sign-in prompt and the stack.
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

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;

import app.todo.widget.ToDoWidgetHelper;

import com.elvishew.xlog.XLog;

/**
 * 生日组件
 */
public class BirthListWidgetProvider extends AppWidgetProvider {
    /**
     * Single configuration listener for the whole class, registered on the context passed to the
     * latest updateWidget call; onDisabled unregisters it.
     */
    public static ComponentCallbacks configCallbacks = null;

    /**
     * Unregisters any earlier listener before registering the new one, so at most one stays
     * attached. With several widgets placed, a configuration change redraws only the id from the
     * most recent call.
     */
    public static void registerConfigListener(@NonNull Context context, int appWidgetId) {
        if (configCallbacks != null) {
            context.unregisterComponentCallbacks(configCallbacks);
            configCallbacks = null;
        }
        configCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                // Redraws at once, then posts an identical update to the main looper so it runs
                // after the current message finishes. Each updateWidget call here also replaces
                // this listener with a fresh one for the same id.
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
     * 切换登录提示与列表的显示
     */
    public static void updateWidgetVisibility(Context context, int appWidgetId, int visibility, boolean isSignIn) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        // This builds a new view tree, so the visibility, add-button, refresh and stack adapter
        // bindings are all set here.
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_birth_list);
        ToDoWidgetHelper.setupStackListDefault(context, Birth42StackWidgetService.class, appWidgetId, views, BirthListWidgetProvider.class, "com.example.android.birth42.TOAST_ACTION");
        views.setViewVisibility(R.id.rlViewSignIn, visibility);
        // VISIBLE shows the sign-in prompt and hides the stack. Any other value, such as GONE or
        // INVISIBLE, makes the stack VISIBLE, so the two are never both VISIBLE.
        if (visibility == View.VISIBLE){
            views.setViewVisibility(R.id.stackView, View.GONE);
        }else {
            views.setViewVisibility(R.id.stackView, View.VISIBLE);
        }
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, views,
                8, 9, R.id.ivAdd, "com.example.android.birth42.BACKGROUND_ACTION");
        ToDoWidgetHelper.setRefreshIntent(context, BirthListWidgetProvider.class, views);
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                    int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_birth_list);
        // Clears listView and adds the empty-state layout on every refresh, so repeated updates
        // never pile up several placeholders.
        views.removeAllViews(R.id.listView);
        RemoteViews rv1 = new RemoteViews(context.getPackageName(), R.layout.layout_widget_empty);
        views.addView(R.id.listView, rv1);
        // 设置ListView的适配器
        ToDoWidgetHelper.setupStackListDefault(context, Birth42StackWidgetService.class, appWidgetId, views, BirthListWidgetProvider.class, "com.example.android.birth42.TOAST_ACTION");
        // 通知数据更新
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.stackView);
        // 设置点击事件
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, views, 8, 9, R.id.ivAdd, "com.example.android.birth42.BACKGROUND_ACTION");
        // 设置刷新按钮
        ToDoWidgetHelper.setRefreshIntent(context, BirthListWidgetProvider.class, views);
        // Pushes the full tree, replacing the layout the host held for this id. The listener is
        // registered last, so a later configuration change redraws this id.
        appWidgetManager.updateAppWidget(appWidgetId, views);
        registerConfigListener(context, appWidgetId);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        // Stores the ids under the simple class name as key, and onDeleted removes them under the
        // same key, so renaming the class changes the key.
        ToDoWidgetHelper.saveWidgetIds(getClass().getSimpleName(), appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        ToDoWidgetHelper.removeWidgetIds(getClass().getSimpleName(), appWidgetIds);
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Records statistic codes 4 and 9 when the first instance is placed. The 9 matches the
        // code recorded for item clicks in onReceive and passed to setItemClickIntent.
        FunctionExtKt.addStatistic(4, null, 9);
    }

    @Override
    public void onDisabled(Context context) {
        // Drops the shared listener once no instance remains, so configuration changes stop
        // triggering redraws.
        if (configCallbacks != null) {
            context.unregisterComponentCallbacks(configCallbacks);
            configCallbacks = null;
        }
        super.onDisabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Sends null arguments or an action-less broadcast straight to the base class, which also
        // keeps the equals calls below from seeing a null action.
        if (intent == null || context == null || intent.getAction() == null) {
            super.onReceive(context, intent);
            return;
        }
        // Stack item clicks arrive with the action given to setupStackListDefault. They open
        // MainActivity with code 8 and record statistic codes 3 and 9.
        if (intent.getAction().equals("com.example.android.birth42.TOAST_ACTION")) {
            ToDoWidgetHelper.startMainActivity(context, intent, 8);
            FunctionExtKt.addStatistic(3, null, 9);
        } else if (intent.getAction().equals("update")) {
            // 调用 Widget 的刷新方法
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Redraws every placed instance of this provider, not only the one that sent the
            // broadcast.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context,BirthListWidgetProvider.class));
            for (int appWidgetId : appWidgetIds) {
                updateWidget(context, appWidgetManager, appWidgetId);
            }
            XLog.tag("StackWidget").v("onReceive");
        }
        // Always forwards the broadcast, so the base class still dispatches the standard widget
        // broadcasts to onUpdate, onDeleted, onEnabled and onDisabled.
        super.onReceive(context, intent);
    }


}
