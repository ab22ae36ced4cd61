package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.SummaryBean;

import io.objectbox.Box;

import kotlin.Unit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 55: a summary picked for a new event (SelectSummaryPopupView sets summaryLocalId, its callback builds
 * the summary JSON) is linked to the event when the event is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkSummaryJobTest {

    @BeforeClass
    public static void offline() {
        System.setProperty("connect.baseUrl", "http://127.0.0.1:9");
    }

    @Test
    public void job55_pickedSummaryIsLinkedToTheSavedEvent() throws Exception {
        Box<SummaryBean> summaries = ObjectBox.boxStore.boxFor(SummaryBean.class);
        Box<BoxEventDetailBean> events = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        SummaryBean review = new SummaryBean();
        review.setTitle("季度复盘");
        summaries.put(review);

        CreateEventViewModel vm = new CreateEventViewModel();
        vm.initDefaultTimes();
        vm.setSummaryLocalId(review.getLocalId());
        vm.buildSummaryJson();
        vm.createEvent("周会", "", "", () -> Unit.INSTANCE, t -> Unit.INSTANCE);
        EventLabelJobsTest.await(() -> events.count() == 1);

        BoxEventDetailBean event = events.getAll().get(0);
        assertTrue(event.getSummaries().contains("季度复盘"));
        SummaryBean linked = summaries.get(review.getLocalId());
        assertEquals(event.getLocalId(), linked.getEventLocalId());
        assertEquals("周会", linked.getEventName());
    }
}
