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
import static org.junit.Assert.assertTrue;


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
    public void job47_createEventsFromTheCalendarTab() throws Exception {
        String mobile = "13900000047";
        MainActivity main = EventTestSupport.signUp(mobile);

        CreateEventActivity editor = openEditor(main);
        // the editor shows one field each for the title, place and remark, the ones it saves and fills (issue 56: eight
        // more empty 请输入 fields lay below, saved nowhere), and puts the cursor in the title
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
        // the title field shows on the editor's screen (issue 40: it lay below it at height 0)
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
        // the 重复 row names the chosen repeat (issue 56: its word went to a view below the form)
        assertEquals("每周", text(editor, R.id.hintLabelOne));
        // A label made in the label picker's 新建标签 row is chosen for the event.
        EventTestSupport.newLabel(editor, "家庭");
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
}
