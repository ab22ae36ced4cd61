/*
 * Fills the store with three events that each hold 周会 in one field only (title, summaries JSON or
 * labels JSON), then checks which titles the search view model returns under each search type. The
 * search helper sets the type, starts the search with a callback that flips a flag, waits for that
 * flag, and reads the model's event list.
 */
package com.syrodex.innovation.connect.view.event;

import static org.junit.Assert.assertEquals;

import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.EventBean;
import com.syrodex.innovation.connect.base.ObjectBox;

import io.objectbox.Box;

import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 52: searching events by the chosen search type (标题, 纪要, 标签, 全文), as SearchEventActivity does. */
@RunWith(RobolectricTestRunner.class)
public class SearchEventJobTest {

    /**
     * Start and end are both now; summaries and labels are JSON text, empty when the event has
     * none.
     */
    private static void event(Box<BoxEventDetailBean> box, String title, String summaries, String labels) {
        BoxEventDetailBean bean = new BoxEventDetailBean();
        bean.setTitle(title);
        bean.setSummaries(summaries);
        bean.setEventLabelItems(labels);
        bean.setStartTime(new Date());
        bean.setEndTime(new Date());
        box.put(bean);
    }

    /**
     * The type must be set before search runs. Titles are sorted, so list order does not matter.
     */
    private static List<String> search(SearchEventViewModel vm, String type, String keyword) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        vm.setTitleLabel(type);
        // The callback is a Kotlin function type, so from Java it returns Unit.INSTANCE.
        vm.search(keyword, () -> { done.set(true); return Unit.INSTANCE; });
        EventLabelJobsTest.await(done::get);
        return vm.getEventList().stream().map(EventBean::getTitle).sorted().collect(Collectors.toList());
    }

    @Test
    public void job52_searchMatchesOnlyTheChosenType() throws Exception {
        Box<BoxEventDetailBean> events = ObjectBox.boxStore.boxFor(BoxEventDetailBean.class);
        event(events, "项目周会", "", "");
        event(events, "午饭", "[{\"title\":\"周会纪要\"}]", "");
        event(events, "出差", "", "[{\"labelName\":\"周会\"}]");
        SearchEventViewModel vm = new SearchEventViewModel();

        assertEquals(List.of("项目周会"), search(vm, "标题", "周会"));
        assertEquals(List.of("午饭"), search(vm, "纪要", "周会"));
        assertEquals(List.of("出差"), search(vm, "标签", "周会"));
        // 全文 matches all three fields; sorted by code point, the titles come back as 出差, 午饭, 项目周会.
        assertEquals(List.of("出差", "午饭", "项目周会"), search(vm, "全文", "周会"));
    }
}
