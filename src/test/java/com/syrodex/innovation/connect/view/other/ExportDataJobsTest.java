package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findText;
import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.VipInfoBean;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 76 (export data, VIP and SMS-verified) on the export screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ExportDataJobsTest {

    @BeforeClass
    public static void start() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stop() {
        RunApp.stopServer();
    }

    // Job 76: a VIP user verifies the phone by SMS and gets a download link with its code to copy.
    @Test
    public void job76_exportData() throws Exception {
        String phone = RunApp.signedIn(RunApp.newPhone());
        VipInfoBean vip = new VipInfoBean();
        vip.setValidStatusType("3");
        MMKV.defaultMMKV().encode("vip_info_data", vip);
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        tap(export.findViewById(R.id.exportBtn));
        tap(export.findViewById(R.id.codeTv));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SeekBar slider = findFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        await(() -> server.smsCode(phone) != null);
        ((EditText) export.findViewById(R.id.verificationCodeEt)).setText(server.smsCode(phone));
        tap(export.findViewById(R.id.nextTv));
        await(() -> findText(export.getWindow().getDecorView(), "复制链接") != null);
        tap(findText(export.getWindow().getDecorView(), "复制链接"));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text, text.contains(server.url() + "/files/") && text.contains("下载码："));
    }

    // Job 76 rule: at least one module must be chosen.
    @Test
    public void job76_needsAModule() {
        RunApp.online();
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        for (int id : new int[]{R.id.eventSelectIv, R.id.contactSelectIv, R.id.summarySelectIv, R.id.toDoSelectIv}) {
            tap(export.findViewById(id));
        }
        tap(export.findViewById(R.id.exportBtn));
        assertEquals("请至少选择一种模块数据", ShadowToast.getTextOfLatestToast());
    }
}
