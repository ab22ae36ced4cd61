package com.syrodex.innovation.connect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.ActivityLoginBinding;
import com.syrodex.innovation.connect.databinding.ActivityRegisterBinding;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.view.account.LoginActivity;
import com.syrodex.innovation.connect.view.account.RegisterActivity;
import com.syrodex.innovation.connect.view.account.SetPasswordFragment;
import com.syrodex.innovation.connect.view.account.SetSecretKeyActivity;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;
import com.syrodex.innovation.connect.view.other.GuideActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.tencent.mmkv.MMKV;

import kotlin.Pair;

import rxhttp.wrapper.param.RxHttp;

/**
 * The README's run command (mvn -B test -Dtest=RunApp; the plain test run leaves it out, as its name is no test name): starts the
 * stand-in server, points the app at it (connect.baseUrl, read when MyApplication starts), starts the launcher
 * of the manifest, accepts the privacy terms, leaves the guide, registers and signs in a new account through
 * the app's screens and walks MainActivity's four tabs, the left drawer and the screens its rows open. Each
 * screen leaves a view dump (target/run-app/NN-name.txt) and, where Robolectric draws
 * (-Drobolectric.graphicsMode=NATIVE, x86_64), a picture (NN-name.png).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RunApp {

    private static final String MOBILE = "13900000019";
    private static final String PASSWORD = "abc12345";
    /** The stand-in server of the test class that runs (started by its @BeforeClass with {@link #startServer}). */
    public static BackendServer server;
    private static int phones;
    private final File out = new File(System.getProperty("run.out", "target/run-app"));
    private int screens = 0;

    /**
     * The stand-in server for a test class, from its @BeforeClass (the app of each test reads its address, connect.baseUrl,
     * when MyApplication starts); {@link #stopServer} from its @AfterClass.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        server = new BackendServer(0, BackendServer.aes(FunctionExtKt.getDefaultKey(),
                bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP), text -> Base64.decode(text, Base64.DEFAULT)));
        System.setProperty(MyApplication.BASE_URL_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) server.close();
        server = null;
        System.clearProperty(MyApplication.BASE_URL_SETTING);
    }

    /** A mobile number that no account of this test class has yet. */
    public static String newPhone() {
        return String.format("134%08d", ++phones);
    }

    /** Posts a signed request as the app does; the stand-in must accept it. Returns the answer's data, opened. */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static String post(String path, Pair<String, ?>... params) throws IOException {
        String body = FunctionExtKt.addCommonParams(RxHttp.postJson(path))
                .addAll(FunctionExtKt.buildSignedParams((Pair<String, Object>[]) params)).execute().body().string();
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        if (answer.get("code").getAsInt() != 0) throw new AssertionError(body);
        return answer.has("data") ? FunctionExtKt.decodeResponseData(answer.get("data").getAsString()) : "";
    }

    /** An account made on the stand-in before this install (as the register screen makes it); no session starts here. */
    public static void registered(String mobile, String password) throws IOException {
        post("/api/user/sendCaptcha", new Pair<>("mobile", mobile));
        post("/api/user/checkCaptcha", new Pair<>("mobile", mobile), new Pair<>("content", server.smsCode(mobile)));
        post("/api/user/register", new Pair<>("mobile", mobile), new Pair<>("password", password));
    }

    /**
     * For the tests of rules on a screen that a signed-in user reaches: {@code mobile} signed in by SMS code through the
     * app's signed requests, the session kept as login keeps it, and the host online. Returns the number.
     */
    public static String signedIn(String mobile) throws IOException {
        post("/api/user/sendCaptcha", new Pair<>("mobile", mobile));
        JsonObject user = JsonParser.parseString(post("/api/user/login/code", new Pair<>("mobile", mobile),
                new Pair<>("content", server.smsCode(mobile)))).getAsJsonObject();
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("token", user.get("token").getAsString());
        kv.encode("userId", user.get("id").getAsLong());
        kv.encode("phone_num", mobile);
        kv.encode("is_login", true);
        online();
        return mobile;
    }

    @Test
    public void run() throws IOException {
        out.mkdirs();
        MainActivity main = signUp(server, MOBILE, PASSWORD, this::shot);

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
        String[] rows = {null, "全局搜索", "设置", "我的数据", "免费领会员", "快速上手", "交流与反馈", "当前版本"};
        for (String row : rows) {
            CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager()
                    .findFragmentByTag("CalendarFragment");
            // The header's click is throttled to one each half second of real time.
            try {
                Thread.sleep(600);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ((FragmentCalendarBinding) calendar.getVb()).calendarHeaderTvMonthText.performClick();
            idle(2);
            if (row == null) {
                shot("drawer", main);
                continue;
            }
            View item = findText(main.getWindow().getDecorView(), row);
            if (item == null) {
                System.out.println("RunApp: no drawer row " + row);
                continue;
            }
            ((View) item.getParent()).performClick();
            // Some rows check the network off the main thread first.
            long end = System.currentTimeMillis() + 3000;
            while (shadowOf(main).peekNextStartedActivity() == null && System.currentTimeMillis() < end) idle(1);
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (opened != null) {
                Activity screen = Robolectric.buildActivity(activityClass(opened), opened).setup().get();
                idle(1);
                shot("drawer-" + row, screen);
                screen.finish();
            } else {
                shot("drawer-" + row, main);
            }
            main.onBackPressed();
            idle(1);
        }

        // event editor: new, then opened with a title, place, remark, two participants and a label
        {
            com.syrodex.innovation.connect.view.event.CreateEventActivity editor =
                    com.syrodex.innovation.connect.view.event.EventTestSupport.openEditor(main);
            shot("event-new", editor);
            ((TextView) editor.findViewById(R.id.descriptionInput)).setText("周例会");
            ((TextView) editor.findViewById(R.id.addressInput)).setText("三楼会议室");
            ((TextView) editor.findViewById(R.id.titleInput)).setText("带上周报");
            com.syrodex.innovation.connect.view.event.EventTestSupport.addParticipants(editor, "赵敏", "周杰");
            com.syrodex.innovation.connect.view.event.EventTestSupport.newLabel(editor, "工作");
            com.syrodex.innovation.connect.view.event.EventTestSupport.save(editor);
            com.syrodex.innovation.connect.view.event.CreateEventActivity opened =
                    com.syrodex.innovation.connect.view.event.EditEventJobTest.open(main, "周例会");
            waitFor(() -> "周例会".contentEquals(((TextView) opened.findViewById(R.id.descriptionInput)).getText()));
            shot("event-opened", opened);
        }
        // summary editor: the 纪要 tab's "+"
        main.getVb().bottomNavigation.setSelectedItemId(R.id.event);
        idle(1);
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true;
        ((com.syrodex.innovation.connect.view.summary.SummaryListFragment) main.getSupportFragmentManager()
                .findFragmentByTag("SummaryListFragment")).getVb().firstImage.performClick();
        Activity summary = next(main);
        shot("summary-editor", summary);
        summary.finish();
        // add contact: the 人脉 tab's "+" (the camera and storage allowed) with the account's default template.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.getVb().bottomNavigation.setSelectedItemId(R.id.connections);
        idle(1);
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true;
        ((com.syrodex.innovation.connect.view.connections.ContactListFragment) main.getSupportFragmentManager()
                .findFragmentByTag("ContactListFragment")).getVb().add.performClick();
        com.syrodex.innovation.connect.view.connections.AddContactActivity contact =
                (com.syrodex.innovation.connect.view.connections.AddContactActivity) next(main);
        waitFor(() -> contact.getVb().tagRow.getChildCount() > 2);
        idle(1);
        shot("add-contact", contact);
        contact.finish();
        // picker and version popup: 批量编辑's contact picker on the contacts tab; 当前版本 once the server has 1.9.0
        com.syrodex.innovation.connect.view.connections.ContactsTestSupport contacts =
                com.syrodex.innovation.connect.view.connections.ContactsTestSupport.INSTANCE;
        main.getVb().bottomNavigation.setSelectedItemId(R.id.connections);
        idle(1);
        contacts.tapMenu(main, "批量编辑");
        contacts.tap(contacts.popup(main, com.syrodex.innovation.connect.popup.contact.BatchEditPopupView.class).getVb().selectCount);
        com.syrodex.innovation.connect.popup.contact.SelectContactPopupView picker =
                contacts.popup(main, com.syrodex.innovation.connect.popup.contact.SelectContactPopupView.class);
        shot("contact-picker", main);
        picker.dismiss();
        main.onBackPressed();
        idle(1);
        server.latestVersion(87, "1.9.0", "修复同步问题", new byte[]{'P', 'K'});
        com.syrodex.innovation.connect.view.other.AppWideTestSupport.openDrawer(main);
        contacts.tap((View) findText(main.getWindow().getDecorView(), "当前版本").getParent());
        waitFor(() -> com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst(main.getWindow().getDecorView(),
                com.syrodex.innovation.connect.popup.NewVersionPopupView.class) != null);
        shot("new-version", main);
        contacts.tap(com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst(main.getWindow().getDecorView(),
                com.syrodex.innovation.connect.popup.NewVersionPopupView.class).findViewById(R.id.cancel));
        // gift form: a contact's 更多 → 礼物往来 → 添加 (job 36)
        contacts.addContact(main, "张伟", "");
        com.syrodex.innovation.connect.view.connections.AddContactActivity person =
                com.syrodex.innovation.connect.details.ToolsSupport.INSTANCE.openContact(main, "张伟");
        com.syrodex.innovation.connect.details.ToolsSupport.INSTANCE.more(person, "礼物往来");
        contacts.tap(com.syrodex.innovation.connect.databinding.DialogGiftListBinding.bind(contacts.popup(person,
                com.syrodex.innovation.connect.popup.contact.GiftListPopupView.class).getPopupImplView()).addIv);
        contacts.popup(person, com.syrodex.innovation.connect.popup.contact.GiftDetailPopupView.class);
        shot("gift-form", person);
        // QR popup: the drawer's 扫码登录电脑端 (camera allowed above), and the camera hands it a code the app can't use
        main.onBackPressed();
        idle(1);
        contacts.tap(findText(com.syrodex.innovation.connect.view.other.AppWideTestSupport.openDrawer(main), "扫码登录电脑端"));
        com.syrodex.innovation.connect.popup.other.QRCodePopupView qr =
                contacts.popup(main, com.syrodex.innovation.connect.popup.other.QRCodePopupView.class);
        com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst(qr, cn.bingoogolapple.qrcode.zxing.ZXingView.class).onScanResult("");
        shot("qr-unusable", main);
        qr.dismiss();
        main.onBackPressed();
        idle(1);
        // mass text: the 人脉 tab's menu 群发短信, then 添加 for a new text
        main.getVb().bottomNavigation.setSelectedItemId(R.id.connections);
        idle(1);
        com.syrodex.innovation.connect.view.other.MassTextActivity mass =
                com.syrodex.innovation.connect.details.ToolsSupport.INSTANCE.open(main, "群发短信");
        contacts.tap(mass.getViewBinding().add);
        contacts.popup(mass, com.syrodex.innovation.connect.popup.other.CreateMassTextingPopupView.class);
        shot("mass-new", mass);
    }

    /** A screen passed on the way, for a dump. */
    public interface Shot {
        void take(String name, Activity screen) throws IOException;
    }

    /**
     * The start as a user makes it on a fresh install: the launcher, the privacy terms, the guide, registering
     * {@code mobile} with the server's SMS code and {@code password}, signing in, the data key; then the device
     * runs the services the app started (the first sync). Returns the main screen.
     */
    public static MainActivity signUp(BackendServer server, String mobile, String password, Shot shot) throws IOException {
        LoginActivity login = toLogin(shot);
        register(server, login, mobile, password, shot);
        return signIn(login, mobile, password, shot);
    }

    /** As {@link #signUp}, for an account that is already on the server: the login screen signs it in. */
    public static MainActivity signIn(BackendServer server, String mobile, String password, Shot shot) throws IOException {
        return signIn(toLogin(shot), mobile, password, shot);
    }

    /** {@link #signUp} on this test class's server, leaving no dumps. */
    public static MainActivity signUp(String mobile, String password) throws IOException {
        return signUp(server, mobile, password, (name, screen) -> { });
    }

    /** {@link #signIn} on this test class's server, leaving no dumps. */
    public static MainActivity signIn(String mobile, String password) throws IOException {
        return signIn(server, mobile, password, (name, screen) -> { });
    }

    /** {@link #toLogin(Shot)}, leaving no dumps. */
    public static LoginActivity toLogin() throws IOException {
        return toLogin((name, screen) -> { });
    }

    /**
     * The start on a fresh install up to the login screen: the host online, the launcher of the manifest with its
     * first-run privacy prompt accepted, the guide left with its skip button; the main screen then asks for a login.
     */
    public static LoginActivity toLogin(Shot shot) throws IOException {
        online();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launch);
        waitFor(() -> splash.getWindow().getDecorView().findViewById(com.lxj.xpopupext.R.id.tv_confirm) != null);
        shot.take("splash-consent", splash);
        splash.getWindow().getDecorView().findViewById(com.lxj.xpopupext.R.id.tv_confirm).performClick();

        GuideActivity guide = (GuideActivity) next(splash);
        shot.take("guide", guide);
        guide.getVb().buttonSkip.performClick();
        LoginActivity login = (LoginActivity) next(next(guide));
        shot.take("login", login);
        return login;
    }

    /** The host has a network with internet, which the app checks before some server work, and reaches the server. */
    public static void online() {
        if (server != null) server.reachable(true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** The host loses its network: it has no internet, and the app's requests reach no server (the app queues them). */
    public static void offline() {
        if (server != null) server.reachable(false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
    }

    /**
     * The app's data gone, as after uninstalling and installing it again: its key-value stores (MMKV, kept in
     * SharedPreferences), its boxes and the per-user backup store; and, as in the new process that the new install
     * starts in, the first sync not yet over (else its end is signalled at its first step, and a pull overlaps it).
     */
    public static void freshInstall() {
        File prefs = new File(RuntimeEnvironment.getApplication().getApplicationInfo().dataDir, "shared_prefs");
        String[] files = prefs.list();
        for (String file : files == null ? new String[0] : files) {
            if (file.startsWith("mmkv.") && file.endsWith(".xml")) MMKV.mmkvWithID(file.substring(5, file.length() - 4)).clearAll();
        }
        MMKV.defaultMMKV().clearAll();
        MMKV.mmkvWithID("cache").clearAll();
        com.syrodex.innovation.connect.base.ObjectBox.boxStore.removeAllObjects();
        com.syrodex.innovation.connect.base.ObjectBox.INSTANCE.setBackupBoxStore(null);
        com.syrodex.innovation.connect.util.EventCalendarUtil.instance.setEventsReady(false);
        com.syrodex.innovation.connect.util.EventCalendarUtil.instance.setShowHolidays(false);
    }

    /** From the login screen, registers a new account: the SMS code the server sent, then a password (下一步 by a finger). */
    private static void register(BackendServer server, LoginActivity login, String mobile, String password, Shot shot) throws IOException {
        login.getVb().ninthText.performClick();
        RegisterActivity registration = (RegisterActivity) next(login);
        ActivityRegisterBinding rb = registration.getVb();
        rb.phoneNumEt.setText(mobile);
        rb.verificationCode.performClick();
        waitFor(() -> server.smsCode(mobile) != null);
        rb.pwdNumEt.setText(server.smsCode(mobile));
        shot.take("register", registration);
        rb.nextTv.performClick();
        waitFor(() -> fragment(registration, SetPasswordFragment.class) != null);
        SetPasswordFragment setPassword = fragment(registration, SetPasswordFragment.class);
        com.syrodex.innovation.connect.view.account.AccountTestSupport.field(setPassword.getView(), "请输入密码").setText(password);
        com.syrodex.innovation.connect.view.account.AccountTestSupport.field(setPassword.getView(), "请再次输入密码").setText(password);
        shot.take("register-password", registration);
        // The step covers the form: a finger on the form's 登录, where the form drew it, lands on the step.
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(registration, rb.loginTv);
        if (registration.isFinishing()) throw new AssertionError("the register form's 登录 took a touch over the set-password step");
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(registration, setPassword.getVb().titleText);
        waitFor(registration::isFinishing);
    }

    /** {@link #signIn(LoginActivity, String, String, Shot)}, leaving no dumps. */
    public static MainActivity signIn(LoginActivity login, String mobile, String password) throws IOException {
        return signIn(login, mobile, password, (name, screen) -> { });
    }

    /**
     * Signs in on the login screen with the password (the agreement ticked); an account without a data key first
     * makes it on the key screen, then the main screen opens and the device runs the services the app started
     * (the first sync). Returns the main screen.
     */
    public static MainActivity signIn(LoginActivity login, String mobile, String password, Shot shot) throws IOException {
        ActivityLoginBinding lb = login.getVb();
        lb.tenthText.performClick();
        lb.phoneInput.setText(mobile);
        lb.editText.setText(password);
        lb.fifthImage.setSelected(true);
        lb.shadowLayout.performClick();
        waitFor(login::isFinishing);
        Activity next = next(login);
        if (next instanceof SetSecretKeyActivity) {
            shot.take("secret-key", next);
            idle(8);
            next = next(next);
        }
        MainActivity main = (MainActivity) next;
        idle(3);
        // The device runs the services that the app started (the first sync).
        HostServices.runStarted();
        idle(3);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity that from started last, built and shown. */
    public static Activity next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static final Map<Activity, ActivityController<? extends Activity>> shown = new WeakHashMap<>();

    /** Builds and shows the activity that the intent names, as the system does when it is started. */
    public static Activity start(Intent intent) {
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(activityClass(intent), intent).setup();
        shown.put(screen.get(), screen);
        idle(1);
        return screen.get();
    }

    /** The user leaves a screen that {@link #start} or {@link #next} showed: it finishes and the system destroys it. */
    public static void leave(Activity activity) {
        activity.finish();
        shown.remove(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user is back on {@code activity} (shown by {@link #start}) from a screen over it: the system stops and starts it again. */
    public static void backTo(Activity activity) {
        shown.get(activity).pause().stop().restart().start().resume();
        idle(1);
    }

    /** The view is shown whole on its window, at a size above zero, where the user sees and reaches it. */
    public static boolean inReach(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight();
    }

    /** The view as it is drawn (native graphics; without them every picture is blank). */
    public static Bitmap picture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The shown word {@code word} of a screen beneath a popup prints through it: the window looks other without it. */
    public static boolean showsThrough(TextView word) {
        if (!word.isShown() || word.getText().length() == 0) throw new AssertionError("no word shown");
        Bitmap with = picture(word.getRootView());
        word.setVisibility(View.INVISIBLE);
        Bitmap without = picture(word.getRootView());
        word.setVisibility(View.VISIBLE);
        return !with.sameAs(without);
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    public static View findText(View view, String text) {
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

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) {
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

    /**
     * Runs the main looper, as {@link #waitFor} does, until no HTTP request of the app has been in flight for
     * {@code quietMillis} of real time (0: until none is in flight), as a user sees the app settle.
     */
    public static void settle(long quietMillis) {
        settle(quietMillis, true);
    }

    /**
     * {@link #settle(long)}; with {@code moveClock} false the main looper's clock stands still and only what is due
     * runs (the app's end, whose later timers never come).
     */
    public static void settle(long quietMillis, boolean moveClock) {
        okhttp3.Dispatcher requests = rxhttp.RxHttpPlugins.getOkHttpClient().dispatcher();
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 20_000;
        while (requests.runningCallsCount() > 0 || System.currentTimeMillis() - quietSince < quietMillis) {
            if (requests.runningCallsCount() > 0) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            if (moveClock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            else shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(moveClock ? 20 : 10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Writes the view tree of the screen and, where Robolectric draws, its picture. */
    private void shot(String name, Activity activity) throws IOException {
        String base = String.format("%02d-%s", ++screens, name);
        // the frame after the last change is laid out before the screen is read, as on a device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        try (PrintWriter w = new PrintWriter(new File(out, base + ".txt"), StandardCharsets.UTF_8.name())) {
            w.println(activity.getClass().getName());
            dump(root, "", w);
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE
                && root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = picture(root);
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
