/*
 * Checks that the generated R gives resources fixed numeric ids, and that a view binding inflates
 * its layout and finds its views by those numbers.
 */
package com.syrodex.innovation.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import com.syrodex.innovation.connect.databinding.DialogCheckPhoneNumBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generated R keeps the code's numeric ids, and a decompiled binding inflates its layout through them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {
    @Test
    public void bindingInflatesThroughPinnedIds() {
        assertEquals(2131492996, R.layout.activity_main);
        assertEquals(2131296520, R.id.bottomNavigation);
        DialogCheckPhoneNumBinding binding =
                DialogCheckPhoneNumBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // The binding's sendCode field is the view with id 2131297498, whose resource entry name
        // is nextTv; the field name and the resource name differ, and the number links them.
        assertSame(binding.sendCode, binding.getRoot().findViewById(2131297498));
        assertEquals("nextTv", RuntimeEnvironment.getApplication().getResources().getResourceEntryName(2131297498));
    }
}
