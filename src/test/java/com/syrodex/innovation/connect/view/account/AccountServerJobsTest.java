package com.syrodex.innovation.connect.view.account;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.awaitToast;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.last;
import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogQrCodeBinding;
import com.syrodex.innovation.connect.popup.PersonalCenterPopupView;
import com.syrodex.innovation.connect.popup.account.PaymentDetailPopupView;
import com.syrodex.innovation.connect.popup.account.PaymentRecordPopupView;
import com.syrodex.innovation.connect.popup.other.BindWeChatQRCodePopupView;
import com.syrodex.innovation.connect.popup.other.InvitationBenefitPopupView;
import com.syrodex.innovation.connect.popup.other.QRCodePopupView;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;
import com.syrodex.innovation.connect.view.other.SettingsActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowToast;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Jobs 14, 15, 17, 18, 19, 20 and 21, from the drawer, the settings and the member centre, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountServerJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RunApp.stopServer();
    }

    /** The main screen of a new account signed up from the launcher, with its left drawer opened from the calendar tab's title. */
    private static MainActivity drawer(String phone) throws Exception {
        MainActivity main = RunApp.signUp(phone, "abc12345");
        AppWideTestSupport.openDrawer(main);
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

    // Job 14: the drawer's scan (camera allowed) opens the scanner; an unreadable code is refused, a PC login code is confirmed by the user, then with the server.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job14_pcLoginByQrCode() throws Exception {
        String phone = RunApp.newPhone();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = drawer(phone);
        View root = main.getWindow().getDecorView();
        assertEquals("扫码登录电脑端", ((TextView) last(root, R.id.qrCodeTv)).getText().toString());
        tap(last(root, R.id.qrCodeTv));
        await(() -> find(root, ZXingView.class) != null);
        find(root, ZXingView.class).onScanResult("");
        assertTrue(RunApp.inReach(text(root, "暂不支持扫到的内容")));
        tap(last(root, R.id.back));
        find(root, ZXingView.class).onScanResult("https://pc.example/login?uuid=pc-7f3a&v=1");
        // the user confirms the login first
        await(() -> text(root, "DeskLink电脑端登录确认") != null && RunApp.inReach(text(root, "DeskLink电脑端登录确认")));
        assertEquals(null, server.qrLogin("pc-7f3a"));
        tap(DialogQrCodeBinding.bind(find(root, QRCodePopupView.class).getPopupImplView()).login);
        await(() -> phone.equals(server.qrLogin("pc-7f3a")));
    }

    // Job 21: the drawer's "免费领会员" opens the invitation benefits with the days the server grants.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job21_invitationBenefits() throws Exception {
        MainActivity main = drawer(RunApp.newPhone());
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
        String phone = RunApp.newPhone();
        SettingsActivity settings = AccountTestSupport.personalCentre(
                RunApp.signUp(phone, "abc12345"));
        View root = settings.getWindow().getDecorView();
        TextView row = ((PersonalCenterPopupView) settings.getPersonalCenterPopup()).vb.headerText1;
        assertEquals("去绑定", row.getText().toString());
        tap(row);
        await(() -> find(root, BindWeChatQRCodePopupView.class) != null);
        // The user scans the code in WeChat, once the server has handed it out, and follows the official account.
        await(() -> server.weChatFollow(phone));
        tap(last(root, R.id.cancel));
        await(() -> "已绑定".contentEquals(row.getText()));
        tap(row);
        tap(AccountTestSupport.text(root, "解除绑定"));
        await(() -> "去绑定".contentEquals(row.getText()));
        assertFalse(server.weChatBound(phone));
    }

    /** The member centre, from the VIP card of the drawer of a fresh install's new account. */
    private static MemberCenterActivity memberCentre(MainActivity main) {
        View drawer = AppWideTestSupport.openDrawer(main);
        AppWideTestSupport.tap(last(drawer, R.id.vipLayout1));
        MemberCenterActivity m = (MemberCenterActivity) RunApp.next(main);
        RecyclerView prices = m.findViewById(R.id.priceRecyclerView);
        await(() -> prices.getAdapter().getItemCount() == 2 && ((TextView) m.findViewById(R.id.vipStatusText)).length() > 0);
        prices.measure(0, 0);
        prices.layout(0, 0, 1080, 400);
        return m;
    }

    // Job 17: the member centre shows the account as not VIP; a WeChat Pay order for the year stays unpaid.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job17_memberCentreShowsNotVip() throws Exception {
        MemberCenterActivity m = memberCentre(RunApp.signUp(RunApp.newPhone(), "abc12345"));
        TextView status = m.findViewById(R.id.vipStatusText);
        assertEquals("开通会员，享用更多专属特权功能", status.getText().toString());
        AppWideTestSupport.tap(((RecyclerView) m.findViewById(R.id.priceRecyclerView)).getChildAt(1));
        AppWideTestSupport.tap(m.findViewById(R.id.payButton));
        View root = m.getWindow().getDecorView();
        assertEquals("支付宝支付", ((TextView) last(root, R.id.title)).getText().toString());
        assertEquals("去支付", ((TextView) last(root, R.id.errorTv1)).getText().toString());
        AppWideTestSupport.tap(last(root, R.id.errorTv2));
        AppWideTestSupport.tap(last(root, R.id.errorTv1));
        awaitToast("支付处理中，请稍后查看");
        assertEquals("开通会员，享用更多专属特权功能", status.getText().toString());
    }

    // Job 20: an empty code is refused on the spot; a code the server doesn't know is refused with its message.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job20_redeemRefused() throws Exception {
        MemberCenterActivity m = memberCentre(RunApp.signUp(RunApp.newPhone(), "abc12345"));
        AppWideTestSupport.tap(m.findViewById(R.id.redeemText));
        View root = m.getWindow().getDecorView();
        AppWideTestSupport.tap(last(root, R.id.confirm));
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        EditText code = last(root, R.id.nameEt); // the card about 80% of the window wide, the code on one line
        assertTrue(code.getWidth() + " of " + root.getWidth(), code.getWidth() > root.getWidth() * 7 / 10);
        ((EditText) last(root, R.id.nameEt)).setText("VIP-2026");
        assertEquals(1, code.getLineCount());
        AppWideTestSupport.tap(last(root, R.id.confirm));
        awaitToast("兑换码无效");
    }

    /** 连续包月 bought with Alipay, which signs the auto-renew agreement there (the stand-in's Alipay never pays). */
    private static void signMonthly(MemberCenterActivity m) {
        AppWideTestSupport.tap(((RecyclerView) m.findViewById(R.id.priceRecyclerView)).getChildAt(0));
        AppWideTestSupport.tap(m.findViewById(R.id.payButton));
        AppWideTestSupport.tap(last(m.getWindow().getDecorView(), R.id.errorTv1));
        awaitToast("支付失败");
        ShadowToast.reset();
    }

    // Job 19: after two monthly agreements were signed in Alipay, the member centre's purchase records list both and
    // open the detail of one; VIP stays unpaid.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job19_purchaseRecordsAndDetail() throws Exception {
        String phone = "13900000019";
        MainActivity main = RunApp.signUp(phone, "abc12345");
        MemberCenterActivity first = memberCentre(main);
        signMonthly(first);
        signMonthly(first);
        server.agreementsSigned(phone);
        first.finish();

        MemberCenterActivity m = memberCentre(main);
        AppWideTestSupport.tap(m.findViewById(R.id.recordText));
        View root = m.getWindow().getDecorView();
        await(() -> find(root, PaymentRecordPopupView.class) != null
                && find(root, PaymentRecordPopupView.class).binding.recyclerView.getAdapter().getItemCount() == 2);
        RecyclerView rows = find(root, PaymentRecordPopupView.class).binding.recyclerView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1600);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            assertEquals("连续包月", ((TextView) row.findViewById(R.id.titleText)).getText().toString());
            assertEquals("（连续包月）", ((TextView) row.findViewById(R.id.typeText)).getText().toString());
            assertEquals("已开通自动续费，暂未扣款", ((TextView) row.findViewById(R.id.timeText)).getText().toString());
        }
        AppWideTestSupport.tap(rows.getChildAt(1));
        await(() -> find(root, PaymentDetailPopupView.class) != null);
        PaymentDetailPopupView detail = find(root, PaymentDetailPopupView.class);
        assertEquals("已开启自动续费", detail.vb.nameText.getText().toString());
        assertEquals(server.agreements(phone).get(1).get("agreementNo").getAsString(), detail.vb.timeText.getText().toString());
        assertEquals("开通会员，享用更多专属特权功能", ((TextView) m.findViewById(R.id.vipStatusText)).getText().toString());
    }

    // Job 18: with a signed monthly agreement, the member centre's 自动续费管理 → 管理 opens the agreement, whose
    // 取消自动续费 → 确认取消 has the server unsign it; VIP stays unpaid.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job18_cancelAutoRenew() throws Exception {
        String phone = "13900000018";
        MainActivity main = RunApp.signUp(phone, "abc12345");
        MemberCenterActivity first = memberCentre(main);
        signMonthly(first);
        server.agreementsSigned(phone);
        first.finish();

        MemberCenterActivity m = memberCentre(main);
        // (the screen, as back from the Alipay page, asks once for the sign's result, before the user goes on)
        awaitToast("支付处理中，请稍后查看");
        View manage = m.findViewById(R.id.manageText);
        await(() -> manage.getVisibility() == View.VISIBLE);
        AppWideTestSupport.tap(manage);
        View root = m.getWindow().getDecorView();
        AppWideTestSupport.tap(text(root, "管理"));
        await(() -> find(root, PaymentDetailPopupView.class) != null);
        AppWideTestSupport.tap(find(root, PaymentDetailPopupView.class).vb.footerText);
        AppWideTestSupport.tap(text(root, "确认取消"));
        awaitToast("您订阅的连续包月已关闭自动续费服务，不再自动续费");
        assertEquals("T", server.agreements(phone).get(0).get("rescindAgreement").getAsString());
        await(() -> "已关闭自动续费".contentEquals(find(root, PaymentDetailPopupView.class).vb.nameText.getText()));
        assertEquals("开通会员，享用更多专属特权功能", ((TextView) m.findViewById(R.id.vipStatusText)).getText().toString());
    }
}
