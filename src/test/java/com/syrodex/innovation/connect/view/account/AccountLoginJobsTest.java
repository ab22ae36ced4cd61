package com.syrodex.innovation.connect.view.account;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.above;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.field;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.last;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.passPuzzle;
import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.touch;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.awaitToast;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.personalCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.HostServices;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.GestureBean;
import com.syrodex.innovation.connect.databinding.FragmentSetPasswordBinding;
import com.syrodex.innovation.connect.popup.PersonalCenterPopupView;
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView;
import com.syrodex.innovation.connect.popup.contact.SetSelectContactPopupView;
import com.syrodex.innovation.connect.util.EventCalendarUtil;
import com.syrodex.innovation.connect.view.connections.ContactListFragment;
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;
import com.syrodex.innovation.connect.view.other.GesturesUnlockActivity;
import com.syrodex.innovation.connect.view.other.PatternLockerActivity;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3, 4, 5, 6, 7, 10, 11, 12 and 16, from the launcher, the login screen and the gesture screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RunApp.stopServer();
    }

    // Job 3: log in by SMS code after the slider puzzle (the phone field says 请输入手机号); a new number sets its password, then goes on to the secret key.
    @Test
    public void job03_smsLogin() throws Exception {
        String phone = RunApp.newPhone();
        LoginActivity login = RunApp.toLogin();
        field(login.getWindow().getDecorView(), "请输入手机号").setText(phone);
        tap(login.findViewById(R.id.verificationCode));
        passPuzzle();
        await(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.pwdNumEt)).setText(server.smsCode(phone));
        tap(login.findViewById(R.id.protocolClick));
        tap(login.findViewById(R.id.shadow));
        View form = login.findViewById(R.id.frameLayout);
        await(() -> form.findViewById(R.id.passwordEt) != null);
        assertEquals(phone, MMKV.defaultMMKV().decodeString("phone_num", ""));
        // The step covers the login form: a finger on the form's 注册, where the form drew it, lands on the step.
        touch(login, login.findViewById(R.id.register));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertTrue(above(field(form, "请输入密码"), field(form, "请再次输入密码")));
        field(form, "请输入密码").setText("abc12345");
        field(form, "请再次输入密码").setText("abc12345");
        touch(login, form.findViewById(R.id.nextTv));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(SetSecretKeyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 3 rules: a malformed number is refused on the spot, an unregistered one and a wrong password by the server;
    // no session starts.
    @Test
    public void job03_loginRules() throws Exception {
        String phone = RunApp.newPhone();
        RunApp.registered(phone, "abc12345");
        LoginActivity login = RunApp.toLogin();
        touch(login, AccountTestSupport.text(login.getWindow().getDecorView(), "本机号码一键登录"));
        awaitToast("打开数据流量后重试");
        tap(login.findViewById(R.id.showTypeTv));
        ((EditText) login.findViewById(R.id.phoneNumEt)).setText("1380000");
        ((EditText) login.findViewById(R.id.pwdNumEt)).setText("abc12345");
        tap(login.findViewById(R.id.protocolClick));
        tap(login.findViewById(R.id.shadow));
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.phoneNumEt)).setText(RunApp.newPhone());
        tap(login.findViewById(R.id.shadow));
        awaitToast("该手机号未注册");
        ((EditText) login.findViewById(R.id.phoneNumEt)).setText(phone);
        ((EditText) login.findViewById(R.id.pwdNumEt)).setText("wrong123");
        tap(login.findViewById(R.id.shadow));
        awaitToast("密码错误");
        assertEquals("", MMKV.defaultMMKV().decodeString("token", ""));
    }

    // Job 3: a space typed right after the phone number's first digit is dropped; the field keeps the digit.
    @Test
    public void job03_spaceTypedAfterTheFirstDigit() throws Exception {
        LoginActivity login = RunApp.toLogin();
        EditText phone = field(login.getWindow().getDecorView(), "请输入手机号");
        phone.setText("1");
        phone.getText().append(" ");
        assertEquals("1", phone.getText().toString());
    }

    // Job 5: on the login screen 忘记密码 sends a code after the slider puzzle; a wrong code is refused, the right one
    // leads to a new password, with which the user then signs in. The step hides the login form and says which field
    // takes the phone and which the code, with 下一步 after them.
    @Test
    public void job05_forgotPasswordOnLoginScreen() throws Exception {
        String phone = RunApp.newPhone();
        RunApp.registered(phone, "abc12345");
        LoginActivity login = RunApp.toLogin();
        tap(login.getVb().secondText);
        await(() -> fragment(login, ForgetPasswordFragment.class) != null);
        View step = fragment(login, ForgetPasswordFragment.class).getView();
        assertTrue("the step lets the login form show through", step.isOpaque());
        EditText phoneField = field(step, "请输入手机号"), codeField = field(step, "请输入验证码");
        TextView next = AccountTestSupport.text(step, "下一步");
        assertTrue(above(phoneField, codeField) && above(codeField, next));
        phoneField.setText(phone);
        touch(login, AccountTestSupport.text(step, "获取验证码"));
        passPuzzle();
        awaitToast("验证码发送成功"); // the app has the answer: a wrong code after it is refused
        String code = server.smsCode(phone);
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        touch(login, next);
        awaitToast("验证码错误");
        codeField.setText(code);
        touch(login, next);
        await(() -> fragment(login, SetPasswordFragment.class) != null);
        FragmentSetPasswordBinding password = fragment(login, SetPasswordFragment.class).getVb();
        password.passwordEt.setText("xyz98765");
        password.confirmEt.setText("xyz98765");
        touch(login, password.titleText);
        awaitToast("设置成功");
        RunApp.signIn(login, phone, "xyz98765");
        assertTrue(MMKV.defaultMMKV().decodeBool("is_login", false));
        assertEquals(phone, MMKV.defaultMMKV().decodeString("phone_num", ""));
    }

    /** The fragment of that type the activity shows, once its view is set up. */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    // Jobs 4 and 6: a new number registers from the launcher (the server's SMS code, then a password) and signs in with
    // it; the key screen of the new account has the server make its data key, then the main screen opens, signed in.
    // The register page says which field takes the phone and which the code, with 下一步 after them. Registering the
    // number again is refused: the page stays with the popup 该手机号已注册，请前往登录, whose 立即登录 closes it.
    @Test
    public void job04_06_registerThenDataKey() throws Exception {
        String phone = RunApp.newPhone();
        LoginActivity login = RunApp.toLogin();
        RegisterActivity registration = register(login, phone, "abc12345");
        await(registration::isFinishing);
        RegisterActivity again = register(login, phone, "xyz98765");
        View page = again.getWindow().getDecorView();
        await(() -> AccountTestSupport.text(page, "该手机号已注册，请前往登录") != null);
        assertFalse(again.isFinishing());
        touch(again, AccountTestSupport.text(page, "立即登录"));
        await(again::isFinishing);
        MainActivity main = RunApp.signIn(login, phone, "abc12345");
        assertTrue(MMKV.defaultMMKV().decodeBool("is_login", false));
        assertEquals(phone, MMKV.defaultMMKV().decodeString("phone_num", ""));
        assertTrue(server.secret(phone), server.secret(phone).matches("[A-Za-z0-9]{16}"));
        assertFalse(main.isFinishing());
    }

    /** 注册 on the login screen: the phone, the server's SMS code, 下一步, then the password twice and 下一步. */
    private static RegisterActivity register(LoginActivity login, String phone, String password) {
        touch(login, login.findViewById(R.id.register));
        RegisterActivity registration = (RegisterActivity) RunApp.next(login);
        View page = registration.getWindow().getDecorView();
        EditText phoneField = field(page, "请输入手机号"), codeField = field(page, "请输入验证码");
        TextView next = AccountTestSupport.text(page, "下一步");
        assertTrue(above(phoneField, codeField) && above(codeField, next));
        phoneField.setText(phone);
        touch(registration, AccountTestSupport.text(page, "获取验证码"));
        await(() -> server.smsCode(phone) != null);
        codeField.setText(server.smsCode(phone));
        touch(registration, next);
        await(() -> fragment(registration, SetPasswordFragment.class) != null);
        View step = fragment(registration, SetPasswordFragment.class).getView();
        field(step, "请输入密码").setText(password);
        field(step, "请再次输入密码").setText(password);
        touch(registration, AccountTestSupport.text(step, "下一步"));
        return registration;
    }

    // Job 7: 个人中心 → 数据密钥 查看 needs an SMS code (a wrong one is refused) and shows the account's key; 修改密钥 shows
    // the changes left, refuses a wrong old key and changes it; the new key is shown and one change fewer is left.
    @Test
    public void job07_viewAndChangeDataKey() throws Exception {
        String phone = RunApp.newPhone();
        SettingsActivity settings = personalCentre(RunApp.signUp(phone, "abc12345"));
        String key = server.secret(phone);
        View root = settings.getWindow().getDecorView();
        tap(((PersonalCenterPopupView) settings.getPersonalCenterPopup()).vb.itemText5);
        tap(last(root, R.id.goToNext));
        tap(last(root, R.id.getCodeTv));
        passPuzzle();
        awaitToast("验证码发送成功"); // the app has the answer: a wrong code after it is refused
        String code = server.smsCode(phone);
        ((EditText) last(root, R.id.editText)).setText(code.equals("000000") ? "111111" : "000000");
        tap(last(root, R.id.nextBtn));
        awaitToast("验证码错误");
        ((EditText) last(root, R.id.editText)).setText(code);
        tap(last(root, R.id.nextBtn));
        await(() -> last(root, R.id.valueText) != null && key.equals(((TextView) last(root, R.id.valueText)).getText().toString()));

        tap(last(root, R.id.changeClick));
        await(() -> last(root, R.id.remainTimes) != null);
        assertEquals("每个账号每年有2次修改密钥的机会，当前剩余2次", ((TextView) last(root, R.id.remainTimes)).getText().toString());
        assertTrue(above(field(root, "请输入原密钥"), field(root, "请输入新密钥")));
        field(root, "请输入原密钥").setText("not-the-key");
        field(root, "请输入新密钥").setText("NewKey2027");
        touch(settings, last(root, R.id.nextTv));
        awaitToast("原密钥错误");
        field(root, "请输入原密钥").setText(key);
        touch(settings, last(root, R.id.nextTv));
        awaitToast("修改成功");
        assertEquals("NewKey2027", server.secret(phone));
        await(() -> "NewKey2027".equals(((TextView) last(root, R.id.valueText)).getText().toString()));
        tap(last(root, R.id.changeClick));
        await(() -> last(root, R.id.remainTimes) != null
                && ((TextView) last(root, R.id.remainTimes)).getText().toString().endsWith("当前剩余1次"));
    }

    /** Draws the pattern through the cells (0-8, row by row) with one stroke. */
    private static void draw(PatternLockerView pad, int... cells) {
        pad.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            pad.onTouchEvent(MotionEvent.obtain(t, t, action, 50 + 100 * (cells[i] % 3), 50 + 100 * (cells[i] / 3), 0));
        }
        int lastCell = cells[cells.length - 1];
        pad.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50 + 100 * (lastCell % 3), 50 + 100 * (lastCell / 3), 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * From the personal centre's 手势密码: the lock type is chosen by a finger on its caption (the caption's id) and the
     * lock turned on, which asks for the gesture 0-1-2-5 twice; then the user goes back to the main screen.
     */
    private static void lockWithGesture(MainActivity main, int typeCaption) {
        SettingsActivity centre = personalCentre(main);
        tap(((PersonalCenterPopupView) centre.getPersonalCenterPopup()).vb.itemText11);
        GesturesUnlockActivity settings = (GesturesUnlockActivity) RunApp.next(centre);
        touch(settings, settings.findViewById(typeCaption));
        ((CompoundButton) settings.findViewById(R.id.switchBt)).toggle();
        PatternLockerActivity setUp = (PatternLockerActivity) RunApp.next(settings);
        PatternLockerView pad = setUp.findViewById(R.id.pattern_lock_view);
        draw(pad, 0, 1, 2, 5);
        draw(pad, 0, 1, 2, 5);
        await(setUp::isFinishing);
        RunApp.leave(setUp);
        RunApp.leave(settings);
        RunApp.leave(centre);
    }

    // Job 16: from the personal centre's 手势密码, the lock is chosen for the contacts tab and turned on, which asks for a
    // gesture twice; it is saved and reaches the server. The app started again from the launcher, the contacts tab first
    // opens the lock, which counts wrong tries down and opens with the gesture.
    @Test
    public void job16_gestureLockBeforeContactsTab() throws Exception {
        String phone = RunApp.newPhone();
        MainActivity main = RunApp.signUp(phone, "abc12345");
        lockWithGesture(main, R.id.typeTv3);
        GestureBean saved = MMKV.defaultMMKV().decodeParcelable("gesture_bean", GestureBean.class);
        assertEquals("0125", saved.getGesture());
        assertEquals(3, saved.getType());
        await(() -> server.operations(phone).stream().anyMatch(o -> o.toString().contains("api/gesture/addOrEdit")
                && o.toString().contains("\"type\":3") && o.toString().contains("0125")));

        RunApp.leave(main);
        MainActivity again = (MainActivity) RunApp.next(RunApp.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        RunApp.idle(1);
        shadowOf(again).clearNextStartedActivities();
        again.getVb().bottomNavigation.setSelectedItemId(R.id.connections);
        GestureUnlockActivity lock = (GestureUnlockActivity) RunApp.next(again);
        View root = lock.getWindow().getDecorView();
        draw(last(root, R.id.pattern_lock_view), 0, 1, 2, 3);
        assertEquals("密码错误，还剩余4次", ((TextView) last(root, R.id.prompt)).getText().toString());
        draw(last(root, R.id.pattern_lock_view), 0, 1, 2, 5);
        assertTrue(lock.isFinishing());
        RunApp.idle(1);
        assertTrue(again.getSupportFragmentManager().findFragmentByTag("ContactListFragment").isVisible());
    }

    // Job 16: turning the lock off asks for the gesture; the fifth wrong one in a row closes the lock and ends the session
    // (the lockout notice), as when changing the gesture, instead of counting on below zero.
    @Test
    public void job16_fiveWrongGesturesWhenTurningTheLockOff() throws Exception {
        MainActivity main = RunApp.signUp(RunApp.newPhone(), "abc12345");
        lockWithGesture(main, R.id.typeTv3);
        SettingsActivity centre = personalCentre(main);
        tap(((PersonalCenterPopupView) centre.getPersonalCenterPopup()).vb.itemText11);
        GesturesUnlockActivity settings = (GesturesUnlockActivity) RunApp.next(centre);
        ((CompoundButton) settings.findViewById(R.id.switchBt)).toggle();
        PatternLockerActivity check = (PatternLockerActivity) RunApp.next(settings);
        PatternLockerView pad = check.findViewById(R.id.pattern_lock_view);
        for (int i = 0; i < 4; i++) draw(pad, 0, 1, 2, 3);
        assertEquals("密码错误，还剩余1次", ((TextView) check.findViewById(R.id.prompt)).getText().toString());
        draw(pad, 0, 1, 2, 3);
        assertFalse(MMKV.defaultMMKV().decodeBool("is_login", true));
        assertEquals("密码错误，还剩余1次", ((TextView) check.findViewById(R.id.prompt)).getText().toString());
    }

    // Job 12: signed in from the launcher, the account's session ends at the server (as when it is dropped elsewhere); the
    // next request, here from opening the drawer, is answered 1012, which opens the re-login notice over the main
    // screen; its button drops the session and leads to login.
    @Test
    public void job12_forcedRelogin() throws Exception {
        String phone = RunApp.newPhone();
        MainActivity main = RunApp.signUp(phone, "abc12345");
        RunApp.settle(1500);
        shadowOf(main).clearNextStartedActivities();
        server.forgetSessions(phone);
        com.syrodex.innovation.connect.view.other.AppWideTestSupport.openDrawer(main);
        Intent[] relogin = {null};
        RunApp.waitFor(() -> {
            for (Intent next; relogin[0] == null && (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (NeedLoginActivity.class.getName().equals(next.getComponent().getClassName())) relogin[0] = next;
            }
            return relogin[0] != null;
        });
        assertEquals(1012, relogin[0].getIntExtra("type", 0));
        NeedLoginActivity notice = (NeedLoginActivity) RunApp.start(relogin[0]);
        assertEquals("您的登录已失效，请重新登录", ((TextView) notice.findViewById(R.id.tvNeedLogin)).getText().toString());
        tap(notice.findViewById(R.id.leftButton));
        assertEquals(LoginActivity.class.getName(), shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MMKV.defaultMMKV().decodeBool("is_login", true));
    }

    // Job 11: from the personal centre's 注销账号, deleting the account needs the terms accepted, then an SMS code; the server drops it and login opens.
    @Test
    public void job11_deleteAccount() throws Exception {
        String phone = RunApp.newPhone();
        SettingsActivity host = personalCentre(RunApp.signUp(phone, "abc12345"));
        tap(((PersonalCenterPopupView) host.getPersonalCenterPopup()).vb.footerText);
        View root = host.getWindow().getDecorView();
        View firstPage = last(root, R.id.writeOff);
        tap(last(root, R.id.confirm));
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        tap(last(root, R.id.selector));
        tap(last(root, R.id.confirm));
        tap(last(root, R.id.code));
        passPuzzle();
        await(() -> server.smsCode(phone) != null);
        ((EditText) last(root, R.id.editText)).setText(server.smsCode(phone));
        tap(last(root, R.id.goToNext));
        await(() -> last(root, R.id.writeOff) != firstPage);
        tap(last(root, R.id.writeOff));
        awaitToast("注销成功");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 10: log out, here from the gesture lock's 使用其他账号登录: the lock set to open with the app, the app started
    // again from the launcher shows it; the gesture and the session are dropped (also at the server), login opens.
    @Test
    public void job10_logOut() throws Exception {
        String phone = RunApp.newPhone();
        MainActivity main = RunApp.signUp(phone, "abc12345");
        lockWithGesture(main, R.id.typeTv2);
        String token = MMKV.defaultMMKV().decodeString("token", "");
        RunApp.leave(main);
        MainActivity again = (MainActivity) RunApp.next(RunApp.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        GestureUnlockActivity lock = (GestureUnlockActivity) RunApp.next(again);
        tap(last(lock.getWindow().getDecorView(), R.id.login));
        await(() -> shadowOf(lock).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", MMKV.defaultMMKV().decodeString("token", ""));
        assertFalse(MMKV.defaultMMKV().decodeBool("is_login", true));
        assertEquals("", MMKV.defaultMMKV().decodeParcelable("gesture_bean", GestureBean.class).getGesture());
        assertTrue(server.operations(phone).stream().anyMatch(o -> o.toString().contains("api/gesture/addOrEdit")
                && o.toString().contains("\"gesture\":\"\"")));
        MMKV.defaultMMKV().encode("token", token);
        try {
            RunApp.post("/api/user/vip/detail");
            throw new AssertionError("the server still knows the session");
        } catch (AssertionError e) {
            assertTrue(e.getMessage(), e.getMessage().contains("1012"));
        }
    }

    private static final List<String> BOTH = List.of("令狐晨曦", "慕容秋水");

    // Jobs 10 and 3: the account's two contacts, in its group 钟离校友会. A sign-in whose sync still runs (the contacts'
    // answer comes late, as over a slow network) is ended by 退出登录 in 设置, and the account signs in again. The cut sync
    // ends while the new one waits for its labels' answer, and the updates that its end asks for run meanwhile. Then 人脉
    // lists both contacts and the group counts both, also after 立即同步.
    @Test
    public void job10_03_signInAgainAfterLogOutDuringASync() throws Exception {
        String phone = RunApp.newPhone();
        JsonArray ops = new JsonArray();
        ops.add(op("api/connectionGroup/add", 9000, "name", "钟离校友会", "lev", 1));
        String group = "[{\"keyword\":\"connectionGroup\",\"name\":\"人脉群组\",\"val\":\"钟离校友会\",\"newVal\":\"9000\"}]";
        for (int i = 0; i < 2; i++) ops.add(op("api/connection/add", 9001 + i, "name", BOTH.get(i), "fieldList", group));
        AppWideTestSupport.registerWithOperations(phone, "abc12345", ops);
        okhttp3.OkHttpClient client = rxhttp.RxHttpPlugins.getOkHttpClient();
        CountDownLatch firstContacts = new CountDownLatch(1), labels = new CountDownLatch(1);
        AtomicBoolean first = new AtomicBoolean(true), holdLabels = new AtomicBoolean();
        rxhttp.RxHttpPlugins.init(client.newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            try {
                if (path.endsWith("connection/offline/page/list") && first.getAndSet(false)) firstContacts.await(20, TimeUnit.SECONDS);
                if (path.endsWith("connectionLabel/list") && holdLabels.get()) labels.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new java.io.InterruptedIOException();
            }
            return chain.proceed(chain.request());
        }).build());
        List<JsonObject> pulls = backend.Received.on(server, "api/trunk/offline/page/list");
        MainActivity main = RunApp.signIn(phone, "abc12345");
        tap((View) AppWideTestSupport.findText(AppWideTestSupport.openDrawer(main), "设置").getParent());
        SettingsActivity settings = (SettingsActivity) RunApp.next(main);
        touch(settings, settings.findViewById(R.id.exit));
        holdLabels.set(true);
        MainActivity again = RunApp.signIn((LoginActivity) RunApp.next(settings), phone, "abc12345");
        // The new load has stored the contacts and its events; the cut one then ends, and the updates it asks for run to their end.
        RunApp.waitFor(() -> ContactsTestSupport.INSTANCE.getPersons().count() == 2 && EventCalendarUtil.instance.isReady());
        int before = pulls.size(), started[] = {0};
        firstContacts.countDown();
        RunApp.waitFor(() -> (started[0] += HostServices.runStarted()) > 0 && pulls.size() >= before + started[0]
                && EventCalendarUtil.Companion.isAllDataLoaded());
        // The labels' answer comes: the load ends its contacts and asks for the next update.
        labels.countDown();
        RunApp.waitFor(() -> HostServices.runStarted() > 0);
        rxhttp.RxHttpPlugins.init(client);
        bothShown(again);

        View drawer = AppWideTestSupport.openDrawer(again);
        int pulled = pulls.size();
        tap(last(drawer, R.id.update));
        RunApp.waitFor(() -> HostServices.runStarted() >= 0 && pulls.size() > pulled && !EventCalendarUtil.instance.isSyncing());
        tap(last(drawer, R.id.close));
        bothShown(again);
    }

    /** The 人脉 tab lists both contacts; its manage menu's 人脉群组 counts 2 in the group, whose member list shows both. */
    private static void bothShown(MainActivity main) {
        ContactsTestSupport contacts = ContactsTestSupport.INSTANCE;
        main.getVb().bottomNavigation.setSelectedItemId(R.id.connections);
        RunApp.idle(1);
        ContactListFragment tab = contacts.tab(main);
        awaitShown(BOTH, () -> shown(tab.getVb().multipTypeRcl));
        contacts.tap(tab.getVb().userHead);
        contacts.tapText(main, "人脉群组");
        View groups = contacts.popup(main, ConnectLabelPopupView.class);
        awaitShown("2", () -> groups.findViewById(R.id.right_text) == null ? "" : ((TextView) groups.findViewById(R.id.right_text)).getText().toString());
        contacts.tap(groups.findViewById(R.id.right_text));
        awaitShown(BOTH, () -> shown(com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding.bind(
                contacts.popup(main, SetSelectContactPopupView.class).getPopupImplView()).recyclerView));
        main.onBackPressed();
        main.onBackPressed();
    }

    /** Those of the two contacts that the list shows as rows. */
    private static List<String> shown(androidx.recyclerview.widget.RecyclerView list) {
        return BOTH.stream().filter(name -> ContactsTestSupport.INSTANCE.showsRow(list, name)).collect(Collectors.toList());
    }

    /** Waits, as RunApp.waitFor does, until {@code shown} gives {@code expected}; then it must. */
    private static void awaitShown(Object expected, java.util.function.Supplier<Object> shown) {
        try {
            RunApp.waitFor(() -> expected.equals(shown.get()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, shown.get());
        }
    }

    /** The operation log of another device adding the row {@code localId} with the fields given as name, value, ... */
    private static JsonObject op(String api, long localId, Object... fields) {
        JsonObject param = new JsonObject(), op = new JsonObject();
        param.addProperty("localId", localId);
        for (int i = 0; i < fields.length; i += 2) param.add((String) fields[i], new Gson().toJsonTree(fields[i + 1]));
        op.addProperty("interfaceName", api);
        op.addProperty("optType", "add");
        op.addProperty("localId", localId);
        op.addProperty("optTime", System.currentTimeMillis());
        op.add("interfaceParam", param);
        return op;
    }
}
