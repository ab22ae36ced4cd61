package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.findText;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.server;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.TipQuestionSurveyBean;
import com.syrodex.innovation.connect.popup.QuestionSurveyGuidePopupView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 79 and 81: help pages and the questionnaire open in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HelpAndSurveyJobsTest {

    @BeforeClass
    public static void start() throws Exception {
        AppWideTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        AppWideTestSupport.stopServer();
    }

    // Job 79: a help page opens in the in-app browser at its address.
    @Test
    public void job79_helpPage() {
        String url = server.url() + "/docs/quick-start";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", url)).setup().get();
        android.webkit.WebView view = findFirst(web.findViewById(R.id.container), android.webkit.WebView.class);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
    }

    // Job 81: the survey prompt opens the questionnaire in the in-app browser.
    @Test
    public void job81_survey() {
        FeedbackAndCommunicationActivity host = Robolectric.buildActivity(FeedbackAndCommunicationActivity.class).setup().get();
        TipQuestionSurveyBean bean = new Gson().fromJson(
                "{\"title\":\"用户调研\",\"content\":\"占用您2分钟\",\"btnYes\":\"去填写\",\"btnNo\":\"下次\",\"url\":\"https://survey.example/q1\"}",
                TipQuestionSurveyBean.class);
        boolean[] thanked = {false};
        new XPopup.Builder(host).asCustom(new QuestionSurveyGuidePopupView(host, bean, () -> {
            thanked[0] = true;
            return kotlin.Unit.INSTANCE;
        })).show();
        View yes = findText(host.getWindow().getDecorView(), "去填写");
        tap(yes);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://survey.example/q1", open.getStringExtra("url"));
        await(() -> thanked[0]);
    }
}
