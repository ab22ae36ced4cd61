package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.RunApp.waitFor;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findText;
import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 79 and 81: help pages and the questionnaire open in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndSurveyJobsTest {

    @BeforeClass
    public static void start() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stop() {
        RunApp.stopServer();
    }

    // Job 79: the drawer's 快速上手 opens its help page in the in-app browser at the page's address.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job79_helpPage() throws Exception {
        MainActivity main = RunApp.signUp(RunApp.newPhone(), "abc12345");
        View root = AppWideTestSupport.openDrawer(main);
        tap((View) findText(root, "快速上手").getParent());
        WebActivity web = (WebActivity) RunApp.next(main);
        String url = web.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("/docs/"));
        android.webkit.WebView view = findFirst(web.findViewById(R.id.container), android.webkit.WebView.class);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    // Job 81: a survey offered on start is asked once; from then on the left drawer opens with the survey at its
    // top, which opens the questionnaire in the in-app browser, and its rows still work.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job81_surveyOfferedThenDrawerStillOpens() throws Exception {
        JsonObject survey = new JsonObject();
        survey.addProperty("isShow", "T");
        survey.addProperty("title", "用户调研");
        survey.addProperty("content", "占用您2分钟");
        survey.addProperty("btnYes", "去填写");
        survey.addProperty("btnNo", "下次");
        survey.addProperty("url", server.url() + "/survey/q1");
        server.survey(survey);
        try {
            MainActivity main = RunApp.signUp("13900000081", "abc12345");
            View root = main.getWindow().getDecorView();
            waitFor(() -> findText(root, "下次") != null);
            tap(findText(root, "下次"));
            shadowOf(main).clearNextStartedActivities();

            AppWideTestSupport.openDrawer(main);
            tap((View) findText(root, "问卷调查").getParent().getParent());
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(server.url() + "/survey/q1", open.getStringExtra("url"));

            AppWideTestSupport.openDrawer(main);
            tap((View) findText(root, "我的数据").getParent());
            assertEquals(MyDataActivity.class.getName(), RunApp.next(main).getClass().getName());
        } finally {
            server.survey(null);
        }
    }
}
