/*
 * Screen for writing a to-do: a title, notes checked against a 10000-character limit, an optional
 * deadline from a popup, and reminder choices. While the screen is started, a java.util.Timer runs
 * BaseNoModelActivity2.LocalCacheTimerTask at a fixed 5-second rate. onCacheTick, onStop,
 * onBackPressed and trySave each hand the trimmed title and notes to the view model's saveToDo. In
 * every case the first callback posts the view model's requestPending value on the
 * "to_do_list_update" bus. onBackPressed and trySave set the view model's fromSummary flag so
 * onStop skips its final save. Only onCacheTick's second callback leads to autoSave, which plays a
 * short saved indicator guarded by autoSaveEnabled.
 */
package com.syrodex.innovation.connect.view.todo;

import android.content.Intent;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.transition.TransitionManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.DeadlineTimePickerPopup;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.base.BaseNoModelActivity2;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.RemindData;
import com.syrodex.innovation.connect.databinding.ActivityCreateToDoBinding;
import com.syrodex.innovation.connect.popup.RemindTimePopupView;
import com.syrodex.innovation.connect.util.KeyboardUtils;
import com.syrodex.innovation.connect.view.account.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CreateToDoActivity extends BaseActivity2<CreateToDoViewModel, ActivityCreateToDoBinding> {
    /**
     * Built on the first getDeadlinePicker call, so the popup takes the view model's start
     * calendar as its default date at that moment; plain LazyKt.lazy uses Kotlin's synchronized
     * mode.
     */
    public final Lazy deadlinePicker$delegate;
    /**
     * Read from the "id" and "localId" extras with LazyThreadSafetyMode.NONE, which takes no lock,
     * so first reads must not race across threads; a missing extra gives 0.
     */
    public final Lazy todoId$delegate;
    public final Lazy localId$delegate;
    /**
     * True lets autoSave run; AutoSaveCallback clears it while the indicator shows and
     * hideAutoSaveOverIcon sets it back.
     */
    public boolean autoSaveEnabled;
    /**
     * trySave sets "again" to true on the screen it opens; onBackPressed reads it, and a missing
     * extra gives false.
     */
    public final Lazy againExtra$delegate;

    public CreateToDoActivity() {
        super();
        this.deadlinePicker$delegate = LazyKt.lazy(() -> new XPopup.Builder(CreateToDoActivity.this).asCustom(new DeadlineTimePickerPopup(CreateToDoActivity.this, "").setMode(DeadlineTimePickerPopup.Mode.YMDHM).setDefaultDate(CreateToDoActivity.this.getVm().getStartCalendar()).setTimePickerListener(new DeadlinePickerListener(CreateToDoActivity.this)).setLunar(false)));
        this.againExtra$delegate = LazyKt.lazy(() -> CreateToDoActivity.this.getIntent().getBooleanExtra("again", false));
        this.todoId$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> CreateToDoActivity.this.getIntent().getLongExtra("id", 0L));
        this.localId$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> CreateToDoActivity.this.getIntent().getLongExtra("localId", 0L));
        this.autoSaveEnabled = true;
    }

    @Override
    public CreateToDoViewModel createViewModel() {
        // ViewModelProviders keeps one instance per activity scope, so the view model and its
        // flags survive configuration changes.
        return ViewModelProviders.of(this).get(CreateToDoViewModel.class);
    }

    /**
     * Receives keyboard height changes from the listener registered in initData and does nothing
     * with them.
     */
    public static final void onKeyboardVisibilityChanged(int keyboardHeight) {
    }

    /**
     * Click handler for titleLabel, which initData wires as the save button.
     */
    public static final void onSaveClick(CreateToDoActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.trySave();
    }

    public final BasePopupView getDeadlinePicker() {
        return (BasePopupView) this.deadlinePicker$delegate.getValue();
    }

    public final boolean getAgainExtra() {
        return ((Boolean) this.againExtra$delegate.getValue()).booleanValue();
    }

    @Override
    public void initView() {
        // A positive widgetType extra is recorded with the view model: widgetType 2 gives
        // addStatistic(3, null, 2), while 0 or no extra records nothing.
        if (getIntent().getIntExtra("widgetType", 0) > 0) {
            getVm().addStatistic(3, null, getIntent().getIntExtra("widgetType", 0));
        }
    }

    @Override
    public void initData() {

        if (!getVm().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(2130772027, 2130772028);
            onBackPressed();
        }
        CreateToDoActivity activity = this;
        KeyboardUtils.adjustResize(activity);
        KeyboardUtils.hideKeyboardOnTouch(activity);
        KeyboardUtils.resetKeyboard();
        // Focus and the keyboard reach the title 300 ms later, posted on the title view's queue
        // after setup; setFocusable comes first because requestFocus fails on a view that is not
        // focusable.
        activity.getViewBinding().titleInput.postDelayed(() -> {
            CreateToDoActivity this$0 = CreateToDoActivity.this;
            this$0.getViewBinding().titleInput.setFocusable(true);
            this$0.getViewBinding().titleInput.setFocusableInTouchMode(true);
            this$0.getViewBinding().titleInput.requestFocus();
            KeyboardUtils.showSoftInput(this$0, this$0.getViewBinding().titleInput);
        }, 300L);
        KeyboardUtils.registerSoftInputChangedListener(this, height -> onKeyboardVisibilityChanged(height));
        TextView textView = activity.getViewBinding().notesInput;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.notesInput");
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only edits made while the notes field has focus and a visible cursor are
                // checked, so text set without focus shows no hint.
                if (CreateToDoActivity.this.getViewBinding().notesInput.hasFocus() && CreateToDoActivity.this.getViewBinding().notesInput.isCursorVisible()) {
                    // The hint shows when 10000 minus the length is 0 or less: 10000 characters
                    // gives 0 and shows it, 9999 gives 1 and does not; a null Editable counts as
                    // length 0.
                    if ((10000 - (editable == null ? 0 : editable.length()) <= 0 ? 1 : 0) != 0) {
                        FunctionExtKt.showHint(CreateToDoActivity.this, "已达到最大字数限制");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        bindClickListeners();
        getVm().setSummaryId(getIntent().getLongExtra("summary_id", 0L));
        // Save starts disabled; the title watcher enables it once the title holds non-blank text.
        activity.getViewBinding().titleLabel.setEnabled(false);
        TextView contentText = activity.getViewBinding().titleInput;
        Intrinsics.checkNotNullExpressionValue(contentText, "vb.titleInput");
        contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Text that is only whitespace trims to nothing, so it counts as empty and the
                // save label is disabled for it.
                boolean empty = editable == null || StringsKt.trim(editable).length() == 0;
                // The view model's autoRefresh flag records that the title is blank, so the label
                // changes only on a blank/non-blank switch: typing "a" into a blank title clears
                // the flag and enables the label, and later letters change nothing until the title
                // is blank again.
                if (empty && !CreateToDoActivity.this.getVm().getAutoRefresh()
                        && StringsKt.trim(editable == null ? "" : editable).length() == 0) {
                    CreateToDoActivity.this.getVm().setAutoRefresh(true);
                    CreateToDoActivity.this.getViewBinding().titleLabel.setEnabled(false);
                    CreateToDoActivity.this.getViewBinding().titleLabel.setAlpha(0.3f);
                } else if (!empty && CreateToDoActivity.this.getVm().getAutoRefresh()
                        && StringsKt.trim(editable).length() > 0) {
                    CreateToDoActivity.this.getVm().setAutoRefresh(false);
                    CreateToDoActivity.this.getViewBinding().titleLabel.setAlpha(1.0f);
                    CreateToDoActivity.this.getViewBinding().titleLabel.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // addIcon acts as back, going through onBackPressed and its save.
        activity.getViewBinding().addIcon.setOnClickListener((v2) -> {
            CreateToDoActivity.this.onBackPressed();
        });
        activity.getViewBinding().titleLabel.setOnClickListener((v2) -> {

            CreateToDoActivity.onSaveClick(CreateToDoActivity.this, v2);
        });
    }

    public static final void onDeadlineClick(CreateToDoActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // An open keyboard from either input is hidden before the popup is shown.
        if (this$0.getViewBinding().titleInput.hasFocus()) {
            KeyboardUtils.hideSoftInput(this$0.getViewBinding().titleInput);
        }
        if (this$0.getViewBinding().notesInput.hasFocus()) {
            KeyboardUtils.hideSoftInput(this$0.getViewBinding().notesInput);
        }
        // The same lazily built popup is shown each time; confirmed dates go to
        // DeadlinePickerListener.
        this$0.getDeadlinePicker().show();
    }

    @Override
    public void onCacheTick() {
        // retryCount cycles 1, 2, 1, 2: a count of 2 resets to 0 and is then raised to 1, and 0
        // becomes 1.
        if (getVm().getRetryCount() >= 2) {
            getVm().setRetryCount(0);
        }
        getVm().setRetryCount(getVm().getRetryCount() + 1);
        // The second callback here is the one that runs autoSave; the other saves pass no-op
        // callbacks.
        getVm().saveToDo(StringsKt.trim(getViewBinding().titleInput.getText().toString()).toString(), StringsKt.trim(getViewBinding().notesInput.getText().toString()).toString(), new Function0() {
            private final void doSync() {
                LiveEventBus.get("to_do_list_update").post(Boolean.valueOf(CreateToDoActivity.this.getVm().getRequestPending()));
            }

            @Override
            public Object invoke() {
                doSync();
                return Unit.INSTANCE;
            }
        }, new Function0() {
            private final void doSaveCallback() {
                CreateToDoActivity.this.autoSave();
            }

            @Override
            public Object invoke() {
                doSaveCallback();
                return Unit.INSTANCE;
            }
        });
    }

    public final void stopAutoSave() {
        // Null checks cover a stop before any start; both the task and the timer are cancelled,
        // then the count is reset and sync switched off.
        TimerTask localCacheTimerTask = getLocalCacheTimerTask();
        if (localCacheTimerTask != null) {
            localCacheTimerTask.cancel();
        }
        Timer localCacheTimer = getLocalCacheTimer();
        if (localCacheTimer != null) {
            localCacheTimer.cancel();
        }
        getVm().setRetryCount(0);
        getVm().setSyncEnabled(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // requestPending is cleared on every start, before the timer begins.
        getVm().setRequestPending(false);
        startAutoSave();
    }

    public final void startAutoSave() {
        getVm().setSyncEnabled(true);
        // A fresh Timer and task are made on each start because a cancelled java.util.Timer, or a
        // TimerTask already scheduled, cannot be scheduled again.
        setLocalCacheTimer(new Timer());
        setLocalCacheTimerTask(new BaseNoModelActivity2.LocalCacheTimerTask());
        Timer localCacheTimer = getLocalCacheTimer();
        Intrinsics.checkNotNull(localCacheTimer);
        // The first run comes 5000 ms after start and then every 5000 ms, on the Timer's own
        // thread, until stopAutoSave.
        localCacheTimer.scheduleAtFixedRate(getLocalCacheTimerTask(), 5000L, 5000L);
    }

    @Override
    public void onStop() {
        // The timer is stopped before the final save so no tick runs alongside it.
        stopAutoSave();
        // onBackPressed and trySave set fromSummary before their own save, so after them no final
        // save runs here; leaving any other way, such as going to the background, still saves.
        if (!getVm().getFromSummary()) {
            onCacheTick();
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        getVm().setFromSummary(true);
        // The summary list is told to update only when a summary id above 0 is set and either this
        // screen was opened by trySave or a request is pending.
        if (getAgainExtra() || getVm().getRequestPending()) {
            if (getVm().getSummaryId() > 0) {
                LiveEventBus.get("summary_list_update").post(false);
            }
        }
        // BackNoOpCallback as the second callback means no auto-save indicator follows this save.
        getVm().saveToDo(StringsKt.trim(getViewBinding().titleInput.getText().toString()).toString(), StringsKt.trim(getViewBinding().notesInput.getText().toString()).toString(), new Function0() {
            private final void doSync() {
                LiveEventBus.get("to_do_list_update").post(Boolean.valueOf(CreateToDoActivity.this.getVm().getRequestPending()));
            }

            @Override
            public Object invoke() {
                doSync();
                return Unit.INSTANCE;
            }
        }, BackNoOpCallback.INSTANCE);
        super.onBackPressed();
    }

    public final void autoSave() {
        isViewBindingReady();
        // Runs only while the activity is alive, its binding is ready and no indicator is showing;
        // AutoSaveCallback is then handed to the view model's isAvailable.
        if (!isDestroyed() && !isFinishing() && isViewBindingReady() && this.autoSaveEnabled) {
            getVm().isAvailable(new AutoSaveCallback());
        }
    }

    /**
     * Indicator timeline: icons shown at once, headerIcon hidden 2500 ms later and toolbarIcon
     * 1000 ms after that, so autoSave is allowed again 3500 ms after the indicator starts.
     */
    public final class AutoSaveCallback extends Lambda implements Function0 {
        public AutoSaveCallback() {
            super(0);
        }

        private final void doAutoSave() {
            // Cleared before the icons show, so autoSave calls during the animation do nothing.
            CreateToDoActivity.this.autoSaveEnabled = false;
            final CreateToDoActivity this$0 = CreateToDoActivity.this;
            // View work is posted with runOnUiThread so it runs on the main thread whichever
            // thread invokes the callback.
            this$0.runOnUiThread(() -> showAutoSaveIcons(this$0));
        }

        // Shows the auto-save indicator, then hides it again in two delayed steps.
        public final void showAutoSaveIcons(final CreateToDoActivity this$0) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // beginDelayedTransition animates the visibility changes made right after it inside
            // contentFrame.
            TransitionManager.beginDelayedTransition(this$0.getViewBinding().contentFrame);
            View autoSaveView = this$0.getViewBinding().headerIcon;
            Intrinsics.checkNotNullExpressionValue(autoSaveView, "vb.headerIcon");
            autoSaveView.setVisibility(View.VISIBLE);
            View autoSaveOverView = this$0.getViewBinding().toolbarIcon;
            Intrinsics.checkNotNullExpressionValue(autoSaveOverView, "vb.toolbarIcon");
            autoSaveOverView.setVisibility(View.VISIBLE);
            ImageView imageView = this$0.getViewBinding().headerIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "vb.headerIcon");
            FunctionExtKt.loadImage(imageView, this$0, 2131230845);
            this$0.getViewBinding().headerIcon.postDelayed(() -> hideAutoSaveIcon(this$0), 2500L);
        }

        public final void hideAutoSaveIcon(final CreateToDoActivity this$0) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.isViewBindingReady();
            // Each delayed step rechecks the activity state; if it is finishing or destroyed the
            // chain stops there and autoSaveEnabled is not set back.
            if (!this$0.isDestroyed() && !this$0.isFinishing() && this$0.isViewBindingReady()) {
                TransitionManager.beginDelayedTransition(this$0.getViewBinding().contentFrame);
                View autoSaveView = this$0.getViewBinding().headerIcon;
                Intrinsics.checkNotNullExpressionValue(autoSaveView, "vb.headerIcon");
                autoSaveView.setVisibility(View.GONE);
                this$0.getViewBinding().headerIcon.postDelayed(() -> hideAutoSaveOverIcon(this$0), 1000L);
            }
        }

        public final void hideAutoSaveOverIcon(CreateToDoActivity this$0) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            this$0.isViewBindingReady();
            if (!this$0.isDestroyed() && !this$0.isFinishing() && this$0.isViewBindingReady()) {
                TransitionManager.beginDelayedTransition(this$0.getViewBinding().contentFrame);
                View autoSaveOverView = this$0.getViewBinding().toolbarIcon;
                Intrinsics.checkNotNullExpressionValue(autoSaveOverView, "vb.toolbarIcon");
                autoSaveOverView.setVisibility(View.GONE);
                // Last step of the chain: auto-save is allowed again.
                this$0.autoSaveEnabled = true;
            }
        }

        @Override
        public Object invoke() {
            doAutoSave();
            return Unit.INSTANCE;
        }
    }

    public static final void onDeadlineRemoveClick(CreateToDoActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CreateToDoActivity activity = this$0;
        // Undoes DeadlinePickerListener.onTimeConfirm: editMode off, empty pending deadline and
        // label, remove icon hidden, due icon shown, separator and reminder views hidden.
        TransitionManager.beginDelayedTransition(activity.getViewBinding().formContainer);
        activity.getVm().setEditMode(false);
        activity.getVm().setPendingDeadline("");
        activity.getViewBinding().dueLabel.setText("");
        View deadlineRemove = activity.getViewBinding().reminderIcon;
        Intrinsics.checkNotNullExpressionValue(deadlineRemove, "vb.reminderIcon");
        deadlineRemove.setVisibility(View.GONE);
        View deadlineIv = activity.getViewBinding().dueIcon;
        Intrinsics.checkNotNullExpressionValue(deadlineIv, "vb.dueIcon");
        deadlineIv.setVisibility(View.VISIBLE);
        View deadlineLine = activity.getViewBinding().separator;
        Intrinsics.checkNotNullExpressionValue(deadlineLine, "vb.separator");
        deadlineLine.setVisibility(View.GONE);
        View remindIv = activity.getViewBinding().notesIcon;
        Intrinsics.checkNotNullExpressionValue(remindIv, "vb.notesIcon");
        remindIv.setVisibility(View.GONE);
        View remindTv = activity.getViewBinding().cancelLabel;
        Intrinsics.checkNotNullExpressionValue(remindTv, "vb.cancelLabel");
        remindTv.setVisibility(View.GONE);
        View remindSelect = activity.getViewBinding().saveLabel;
        Intrinsics.checkNotNullExpressionValue(remindSelect, "vb.saveLabel");
        remindSelect.setVisibility(View.GONE);
    }

    public final void refreshRemindSummary() {
        // The view model's log builder is reused for two joins, so it is cleared first to keep
        // earlier text out.
        StringsKt.clear(getVm().getLogBuilder());
        // A selected first option overrides the rest: the label and searchText get the fixed text
        // and the advance minute becomes "-1".
        if (getVm().getRemindOptions().get(0).isSelect()) {
            getViewBinding().saveLabel.setText("不提醒");
            getVm().setSearchText("不提醒");
            getVm().setPendingAdvanceMinute("-1");
            return;
        }
        // Labels of the selected options are joined with a full-width comma for the label and
        // searchText.
        for (RemindData data : getVm().getRemindOptions()) {
            if (data.isSelect()) {
                FunctionExtKt.appendIfAbsent(getVm().getLogBuilder(), "，").append(data.getStr());
            }
        }
        getViewBinding().saveLabel.setText(getVm().getLogBuilder().toString());
        getVm().setSearchText(getVm().getLogBuilder().toString());
        // Cleared again so the minute list starts from scratch instead of being appended to the
        // labels.
        StringsKt.clear(getVm().getLogBuilder());
        // Minutes of the selected options are joined with an ASCII comma and stored as the pending
        // advance minute.
        for (RemindData data : getVm().getRemindOptions()) {
            if (data.isSelect()) {
                FunctionExtKt.appendIfAbsent(getVm().getLogBuilder(), ",").append(data.getMinute());
            }
        }
        getVm().setPendingAdvanceMinute(getVm().getLogBuilder().toString());
    }

    public final void showRemindPicker() {
        CreateToDoActivity activity = this;
        // The popup receives the view model's option list itself, and its callback rebuilds the
        // summary from the options' isSelect flags.
        new XPopup.Builder(activity).asCustom(new RemindTimePopupView(activity, getVm().getRemindOptions(), new Function0() {
            private final void doSelectCallback() {
                CreateToDoActivity.this.refreshRemindSummary();
            }

            @Override
            public Object invoke() {
                doSelectCallback();
                return Unit.INSTANCE;
            }
        })).show();
    }

    public final void bindClickListeners() {
        CreateToDoActivity activity = this;
        // The deadline remove icon stays hidden until a deadline is confirmed.
        View deadlineRemove = getViewBinding().reminderIcon;
        Intrinsics.checkNotNullExpressionValue(deadlineRemove, "vb.reminderIcon");
        deadlineRemove.setVisibility(View.GONE);
        getViewBinding().reminderIcon.setOnClickListener((v2) -> {
            CreateToDoActivity.onDeadlineRemoveClick(activity, v2);
        });
        getViewBinding().reminderLabel.setOnClickListener((v) -> {
            CreateToDoActivity.onDeadlineClick(activity, v);
        });
        // The reminder label starts with the same text refreshRemindSummary uses when the first
        // option is selected.
        getViewBinding().saveLabel.setText("不提醒");
        // notesIcon, cancelLabel and saveLabel all open the same reminder picker.
        getViewBinding().notesIcon.setOnClickListener((v2) -> {
            CreateToDoActivity.onRemindIconClick(activity, v2);
        });
        getViewBinding().cancelLabel.setOnClickListener((v2) -> {
            CreateToDoActivity.onRemindTextClick(activity, v2);
        });
        getViewBinding().saveLabel.setOnClickListener((v2) -> {
            CreateToDoActivity.onRemindSelectClick(activity, v2);
        });
    }

    public static final void onRemindSelectClick(CreateToDoActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showRemindPicker();
    }

    public static final void onRemindIconClick(CreateToDoActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showRemindPicker();
    }

    public static final void onRemindTextClick(CreateToDoActivity this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showRemindPicker();
    }

    public final void trySave() {
        CharSequence content = getViewBinding().titleInput.getText();
        // The title must be non-empty and not only whitespace: "   " trims to length 0 and shows
        // the toast instead.
        if (!(content == null || content.length() == 0)
                && StringsKt.trim((CharSequence) getViewBinding().titleInput.getText().toString()).toString().length() != 0) {
            // Extras are copied by value type; Integer, String, Boolean, Long and Parcelable are
            // handled and any other type is skipped, so here only the Boolean branch runs, giving
            // "again" = true.
            Pair[] pairs = {TuplesKt.to("again", Boolean.TRUE)};
            Intent intent = new Intent(this, CreateToDoActivity.class);
            int length = pairs.length;
            for (int i = 0; i < length; i++) {
                Pair pair = pairs[i];
                Object second = pair.getSecond();
                if (second instanceof Integer) {
                    intent.putExtra((String) pair.getFirst(), ((Number) pair.getSecond()).intValue());
                } else if (second instanceof String) {
                    intent.putExtra((String) pair.getFirst(), (String) pair.getSecond());
                } else if (second instanceof Boolean) {
                    intent.putExtra((String) pair.getFirst(), ((Boolean) pair.getSecond()).booleanValue());
                } else if (second instanceof Long) {
                    intent.putExtra((String) pair.getFirst(), ((Number) pair.getSecond()).longValue());
                } else if (second instanceof Parcelable) {
                    intent.putExtra((String) pair.getFirst(), (Parcelable) pair.getSecond());
                }
            }
            // A new copy of this screen opens for the next to-do before this one saves and closes.
            startActivity(intent);
            overridePendingTransition(2130772027, 2130772029);
            // The screen closes as onBackPressed does, without the second save that would send the add again; set before
            // the save, which reads it to send at once.
            getVm().setFromSummary(true);
            // SaveNoOpCallback as the second callback means no auto-save indicator; the first
            // still posts requestPending.
            getVm().saveToDo(StringsKt.trim(getViewBinding().titleInput.getText().toString()).toString(), StringsKt.trim(getViewBinding().notesInput.getText().toString()).toString(), new Function0() {
                private final void doSync() {
                    LiveEventBus.get("to_do_list_update").post(Boolean.valueOf(CreateToDoActivity.this.getVm().getRequestPending()));
                }

                @Override
                public Object invoke() {
                    doSync();
                    return Unit.INSTANCE;
                }
            }, SaveNoOpCallback.INSTANCE);
            // super.onBackPressed skips this class's override, so its summary update and its
            // second save do not run.
            super.onBackPressed();
        } else {
            FunctionExtKt.showToast(this, (View) null, "待办内容不能为空", false, 2000L);
        }
    }
}
