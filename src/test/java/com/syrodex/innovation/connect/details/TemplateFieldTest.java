/*
 * Opens the template screen signed in with an empty default template list, adds a field named 爱好
 * through the configure and add popups, and checks that the cached template JSON then holds that
 * name. PopupFinder.top idles the main looper and returns the last shown popup of a type among the
 * decor view's children.
 */
package com.syrodex.innovation.connect.details;

import static org.junit.Assert.assertTrue;

import com.syrodex.innovation.connect.databinding.DialogAddCustomFieldBinding;
import com.syrodex.innovation.connect.popup.template.AddCustomFieldPopupView;
import com.syrodex.innovation.connect.popup.template.ConfigureCustomFieldPopupView;
import com.syrodex.innovation.connect.view.connections.TemplateActivity;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 41: in the template screen the user adds a custom field; it is stored in the template. */
@RunWith(RobolectricTestRunner.class)
public class TemplateFieldTest {

    @Test
    public void job41_addCustomFieldStored() throws Exception {
        MMKV.defaultMMKV().encode("is_login", true);
        // The key starts as an empty JSON array, so any 爱好 found in it later was written during
        // this run.
        MMKV.mmkvWithID("cache").encode("default_template_data", "[]");
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        // The configure popup is shown by the activity's own setup. top throws AssertionError if
        // no such popup is shown.
        ConfigureCustomFieldPopupView configure = PopupFinder.top(activity, ConfigureCustomFieldPopupView.class);

        org.junit.Assert.assertEquals("添加模块", configure.binding.addText.getText().toString());
        PopupFinder.tap(configure.binding.addText);
        AddCustomFieldPopupView add = PopupFinder.top(activity, AddCustomFieldPopupView.class);
        // The add popup's binding is read by reflection. If the field is renamed, getDeclaredField
        // throws and the test fails.
        java.lang.reflect.Field f = AddCustomFieldPopupView.class.getDeclaredField("binding");
        f.setAccessible(true);
        DialogAddCustomFieldBinding b = (DialogAddCustomFieldBinding) f.get(add);
        b.inputField.setText("爱好");
        PopupFinder.tap(b.titleText);
        // Waits up to 5 s for the configure list to grow past one row, which shows the new field
        // arrived.
        PopupFinder.await(() -> configure.binding.recycleView.getAdapter().getItemCount() > 1);

        PopupFinder.tap(configure.binding.arrowIcon);
        // await returns quietly after 5 s even if the condition never held. The assertTrue below
        // is what fails the test.
        PopupFinder.await(() -> MMKV.mmkvWithID("cache").decodeString("default_template_data", "").contains("爱好"));
        assertTrue(MMKV.mmkvWithID("cache").decodeString("default_template_data", "").contains("爱好"));
    }
}
