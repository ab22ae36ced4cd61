package app.todo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.widget.ToDo44StackWidgetProvider;
import com.syrodex.innovation.connect.widget.ToDo44StackWidgetService;
import com.tencent.mmkv.MMKV;

import io.objectbox.Box;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Job 82: the 4×4 to-do widget lists the stored open to-dos, pinned first, and a tapped row opens the app on it. */
@RunWith(RobolectricTestRunner.class)
public class ToDoWidgetTest {

    /**
     * RunApp's server is started once before the first test of the class and stopped after the
     * last.
     */
    @BeforeClass
    public static void start() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stop() {
        RunApp.stopServer();
    }

    @Test
    public void job82ToDoWidgetListsStoredToDosAndOpensTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.defaultMMKV().encode("is_login", true);
        Box<ToDoBean> box = ObjectBox.boxStore.boxFor(ToDoBean.class);
        // istop 0 leaves this to-do unpinned, even though it is stored first.
        box.put(todo("写周报", 0L));
        // istop 1 pins this to-do, so it is expected at row 0 despite being stored second.
        ToDoBean pinned = todo("交房租", 1L);
        box.put(pinned);
        // Marked "T", this row must be left out, which brings the expected count down to 2.
        ToDoBean done = todo("已完成", 0L);
        done.setIsDone("T");
        box.put(done);

        // The widget id ties the factory and the later broadcasts to this widget instance.
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ToDo44StackWidgetProvider.class, R.layout.layout_7f0c02be);
        Intent list = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The service is created directly and asked for its factory; the cast gives access to the
        // app's own factory type.
        ToDoRemoteViewsFactory rows = (ToDoRemoteViewsFactory) Robolectric.buildService(ToDo44StackWidgetService.class).create().get()
                .onGetViewFactory(list);
        // onCreate loads the rows, so getCount and getViewAt are only read after it.
        rows.onCreate();
        assertEquals(2, rows.getCount());
        // Applying a RemoteViews needs a parent, and the FrameLayout serves as that parent here.
        FrameLayout host = new FrameLayout(app);
        assertEquals("交房租", ((TextView) rows.getViewAt(0).apply(app, host).findViewById(R.id.title)).getText().toString());
        assertEquals("写周报", ((TextView) rows.getViewAt(1).apply(app, host).findViewById(R.id.title)).getText().toString());

        // A tap on a row's title comes back to the provider with the row's fill-in extras (type 0).
        Intent tap = new Intent(app, ToDo44StackWidgetProvider.class).setAction("com.example.android.ToDo44.TOAST_ACTION")
                .putExtra("type", 0).putExtra("localId", pinned.getLocalId());
        // onReceive is called directly with the fill-in extras a row tap would carry; type 0 opens
        // the to-do.
        new ToDo44StackWidgetProvider().onReceive(app, tap);
        // Robolectric records activity starts instead of launching them; this takes the start the
        // provider made.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(pinned.getLocalId(), opened.getLongExtra("localId", 0L));
        assertEquals(0, opened.getIntExtra("type", -1));
    }

    /** Jobs 82 and 67: the tick of a row in the 4×4 widget's list marks the to-do done and queues its finish; 添加 then still adds. */
    @Test
    public void job67TickingAWidgetRowMarksTheToDoDoneAndQueuesItsFinish() {
        Application app = RuntimeEnvironment.getApplication();
        Box<ToDoBean> box = ObjectBox.boxStore.boxFor(ToDoBean.class);
        MMKV.defaultMMKV().encode("is_login", true);
        ToDoBean bean = todo("寄快递", 0L);
        // Gives the to-do an id of its own, separate from the localId that ObjectBox assigns on
        // put.
        bean.setId(55L);
        box.put(bean);

        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ToDo44StackWidgetProvider.class, R.layout.layout_7f0c02be);
        // The widget's list, its rows made by the widget's factory as the home screen makes them (collection items).
        ListView list = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById(R.id.list_view);
        ToDoRemoteViewsFactory rows = (ToDoRemoteViewsFactory) Robolectric.buildService(ToDo44StackWidgetService.class).create().get()
                .onGetViewFactory(new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId));
        rows.onCreate();
        // The adapter applies the factory's RemoteViews so that the ListView holds real row views
        // that can be clicked.
        list.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return rows.getCount(); }
            @Override public Object getItem(int position) { return null; }
            @Override public long getItemId(int position) { return position; }
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews row = rows.getViewAt(position);
                // addFlags is reached through reflection because RemoteViews hides it from apps;
                // the row is then applied with that flag, as the comment above describes.
                ReflectionHelpers.callInstanceMethod(row, "addFlags", ReflectionHelpers.ClassParameter.from(int.class, 2));
                return row.apply(app, parent);
            }
        });
        // Only a measure and layout pass makes the ListView create its children; without it
        // getChildCount would be 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // One open to-do was stored, so exactly one row is expected.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.over).performClick();
        // Running the main looper lets the work posted by the click finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The row is read back by the localId it received from put.
        assertEquals("T", box.get(bean.getLocalId()).getIsDone());
        // The tick must leave an operation-log entry that names the finish endpoint.
        assertTrue(ObjectBox.boxStore.boxFor(BoxOperationLogBean.class).getAll().stream()
                .anyMatch(log -> log.getOperationLogArray().contains("api/todo/finish")));

        // After the tick's refresh (which wires the empty area too), 添加 still opens the app on a new to-do (type 9).
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId);
        // Waits for the refreshed widget views, whose empty area has a click listener again,
        // before tapping 添加.
        RunApp.waitFor(() -> widget.findViewById(R.id.empty_view) != null && widget.findViewById(R.id.empty_view).hasOnClickListeners());
        // The click goes through the refreshed views, so the test shows that 添加 still works after
        // the tick.
        widget.findViewById(R.id.add).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals(9, add.getIntExtra("type", -1));
        // Set before MainActivity is built from the add intent, in the default MMKV it reads.
        MMKV.defaultMMKV().encode("is_first", false);
        MMKV.defaultMMKV().encode("is_guide1", false);
        MMKV.defaultMMKV().encode("gesture_bean", new com.syrodex.innovation.connect.base.GestureBean());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, add).setup().get();
        // Idling for a second lets the main looper's delayed tasks run, so the start MainActivity
        // forwards is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Type 9 must lead MainActivity on to the to-do creation screen.
        assertEquals(com.syrodex.innovation.connect.view.todo.CreateToDoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 67: a tick on a row whose to-do a sync has removed since the list was built changes nothing and doesn't crash. */
    @Test
    public void job67TickOnARowWhoseToDoWasRemovedIsIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        Box<ToDoBean> box = ObjectBox.boxStore.boxFor(ToDoBean.class);
        MMKV.defaultMMKV().encode("is_login", true);
        ToDoBean gone = todo("取快递", 0L);
        // Put and then remove: the bean keeps the localId that put assigned, while the box no
        // longer holds that row.
        box.put(gone);
        box.remove(gone.getLocalId());

        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ToDo44StackWidgetProvider.class, R.layout.layout_7f0c02be);
        // Type 1 is the tick, aimed at a localId that no longer exists.
        Intent tick = new Intent(app, ToDo44StackWidgetProvider.class).setAction("com.example.android.ToDo44.TOAST_ACTION")
                .putExtra("type", 1).putExtra("localId", gone.getLocalId()).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        new ToDo44StackWidgetProvider().onReceive(app, tick);
        // The test fails if any work posted by the broadcast throws while the looper runs it.
        shadowOf(Looper.getMainLooper()).idle();

        // The tick must not bring the removed row back.
        assertNull(box.get(gone.getLocalId()));
    }

    /**
     * isDone is left at the bean's default; only rows set to "T" are expected to be dropped from
     * the list.
     */
    private static ToDoBean todo(String title, long istop) {
        ToDoBean bean = new ToDoBean();
        bean.setTitle(title);
        bean.setIstop(istop);
        return bean;
    }
}
