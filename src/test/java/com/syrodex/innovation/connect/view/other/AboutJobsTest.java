package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.RunApp.waitFor;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findText;
import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.VipInfoBean;
import com.syrodex.innovation.connect.popup.AboutUsPopupView;
import com.syrodex.innovation.connect.popup.NewVersionPopupView;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Job 80: about and the update, from the drawer and from 设置 → 关于, against a stand-in that reports a newer version. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

    private static final byte[] APK = "PK\u0003\u0004 connect 1.9.0".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    @BeforeClass
    public static void start() throws Exception {
        RunApp.startServer();
        server.latestVersion(87, "1.9.0", "修复同步问题，新增小组件", APK);
    }

    @AfterClass
    public static void stop() {
        RunApp.stopServer();
    }

    // Job 80: the drawer's 当前版本 and 设置 → 关于 both offer 1.9.0; 升级 downloads the APK into the app's own
    // storage and hands it to the installer.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job80_upgradeFromDrawerAndFromAbout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the device lets the app install packages (the user allowed it)
        shadowOf(app).grantPermissions(Manifest.permission.REQUEST_INSTALL_PACKAGES);
        MainActivity main = RunApp.signUp("13900000080", "abc12345");
        View root = main.getWindow().getDecorView();
        // the start offers the update once; the user puts it off
        waitFor(() -> findFirst(root, NewVersionPopupView.class) != null);
        tap(findFirst(root, NewVersionPopupView.class).findViewById(R.id.cancel));
        shadowOf(app).clearNextStartedActivities();

        AppWideTestSupport.openDrawer(main);
        tap((View) findText(root, "当前版本").getParent());
        waitFor(() -> findFirst(root, NewVersionPopupView.class) != null);
        NewVersionPopupView offer = findFirst(root, NewVersionPopupView.class);
        assertNotNull(findText(offer, "发现新版本：1.9.0"));
        for (int id : new int[]{R.id.versionName, R.id.content, R.id.cancel, R.id.confirm}) assertTrue(RunApp.inReach(offer.findViewById(id)));
        // 取消 and 升级 are wide enough to tap (48dp)
        for (int id : new int[]{R.id.cancel, R.id.confirm}) assertTrue(offer.findViewById(id).getWidth() >= 48 * offer.getResources().getDisplayMetrics().density);
        tap(offer.findViewById(R.id.confirm));
        assertInstallStarted(app);

        AppWideTestSupport.openDrawer(main);
        tap((View) findText(root, "设置").getParent());
        SettingsActivity settings = (SettingsActivity) RunApp.next(main);
        tap(settings.findViewById(R.id.about));
        View about = settings.getWindow().getDecorView();
        waitFor(() -> findFirst(about, AboutUsPopupView.class) != null);
        // its rows read as words; the website row waits for the server's isWeb
        AboutUsPopupView us = findFirst(about, AboutUsPopupView.class);
        for (String row : new String[]{"ICP备案", "wolb001 复制", "应用市场评分"}) assertNotNull(row, findText(us, row));
        assertEquals(View.GONE, us.findViewById(R.id.website).getVisibility());
        tap(findText(about, "版本信息：V1.8.8"));
        waitFor(() -> findFirst(about, NewVersionPopupView.class) != null);
        tap(findFirst(about, NewVersionPopupView.class).findViewById(R.id.confirm));
        assertInstallStarted(app);
        assertEquals("1", MMKV.defaultMMKV().decodeParcelable("vip_info_data", VipInfoBean.class, new VipInfoBean()).getValidStatusType());
    }

    /** The app started the installer on the APK it downloaded from the stand-in into its own files. */
    private static void assertInstallStarted(Application app) throws Exception {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        File apk = new File(app.getFilesDir(), "wolb.apk");
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("/wolb.apk"));
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
    }
}
