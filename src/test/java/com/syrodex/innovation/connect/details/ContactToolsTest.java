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
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.popup.contact.SetRemindCyclePopupView;
import com.syrodex.innovation.connect.util.DateUtils;
import com.syrodex.innovation.connect.view.other.ContactCycleRemindActivity;
import com.syrodex.innovation.connect.view.other.PhoneContactActivity;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 34 (cycle reminders) and 42 (phone contacts). */
@RunWith(RobolectricTestRunner.class)
public class ContactToolsTest {

    /** Job 34: a contact with a 7-day cycle is listed; the user sets the cycle to 30 days. */
    @Test
    public void job34_cycleListedAndChanged() {
        PersonBean p = person("张三");
        p.setRemindCycle(7);
        p.setRemindInitDate(DateUtils.millis2String(System.currentTimeMillis()).substring(0, 10));
        persons().put(p);

        ContactCycleRemindActivity activity = Robolectric.buildActivity(ContactCycleRemindActivity.class).setup().get();
        RecyclerView list = activity.getViewBinding().recyclerCycleRemind;
        PopupFinder.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("已设置1人", activity.getViewBinding().tvCycleRemind.getText().toString());

        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.remind).performClick();
        SetRemindCyclePopupView popup = PopupFinder.top(activity, SetRemindCyclePopupView.class);
        ((EditText) popup.getPopupImplView().findViewById(R.id.nameEt)).setText("30");
        popup.getPopupImplView().findViewById(R.id.confirm).performClick();
        PopupFinder.idle();

        assertEquals(30L, persons().get(p.getLocalId()).getRemindCycle());
        assertTrue(hasOperation("api/connection/batch/modifyRemindCycle"));
    }

    /** Job 42: the phone contacts screen; importing them all stores them and queues one batch. */
    @Test
    public void job42_importPhoneContacts() {
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        // Started as EfficiencyHelperActivity starts it (its opener waits for MassTextActivity to compile).
        Intent next = new Intent(app, PhoneContactActivity.class);
        PhoneContactActivity activity = Robolectric.buildActivity(PhoneContactActivity.class, next).setup().get();
        PopupFinder.await(() -> activity.getViewBinding().recyclerView.getAdapter().getItemCount() == 2);
        activity.getViewBinding().back.performClick();
        activity.getViewBinding().add.performClick();
        PopupFinder.await(() -> persons().count() == 2 && hasOperation("api/connection/batch/add"));

        assertEquals(2, persons().count());
        assertTrue(hasOperation("api/connection/batch/add"));
    }

    /** Two phone numbers in the host's contacts provider. */
    public static class FakeContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{1L, "李雷", "138 0000 0001"});
            c.addRow(new Object[]{2L, "韩梅梅", "138-0000-0002"});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
