/*
 * Supplies event rows for a widget that shows one day, read from the ObjectBox event box through
 * EventCalendarUtil.queryDateEvents. The day is fixed when the factory is built, from the "date"
 * extra or the current time. onCreate loads once and onDataSetChanged reloads on each refresh,
 * both querying that same day as start and end. Both keep only the first returned entry's events
 * in the shared events list. A false or missing "is_login" flag in the default MMKV store empties
 * the list. getViewAt turns each event into a row with title, start, length, color, three
 * indicators and a fill-in intent that identifies the tapped event.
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
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class DateEventFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    public int appWidgetId;
    public MMKV kv = MMKV.defaultMMKV();
    public List<BoxEventDetailBean> events = new ArrayList<>();
    public long dateMillis;

    public DateEventFactory(Context context, Intent intent) {
        this.context = context;
        appWidgetId = intent.getIntExtra("appWidgetId", 0);
        // Read once here, so every later refresh queries the same day; without the extra, that day
        // is whatever day it was when the factory was built.
        dateMillis = intent.getLongExtra("date", System.currentTimeMillis());
    }

    @Override
    public void onCreate() {
        boolean isLogin = kv.decodeBool("is_login", false);
        if (!isLogin) {
            events.clear();
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);

        // The same formatted yyyy-MM-dd string, in the default locale, serves as both query
        // bounds, so the query covers that single day only.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Box boxEventDetailBeanBox = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        List<BoxDateEventBean> boxDateEventBeans = EventCalendarUtil.Companion.queryDateEvents(boxEventDetailBeanBox,
                simpleDateFormat.format(calendar.getTime()), simpleDateFormat.format(calendar.getTime()),
                0, 0
        );

        // An empty result leaves the list empty; otherwise only the first entry's events are kept.
        if (boxDateEventBeans.size() > 0) {
            events.addAll(boxDateEventBeans.get(0).getData());
        }
    }

    @Override
    public void onDataSetChanged() {
        // Unlike onCreate, a logout here clears events that an earlier refresh had loaded.
        boolean isLogin = kv.decodeBool("is_login", false);
        if (!isLogin) {
            events.clear();
            return;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Box boxEventDetailBeanBox = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);

        List<BoxDateEventBean> boxDateEventBeans = EventCalendarUtil.Companion.queryDateEvents(boxEventDetailBeanBox,
                simpleDateFormat.format(calendar.getTime()), simpleDateFormat.format(calendar.getTime()),
                0, 0
        );
        // The previous events are always dropped; an empty result leaves the list empty.
        events.clear();
        if (boxDateEventBeans.size() > 0) {
            events.addAll(boxDateEventBeans.get(0).getData());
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
                2131493425);
        if (events.size() > position) {
            rv.setTextViewText(R.id.title, events.get(position).getTitle());
            // An event whose duration is the "全天" literal shows that text as is. Any other
            // duration shows only its first five characters, so it must be non-null and at least
            // five characters long, or this row throws.
            if (Objects.equals(events.get(position).getDuration(), "全天")) {
                rv.setTextViewText(2131296857, events.get(position).getDuration());
            } else {
                rv.setTextViewText(2131296857, Objects.requireNonNull(events.get(position).getDuration()).substring(0, 5));
            }
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse,
            // so the event's color must be in a form it accepts.
            rv.setInt(2131296920, "setBackgroundColor", Color.parseColor(events.get(position).getColor()));
            if (!Objects.equals(events.get(position).getDuration(), "全天")) {
                // The 小时 and 分 unit words in the text from formatTimeRangeSpan are shortened to h
                // and m; an event with the "全天" duration gets an empty string here instead.
                rv.setTextViewText(2131296870, FunctionExtKt.formatTimeRangeSpan(Objects.requireNonNull(events.get(position).getDuration())).replace("小时", "h").replace("分", "m"));
            } else {
                rv.setTextViewText(2131296870, "");
            }
            // Each indicator is shown only when its test passes: summaries longer than five
            // characters, a to-do count above zero, and a calendar event id above zero; otherwise
            // it is set to GONE.
            if (events.get(position).getSummaries().length() > 5) {
                rv.setViewVisibility(2131298058, View.VISIBLE);
            } else {
                rv.setViewVisibility(2131298058, View.GONE);
            }
            if (events.get(position).getToDoCount() > 0) {
                rv.setViewVisibility(2131298214, View.VISIBLE);
            } else {
                rv.setViewVisibility(2131298214, View.GONE);
            }
            if (events.get(position).getCalEventId() > 0L) {
                rv.setViewVisibility(2131297625, View.VISIBLE);
            } else {
                rv.setViewVisibility(2131297625, View.GONE);
            }
            // These extras reach the click handler merged into the collection's pending intent
            // template. type 7, localId and id identify the tapped event, and click_time_millis is
            // the time the row was built, not the time of the tap.
            Bundle extras = new Bundle();
            extras.putInt("com.example.android.Week44.EXTRA_ITEM", position);
            extras.putInt("type", 7);
            extras.putLong("localId", events.get(position).getLocalId());
            extras.putLong("id", events.get(position).getId());
            extras.putLong("click_time_millis", System.currentTimeMillis());

            Intent fillInIntent = new Intent();
            fillInIntent.putExtras(extras);
            // Make it possible to distinguish the individual on-click
            // action of a given item
            rv.setOnClickFillInIntent(2131296611, fillInIntent);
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
        // getViewAt always inflates the same layout, so one view type covers every row.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so after a refresh the same id can belong to a different
        // event.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
