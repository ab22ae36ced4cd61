package com.syrodex.innovation.connect.view.todo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.transition.TransitionManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jeremyliao.liveeventbus.core.Observable;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.lxj.xpopupext.popup.DeadlineTimePickerPopup;
import com.tencent.mmkv.MMKV;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.RemindData;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.base.VipInfoBean;
import com.syrodex.innovation.connect.databinding.ActivityToDoDetail1Binding;
import com.syrodex.innovation.connect.popup.RemindTimePopupView;
import com.syrodex.innovation.connect.util.DateUtils;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.view.account.LoginActivity;
import com.syrodex.innovation.connect.view.account.MemberCenterActivity;
import com.syrodex.innovation.connect.view.other.ModifyRecordActivity;

import com.lxj.xpopup.XPopup;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

public final class ToDoDetailActivity extends BaseActivity2<ToDoDetailViewModel, ActivityToDoDetail1Binding> {

   /**
    * The intent extras are read once, on first access. A missing id or localId becomes 0.
    */
   public final Lazy startIdLazy = LazyKt.lazy(new Function0<Long>() {
      @Override
      public Long invoke() {
         return ToDoDetailActivity.this.getIntent().getLongExtra("id", 0L);
      }
   });
   public final Lazy localIdLazy = LazyKt.lazy(new Function0<Long>() {
      @Override
      public Long invoke() {
         return ToDoDetailActivity.this.getIntent().getLongExtra("localId", 0L);
      }
   });
   /**
    * A missing origin extra becomes "search", which makes saveAndNotify post a search-item update
    * rather than a list-item update.
    */
   public final Lazy fromLazy = LazyKt.lazy(new Function0<String>() {
      @Override
      public String invoke() {
         String from = ToDoDetailActivity.this.getIntent().getStringExtra("from");
         return from == null ? "search" : from;
      }
   });
   /**
    * Built on the first getDeadlinePopup call and reused for later taps. It picks year, month,
    * day, hour and minute, and its default date is startCalendar.
    */
   public final Lazy deadlinePopupLazy = LazyKt.lazy(new Function0<BasePopupView>() {
      @Override
      public BasePopupView invoke() {
         return new XPopup.Builder(ToDoDetailActivity.this).asCustom(new DeadlineTimePickerPopup(ToDoDetailActivity.this, "")
               .setMode(DeadlineTimePickerPopup.Mode.YMDHM).setDefaultDate(ToDoDetailActivity.this.getVm().getStartCalendar())
               .setTimePickerListener(new TimePickerListener() {
                  @Override
                  @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
                  public void onTimeConfirm(Date date, View view) {
                     // A confirmed date puts the screen into deadline mode. startCalendar takes
                     // the picked instant cut to the minute, so a pick at 14:30 with stray seconds
                     // stores exactly 14:30:00.000. The string and Date forms of the bean's
                     // deadline are both rewritten from that value.
                     if (date != null) {
                        ToDoDetailActivity activity = ToDoDetailActivity.this;
                        activity.getVm().setSubmitting(true);
                        activity.getVm().setEditMode(true);
                        // Animates the visibility changes that follow inside rootView.
                        TransitionManager.beginDelayedTransition(activity.getViewBinding().rootView);
                        activity.getVm().getStartCalendar().setTimeInMillis(date.getTime());
                        activity.getVm().getStartCalendar().set(Calendar.SECOND, 0);
                        activity.getVm().getStartCalendar().set(Calendar.MILLISECOND, 0);
                        // checkNotNull throws if the view model has no current bean, so confirming
                        // a date assumes a to-do has already been loaded.
                        ToDoBean bean = activity.getVm().getCurrentBean();
                        Intrinsics.checkNotNull(bean);
                        String deadline = DateUtils.date2String(activity.getVm().getStartCalendar().getTime());
                        bean.setDeadline(deadline);
                        ToDoBean bean1 = activity.getVm().getCurrentBean();
                        Intrinsics.checkNotNull(bean1);
                        // The label adds 1 to Calendar.MONTH because that field is zero-based, so
                        // January (0) is shown as month 1. The reminder views only become visible
                        // once a deadline exists.
                        bean1.setDeadlineDate(activity.getVm().getStartCalendar().getTime());
                        // The set-deadline icon is hidden with INVISIBLE rather than GONE, so it
                        // keeps its space in the row while the remove icon shows.
                        activity.getViewBinding().onekFingerImg.setVisibility(View.VISIBLE);
                        activity.getViewBinding().locationImg.setVisibility(View.INVISIBLE);
                        // The weekday is Calendar.DAY_OF_WEEK, which runs from SUNDAY (1) to
                        // SATURDAY (7), passed to weekdayName as it is.
                        activity.getViewBinding().onekFingerText.setText(activity.getVm().getStartCalendar().get(Calendar.YEAR) + "-"
                              + FunctionExtKt.padZero(activity.getVm().getStartCalendar().get(Calendar.MONTH) + 1) + "-"
                              + FunctionExtKt.padZero(activity.getVm().getStartCalendar().get(Calendar.DAY_OF_MONTH)) + " (周"
                              + FunctionExtKt.weekdayName(activity.getVm().getStartCalendar().get(Calendar.DAY_OF_WEEK)) + ") "
                              + FunctionExtKt.padZero(activity.getVm().getStartCalendar().get(Calendar.HOUR_OF_DAY)) + ":"
                              + FunctionExtKt.padZero(activity.getVm().getStartCalendar().get(Calendar.MINUTE)));
                        // These four views form the reminder row, and onDeadlineRemoveClick hides
                        // the same four again.
                        activity.getViewBinding().lremSeperator.setVisibility(View.VISIBLE);
                        activity.getViewBinding().todoImg.setVisibility(View.VISIBLE);
                        activity.getViewBinding().toolbarHolder.setVisibility(View.VISIBLE);
                        activity.getViewBinding().todoText.setVisibility(View.VISIBLE);
                     }
                  }

                  @Override
                  public void onTimeChanged(Date date) {
                  }
               }).setLunar(false));
      }
   });
   /**
    * Gate for autoSave. It is false while the saved indicator runs and is set back to true by the
    * indicator's last step, so auto-saves that finish in between show no second indicator.
    */
   public boolean autoSaveEnabled = true;

   /**
    * Opens the deadline picker. saved is raised before the popup opens, so it stays set even if
    * the user cancels. The keyboard is hidden from whichever text field has focus so that it does
    * not cover the popup.
    */
   public static final void onDeadlineClick(ToDoDetailActivity this$0, View view) {
      this$0.getVm().setSaved(true);
      if (this$0.getViewBinding().locationDetail.hasFocus()) {
         KeyboardUtils.hideSoftInput(this$0.getViewBinding().locationDetail);
      }

      if (this$0.getViewBinding().todoDetail.hasFocus()) {
         KeyboardUtils.hideSoftInput(this$0.getViewBinding().todoDetail);
      }

      this$0.getDeadlinePopup().show();
   }

   /**
    * Returns the screen to its no-deadline state, undoing what the picker confirmation does: both
    * deadline forms on the bean are emptied, edit mode is switched off and the reminder row is
    * hidden.
    */
   public static final void onDeadlineRemoveClick(ToDoDetailActivity this$0, View view) {
      this$0.getVm().setSubmitting(true);
      this$0.getVm().setSaved(true);
      TransitionManager.beginDelayedTransition(this$0.getViewBinding().rootView);
      ToDoBean bean = this$0.getVm().getCurrentBean();
      Intrinsics.checkNotNull(bean);
      bean.setDeadline("");
      ToDoBean bean1 = this$0.getVm().getCurrentBean();
      Intrinsics.checkNotNull(bean1);
      bean1.setDeadlineDate(null);
      this$0.getVm().setEditMode(false);
      this$0.getViewBinding().onekFingerText.setText("");
      this$0.getViewBinding().onekFingerImg.setVisibility(View.GONE);
      this$0.getViewBinding().locationImg.setVisibility(View.VISIBLE);
      // startCalendar moves to one day (86400000 ms = 24 × 60 × 60 × 1000) before endCalendar, so
      // it no longer holds the removed deadline.
      this$0.getVm().getStartCalendar().setTimeInMillis(this$0.getVm().getEndCalendar().getTimeInMillis() - 86400000L);
      this$0.getViewBinding().lremSeperator.setVisibility(View.GONE);
      this$0.getViewBinding().todoImg.setVisibility(View.GONE);
      this$0.getViewBinding().toolbarHolder.setVisibility(View.GONE);
      this$0.getViewBinding().todoText.setVisibility(View.GONE);
      // Only the first option ("no reminder") stays selected
      int index = 0;
      for (Iterator<RemindData> iterator = this$0.getVm().getRemindOptions().iterator(); iterator.hasNext(); ++index) {
         RemindData data = iterator.next();
         data.setSelect(index == 0);
      }

      // With option 0 now the only selection, this sets the label to "不提醒" and stores "-1" in
      // advanceMinute.
      this$0.refreshRemindText();
   }

   /**
    * Reached from the banner that initData shows only when the user is not logged in.
    */
   public static final void openLogin(ToDoDetailActivity this$0, View view) {
      this$0.startActivity(new Intent(this$0, LoginActivity.class));
      this$0.overridePendingTransition(2130772027, 2130772028);
   }

   /**
    * Toggles completion through the view model. Only an isDone of exactly "F" finishes the to-do;
    * any other value, including "T" or null, takes the revert branch. The bean and views change
    * only in the success callbacks, so a failure leaves the screen as it was and shows the error
    * text.
    */
   public static final void onCompleteToggle(ToDoDetailActivity activity, View view) {
      ToDoBean bean = activity.getVm().getCurrentBean();
      Intrinsics.checkNotNull(bean);
      if (Intrinsics.areEqual(bean.getIsDone(), "F")) {
         activity.getVm().finishToDo(activity.getVm().getSummaryId(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
               ToDoBean bean1 = activity.getVm().getCurrentBean();
               Intrinsics.checkNotNull(bean1);
               bean1.setIsDone("T");
               ToDoBean bean2 = activity.getVm().getCurrentBean();
               Intrinsics.checkNotNull(bean2);
               // The finish time is stamped with the current device time, formatted by
               // DateUtils.date2String.
               bean2.setFinishTime(DateUtils.date2String(new Date()));
               activity.getViewBinding().search.setSelected(true);
               ToDoDetailActivity.access$updateTextColors(activity);
               activity.getVm().setSaved(true);
               BaseNoModelActivity2 baseActivity = activity;
               FunctionExtKt.showIconToast(baseActivity, baseActivity.getToastPopup(), "待办已完成", "toast_right");
               // The guide flag is read with a default of true, so a key that was never written
               // counts as set; in that case false is posted on the bus key of the same name.
               if (ToDoDetailActivity.access$getMmkv(activity).decodeBool("is_need_show_todo_guide", true)) {
                  LiveEventBus.get("is_need_show_todo_guide").post(Boolean.FALSE);
               }
               return Unit.INSTANCE;
            }
         }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
               BaseNoModelActivity2 baseActivity = activity;
               FunctionExtKt.showErrorToast(baseActivity, baseActivity.getToastPopup(), FunctionExtKt.errorMessage(it));
               return Unit.INSTANCE;
            }
         });
      } else {
         // Reverting resets isDone only; the finish time set earlier stays on the bean.
         activity.getVm().revertToDo(activity.getVm().getSummaryId(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
               ToDoBean bean1 = activity.getVm().getCurrentBean();
               Intrinsics.checkNotNull(bean1);
               bean1.setIsDone("F");
               activity.getViewBinding().search.setSelected(false);
               ToDoDetailActivity.access$updateTextColors(activity);
               activity.getVm().setSaved(true);
               return Unit.INSTANCE;
            }
         }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable it) {
               BaseNoModelActivity2 baseActivity = activity;
               FunctionExtKt.showErrorToast(baseActivity, baseActivity.getToastPopup(), FunctionExtKt.errorMessage(it));
               return Unit.INSTANCE;
            }
         });
      }
   }

   /**
    * Handles messages posted on to_do_detail_update. The switch matches the string's hashCode and
    * then confirms with equals, so only the exact texts modify, remove and event act; any other
    * value, or null, skips the switch.
    */
   public static final void onDetailUpdate(ToDoDetailActivity activity, String type) {
      if (type != null) {
         switch (type.hashCode()) {
            case -1068795718:
               if (type.equals("modify")) {
                  // modify reloads the bean through loadToDoFromBox, then refreshes the title,
                  // owner label, done icon and colors. The remark and deadline views are left
                  // untouched.
                  activity.getVm().loadToDoFromBox();
                  EditText titleEt = activity.getViewBinding().locationDetail;
                  ToDoBean bean = activity.getVm().getCurrentBean();
                  Intrinsics.checkNotNull(bean);
                  titleEt.setText(bean.getTitle());
                  EditText titleEt1 = activity.getViewBinding().locationDetail;
                  ToDoBean bean1 = activity.getVm().getCurrentBean();
                  Intrinsics.checkNotNull(bean1);
                  // Puts the cursor after the last character of the new title.
                  titleEt1.setSelection(bean1.getTitle().length());
                  TextView belongTv = activity.getViewBinding().pinText;
                  ToDoBean bean2 = activity.getVm().getCurrentBean();
                  Intrinsics.checkNotNull(bean2);
                  CharSequence eventName = bean2.getEventName();
                  // The owner label prefers the event name and falls back to the summary name when
                  // the event name is null or empty.
                  boolean noEvent = eventName == null || eventName.length() == 0;
                  ToDoBean bean3 = activity.getVm().getCurrentBean();
                  Intrinsics.checkNotNull(bean3);
                  String name;
                  String prefix;
                  if (noEvent) {
                     name = bean3.getSummaryName();
                     prefix = "所属纪要：";
                  } else {
                     name = bean3.getEventName();
                     prefix = "所属事件：";
                  }
                  belongTv.setText(prefix + name);
                  ImageView doneIv = activity.getViewBinding().search;
                  ToDoBean bean4 = activity.getVm().getCurrentBean();
                  Intrinsics.checkNotNull(bean4);
                  doneIv.setSelected(Intrinsics.areEqual(bean4.getIsDone(), "T"));
                  activity.updateTextColors();
               }
               break;
            case -934610812:
               if (type.equals("remove")) {
                  // overridePendingTransition(0, 0) closes the screen with no exit animation.
                  activity.finish();
                  activity.overridePendingTransition(0, 0);
               }
               break;
            case 96891546:
               if (type.equals("event")) {
                  // The first callback refreshes the title, owner label and done icon, but not the
                  // text colors. The second callback closes the screen with no animation.
                  activity.getVm().checkToDoExists(new Function0<Unit>() {
                     @Override
                     public Unit invoke() {
                        EditText titleEt = activity.getViewBinding().locationDetail;
                        ToDoBean bean5 = activity.getVm().getCurrentBean();
                        Intrinsics.checkNotNull(bean5);
                        titleEt.setText(bean5.getTitle());
                        EditText titleEt1 = activity.getViewBinding().locationDetail;
                        ToDoBean bean6 = activity.getVm().getCurrentBean();
                        Intrinsics.checkNotNull(bean6);
                        titleEt1.setSelection(bean6.getTitle().length());
                        TextView belongTv = activity.getViewBinding().pinText;
                        ToDoBean bean7 = activity.getVm().getCurrentBean();
                        Intrinsics.checkNotNull(bean7);
                        CharSequence eventName = bean7.getEventName();
                        String name;
                        String prefix;
                        if (eventName == null || eventName.length() == 0) {
                           ToDoBean bean8 = activity.getVm().getCurrentBean();
                           Intrinsics.checkNotNull(bean8);
                           name = bean8.getSummaryName();
                           prefix = "所属纪要：";
                        } else {
                           ToDoBean bean8 = activity.getVm().getCurrentBean();
                           Intrinsics.checkNotNull(bean8);
                           name = bean8.getEventName();
                           prefix = "所属事件：";
                        }
                        belongTv.setText(prefix + name);
                        ImageView doneIv = activity.getViewBinding().search;
                        ToDoBean bean8 = activity.getVm().getCurrentBean();
                        Intrinsics.checkNotNull(bean8);
                        doneIv.setSelected(Intrinsics.areEqual(bean8.getIsDone(), "T"));
                        return Unit.INSTANCE;
                     }
                  }, new Function0<Unit>() {
                     @Override
                     public Unit invoke() {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                        return Unit.INSTANCE;
                     }
                  });
               }
               break;
            default:
               break;
         }
      }

      // Runs for every call, including null or unmatched types, so the next saveAndNotify posts a
      // full list refresh instead of a single-item update.
      activity.getVm().setLoading(true);
   }

   /**
    * hasLocalChange is raised before leaving for another screen, and onResume clears it. Any
    * status other than "3" opens the member center; "3" opens ModifyRecordActivity with the
    * to-do's local id.
    */
   public static final void onUpgradeClick(ToDoDetailActivity this$0, View view) {
      this$0.getVm().setHasLocalChange(true);
      if (!Intrinsics.areEqual(this$0.getVm().getVipInfo().getValidStatusType(), "3")) {
         this$0.startActivity(new Intent(this$0, MemberCenterActivity.class));
         this$0.overridePendingTransition(2130772027, 2130772028);
      } else {
         Pair[] pairs = new Pair[2];
         pairs[0] = TuplesKt.to("from", "todo");
         pairs[1] = TuplesKt.to("from_local_id", this$0.getVm().getToDoId());
         Intent intent = new Intent(this$0, ModifyRecordActivity.class);

         // Copies each pair into the intent using the putExtra overload that matches the value's
         // runtime type. A value of any other type, or null, is skipped without notice. Here from
         // is a String, and from_local_id takes whichever branch matches its boxed type.
         for (int i = 0; i < 2; i++) {
            Pair pair = pairs[i];
            Object value = pair.getSecond();
            if (value instanceof Integer) {
               intent.putExtra((String) pair.getFirst(), ((Integer) pair.getSecond()).intValue());
            } else if (value instanceof String) {
               intent.putExtra((String) pair.getFirst(), (String) pair.getSecond());
            } else if (value instanceof Boolean) {
               intent.putExtra((String) pair.getFirst(), ((Boolean) pair.getSecond()).booleanValue());
            } else if (value instanceof Long) {
               intent.putExtra((String) pair.getFirst(), ((Long) pair.getSecond()).longValue());
            } else if (value instanceof Parcelable) {
               intent.putExtra((String) pair.getFirst(), (Parcelable) pair.getSecond());
            }
         }

         this$0.startActivity(intent);
         this$0.overridePendingTransition(2130772027, 2130772029);
      }
   }

   /**
    * Bus handler for vip_info_update. It stores the new status and switches the timeStart icon to
    * its 16 dp variant whatever the status is, the counterpart of the 36 dp setup that initData
    * applies when the status is not "3".
    */
   public static final void onVipInfoChanged(ToDoDetailActivity this$0, VipInfoBean bean) {
      this$0.getVm().getVipInfo().setValidStatusType(bean.getValidStatusType());
      this$0.getViewBinding().timeStart.getLayoutParams().width = FunctionExtKt.dpToPx(16);
      this$0.getViewBinding().timeStart.setImageResource(2131231458);
   }

   // Shows the selected reminder labels and stores the selected minutes on the bean
   public final void refreshRemindText() {
      // Two passes over remindOptions share logBuilder, which is cleared before each. The first
      // builds the visible label, joined with a full-width comma. The second builds the stored
      // value, joined with a plain comma. A selected option 0 overrides any other selection and
      // yields "不提醒" and "-1".
      StringsKt.clear(this.getVm().getLogBuilder());
      this.getVm().setAutoSaving(true);
      if (this.getVm().getRemindOptions().get(0).isSelect()) {
         this.getViewBinding().todoText.setText("不提醒");
      } else {
         for (RemindData data : this.getVm().getRemindOptions()) {
            if (data.isSelect()) {
               FunctionExtKt.appendSeparator(this.getVm().getLogBuilder(), "，").append(data.getStr());
            }
         }

         this.getViewBinding().todoText.setText(this.getVm().getLogBuilder().toString());
         // searchText is set only in this branch, so selecting option 0 keeps the previous value.
         this.getVm().setSearchText(this.getVm().getLogBuilder().toString());
      }

      StringsKt.clear(this.getVm().getLogBuilder());
      if (this.getVm().getRemindOptions().get(0).isSelect()) {
         this.getVm().getLogBuilder().append("-1");
      } else {
         for (RemindData data : this.getVm().getRemindOptions()) {
            if (data.isSelect()) {
               // Example: if the selected options carry minutes 5 and 30, advanceMinute becomes
               // "5,30", the comma-separated form that initView splits when it loads.
               FunctionExtKt.appendSeparator(this.getVm().getLogBuilder(), ",").append(data.getMinute());
            }
         }
      }

      ToDoBean bean = this.getVm().getCurrentBean();
      Intrinsics.checkNotNull(bean);
      bean.setAdvanceMinute(this.getVm().getLogBuilder().toString());
   }

   /**
    * Recolors the title and remark, using one color when isDone is "T" and another for any other
    * value. Callers run it after each change to the done state.
    */
   public final void updateTextColors() {
      ToDoBean bean = this.getVm().getCurrentBean();
      Intrinsics.checkNotNull(bean);
      if (Intrinsics.areEqual(bean.getIsDone(), "T")) {
         this.getViewBinding().locationDetail.setTextColor(-6710887);
         this.getViewBinding().todoDetail.setTextColor(-6710887);
      } else {
         this.getViewBinding().locationDetail.setTextColor(-15592942);
         this.getViewBinding().todoDetail.setTextColor(-15592942);
      }
   }

   /**
    * Opens the reminder popup over the shared remindOptions list. When the popup invokes the
    * callback, the label and advanceMinute are rebuilt from the current selections.
    */
   public final void showRemindPicker() {
      new XPopup.Builder(this).asCustom(new RemindTimePopupView(this, this.getVm().getRemindOptions(), new Function0<Unit>() {
         @Override
         public Unit invoke() {
            ToDoDetailActivity.access$refreshRemindText(ToDoDetailActivity.this);
            return Unit.INSTANCE;
         }
      })).show();
   }

   /**
    * Shows the auto-save indicator after a successful save. It does nothing while the activity is
    * finishing or destroyed, while the binding is not ready, or while a previous indicator is
    * still running. View work goes through runOnUiThread so it runs on the main thread whichever
    * thread the callback comes from.
    */
   public final void autoSave() {
      this.isViewBindingReady();
      if (!this.isDestroyed() && !this.isFinishing() && this.isViewBindingReady() && this.autoSaveEnabled) {
         this.getVm().isAvailable(new Function0<Unit>() {
            @Override
            public Unit invoke() {
               ToDoDetailActivity.access$setAutoSaveEnabled(ToDoDetailActivity.this, false);
               ToDoDetailActivity activity = ToDoDetailActivity.this;
               activity.runOnUiThread(() -> showAutoSaveIndicator(activity));
               return Unit.INSTANCE;
            }

            // Indicator timeline: back and delete appear together, back hides after 2500 ms, and
            // 1000 ms later delete hides and autoSaveEnabled becomes true again, about 3.5 s in
            // all.
            public static final void showAutoSaveIndicator(ToDoDetailActivity this$0) {
               TransitionManager.beginDelayedTransition(this$0.getViewBinding().commentElement);
               this$0.getViewBinding().back.setVisibility(View.VISIBLE);
               this$0.getViewBinding().delete.setVisibility(View.VISIBLE);
               ImageView autoSave = this$0.getViewBinding().back;
               FunctionExtKt.loadImage(autoSave, this$0, 2131230845);
               this$0.getViewBinding().back.postDelayed(() -> hideAutoSaveIndicatorDelayed(this$0), 2500L);
            }

            public static final void hideAutoSaveIndicatorDelayed(ToDoDetailActivity this$0) {
               ToDoDetailActivity.access$isViewBindingReady(this$0);
               // Each delayed step checks again that the activity is alive and bound, because the
               // posted runnable can fire after the screen has closed. If a check fails the chain
               // stops there and autoSaveEnabled stays false.
               if (!this$0.isDestroyed() && !this$0.isFinishing() && ToDoDetailActivity.access$isViewBindingReady(this$0)) {
                  TransitionManager.beginDelayedTransition(this$0.getViewBinding().commentElement);
                  this$0.getViewBinding().back.setVisibility(View.GONE);
                  this$0.getViewBinding().back.postDelayed(() -> hideAutoSaveOverDelayed(this$0), 1000L);
               }
            }

            public static final void hideAutoSaveOverDelayed(ToDoDetailActivity this$0) {
               ToDoDetailActivity.access$isViewBindingReady(this$0);
               if (!this$0.isDestroyed() && !this$0.isFinishing() && ToDoDetailActivity.access$isViewBindingReady(this$0)) {
                  TransitionManager.beginDelayedTransition(this$0.getViewBinding().commentElement);
                  this$0.getViewBinding().delete.setVisibility(View.GONE);
                  ToDoDetailActivity.access$setAutoSaveEnabled(this$0, true);
               }
            }
         });
      }
   }

   /**
    * Wires the deadline and reminder controls. The remove icon starts hidden and the label starts
    * as "不提醒"; initView may overwrite both when the loaded to-do has a deadline. All three
    * reminder views open the same picker.
    */
   public final void setupClickListeners() {
      this.getViewBinding().onekFingerImg.setVisibility(View.GONE);
      ToDoDetailActivity activity = this;
      this.getViewBinding().onekFingerImg.setOnClickListener(v -> onDeadlineRemoveClick(activity, v));
      this.getViewBinding().locationDivider.setOnClickListener(v -> onDeadlineClick(activity, v));
      this.getViewBinding().todoText.setText("不提醒");
      this.getViewBinding().todoImg.setOnClickListener(v -> onRemindIconClick(activity, v));
      this.getViewBinding().toolbarHolder.setOnClickListener(v -> onRemindTextClick(activity, v));
      this.getViewBinding().todoText.setOnClickListener(v -> onRemindSelectClick(activity, v));
   }

   @Override
   public void onCacheTick() {
      // retryCount cycles through 1 and 2. A value of 2 is reset to 0 before the increment, so
      // successive ticks give 1, 2, 1, 2.
      if (this.getVm().getRetryCount() >= 2) {
         this.getVm().setRetryCount(0);
      }

      ToDoDetailViewModel model = this.getVm();
      model.setRetryCount(model.getRetryCount() + 1);
      ToDoDetailViewModel model1 = this.getVm();
      String title = StringsKt.trim(this.getViewBinding().locationDetail.getText().toString()).toString();
      // The trimmed title falls back to the placeholder "未命名待办" when empty, for example a title of
      // only spaces. The view model's success callback then runs autoSave to show the indicator.
      model1.autoSave(title.length() == 0 ? "未命名待办" : title,
            StringsKt.trim(this.getViewBinding().todoDetail.getText().toString()).toString(),
            new Function0<Unit>() {
               @Override
               public Unit invoke() {
                  ToDoDetailActivity.access$autoSave(ToDoDetailActivity.this);
                  return Unit.INSTANCE;
               }
            });
   }

   @Override
   public void onBackPressed() {
      // Setting refreshing makes onStop skip its own save and lets saveAndNotify post once saved
      // is also set.
      this.getVm().setRefreshing(true);
      // Within this activity, only the delete confirmation raises synced, so this branch deletes
      // the to-do instead of saving it.
      if (this.getVm().isSynced()) {
         this.cancelTimers();
         this.getVm().batchDeleteToDo();
         // When the to-do belongs to a summary, by a positive summaryLocalId or sId, the summary,
         // event and repeat-date listeners are told to refresh. The repeat-date message is a JSON
         // object whose title is empty.
         if (this.getVm().getInitBean().getSummaryLocalId() > 0L || this.getVm().getInitBean().getSId() > 0L) {
            LiveEventBus.get("summary_list_update").post(Boolean.FALSE);
            LiveEventBus.get("event_list_update_by_time").post(0L);
            Observable<Object> observable = LiveEventBus.get("repeat_date_update_from_event");
            JsonObject object = new JsonObject();
            object.addProperty("title", "");
            observable.post(object.toString());
         }

         LiveEventBus.get("to_do_list_update_from_event").post(Boolean.FALSE);
      } else {
         // The cache timers stop first here too, so this save is sent rather than only queued as a retry.
         this.cancelTimers();
         ToDoDetailViewModel model = this.getVm();
         String title = StringsKt.trim(this.getViewBinding().locationDetail.getText().toString()).toString();
         // On success trySave calls saveAndNotify. Because refreshing is already true, that posts
         // the matching update whenever saved is set too.
         model.trySave(title.length() == 0 ? "未命名待办" : title,
               this.getViewBinding().todoDetail.getText().toString(), new Function0<Unit>() {
                  @Override
                  public Unit invoke() {
                     ToDoDetailActivity.access$saveAndNotify(ToDoDetailActivity.this);
                     return Unit.INSTANCE;
                  }
               });
      }

      // super.onBackPressed runs right away, without waiting for the save or delete callbacks.
      super.onBackPressed();
   }

   @Override
   public void onResume() {
      super.onResume();
      // Clears hasLocalChange, which is raised before opening the member center or record screen
      // and when the event label is tapped.
      if (this.getVm().getHasLocalChange()) {
         this.getVm().setHasLocalChange(false);
      }
   }

   @Override
   public void onStart() {
      // Timers run only while the activity is started, and onStop cancels them.
      super.onStart();
      this.startTimers();
   }

   @Override
   public void onStop() {
      super.onStop();
      this.cancelTimers();
      // After a back press refreshing is already true, and after a delete synced is true, so this
      // save is skipped in both cases. Otherwise the typed text is saved with the no-op
      // EmptyCallback.
      if (!this.getVm().isRefreshing() && !this.getVm().isSynced()) {
         ToDoDetailViewModel model = this.getVm();
         String title = StringsKt.trim(this.getViewBinding().locationDetail.getText().toString()).toString();
         model.trySave(title.length() == 0 ? "未命名待办" : title,
               StringsKt.trim(this.getViewBinding().todoDetail.getText().toString()).toString(),
               EmptyCallback.instance);
      }

      // Called in every case, but it acts only when saved and refreshing are both set.
      this.saveAndNotify();
   }

   /**
    * Cancels the task and then the Timer. A cancelled java.util.Timer cannot schedule again, which
    * is why startTimers builds a new one. Null checks cover the state before the first start.
    * retryCount and retrying are reset so the next start begins from zero.
    */
   public final void cancelTimers() {
      TimerTask task = this.getLocalCacheTimerTask();
      if (task != null) {
         task.cancel();
      }

      Timer timer = this.getLocalCacheTimer();
      if (timer != null) {
         timer.cancel();
      }

      this.getVm().setRetryCount(0);
      this.getVm().setRetrying(false);
   }

   @Override
   public void initData() {
      EditText remarkEt = this.getViewBinding().todoDetail;
      remarkEt.addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            // The watcher only warns and does not cut the text. At 9999 characters, 10000 - 9999 =
            // 1 and nothing shows; at 10000 or more the difference is 0 or below and a toast
            // appears, but only while the remark field has focus and a visible cursor.
            if (ToDoDetailActivity.this.getViewBinding().todoDetail.hasFocus()
                  && ToDoDetailActivity.this.getViewBinding().todoDetail.isCursorVisible()
                  && 10000 - (s == null ? 0 : s.length()) <= 0) {
               FunctionExtKt.showToast(ToDoDetailActivity.this, "已达到最大字数限制");
            }
         }

         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
         }
      });
      this.setupClickListeners();
      ToDoDetailActivity activity = this;
      this.getViewBinding().done.setOnClickListener(v -> onBackClick(activity, v));
      StringsKt.clear(new StringBuilder());
      if (!this.getVm().isLogin()) {
         this.getViewBinding().topLine.setVisibility(View.VISIBLE);
         this.getViewBinding().topLine.setOnClickListener(v -> openLogin(activity, v));
      }

      this.getViewBinding().uploadImg.setOnClickListener(v -> onDeleteClick(activity, v));
      this.getViewBinding().upload.setText("待办详情");
      this.getVm().setSummaryId(this.getId());
      this.getVm().setToDoId(this.getLocalId());
      if (this.getLocalId() == 0L) {
         this.getVm().loadToDoById(this.getId());
      }

      this.getViewBinding().search.setOnClickListener(v -> onCompleteToggle(activity, v));
      this.getViewBinding().pinText.setSingleLine(true);
      // Both bus observers are bound to this activity's lifecycle, so they stop delivering once it
      // is destroyed.
      LiveEventBus.get("to_do_detail_update", String.class).observe(this, type -> onDetailUpdate(activity, type));
      // Any status other than "3" gets the wide 36 dp icon variant; onVipInfoChanged later
      // switches it to 16 dp.
      if (!Intrinsics.areEqual(this.getVm().getVipInfo().getValidStatusType(), "3")) {
         this.getViewBinding().timeStart.getLayoutParams().width = FunctionExtKt.dpToPx(36);
         this.getViewBinding().timeStart.setImageResource(2131231457);
      }

      this.getViewBinding().timeText.setOnClickListener(v -> onUpgradeClick(activity, v));
      LiveEventBus.get("vip_info_update", VipInfoBean.class).observe(this, bean -> onVipInfoChanged(activity, bean));
   }

   /**
    * Sets retrying, then schedules a new task on a new Timer with a 5000 ms first delay and a 5000
    * ms fixed-rate period, so ticks come about 5 s, 10 s and 15 s after onStart.
    */
   public final void startTimers() {
      this.getVm().setRetrying(true);
      this.setLocalCacheTimer(new Timer());
      this.setLocalCacheTimerTask(new BaseNoModelActivity2.LocalCacheTimerTask());
      Timer timer = this.getLocalCacheTimer();
      Intrinsics.checkNotNull(timer);
      timer.scheduleAtFixedRate(this.getLocalCacheTimerTask(), 5000L, 5000L);
   }

   /**
    * Posts at most once per save cycle, because both flags must be set and both are cleared before
    * posting. A loading flag, set by any detail-update message, gives a full list refresh.
    * Otherwise a from value of "search", which is also the default when the extra is missing,
    * posts the bean as a search-item update, and any other from posts it as a list-item update. A
    * failure while posting is only logged.
    */
   public final void saveAndNotify() {
      if (this.getVm().isSaved() && this.getVm().isRefreshing()) {
         this.getVm().setRefreshing(false);
         this.getVm().setSaved(false);

         try {
            if (this.getVm().isLoading()) {
               LiveEventBus.get("to_do_list_update_from_event").post(Boolean.FALSE);
            } else if (Intrinsics.areEqual(this.getFrom(), "search")) {
               Observable<Object> observable = LiveEventBus.get("to_do_search_update_item");
               ToDoBean bean = this.getVm().getCurrentBean();
               Intrinsics.checkNotNull(bean);
               observable.post(bean);
            } else {
               Observable<Object> observable = LiveEventBus.get("to_do_list_update_item");
               ToDoBean bean = this.getVm().getCurrentBean();
               Intrinsics.checkNotNull(bean);
               observable.post(bean);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Static bridges through which the anonymous callbacks reach this activity's members.
    */
   public static final MMKV access$getMmkv(ToDoDetailActivity activity) {
      return activity.getKv();
   }

   public static final boolean access$isViewBindingReady(ToDoDetailActivity activity) {
      return activity.isViewBindingReady();
   }

   public static final void access$saveAndNotify(ToDoDetailActivity activity) {
      activity.saveAndNotify();
   }

   public static final void access$setAutoSaveEnabled(ToDoDetailActivity activity, boolean enabled) {
      activity.autoSaveEnabled = enabled;
   }

   public static final void access$refreshRemindText(ToDoDetailActivity activity) {
      activity.refreshRemindText();
   }

   public static final void access$updateTextColors(ToDoDetailActivity activity) {
      activity.updateTextColors();
   }

   public static final void access$autoSave(ToDoDetailActivity activity) {
      activity.autoSave();
   }

   /**
    * The reminder icon, row holder and label all share this one action.
    */
   public static final void onRemindIconClick(ToDoDetailActivity this$0, View view) {
      this$0.showRemindPicker();
   }

   public static final void onRemindTextClick(ToDoDetailActivity this$0, View view) {
      this$0.showRemindPicker();
   }

   public static final void onRemindSelectClick(ToDoDetailActivity this$0, View view) {
      this$0.showRemindPicker();
   }

   public static final void onBackClick(ToDoDetailActivity this$0, View view) {
      this$0.onBackPressed();
   }

   /**
    * Deleting asks for login first. The confirmation adds a line of explanation only while the
    * owner label is shown. Confirming sets synced and goes through onBackPressed, which then takes
    * its delete branch.
    */
   public static final void onDeleteClick(ToDoDetailActivity activity, View view) {
      FunctionExtKt.requireLogin(activity, activity.getVm().isLogin(), new Function0<Unit>() {
         @Override
         public Unit invoke() {
            if (activity.getViewBinding().pinText.isShown()) {
               new XPopup.Builder(activity).asConfirm("确定删除此待办吗？", "删除后，该待办将从所属事件中删除", "取消", "删除", () -> {
                  activity.getVm().setSynced(true);
                  activity.onBackPressed();
               }, () -> {
               }, false, 2131493121).show();
            } else {
               new XPopup.Builder(activity).asConfirm("确定删除此待办吗？", "", "取消", "删除", () -> {
                  activity.getVm().setSynced(true);
                  activity.onBackPressed();
               }, () -> {
               }, false, 2131493121).show();
            }
            return Unit.INSTANCE;
         }
      });
   }

   public final BasePopupView getDeadlinePopup() {
      return (BasePopupView) this.deadlinePopupLazy.getValue();
   }

   public final String getFrom() {
      return (String) this.fromLazy.getValue();
   }

   /**
    * getId and getLocalId unbox the Long held by their lazies, so a missing extra reads as 0.
    */
   public final long getId() {
      return ((Number) this.startIdLazy.getValue()).longValue();
   }

   public final long getLocalId() {
      return ((Number) this.localIdLazy.getValue()).longValue();
   }

   @Override
   public ToDoDetailViewModel createViewModel() {
      // The provider is scoped to this activity, so the same view model instance survives
      // configuration changes.
      return ViewModelProviders.of(this).get(ToDoDetailViewModel.class);
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void initView() {
      // Loads the to-do by the summaryId stored in initData. On success every view is filled from
      // the current bean; on failure only an error toast is shown. The deadline and reminder
      // section is filled only when the deadline string is non-empty.
      this.getVm().getToDoDetail(this.getVm().getSummaryId(), new Function0<Unit>() {
         @Override
         public Unit invoke() {
            EditText titleEt = ToDoDetailActivity.this.getViewBinding().locationDetail;
            ToDoBean bean = ToDoDetailActivity.this.getVm().getCurrentBean();
            Intrinsics.checkNotNull(bean);
            titleEt.setText(bean.getTitle());
            EditText remarkEt = ToDoDetailActivity.this.getViewBinding().todoDetail;
            ToDoBean bean1 = ToDoDetailActivity.this.getVm().getCurrentBean();
            Intrinsics.checkNotNull(bean1);
            remarkEt.setText(bean1.getIntro());
            ToDoBean bean2 = ToDoDetailActivity.this.getVm().getCurrentBean();
            Intrinsics.checkNotNull(bean2);
            if (bean2.getDeadline().length() > 0) {
               Calendar calendar = ToDoDetailActivity.this.getVm().getStartCalendar();
               ToDoBean bean3 = ToDoDetailActivity.this.getVm().getCurrentBean();
               Intrinsics.checkNotNull(bean3);
               // The stored deadline string is parsed into startCalendar and shown in the same
               // label format that the picker confirmation uses.
               calendar.setTime(DateUtils.string2Date(bean3.getDeadline()));
               ToDoDetailActivity.this.getViewBinding().onekFingerText.setText(ToDoDetailActivity.this.getVm().getStartCalendar().get(Calendar.YEAR) + "-"
                     + FunctionExtKt.padZero(ToDoDetailActivity.this.getVm().getStartCalendar().get(Calendar.MONTH) + 1) + "-"
                     + FunctionExtKt.padZero(ToDoDetailActivity.this.getVm().getStartCalendar().get(Calendar.DAY_OF_MONTH)) + " (周"
                     + FunctionExtKt.weekdayName(ToDoDetailActivity.this.getVm().getStartCalendar().get(Calendar.DAY_OF_WEEK)) + ") "
                     + FunctionExtKt.padZero(ToDoDetailActivity.this.getVm().getStartCalendar().get(Calendar.HOUR_OF_DAY)) + ":"
                     + FunctionExtKt.padZero(ToDoDetailActivity.this.getVm().getStartCalendar().get(Calendar.MINUTE)));
               ToDoDetailActivity.this.getViewBinding().onekFingerImg.setVisibility(View.VISIBLE);
               ToDoDetailActivity.this.getViewBinding().locationImg.setVisibility(View.INVISIBLE);
               ToDoDetailActivity.this.getViewBinding().lremSeperator.setVisibility(View.VISIBLE);
               ToDoDetailActivity.this.getViewBinding().todoImg.setVisibility(View.VISIBLE);
               ToDoDetailActivity.this.getViewBinding().toolbarHolder.setVisibility(View.VISIBLE);
               ToDoDetailActivity.this.getViewBinding().todoText.setVisibility(View.VISIBLE);
               ToDoDetailActivity.this.getVm().setEditMode(true);
               ToDoBean bean4 = ToDoDetailActivity.this.getVm().getCurrentBean();
               Intrinsics.checkNotNull(bean4);
               // Decoding advanceMinute: empty or "-1" shows "不提醒", a value containing commas
               // selects several options, and any other value selects one.
               if (bean4.getAdvanceMinute().length() != 0) {
                  ToDoBean bean5 = ToDoDetailActivity.this.getVm().getCurrentBean();
                  Intrinsics.checkNotNull(bean5);
                  if (!Intrinsics.areEqual(bean5.getAdvanceMinute(), "-1")) {
                     ToDoBean bean6 = ToDoDetailActivity.this.getVm().getCurrentBean();
                     Intrinsics.checkNotNull(bean6);
                     if (StringsKt.contains(bean6.getAdvanceMinute(), ",", false)) {
                        // Several reminders: select each stored minute value
                        ToDoDetailActivity.this.getVm().getRemindOptions().get(0).setSelect(false);
                        StringsKt.clear(ToDoDetailActivity.this.getVm().getLogBuilder());
                        ToDoBean bean7 = ToDoDetailActivity.this.getVm().getCurrentBean();
                        Intrinsics.checkNotNull(bean7);
                        // Each part selects the first option whose minute, as a string, equals it,
                        // and appends that option's label; for example "5,30" selects the options
                        // with minutes 5 and 30. A part with no matching option is skipped, and
                        // option 0 stays deselected either way.
                        List<String> parts = StringsKt.split(bean7.getAdvanceMinute(), new String[]{","}, false, 0);
                        ToDoDetailActivity activity = ToDoDetailActivity.this;
                        for (String part : parts) {
                           Iterator<RemindData> iterator = activity.getVm().getRemindOptions().iterator();
                           int index = 0;
                           while (true) {
                              if (iterator.hasNext()) {
                                 if (!Intrinsics.areEqual(String.valueOf(iterator.next().getMinute()), part)) {
                                    index++;
                                    continue;
                                 }
                              } else {
                                 index = -1;
                              }
                              if (index > -1) {
                                 activity.getVm().getRemindOptions().get(index).setSelect(true);
                                 FunctionExtKt.appendSeparator(activity.getVm().getLogBuilder(), ",")
                                       .append(activity.getVm().getRemindOptions().get(index).getStr());
                              }
                              break;
                           }
                        }

                        ToDoDetailActivity.this.getViewBinding().todoText
                              .setText(ToDoDetailActivity.this.getVm().getLogBuilder().toString());
                        ToDoDetailActivity.this.getVm().setSearchText(ToDoDetailActivity.this.getVm().getLogBuilder().toString());
                     } else {
                        List<RemindData> list = ToDoDetailActivity.this.getVm().getRemindOptions();
                        ToDoDetailActivity activity = ToDoDetailActivity.this;
                        Iterator<RemindData> iterator = list.iterator();
                        int index = 0;
                        // Linear search for the option whose minute string equals advanceMinute.
                        // index ends at -1 when none match, and then the selection and the label
                        // set in setupClickListeners stay as they were.
                        while (true) {
                           if (!iterator.hasNext()) {
                              index = -1;
                              break;
                           }
                           String minute = String.valueOf(iterator.next().getMinute());
                           ToDoBean bean7 = activity.getVm().getCurrentBean();
                           Intrinsics.checkNotNull(bean7);
                           if (Intrinsics.areEqual(minute, bean7.getAdvanceMinute())) {
                              break;
                           }
                           index++;
                        }

                        ToDoDetailActivity activity1 = ToDoDetailActivity.this;
                        if (index > -1) {
                           activity1.getVm().getRemindOptions().get(0).setSelect(false);
                           activity1.getVm().getRemindOptions().get(index).setSelect(true);
                           activity1.getViewBinding().todoText
                                 .setText(activity1.getVm().getRemindOptions().get(index).getStr());
                           activity1.getVm().setSearchText(activity1.getVm().getRemindOptions().get(index).getStr());
                        }
                     }
                  } else {
                     ToDoDetailActivity.this.getViewBinding().todoText.setText("不提醒");
                  }
               } else {
                  ToDoDetailActivity.this.getViewBinding().todoText.setText("不提醒");
               }
            }

            ToDoBean bean3 = ToDoDetailActivity.this.getVm().getCurrentBean();
            Intrinsics.checkNotNull(bean3);
            if (Intrinsics.areEqual(bean3.getIsDone(), "T")) {
               ToDoDetailActivity.this.getViewBinding().search.setSelected(true);
            }

            ToDoDetailActivity.access$updateTextColors(ToDoDetailActivity.this);
            // Moves focus to the header view so neither edit field holds focus when the screen
            // opens.
            ToDoDetailActivity.this.getViewBinding().upload.setFocusable(true);
            ToDoDetailActivity.this.getViewBinding().upload.setFocusableInTouchMode(true);
            ToDoDetailActivity.this.getViewBinding().upload.requestFocus();
            ToDoBean bean4 = ToDoDetailActivity.this.getVm().getCurrentBean();
            Intrinsics.checkNotNull(bean4);
            CharSequence eventName = bean4.getEventName();
            // Owner label: an event name takes precedence, and tapping its label raises
            // hasLocalChange. Otherwise the summary label shows only when sId or summaryLocalId is
            // positive; if neither is, the early return leaves both views as the layout set them.
            if (eventName != null && eventName.length() != 0) {
               ToDoDetailActivity.this.getViewBinding().pinText.setVisibility(View.VISIBLE);
               ToDoDetailActivity.this.getViewBinding().pinImg.setVisibility(View.VISIBLE);
               TextView belongTv = ToDoDetailActivity.this.getViewBinding().pinText;
               ToDoBean bean5 = ToDoDetailActivity.this.getVm().getCurrentBean();
               Intrinsics.checkNotNull(bean5);
               belongTv.setText("所属事件：" + bean5.getEventName());
               TextView belongTv1 = ToDoDetailActivity.this.getViewBinding().pinText;
               ToDoDetailActivity activity = ToDoDetailActivity.this;
               belongTv1.setOnClickListener(view -> onEventNameClick(activity, view));
            } else {
               ToDoBean bean5 = ToDoDetailActivity.this.getVm().getCurrentBean();
               Intrinsics.checkNotNull(bean5);
               CharSequence eventName1 = bean5.getEventName();
               if (eventName1 == null || eventName1.length() == 0) {
                  ToDoBean bean6 = ToDoDetailActivity.this.getVm().getCurrentBean();
                  Intrinsics.checkNotNull(bean6);
                  if (bean6.getSId() <= 0L) {
                     ToDoBean bean7 = ToDoDetailActivity.this.getVm().getCurrentBean();
                     Intrinsics.checkNotNull(bean7);
                     if (bean7.getSummaryLocalId() <= 0L) {
                        return Unit.INSTANCE;
                     }
                  }
                  ToDoDetailActivity.this.getViewBinding().pinText.setVisibility(View.VISIBLE);
                  ToDoDetailActivity.this.getViewBinding().pinImg.setVisibility(View.VISIBLE);
                  ToDoDetailActivity.this.getViewBinding().pinImg.setImageResource(2131231419);
                  ToDoBean bean7 = ToDoDetailActivity.this.getVm().getCurrentBean();
                  Intrinsics.checkNotNull(bean7);
                  // A summary name on the bean is preferred. When it is empty, the title of the
                  // summary's target is shown instead.
                  if (bean7.getSummaryName().length() > 0) {
                     TextView belongTv = ToDoDetailActivity.this.getViewBinding().pinText;
                     ToDoBean bean8 = ToDoDetailActivity.this.getVm().getCurrentBean();
                     Intrinsics.checkNotNull(bean8);
                     belongTv.setText("所属纪要：" + bean8.getSummaryName());
                  } else {
                     TextView belongTv = ToDoDetailActivity.this.getViewBinding().pinText;
                     ToDoBean bean8 = ToDoDetailActivity.this.getVm().getCurrentBean();
                     Intrinsics.checkNotNull(bean8);
                     belongTv.setText("所属纪要：" + bean8.getSummary().getTarget().getTitle());
                  }
                  ToDoDetailActivity.this.getViewBinding().pinText.setOnClickListener(view -> onSummaryNameClick(view));
               }
            }
            return Unit.INSTANCE;
         }

         public static final void onEventNameClick(ToDoDetailActivity this$0, View view) {
            this$0.getVm().setHasLocalChange(true);
         }

         public static final void onSummaryNameClick(View view) {
         }
      }, new Function1<Throwable, Unit>() {
         @Override
         public Unit invoke(Throwable it) {
            // A load failure only shows the error text, and the views stay as initData left them.
            BaseNoModelActivity2 activity = ToDoDetailActivity.this;
            FunctionExtKt.showErrorToast(activity, activity.getToastPopup(), FunctionExtKt.errorMessage(it));
            return Unit.INSTANCE;
         }
      });
   }
}
