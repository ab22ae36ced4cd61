package com.syrodex.innovation.connect.view.event;

import static com.syrodex.innovation.connect.view.event.EventTestSupport.row;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.sent;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.base.BoxEventLabelBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.databinding.DialogSettingsEventBinding;
import com.syrodex.innovation.connect.popup.EventLabelEditPopupView;
import com.syrodex.innovation.connect.popup.EventLabelListBottomPopupView;
import com.syrodex.innovation.connect.popup.other.SettingsEventPopupView;
import com.syrodex.innovation.connect.view.account.AccountTestSupport;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;
import com.syrodex.innovation.connect.view.other.SearchLabelActivity;
import com.syrodex.innovation.connect.view.other.SettingsActivity;

import io.objectbox.Box;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 51: a new user, signed in from the launcher, manages event labels from the drawer's 设置 → 事件设置 → 事件标签:
 * adds three, is refused a name that is taken, renames one, finds one with the search and removes it with batch
 * delete. The store, the screen and the stand-in server follow each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EventLabelJobsTest extends EventTestSupport {

    /** Runs the main looper until {@code done} holds or 4 s have passed (the other event tests use it too). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 20 ms gives the 4 s bound. It does not fail when done never holds,
        // so the caller's assertions decide the outcome.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One last idle runs whatever the final step posted, even when done already held on the
        // first check.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The box comes from the global store on each call, so every read sees what the app has
     * written so far.
     */
    private static Box<BoxEventLabelBean> labels() {
        return ObjectBox.boxStore.boxFor(BoxEventLabelBean.class);
    }

    private static List<String> names() {
        // Names are sorted so comparisons do not depend on store order. Duplicates are kept, so a
        // second label with a taken name would show up.
        return labels().getAll().stream().map(BoxEventLabelBean::getName).sorted().collect(Collectors.toList());
    }

    /** The label popup that is open: a name typed, then 确定. */
    private static void name(EventLabelListActivity list, String name) {
        // This takes the most recently shown edit popup on the decor view and throws
        // AssertionError if none is open.
        EventLabelEditPopupView popup = EventTestSupport.popup(list, EventLabelEditPopupView.class);
        ((EditText) popup.findViewById(R.id.labelEt)).setText(name);
        // tap re-enables the debounced click before clicking, so confirming straight after opening
        // is not swallowed.
        tap(popup.findViewById(R.id.confirm));
    }

    private static void add(EventLabelListActivity list, String name) {
        tap(list.getViewBinding().addIv);
        name(list, name);
    }

    private static boolean shows(View root, String text) {
        // This searches the whole view tree under root, not just the list rows.
        return AppWideTestSupport.findText(root, text) != null;
    }

    @Test
    public void job51_addRenameSearchAndBatchDeleteLabels() throws Exception {
        String mobile = "13900000051";
        MainActivity main = EventTestSupport.signUp(mobile);

        // Drawer → 设置 → 事件设置 → 事件标签.
        View drawer = AppWideTestSupport.openDrawer(main);
        // The text's parent is tapped because the drawer entry's click is on the row, not on the
        // label text.
        tap((View) AccountTestSupport.text(drawer, "设置").getParent());
        // RunApp.next yields the activity that main started.
        SettingsActivity settings = (SettingsActivity) RunApp.next(main);
        tap(settings.getViewBinding().labelThree);
        SettingsEventPopupView eventSettings = EventTestSupport.popup(settings, SettingsEventPopupView.class);
        // (the binding names its views otherwise than their ids)
        tap(DialogSettingsEventBinding.bind(eventSettings.getPopupImplView()).textThree);
        EventLabelListActivity list = (EventLabelListActivity) RunApp.next(settings);
        View screen = list.getWindow().getDecorView();
        RecyclerView rows = list.getViewBinding().recyclerView;

        add(list, "家庭");
        add(list, "客户拜访");
        add(list, "健身");
        // The wait needs three stored labels with a positive id before the list and counter are
        // read.
        RunApp.waitFor(() -> labels().getAll().stream().filter(l -> l.getId() > 0).count() == 3);
        RunApp.idle(1);
        // The expected names are sorted the same way as names(), so the order of adding does not
        // matter.
        assertEquals(List.of("客户拜访", "家庭", "健身").stream().sorted().collect(Collectors.toList()), names());
        // The rows are measured and laid out at 1080 px so their text views exist before the
        // screen is searched.
        EventTestSupport.layOut(rows);
        assertTrue(shows(screen, "共3个标签"));

        // A name that is taken is refused: nothing new is stored or sent.
        tap(list.getViewBinding().addIv);
        EventLabelEditPopupView taken = EventTestSupport.popup(list, EventLabelEditPopupView.class);
        ((EditText) taken.findViewById(R.id.labelEt)).setText("家庭");
        // This clicks and runs only the pending main-looper work instead of tap's RunApp.idle, so
        // the message, which lasts about a second, is still showing when checked.
        taken.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();
        // (the message shows for a second)
        assertTrue(shows(screen, "该标签已存在"));
        // Cancel closes the refused popup. The count stays 3, proving the duplicate was not
        // stored.
        tap(taken.findViewById(R.id.cancel));
        assertEquals(3, labels().count());

        // Rename 健身 to 运动 through its row's edit control.
        tap(row(rows, "健身").findViewById(R.id.editImage));
        name(list, "运动");
        // Exactly one modify operation must reach the server for the rename.
        RunApp.waitFor(() -> sent(mobile, "api/eventLabel/modify").size() == 1);
        assertTrue(names().contains("运动") && !names().contains("健身"));
        assertNotNull(RunApp.findText(rows, "运动"));

        // The search lists the label whose name has what was typed.
        tap(list.getViewBinding().actionImage);
        SearchLabelActivity search = (SearchLabelActivity) RunApp.next(list);
        search.getVb().searchEt.setText("客户");
        RecyclerView found = search.getVb().recyclerView;
        // Search results arrive asynchronously, so the list is laid out again on every poll before
        // looking for the row.
        RunApp.waitFor(() -> {
            EventTestSupport.layOut(found);
            return RunApp.findText(found, "客户拜访") != null;
        });
        // 家庭 does not contain 客户, so the filter must leave it out.
        assertNull(RunApp.findText(found, "家庭"));
        tap(search.getVb().backButton);
        assertTrue(search.isFinishing());
        // leave finishes the search activity so the label list is in front again.
        RunApp.leave(search);

        // Batch delete: 更多 → 批量编辑, tick 客户拜访, 删除, confirm.
        long visitId = labels().getAll().stream().filter(l -> l.getName().equals("客户拜访")).findFirst().get().getId();
        // arrowImage opens the bottom menu that offers 批量编辑.
        tap(list.getViewBinding().arrowImage);
        tap(AccountTestSupport.text(EventTestSupport.popup(list, EventLabelListBottomPopupView.class), "批量编辑"));
        tap(row(rows, "客户拜访").findViewById(R.id.iconImage));
        // With a row ticked, countText brings up the confirmation that holds 删除.
        tap(list.getViewBinding().countText);
        tap(AccountTestSupport.text(screen, "删除"));
        RunApp.waitFor(() -> sent(mobile, "api/eventLabel/batchDelete").size() == 1);
        RunApp.idle(1);
        assertEquals(List.of("家庭", "运动").stream().sorted().collect(Collectors.toList()), names());
        EventTestSupport.layOut(rows);
        assertNull(RunApp.findText(rows, "客户拜访"));
        assertTrue(shows(screen, "共2个标签"));

        // The server got each change once.
        assertEquals(3, sent(mobile, "api/eventLabel/add").size());
        JsonObject rename = sent(mobile, "api/eventLabel/modify").get(0).getAsJsonObject("interfaceParam");
        assertEquals("运动", rename.get("name").getAsString());
        JsonObject delete = sent(mobile, "api/eventLabel/batchDelete").get(0).getAsJsonObject("interfaceParam");
        // idArray must hold just the one ticked label, matched by the id captured before the
        // delete.
        assertEquals(1, delete.getAsJsonArray("idArray").size());
        assertEquals(visitId, delete.getAsJsonArray("idArray").get(0).getAsLong());
    }

    @Test
    public void job51_eventSettingsCountTheLabelsOnReturn() throws Exception {
        // A separate number keeps this account's server operations apart from the first test's.
        MainActivity main = EventTestSupport.signUp("13900000151");
        View drawer = AppWideTestSupport.openDrawer(main);
        tap((View) AccountTestSupport.text(drawer, "设置").getParent());
        SettingsActivity settings = (SettingsActivity) RunApp.next(main);
        tap(settings.getViewBinding().labelThree);
        // The binding is kept so the same popup's textFour can be read after returning from the
        // list.
        DialogSettingsEventBinding eventSettings = DialogSettingsEventBinding.bind(
                EventTestSupport.popup(settings, SettingsEventPopupView.class).getPopupImplView());
        tap(eventSettings.textThree);
        EventLabelListActivity list = (EventLabelListActivity) RunApp.next(settings);
        add(list, "家庭");
        RunApp.waitFor(() -> labels().count() == 1);

        // Back on 事件设置, the 事件标签 row counts the label just added.
        list.onBackPressed();
        // leave completes the list's finish, so the event settings popup updates before it is
        // read.
        RunApp.leave(list);
        // The 事件标签 row shows the count followed by 个, so one label reads 1个.
        assertEquals("1个", eventSettings.textFour.getText().toString());
    }

    @Test
    public void job51_batchEditLeftByTheTitleStartsAgainWithNothingTicked() throws Exception {
        String mobile = "13900000251";
        MainActivity main = EventTestSupport.signUp(mobile);
        View drawer = AppWideTestSupport.openDrawer(main);
        tap((View) AccountTestSupport.text(drawer, "设置").getParent());
        SettingsActivity settings = (SettingsActivity) RunApp.next(main);
        tap(settings.getViewBinding().labelThree);
        tap(DialogSettingsEventBinding.bind(EventTestSupport.popup(settings, SettingsEventPopupView.class).getPopupImplView()).textThree);
        EventLabelListActivity list = (EventLabelListActivity) RunApp.next(settings);
        View screen = list.getWindow().getDecorView();
        RecyclerView rows = list.getViewBinding().recyclerView;
        add(list, "家庭");
        add(list, "健身");
        // Both labels must be stored with ids before the rows are laid out and ticked.
        RunApp.waitFor(() -> labels().getAll().stream().filter(l -> l.getId() > 0).count() == 2);
        RunApp.idle(1);
        EventTestSupport.layOut(rows);

        // 批量编辑, tick 家庭, then leave batch edit through the title.
        tap(list.getViewBinding().arrowImage);
        tap(AccountTestSupport.text(EventTestSupport.popup(list, EventLabelListBottomPopupView.class), "批量编辑"));
        tap(row(rows, "家庭").findViewById(R.id.iconImage));
        // Tapping the title leaves batch edit while 家庭 is still ticked.
        tap(list.getViewBinding().titleText);

        // Back in batch edit, ticking 健身 alone lets 删除 remove just that label.
        tap(list.getViewBinding().arrowImage);
        tap(AccountTestSupport.text(EventTestSupport.popup(list, EventLabelListBottomPopupView.class), "批量编辑"));
        // The rows are laid out again after re-entering batch edit, so the row views for ticking
        // are current.
        EventTestSupport.layOut(rows);
        tap(row(rows, "健身").findViewById(R.id.iconImage));
        tap(list.getViewBinding().countText);
        tap(AccountTestSupport.text(screen, "删除"));
        RunApp.waitFor(() -> sent(mobile, "api/eventLabel/batchDelete").size() == 1);
        RunApp.idle(1);
        // Only 健身 is gone: the earlier tick on 家庭 did not survive leaving batch edit.
        assertEquals(List.of("家庭"), names());
    }
}
