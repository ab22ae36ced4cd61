package com.syrodex.innovation.connect.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxMemorialDayBean;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView;
import com.syrodex.innovation.connect.view.connections.MemorialDayActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 32: memorial days. */
@RunWith(RobolectricTestRunner.class)
public class MemorialDayTest {

    @Test
    public void job32_addingAMemorialDayStoresItQueuesItAndListsIt() {
        MemorialDayActivity activity = Robolectric.buildActivity(MemorialDayActivity.class).setup().get();
        PopupFinder.tap(activity.getViewBinding().add);
        MemorialDetailPopupView detail = PopupFinder.top(activity, MemorialDetailPopupView.class);
        ((EditText) detail.getPopupImplView().findViewById(R.id.name)).setText("结婚纪念日");
        detail.getPopupImplView().findViewById(R.id.back).performClick();
        PopupFinder.idle();

        List<BoxMemorialDayBean> days = ObjectBox.INSTANCE.getBoxStore().boxFor(BoxMemorialDayBean.class).getAll();
        assertEquals(1, days.size());
        assertEquals("结婚纪念日", days.get(0).getName());
        assertEquals("6", days.get(0).getRepeatType());
        List<BoxOperationLogBean> logs = ObjectBox.INSTANCE.getBoxStore().boxFor(BoxOperationLogBean.class).getAll();
        assertTrue(logs.get(0).getOperationLogArray().contains("api/commemoration/add"));
        PopupFinder.await(() -> !activity.getAdapter().getData().isEmpty());
        assertEquals("结婚纪念日", activity.getAdapter().getData().get(0).getName());
    }
}
