package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;

import io.objectbox.Box;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 50: searching the people to take part in an event and picking one. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantSearchJobTest {

    private static PersonBean person(Box<PersonBean> box, long id, String name) {
        PersonBean bean = new PersonBean();
        bean.setId(id);
        bean.setName(name);
        box.put(bean);
        return bean;
    }

    @Test
    public void job50_searchByNameAndPick_selectedIdsHandedBack() throws Exception {
        Box<PersonBean> people = ObjectBox.boxStore.boxFor(PersonBean.class);
        person(people, 11, "张三");
        person(people, 12, "李四");
        person(people, 13, "张小明");
        AtomicReference<String> handedBack = new AtomicReference<>();

        ActivityController<SearchParticipantActivity> controller =
                Robolectric.buildActivity(SearchParticipantActivity.class).setup();
        SearchParticipantActivity activity = controller.get();
        LiveEventBus.get("participant_selected_ids_update", String.class).observeForever(handedBack::set);

        // Typing searches at once.
        activity.getVb().searchEt.setText("张");
        EventLabelJobsTest.await(() -> activity.getVm().getSearchResults().size() == 2);
        assertEquals(2, activity.getVm().getSearchResults().size());
        assertTrue(activity.getVm().getSearchResults().stream().allMatch(p -> p.getName().contains("张")));

        // Picking a result marks it and hands its id back when the screen closes.
        activity.getVb().recyclerView.measure(1080, 1920);
        activity.getVb().recyclerView.layout(0, 0, 1080, 1920);
        activity.getVb().recyclerView.getChildAt(1).performClick();
        activity.onBackPressed();
        EventLabelJobsTest.await(() -> handedBack.get() != null);
        long picked = activity.getVm().getSearchResults().stream().filter(p -> p.getIsSelect()).findFirst().get().getId();
        assertEquals(picked + ",", handedBack.get());
    }
}
