/*
 * Takes the deadline popup's confirmed date and shows it on the to-do screen. It sets the view
 * model's start calendar, stores a pending deadline string and reveals the deadline and reminder
 * views. CreateToDoActivity makes one instance for its lazily built picker, and its
 * onDeadlineRemoveClick undoes these view changes.
 */
package com.syrodex.innovation.connect.view.todo;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.transition.TransitionManager;

import com.lxj.xpopupext.listener.TimePickerListener;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class DeadlinePickerListener implements TimePickerListener {
    /**
     * Owning screen; every view and view-model change goes through it.
     */
    public final CreateToDoActivity activity;

    public DeadlinePickerListener(CreateToDoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Picker scrolling is ignored; only a confirmed date changes state.
     */
    @Override
    public void onTimeChanged(Date date) {
    }

    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    @Override
    public void onTimeConfirm(Date showDate, View view) {
        // A null date leaves everything unchanged.
        if (showDate != null) {
            CreateToDoActivity activity = this.activity;
            // editMode true marks a set deadline; onDeadlineRemoveClick sets it back to false.
            activity.getVm().setEditMode(true);
            TransitionManager.beginDelayedTransition(activity.getViewBinding().formContainer);
            // The shared start calendar is set to the date, and the label below reads its fields
            // back.
            activity.getVm().getStartCalendar().setTimeInMillis(showDate.getTime());
            String deadline = DateUtils.date2String(activity.getVm().getStartCalendar().getTime());
            Intrinsics.checkNotNullExpressionValue(deadline, "date2String(vm.startCalendar.time)");
            activity.getVm().setPendingDeadline(deadline);
            View deadlineRemove = activity.getViewBinding().reminderIcon;
            Intrinsics.checkNotNullExpressionValue(deadlineRemove, "vb.reminderIcon");
            deadlineRemove.setVisibility(View.VISIBLE);
            View deadlineIv = activity.getViewBinding().dueIcon;
            Intrinsics.checkNotNullExpressionValue(deadlineIv, "vb.dueIcon");
            // INVISIBLE rather than GONE keeps the due icon's space in the layout while the remove
            // icon shows.
            deadlineIv.setVisibility(View.INVISIBLE);
            // MONTH gets +1 because Calendar counts months from 0, so March (2) is passed as 3;
            // DAY_OF_WEEK's value of 1 to 7 goes to toChineseWeekday.
            activity.getViewBinding().dueLabel.setText(activity.getVm().getStartCalendar().get(Calendar.YEAR) + "-" + FunctionExtKt.padZero(activity.getVm().getStartCalendar().get(Calendar.MONTH) + 1) + "-" + FunctionExtKt.padZero(activity.getVm().getStartCalendar().get(Calendar.DAY_OF_MONTH)) + " (周" + FunctionExtKt.toChineseWeekday(activity.getVm().getStartCalendar().get(Calendar.DAY_OF_WEEK)) + ") " + FunctionExtKt.padZero(activity.getVm().getStartCalendar().get(Calendar.HOUR_OF_DAY)) + ":" + FunctionExtKt.padZero(activity.getVm().getStartCalendar().get(Calendar.MINUTE)));
            View deadlineLine = activity.getViewBinding().separator;
            Intrinsics.checkNotNullExpressionValue(deadlineLine, "vb.separator");
            // The separator and the three reminder views appear only once a deadline exists.
            deadlineLine.setVisibility(View.VISIBLE);
            View remindIv = activity.getViewBinding().notesIcon;
            Intrinsics.checkNotNullExpressionValue(remindIv, "vb.notesIcon");
            remindIv.setVisibility(View.VISIBLE);
            View remindTv = activity.getViewBinding().cancelLabel;
            Intrinsics.checkNotNullExpressionValue(remindTv, "vb.cancelLabel");
            remindTv.setVisibility(View.VISIBLE);
            View remindSelect = activity.getViewBinding().saveLabel;
            Intrinsics.checkNotNullExpressionValue(remindSelect, "vb.saveLabel");
            remindSelect.setVisibility(View.VISIBLE);
        }
    }
}
