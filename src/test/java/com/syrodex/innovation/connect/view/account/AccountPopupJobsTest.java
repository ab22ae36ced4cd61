package com.syrodex.innovation.connect.view.account;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.awaitToast;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.last;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.passPuzzle;
import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.personalCentre;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.above;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.field;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.text;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.popup.PersonalCenterPopupView;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.tencent.mmkv.MMKV;

import kotlin.Pair;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs (5, 8, 9) against the stand-in server: the user signs in from the launcher and opens
 * the personal centre (drawer → 设置 → 个人中心), whose rows open their popups.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPopupJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RunApp.stopServer();
    }

    /** A new account signs in from the launcher and taps the personal centre's row; returns the screen. */
    private static SettingsActivity centreRow(String phone, java.util.function.Function<PersonalCenterPopupView, View> row) throws Exception {
        SettingsActivity settings = personalCentre(RunApp.signUp(phone, "abc12345"));
        tap(row.apply((PersonalCenterPopupView) settings.getPersonalCenterPopup()));
        return settings;
    }

    // Job 8: a mismatched repeat is refused on the spot, a wrong old password by the server; then the change goes through.
    // The fields say what they take, in the order old, new, repeat, with 下一步 after them.
    @Test
    public void job08_changePassword() throws Exception {
        String phone = RunApp.newPhone();
        SettingsActivity settings = centreRow(phone, c -> c.vb.itemText10);
        View root = settings.getWindow().getDecorView();
        EditText old = field(root, "请输入原密码"), fresh = field(root, "请输入新密码"), again = field(root, "请再次输入新密码");
        TextView next = text(root, "下一步");
        assertTrue(above(old, fresh) && above(fresh, again) && above(again, next));
        old.setText("wrong123");
        fresh.setText("new12345");
        again.setText("new12346");
        touch(settings, next);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        again.setText("new12345");
        touch(settings, next);
        awaitToast("原密码错误");
        old.setText("abc12345");
        touch(settings, next);
        awaitToast("修改成功");
        RunApp.post("/api/user/login/password", new Pair<>("mobile", phone), new Pair<>("password", "new12345"));
    }

    // Job 5 (in the app): from 登录密码's 修改密码, "忘记密码" sends a code after the slider puzzle to the number it shows; the
    // page has one field, for that code; with it a new password is set.
    @Test
    public void job05_resetForgottenPassword() throws Exception {
        String phone = RunApp.newPhone();
        View root = centreRow(phone, c -> c.vb.itemText10).getWindow().getDecorView();
        tap(last(root, R.id.forgetPwdTv));
        assertFalse(last(root, R.id.phoneNumEt).isShown());
        tap(last(root, R.id.codeTv));
        passPuzzle();
        await(() -> server.smsCode(phone) != null);
        field(root, "请输入验证码").setText(server.smsCode(phone));
        assertTrue(above(field(root, "请输入验证码"), last(root, R.id.nextTv)));
        tap(last(root, R.id.nextTv));
        await(() -> last(root, R.id.newPasswordAgainEt) != root.findViewById(R.id.newPasswordAgainEt));
        assertTrue(above(last(root, R.id.newPasswordEt), last(root, R.id.newPasswordAgainEt)));
        ((EditText) last(root, R.id.newPasswordEt)).setText("xyz98765");
        ((EditText) last(root, R.id.newPasswordAgainEt)).setText("xyz98765");
        tap(last(root, R.id.nextTv));
        awaitToast("密码重置成功");
        RunApp.post("/api/user/login/password", new Pair<>("mobile", phone), new Pair<>("password", "xyz98765"));
    }

    // Job 9: change the phone number: a code to the old number, then one to the new number. The new-number page says
    // which field takes the number and which the code, with 下一步 after them.
    @Test
    public void job09_changePhone() throws Exception {
        String phone = RunApp.newPhone();
        String newPhone = RunApp.newPhone();
        SettingsActivity settings = centreRow(phone, c -> c.vb.itemText8);
        View root = settings.getWindow().getDecorView();
        tap(last(root, R.id.nextTv));
        tap(last(root, R.id.codeTv));
        passPuzzle();
        await(() -> server.smsCode(phone) != null);
        ((EditText) last(root, R.id.verificationCodeEt)).setText(server.smsCode(phone));
        tap(last(root, R.id.nextTv));
        await(() -> field(root, "请输入新手机号") != null);
        EditText phoneField = field(root, "请输入新手机号"), codeField = field(root, "请输入验证码");
        TextView next = text(root, "下一步");
        assertTrue(above(phoneField, codeField) && above(codeField, next));
        phoneField.setText(newPhone);
        touch(settings, last(root, R.id.codeTv));
        passPuzzle();
        await(() -> server.smsCode(newPhone) != null);
        codeField.setText(server.smsCode(newPhone));
        touch(settings, next);
        await(() -> newPhone.equals(MMKV.defaultMMKV().decodeString("phone_num", "")));
        RunApp.post("/api/user/login/password", new Pair<>("mobile", newPhone), new Pair<>("password", "abc12345"));
    }
}
