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
import com.syrodex.innovation.connect.widget.ToDo22StackWidgetProvider;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ToDo22WidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Read from the launching intent; it is AppWidgetManager.INVALID_APPWIDGET_ID when the extra
     * is missing, and it is passed on to setWidgetVisibility.
     */
    public int widgetId;
    public Context context;
    /**
     * Rows in display order, pinned first and then unpinned; the load methods rewrite it and
     * getCount and getViewAt read it.
     */
    public List<ToDoBean> items = new ArrayList<ToDoBean>();
    public MMKV mmkv = MMKV.defaultMMKV();

    public ToDo22WidgetFactory(Context applicationContext, Intent intent) {
        context = applicationContext;
        widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list, not a to-do row.
        return position;
    }

    @Override
    @SuppressWarnings("all")
    public RemoteViews getViewAt(int position) {
        final RemoteViews rv = new RemoteViews(context.getPackageName(),
                R.layout.widget_todo);
        // Guards against a position past the end, such as after a reload shrank items; the bare
        // layout is then returned with no text or click.
        if (items.size() > position) {
            rv.setTextViewText(R.id.title, items.get(position).getTitle());

            // The divider is hidden on every row, including the first.
            rv.setViewVisibility(R.id.line,View.GONE);
            // These extras are merged into the click template set on the list view, so a title tap
            // carries type 0 plus the row's localId and id to the widget provider.
            Bundle extras = new Bundle();
            extras.putInt("com.example.android.ToDo22.EXTRA_ITEM", position);
            extras.putInt("type", 0);
            extras.putLong("localId", items.get(position).getLocalId());
            extras.putLong("id", items.get(position).getId());
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            rv.setOnClickFillInIntent(R.id.title, fillInIntent);

        }
        return rv;
    }



    @Override
    public RemoteViews getLoadingView() {
        return new RemoteViews(context.getPackageName(), R.layout.widget_loading);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public void onCreate() {
        if (!mmkv.decodeBool("is_login",false)) {
            items.clear();
            return;
        }
        AppSettingBean appSettingBean = mmkv.decodeParcelable("settings", AppSettingBean.class, new AppSettingBean());
        io.objectbox.Box<ToDoBean> toDoBeanBox = ObjectBox.boxStore.boxFor(ToDoBean.class);
        // Pinned rows are every undone, undeleted row with a nonzero istop, ordered by istop with
        // order flag 1 and not capped in count.
        List<ToDoBean> topToDoList = toDoBeanBox.query()
                .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(ToDoBean_.istop,0).order(ToDoBean_.istop, 1).build().find();
        items.addAll(topToDoList);
        // Unpinned rows are capped at 20 by find(0,20). Sort setting 0 orders them by
        // localCreateTime, 1 by deadlineDate and then localCreateTime descending, and any other
        // value by deadline and then localCreateTime, both descending. With 3 pinned and 50
        // unpinned rows, items ends with 23 entries.
        List<ToDoBean> toDoList = new ArrayList<ToDoBean>();
        if (appSettingBean.getTodoListSort() == 0){
            toDoList.addAll(toDoBeanBox.query()
                    .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.istop,0)
                    .order(ToDoBean_.localCreateTime, 1).build().find(0,20));
        }else if(appSettingBean.getTodoListSort() == 1){
            toDoList.addAll(toDoBeanBox.query()
                    .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.istop,0)
                    .order(ToDoBean_.deadlineDate, 8).orderDesc(ToDoBean_.localCreateTime).build().find(0,20));
        }else {
            toDoList.addAll(toDoBeanBox.query()
                    .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.istop,0)
                    .orderDesc(ToDoBean_.deadline).orderDesc(ToDoBean_.localCreateTime).build().find(0,20));
        }
        items.addAll(toDoList);

    }

    @Override
    @SuppressWarnings("all")
    public void onDataSetChanged() {
        // When logged out, the list is emptied and the provider gets VISIBLE with false, while the
        // calls after a full query pass true.
        if (!mmkv.decodeBool("is_login",false)) {
            items.clear();
            ToDo22StackWidgetProvider.setWidgetVisibility(context,widgetId,View.VISIBLE,false);
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        io.objectbox.Box<ToDoBean> toDoBeanBox = ObjectBox.boxStore.boxFor(ToDoBean.class);
        // The flag defaults to true, so the full query runs unless false was stored; only the
        // cached branch below sets it back to true.
        if (mmkv.decodeBool("widget_to_do_need_get_all", true)) {
            // The queries append to items, so clearing first keeps repeated reloads from
            // duplicating rows.
            items.clear();
            List<ToDoBean> topToDoList = toDoBeanBox.query()
                    .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .notEqual(ToDoBean_.istop,0).order(ToDoBean_.istop,1).build().find();
            items.addAll(topToDoList);
            AppSettingBean appSettingBean = mmkv.decodeParcelable("settings", AppSettingBean.class, new AppSettingBean());

            List<ToDoBean> toDoList = new ArrayList<ToDoBean>();

            if (appSettingBean.getTodoListSort() == 0){
                toDoList.addAll(toDoBeanBox.query()
                        .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.istop,0)
                        .order(ToDoBean_.localCreateTime, 1).build().find(0,20));
            }else if(appSettingBean.getTodoListSort() == 1){
                toDoList.addAll(toDoBeanBox.query()
                        .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.istop,0)
                        .order(ToDoBean_.deadlineDate, 8).orderDesc(ToDoBean_.localCreateTime).build().find(0,20));
            }else {
                toDoList.addAll(toDoBeanBox.query()
                        .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(ToDoBean_.istop,0)
                        .orderDesc(ToDoBean_.deadline).orderDesc(ToDoBean_.localCreateTime).build().find(0,20));
            }

           if (toDoList.size()>0){
               items.addAll(toDoList);
           }
           // An empty result passes VISIBLE to the provider and a non-empty one passes GONE.
           if (items.isEmpty()){
               ToDo22StackWidgetProvider.setWidgetVisibility(context,widgetId,View.VISIBLE,true);
           }else {
               ToDo22StackWidgetProvider.setWidgetVisibility(context,widgetId,View.GONE,true);
           }
        } else {
            // Reload the cached items from the box
            List<ToDoBean> tempItems = new ArrayList<ToDoBean>();
            // Each cached row is fetched again by localId, keeping the cached order. Rows no longer
            // in the box are dropped; new items appear only after a full query.
            for (ToDoBean item : items) {
                ToDoBean tempItem = toDoBeanBox.get(item.getLocalId());
                if (tempItem != null) {
                    tempItems.add(tempItem);
                }
            }
            items.clear();
            items.addAll(tempItems);
            // Storing true again makes the next change run the full query, so each stored false
            // yields at most one cached-only refresh.
            mmkv.encode("widget_to_do_need_get_all", true);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the rows when the launcher releases the factory.
        items.clear();
    }

}
