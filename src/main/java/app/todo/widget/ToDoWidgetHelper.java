package app.todo.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.lxj.xpopupext.R;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.util.DateUtils;
import com.syrodex.innovation.connect.widget.ToDo44StackWidgetProvider;
import com.syrodex.innovation.connect.widget.ToDo44StackWidgetService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.JSON;
import com.elvishew.xlog.XLog;

public class ToDoWidgetHelper {

    // Helper: Scheduled update pending flag
    public static volatile boolean updatePending = false;
    // Widget IDs with a scheduled refresh that has not run yet; its lock also guards updatePending.
    // A list factory's reload clears updatePending, which makes every queued refresh skip.
    private static final Set<Integer> pendingWidgetIds = new HashSet<>();

    // Helper: Save widget IDs to MMKV
    @SuppressWarnings("ALL")
    public static void saveWidgetIds(String widgetProviderName, int[] appWidgetIds) {
        MMKV mmkv = MMKV.defaultMMKV();
        // The stored form is a JSON object mapping each provider name to an array of ID strings,
        // with "{}" used when nothing is stored. IDs are compared as strings, so saving [3, 4]
        // over {"P":["3"]} gives {"P":["3","4"]} with no duplicate.
        JSONObject jsonObject = JSON.parseObject(mmkv.decodeString("widget_provider_ids", "{}"));

        ArrayList jsonArray;
        if (jsonObject.containsKey(widgetProviderName)) {
            jsonArray = jsonObject.getJSONArray(widgetProviderName);
        } else {
            jsonArray = new JSONArray();
        }

        for (int appWidgetId : appWidgetIds) {
            if (!jsonArray.contains(String.valueOf(appWidgetId))) {
                jsonArray.add(String.valueOf(appWidgetId));
            }
        }
        jsonObject.put(widgetProviderName, jsonArray);
        // The whole object is written back, so entries for other providers are kept.
        mmkv.encode("widget_provider_ids", jsonObject.toString());
    }

    // Helper: Remove widget IDs from MMKV
    @SuppressWarnings("ALL")
    public static void removeWidgetIds(String widgetProviderName, int[] appWidgetIds) {
        MMKV mmkv = MMKV.defaultMMKV();
        JSONObject jsonObject = JSON.parseObject(mmkv.decodeString("widget_provider_ids", "{}"));
        // This is null when the provider has no entry, and then the loop removes nothing.
        ArrayList jsonArray = jsonObject.getJSONArray(widgetProviderName);

        for (int appWidgetId : appWidgetIds) {
            if (jsonArray != null) {
                // The argument is a String, so ArrayList.remove(Object) deletes the matching
                // element rather than treating the ID as an index.
                jsonArray.remove(String.valueOf(appWidgetId));
            }
        }

        jsonObject.put(widgetProviderName, jsonArray);
        mmkv.encode("widget_provider_ids", jsonObject.toString());
    }

    // Helper: Mark a ToDo item as done
    @SuppressWarnings("all")
    public static void markToDoDone(Context context, Intent intent, MMKV mmkv) {
        io.objectbox.Box<ToDoBean> toDoBeanBox = ObjectBox.boxStore.boxFor(ToDoBean.class);
        // localId defaults to 0 when the extra is missing, and the method returns with no change
        // when get finds no row.
        ToDoBean toDoBean = toDoBeanBox.get(intent.getLongExtra("localId", 0));
        if (toDoBean == null) {
            return;
        }
        toDoBean.setIsDone("T");
        toDoBean.setUpdateTime(new Date());
        toDoBean.setFinishTime(DateUtils.millis2String(System.currentTimeMillis()));
        // Expects deadline to be non-null. An empty deadline clears deadlineDate; otherwise
        // deadlineDate is parsed from the string, keeping the column the widgets sort on under
        // setting 1 in step with the text.
        if (!toDoBean.getDeadline().isEmpty()) {
            toDoBean.setDeadlineDate(DateUtils.string2Date(toDoBean.getDeadline()));
        } else {
            toDoBean.setDeadlineDate(null);
        }
        // The row is stored locally before overToDoWithNet is called with it.
        toDoBeanBox.put(toDoBean);
        FunctionExtKt.overToDoWithNet(toDoBean);
        mmkv.encode("widget_to_do_need_get_all", true);
    }

    // Helper: Start MainActivity from widget
    public static void startMainActivity(Context context, Intent intent, int type) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context such as a
        // receiver. widgetType is fixed at 0, and localId and id default to 0 when missing.
        Intent toast = new Intent();
        toast.setAction("com.example.android.stackwidget.TOAST_ACTION");
        toast.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        toast.setClass(context, MainActivity.class);
        toast.putExtra("widgetType", 0);
        toast.putExtra("click_time_millis", System.currentTimeMillis());
        toast.putExtra("type", type);
        toast.putExtra("localId", intent.getLongExtra("localId", 0));
        toast.putExtra("id", intent.getLongExtra("id", 0));
        context.startActivity(toast);
    }

    // Helper: Set Add button intent
    public static void setAddButtonIntent(Context context, Class<?> widgetProviderClass, RemoteViews rv, int widgetType, String TOAST_ACTION) {
        Intent addIntent = new Intent(context, widgetProviderClass);
        addIntent.putExtra("click_id", R.id.add);
        addIntent.putExtra("type", 9);
        addIntent.putExtra("widgetType", widgetType);
        addIntent.setAction(TOAST_ACTION);
        // The request code is always 0 and FLAG_UPDATE_CURRENT is set, so PendingIntents whose
        // intents match apart from extras share one entry, and a later call with the same class
        // and action replaces the earlier extras. scheduleWidgetRefresh keeps the add and
        // empty-view intents apart by giving them different actions.
        PendingIntent addPendingIntent = PendingIntent.getActivity(context, 0, addIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(R.id.add, addPendingIntent);
    }

    // Helper: Set click intent for a view
    public static void setItemClickIntent(Context context, Class<?> widgetProviderClass, RemoteViews rv, int type, int widgetType, int viewId, String TOAST_ACTION) {
        Intent clickIntent = new Intent(context, widgetProviderClass);
        clickIntent.putExtra("click_id", viewId);
        clickIntent.putExtra("type", type);
        clickIntent.putExtra("widgetType", widgetType);
        clickIntent.setAction(TOAST_ACTION);
        // The same sharing rule as the add button applies: different views need different actions
        // or classes to keep their own extras.
        PendingIntent clickPendingIntent = PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        rv.setOnClickPendingIntent(viewId, clickPendingIntent);
    }

    // Helper: Bind remote adapter for list view in widget
    public static void bindListAdapter(Context context, Class<?> widgetServiceClass, int appWidgetId, RemoteViews rv, Class<?> widgetProviderClass, String TOAST_ACTION ,int viewId, Calendar date) {
        Intent intentViews = new Intent(context, widgetServiceClass);
        intentViews.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intentViews.putExtra("date", date.getTimeInMillis());
        // Intent equality ignores extras, so using the intent's own intent-scheme URI as its data
        // makes intents for different widget IDs or dates unequal; each widget then gets its own
        // factory.
        intentViews.setData(Uri.parse(intentViews.toUri(Intent.URI_INTENT_SCHEME)));
        rv.setRemoteAdapter(viewId, intentViews);

        // Set template for item clicks
        final Intent clickIntent = new Intent(context, widgetProviderClass);
        clickIntent.setAction(TOAST_ACTION);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // FLAG_MUTABLE lets the launcher merge each row's fill-in intent, with the type, localId
        // and id set in the factories' getViewAt, into this broadcast.
        final PendingIntent clickPendingIntentTemplate = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        rv.setPendingIntentTemplate(viewId, clickPendingIntentTemplate);

    }

    // Helper: Schedule widget update with debounce
    public static void scheduleWidgetRefresh(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int layoutResId, int contentLayoutResId, Class<?> widgetServiceClass, int type , int widgetType) {
        // Each call marks the widget pending under the lock and starts its own timer. Several
        // calls for widget 5 within 100 ms leave a single ID 5 in the set, so the first timer to
        // fire rebuilds while the others find the ID gone and skip.
        synchronized (pendingWidgetIds) {
            updatePending = true;
            pendingWidgetIds.add(appWidgetId);
        }
        TimerTask time = new TimerTask() {
            @Override
            public void run() {
                boolean pending;
                synchronized (pendingWidgetIds) {
                    // remove runs before the flag test, so the ID leaves the set even when a
                    // factory reload already cleared updatePending. With 5 and 7 queued, the run
                    // for 5 leaves updatePending true because 7 remains.
                    pending = pendingWidgetIds.remove(appWidgetId) && updatePending;
                    if (pending) {
                        updatePending = !pendingWidgetIds.isEmpty();
                    }
                }
                if (pending) {
                    XLog.tag("ToDo44StackWidgetProvider").i("updateWidgetList");
                    ComponentName thisWidget = new ComponentName(context, ToDo44StackWidgetProvider.class);
                    // The widget is first reset to the bare layout, then rebuilt below with the
                    // content layout, adapter and click intents.
                    appWidgetManager.updateAppWidget(appWidgetId, new RemoteViews(context.getPackageName(), layoutResId));
                    final RemoteViews rv = new RemoteViews(context.getPackageName(), layoutResId);
                    rv.removeAllViews(R.id.content);
                    rv.addView(R.id.content, new RemoteViews(context.getPackageName(), contentLayoutResId));
                    // The list is always served by ToDo44StackWidgetService
                    setupStackList(context, R.id.widget_list, ToDo44StackWidgetService.class, appWidgetId, rv, ToDo44StackWidgetProvider.class, "com.example.android.ToDo44.TOAST_ACTION");
                    // Asks the launcher to reload the list, which leads to the factory's
                    // onDataSetChanged.
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_list);

                    setAddButtonIntent(context, MainActivity.class, rv, widgetType, "com.example.android.ToDo44.TOAST_ACTION");

                    setItemClickIntent(context, MainActivity.class, rv, type, widgetType, R.id.empty_view, "com.example.android.ToDo44.BACKGROUND_ACTION");
                    // The rebuilt views are pushed last, after the list was told to reload.
                    appWidgetManager.updateAppWidget(appWidgetId, rv);
                }
            }
        };
        Timer t = new Timer();
        // Each call creates its own Timer, whose thread runs the task once after 100 ms.
        t.schedule(time, 100);
    }

    // Helper: Setup stack list for widget
    public static void setupStackList(Context context, int viewId, Class<?> widgetServiceClass, int appWidgetId, final RemoteViews rv, Class<?> widgetProviderClass, String TOAST_ACTION) {
        // This wires the list the same way as bindListAdapter, without the date extra, and also
        // makes the list view visible.
        rv.setViewVisibility(viewId, View.VISIBLE);
        Intent intent = new Intent(context, widgetServiceClass);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        rv.setRemoteAdapter(viewId, intent);
        final Intent clickIntent = new Intent(context, widgetProviderClass);
        clickIntent.setAction(TOAST_ACTION);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        final PendingIntent clickPendingIntentTemplate = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        rv.setPendingIntentTemplate(viewId, clickPendingIntentTemplate);
    }

    // Helper: Setup default stack list for widget
    public static void setupStackListDefault(Context context, Class<?> widgetServiceClass, int appWidgetId, final RemoteViews rv, Class<?> widgetProviderClass, String TOAST_ACTION) {
        // Like setupStackList, but always on widget_list and without changing its visibility.
        Intent intent = new Intent(context, widgetServiceClass);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        rv.setRemoteAdapter(R.id.widget_list, intent);
        final Intent clickIntent = new Intent(context, widgetProviderClass);
        clickIntent.setAction(TOAST_ACTION);
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        final PendingIntent clickPendingIntentTemplate = PendingIntent.getBroadcast(context, 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        rv.setPendingIntentTemplate(R.id.widget_list, clickPendingIntentTemplate);
    }

    // Helper: Set refresh button intent
    public static void setRefreshIntent(Context context, Class<?> widgetProviderClass, RemoteViews rv) {
        Intent refreshIntent = new Intent(context, widgetProviderClass);
        refreshIntent.setAction("update");
        // The broadcast goes to the given provider with action "update", and FLAG_IMMUTABLE is set
        // because nothing is filled in.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(R.id.widget_bt_refresh, refreshPendingIntent);
        XLog.tag("StackWidget").v("updateWidgetRefreshClick");
    }

}
