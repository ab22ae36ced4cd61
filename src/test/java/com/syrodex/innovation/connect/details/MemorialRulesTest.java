/*
 * Checks that the memorial detail form refuses a name that is already stored. One day is stored
 * directly, then the same name is entered through MemorialDayActivity's add popup and back is
 * pressed. The box must still hold one day.
 */
package com.syrodex.innovation.connect.details;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxMemorialDayBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView;
import com.syrodex.innovation.connect.popup.contact.SetRemindCyclePopupView;
import com.syrodex.innovation.connect.view.connections.MemorialDayActivity;
import com.syrodex.innovation.connect.view.connections.MemorialDayViewModel;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rule of job 32: a memorial day name is used once. */
@RunWith(RobolectricTestRunner.class)
public class MemorialRulesTest {

    private static Box<BoxMemorialDayBean> days() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxMemorialDayBean.class);
    }

    /** A second memorial day may not take a name already used; nothing is stored. */
    @Test
    public void duplicateMemorialNameIsRefused() {
        BoxMemorialDayBean first = new BoxMemorialDayBean();
        first.setName("结婚纪念日");
        // Stored before the activity is built, so the name is already taken when the form checks
        // it.
        days().put(first);
        MemorialDayActivity activity = Robolectric.buildActivity(MemorialDayActivity.class).setup().get();
        PopupFinder.tap(activity.getViewBinding().add);
        MemorialDetailPopupView detail = PopupFinder.top(activity, MemorialDetailPopupView.class);
        ((EditText) detail.getPopupImplView().findViewById(R.id.name)).setText("结婚纪念日");
        // Back is the save path of the form. The idle call after it lets any save run before the
        // count is read.
        detail.getPopupImplView().findViewById(R.id.back).performClick();
        PopupFinder.idle();

        assertEquals(1, days().count());
    }


}
