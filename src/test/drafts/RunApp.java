package com.syrodex.innovation.connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.BackendServer;

import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.view.account.LoginActivity;
import com.syrodex.innovation.connect.view.account.RegisterActivity;
import com.syrodex.innovation.connect.view.account.SetPasswordFragment;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;
import com.syrodex.innovation.connect.view.other.GuideActivity;
import com.syrodex.innovation.connect.view.other.SettingsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The README's run command (mvn -B test -Dtest=RunApp): starts the stand-in server, points the app at it
 * (connect.baseUrl), starts MyApplication and the launcher from the manifest as the host does, accepts the
 * privacy terms, leaves the guide, registers and signs in a new account, and walks MainActivity's four tabs,
 * the left drawer and the screens the drawer opens. Each screen it passes leaves a view dump
 * (target/run-app/NN-name.txt) and, where the machine draws (-Drobolectric.graphicsMode=NATIVE, x86_64), a
 * screenshot (NN-name.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RunApp {

    private static final String MOBILE = "13900000019";
    private static final String PASSWORD = "abc12345";
    private final File out = new File(System.getProperty("run.out", "target/run-app"));
    private int screens = 0;

    @Test
    public void run() throws Exception {
        out.mkdirs();
        try (BackendServer server = new BackendServer(0, BackendServer.aes(FunctionExtKt.getDefaultKey(),
                bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP), text -> Base64.decode(text, Base64.DEFAULT)))) {
            System.setProperty(MyApplication.BASE_URL_SETTING, server.url());
            walk(server);
        } finally {
            System.clearProperty(MyApplication.BASE_URL_SETTING);
        }
    }

    private void walk(BackendServer server) throws IOException {
        // The launcher of the manifest, with the first-run privacy prompt.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        waitFor(() -> splash.getWindow().getDecorView().findViewById(com.lxj.xpopupext.R.id.tv_confirm) != null);
        shot("splash-consent", splash);
        splash.getWindow().getDecorView().findViewById(com.lxj.xpopupext.R.id.tv_confirm).performClick();

        // The first-run guide, left with its skip button; the main screen then asks for a login.
        GuideActivity guide = (GuideActivity) next(splash);
        shot("guide", guide);
        guide.getVb().buttonSkip.performClick();
        Activity mainLoggedOut = next(guide);
        LoginActivity login = (LoginActivity) next(mainLoggedOut);
        shot("login", login);

        // Register a new account (SMS code from the server, then a password), then sign in with it.
        login.getBinding().ninthText.performClick();
        RegisterActivity register = (RegisterActivity) next(login);
        register.getBinding().phoneNumEt.setText(MOBILE);
        register.getBinding().footerText.performClick();
        waitFor(() -> server.smsCode(MOBILE) != null);
        register.getBinding().pwdNumEt.setText(server.smsCode(MOBILE));
        register.getBinding().clearIcon.setSelected(true);
        register.getBinding().agreementText.performClick();
        waitFor(() -> fragment(register, SetPasswordFragment.class) != null);
        shot("register-password", register);
        SetPasswordFragment setPassword = fragment(register, SetPasswordFragment.class);
        setPassword.getBinding().passwordEt.setText(PASSWORD);
        setPassword.getBinding().submitShadow.performClick();
        waitFor(register::isFinishing);
        login.getBinding().tenthText.performClick();
        login.getBinding().phoneNumEt.setText(MOBILE);
        login.getBinding().pwdNumEt.setText(PASSWORD);
        login.getBinding().seventhImage.setSelected(true);
        login.getBinding().shadow.performClick();
        waitFor(login::isFinishing);

        // A new account sets its data key, then the main screen opens.
        Activity secretKey = next(login);
        shot("secret-key", secretKey);
        waitFor(() -> shadowOf(secretKey).peekNextStartedActivity() != null);
        MainActivity main = (MainActivity) next(secretKey);
        idle(3);

        // The four tabs.
        int[] tabs = {R.id.calendar, R.id.connections, R.id.todo, R.id.event};
        String[] names = {"tab-calendar", "tab-contacts", "tab-todo", "tab-summaries"};
        for (int i = 0; i < tabs.length; i++) {
            main.getVb().bottomNavigation.setSelectedItemId(tabs[i]);
            idle(1);
            shot(names[i], main);
        }

        // The left drawer, from the calendar tab's title, and the screens its rows open.
        main.getVb().bottomNavigation.setSelectedItemId(R.id.calendar);
        idle(1);
        CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager().findFragmentByTag("CalendarFragment");
        calendar.getVb().titleText.performClick();
        idle(2);
        shot("drawer", main);
        String[] rows = {"全局搜索", "设置", "我的数据", "免费领会员", "快速上手", "交流与反馈"};
        for (String row : rows) {
            View item = findText(main.getWindow().getDecorView(), row);
            if (item == null) continue;
            ((View) item.getParent()).performClick();
            idle(1);
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null) {
                Activity screen = Robolectric.buildActivity(activityClass(opened), opened).setup().get();
                idle(1);
                shot("drawer-" + row, screen);
                if (screen instanceof SettingsActivity) {
                    // The personal centre opens from the settings screen.
                    screen.findViewById(R.id.secondText).performClick();
                    idle(1);
                    shot("personal-centre", screen);
                }
                screen.finish();
            } else {
                shot("drawer-" + row, main);
                main.onBackPressed();
                idle(1);
            }
            calendar.getVb().titleText.performClick();
            idle(2);
        }
        // Log in on a PC: the QR scan (the camera is asked for first).
        View qr = main.getWindow().getDecorView().findViewById(R.id.qrCodeTv);
        if (qr != null) {
            qr.performClick();
            idle(1);
            shot("drawer-qr-login", main);
        }
    }

    // ------------------------------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that [from] started last, built and shown. */
    private static Activity next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle(1);
        return activity;
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Writes the view tree of the screen and, where the machine draws, its picture. */
    private void shot(String name, Activity activity) throws IOException {
        String base = String.format("%02d-%s", ++screens, name);
        View root = activity.getWindow().getDecorView();
        try (PrintWriter w = new PrintWriter(new File(out, base + ".txt"), StandardCharsets.UTF_8.name())) {
            w.println(activity.getClass().getName());
            dump(root, "", w);
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE
                && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        System.out.println("RunApp: " + base + " (" + activity.getClass().getSimpleName() + ")");
    }

    private static void dump(View view, String indent, PrintWriter w) {
        if (view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        if (view.getVisibility() == View.INVISIBLE) line.append(" invisible");
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText().toString().replace('\n', ' ')).append('"');
        }
        w.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ", w);
        }
    }
}
