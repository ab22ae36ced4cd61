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
import com.syrodex.innovation.connect.widget.ToDo42StackWidgetProvider;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ToDo44WidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Taken from the launching intent, or INVALID_APPWIDGET_ID if absent; it is put into the
     * checkbox extras and passed to setWidgetVisibility.
     */
    public int widgetId;
    public Context context;
    /**
     * Rows in display order, pinned first; rewritten by the load methods and read by getCount and
     * getViewAt.
     */
    public List<ToDoBean> items = new ArrayList<ToDoBean>();

    public MMKV mmkv = MMKV.defaultMMKV();

    public ToDo44WidgetFactory(Context applicationContext, Intent intent) {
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
        // The position doubles as the id, so an id names a slot in the list rather than a to-do
        // row.
        return position;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        final RemoteViews rv = new RemoteViews(context.getPackageName(),
                R.layout.widget_todo_cb);
        // A position past the end, such as one left over after a reload shrank items, gets the
        // bare layout with no text or clicks.
        if (items.size() > position) {
            rv.setTextViewText(R.id.title, items.get(position).getTitle());

            // The divider shows on every row except the first, so no line appears above the top
            // row.
            if (position == 0){
                rv.setViewVisibility(R.id.line,View.GONE);
            }else {
                rv.setViewVisibility(R.id.line,View.VISIBLE);
            }
            // Expects isDone to be non-null; only the value "T" shows the selected marker.
            if (items.get(position).getIsDone().equals("T")) {
                rv.setViewVisibility(com.lxj.xpopupext.R.id.selected, View.VISIBLE);
            } else {
                rv.setViewVisibility(com.lxj.xpopupext.R.id.selected, View.GONE);
            }
            // For a title tap the extras are type 0 with localId and id, merged into the list's
            // click template by the launcher.
            Bundle extras = new Bundle();
            extras.putInt("com.example.android.ToDo44.EXTRA_ITEM", position);
            extras.putInt("type", 0);
            extras.putLong("localId", items.get(position).getLocalId());
            extras.putLong("id", items.get(position).getId());
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            rv.setOnClickFillInIntent(R.id.title, fillInIntent);
            // For a checkbox tap the extras are type 1, and they also carry appWidgetId, which the
            // title extras do not.
            Bundle checkboxExtras = new Bundle();
            checkboxExtras.putInt("com.example.android.ToDo44.EXTRA_ITEM", position);
            checkboxExtras.putInt("appWidgetId", widgetId);
            checkboxExtras.putInt("type", 1);
            checkboxExtras.putLong("localId", items.get(position).getLocalId());
            checkboxExtras.putLong("id", items.get(position).getId());
            Intent checkboxFillInIntent = new Intent();
            checkboxFillInIntent.putExtras(checkboxExtras);
            rv.setOnClickFillInIntent(R.id.checkbox, checkboxFillInIntent);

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
        // value by deadline and then localCreateTime, both descending. For example, 2 pinned and
        // 30 unpinned rows give 22 items.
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
    public void onDataSetChanged() {
        // When logged out, the list is emptied and the provider gets VISIBLE before the method
        // returns, so updatePending is left untouched.
        if (!mmkv.decodeBool("is_login",false)) {
            items.clear();
            ToDo42StackWidgetProvider.setWidgetVisibility(context,widgetId,View.VISIBLE);
            return;
        }
        // Clearing the volatile flag makes any scheduleWidgetRefresh timer still waiting skip its
        // rebuild. The write happens outside the helper's lock, and the volatile field makes it
        // visible to the timer threads.
        ToDoWidgetHelper.updatePending = false;
        io.objectbox.Box<ToDoBean> toDoBeanBox = ObjectBox.boxStore.boxFor(ToDoBean.class);
        // The queries below append, so clearing first keeps repeated reloads from duplicating
        // rows.
        items.clear();
        List<ToDoBean> topToDoList = toDoBeanBox.query()
                .equal(ToDoBean_.isDone, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ToDoBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                .notEqual(ToDoBean_.istop,0).order(ToDoBean_.istop,1).build().find();
        if (topToDoList.size()>0) {
            items.addAll(topToDoList);
        }
        // A new AppSettingBean stands in when no settings are stored, and its getTodoListSort
        // value picks the branch below.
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
            ToDo42StackWidgetProvider.setWidgetVisibility(context,widgetId,View.VISIBLE);
        }else {
            ToDo42StackWidgetProvider.setWidgetVisibility(context,widgetId,View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the rows when the launcher releases the factory.
        items.clear();
    }

}
