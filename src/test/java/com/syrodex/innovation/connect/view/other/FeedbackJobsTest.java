/*
 * Drives the feedback screens with Robolectric against a server that RunApp starts once for the
 * class and stops after it. The first test signs up, opens the drawer, reaches the feedback hub,
 * submits text and reads it back in the user's own list. The other two build the feedback form
 * directly to check its required-field toasts and its add-image tile. Activities started by a tap
 * are not run on their own: each test reads the next started intent and builds the activity from
 * it.
 */
package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 78: feedback and community, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {

    @BeforeClass
    public static void start() throws Exception {
        // Once per class, so every test in it shares one running server.
        RunApp.startServer();
    }

    @AfterClass
    public static void stop() {
        RunApp.stopServer();
    }

    // Job 78: from the drawer's 交流与反馈, "意见反馈" sends the text to the server, and "我的反馈" lists it.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job78_submitFeedbackAndReadItBack() throws Exception {
        MainActivity main = RunApp.signUp(RunApp.newPhone(), "abc12345");
        AppWideTestSupport.openDrawer(main);
        tap((View) AppWideTestSupport.findText(main.getWindow().getDecorView(), "交流与反馈").getParent());
        FeedbackAndCommunicationActivity hub = (FeedbackAndCommunicationActivity) RunApp.next(main);
        tap(hub.findViewById(R.id.feedbackButton));
        // The hub's tap only records an intent, so checking its target first shows which screen
        // the button opens.
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), open.getComponent().getClassName());
        // Building from the recorded intent keeps whatever extras the hub put on it.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, open).setup().get();
        ((EditText) feedback.findViewById(R.id.contentEt)).setText("希望日历支持农历节气");
        tap(feedback.findViewById(R.id.submit));
        // The submit reply arrives asynchronously; await idles the main looper and polls for up to
        // ten seconds of real time.
        await(() -> feedback.findViewById(R.id.successTv).getVisibility() == View.VISIBLE);

        tap(hub.findViewById(R.id.myFeedbackButton));
        // The hub is still alive after the form, so its second button can be tapped and its newest
        // intent is the list's.
        MyFeedbackActivity mine = Robolectric.buildActivity(MyFeedbackActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Exactly one item, since the account was just made and has sent only this feedback.
        await(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView attaches no rows until measured and laid out; without this, getChildAt(0)
        // would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("希望日历支持农历节气", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
    }

    // Job 78 rules: the question is required, and so is the contact once "需要客服联系我" is ticked.
    @Test
    public void job78_requiredFields() {
        // Built with no intent and no account, so these checks run before anything could reach a
        // server.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        tap(feedback.findViewById(R.id.submit));
        assertEquals("请填写您的建议或问题", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.contentEt)).setText("导出很慢");
        // Ticking contactClick makes the contact field required, so this submit fails on it
        // although the content is filled.
        tap(feedback.findViewById(R.id.contactClick));
        tap(feedback.findViewById(R.id.submit));
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.findViewById(R.id.successTv).getVisibility() != View.VISIBLE);
    }

    // Job 78: a tap on the add-image tile while storage access is not granted leaves the tile in the grid.
    @Test
    public void job78_addTileStaysWithoutStorageAccess() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView grid = feedback.findViewById(R.id.recyclerView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        tap(grid.getChildAt(0).findViewById(com.lxj.xpopupext.R.id.add));
        assertEquals(1, grid.getAdapter().getItemCount());
        // Laid out again so child 0 reflects the adapter's state after the tap.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(com.lxj.xpopupext.R.id.add).getVisibility());
    }
}
