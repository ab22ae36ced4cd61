package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.server;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.AppSettingBean;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.base.TipQuestionSurveyBean;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.base.VipInfoBean;
import com.syrodex.innovation.connect.popup.QuestionSurveyGuidePopupView;
import com.syrodex.innovation.connect.view.account.MemberCenterActivity;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import com.lxj.xpopup.XPopup;

/** Jobs 2 and 71-81 (app-wide screens), each started from the control the user taps, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppWideJobsTest {

    @BeforeClass
    public static void start() throws Exception {
        AppWideTestSupport.startServer();
    }

    @AfterClass
    public static void stop() {
        AppWideTestSupport.stopServer();
    }

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    /** VIP is never sold here; a test may set it to reach a VIP screen. */
    private static void setVip() {
        VipInfoBean vip = new VipInfoBean();
        vip.setValidStatusType("3");
        kv().encode("vip_info_data", vip);
    }

    // Job 2: on first run the splash opens the guide; paging to the end and leaving it clears the flag and goes on to main.
    @Test
    public void job02_firstRunGuide() {
        kv().encode("is_first", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), open.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.rectangle1).getVisibility());
        for (int i = 0; i < 3; i++) tap(guide.findViewById(R.id.goToNextIv));
        assertEquals(View.VISIBLE, guide.findViewById(R.id.rectangle4).getVisibility());
        assertEquals("立即体验", ((TextView) guide.findViewById(R.id.goToNext)).getText().toString());
        tap(guide.findViewById(R.id.goToNextIv));
        assertFalse(kv().decodeBool("is_guide1", true));
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // Rule: once seen, the next start goes straight on.
        kv().encode("is_login", true);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 71: one keyword finds the contact and the to-do that hold it; the first page counts each kind.
    @Test
    public void job71_globalSearch() {
        PersonBean person = new PersonBean();
        person.setName("欧阳明远");
        person.setIsDel("F");
        ObjectBox.INSTANCE.getBoxStore().boxFor(PersonBean.class).put(person);
        ToDoBean todo = new ToDoBean();
        todo.setTitle("给欧阳明远回电话");
        ObjectBox.INSTANCE.getBoxStore().boxFor(ToDoBean.class).put(todo);
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEt)).setText("明远");
        await(() -> search.findViewById(R.id.toDoTitle) != null
                && "待办（1）".contentEquals(((TextView) search.findViewById(R.id.toDoTitle)).getText()));
        assertEquals("人脉（1）", ((TextView) search.findViewById(R.id.contactTitle)).getText().toString());
        assertEquals(View.GONE, search.findViewById(R.id.summaryTitle).getVisibility());
    }

    // Job 72: 设置 > 操作 puts the add button on the left; the setting is stored and sent to the server.
    @Test
    public void job72_settingsOperation() throws Exception {
        String phone = AppWideTestSupport.signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.operation));
        tap(settings.findViewById(R.id.operationLeft));
        tap(settings.findViewById(R.id.operationBack));
        await(() -> kv().decodeParcelable("settings", AppSettingBean.class, new AppSettingBean()).getButtonPosition() == 3);
        await(() -> server.operations(phone).stream()
                .anyMatch(o -> o.toString().contains("api/setting/addOrEdit") && o.toString().contains("\"buttonPosition\":3")));
    }

    // Job 72 rule: moving a tab up changes the stored bottom-tab order.
    @Test
    public void job72_tabOrder() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tap(settings.findViewById(R.id.operation));
        android.view.ViewGroup tabs = settings.findViewById(R.id.operationTabs);
        tap(((android.view.ViewGroup) tabs.getChildAt(1)).getChildAt(1));
        tap(settings.findViewById(R.id.operationBack));
        assertEquals("2,1,3,4", kv().decodeParcelable("settings", AppSettingBean.class, new AppSettingBean()).getBottomNavigationSort());
    }

    // Job 73 (and the VIP rule of 74 and 76): a free user who taps export is sent to the member centre.
    @Test
    public void job73_exportNeedsVip() {
        kv().encode("vip_info_data", new VipInfoBean());
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        assertEquals(View.VISIBLE, data.findViewById(R.id.vip).getVisibility());
        tap(data.findViewById(R.id.exportData));
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 74: a free user without backups is asked to turn incremental backup on.
    @Test
    public void job74_noBackupYet() throws Exception {
        AppWideTestSupport.signIn();
        kv().encode("vip_info_data", new VipInfoBean());
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        tap(data.findViewById(R.id.lookOver));
        await(() -> "还没有备份过，快开启增量备份吧".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    // Job 74: the backup screen lists the day's events, deleted ones marked; a row shows its version history.
    @Test
    public void job74_backupListAndHistory() {
        setVip();
        BoxEventDetailBean event = new BoxEventDetailBean();
        event.setTitle("季度复盘会");
        event.setIsDel("T");
        event.setStartTime(new Date());
        event.setEndTime(new Date(System.currentTimeMillis() + 3_600_000));
        ObjectBox.INSTANCE.getBoxStore().boxFor(BoxEventDetailBean.class).put(event);
        DataBackupActivity backup = Robolectric.buildActivity(DataBackupActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = backup.findViewById(R.id.recyclerView);
        await(() -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0));
        await(() -> backup.findViewById(R.id.content) != null
                && "季度复盘会".contentEquals(((TextView) backup.findViewById(R.id.content)).getText()));
        assertEquals(View.VISIBLE, backup.findViewById(R.id.remove).getVisibility());
        assertEquals(View.VISIBLE, backup.findViewById(R.id.emptyText).getVisibility());
    }

    // Job 75: restore with no journal pending tells the user the data is current.
    @Test
    public void job75_restoreWhenCurrent() throws Exception {
        AppWideTestSupport.signIn();
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        data.getVm().getBackupBox().removeAll();
        tap(data.findViewById(R.id.restore));
        await(() -> "当前是最新数据，无需恢复".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    // Job 76: a VIP user verifies the phone by SMS and gets a download link with its code to copy.
    @Test
    public void job76_exportData() throws Exception {
        String phone = AppWideTestSupport.signIn();
        setVip();
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        tap(data.findViewById(R.id.exportData));
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class,
                shadowOf(data).getNextStartedActivity()).setup().get();
        tap(export.findViewById(R.id.exportBtn));
        tap(export.findViewById(R.id.codeTv));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SeekBar slider = findFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        await(() -> server.smsCode(phone) != null);
        ((EditText) export.findViewById(R.id.verificationCodeEt)).setText(server.smsCode(phone));
        tap(export.findViewById(R.id.nextTv));
        await(() -> findText(export.getWindow().getDecorView(), "复制链接") != null);
        tap(findText(export.getWindow().getDecorView(), "复制链接"));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text, text.contains(server.url() + "/files/") && text.contains("下载码："));
    }

    // Job 76 rule: at least one module must be chosen.
    @Test
    public void job76_needsAModule() {
        AppWideTestSupport.online();
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        for (int id : new int[]{R.id.eventSelectIv, R.id.contactSelectIv, R.id.summarySelectIv, R.id.toDoSelectIv}) {
            tap(export.findViewById(id));
        }
        tap(export.findViewById(R.id.exportBtn));
        assertEquals("请至少选择一种模块数据", ShadowToast.getTextOfLatestToast());
    }



    @SuppressWarnings("unchecked")
    static <T extends View> T findFirst(View root, Class<T> type) {
        if (type.isInstance(root)) return (T) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = findFirst(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
