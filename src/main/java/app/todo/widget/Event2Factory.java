/*
 * Supplies today's events to a stacked event widget, queried from the ObjectBox event box through
 * EventCalendarUtil.queryDateEvents with today's yyyy-MM-dd string as both bounds. onCreate loads
 * once and onDataSetChanged reloads on each refresh. Both fill the shared events list with the
 * first returned entry's events, and both leave it empty when the "is_login" flag in the default
 * MMKV store is false or missing. After each refresh,
 * Event2StackWidgetProvider.updateWidgetVisibility gets VISIBLE for an empty list and GONE
 * otherwise, along with the login state. getViewAt builds each row from title, duration and color,
 * plus a fill-in intent naming the event.
 */
package app.todo.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.loader.R;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.BoxDateEventBean;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.util.EventCalendarUtil;
import com.syrodex.innovation.connect.widget.Event2StackWidgetProvider;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Event2Factory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    public int appWidgetId;
    public MMKV kv = MMKV.defaultMMKV();
    public List<BoxEventDetailBean> events = new ArrayList<>();

    public Event2Factory(Context context, Intent intent) {
        this.context = context;
        // Falls back to 0 when the "appWidgetId" extra is missing; the id is only used for the
        // provider's visibility update.
        appWidgetId = intent.getIntExtra("appWidgetId", 0);
    }

    @Override
    public void onCreate() {
        boolean isLogin = kv.decodeBool("is_login", false);
        if (!isLogin) {
            events.clear();
            Event2StackWidgetProvider.updateWidgetVisibility(context, appWidgetId, View.VISIBLE, false);
            return;
        }

        // The calendar holds the current time at each call, so the queried day follows the clock,
        // and the first refresh after midnight loads the new day.
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Box boxEventDetailBeanBox = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        List<BoxDateEventBean> boxDateEventBeans = EventCalendarUtil.Companion.queryDateEvents(boxEventDetailBeanBox,
                simpleDateFormat.format(calendar.getTime()), simpleDateFormat.format(calendar.getTime()),
                0, 0
        );

        // Only the first entry's events are used; an empty result leaves the list empty.
        if (boxDateEventBeans.size() > 0) {
            events.addAll(boxDateEventBeans.get(0).getData());
        }
    }

    @Override
    public void onDataSetChanged() {
        boolean isLogin = kv.decodeBool("is_login", false);
        if (!isLogin) {
            // No early return on logout, so the visibility update below still runs, with an empty
            // list and isLogin false.
            events.clear();
        } else {
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Box boxEventDetailBeanBox = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
            List<BoxDateEventBean> boxDateEventBeans = EventCalendarUtil.Companion.queryDateEvents(boxEventDetailBeanBox,
                    simpleDateFormat.format(calendar.getTime()), simpleDateFormat.format(calendar.getTime()),
                    0, 0
            );
            // An empty result leaves the list empty, so visibility below is judged on the new
            // list.
            events.clear();
            if (boxDateEventBeans.size() > 0) {
                events.addAll(boxDateEventBeans.get(0).getData());
            }
        }
        // Covers both a logged-out user and a day with no events, since both leave the list empty.
        if (events.isEmpty()) {
            Event2StackWidgetProvider.updateWidgetVisibility(context, appWidgetId, View.VISIBLE, isLogin);
        } else {
            Event2StackWidgetProvider.updateWidgetVisibility(context, appWidgetId, View.GONE, isLogin);
        }
    }

    @Override
    public void onDestroy() {
        events.clear();
    }

    @Override
    public int getCount() {
        return events.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews rv = new RemoteViews(context.getPackageName(),
                2131493558);
        // A position past the end, for example after the list shrank, returns the bare row rather
        // than throwing.
        if (events.size() > position) {
            rv.setTextViewText(R.id.title, events.get(position).getTitle());
            // Here the duration string is shown whole, without trimming, so an all-day or short
            // duration needs no special case.
            rv.setTextViewText(2131296857, events.get(position).getDuration());
            // Color.parseColor throws IllegalArgumentException on an unparseable color string,
            // which fails this row.
            rv.setInt(2131296920, "setBackgroundColor", Color.parseColor(events.get(position).getColor()));
            Bundle extras = new Bundle();
            // The position, localId and id let the click handler tell which event was tapped once
            // the collection merges these extras into its click template.
            extras.putInt("com.example.android.Event2.EXTRA_ITEM", position);
            extras.putLong("localId", events.get(position).getLocalId());
            extras.putLong("id", events.get(position).getId());
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            // Make it possible to distinguish the individual on-click
            // action of a given item
            rv.setOnClickFillInIntent(2131297211, fillInIntent);
        }
        return rv;
    }

    @Override
    public RemoteViews getLoadingView() {
        // You can create a custom loading view (for instance when
        // getViewAt() is slow.) If you return null here, you will get the
        // default loading view.
        return new RemoteViews(context.getPackageName(), 2131493559);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the stable id, so ids follow slots, not events.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
