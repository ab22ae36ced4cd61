package com.syrodex.innovation.connect.view.account;

import static com.syrodex.innovation.connect.view.account.AccountTestSupport.await;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.awaitToast;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.last;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.server;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.signIn;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.GestureBean;
import com.syrodex.innovation.connect.base.PayRecordBean;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.popup.PersonalCenterPopupView;
import com.syrodex.innovation.connect.popup.account.PaymentDetailPopupView;
import com.syrodex.innovation.connect.popup.account.PaymentRecordPopupView;
import com.syrodex.innovation.connect.popup.other.BindWeChatQRCodePopupView;
import com.syrodex.innovation.connect.popup.other.InvitationBenefitPopupView;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 14, 15, 18, 19 and 21 of notes/jobs.md, from the drawer, the settings and the member centre, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AccountTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AccountTestSupport.stopServer();
    }

    /** The main screen of a signed-in user with its left drawer opened from the calendar tab's title. */
    private static MainActivity drawer() {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("is_first", false);
        kv.encode("is_guide1", false);
        kv.encode("gesture_bean", new GestureBean());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CalendarFragment calendar = (CalendarFragment) main.getSupportFragmentManager().findFragmentByTag("CalendarFragment");
        tap(((FragmentCalendarBinding) calendar.getVb()).calendarHeaderTvMonthText);
        await(() -> last(main.getWindow().getDecorView(), R.id.qrCodeTv) != null);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static View text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    // Job 14: the drawer's scan (camera allowed) opens the scanner; an unreadable code is refused, a PC login code is confirmed with the server.
    @Test
    public void job14_pcLoginByQrCode() throws Exception {
        String phone = signIn("abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = drawer();
        View root = main.getWindow().getDecorView();
        tap(last(root, R.id.qrCodeTv));
        await(() -> find(root, ZXingView.class) != null);
        find(root, ZXingView.class).onScanResult("");
        assertTrue(text(root, "暂不支持扫到的内容").isShown());
        tap(last(root, R.id.back));
        find(root, ZXingView.class).onScanResult("https://pc.example/login?uuid=pc-7f3a&v=1");
        awaitToast("登录成功");
        assertEquals(phone, server.qrLogin("pc-7f3a"));
    }

    // Job 21: the drawer's "免费领会员" opens the invitation benefits with the days the server grants.
    @Test
    public void job21_invitationBenefits() throws Exception {
        signIn("abc12345");
        MainActivity main = drawer();
        View root = main.getWindow().getDecorView();
        tap((View) text(root, "免费领会员").getParent());
        await(() -> find(root, InvitationBenefitPopupView.class) != null
                && "7".contentEquals(find(root, InvitationBenefitPopupView.class).binding.inviterDaysText.getText()));
        InvitationBenefitPopupView benefit = find(root, InvitationBenefitPopupView.class);
        assertEquals("0", benefit.binding.totalDaysText.getText().toString());
        assertEquals(View.GONE, benefit.binding.emptyView.getVisibility());
    }

    // Job 15: from the launcher, the personal centre's WeChat row shows the server's bind state: 去绑定 opens the QR code
    // to scan in WeChat; once WeChat has bound the account, closing it shows 已绑定, which unbinds after a confirm.
    @Test
    public void job15_bindAndUnbindWeChat() throws Exception {
        String phone = AccountTestSupport.registered("abc12345");
        SettingsActivity settings = AccountTestSupport.personalCentre(
                AccountTestSupport.signInByPassword(AccountTestSupport.launchToLogin(), phone, "abc12345"));
        View root = settings.getWindow().getDecorView();
        TextView row = ((PersonalCenterPopupView) settings.getPersonalCenterPopup()).vb.headerText1;
        assertEquals("去绑定", row.getText().toString());
        tap(row);
        await(() -> find(root, BindWeChatQRCodePopupView.class) != null && ((ImageView) last(root, R.id.codeIv)).getDrawable() != null);
        // The user scans the code in WeChat and follows the official account.
        assertTrue(server.weChatFollow(phone));
        tap(last(root, R.id.cancel));
        await(() -> "已绑定".contentEquals(row.getText()));
        tap(row);
        tap(AccountTestSupport.text(root, "解除绑定"));
        await(() -> "去绑定".contentEquals(row.getText()));
        assertFalse(server.weChatBound(phone));
    }

    // Job 19: the member centre's purchase records show the empty state for an account that bought nothing.
    @Test
    public void job19_purchaseRecordsEmpty() throws Exception {
        signIn("abc12345");
        MemberCenterActivity m = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        tap(m.findViewById(R.id.recordText));
        View root = m.getWindow().getDecorView();
        await(() -> find(root, PaymentRecordPopupView.class) != null
                && find(root, PaymentRecordPopupView.class).binding.titleText.getVisibility() == View.VISIBLE);
        PaymentRecordPopupView records = find(root, PaymentRecordPopupView.class);
        assertEquals(View.VISIBLE, records.binding.closeImage.getVisibility());
        assertEquals(0, records.binding.recyclerView.getAdapter().getItemCount());
    }

    // Job 18: on a monthly auto-renew record's detail (the stand-in holds none, so the test hands one), cancelling asks the server to unsign.
    @Test
    public void job18_cancelAutoRenew() throws Exception {
        signIn("abc12345");
        MemberCenterActivity m = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        await(() -> ((TextView) m.findViewById(R.id.vipStatusText)).length() > 0);
        PayRecordBean record = new Gson().fromJson("{\"name\":\"连续包月\",\"productType\":4,\"paymentType\":\"1\","
                + "\"agreementNo\":\"A-1\",\"signTime\":\"2026-12-01\",\"externalAgreementNo\":\"E-1\",\"price\":\"12\"}", PayRecordBean.class);
        new XPopup.Builder(m).asCustom(new PaymentDetailPopupView(m, record, m.vm)).show();
        View root = m.getWindow().getDecorView();
        await(() -> find(root, PaymentDetailPopupView.class) != null);
        tap(find(root, PaymentDetailPopupView.class).vb.footerText);
        tap(text(root, "确认取消"));
        awaitToast("您订阅的连续包月已关闭自动续费服务，不再自动续费");
    }
}
