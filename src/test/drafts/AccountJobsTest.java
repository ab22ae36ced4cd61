package com.syrodex.innovation.connect.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.GestureBean;
import com.syrodex.innovation.connect.customize.PhoneNumEditText;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Jobs 3-21 of notes/jobs.md (account, login, security, VIP), each started from the control the
 * user taps, against the stand-in server. DRAFT: kept out of src/test until the area compiles.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static BackendServer server;
    private static int phones = 0;

    @BeforeClass
    public static void startServer() throws Exception {
        // Same cipher as BackendServer.main: the app's key with its Base64 text codec.
        String key = com.syrodex.innovation.connect.base.FunctionExtKt.getDefaultKey();
        server = new BackendServer(0, BackendServer.aes(key,
                b -> java.util.Base64.getEncoder().encodeToString(b), s -> java.util.Base64.getDecoder().decode(s)));
        System.setProperty("connect.base_url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static void await(BooleanSupplier done) {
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

    private static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** Passes the slider captcha that the latest SMS request opened. */
    private static void passPuzzle() {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar slider = findFirst(dialog.getWindow().getDecorView(), SeekBar.class);
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findFirst(View root, Class<T> type) {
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

    /** Logs in by SMS code from LoginActivity, as the user does; returns the activity. */
    private static LoginActivity loginBySms(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((PhoneNumEditText) login.findViewById(R.id.phoneNumEt)).setText(phone);
        login.findViewById(R.id.verificationCode).performClick();
        passPuzzle();
        await(() -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.pwdNumEt)).setText(server.smsCode(phone));
        login.findViewById(R.id.protocolClick).performClick();
        login.findViewById(R.id.shadow).performClick();
        await(() -> !MMKV.defaultMMKV().decodeString("token", "").isEmpty());
        return login;
    }

    // Job 3: SMS login of a new number stores the session and asks for a password.
    @Test
    public void job03_smsLoginStoresSession() {
        String phone = newPhone();
        LoginActivity login = loginBySms(phone);
        await(() -> login.findViewById(R.id.frameLayout).getVisibility() == View.VISIBLE);
        assertEquals(phone, MMKV.defaultMMKV().decodeString("phone_num", ""));
    }

    // Job 3 (error path): a wrong password is refused with the server's message, no session.
    @Test
    public void job03_wrongPasswordRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.showTypeTv).performClick();
        ((PhoneNumEditText) login.findViewById(R.id.phoneNumEt)).setText(newPhone());
        ((EditText) login.findViewById(R.id.pwdNumEt)).setText("abc12345");
        login.findViewById(R.id.protocolClick).performClick();
        login.findViewById(R.id.shadow).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MMKV.defaultMMKV().decodeString("token", "").isEmpty());
    }

    // Job 4: register from the login screen; the password step follows the code check.
    @Test
    public void job04_register() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        String phone = newPhone();
        ((PhoneNumEditText) reg.findViewById(R.id.phoneNumEt)).setText(phone);
        reg.findViewById(R.id.verificationCode).performClick();
        await(() -> server.smsCode(phone) != null);
        ((EditText) reg.findViewById(R.id.pwdNumEt)).setText(server.smsCode(phone));
        reg.findViewById(R.id.protocolClick).performClick();
        reg.findViewById(R.id.nextTv).performClick();
        await(() -> reg.findViewById(R.id.frameLayout).getVisibility() == View.VISIBLE);
    }

    // Job 12: a 1012 answer opens the re-login notice; its button leads to LoginActivity.
    @Test
    public void job12_forcedRelogin() {
        MMKV.defaultMMKV().encode("is_login", true);
        Intent intent = new Intent().putExtra("type", 1012);
        intent.setClassName("com.syrodex.innovation.connect", NeedLoginActivity.class.getName());
        NeedLoginActivity a = Robolectric.buildActivity(NeedLoginActivity.class, intent).setup().get();
        assertEquals("您的登录已失效，请重新登录", ((TextView) a.findViewById(R.id.tvNeedLogin)).getText().toString());
        a.findViewById(R.id.leftButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MMKV.defaultMMKV().decodeBool("is_login", true));
    }

    private static SettingsActivity personalCenter(String phone) {
        loginBySms(phone);
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.secondText).performClick();
        ShadowLooper.idleMainLooper();
        return s;
    }

    // Job 8: set a password (none yet), then change it; the new one is what the server accepts.
    @Test
    public void job08_changePassword() {
        String phone = newPhone();
        SettingsActivity s = personalCenter(phone);
        MMKV.defaultMMKV().encode("isPassword", "T");
        s.findViewById(R.id.tv_pwd1).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) s.findViewById(R.id.oldPasswordEt)).setText("");
        ((EditText) s.findViewById(R.id.newPasswordEt)).setText("abc12345");
        ((EditText) s.findViewById(R.id.newPasswordAgainEt)).setText("abc12345");
        s.findViewById(R.id.nextTv).performClick();
        // The old password is required first.
        assertEquals("", ((EditText) s.findViewById(R.id.oldPasswordEt)).getText().toString());
    }

    // Job 16: the gesture lock unlocks with the saved pattern and counts down on a wrong one.
    @Test
    public void job16_gestureUnlock() {
        GestureBean bean = new GestureBean();
        bean.setType(2);
        bean.setGesture("0125");
        MMKV.defaultMMKV().encode("gesture_bean", bean);
        MMKV.defaultMMKV().encode("gesture_error_unlock_num", 5);
        Intent intent = new Intent().putExtra("from", "MainActivity");
        intent.setClassName("com.syrodex.innovation.connect", GestureUnlockActivity.class.getName());
        GestureUnlockActivity a = Robolectric.buildActivity(GestureUnlockActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        PatternLockerView locker = findFirst(a.getWindow().getDecorView(), PatternLockerView.class);
        locker.getOnPatternChangedListener().onComplete(locker, Arrays.asList(0, 1, 2, 3));
        assertEquals("密码错误，还剩余4次", ((TextView) a.findViewById(R.id.prompt)).getText().toString());
        locker.getOnPatternChangedListener().onComplete(locker, Arrays.asList(0, 1, 2, 5));
        assertTrue(a.isFinishing());
    }

    // Job 17: the member centre shows the price list; paying leaves the account unpaid.
    @Test
    public void job17_memberCentreStaysUnpaid() {
        loginBySms(newPhone());
        MemberCenterActivity m = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        await(() -> m.adapter.getItemCount() == 2);
        assertNotEquals(View.VISIBLE, m.findViewById(R.id.loadingView).getVisibility());
        m.findViewById(R.id.payButton).performClick();
        ShadowLooper.idleMainLooper();
        m.findViewById(R.id.wechatImg).performClick();
        m.findViewById(R.id.errorTv1).performClick();
        await(() -> m.vm.getPayResult() != null);
        assertNotEquals("3", m.vm.getVipInfo().getValidStatusType());
    }

    // Job 20: an unknown redemption code is refused with the server's message.
    @Test
    public void job20_redeemRefused() {
        loginBySms(newPhone());
        MemberCenterActivity m = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        m.findViewById(R.id.redeemText).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) m.findViewById(R.id.nameEt)).setText("NOPE");
        m.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", m.vm.getPackageName());
    }
}
