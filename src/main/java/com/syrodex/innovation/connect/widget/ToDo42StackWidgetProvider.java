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

public class ToDo42StackWidgetProvider extends AppWidgetProvider {
    /**
     * Holds at most one callback for the whole class, so a configuration change re-renders only
     * the id refreshed last.
     */
    public static ComponentCallbacks configCallbacks = null;
    /**
     * Shared by all instances of this provider. It is set only in the type 1 branch of onReceive
     * and reset at the end of every refreshWidget call, so it affects exactly the next refresh.
     */
    public static boolean needsItemRefresh = false;

    /**
     * The previous callback is unregistered before the new one is stored, so only one stays
     * registered. The new callback captures this context and appWidgetId.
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
     * 2131297296, while any other value does the reverse.
     */
    public static void setWidgetVisibility(Context context, int widgetId, int visibility) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), 2131493564);
        views.setViewVisibility(2131296895, visibility);
        // 加载中时隐藏列表
        if (visibility == View.VISIBLE){
            views.setViewVisibility(2131297296,View.GONE);
        }else{
            views.setViewVisibility(2131297296,View.VISIBLE);
        }
        ToDoWidgetHelper.setRefreshIntent(context, ToDo42StackWidgetProvider.class, views);
        appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
    }

    public static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // 使用原始窗口小部件 XML 布局和列表
        RemoteViews rv = new RemoteViews(context.getPackageName(), 2131493564);
        // On a normal refresh, the container is cleared and given the nested layout once. After a
        // "done" tap, this step is skipped and the container is left as the XML layout declares
        // it.
        if (!needsItemRefresh){
            rv.removeAllViews(2131297009);
            rv.addView(2131297009, new RemoteViews(context.getPackageName(), 2131493563));
        }

        // The action literal here must match the one onReceive compares against.
        ToDoWidgetHelper.setupStackListDefault(context, ToDo42StackWidgetService.class, appWidgetId, rv, ToDo42StackWidgetProvider.class, "com.example.android.ToDo42.TOAST_ACTION");

        // 这里需要通知列表数据变化
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, 2131297296);

        // 设置添加按钮点击事件
        ToDoWidgetHelper.setAddButtonIntent(context, MainActivity.class, rv, 5, "com.example.android.ToDo42.TOAST_ACTION");
        // 设置空白区域点击事件
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, rv,
                5, 5, 2131296611, "com.example.android.ToDo42.BACKGROUND_ACTION");
        // The refresh intent is set on every path, whether or not the flag is set.
        ToDoWidgetHelper.setRefreshIntent(context,ToDo42StackWidgetProvider.class,rv);

        // Pushes all actions recorded above as a full replacement of this id's views.
        appWidgetManager.updateAppWidget(appWidgetId, rv);

        // Runs only after a "done" tap, after the update above. It passes the same layout pair and
        // the values 5, 5 that the normal path uses.
        if (needsItemRefresh){
            ToDoWidgetHelper.scheduleWidgetRefresh(context, appWidgetManager, appWidgetId,
                    2131493564, 2131493563,
                    CreateToDoActivity.class, 5, 5);
        }

        // Cleared unconditionally, so a later refresh from onUpdate or a configuration change
        // takes the normal rebuild path.
        needsItemRefresh = false;
        registerConfigCallbacks(context, appWidgetId);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            // Each id is rebuilt separately, and an empty array is still passed to saveWidgetIds.
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
        // The ids are saved under the class's simple name, the same string onDeleted uses to
        // remove them.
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
        // When EXTRA_APPWIDGET_ID is absent, appWidgetId keeps INVALID_APPWIDGET_ID, and that
        // value is what the type 1 branch passes to refreshWidget.
        if (intent.getAction().equals("com.example.android.ToDo42.TOAST_ACTION")) {
            // 根据 type 执行不同的点击操作
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
            intent.getIntExtra("com.example.android.ToDo42.EXTRA_ITEM", 0);
            MMKV mmkv = MMKV.defaultMMKV();
            // Defaults to -1 when the extra is absent. Then neither branch runs, but the statistic
            // below is still recorded.
            int type = intent.getIntExtra("type", -1);

            // type 0 opens the main screen.
            if (type == 0){
                ToDoWidgetHelper.startMainActivity(context, intent, 0);

            }else if (type == 1){
                // For example, a tap with type 1 marks the item done, sets the flag, re-renders
                // only this id without rebuilding the container, and then posts true on
                // "to_do_list_update".
                ToDoWidgetHelper.markToDoDone(context, intent, mmkv);
                // Must be set before refreshWidget, which reads it and then clears it.
                needsItemRefresh = true;
                refreshWidget(context, mgr, appWidgetId);
                LiveEventBus.get("to_do_list_update").post(true);
            }
            // Recorded for every TOAST_ACTION tap, whatever its type.
            FunctionExtKt.addStatistic(3,null,5);

        } else if (intent.getAction().equals("update")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Covers every placed instance of this provider. With none placed, the loop does
            // nothing.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ToDo42StackWidgetProvider.class));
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
        FunctionExtKt.addStatistic(4, null, 5);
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
