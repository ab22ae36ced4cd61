package com.syrodex.innovation.connect.view.account;

import static com.syrodex.innovation.connect.view.account.AccountTestSupport.await;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.awaitToast;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.last;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.passPuzzle;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.send;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.server;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.signIn;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.popup.ChangePhonePopupView1;
import com.syrodex.innovation.connect.popup.ChangePwdPopupView;
import com.tencent.mmkv.MMKV;

import kotlin.Pair;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Account jobs (notes/jobs.md 5, 8, 9) against the stand-in server, as a signed-in user. Their popups open from
 * the personal centre (PersonalCenterPopupView, not yet in the build); they are shown here over a plain screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPopupJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AccountTestSupport.stopServer();
    }

    /** Shows the popup over a host screen, as the personal centre does; returns the screen's root view. */
    private static View show(java.util.function.Function<AppCompatActivity, BasePopupView> popup) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new XPopup.Builder(host).asCustom(popup.apply(host)).show();
        ShadowLooper.idleMainLooper();
        return host.getWindow().getDecorView();
    }

    // Job 8: a mismatched repeat is refused on the spot, a wrong old password by the server; then the change goes through.
    @Test
    public void job08_changePassword() throws Exception {
        signIn("abc12345");
        View root = show(ChangePwdPopupView::new);
        ((EditText) root.findViewById(R.id.oldPasswordEt)).setText("wrong123");
        ((EditText) root.findViewById(R.id.newPasswordEt)).setText("new12345");
        ((EditText) root.findViewById(R.id.newPasswordAgainEt)).setText("new12346");
        tap(root.findViewById(R.id.nextTv));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.newPasswordAgainEt)).setText("new12345");
        tap(root.findViewById(R.id.nextTv));
        awaitToast("原密码错误");
        ((EditText) root.findViewById(R.id.oldPasswordEt)).setText("abc12345");
        tap(root.findViewById(R.id.nextTv));
        awaitToast("修改成功");
    }

    // Job 5: from 修改密码, "忘记密码" sends a code after the slider puzzle; with it a new password is set.
    @Test
    public void job05_resetForgottenPassword() throws Exception {
        String phone = signIn("abc12345");
        View root = show(ChangePwdPopupView::new);
        tap(last(root, R.id.forgetPwdTv));
        tap(last(root, R.id.codeTv));
        passPuzzle();
        await(() -> server.smsCode(phone) != null);
        ((EditText) last(root, R.id.verificationCodeEt)).setText(server.smsCode(phone));
        tap(last(root, R.id.nextTv));
        await(() -> last(root, R.id.newPasswordAgainEt) != root.findViewById(R.id.newPasswordAgainEt));
        ((EditText) last(root, R.id.newPasswordEt)).setText("xyz98765");
        ((EditText) last(root, R.id.newPasswordAgainEt)).setText("xyz98765");
        tap(last(root, R.id.nextTv));
        awaitToast("密码重置成功");
        send("/api/user/login/password", new Pair<>("mobile", phone), new Pair<>("password", "xyz98765"));
    }

    // Job 9: change the phone number: a code to the old number, then one to the new number.
    @Test
    public void job09_changePhone() throws Exception {
        String phone = signIn("abc12345");
        String newPhone = AccountTestSupport.newPhone();
        View root = show(ChangePhonePopupView1::new);
        tap(last(root, R.id.nextTv));
        tap(last(root, R.id.codeTv));
        passPuzzle();
        await(() -> server.smsCode(phone) != null);
        ((EditText) last(root, R.id.verificationCodeEt)).setText(server.smsCode(phone));
        tap(last(root, R.id.nextTv));
        await(() -> last(root, R.id.phoneNumEt) != null);
        ((EditText) last(root, R.id.phoneNumEt)).setText(newPhone);
        tap(last(root, R.id.codeTv));
        passPuzzle();
        await(() -> server.smsCode(newPhone) != null);
        ((EditText) last(root, R.id.verificationCodeEt)).setText(server.smsCode(newPhone));
        tap(last(root, R.id.nextTv));
        await(() -> newPhone.equals(MMKV.defaultMMKV().decodeString("phone_num", "")));
        send("/api/user/login/password", new Pair<>("mobile", newPhone), new Pair<>("password", "abc12345"));
    }
}
