package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findText;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.VersionBean;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 80: about and the update prompt, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AboutJobsTest {

    // Job 80: 设置 > 关于 shows this build's version; a newer one on the server is marked and opens the update prompt.
    @Test
    public void job80_aboutAndNewVersion() {
        VersionBean newer = new com.google.gson.Gson().fromJson("{\"versionCode\":87,\"version\":\"1.9.0\"}", VersionBean.class);
        MMKV.defaultMMKV().encode("version_data", newer);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.about));
        TextView version = settings.findViewById(R.id.versionName);
        assertEquals("版本信息：V1.8.8", version.getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.boder).getVisibility());
        tap(version);
        assertNotNull(findText(settings.getWindow().getDecorView(), "发现新版本：1.9.0"));
    }
}
