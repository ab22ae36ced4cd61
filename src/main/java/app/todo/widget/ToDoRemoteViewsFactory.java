/*
 * Supplies the rows of a to-do home-screen widget from the ObjectBox store, reading the login flag
 * and settings from MMKV. onCreate and onDataSetChanged fill the shared items list, and getCount
 * and getViewAt then read it. A full build puts open, undeleted pinned tasks first, then at most
 * 20 unpinned ones in the order set by the sort setting. When the "widget_to_do_need_get_all" flag
 * is false and the list is not empty, onDataSetChanged refreshes the cached tasks in place
 * instead, then sets the flag back to true.
 */
package app.todo.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.loader.R;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.AppSettingBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.base.ToDoBean_;
import com.syrodex.innovation.connect.widget.ToDo44StackWidgetProvider;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

public class ToDoRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Holds the pinned tasks, then the unpinned ones; every callback reads or rewrites this one
     * list, so its order is the row order.
     */
    public List<ToDoBean> items = new ArrayList<>();
    public Context context = null;
    public int widgetId;

    public MMKV mmkv;

    public ToDoRemoteViewsFactory(Context context, Intent intent){
        mmkv = MMKV.defaultMMKV();
        this.context = context;
        // Falls back to 0 when the intent carries no widget id; this id is later passed to
        // setWidgetVisibility and put into the second click intent.
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
    }

    @Override
    public void onCreate() {

        // When the user is not logged in, the widget gets no rows and the store is never queried.
        if(!mmkv.decodeBool("is_login", false)){
            items.clear();
            return;
        }
        AppSettingBean settings = mmkv.decodeParcelable("settings", AppSettingBean.class, new AppSettingBean());

        Box box = ObjectBox.boxStore.boxFor(ToDoBean.class);
        // Pinned tasks are the open, undeleted ones with a non-zero istop and have no row limit,
        // so 3 pinned and 30 unpinned open tasks give 3 + 20 = 23 rows.
        List<ToDoBean> topList = box.query()
                .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(ToDoBean_.istop, 0L)
                .order(ToDoBean_.istop, 1)
                .build().find();

        items.addAll(topList);

        // at most 20 not-pinned items, ordered by the chosen sort setting
        List<ToDoBean> tempList = new ArrayList<>();
        // Sort setting 0 orders by localCreateTime and 1 by deadlineDate, then localCreateTime
        // descending; any other value orders by deadline descending, then localCreateTime
        // descending. The numbers passed to order are ObjectBox order flags.
        if(settings.getTodoListSort() == 0){
            tempList.addAll(box.query()
                    .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.istop, 0L)
                    .order(ToDoBean_.localCreateTime, 1)
                    .build().find(0L, 20L));
        }else if (settings.getTodoListSort() == 1){
            tempList.addAll(box.query()
                    .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.istop, 0L)
                    .order(ToDoBean_.deadlineDate, 8)
                    .orderDesc(ToDoBean_.localCreateTime)
                    .build().find(0L, 20L));
        }else {
            tempList.addAll(box.query()
                    .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.istop, 0L)
                    .orderDesc(ToDoBean_.deadline)
                    .orderDesc(ToDoBean_.localCreateTime)
                    .build().find(0L, 20L));
        }
        items.addAll(tempList);
    }

    @Override
    public void onDataSetChanged() {
        // Logged out, the list is emptied and VISIBLE is passed for the widget, the same value
        // used below when the list is empty.
        if(!mmkv.decodeBool("is_login", false)){
            items.clear();
            ToDo44StackWidgetProvider.setWidgetVisibility(context, widgetId, View.VISIBLE);
            return;
        }

        com.elvishew.xlog.XLog.tag("ToDo44StackWidgetProvider").i("onDataSetChanged");

        // Cleared as soon as a refresh starts, so a later data change can mark a new refresh as
        // pending.
        ToDoWidgetHelper.updatePending = false;

        MMKV mmkv = MMKV.defaultMMKV();

        Box box = ObjectBox.boxStore.boxFor(ToDoBean.class);
        // The flag defaults to true, so a full rebuild happens unless something has stored false.
        // An empty list also forces a rebuild, because an in-place refresh of nothing would stay
        // empty.
        if(mmkv.decodeBool("widget_to_do_need_get_all", true) || items.isEmpty()){
            items.clear();
            List<ToDoBean> topList = box.query()
                    .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .notEqual(ToDoBean_.istop, 0L)
                    .order(ToDoBean_.istop, 1)
                    .build().find();

            items.addAll(topList);

            AppSettingBean settings = mmkv.decodeParcelable("settings", AppSettingBean.class, new AppSettingBean());

            List<ToDoBean> tempList = new ArrayList<>();
            if(settings.getTodoListSort() == 0){
                tempList.addAll(box.query()
                        .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.istop, 0L)
                        .order(ToDoBean_.localCreateTime, 1)
                        .build().find(0L, 20L));
            }else if (settings.getTodoListSort() == 1){
                tempList.addAll(box.query()
                        .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.istop, 0L)
                        .order(ToDoBean_.deadlineDate, 8)
                        .orderDesc(ToDoBean_.localCreateTime)
                        .build().find(0L, 20L));
            }else {
                tempList.addAll(box.query()
                        .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.istop, 0L)
                        .orderDesc(ToDoBean_.deadline)
                        .orderDesc(ToDoBean_.localCreateTime)
                        .build().find(0L, 20L));
            }

            // The query results are added only when there are any, so pinned tasks alone still
            // fill the list.
            if (tempList.size() > 0) {
                items.addAll(tempList);
            }
        }else {
            //更新
            List<ToDoBean> list = new ArrayList<>();
            // Each cached item is re-read by its localId, so order stays as it was and only the
            // contents change. Tasks no longer in the store are dropped; new tasks appear only on a full rebuild.
            for(ToDoBean toDoBean : items){
                ToDoBean tempBean = (ToDoBean) box.get(toDoBean.getLocalId());
                if(tempBean != null){
                    list.add(tempBean);
                }
            }
            items.clear();
            items.addAll(list);
            // Setting the flag back means a single in-place refresh is followed by a full rebuild,
            // unless false is stored again before the next refresh.
            mmkv.encode("widget_to_do_need_get_all", true);
        }

        // VISIBLE is passed when there are no rows and GONE when there are some.
        if(items.isEmpty()){
            ToDo44StackWidgetProvider.setWidgetVisibility(context, widgetId, View.VISIBLE);
        }else{
            ToDo44StackWidgetProvider.setWidgetVisibility(context, widgetId, View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        items.clear();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews view = new RemoteViews(context.getPackageName(), 2131493567);

        // A position at or past the end of the list returns the row unfilled instead of throwing.
        if(items.size() > position) {
            view.setTextViewText(R.id.title, items.get(position).getTitle());
            // divider above the item, hidden for the first one
            if(position == 0){
                view.setViewVisibility(2131297274, View.GONE);
            }else {
                view.setViewVisibility(2131297274, View.VISIBLE);
            }
            // The queries only fetch tasks whose isDone is "F", so "T" shows up here only after an
            // in-place refresh re-read a task that was completed since the last full build.
            if(items.get(position).getIsDone().equals("T")){
                view.setViewVisibility(com.lxj.xpopupext.R.id.selected, View.VISIBLE);
            }else{
                view.setViewVisibility(com.lxj.xpopupext.R.id.selected, View.GONE);
            }

            Bundle bundle = new Bundle();
            // The row index, the task's localId and id are sent as extras; type 0 marks a click on
            // the title.
            bundle.putInt("com.example.android.ToDo44.EXTRA_ITEM", position);
            bundle.putInt("type", 0);
            bundle.putLong("localId", items.get(position).getLocalId());
            bundle.putLong("id", items.get(position).getId());
            Intent fillin = new Intent();
            fillin.putExtras(bundle);
            view.setOnClickFillInIntent(R.id.title, fillin);

            // A second fill-in intent for another view of the row carries type 1 and also the
            // widget id, so its handler can tell both the click kind and which widget sent it.
            Bundle overBundle = new Bundle();
            overBundle.putInt("com.example.android.ToDo44.EXTRA_ITEM", position);
            overBundle.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            overBundle.putInt("type", 1);
            overBundle.putLong("localId", items.get(position).getLocalId());
            overBundle.putLong("id", items.get(position).getId());
            Intent overFillin = new Intent();
            overFillin.putExtras(overBundle);
            view.setOnClickFillInIntent(2131297564, overFillin);

        }
        return view;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Shown by the launcher while getViewAt has not yet produced a row.
        return new RemoteViews(context.getPackageName(), 2131493559);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a row's id changes whenever the rows before it change.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
