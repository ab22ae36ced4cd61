package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.server;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syrodex.innovation.connect.MyApplication;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.AppSettingBean;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.base.VipInfoBean;
import com.syrodex.innovation.connect.service.InitDataService;
import com.syrodex.innovation.connect.view.account.MemberCenterActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * Jobs 71-76 (app-wide screens), each started from the control the user taps, against the stand-in server;
 * then their rules (VIP gates, empty results, restore branches).
 */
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

    /** The backup store is static; the next test starts without this one's journal. */
    @After
    public void dropBackupStore() {
        ObjectBox.INSTANCE.setBackupBoxStore(null);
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

    // Job 71: one keyword finds a contact, an event, a to-do and a summary; the first page counts each kind.
    @Test
    public void job71_globalSearch() {
        PersonBean person = new PersonBean();
        person.setName("欧阳明远");
        person.setIsDel("F");
        ObjectBox.INSTANCE.getBoxStore().boxFor(PersonBean.class).put(person);
        BoxEventDetailBean event = new BoxEventDetailBean();
        event.setTitle("和明远吃饭");
        event.setIsDel("F");
        event.setStartTime(new Date());
        event.setEndTime(new Date(System.currentTimeMillis() + 3_600_000));
        ObjectBox.INSTANCE.getBoxStore().boxFor(BoxEventDetailBean.class).put(event);
        ToDoBean todo = new ToDoBean();
        todo.setTitle("给欧阳明远回电话");
        ObjectBox.INSTANCE.getBoxStore().boxFor(ToDoBean.class).put(todo);
        SummaryBean summary = new SummaryBean();
        summary.setTitle("明远的建议");
        summary.setIsDel("F");
        ObjectBox.INSTANCE.getBoxStore().boxFor(SummaryBean.class).put(summary);
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEt)).setText("明远");
        await(() -> search.findViewById(R.id.toDoTitle) != null
                && "待办（1）".contentEquals(((TextView) search.findViewById(R.id.toDoTitle)).getText()));
        assertEquals("人脉（1）", ((TextView) search.findViewById(R.id.contactTitle)).getText().toString());
        assertEquals("事件（1）", ((TextView) search.findViewById(R.id.eventTitle)).getText().toString());
        assertEquals("纪要（1）", ((TextView) search.findViewById(R.id.summaryTitle)).getText().toString());
    }

    // Job 72: the drawer's 设置 shows its rows by name; 操作设置 puts the add button on the left, which is stored and
    // sent to the server while the main screen stays behind.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job72_settingsOperation() throws Exception {
        String phone = "13900000072";
        com.syrodex.innovation.connect.MainActivity main = AppWideTestSupport.launchAndRegister(server, phone, "abc12345");
        AppWideTestSupport.openDrawer(main);
        tap((View) AppWideTestSupport.findText(main.getWindow().getDecorView(), "设置").getParent());
        SettingsActivity settings = (SettingsActivity) com.syrodex.innovation.connect.RunApp.next(main);
        int[] rows = {R.id.calendar, R.id.contact, R.id.event, R.id.summary, R.id.operation, R.id.account, R.id.about, R.id.exit};
        String[] names = {"日历设置", "人脉设置", "事件设置", "纪要设置", "操作设置", "个人中心", "关于我们", "退出登录"};
        for (int i = 0; i < rows.length; i++) assertEquals(names[i], ((TextView) settings.findViewById(rows[i])).getText().toString());
        tap(settings.findViewById(R.id.operation));
        tap(settings.findViewById(R.id.operationLeft));
        tap(settings.findViewById(R.id.operationBack));
        await(() -> kv().decodeParcelable("settings", AppSettingBean.class, new AppSettingBean()).getButtonPosition() == 3);
        await(() -> server.operations(phone).stream()
                .anyMatch(o -> o.toString().contains("api/setting/addOrEdit") && o.toString().contains("\"buttonPosition\":3")));
    }

    // Job 73: the drawer's 我的数据 shows its entries by name; for a VIP user (set by the test) 导出数据 opens the export
    // screen.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job73_myDataOpensExport() throws Exception {
        com.syrodex.innovation.connect.MainActivity main = AppWideTestSupport.launchAndRegister(server, "13900000073", "abc12345");
        AppWideTestSupport.openDrawer(main);
        // the app has stored the server's answer (not VIP) before the test makes the account VIP
        await(() -> kv().containsKey("vip_info_data"));
        com.syrodex.innovation.connect.RunApp.idle(2);
        com.syrodex.innovation.connect.RunApp.waitFor(() -> "1".equals(kv().decodeParcelable("vip_info_data", VipInfoBean.class, new VipInfoBean()).getValidStatusType())
                && rxhttp.RxHttpPlugins.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        com.syrodex.innovation.connect.RunApp.idle(2);
        setVip();
        tap((View) AppWideTestSupport.findText(main.getWindow().getDecorView(), "我的数据").getParent());
        MyDataActivity data = (MyDataActivity) com.syrodex.innovation.connect.RunApp.next(main);
        int[] rows = {R.id.topCenterTv, R.id.backup, R.id.lookOver, R.id.exportData, R.id.restore};
        String[] names = {"我的数据", "增量备份", "查看备份", "导出数据", "恢复数据"};
        for (int i = 0; i < rows.length; i++) assertEquals(names[i], ((TextView) data.findViewById(rows[i])).getText().toString());
        assertEquals(View.GONE, data.findViewById(R.id.vip).getVisibility());
        tap(data.findViewById(R.id.exportData));
        assertEquals(ExportDataActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    // Job 74: a free user has no backups; looking them over asks to turn incremental backup on.
    @Test
    public void job74_noBackupForFreeUser() throws Exception {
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

    // Job 75: each operation log is mirrored to the backup journal; restore with such a log pending runs the sync service.
    @Test
    public void job75_restorePendingJournal() throws Exception {
        AppWideTestSupport.signIn();
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        data.getVm().getBackupBox().removeAll();
        data.getVm().saveOptLog(new BoxOperationLogBean("{\"interfaceName\":\"api/todo/add\"}", System.currentTimeMillis(), "todo", "add", 1L));
        assertEquals(1, data.getVm().getBackupBox().count());
        tap(data.findViewById(R.id.restore));
        await(() -> shadowOf(data.getApplication()).peekNextStartedService() != null);
        assertEquals(InitDataService.class.getName(), shadowOf(data.getApplication()).getNextStartedService().getComponent().getClassName());
        assertTrue(kv().decodeBool("is_from_my_data_backup", false));
    }

    // Job 71: finishing a found to-do that the server does not know yet stores it done and queues its add.
    @Test
    public void job71_finishFoundToDo() {
        ToDoBean todo = new ToDoBean();
        todo.setTitle("取快递");
        ObjectBox.INSTANCE.getBoxStore().boxFor(ToDoBean.class).put(todo);
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEt)).setText("快递");
        search.getVm().getSelectedTab().setValue(3);
        await(() -> search.getVm().getFragments().get(3).getView() != null);
        androidx.recyclerview.widget.RecyclerView list = search.getVm().getFragments().get(3).getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0).findViewById(R.id.finish));
        assertEquals("T", ObjectBox.INSTANCE.getBoxStore().boxFor(ToDoBean.class).get(todo.getLocalId()).getIsDone());
        assertTrue(ObjectBox.INSTANCE.getBoxStore().boxFor(BoxOperationLogBean.class).getAll().stream()
                .anyMatch(l -> "add".equals(l.getOptType()) && l.getOperationLogArray().contains("取快递")));
    }

    // Job 71 rule: a keyword that matches nothing says so.
    @Test
    public void job71_nothingFound() {
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEt)).setText("无此人");
        await(() -> search.findViewById(R.id.emptyLayout) != null && search.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals("找不到关于“无此人”的内容", ((TextView) search.findViewById(R.id.emptyTv)).getText().toString());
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

    // Job 76 (and the VIP rule of 74): a free user who taps export or the backup switch is sent to the member centre.
    @Test
    public void job76_exportAndBackupNeedVip() {
        kv().encode("vip_info_data", new VipInfoBean());
        MyDataActivity data = Robolectric.buildActivity(MyDataActivity.class).setup().get();
        assertEquals(View.VISIBLE, data.findViewById(R.id.vip).getVisibility());
        tap(data.findViewById(R.id.exportData));
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
        tap(data.findViewById(R.id.isOpenSbClick));
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }
}
