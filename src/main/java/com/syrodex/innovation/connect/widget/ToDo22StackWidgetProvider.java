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
import com.syrodex.innovation.connect.base.FunctionExtKt;

import com.elvishew.xlog.XLog;
import app.todo.widget.ToDoWidgetHelper;

/**
 * Implementation of App Widget functionality.
 */
public class ToDo22StackWidgetProvider extends AppWidgetProvider {
    /**
     * Holds at most one callback for the whole class. Each refreshWidget call replaces it, so only
     * the id refreshed last is re-rendered on a configuration change.
     */
    public static ComponentCallbacks configCallbacks = null;


    /**
     * The old callback is unregistered before the new one is stored, so only one stays registered.
     * The new callback captures this context and appWidgetId.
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
                    // above has returned.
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
     * Sends a partial update, so only these two visibilities and the refresh intent change. For
     * example, View.VISIBLE hides the collection view 2131297296, while View.GONE shows it and
     * hides view 2131296895.
     */
    public static void setWidgetVisibility(Context context, int widgetId, int visibility, boolean isToday) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), 2131493561);
        views.setViewVisibility(2131296895, visibility);
        // 加载中时隐藏列表
        if (visibility == View.VISIBLE){
            views.setViewVisibility(2131297296,View.GONE);
        }else{
            views.setViewVisibility(2131297296,View.VISIBLE);
        }

        ToDoWidgetHelper.setRefreshIntent(context, ToDo22StackWidgetProvider.class, views);
        appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
    }

    /**
     * A bare layout is pushed to this id only before it is rebuilt. Other instances keep their
     * current views.
     */
    public static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        appWidgetManager.updateAppWidget(appWidgetId,
                new RemoteViews(context.getPackageName(), 2131493561));

        // 使用原始窗口小部件 XML 布局和列表
        RemoteViews rv = new RemoteViews(context.getPackageName(), 2131493561);
        // Clearing before adding keeps exactly one nested layout in the container on every
        // refresh.
        rv.removeAllViews(2131297009);
        rv.addView(2131297009, new RemoteViews(context.getPackageName(), 2131493563));

        // This action literal must match the one onReceive compares against.
        ToDoWidgetHelper.setupStackListDefault(context, ToDo22StackWidgetService.class, appWidgetId, rv, ToDo22StackWidgetProvider.class, "com.example.android.ToDo22.TOAST_ACTION");

        // 这里需要通知列表数据变化
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, 2131297296);

        // The add button carries argument 4, which is also the value this provider passes to
        // addStatistic.
        ToDoWidgetHelper.setAddButtonIntent(context, MainActivity.class, rv, 4, "com.example.android.ToDo22.TOAST_ACTION");
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, rv,
                5, 4, 2131296611, "com.example.android.ToDo22.BACKGROUND_ACTION");
       ToDoWidgetHelper.setRefreshIntent(context,ToDo22StackWidgetProvider.class,rv);

        // This second full update carries all the actions recorded above and replaces the bare
        // layout pushed first.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
        // Re-registering after each refresh moves the configuration callback to this id.
        registerConfigCallbacks(context, appWidgetId);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is rebuilt separately, and an empty array is still passed to saveWidgetIds.
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
        // The ids are saved under the class's simple name, the same string onDeleted uses to
        // remove them.
        ToDoWidgetHelper.saveWidgetIds(getClass().getSimpleName(), appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent, context or action skips the custom branches, but the base class still
        // sees the broadcast.
        if (intent == null || context == null || intent.getAction() == null){
            super.onReceive(context, intent);
            return;
        }
        AppWidgetManager.getInstance(context);
        if (intent.getAction().equals("com.example.android.ToDo22.TOAST_ACTION")) {
            // 根据 type 执行不同的点击操作
            int type = intent.getIntExtra("type", -1);

            // type defaults to -1 when the extra is absent. Only an explicit 0 opens the main
            // screen and records the statistic; any other value goes straight to super.
            if (type == 0){
                ToDoWidgetHelper.startMainActivity(context, intent, 0);
                FunctionExtKt.addStatistic(3,null,4);
            }

        } else if (intent.getAction().equals("update")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Covers every placed instance of this provider. With none placed, the array is empty
            // and nothing is rendered.
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, ToDo22StackWidgetProvider.class));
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
        FunctionExtKt.addStatistic(4, null, 4);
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
