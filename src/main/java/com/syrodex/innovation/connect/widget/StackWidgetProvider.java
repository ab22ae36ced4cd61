/*
 * Builds and refreshes the stack widget. refreshWidget creates a complete RemoteViews and hands
 * StackWidgetService to the list setup. It then writes today's weekday and day of month, attaches
 * the click and refresh intents, and pushes the result. onUpdate, the "update" broadcast and
 * configuration changes all lead to refreshWidget. setWidgetVisibility sends only a partial update
 * that shows one view and hides the collection view, or the reverse. The static configCallbacks
 * field is shared by every instance of the class and holds one callback. Each refresh replaces
 * that callback, and onDisabled releases it.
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

import com.lxj.xpopupext.R;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.base.FunctionExtKt;

import com.elvishew.xlog.XLog;
import app.todo.widget.ToDoWidgetHelper;

import java.util.Calendar;

/**
 * Implementation of App Widget functionality.
 */
public class StackWidgetProvider extends AppWidgetProvider {
    /**
     * Holds at most one callback for the whole class. Because each refreshWidget call replaces it,
     * a configuration change re-renders only the widget id that was refreshed last.
     */
    public static ComponentCallbacks configCallbacks = null;


    /**
     * The callback captures the context and appWidgetId given here. It therefore always refreshes
     * that id through that context, until a later call replaces it.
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
                    // Posting to the main looper makes this second render run after the current
                    // message finishes, so it follows the immediate render above.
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
     * partiallyUpdateAppWidget merges these actions into the views already shown, so everything
     * refreshWidget set and not touched here stays as it was. For example, View.VISIBLE shows view
     * 2131296895 and hides the collection view 2131297296, while View.GONE or View.INVISIBLE hides
     * the first and shows the collection.
     */
    public static void setWidgetVisibility(Context context, int widgetId, int visibility, boolean isToday) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        RemoteViews views = new RemoteViews(context.getPackageName(), 2131493426);
        views.setViewVisibility(2131296895, visibility);
        // 加载中时隐藏列表
        if (visibility == View.VISIBLE){
            views.setViewVisibility(2131297296,View.GONE);
        }else{
            views.setViewVisibility(2131297296,View.VISIBLE);
        }
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is wrapped as 周…（今日）. refreshWidget
        // writes the same text, so the two places must change together. On the 15th of a month,
        // the line below writes "15日".
        views.setTextViewText(2131298480,"周"+ FunctionExtKt.toChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK)) + "（今日）");

        views.setTextViewText(2131296753,calendar.get(Calendar.DAY_OF_MONTH) + "日");

        // This uses the same TOAST_ACTION literal that onReceive compares against, so the strings
        // must stay identical.
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, views,
                2, 2, R.id.add, "com.example.android.stackwidget.TOAST_ACTION");
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, views,
                4, 2, 2131296612, "com.example.android.stackwidget.BACKGROUND_ACTION");
        ToDoWidgetHelper.setRefreshIntent(context,StackWidgetProvider.class,views);

        appWidgetManager.partiallyUpdateAppWidget(widgetId, views);
    }

    /**
     * Uses updateAppWidget, which replaces the widget's views as a whole, so every text, view and
     * intent must be set within this call or it is lost. The method finishes by re-registering the
     * configuration callback for this id.
     */
    public static void refreshWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // 使用原始窗口小部件 XML 布局和列表
        RemoteViews rv = new RemoteViews(context.getPackageName(), 2131493426);
        // Clearing the container before adding the nested layout leaves exactly one child in it,
        // whatever children the XML layout declares.
        rv.removeAllViews(2131297009);
        rv.addView(2131297009, new RemoteViews(context.getPackageName(), 2131493428));

        // The action passed here is the one onReceive tests for, and the service class named here
        // is the one whose factory serves the list.
        ToDoWidgetHelper.setupStackListDefault(context, StackWidgetService.class, appWidgetId, rv, StackWidgetProvider.class, "com.example.android.stackwidget.TOAST_ACTION");

        // 这里需要通知列表数据变化
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, 2131297296);

        Calendar calendar = Calendar.getInstance();
        rv.setTextViewText(2131298480,"周"+ FunctionExtKt.toChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK)) + "（今日）");

        rv.setTextViewText(2131296753,calendar.get(Calendar.DAY_OF_MONTH) + "日");

        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, rv,
                2, 2, R.id.add, "com.example.android.stackwidget.TOAST_ACTION");
        ToDoWidgetHelper.setItemClickIntent(context, MainActivity.class, rv,
               4, 2, 2131296612, "com.example.android.stackwidget.BACKGROUND_ACTION");
        ToDoWidgetHelper.setRefreshIntent(context,StackWidgetProvider.class,rv);

        // RemoteViews only records actions, so nothing set above reaches the host until this call.
        appWidgetManager.updateAppWidget(appWidgetId, rv);
        // The callback calls refreshWidget, which comes back here, so each configuration change
        // swaps in a new callback for the same id.
        registerConfigCallbacks(context, appWidgetId);

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is rendered on its own. An empty array renders nothing but is still passed to
        // saveWidgetIds.
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetManager, appWidgetId);
        }
        // The ids are saved under the class's simple name, the same string that onDeleted passes
        // to removeWidgetIds.
        ToDoWidgetHelper.saveWidgetIds(getClass().getSimpleName(), appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }



    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing intent, context or action skips the custom branches, but the base class still
        // gets the broadcast.
        if (intent == null || context == null || intent.getAction() == null){
            super.onReceive(context, intent);
            return;
        }
        // Matches the literal set in refreshWidget and setWidgetVisibility, then opens the main
        // screen with argument 2 and records a statistic.
        if (intent.getAction().equals("com.example.android.stackwidget.TOAST_ACTION")) {
            ToDoWidgetHelper.startMainActivity(context, intent, 2);
            FunctionExtKt.addStatistic(3, null, 2);
        } else if (intent.getAction().equals("update")) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, StackWidgetProvider.class));
            for (int appWidgetId : appWidgetIds) {
                refreshWidget(context, appWidgetManager, appWidgetId);
            }
            XLog.tag("StackWidget").v( "onReceive");
        }
        // Runs for every action, so the standard widget broadcasts still reach onUpdate,
        // onDeleted, onEnabled and onDisabled through the base class.
        super.onReceive(context, intent);

    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // onEnabled fires when the first instance is placed, so the statistic is recorded once per
        // enable, not once per widget.
        FunctionExtKt.addStatistic(4, null, 2);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Uses the same simple-name key that onUpdate saved the ids under.
        ToDoWidgetHelper.removeWidgetIds(getClass().getSimpleName(), appWidgetIds);
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        // Runs after the last instance is removed. It unregisters and nulls the shared callback so
        // the static field no longer holds the context and widget id.
        if (configCallbacks != null) {
            context.unregisterComponentCallbacks(configCallbacks);
            configCallbacks = null;
        }
        super.onDisabled(context);
    }
}
