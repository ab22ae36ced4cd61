/*
 * Shows a bottom sheet where the user enters a contact cycle of 1 to 365 days and sees when the
 * next reminder falls. onCreate binds the layout, reads the stored reminder hour into notifyHour
 * and wires the input filter and buttons. doAfterShow then uses remindCycle, remindInitDate and
 * notifyHour to prefill the field and work out the days left, so it relies on onCreate having run
 * first. Confirm passes the entered day count to callback; the close button passes 0 after a
 * second confirmation. Both then dismiss, and the keyboard is raised shortly after showing and
 * hidden after dismissal.
 */
package com.syrodex.innovation.connect.popup.contact;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.AwakenBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.databinding.DialogSetRemindCycleBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.DateUtils;
import com.syrodex.innovation.connect.util.KeyboardUtils;

import kotlin.jvm.functions.Function1;

import com.elvishew.xlog.XLog;


import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

import kotlin.text.StringsKt;

import kotlin.Unit;

public final class SetRemindCyclePopupView extends BaseBottomPopupView {

    /**
     * Bound in onCreate; every later access throws an uninitialized-property exception if it is
     * still null.
     */
    public DialogSetRemindCycleBinding vb;

    public Context hostContext;

    /**
     * A value above 0 together with a non-empty remindInitDate makes doAfterShow treat the contact
     * as already having a cycle.
     */
    public long remindCycle;   // 提醒周期

    /**
     * Must be an ISO date text, because doAfterShow parses it with ISO_DATE and also appends a
     * midnight time for DateUtils.
     */
    public String remindInitDate;   // 初始化日期

    /**
     * Receives the chosen day count, or 0 when the cycle is cancelled.
     */
    public Function1<? super Long, Unit> callback;

    public int notifyHour;     // 通知时间的小时

    public SetRemindCyclePopupView(@NonNull Context context1, long remindCycle, @NonNull String remindInitDate, @NonNull Function1<? super Long, Unit> callback) {
        super(context1);
        this.hostContext = context1;
        this.remindCycle = remindCycle;
        this.remindInitDate = remindInitDate;
        this.callback = callback;
        // Default hour, used only until onCreate replaces it with the stored reminder hour.
        this.notifyHour = 9;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onCreate() {
        super.onCreate();
        DialogSetRemindCycleBinding viewBinding = DialogSetRemindCycleBinding.bind(getPopupImplView());
        vb = viewBinding;
        // Consumes every touch on the outside area and dismisses once the gesture ends or is
        // cancelled.
        viewBinding.outside.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                dismiss();
            }
            return true;
        });

        // 取提醒时间的小时部分，并去掉前导0
        String notifyHourStr = StringsKt.split(
                MMKV.defaultMMKV().decodeParcelable("awaken_bean", AwakenBean.class, (new AwakenBean(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2097151, null))).getConnectCycleTime(),
                new String[]{":"}, false, 0).get(0);
        // Removing zeros from "00" would leave an empty string, so it is mapped to "0" first.
        // Other values lose their leading zero; for example "09" from "09:30" becomes "9".
        if (Intrinsics.areEqual(notifyHourStr, "00")) {
            notifyHourStr = "0";
        } else {
            if(StringsKt.startsWith(notifyHourStr, "0", false))
                notifyHourStr = StringsKt.replace(notifyHourStr,"0","",false);
        }

        // Later passed to LocalTime.of in doAfterShow, so the stored hour must lie between 0 and
        // 23.
        notifyHour = Integer.parseInt(notifyHourStr);

        DialogSetRemindCycleBinding viewBinding1 = vb;

        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding1 = null;
        }
        viewBinding1.tips.setText("自设置次日起，周期结束当日" + notifyHour + "点提醒");

        viewBinding1 = vb;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding1 = null;
        }
        EditText nameEt = viewBinding1.nameEt;
        Intrinsics.checkNotNullExpressionValue(nameEt, "vb.nameEt");

        viewBinding1 = vb;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding1 = null;
        }
        ImageView clear = viewBinding1.clear;
        Intrinsics.checkNotNullExpressionValue(clear, "vb.clear");

        FunctionExtKt.bindClearButton(nameEt, clear);
        viewBinding1 = vb;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding1 = null;
        }
        viewBinding1.confirm.setOnClickListener(view -> onConfirmClick());
        viewBinding1 = vb;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding1 = null;
        }
        // Rejects typed text that would make the field fall outside 1 to 365; see IntRangeFilter.
        viewBinding1.nameEt.setFilters(new IntRangeFilter[]{new IntRangeFilter(1, 365)});
        viewBinding1 = vb;
        if (viewBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding1 = null;
        }
        // Leads to a confirmation dialog rather than closing directly; the button is hidden when
        // no cycle exists yet.
        viewBinding1.close.setOnClickListener(view -> onCancelClick());
    }

    private final void onConfirmClick() {
        DialogSetRemindCycleBinding viewBinding = vb;
         if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
             viewBinding = null;
        }
        CharSequence charSequence = viewBinding.nameEt.getText();

        // An empty field is refused with a toast before any parsing, so parseInt below never sees
        // empty text.
        boolean isEmpty = (charSequence == null || charSequence.length() == 0);

        if (isEmpty) {
            FunctionExtKt.showToast(hostContext, "联系周期必须大于0");
            return;
        }
        viewBinding = vb;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding = null;
        }
        // The range filter cannot block deletions, so text such as "0" can still reach this point;
        // this check refuses it.
        if(Integer.parseInt(StringsKt.trim(viewBinding.nameEt.getText().toString()).toString()) <= 0) {
            FunctionExtKt.showToast(hostContext, "联系周期必须大于0");
            return;
        }
        // The same trimmed text is parsed again as a long for the callback, and the popup closes
        // only after the callback returns.
        callback.invoke(Long.parseLong(StringsKt.trim(viewBinding.nameEt.getText().toString()).toString()));
        dismiss();
    }

    private final void onCancelClick() {
        // The lambda runs when the user confirms cancelling. It reports a cycle of 0 and closes
        // this popup as well; declining leaves everything unchanged.
        new XPopup.Builder(hostContext).asConfirm(
                "确定取消设置的联系周期？", "取消后，将不再提醒您对此人脉进行周期维护", "暂不取消",
                "确定取消", () -> {
                    // 将提醒周期填0天
                    callback.invoke(0L);
                    dismiss();
                }, null,
                false, R.layout.popup_alert_dialog_delete).show();

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void doAfterShow() {
        super.doAfterShow();

        XLog.tag("testNextDay").i(remindInitDate);

        // Either condition failing counts as no existing cycle: a zero or negative cycle, or an
        // empty start date.
        boolean hasCycle = remindCycle > 0 && remindInitDate.length() > 0;

        // 首次设置，或取消提醒周期
        if (!hasCycle) {
            DialogSetRemindCycleBinding viewBinding = vb;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                viewBinding = null;
            }
            View nextDayEnd = viewBinding.nextDayEnd;
            Intrinsics.checkNotNullExpressionValue(nextDayEnd, "vb.nextDayEnd");
            // With no cycle, the countdown lines and the cancel button are hidden, leaving only
            // the input.
            nextDayEnd.setVisibility(View.GONE);

            viewBinding = vb;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                viewBinding = null;
            }
            View nextDay = viewBinding.nextDay;
            Intrinsics.checkNotNullExpressionValue(nextDay, "vb.nextDay");
            nextDay.setVisibility(View.GONE);

            viewBinding = vb;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                viewBinding = null;
            }
            View close = viewBinding.close;
            Intrinsics.checkNotNullExpressionValue(close, "vb.close");
            close.setVisibility(View.GONE);

        } else {

            DialogSetRemindCycleBinding viewBinding = vb;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                viewBinding = null;
            }
            viewBinding.nameEt.setText(String.valueOf(remindCycle));
            viewBinding = vb;
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                viewBinding = null;
            }
            // Puts the cursor after the prefilled number so typing appends to it.
            viewBinding.nameEt.setSelection(String.valueOf(remindCycle).length());

            long todayMill;
            // Midnight of today in local time, so the day difference below is a whole number of
            // days.
            Calendar todayCalendar = Calendar.getInstance();
            todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
            todayCalendar.set(Calendar.MINUTE, 0);
            todayCalendar.set(Calendar.SECOND, 0);
            todayCalendar.set(Calendar.MILLISECOND, 0);
            todayMill = todayCalendar.getTimeInMillis();

            long initDayMill;
            Calendar initDayCalendar = Calendar.getInstance();
            // Midnight of the start date, in the same time zone as todayMill.
            initDayCalendar.setTimeInMillis(DateUtils.string2Millis(remindInitDate+" 00:00:00"));
            initDayCalendar.set(Calendar.MILLISECOND, 0);
            initDayMill = initDayCalendar.getTimeInMillis();

            // 每次计算周期剩余，都指的是0点的提醒时间
            long tomorrowRemindCycle =  ((todayMill - initDayMill) / (1000 * 60 * 60 * 24))% remindCycle;

            Period diff;


            LocalDate currentDate = LocalDate.now();
            DateTimeFormatter formatter = DateTimeFormatter.ISO_DATE;
            LocalDate endDay = LocalDate.parse(remindInitDate, formatter);

            // All three parts are zero only when the start date is today, which selects the first
            // branch below.
            diff = Period.between(endDay, currentDate);

            // 下一个周期开始
            if(diff.getDays() == 0 && diff.getMonths() == 0 && diff.getYears() == 0) {
                DialogSetRemindCycleBinding viewBinding2 = vb;
                if (viewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    viewBinding2 = null;
                }
                // The start date is today, so the whole cycle is still ahead.
                viewBinding2.nextDay.setText("剩余" + remindCycle + "天");
                DialogSetRemindCycleBinding viewBinding3 = vb;
                if (viewBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    viewBinding3 = null;
                }
                viewBinding3.nextDayEnd.setText("提醒，次日开始下一个周期");

            } else if(tomorrowRemindCycle == 0L) {

                // 未到这个时间，默认都是今日
                if(LocalTime.now().isBefore(LocalTime.of(notifyHour, 0, 0, 0))) {
                    // Elapsed days are an exact multiple of the cycle, so today is a reminder day.
                    // Before notifyHour the reminder is shown as due today; after it, the next
                    // full cycle is shown.
                    DialogSetRemindCycleBinding viewBinding4 = vb;
                    if (viewBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        viewBinding4 = null;
                    }
                    viewBinding4.nextDay.setText("今日" + notifyHour + "点");
                    DialogSetRemindCycleBinding viewBinding5 = vb;
                    if (viewBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        viewBinding5 = null;
                    }
                    viewBinding5.nextDayEnd.setText("提醒后，次日开始下一个周期");
                } else {
                    DialogSetRemindCycleBinding viewBinding4 = vb;
                    if (viewBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        viewBinding4 = null;
                    }
                    // The reminder hour has passed today, so the count restarts at the full cycle
                    // length.
                    viewBinding4.nextDay.setText("剩余" + remindCycle + "天");
                    DialogSetRemindCycleBinding viewBinding5 = vb;
                    if (viewBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        viewBinding5 = null;
                    }
                    viewBinding5.nextDayEnd.setText("提醒，次日开始下一个周期");
                }
                // 中间的周期
            } else {
                DialogSetRemindCycleBinding viewBinding2 = vb;
                if (viewBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    viewBinding2 = null;
                }
                // Mid-cycle case. For example, a start date 10 days ago with a 7-day cycle gives
                // 10 % 7 = 3, shown as 7 - 3 = 4 days left.
                viewBinding2.nextDay.setText("剩余" + (remindCycle - tomorrowRemindCycle) + "天");
                DialogSetRemindCycleBinding viewBinding3 = vb;
                if (viewBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    viewBinding3 = null;
                }
                viewBinding3.nextDayEnd.setText("提醒，并开始下一个周期");
            }
        }

        DialogSetRemindCycleBinding viewBinding = vb;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding = null;
        }
        // Delayed so the keyboard is requested after the popup has finished appearing.
        viewBinding.nameEt.postDelayed(() -> showKeyboard(), 300L);
    }



    private final void showKeyboard() {
        // The popup must be hosted by an AppCompatActivity, or this cast throws.
        AppCompatActivity appCompatActivity = (AppCompatActivity) hostContext;
        DialogSetRemindCycleBinding viewBinding = vb;
        if(viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding = null;
        }
        KeyboardUtils.showSoftInput(appCompatActivity, viewBinding.nameEt);
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();

        DialogSetRemindCycleBinding viewBinding = vb;
        if(viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            viewBinding = null;
        }
        // Hides the keyboard that was raised in doAfterShow.
        KeyboardUtils.hideSoftInput(viewBinding.nameEt);
    }

    public final Function1<Long, Unit> getCallback() {
        // Unchecked cast; the stored function accepts any Long, so reading it back under this type
        // is harmless.
        return (Function1<Long, Unit>) callback;
    }

    public final Context getContext1() {
        return hostContext;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_set_remind_cycle;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    public final long getRemindCycle() {
        return remindCycle;
    }

    public final String getRemindInitDate() {
        return remindInitDate;
    }

    public final void setCallback(Function1<? super Long, Unit> callback) {
        // Rejects null with an exception, like the other reference setters here.
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.callback = callback;
    }

    public final void setContext1(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.hostContext = context;
    }

    public final void setRemindCycle(long remindCycle) {
        this.remindCycle = remindCycle;
    }

    public final void setRemindInitDate(String remindInitDate) {
        Intrinsics.checkNotNullParameter(remindInitDate, "<set-?>");
        this.remindInitDate = remindInitDate;
    }



    /**
     * Accepts only edits that leave the whole field as an integer between min and max.
     */
    public static final class IntRangeFilter implements InputFilter {

        public int max;
        public int min;

        public IntRangeFilter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /**
         * Accepts the bounds in either order. For example, isInRange(365, 1, 10) and isInRange(1,
         * 365, 10) are both true.
         */
        public final boolean isInRange(int start, int end, int value) {
            return end > start ? start <= value && value <= end : end <= value && value <= start;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Intrinsics.checkNotNullParameter(source, "source");
            Intrinsics.checkNotNullParameter(dest, "dest");
            // The text after the edit is rebuilt from the kept prefix of dest, the new source
            // slice and the kept suffix. For example, typing "6" after "36" gives "366", which is
            // above 365 and is refused.
            try {
                // 按编辑位置拼出输入后的完整文本
                String result = "" + dest.subSequence(0, dstart) + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Returning null keeps the edit as typed.
                if (isInRange(this.min, this.max, Integer.parseInt(result))) {
                    return null;
                }
            } catch (NumberFormatException ignored) {
            }
            // Non-numeric or out-of-range results drop the typed characters. The replaced part of
            // dest is still removed, so a deletion leaving "" or "0" goes through.
            return "";
        }
    }
}
