/*
 * Supplies today's events to a stack widget from the ObjectBox event box, using
 * EventCalendarUtil.queryDateEvents with the current day as both start and end. The host calls
 * onCreate once and onDataSetChanged on each refresh; both write the shared events list, which
 * getCount and getViewAt then read. Only the first returned entry's events are used, and a false
 * or missing "is_login" flag in the default MMKV store leaves the list empty. After each refresh,
 * StackWidgetProvider.setWidgetVisibility receives VISIBLE for an empty list and GONE otherwise,
 * plus the login state, so the widget can show its empty view.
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
import com.syrodex.innovation.connect.widget.StackWidgetProvider;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class StackWidgetFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    public int appWidgetId;
    public MMKV kv = MMKV.defaultMMKV();
    public List<BoxEventDetailBean> events = new ArrayList<>();

    public StackWidgetFactory(Context context, Intent intent) {
        this.context = context;
        // The widget id defaults to 0 when the "appWidgetId" extra is absent and is only handed to
        // StackWidgetProvider.
        appWidgetId = intent.getIntExtra("appWidgetId", 0);
    }

    @Override
    public void onCreate() {
        boolean isLogin = kv.decodeBool("is_login", false);
        if (!isLogin) {
            events.clear();
            // A logged-out start reports the empty state at once, with VISIBLE and a false login
            // flag, before any rows are requested.
            StackWidgetProvider.setWidgetVisibility(context, appWidgetId, View.VISIBLE, false);
            return;
        }

        // The current time is taken on every load, so each refresh queries whatever day it is
        // then.
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Box boxEventDetailBeanBox = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        List<BoxDateEventBean> boxDateEventBeans = EventCalendarUtil.Companion.queryDateEvents(boxEventDetailBeanBox,
                simpleDateFormat.format(calendar.getTime()), simpleDateFormat.format(calendar.getTime()),
                0, 0
        );

        // Only the first entry's events are kept; an empty result adds nothing.
        if (boxDateEventBeans.size() > 0) {
            events.addAll(boxDateEventBeans.get(0).getData());
        }
    }

    @Override
    public void onDataSetChanged() {
        boolean isLogin = kv.decodeBool("is_login", false);
        if (!isLogin) {
            // Falls through to the visibility update below instead of returning, so a logout shows
            // the empty state with isLogin false.
            events.clear();
        } else {
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Box boxEventDetailBeanBox = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
            List<BoxDateEventBean> boxDateEventBeans = EventCalendarUtil.Companion.queryDateEvents(boxEventDetailBeanBox,
                    simpleDateFormat.format(calendar.getTime()), simpleDateFormat.format(calendar.getTime()),
                    0, 0
            );
            // An empty result leaves the list empty, and visibility below follows that.
            events.clear();
            if (boxDateEventBeans.size() > 0) {
                events.addAll(boxDateEventBeans.get(0).getData());
            }
        }
        // An empty list, whether from logout or a day with no events, passes VISIBLE; any event
        // passes GONE.
        if (events.isEmpty()) {
            StackWidgetProvider.setWidgetVisibility(context, appWidgetId, View.VISIBLE, isLogin);
        } else {
            StackWidgetProvider.setWidgetVisibility(context, appWidgetId, View.GONE, isLogin);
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
                2131493427);
        // Positions beyond the list, possible when a refresh shrinks it, get the plain row with no
        // content.
        if (events.size() > position) {
            rv.setTextViewText(R.id.title, events.get(position).getTitle());
            rv.setTextViewText(2131296857, events.get(position).getDuration());
            // The event's color string goes through Color.parseColor, which throws
            // IllegalArgumentException for a value it cannot parse.
            rv.setInt(2131296920, "setBackgroundColor", Color.parseColor(events.get(position).getColor()));
            // Next, we set a fill-intent which will be used to fill-in the pending intent template
            // of the collection view.
            Bundle extras = new Bundle();
            // The position, localId and id identify the tapped event to the click handler once the
            // collection fills in the template intent.
            extras.putInt("com.example.android.stackwidget.EXTRA_ITEM", position);
            extras.putLong("localId", events.get(position).getLocalId());
            extras.putLong("id", events.get(position).getId());
            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            // Make it possible to distinguish the individual on-click
            // action of a given item
            rv.setOnClickFillInIntent(2131297261, fillInIntent);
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
        // Every row comes from one layout, so a single view type suffices.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the stable id, so an id names a slot, not an event.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
