package com.syrodex.innovation.connect.view.other;

import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.await;
import static com.syrodex.innovation.connect.RunApp.server;
import static com.syrodex.innovation.connect.view.other.AppWideTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syrodex.innovation.connect.HostServices;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.AppSettingBean;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.BoxOperationLogBean;
import com.syrodex.innovation.connect.base.ObjectBox;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.base.VipInfoBean;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.databinding.FragmentCalendarDay2Binding;
import com.syrodex.innovation.connect.popup.calendar.SearchCalendarPopupView;
import com.syrodex.innovation.connect.popup.other.DataBackupHistoryDetailPopupView;
import com.syrodex.innovation.connect.popup.other.DataBackupVersionHistoryPopupView;
import com.syrodex.innovation.connect.popup.other.SettingsCalendarPopupView;
import com.syrodex.innovation.connect.popup.other.SettingsCollatorPopupView;
import com.syrodex.innovation.connect.popup.other.SettingsContactPopupView;
import com.syrodex.innovation.connect.popup.other.SettingsEventPopupView;
import com.syrodex.innovation.connect.popup.other.SettingsIntervalPopupView;
import com.syrodex.innovation.connect.popup.other.SettingsStartTimePopupView;
import com.syrodex.innovation.connect.popup.other.SettingsSummaryPopupView;
import com.syrodex.innovation.connect.view.account.MemberCenterActivity;
import com.syrodex.innovation.connect.view.calendar.CalendarDayFragment2;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;
import com.syrodex.innovation.connect.view.event.EventTestSupport;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * Jobs 71-76 (app-wide screens), each started from the launcher and the control the user taps, against the stand-in server;
 * then their rules (VIP gates, empty results, restore branches).
 */
@RunWith(RobolectricTestRunner.class)
public class AppWideJobsTest {

    @BeforeClass
    public static void start() throws Exception {
        RunApp.startServer();
    }

    @AfterClass
    public static void stop() {
        RunApp.stopServer();
    }

    /** The backup store is static; the next test starts without this one's journal. */
    @After
    public void dropBackupStore() {
        ObjectBox.INSTANCE.setBackupBoxStore(null);
    }

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    /** The app has stored the server's answer after sign-in (not VIP), which a VIP set by the test must follow. */
    private static void vipAnswerStored() {
        await(() -> kv().containsKey("vip_info_data"));
        RunApp.idle(2);
        RunApp.waitFor(() -> "1".equals(kv().decodeParcelable("vip_info_data", VipInfoBean.class, new VipInfoBean()).getValidStatusType()));
        RunApp.settle(0);
        RunApp.idle(2);
    }

    /** The drawer's 我的数据, once the screen has its answers (the backup switch takes taps after getState's). */
    private static MyDataActivity myData(com.syrodex.innovation.connect.MainActivity main) {
        AppWideTestSupport.openDrawer(main);
        tap((View) AppWideTestSupport.findText(main.getWindow().getDecorView(), "我的数据").getParent());
        MyDataActivity data = (MyDataActivity) RunApp.next(main);
        RunApp.settle(1500);
        RunApp.idle(1);
        return data;
    }

    private static io.objectbox.Box<ToDoBean> todos() {
        return ObjectBox.INSTANCE.getBoxStore().boxFor(ToDoBean.class);
    }

    /** The app has stored the server's VIP answer for a member (granted by the test, backend.PaidVip). */
    private static void vipStored() {
        await(() -> "3".equals(kv().decodeParcelable("vip_info_data", VipInfoBean.class, new VipInfoBean()).getValidStatusType()));
    }

    // Job 71: from the drawer's 全局搜索, one keyword finds a contact, an event, a to-do (added on its tab) and a summary;
    // the first page counts each kind, and the to-do is ticked done from its page.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job71_globalSearch() throws Exception {
        String phone = RunApp.newPhone();
        com.syrodex.innovation.connect.MainActivity main = RunApp.signUp(phone, "abc12345");
        // as a user waits for the first sync (the account's contacts and their template), which replaces the stored rows
        RunApp.waitFor(() -> com.syrodex.innovation.connect.util.EventCalendarUtil.Companion.isShowHolidays()
                && MMKV.mmkvWithID("cache").decodeString("default_template_data", "").length() > 5);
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
        BoxEventDetailBean other = new BoxEventDetailBean();
        other.setTitle("李建华项目周会");
        other.setIsDel("F");
        other.setStartTime(new Date());
        other.setEndTime(new Date(System.currentTimeMillis() + 3_600_000));
        ObjectBox.INSTANCE.getBoxStore().boxFor(BoxEventDetailBean.class).put(other);
        long todo = AppWideTestSupport.addToDo(main, "给欧阳明远回电话").getLocalId();
        await(() -> todos().get(todo).getId() > 0);
        SummaryBean summary = new SummaryBean();
        summary.setTitle("明远的建议");
        summary.setIsDel("F");
        ObjectBox.INSTANCE.getBoxStore().boxFor(SummaryBean.class).put(summary);
        AppWideTestSupport.openDrawer(main);
        tap((View) AppWideTestSupport.findText(main.getWindow().getDecorView(), "全局搜索").getParent());
        GlobalSearchActivity search = (GlobalSearchActivity) RunApp.next(main);
        ((EditText) search.findViewById(R.id.searchEt)).setText("明远");
        await(() -> search.findViewById(R.id.toDoTitle) != null
                && "待办（1）".contentEquals(((TextView) search.findViewById(R.id.toDoTitle)).getText()));
        assertEquals("人脉（1）", ((TextView) search.findViewById(R.id.contactTitle)).getText().toString());
        assertEquals("事件（1）", ((TextView) search.findViewById(R.id.eventTitle)).getText().toString());
        assertEquals("纪要（1）", ((TextView) search.findViewById(R.id.summaryTitle)).getText().toString());
        // the 事件 page lists the found event; a second search's event takes its place there
        tap(AppWideTestSupport.findText(search.findViewById(R.id.indicator), "事件"));
        await(() -> search.getVm().getFragments().get(2).getView() != null);
        androidx.recyclerview.widget.RecyclerView events = search.getVm().getFragments().get(2).getView().findViewById(R.id.recyclerView);
        await(() -> shownEvents(events).equals(java.util.List.of("和明远吃饭")));
        ((EditText) search.findViewById(R.id.searchEt)).setText("建华");
        await(() -> shownEvents(events).equals(java.util.List.of("李建华项目周会")));
        ((EditText) search.findViewById(R.id.searchEt)).setText("明远");
        await(() -> shownEvents(events).equals(java.util.List.of("和明远吃饭")));

        // the found to-do is ticked done on the 待办 page: stored done, and the server gets it
        tap(AppWideTestSupport.findText(search.findViewById(R.id.indicator), "待办"));
        await(() -> search.getVm().getFragments().get(3).getView() != null);
        androidx.recyclerview.widget.RecyclerView list = search.getVm().getFragments().get(3).getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0).findViewById(R.id.finish));
        await(() -> "T".equals(todos().get(todo).getIsDone()));
        HostServices.runStarted();
        await(() -> server.operations(phone).stream().anyMatch(o -> "api/todo/finish".equals(o.get("interfaceName").getAsString())
                && o.toString().contains("\"id\":" + todos().get(todo).getId())));
    }

    // Job 71 rule: a to-do deleted on its tab (long press → 删除 → 删除) is not found after 立即同步, whose pull gives its row
    // back marked deleted.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job71_deletedToDoNotFound() throws Exception {
        String phone = RunApp.newPhone();
        com.syrodex.innovation.connect.MainActivity main = RunApp.signUp(phone, "abc12345");
        long todo = AppWideTestSupport.addToDo(main, "离线记下停车位号").getLocalId();
        await(() -> todos().get(todo).getId() > 0);
        com.syrodex.innovation.connect.view.todo.ToDoFragment tab = (com.syrodex.innovation.connect.view.todo.ToDoFragment)
                main.getSupportFragmentManager().findFragmentByTag("ToDoFragment");
        com.syrodex.innovation.connect.view.summary.SummariesTestSupport s = com.syrodex.innovation.connect.view.summary.SummariesTestSupport.INSTANCE;
        await(() -> tab.getVm().getToDoList().stream().anyMatch(t -> t.getLocalId() == todo));
        s.longPress(s.row(tab.getVb().recyclerView, 0).findViewById(R.id.bg));
        tap(s.popup(main, com.syrodex.innovation.connect.popup.todo.ToDoMorePopupView.class).binding.option2);
        tap(s.text(s.popup(main, com.lxj.xpopup.impl.ConfirmPopupView.class), "删除"));
        await(() -> server.operations(phone).stream().anyMatch(o -> o.get("interfaceName").getAsString().contains("batchDelete")));
        java.util.List<com.google.gson.JsonObject> trunks = backend.Received.on(server, "api/trunk/offline/page/list");
        View drawer = AppWideTestSupport.openDrawer(main);
        tap(drawer.findViewById(R.id.update));
        await(() -> HostServices.runStarted() >= 0 && !trunks.isEmpty()
                && !com.syrodex.innovation.connect.util.EventCalendarUtil.instance.isSyncing());
        tap((View) AppWideTestSupport.findText(drawer, "全局搜索").getParent());
        GlobalSearchActivity search = (GlobalSearchActivity) RunApp.next(main);
        ((EditText) search.findViewById(R.id.searchEt)).setText("停车位");
        await(() -> search.findViewById(R.id.emptyLayout) != null && search.getVm().getResultCount().getValue() > 0);
        assertTrue("the deleted to-do is found", search.findViewById(R.id.emptyLayout).isShown());
    }

    /** The titles the event page's list shows, laid out on a phone-sized screen. */
    private static java.util.List<String> shownEvents(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.content);
            if (title != null && title.isShown()) titles.add(title.getText().toString());
        }
        return titles;
    }

    // Job 72: the drawer's 设置 shows its rows by name; 日历设置 covers them, and its 开始时间 takes 10:00, stored, sent and
    // used by the 日 page; 操作设置 puts the add button on the left (a finger on 左侧, which then looks chosen), which is
    // stored and sent to the server while the main screen stays behind.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the sheets are looked at as they are drawn
    public void job72_settingsOperation() throws Exception {
        String phone = "13900000072";
        com.syrodex.innovation.connect.MainActivity main = RunApp.signUp(phone, "abc12345");
        AppWideTestSupport.openDrawer(main);
        tap((View) AppWideTestSupport.findText(main.getWindow().getDecorView(), "设置").getParent());
        SettingsActivity settings = (SettingsActivity) RunApp.next(main);
        int[] rows = {R.id.calendar, R.id.contact, R.id.event, R.id.summary, R.id.operation, R.id.account, R.id.about, R.id.exit};
        String[] names = {"日历设置", "人脉设置", "事件设置", "纪要设置", "操作设置", "个人中心", "关于我们", "退出登录"};
        for (int i = 0; i < rows.length; i++) assertEquals(names[i], ((TextView) settings.findViewById(rows[i])).getText().toString());
        View decor = settings.getWindow().getDecorView();
        EventTestSupport.touch(settings, settings.findViewById(R.id.calendar));
        await(() -> AppWideTestSupport.findFirst(decor, SettingsCalendarPopupView.class) != null);
        assertFalse("退出登录 prints through 日历设置", RunApp.showsThrough(settings.findViewById(R.id.exit)));
        // 开始时间 opens the hours; a finger on 10:00 stores it and shows it on the sheet, and 返回 sends it
        SettingsCalendarPopupView calendar = AppWideTestSupport.findFirst(decor, SettingsCalendarPopupView.class);
        EventTestSupport.touch(settings, calendar.findViewById(R.id.startTime));
        await(() -> AppWideTestSupport.findFirst(decor, SettingsStartTimePopupView.class) != null);
        EventTestSupport.touch(settings, AppWideTestSupport.findText(AppWideTestSupport.findFirst(decor, SettingsStartTimePopupView.class), "10:00"));
        await(() -> "10:00".contentEquals(((TextView) calendar.findViewById(R.id.startTimeTv)).getText()));
        assertEquals("10:00", kv().decodeParcelable("settings", AppSettingBean.class, new AppSettingBean()).getStartTimeDayView());
        EventTestSupport.touch(settings, AppWideTestSupport.findText(calendar, "返回"));
        await(() -> AppWideTestSupport.findFirst(decor, SettingsCalendarPopupView.class) == null);
        await(() -> server.operations(phone).stream()
                .anyMatch(o -> o.toString().contains("api/setting/addOrEdit") && o.toString().contains("\"startTimeDayView\":\"10:00\"")));
        EventTestSupport.touch(settings, settings.findViewById(R.id.operation));
        View left = settings.findViewById(R.id.operationLeft);
        android.graphics.Bitmap unchosen = RunApp.picture(left);
        EventTestSupport.touch(settings, left);
        assertFalse("左侧 looks the same chosen", unchosen.sameAs(RunApp.picture(left)));
        EventTestSupport.touch(settings, settings.findViewById(R.id.operationBack));
        await(() -> kv().decodeParcelable("settings", AppSettingBean.class, new AppSettingBean()).getButtonPosition() == 3);
        await(() -> server.operations(phone).stream()
                .anyMatch(o -> o.toString().contains("api/setting/addOrEdit") && o.toString().contains("\"buttonPosition\":3")));
        // the sheets name their rows; 间隔设置 opens the interval list; 纪要设置's 整理人 row asks for the 整理人名称 and takes one, which it then shows
        tap(settings.findViewById(R.id.contact));
        await(() -> AppWideTestSupport.findFirst(decor, SettingsContactPopupView.class) != null);
        for (String row : new String[]{"公司/组织", "职位", "人脉标签", "人脉群组", "模块管理"})
            assertNotNull(row, AppWideTestSupport.findText(AppWideTestSupport.findFirst(decor, SettingsContactPopupView.class), row));
        tap(settings.findViewById(R.id.event));
        await(() -> AppWideTestSupport.findFirst(decor, SettingsEventPopupView.class) != null);
        SettingsEventPopupView event = AppWideTestSupport.findFirst(decor, SettingsEventPopupView.class);
        assertNotNull(AppWideTestSupport.findText(event, "提醒设置"));
        assertNotNull(AppWideTestSupport.findText(event, "事件标签"));
        tap(AppWideTestSupport.findText(event, "间隔设置"));
        await(() -> AppWideTestSupport.findFirst(decor, SettingsIntervalPopupView.class) != null);
        tap(settings.findViewById(R.id.summary));
        await(() -> AppWideTestSupport.findFirst(decor, SettingsSummaryPopupView.class) != null);
        View arranger = AppWideTestSupport.findFirst(decor, SettingsSummaryPopupView.class).findViewById(R.id.first);
        assertNotNull(AppWideTestSupport.findText(arranger, "整理人"));
        assertTrue(arranger.getHeight() > 0);
        tap(arranger);
        await(() -> AppWideTestSupport.findFirst(decor, SettingsCollatorPopupView.class) != null);
        SettingsCollatorPopupView name = AppWideTestSupport.findFirst(decor, SettingsCollatorPopupView.class);
        assertNotNull(AppWideTestSupport.findText(name, "整理人名称"));
        com.syrodex.innovation.connect.view.account.AccountTestSupport.field(name, "请输入整理人名称").setText("周敏");
        name.findViewById(R.id.confirm).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> "周敏".contentEquals(((TextView) arranger.findViewById(R.id.second)).getText()));
        await(() -> server.operations(phone).stream()
                .anyMatch(o -> o.toString().contains("api/summaryArranger/add") && o.toString().contains("周敏")));
        // back on the calendar's 日 page (past the drawer and the first-use tips), a day beyond the loaded months, with no
        // events, opens at 10:00
        RunApp.leave(settings);
        main.onBackPressed();
        EventTestSupport.leaveTips(main);
        CalendarFragment tab = EventTestSupport.calendarTab(main);
        EventTestSupport.touch(main, RunApp.findText(((FragmentCalendarBinding) tab.getVb()).calendarHeaderMiTitle, "日"));
        CalendarDayFragment2 dayTab = (CalendarDayFragment2) tab.getChildFragmentManager().findFragmentByTag("f0");
        FragmentCalendarDay2Binding day = (FragmentCalendarDay2Binding) dayTab.getVb();
        String next = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 70 * 86_400_000L));
        Thread.sleep(600);
        EventTestSupport.touch(main, day.calendarDayTvDateNum);
        SearchCalendarPopupView dates = EventTestSupport.popup(main, SearchCalendarPopupView.class);
        ((EditText) dates.findViewById(R.id.searchYearEt)).setText(next.substring(0, 4));
        ((EditText) dates.findViewById(R.id.searchMonthEt)).setText(next.substring(5, 7));
        ((EditText) dates.findViewById(R.id.searchDayEt)).setText(next.substring(8));
        EventTestSupport.touch(main, dates.findViewById(R.id.confirmBtn));
        RunApp.waitFor(() -> day.calendarDayTvDateNum.getText().toString().startsWith(next.replace("-", ".")));
        View page = dayTab.getChildFragmentManager().findFragmentByTag("f" + day.calendarPager.getCurrentItem()).requireView();
        await(() -> page.findViewById(R.id.scrollView).getScrollY() == 10 * AppWideTestSupport.findFirst(page, com.wittyneko.schedule.widget.ScheduleView.class).getItemSpace());
    }

    // Jobs 73 and 76: the drawer's 我的数据 shows its entries by name; for a VIP user (set by the test) 导出数据 opens the
    // export screen, where the user verifies the phone by SMS and gets a download link with its code to copy.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job73_76_myDataThenExport() throws Exception {
        String phone = "13900000073";
        backend.PaidVip.grant(server, phone);
        com.syrodex.innovation.connect.MainActivity main = RunApp.signUp(phone, "abc12345");
        vipStored();
        AppWideTestSupport.openDrawer(main);
        tap((View) AppWideTestSupport.findText(main.getWindow().getDecorView(), "我的数据").getParent());
        MyDataActivity data = (MyDataActivity) RunApp.next(main);
        int[] rows = {R.id.topCenterTv, R.id.backup, R.id.lookOver, R.id.exportData, R.id.restore};
        String[] names = {"我的数据", "增量备份", "查看备份", "导出数据", "恢复数据"};
        for (int i = 0; i < rows.length; i++) assertEquals(names[i], ((TextView) data.findViewById(rows[i])).getText().toString());
        assertEquals(View.GONE, data.findViewById(R.id.vip).getVisibility());
        assertFalse(data.findViewById(R.id.emptyUpdate).isShown()); // 重新加载 only with a network fault
        tap(data.findViewById(R.id.exportData));
        ExportDataActivity export = (ExportDataActivity) RunApp.next(data);
        for (int id : new int[]{R.id.toDoSelectIv, R.id.exportBtn}) assertTrue(RunApp.inReach(export.findViewById(id)));
        tap(export.findViewById(R.id.exportBtn));
        tap(export.findViewById(R.id.codeTv));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        SeekBar slider = AppWideTestSupport.findFirst(ShadowDialog.getLatestDialog().getWindow().getDecorView(), SeekBar.class);
        slider.setProgress(slider.getMax());
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        await(() -> server.smsCode(phone) != null);
        ((EditText) export.findViewById(R.id.verificationCodeEt)).setText(server.smsCode(phone));
        tap(export.findViewById(R.id.nextTv));
        await(() -> AppWideTestSupport.findText(export.getWindow().getDecorView(), "复制链接") != null);
        tap(AppWideTestSupport.findText(export.getWindow().getDecorView(), "复制链接"));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String text = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text, text.contains(server.url() + "/files/") && text.contains("下载码："));
    }

    // Job 76 rule: at least one module must be chosen.
    @Test
    public void job76_needsAModule() {
        RunApp.online();
        ExportDataActivity export = Robolectric.buildActivity(ExportDataActivity.class).setup().get();
        for (int id : new int[]{R.id.eventSelectIv, R.id.contactSelectIv, R.id.summarySelectIv, R.id.toDoSelectIv}) {
            tap(export.findViewById(id));
        }
        tap(export.findViewById(R.id.exportBtn));
        assertEquals("请至少选择一种模块数据", ShadowToast.getTextOfLatestToast());
    }

    // Job 74: from the drawer's 我的数据, a free user who looks over the backups is asked to turn incremental backup on.
    // Made VIP (by the test), the user turns it on, which backs the data up; a to-do is then ticked done on its tab. 查看备份
    // lists it under 待办; its version of today shows it open, and rolling back to it opens it again, here and at the server.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job74_backupThenRollBack() throws Exception {
        String phone = RunApp.newPhone();
        com.syrodex.innovation.connect.MainActivity main = RunApp.signUp(phone, "abc12345");
        RunApp.settle(1500);
        long localId = AppWideTestSupport.addToDo(main, "写周报").getLocalId();
        await(() -> todos().get(localId).getId() > 0);
        vipAnswerStored();
        MyDataActivity data = myData(main);
        tap(data.findViewById(R.id.lookOver));
        await(() -> "还没有备份过，快开启增量备份吧".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        RunApp.leave(data);

        backend.PaidVip.grant(server, phone);
        data = myData(main);
        MyDataActivity shown = data;
        await(() -> shown.findViewById(R.id.isOpenSbClick).getVisibility() == View.GONE); // the drawer's VIP check answered
        ((android.widget.CompoundButton) data.findViewById(R.id.isOpenSb)).toggle();
        RunApp.settle(1500);
        RunApp.leave(data);
        main.getVb().bottomNavigation.setSelectedItemId(R.id.todo);
        RunApp.idle(1);
        com.syrodex.innovation.connect.view.todo.ToDoFragment tab = (com.syrodex.innovation.connect.view.todo.ToDoFragment)
                main.getSupportFragmentManager().findFragmentByTag("ToDoFragment");
        await(() -> tab.getVm().getToDoList().stream().anyMatch(t -> t.getLocalId() == localId));
        int row = tab.getVm().getToDoList().indexOf(tab.getVm().getToDoList().stream().filter(t -> t.getLocalId() == localId).findFirst().get());
        tap(com.syrodex.innovation.connect.view.summary.SummariesTestSupport.INSTANCE.row(tab.getVb().recyclerView, row).findViewById(R.id.overClick));
        await(() -> server.operations(phone).stream().anyMatch(o -> "api/todo/finish".equals(o.get("interfaceName").getAsString())));
        assertEquals("T", todos().get(localId).getIsDone());

        data = myData(main);
        tap(data.findViewById(R.id.lookOver));
        DataBackupActivity backup = (DataBackupActivity) RunApp.next(data);
        View root = backup.getWindow().getDecorView();
        tap(AppWideTestSupport.findText(root, "待办"));
        androidx.recyclerview.widget.RecyclerView list = backup.getVm().getFragments().get(2).getView().findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        tap(list.getChildAt(0));
        await(() -> AppWideTestSupport.findFirst(root, DataBackupVersionHistoryPopupView.class) != null);
        DataBackupVersionHistoryPopupView history = AppWideTestSupport.findFirst(root, DataBackupVersionHistoryPopupView.class);
        androidx.recyclerview.widget.RecyclerView versions = history.binding.recyclerView;
        await(() -> versions.getAdapter().getItemCount() == 1);
        assertEquals("写周报", history.binding.contentText.getText().toString());
        versions.measure(0, 0);
        versions.layout(0, 0, 1080, 1920);
        tap(versions.getChildAt(0));
        await(() -> AppWideTestSupport.findFirst(root, DataBackupHistoryDetailPopupView.class) != null);
        DataBackupHistoryDetailPopupView detail = AppWideTestSupport.findFirst(root, DataBackupHistoryDetailPopupView.class);
        await(() -> detail.vb.recoverable.getVisibility() == View.VISIBLE);
        await(() -> {
            com.syrodex.innovation.connect.view.summary.SummariesTestSupport.INSTANCE.layOut(detail.vb.recyclerView);
            return RunApp.findText(detail.vb.recyclerView, "写周报") != null && RunApp.findText(detail.vb.recyclerView, "未完成") != null;
        });
        tap(detail.vb.recoverable);
        await(() -> "恢复成功".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("F", todos().get(localId).getIsDone());
        String atServer = RunApp.post("/api/todo/offline/page/list", new kotlin.Pair<>("current", 1), new kotlin.Pair<>("rows", 100));
        com.google.gson.JsonObject stored = com.google.gson.JsonParser.parseString(atServer).getAsJsonObject().getAsJsonArray("rows")
                .get(0).getAsJsonObject();
        assertEquals("写周报", stored.get("title").getAsString());
        assertTrue(stored.toString(), !stored.has("isDone") || "F".equals(stored.get("isDone").getAsString()));
    }

    // Job 75: from the drawer's 我的数据, restore with the journal all sent says the data is current; a to-do added
    // and a sort chosen offline leave pending journal rows, and restore then runs the sync service, which sends them to
    // the server; 恢复中... ends with the outcome, no row stays pending, and a second restore finds nothing to send.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job75_restoreSendsThePendingJournal() throws Exception {
        String phone = RunApp.newPhone();
        com.syrodex.innovation.connect.MainActivity main = RunApp.signUp(phone, "abc12345");
        RunApp.settle(1500);
        MyDataActivity data = myData(main);
        tap(data.findViewById(R.id.restore));
        await(() -> "当前是最新数据，无需恢复".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        RunApp.leave(data);

        RunApp.offline();
        long localId = AppWideTestSupport.addToDo(main, "交房租").getLocalId();
        io.objectbox.Box<com.syrodex.innovation.connect.base.BoxBackupOperationLogBean> journal =
                ObjectBox.INSTANCE.getBackupBoxStore().boxFor(com.syrodex.innovation.connect.base.BoxBackupOperationLogBean.class);
        assertTrue(journal.getAll().stream().anyMatch(l -> l.getState() == -1 && l.getOperationLogArray().contains("交房租")));
        com.syrodex.innovation.connect.view.todo.ToDoFragment tab = (com.syrodex.innovation.connect.view.todo.ToDoFragment)
                main.getSupportFragmentManager().findFragmentByTag("ToDoFragment");
        tap(tab.getVb().secondText);
        com.syrodex.innovation.connect.popup.todo.ToDoOrderTypePopupView sort = com.syrodex.innovation.connect.view.summary.SummariesTestSupport.INSTANCE
                .popup(main, com.syrodex.innovation.connect.popup.todo.ToDoOrderTypePopupView.class);
        await(() -> {
            com.syrodex.innovation.connect.view.summary.SummariesTestSupport.INSTANCE.layOut(sort.binding.recyclerView);
            return RunApp.findText(sort.binding.recyclerView, "按截止时间倒序") != null;
        });
        tap(sort.binding.recyclerView.findContainingItemView(RunApp.findText(sort.binding.recyclerView, "按截止时间倒序")));
        await(() -> journal.getAll().stream().anyMatch(l -> l.getState() == -1 && l.getOperationLogArray().contains("api/setting/addOrEdit")));
        RunApp.online();
        data = myData(main);
        tap(data.findViewById(R.id.restore));
        await(() -> kv().decodeBool("is_from_my_data_backup", false));
        assertTrue(data.getLoadingPopup().isShow());
        assertTrue(HostServices.runStarted() > 0);
        await(() -> todos().get(localId).getId() > 0);
        assertTrue(server.operations(phone).stream().anyMatch(o -> "api/todo/add".equals(o.get("interfaceName").getAsString())
                && o.toString().contains("交房租")));
        assertTrue(server.operations(phone).stream().anyMatch(o -> o.toString().contains("api/setting/addOrEdit")
                && o.toString().contains("\"todoListSort\":2")));
        MyDataActivity restoring = data;
        RunApp.waitFor(() -> !restoring.getLoadingPopup().isShow());
        assertEquals("您的数据恢复成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, journal.getAll().stream().filter(l -> l.getState() == -1).count());
        tap(data.findViewById(R.id.restore));
        await(() -> "当前是最新数据，无需恢复".contentEquals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    // Job 71 rule: a keyword that matches nothing says so.
    @Test
    public void job71_nothingFound() {
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.searchEt)).setText("无此人");
        await(() -> search.findViewById(R.id.emptyLayout) != null && search.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        assertEquals("找不到关于“无此人”的内容", ((TextView) search.findViewById(R.id.emptyTv)).getText().toString());
    }

    // Job 76 (and the VIP rule of 74): from the drawer's 我的数据, a free user who taps export or the backup switch is
    // sent to the member centre.
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    public void job76_exportAndBackupNeedVip() throws Exception {
        com.syrodex.innovation.connect.MainActivity main = RunApp.signUp(RunApp.newPhone(), "abc12345");
        vipAnswerStored();
        MyDataActivity data = myData(main);
        assertEquals(View.VISIBLE, data.findViewById(R.id.vip).getVisibility());
        tap(data.findViewById(R.id.exportData));
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
        tap(data.findViewById(R.id.isOpenSbClick));
        assertEquals(MemberCenterActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }
}
