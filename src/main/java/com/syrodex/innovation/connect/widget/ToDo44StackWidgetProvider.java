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

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.view.todo.CreateToDoActivity;

import com.elvishew.xlog.XLog;

import app.todo.widget.ToDoWidgetHelper;

public class ToDo44StackWidgetProvider extends AppWidgetProvider {
    /**
     * Holds at most one callback for the whole class, so a configuration change re-renders only
     * the id refreshed last.
     */
    public static ComponentCallbacks configCallbacks = null;
    /**
     * Shared by all instances. It is set only by a type 1 tap and cleared during the next
     * refreshWidget call.
     */
    public static boolean needsItemRefresh = false;

    /**
     * The previous callback is unregistered first, so only one is registered at a time. The new
     * callback captures this context and appWidgetId.
     */
    public static void registerConfigCallbacks(@NonNull Context context, int appWidgetId) {
        // 移除之前注册的，静态回调引用要释放
        if (configCallbacks != null) {
            context.unregisterComponentCallbacks(configCallbacks);
            configCallbacks = null;
        }

        ComponentCallbacks callbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(@NonNull Configuration newConfig) {
                // 配置变化时刷新 UI
                refreshWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
                // 延迟再次刷新 确实适配
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Posted to the main looper, this second render runs after the immediate one
                    // has returned.
                    refreshWidget(context, AppWidgetManager.getInstance(context), appWidgetId);
                });
            }

            @Override
            public void onLowMemory() {

            }
        };

        context.registerComponentCallbacks(callbacks);
        configCallbacks = callbacks;
    }

    /**
     * Sends a partial update. View.VISIBLE shows view 2131296895 and hides the collection view
     * 2131297296, while View.GONE shows the collection and hides the other view.
     */
    public static void setWidgetVisibility(Context context, int widgetId, int visibility) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), 2131493566);
        views.setViewVisibility(2131296895, visibility);
        // 加载中时隐藏列表
        if (visibility == View.VISIBLE){
            views.setViewVisibility(2131297296,View.GONE);
        }else{
            views.setViewVisibility(2131297296,View.VISIBLE);
        }

        ToDoWidgetHelper.setRefreshIntent(context, ToDo44StackWidgetProvider.class, views);
        appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
    }

    public static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // 使用原始窗口小部件 XML 布局和列表
        RemoteViews rv = new RemoteViews(context.getPackageName(), 2131493566);
        // The rebuild, and its log line, happen only on a normal refresh. After a "done" tap, the
        // container keeps the children the XML layout declares.
        if (!needsItemRefresh){
            XLog.tag("ToDo44StackWidgetProvider").i("updateWidget");
            rv.removeAllViews(2131297009);
            rv.addView(2131297009, new RemoteViews(context.getPackageName(), 2131493568));
        }

        // Unlike the default variant, this passes the collection view id explicitly. It is the
        // same id notified below, and the action must match the literal onReceive tests.
        ToDoWidgetHelper.setupStackList(context, 2131297296, ToDo44StackWidgetService.class, appWidgetId, rv, ToDo44StackWidgetProvider.class, "com.example.android.ToDo44.TOAST_ACTION");

        // 这里需要通知列表数据变化
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, 2131297296);

        // 设置添加按钮点击事件
        ToDoWidgetHelper.setAddButtonIntent(context, MainActivity.class, rv, 6, "com.example.android.ToDo44.TOAST_ACTION");

        // 设置空白区域点击事件
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, rv,
                5, 6, 2131296611, "com.example.android.ToDo44.BACKGROUND_ACTION");
        // The refresh intent is attached on both paths.
        ToDoWidgetHelper.setRefreshIntent(context,ToDo44StackWidgetProvider.class,rv);
        // This runs before updateAppWidget, so scheduleWidgetRefresh is called while this id still
        // shows its previous views.
        if (needsItemRefresh){
            ToDoWidgetHelper.scheduleWidgetRefresh(context, appWidgetManager, appWidgetId,
                    2131493566, 2131493568,
                    CreateToDoActivity.class, 5, 6);
        }
        // Reset before the update, so every later refresh takes the normal rebuild path.
        needsItemRefresh = false;
        // Pushes all recorded actions as a full replacement of this id's views.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
        registerConfigCallbacks(context, appWidgetId);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Each id is rebuilt separately, and an empty array is still passed to saveWidgetIds.
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
        // The ids are saved under the class's simple name, the same string onDeleted uses.
        ToDoWidgetHelper.saveWidgetIds(getClass().getSimpleName(), appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent, context or action skips the custom handling, but the base class still
        // gets the broadcast.
        if (intent == null || context == null || intent.getAction() == null){
            super.onReceive(context, intent);
            return;
        }
        AppWidgetManager mgr = AppWidgetManager.getInstance(context);
        // When EXTRA_APPWIDGET_ID is missing, INVALID_APPWIDGET_ID is what the type 1 branch hands
        // to refreshWidget.
        if (intent.getAction().equals("com.example.android.ToDo44.TOAST_ACTION")) {
            // 根据 type 执行不同的点击操作
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            intent.getIntExtra("com.example.android.ToDo44.EXTRA_ITEM", 0);
            MMKV mmkv = MMKV.defaultMMKV();
            // Defaults to -1 when absent. Then neither branch runs, but the statistic is still
            // recorded.
            int type = intent.getIntExtra("type", -1);

            if (type == 0){
                ToDoWidgetHelper.startMainActivity(context, intent, 0);
            }else if (type == 1){
                // For example, a type 1 tap marks the item done, sets the flag, refreshes only
                // this id through scheduleWidgetRefresh, and posts true on "to_do_list_update".
                ToDoWidgetHelper.markToDoDone(context, intent, mmkv);
                // Must precede refreshWidget, which reads the flag and then clears it.
                needsItemRefresh = true;
                refreshWidget(context, mgr, appWidgetId);
                LiveEventBus.get("to_do_list_update").post(true);
            }
            // Recorded for every TOAST_ACTION tap, whatever its type.
            FunctionExtKt.addStatistic(3,null,6);

        } else if (intent.getAction().equals("update")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Covers every placed instance. An empty array leaves the loop with nothing to do.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ToDo44StackWidgetProvider.class));
            for (int appWidgetId : appWidgetIds) {
                refreshWidget(context, appWidgetManager, appWidgetId);
            }
            XLog.tag("StackWidget").v( "onReceive");
        }
        // Reached for every action, so standard widget broadcasts still reach the lifecycle
        // callbacks through the base class.
        super.onReceive(context, intent);

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Recorded once when the first instance is placed.
        FunctionExtKt.addStatistic(4, null, 6);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Uses the same simple-name key under which onUpdate saved the ids.
        ToDoWidgetHelper.removeWidgetIds(getClass().getSimpleName(), appWidgetIds);
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Runs when the last instance goes. It unregisters the shared callback and clears the
        // static reference.
        if (configCallbacks != null) {
            context.unregisterComponentCallbacks(configCallbacks);
            configCallbacks = null;
        }
        super.onDisabled(context);
    }
}
