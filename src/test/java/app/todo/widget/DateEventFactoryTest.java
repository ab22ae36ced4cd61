package app.todo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.widget.Event2StackWidgetProvider;
import com.syrodex.innovation.connect.widget.Event2StackWidgetService;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 82: the day-events widget lists its day's stored events only while MMKV says "is_login"; the 2×2 event list holds them at its size. */
@RunWith(RobolectricTestRunner.class)
public class DateEventFactoryTest {

    @Test
    @Config(qualifiers = "xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job82_dayEventsOnlyForALoggedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        ObjectBox.INSTANCE.init(app);
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 10);
        BoxEventDetailBean event = new BoxEventDetailBean();
        event.setTitle("meeting");
        event.setStartTime(start.getTime());
        start.add(Calendar.HOUR_OF_DAY, 1);
        event.setEndTime(start.getTime());
        ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).put(event);

        DateEventFactory factory = new DateEventFactory(app, new Intent().putExtra("date", start.getTimeInMillis()));
        factory.onCreate();
        assertEquals(0, factory.getCount());

        // Stored the way the login stores it, in the default MMKV the factory reads.
        MMKV.defaultMMKV().encode("is_login", true);
        factory.onDataSetChanged();
        assertEquals(1, factory.getCount());

        // The 2×2 event-list widget at its declared 110×110 dp: its list, under the header (the day, 周X（今日）, refresh),
        // holds today's rows. Native graphics break lines as a device does: a wrapping label beside the day (周四（今日） as
        // a column) filled the widget and left the list 0 px.
        event.setLocalId(0);
        ObjectBox.boxStore.boxFor(BoxEventDetailBean.class).put(event);
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(Event2StackWidgetProvider.class, R.layout.widget_event2);
        Event2Factory rows = (Event2Factory) Robolectric.buildService(Event2StackWidgetService.class).create().get()
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        rows.onCreate();
        rows.onDataSetChanged();
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        ListView list = widget.findViewById(R.id.widget_list);
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return rows.getCount(); }
            @Override public Object getItem(int position) { return null; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) { return rows.getViewAt(position).apply(app, parent); }
        });
        int size = Math.round(110 * app.getResources().getDisplayMetrics().density);
        widget.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, size, size);
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(0).getBottom() <= list.getHeight());
    }
}
