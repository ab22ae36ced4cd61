package com.syrodex.innovation.connect.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.syrodex.innovation.connect.details.PopupFinder.hasOperation;
import static com.syrodex.innovation.connect.details.PopupFinder.person;
import static com.syrodex.innovation.connect.details.PopupFinder.persons;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxMassBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.popup.contact.SetRemindCyclePopupView;
import com.syrodex.innovation.connect.popup.other.CreateMassTextingPopupView;
import com.syrodex.innovation.connect.util.DateUtils;
import com.syrodex.innovation.connect.view.connections.ContactReviewActivity;
import com.syrodex.innovation.connect.view.other.ContactCycleRemindActivity;
import com.syrodex.innovation.connect.view.other.EfficiencyHelperActivity;
import com.syrodex.innovation.connect.view.other.MassTextActivity;
import com.syrodex.innovation.connect.view.other.PhoneContactActivity;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 40 (contact review) and 44 (mass text). */
@RunWith(RobolectricTestRunner.class)
public class ReviewAndMassTextTest {

    /** Job 40: the review counts the contacts. */
    @Test
    public void job40_reviewCountsContacts() {
        person("甲");
        person("乙");
        ContactReviewActivity activity = Robolectric.buildActivity(ContactReviewActivity.class).setup().get();
        PopupFinder.await(() -> activity.getViewBinding().categoryText.getText().toString().equals("2人"));
        assertEquals("2人", activity.getViewBinding().categoryText.getText().toString());
    }

    /** Job 44: a new mass text typed and closed is kept as a draft and listed. */
    @Test
    public void job44_massTextDraftSavedAndListed() {
        MassTextActivity activity = Robolectric.buildActivity(MassTextActivity.class).setup().get();
        activity.getViewBinding().add.performClick();
        CreateMassTextingPopupView popup = PopupFinder.top(activity, CreateMassTextingPopupView.class);
        ((EditText) popup.getPopupImplView().findViewById(R.id.contentEt)).setText("周末聚会");
        popup.dismiss();
        PopupFinder.await(() -> hasOperation("api/sms/addOrEdit"));

        List<BoxMassBean> masses = ObjectBox.INSTANCE.getBoxStore().boxFor(BoxMassBean.class).getAll();
        assertEquals(1, masses.size());
        assertEquals("周末聚会", masses.get(0).getContent());
        assertTrue(hasOperation("api/sms/addOrEdit"));
        assertEquals(1, activity.getViewBinding().recyclerView.getAdapter().getItemCount());
    }
}
