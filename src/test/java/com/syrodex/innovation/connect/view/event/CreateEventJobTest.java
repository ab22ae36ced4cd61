package com.syrodex.innovation.connect.view.event;

import static com.syrodex.innovation.connect.view.event.EventTestSupport.choose;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.event;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.openEditor;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.pickTime;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.save;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.sent;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.tap;
import static com.syrodex.innovation.connect.view.event.EventTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.syrodex.innovation.connect.MainActivity;
import com.syrodex.innovation.connect.RunApp;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.popup.EventLabelPopupView;
import com.syrodex.innovation.connect.databinding.DialogSettingsEventBinding;
import com.syrodex.innovation.connect.databinding.DialogSettingsIntervalBinding;
import com.syrodex.innovation.connect.popup.other.SettingsEventPopupView;
import com.syrodex.innovation.connect.popup.other.SettingsIntervalPopupView;
import com.syrodex.innovation.connect.view.account.AccountTestSupport;
import com.syrodex.innovation.connect.view.other.AppWideTestSupport;
import com.syrodex.innovation.connect.view.other.SettingsActivity;
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding;
import com.syrodex.innovation.connect.databinding.FragmentCalendarDay2Binding;
import com.syrodex.innovation.connect.databinding.FragmentCalendarDayItem2Binding;
import com.syrodex.innovation.connect.view.calendar.CalendarDayFragment2;
import com.syrodex.innovation.connect.view.calendar.CalendarDayItem2Fragment;
import com.syrodex.innovation.connect.view.calendar.CalendarFragment;
import com.wittyneko.schedule.widget.ScheduleView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 47: a new user, signed in from the launcher, creates events from the calendar tab's add control: title, place,
 * intro, a start picked on the time wheel, a reminder, a repeat, a label and a participant (job 50); an all-day one;
 * one without a title. Each is stored as picked and reaches the server once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CreateEventJobTest extends EventTestSupport {

    private static String started(CreateEventActivity editor) {
        return org.robolectric.Shadows.shadowOf(editor).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(CreateEventActivity editor, int id) {
        return ((android.widget.TextView) editor.findViewById(id)).getText().toString();
    }

    /** The hints of the fields that {@code view} shows, top to bottom. */
    private static void fields(View view, List<String> hints) {
        if (view instanceof android.widget.EditText && view.isShown()) hints.add(String.valueOf(((android.widget.EditText) view).getHint()));
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) fields(((android.view.ViewGroup) view).getChildAt(i), hints);
        }
    }

    private static String hhmm(java.util.Date time) {
        return new SimpleDateFormat("HH:mm", Locale.ROOT).format(time);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the label marks are drawn
    public void job47_createEventsFromTheCalendarTab() throws Exception {
        String mobile = "13900000047";
        MainActivity main = EventTestSupport.signUp(mobile);

        CreateEventActivity editor = openEditor(main);
        // the editor shows one field each for the title, place and remark, the ones it saves and fills (no more
        // empty 请输入 fields lie below, saved nowhere), and puts the cursor in the title
        List<String> hints = new ArrayList<>();
        fields(editor.findViewById(android.R.id.content), hints);
        assertEquals(List.of("标题", "地点", "备注"), hints);
        RunApp.waitFor(editor.findViewById(R.id.descriptionInput)::isFocused);
        // The add tile opens the picture selector; the picked picture shows as a tile, whose preview and delete work.
        org.robolectric.Shadows.shadowOf(editor.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        RecyclerView pictures = editor.findViewById(R.id.imageList);
        EventTestSupport.touch(editor, pictures.getChildAt(0).findViewById(R.id.add));
        assertEquals(PictureSelectorSupporterActivity.class.getName(), started(editor));
        LocalMedia picked = new LocalMedia();
        picked.setPath(new File(editor.getCacheDir(), "x.jpg").getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        RunApp.idle(1);
        assertEquals(2, pictures.getAdapter().getItemCount());
        assertEquals(View.GONE, pictures.getChildAt(0).findViewById(R.id.add).getVisibility());
        EventTestSupport.touch(editor, pictures.getChildAt(0).findViewById(R.id.clickView));
        assertEquals(PictureSelectorTransparentActivity.class.getName(), started(editor));
        EventTestSupport.touch(editor, pictures.getChildAt(0).findViewById(R.id.img1_delete));
        assertEquals(1, pictures.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, pictures.getChildAt(0).findViewById(R.id.add).getVisibility());
        type(editor, R.id.descriptionInput, "牙医复诊");
        // the title field shows on the editor's screen (not below it at height 0)
        android.view.View title = editor.findViewById(R.id.descriptionInput);
        int[] at = new int[2];
        title.getLocationInWindow(at);
        assertTrue(title.getHeight() > 0 && at[1] + title.getHeight() <= title.getRootView().getHeight());
        type(editor, R.id.addressInput, "中山路诊所");
        type(editor, R.id.titleInput, "带上病历");
        tap(editor.findViewById(R.id.tvStartTime));
        pickTime(editor, 19, 0);
        EventTestSupport.tapWord(editor, "提醒");
        choose(editor, "提前15分钟");
        assertEquals("重复", ((android.widget.TextView) editor.findViewById(R.id.hintLabelTwo)).getText().toString());
        tap(editor.findViewById(R.id.hintLabelTwo));
        choose(editor, "每周");
        // the 重复 row names the chosen repeat (not a view below the form)
        assertEquals("每周", text(editor, R.id.hintLabelOne));
        // A label made in the label picker's 新建标签 row is chosen for the event.
        EventTestSupport.newLabel(editor, "家庭");
        // picked, 家庭's mark is drawn in another colour than once a finger unpicks it (not grey on both)
        tap(editor.findViewById(R.id.endLabel));
        EventLabelPopupView labels = EventTestSupport.popup(editor, EventLabelPopupView.class);
        int[] marks = new int[2];
        for (int i = 0; i < 2; i++) {
            View mark = EventTestSupport.row(labels.findViewById(R.id.recyclerView), "家庭").findViewById(R.id.icon);
            marks[i] = RunApp.picture(mark).getPixel(mark.getWidth() / 2, mark.getHeight() / 2);
            EventTestSupport.touch(editor, mark);
        }
        assertNotEquals(marks[1], marks[0]);
        tap(labels.findViewById(R.id.cancel));
        // Job 50: a participant made in the participant picker's search, then back to the editor.
        SelectParticipantFragment2 people = EventTestSupport.addParticipants(editor, "王小明");
        assertTrue(!people.isAdded());
        save(editor);
        assertTrue(editor.isFinishing());

        BoxEventDetailBean dentist = event("牙医复诊");
        assertEquals("中山路诊所", dentist.getPlace());
        assertEquals("带上病历", dentist.getIntro());
        assertEquals("19:00", hhmm(dentist.getStartTime()));
        assertEquals("19:30", hhmm(dentist.getEndTime()));
        assertEquals("15", dentist.getAdvanceMinute());
        assertEquals("4", dentist.getRepeatType());
        assertTrue(dentist.getEventLabelItems().contains("家庭"));
        assertTrue(dentist.getEventConnectionItems().contains("王小明"));
        // the picture deleted before saving is not kept
        assertEquals("[]", dentist.getImages());

        // All day: the switch makes the event take the whole day.
        editor = openEditor(main);
        type(editor, R.id.descriptionInput, "项目评审会");
        tap(editor.findViewById(R.id.switchToggle));
        save(editor);
        BoxEventDetailBean review = event("项目评审会");
        assertEquals("T", review.getIsAllDay());
        assertEquals("00:00", hhmm(review.getStartTime()));
        assertEquals("23:59", hhmm(review.getEndTime()));

        // No title: stored as the code names it.
        editor = openEditor(main);
        type(editor, R.id.addressInput, "会议室");
        save(editor);
        assertEquals("会议室", event("未命名事件").getPlace());

        // Each event and the label reached the server once.
        assertEquals(3, sent(mobile, "api/event/add").size());
        assertEquals(1, sent(mobile, "api/eventLabel/add").size());
        assertEquals(1, sent(mobile, "api/connection/add").size());
        assertTrue(sent(mobile, "api/event/add").stream().anyMatch(op ->
                op.getAsJsonObject("interfaceParam").get("startTime").getAsString().endsWith(" 19:00:00")));

        // Left open past the 5-second auto-save, whose add the server answers, then left by 保存: saved as a modify of
        // that event, not added again.
        CreateEventActivity meeting = openEditor(main);
        type(meeting, R.id.descriptionInput, "家长会");
        type(meeting, R.id.addressInput, "实验小学");
        RunApp.waitFor(() -> sent(mobile, "api/event/add").size() == 4 && event("家长会") != null && event("家长会").getId() > 0);
        type(meeting, R.id.addressInput, "实验小学礼堂");
        EventTestSupport.tapWord(meeting, "保存");
        RunApp.waitFor(() -> meeting.isFinishing() && "实验小学礼堂".equals(event("家长会").getPlace()));
        RunApp.settle(1000);
        assertEquals(4, sent(mobile, "api/event/add").size());
        assertTrue(sent(mobile, "api/event/modify").stream().anyMatch(op -> op.toString().contains("实验小学礼堂")));

        // The weekly event reopened: its fields and the 重复 row show what was saved, and left unchanged it sends nothing.
        int modifies = sent(mobile, "api/event/modify").size();
        CreateEventActivity reopened = EditEventJobTest.open(main, "牙医复诊");
        RunApp.waitFor(() -> text(reopened, R.id.descriptionInput).equals("牙医复诊"));
        assertEquals("每周", text(reopened, R.id.hintLabelOne));
        assertEquals("中山路诊所", text(reopened, R.id.addressInput));
        assertEquals("带上病历", text(reopened, R.id.titleInput));
        reopened.onBackPressed();
        RunApp.settle(1000);
        assertTrue(reopened.isFinishing());
        assertEquals(modifies, sent(mobile, "api/event/modify").size());
    }

    /** Job 47: a new event with a picture, left open past the auto-save (whose add the server answers), then left unchanged, is not sent again. */
    @Test
    public void job47_anEventWithAPictureLeftUnchangedIsNotSentAgain() throws Exception {
        String mobile = "13900002047";
        MainActivity main = EventTestSupport.signUp(mobile);
        CreateEventActivity editor = openEditor(main);
        type(editor, R.id.descriptionInput, "体检");
        org.robolectric.Shadows.shadowOf(editor.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        EventTestSupport.touch(editor, ((RecyclerView) editor.findViewById(R.id.imageList)).getChildAt(0).findViewById(R.id.add));
        LocalMedia picked = new LocalMedia();
        picked.setPath(new File(editor.getCacheDir(), "y.jpg").getPath());
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(picked)));
        RunApp.waitFor(() -> event("体检") != null && event("体检").getId() > 0);
        editor.onBackPressed();
        RunApp.settle(1000);
        assertEquals(0, sent(mobile, "api/event/modify").size());
        EditRepeatEventJobTest.leave(editor);
    }

    /**
     * Job 47 from the 日 page: a finger on an empty hour (09:30) shows a block as long as the 事件设置 interval (1小时 by
     * default), and a finger on the block opens the editor with that start and end, which 保存 stores; with 30分钟 set
     * in 设置 the block from 14:00 ends at 14:30, and so does its event (the interval's code read as
     * minutes would end it at 09:31).
     */
    @Test
    public void job47_newEventFromAnEmptyHourOfTheDayPage() throws Exception {
        String mobile = "13900000147";
        MainActivity main = EventTestSupport.signUp(mobile);
        EventTestSupport.leaveTips(main);
        // (the tips' last step opens the editor, left by the back key)
        CreateEventActivity tipsEditor = (CreateEventActivity) RunApp.next(main);
        tipsEditor.onBackPressed();
        RunApp.leave(tipsEditor);
        CreateEventActivity editor = fromTheDayPage(main, 9, 30);
        assertEquals("09:30", text(editor, R.id.eventStartTimeTv));
        assertEquals("10:30", text(editor, R.id.eventEndTimeTv));
        type(editor, R.id.descriptionInput, "读书会");
        save(editor);
        assertEquals("09:30", hhmm(event("读书会").getStartTime()));
        assertEquals("10:30", hhmm(event("读书会").getEndTime()));

        // Drawer → 设置 → 事件设置 → 间隔设置 → 30分钟, then back to the main screen.
        tap((View) AccountTestSupport.text(AppWideTestSupport.openDrawer(main), "设置").getParent());
        SettingsActivity settings = (SettingsActivity) RunApp.next(main);
        EventTestSupport.touch(settings, settings.getViewBinding().labelThree);
        DialogSettingsEventBinding eventSettings = DialogSettingsEventBinding.bind(EventTestSupport.popup(settings, SettingsEventPopupView.class).getPopupImplView());
        EventTestSupport.touch(settings, eventSettings.textOne);
        EventTestSupport.touch(settings, DialogSettingsIntervalBinding.bind(EventTestSupport.popup(settings, SettingsIntervalPopupView.class).getPopupImplView()).halfHourItem);
        assertEquals("30分钟", eventSettings.textTwo.getText().toString());
        EventTestSupport.touch(settings, eventSettings.back);
        RunApp.waitFor(() -> sent(mobile, "api/setting/addOrEdit").size() == 1);
        EventTestSupport.touch(settings, settings.getViewBinding().imageView); // (the back arrow)
        RunApp.leave(settings);
        RunApp.backTo(main);
        main.onBackPressed(); // (the drawer)
        editor = fromTheDayPage(main, 14, 0);
        assertEquals("14:00", text(editor, R.id.eventStartTimeTv));
        assertEquals("14:30", text(editor, R.id.eventEndTimeTv));
        type(editor, R.id.descriptionInput, "午间散步");
        save(editor);
        assertEquals("14:30", hhmm(event("午间散步").getEndTime()));
    }

    /**
     * Job 47: with 21 labels the editor's label picker keeps its 搜索 control in a finger's reach, and 围 typed there
     * shows the hit 围棋 in place of the list (the list neither runs past the screen over a wordless control nor,
     * in search mode, stands over the hits). 蹦极, no hit, offers 直接创建“蹦极”; after 取消 neither the offer nor
     * the notice stays, in the list or beside a later search's hits (both lie inside the hidden view).
     */
    @Test
    public void job47_labelPickerSearchWithManyLabels() throws Exception {
        CreateEventActivity editor = openEditor(EventTestSupport.signUp("13900000247"));
        for (int n = 1; n <= 20; n++) EventTestSupport.newLabel(editor, "标签" + n);
        EventTestSupport.newLabel(editor, "围棋");
        tap(editor.findViewById(R.id.endLabel));
        EventLabelPopupView labels = EventTestSupport.popup(editor, EventLabelPopupView.class);
        android.widget.TextView search = labels.findViewById(R.id.searchTv);
        assertEquals("搜索", search.getText().toString());
        EventTestSupport.touch(editor, search);
        ((android.widget.EditText) labels.findViewById(R.id.searchEt)).setText("围");
        RunApp.idle(1);
        assertTrue(RunApp.inReach(RunApp.findText(labels.findViewById(R.id.searchRecycler), "围棋")));
        assertTrue(!labels.findViewById(R.id.recyclerView).isShown());
        ((android.widget.EditText) labels.findViewById(R.id.searchEt)).setText("蹦极");
        RunApp.idle(1);
        assertTrue(RunApp.inReach(RunApp.findText(labels, "直接创建“蹦极”")));
        assertTrue(RunApp.inReach(RunApp.findText(labels, "找不到关于“蹦极”的事件标签")));
        EventTestSupport.touch(editor, labels.findViewById(R.id.confirm)); // (取消)
        RunApp.waitFor(labels.findViewById(R.id.recyclerView)::isShown);
        assertTrue(!RunApp.findText(labels, "直接创建“蹦极”").isShown());
        EventTestSupport.touch(editor, search);
        ((android.widget.EditText) labels.findViewById(R.id.searchEt)).setText("围");
        RunApp.idle(1);
        assertTrue(RunApp.inReach(RunApp.findText(labels.findViewById(R.id.searchRecycler), "围棋")));
        assertTrue(!RunApp.findText(labels, "找不到关于“蹦极”的事件标签").isShown());
    }

    /** 日, once the day's events are loaded, then a finger on the shown day's timeline at {@code hour}:{@code minute} and one on the block it shows there. */
    private static CreateEventActivity fromTheDayPage(MainActivity main, int hour, int minute) {
        CalendarFragment tab = EventTestSupport.calendarTab(main);
        EventTestSupport.touch(main, RunApp.findText(((FragmentCalendarBinding) tab.getVb()).calendarHeaderMiTitle, "日"));
        CalendarDayFragment2 dayTab = (CalendarDayFragment2) tab.getChildFragmentManager().findFragmentByTag("f0");
        // a reload of the day's events still under way ends by closing a block opened meanwhile: the finger waits until the
        // app's one background thread (FunctionExtUi's worker, first in first out) has run what was asked before it
        java.util.concurrent.atomic.AtomicBoolean ran = new java.util.concurrent.atomic.AtomicBoolean();
        try {
            java.lang.reflect.Field worker = Class.forName("com.syrodex.innovation.connect.base.FunctionExtKt__FunctionExtUiKt").getDeclaredField("worker");
            worker.setAccessible(true);
            ((kotlinx.coroutines.ExecutorCoroutineDispatcher) worker.get(null)).getExecutor().execute(() -> ran.set(true));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RunApp.waitFor(() -> ran.get() && ((FragmentCalendarDay2Binding) dayTab.getVb()).calendarDayRv.getVisibility() != View.VISIBLE);
        RunApp.idle(1);
        int shown = ((FragmentCalendarDay2Binding) dayTab.getVb()).calendarPager.getCurrentItem();
        CalendarDayItem2Fragment page = (CalendarDayItem2Fragment) dayTab.getChildFragmentManager().findFragmentByTag("f" + shown);
        ScheduleView hours = ((FragmentCalendarDayItem2Binding) page.getVb()).calendarDayItemMemoDetailRoot;
        int y = (hour * 60 + minute + 5) * hours.getItemSpace() / 60;
        hours.requestRectangleOnScreen(new Rect(0, y - 10, hours.getWidth(), y + 10), true);
        RunApp.idle(1);
        int[] at = new int[2];
        hours.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        View root = main.getWindow().getDecorView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + hours.getWidth() * 0.75f, at[1] + y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + hours.getWidth() * 0.75f, at[1] + y, 0));
        RunApp.idle(1);
        EventTestSupport.touch(main, hours.getEditView());
        return (CreateEventActivity) RunApp.next(main);
    }
}
