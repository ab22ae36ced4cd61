package com.syrodex.innovation.connect.view.other;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.RunApp;
import com.tencent.mmkv.MMKV;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import kotlin.Pair;

/** The app-wide screens' tests' steps beyond RunApp's start (RunApp holds the stand-in server): the drawer, taps, views. */
public final class AppWideTestSupport {

    private AppWideTestSupport() {
    }

    /** A tap as the user makes it: the app ignores a second tap within a second, so the clock moves on after it. */
    public static void tap(android.view.View view) {
        // the shared click flag stays off when an earlier test ended inside its second
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true;
        view.performClick();
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends android.view.View> T findFirst(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findFirst(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static android.view.View findText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * An account made on the stand-in before this install, with what its other device reported (operation logs,
     * as the app sends them); the install itself keeps nothing of it.
     */
    public static void registerWithOperations(String phone, String password, com.google.gson.JsonArray operations) throws Exception {
        RunApp.registered(phone, password);
        JsonObject user = JsonParser.parseString(RunApp.post("/api/user/login/password", new Pair<>("mobile", phone),
                new Pair<>("password", password))).getAsJsonObject();
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("token", user.get("token").getAsString());
        RunApp.post("/api/operationLog/report", new Pair<>("operationLogArray", operations));
        kv.clearAll();
    }

    /**
     * A to-do added on the to-do tab: its add button, the title typed, then the screen's own add icon (which saves and
     * leaves); returns the stored to-do.
     */
    public static com.syrodex.innovation.connect.base.ToDoBean addToDo(com.syrodex.innovation.connect.MainActivity main, String title) {
        main.getVb().bottomNavigation.setSelectedItemId(com.syrodex.innovation.connect.R.id.todo);
        RunApp.idle(1);
        com.syrodex.innovation.connect.view.todo.ToDoFragment tab = (com.syrodex.innovation.connect.view.todo.ToDoFragment)
                main.getSupportFragmentManager().findFragmentByTag("ToDoFragment");
        tap(tab.getVb().firstImage);
        com.syrodex.innovation.connect.view.todo.CreateToDoActivity create = (com.syrodex.innovation.connect.view.todo.CreateToDoActivity) RunApp.next(main);
        com.syrodex.innovation.connect.databinding.ActivityCreateToDoBinding form =
                (com.syrodex.innovation.connect.databinding.ActivityCreateToDoBinding) create.getViewBinding();
        form.titleInput.setText(title);
        tap(form.addIcon);
        RunApp.leave(create);
        io.objectbox.Box<com.syrodex.innovation.connect.base.ToDoBean> todos =
                com.syrodex.innovation.connect.base.ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.ToDoBean.class);
        RunApp.waitFor(() -> todos.getAll().stream().anyMatch(t -> title.equals(t.getTitle())));
        return todos.getAll().stream().filter(t -> title.equals(t.getTitle())).findFirst().get();
    }

    /** The left drawer of the main screen, opened from the calendar tab's title; returns its root. */
    public static android.view.View openDrawer(com.syrodex.innovation.connect.MainActivity main) {
        main.getVb().bottomNavigation.setSelectedItemId(com.syrodex.innovation.connect.R.id.calendar);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        com.syrodex.innovation.connect.view.calendar.CalendarFragment calendar = (com.syrodex.innovation.connect.view.calendar.CalendarFragment)
                main.getSupportFragmentManager().findFragmentByTag("CalendarFragment");
        // the title takes one tap each half second of real time
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        tap(((com.syrodex.innovation.connect.databinding.FragmentCalendarBinding) calendar.getVb()).calendarHeaderTvMonthText);
        android.view.View root = main.getWindow().getDecorView();
        com.syrodex.innovation.connect.RunApp.waitFor(() -> findFirst(root, com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView.class) != null
                && findText(root, "全局搜索") != null);
        return root;
    }
}
