package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxEventLabelBean;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 51: event labels managed on the event label screen (add, rename, duplicate name). */
@RunWith(RobolectricTestRunner.class)
public class EventLabelJobsTest {

    @BeforeClass
    public static void offline() {
        // No server: every report fails at once and stays queued as an operation log.
        System.setProperty("connect.baseUrl", "http://127.0.0.1:9");
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void typeAndConfirm(Activity activity, String name) {
        EditText input = activity.findViewById(R.id.labelEt);
        input.setText(name);
        activity.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void job51_addThenRenameALabel_storedAndQueued() throws Exception {
        EventLabelListActivity activity = Robolectric.buildActivity(EventLabelListActivity.class).setup().get();
        Box<BoxEventLabelBean> labels = ObjectBox.boxStore.boxFor(BoxEventLabelBean.class);
        Box<BoxOperationLogBean> logs = ObjectBox.boxStore.boxFor(BoxOperationLogBean.class);

        activity.getViewBinding().addIv.performClick();
        ShadowLooper.idleMainLooper();
        typeAndConfirm(activity, "客户");
        await(() -> logs.count() > 0);

        List<BoxEventLabelBean> stored = labels.getAll();
        assertEquals(1, stored.size());
        assertEquals("客户", stored.get(0).getName());
        assertEquals(1, activity.getVm().getLabelList().size());
        assertTrue(logs.getAll().get(0).getOperationLogArray().contains("api/eventLabel/add"));

        // Rename it through the row's edit action.
        android.view.View row = activity.getViewBinding().recyclerView.getChildAt(0);
        row.findViewById(R.id.editImage).performClick();
        ShadowLooper.idleMainLooper();
        typeAndConfirm(activity, "重要客户");
        await(() -> logs.getAll().get(0).getOperationLogArray().contains("重要客户"));
        assertEquals("重要客户", labels.getAll().get(0).getName());
        assertEquals("重要客户", activity.getVm().getLabelList().get(0).getName());
        // Never sent, so the one queued log of the label is still its add, now under the new name.
        assertEquals(1, logs.count());
        assertTrue(logs.getAll().get(0).getOperationLogArray().contains("api/eventLabel/add"));

        // A second label with the same name is refused and nothing new is stored.
        activity.getViewBinding().addIv.performClick();
        ShadowLooper.idleMainLooper();
        typeAndConfirm(activity, "重要客户");
        assertEquals(1, labels.count());
    }
}
