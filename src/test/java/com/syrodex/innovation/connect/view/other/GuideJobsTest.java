package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.GestureBean;
import com.syrodex.innovation.connect.popup.guide.Guide174PopupView;
import com.syrodex.innovation.connect.view.connections.AddContactActivity;
import com.syrodex.innovation.connect.view.event.CreateEventActivity;
import com.syrodex.innovation.connect.view.event.EventTestSupport;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the first-run guide, started from the splash screen, and the in-app tips over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    // Job 2: on first run the splash opens the guide; paging to the end and leaving it clears the flag and goes on to main.
    @Test
    public void job02_firstRunGuide() {
        kv().encode("is_first", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), open.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.rectangle1).getVisibility());
        for (int i = 0; i < 3; i++) tap(guide.findViewById(R.id.goToNextIv));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.rectangle4).getVisibility());
        assertEquals("立即体验", ((TextView) guide.findViewById(R.id.goToNext)).getText().toString());
        tap(guide.findViewById(R.id.goToNextIv));
        assertFalse(kv().decodeBool("is_guide1", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Rule: once seen, the next start goes straight on.
        kv().encode("is_login", true);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 2: on a first run whose policy text cannot be fetched, the built-in policy prompt's 不同意并退出 leaves the app
    // (the prompt says so) instead of a blank splash screen; the prompt comes again on the next start.
    @Test
    public void job02_firstRunPolicyDeclined() {
        System.setProperty(MyApplication.BASE_URL_SETTING, "http://127.0.0.1:9");
        kv().encode("is_first", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View root = splash.getWindow().getDecorView();
        await(() -> AppWideTestSupport.findText(root, "不同意并退出") != null);
        tap(AppWideTestSupport.findText(root, "不同意并退出"));
        assertTrue(splash.isFinishing());
        assertTrue(kv().decodeBool("is_first", false));
    }

    @After
    public void online() {
        System.clearProperty(MyApplication.BASE_URL_SETTING);
    }

    // Job 2: a new account's tips (tipGuide from login) show step 1 once the main screen's data is loaded;
    // tapping it shows step 2, whose tap opens the event editor and stores the step; the editor's step 3 stores the next.
    // Back on the main screen, a finger on step 4's picture goes on to the contacts tab; steps 5 and 6 lead to step 7,
    // whose picture opens a new contact.
    @Test
    public void job02_inAppTips() {
        System.setProperty(MyApplication.BASE_URL_SETTING, "http://127.0.0.1:9");
        kv().encode("is_login", true);
        kv().encode("token", "t");
        kv().encode("gesture_bean", new GestureBean());
        kv().encode("tipGuide", "T");
        org.robolectric.android.controller.ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        View root = main.getWindow().getDecorView();
        await(() -> step(root, R.id.guide1) != null);
        tap(step(root, R.id.guide1));
        await(() -> step(root, R.id.guide2) != null);
        tap(step(root, R.id.guide2));
        await(() -> "2".equals(kv().decodeString("tipGuide", "")));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateEventActivity.class.getName(), editor.getComponent().getClassName());
        CreateEventActivity create = (CreateEventActivity) RunApp.start(editor);
        await(() -> step(create.getWindow().getDecorView(), R.id.guide3) != null);
        tap(step(create.getWindow().getDecorView(), R.id.guide3));
        assertEquals("3", kv().decodeString("tipGuide", ""));
        RunApp.leave(create);
        shown.pause().stop().restart().start().resume();
        await(() -> step(root, R.id.guide4) != null);
        EventTestSupport.touch(main, step(root, R.id.guide4));
        assertEquals("4", kv().decodeString("tipGuide", ""));
        assertEquals(R.id.connections, main.getVb().bottomNavigation.getSelectedItemId());
        for (int id : new int[] {R.id.guide5, R.id.guide6}) {
            await(() -> step(root, id) != null);
            tap(step(root, id));
        }
        await(() -> step(root, R.id.guide7) != null);
        EventTestSupport.touch(main, step(root, R.id.guide7));
        assertEquals(AddContactActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown step image of the tips popup (the main screen has views of the same ids). */
    private static View step(View root, int id) {
        Guide174PopupView popup = findFirst(root, Guide174PopupView.class);
        View step = popup == null ? null : popup.findViewById(id);
        return step != null && step.isShown() ? step : null;
    }
}
