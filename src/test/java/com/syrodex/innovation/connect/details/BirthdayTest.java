package com.syrodex.innovation.connect.details;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.popup.TimePickerSolarPopup;
import com.syrodex.innovation.connect.popup.contact.BirthPopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 31: birthdays, solar and lunar. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

    /** The user sets a solar birthday in the editor; confirming hands on both calendars' dates. */
    @Test
    public void job31_solarBirthdayPickedAndConfirmed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        JsonObject[] result = new JsonObject[1];
        BirthPopupView birth = new BirthPopupView(activity, new JsonObject(), json -> {
            result[0] = json;
            return kotlin.Unit.INSTANCE;
        });
        new XPopup.Builder(activity).asCustom(birth).show();
        birth.getVb().tipView.performClick();
        TimePickerSolarPopup picker = PopupFinder.top(activity, TimePickerSolarPopup.class);
        picker.setPicker(1990, 5, 12);
        picker.findViewById(R.id.tv_confirm).performClick();
        PopupFinder.idle();
        birth.getVb().confirmView.performClick();
        PopupFinder.idle();

        assertEquals("1990-05-12", result[0].get("solarDate").getAsString());
        assertEquals("1990-04-18", result[0].get("lunarDate").getAsString());
        assertEquals("solar", result[0].getAsJsonObject("val").get("selected").getAsString());
    }
}
