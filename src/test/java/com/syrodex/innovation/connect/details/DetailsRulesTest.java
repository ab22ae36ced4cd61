/*
 * Two rule checks that run without the server: saving a lunar memorial day through
 * MemorialDayViewModel stores its solar date, and the remind-cycle popup turns down a 0-day cycle
 * without calling back. Both read state directly, the first from the ObjectBox store and the
 * second from a captured callback value.
 */
package com.syrodex.innovation.connect.details;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxMemorialDayBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.popup.contact.SetRemindCyclePopupView;
import com.syrodex.innovation.connect.view.connections.MemorialDayViewModel;

import io.objectbox.Box;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules of jobs 32 and 34: lunar memorial days, cycle bounds. */
@RunWith(RobolectricTestRunner.class)
public class DetailsRulesTest {

    private static Box<BoxMemorialDayBean> days() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(BoxMemorialDayBean.class);
    }

    /** A lunar memorial day is stored with the solar date it falls on (lunar 2024-01-01 is 2024-02-10). */
    @Test
    public void lunarMemorialDayGetsItsSolarDate() {
        MemorialDayViewModel vm = new MemorialDayViewModel();
        BoxMemorialDayBean bean = new BoxMemorialDayBean();
        bean.setName("春节");
        bean.setDateType("2");
        bean.setCommemorationDate("2024-01-01");
        vm.setCurrentBean(bean);
        vm.saveCurrent();

        // The lookup uses the id read from bean after saving, so it relies on the save giving this
        // very bean its local id.
        BoxMemorialDayBean saved = days().get(bean.getLocalId());
        // Locale.ROOT keeps the digits and pattern fixed whatever the device locale is, so the
        // stored date must format to exactly 2024-02-10.
        assertEquals("2024-02-10", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(saved.getDate()));
    }

    /** A contact cycle of 0 days is refused and the cycle kept. */
    @Test
    public void zeroDayCycleIsRefused() {
        // A one-element array lets the lambda write to it. -5 is a value that entering 0 could not
        // yield, so it proves the callback never ran.
        long[] chosen = {-5};
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // Java supplies the Kotlin callback as a lambda that must return Unit.INSTANCE.
        SetRemindCyclePopupView popup = new SetRemindCyclePopupView(host, 7L, "2024-01-01", c -> {
            chosen[0] = c;
            return kotlin.Unit.INSTANCE;
        });
        new com.lxj.xpopup.XPopup.Builder(host).asCustom(popup).show();
        // Lets the popup finish showing before its views are looked up and filled in.
        PopupFinder.idle();
        ((EditText) popup.getPopupImplView().findViewById(R.id.nameEt)).setText("0");
        popup.getPopupImplView().findViewById(R.id.confirm).performClick();

        // Still -5 means confirm with 0 did not reach the callback.
        assertEquals(-5, chosen[0]);
    }
}
