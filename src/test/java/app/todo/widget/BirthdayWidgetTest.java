package app.todo.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.HostServices;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBirthdayBean;
import com.syrodex.innovation.connect.util.EventCalendarUtil;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;
import com.syrodex.innovation.connect.widget.Birth42StackWidgetService;
import com.syrodex.innovation.connect.widget.BirthListWidgetProvider;

import static com.syrodex.innovation.connect.RunApp.waitFor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;


/** Job 82: the birthday-list widget lists the contacts whose birthdays fall within its 30 days. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayWidgetTest {

    @BeforeClass
    public static void start() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stop() {
        RunApp.stopServer();
    }

    // Job 82: contacts with birthdays in 5 and 12 days (one solar, one lunar) and one in 90 days are on the account;
    // a fresh install signs in, syncs them, and the birthday widget that the user adds lists the first two.
    @Test
    public void job82_birthdayWidgetListsBirthdaysWithinItsWindow() throws Exception {
        String phone = "13900000082";
        AppWideTestSupport.registerWithOperations(phone, "abc12345", operations(person(1001, "王建国", solar(5), "solar"),
                person(1002, "李秀英", lunar(12), "lunar"), person(1003, "赵明", solar(90), "solar")));
        RunApp.signIn(phone, "abc12345");
        // the first sync brings the three contacts and their birthday rows
        waitFor(() -> ObjectBox.boxStore.boxFor(PersonBirthdayBean.class).count() == 3);
        // the user places the widget once the sync has ended and its widget refresh (500 ms after) has run: a refresh
        // queued when the service is built reached every provider (Robolectric matches the action), nested, and failed
        waitFor(() -> HostServices.runStarted() >= 0
                && EventCalendarUtil.instance.isReady() && !EventCalendarUtil.instance.isSyncing());
        RunApp.idle(1);

        Application app = RuntimeEnvironment.getApplication();
        int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(BirthListWidgetProvider.class, R.layout.widget_birth_list);
        Intent list = new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        BirthListFactory rows = (BirthListFactory) Robolectric.buildService(Birth42StackWidgetService.class).create().get().onGetViewFactory(list);
        rows.onCreate();
        List<String> shown = new ArrayList<>();
        FrameLayout host = new FrameLayout(app);
        for (int i = 0; i < rows.getCount(); i++) {
            shown.add(((TextView) rows.getViewAt(i).apply(app, host).findViewById(R.id.title)).getText().toString());
        }
        assertEquals("[王建国（离生日还有5天）, 李秀英（离生日还有12天）]", shown.toString());
    }

    /** The solar date {@code days} from today in 1990: "1990-MM-dd". */
    private static String solar(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return "1990" + new SimpleDateFormat("-MM-dd", Locale.ROOT).format(c.getTime());
    }

    /** The lunar date, in 1990, of the day {@code days} from today: "1990-MM-dd". */
    private static String lunar(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        com.nlf.calendar.Lunar l = com.nlf.calendar.Solar.fromYmd(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)).getLunar();
        return String.format(Locale.ROOT, "1990-%02d-%02d", Math.abs(l.getMonth()), l.getDay());
    }

    /** A contact with a birthday field, as the app's contact screen reports it. */
    private static JsonObject person(long localId, String name, String date, String selected) {
        // the dates stand beside "val", which holds the choice (BirthPopupView's result)
        JsonObject birth = new JsonObject();
        birth.addProperty("selected", selected);
        JsonObject field = new JsonObject();
        field.addProperty("keyword", "birth");
        field.addProperty("name", "生日");
        field.addProperty(selected + "Date", date);
        field.add("val", birth);
        JsonArray fields = new JsonArray();
        fields.add(field);
        JsonObject p = new JsonObject();
        p.addProperty("localId", localId);
        p.addProperty("name", name);
        p.addProperty("mobile", "");
        p.addProperty("fieldList", fields.toString());
        p.add("templateFieldArray", fields);
        p.addProperty("isDel", "F");
        JsonObject op = new JsonObject();
        op.addProperty("interfaceName", "api/connection/add");
        op.addProperty("module", "connect");
        op.addProperty("optType", "add");
        op.addProperty("localId", localId);
        op.addProperty("optTime", System.currentTimeMillis());
        op.add("interfaceParam", p);
        return op;
    }

    private static JsonArray operations(JsonObject... ops) {
        JsonArray a = new JsonArray();
        for (JsonObject op : ops) a.add(op);
        return a;
    }
}
