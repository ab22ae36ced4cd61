package com.syrodex.innovation.connect.view.account;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.awaitToast;
import static com.syrodex.innovation.connect.view.account.AccountTestSupport.last;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** VIP jobs (notes/jobs.md 17, 20) in the member centre, against the stand-in server, as a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stopServer() {
        RunApp.stopServer();
    }

    // Job 17: the member centre shows the account as not VIP; a WeChat Pay order for the year stays unpaid.
    @Test
    public void job17_memberCentreShowsNotVip() throws Exception {
        RunApp.signedIn(RunApp.newPhone());
        MemberCenterActivity m = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        RecyclerView prices = m.findViewById(R.id.priceRecyclerView);
        TextView status = m.findViewById(R.id.vipStatusText);
        await(() -> prices.getAdapter().getItemCount() == 2 && status.getText().length() > 0);
        assertEquals("开通会员，享用更多专属特权功能", status.getText().toString());
        prices.measure(0, 0);
        prices.layout(0, 0, 1080, 400);
        tap(prices.getChildAt(1));
        tap(m.findViewById(R.id.payButton));
        View root = m.getWindow().getDecorView();
        tap(last(root, R.id.errorTv2));
        tap(last(root, R.id.errorTv1));
        awaitToast("支付处理中，请稍后查看");
        assertEquals("开通会员，享用更多专属特权功能", status.getText().toString());
    }

    // Job 20: an empty code is refused on the spot; a code the server doesn't know is refused with its message.
    @Test
    public void job20_redeemRefused() throws Exception {
        RunApp.signedIn(RunApp.newPhone());
        MemberCenterActivity m = Robolectric.buildActivity(MemberCenterActivity.class).setup().get();
        tap(m.findViewById(R.id.redeemText));
        View root = m.getWindow().getDecorView();
        tap(last(root, R.id.confirm));
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        ((EditText) last(root, R.id.nameEt)).setText("VIP-2026");
        tap(last(root, R.id.confirm));
        awaitToast("兑换码无效");
    }
}
