package com.syrodex.innovation.connect.details;

import static org.junit.Assert.assertEquals;

import com.syrodex.innovation.connect.base.BoxMemorialDayBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.util.DateUtils;
import com.syrodex.innovation.connect.view.connections.NearFutureContactsActivity;
import com.syrodex.innovation.connect.view.connections.NearFutureMemorialFragment;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 33: upcoming contact reminders. */
@RunWith(RobolectricTestRunner.class)
public class NearFutureTest {

    /** The reminders screen shows its four tabs; the memorial tab lists a memorial day of today. */
    @Test
    public void job33_upcomingRemindersListAMemorialDay() {
        BoxMemorialDayBean day = new BoxMemorialDayBean();
        day.setName("相识纪念日");
        day.setCommemorationDate(DateUtils.millis2String(System.currentTimeMillis()).substring(0, 10));
        day.setDate(new Date());
        ObjectBox.INSTANCE.getBoxStore().boxFor(BoxMemorialDayBean.class).put(day);

        NearFutureContactsActivity activity = Robolectric.buildActivity(NearFutureContactsActivity.class).setup().get();
        assertEquals(4, activity.getVm().getTabTitles().size());
        activity.getViewBinding().viewPager.setCurrentItem(2, false);
        NearFutureMemorialFragment memorial = (NearFutureMemorialFragment) activity.getVm().getTabFragments().get(2);
        PopupFinder.await(() -> memorial.isResumed() && !memorial.getAdapter().getData().isEmpty());
        assertEquals("相识纪念日", memorial.getAdapter().getData().get(0).getName());
    }
}
