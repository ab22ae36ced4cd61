package com.syrodex.innovation.connect.popup.other;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BoxEventDetailBean;
import com.syrodex.innovation.connect.base.DataBackupTimeBean;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.PersonBean;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.base.ToDoBean;
import com.syrodex.innovation.connect.customize.CatchLinearLayoutManager;
import com.syrodex.innovation.connect.databinding.DialogDataBackupVersionHistoryBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;
import com.syrodex.innovation.connect.util.StatusBarUtils;
import com.syrodex.innovation.connect.view.other.DataBackupViewModel;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.enums.PopupAnimation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class DataBackupVersionHistoryPopupView extends BaseBottomPopupView {

    /**
     * Shared with each detail popup opened from here; the click handlers write the selected time
     * into it before opening one.
     */
    public final DataBackupViewModel viewModel;
    /**
     * Not used until doAfterShow, which passes it to the view model before the header and list are
     * filled.
     */
    public final long backupId;
    /**
     * Set once in onCreate. Every later access checks it and throws an uninitialized-property
     * error if onCreate has not run yet, so doAfterShow and the click handlers depend on onCreate
     * running first.
     */
    public DialogDataBackupVersionHistoryBinding binding;

    /**
     * Built on the first getAdapter call. The four-argument constructor with mask 1 ignores the
     * layout argument 0, so rows use the default history item layout. The list starts empty until
     * loadBackupTimes answers.
     */
    public final Lazy adapterDelegate = LazyKt.lazy(() -> new HistoryAdapter(0, new ArrayList<>(), 1, null));

    /**
     * Used for the list's layout manager and as the context of each detail popup; it can be
     * replaced through setContext1.
     */
    public Context context;
    /**
     * Epoch milliseconds of the shown bean's local create time, filled in doAfterShow. It stays 0,
     * or keeps its last value, when the type matches no case or the bean is null.
     */
    public long createTime;

    /**
     * Non-static, so formatTime can reach the outer popup's view model for the current year. Each
     * row is a timeline entry with top and bottom connector lines, an icon and a time label.
     */
    public final class HistoryAdapter extends BaseQuickAdapter<DataBackupTimeBean, BaseViewHolder> {

        /**
         * Holds one SimpleDateFormat per adapter, created by DateFormatProvider on the first
         * format call and reused for every row.
         */
        public final Lazy dateFormatDelegate = LazyKt.lazy(DateFormatProvider.INSTANCE);

        public HistoryAdapter(int i, List<DataBackupTimeBean> list) {
            super(i, list);
            Intrinsics.checkNotNullParameter(list, "data");
        }

        // Falls back to the default item layout when bit 0 of the mask is set
        public HistoryAdapter(int i, List list, int mask, DefaultConstructorMarker marker) {
            // Example: the field initializer passes layout 0 with mask 1. Since 1 & 1 is nonzero,
            // the item layout replaces 0 before the call reaches BaseQuickAdapter.
            this((mask & 1) != 0 ? R.layout.dialog_data_backup_version_history_item : i, list);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, DataBackupTimeBean dataBackupTimeBean) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(dataBackupTimeBean, "item");
            // setGone(id, true) hides a view, so the top line shows only on row 0 and the bottom
            // line only on the last row. Row 0 also gets the green icon, and every other row gets
            // a grey dot. With three rows, row 0 shows the top line and green icon, row 1 shows
            // neither line, and row 2 shows the bottom line. A single row shows both lines.
            baseViewHolder.setGone(R.id.top_line, baseViewHolder.getAbsoluteAdapterPosition() != 0).setGone(R.id.bottom_line, baseViewHolder.getAbsoluteAdapterPosition() != getData().size() - 1).setImageResource(androidx.loader.R.id.icon, baseViewHolder.getAbsoluteAdapterPosition() != 0 ? R.drawable.ic_list_grey_dot_icon : R.drawable.ic_list_green_icon).setText(androidx.loader.R.id.time, formatTime(dataBackupTimeBean.getCreateTime()));
        }

        public final SimpleDateFormat getDateFormat() {
            return (SimpleDateFormat) dateFormatDelegate.getValue();
        }

        /**
         * Formats the date with the adapter's pattern, then trims it by character index. This
         * works only because that pattern has fixed-width fields: indices 0-3 year, 4 a literal,
         * 5-6 month, 7 a literal, 8-9 day, 10 a literal, 11 a space, 12-16 hours and minutes, 17
         * the colon before seconds. Seconds are always cut off.
         */
        public final String formatTime(Date date) {
            String s = getDateFormat().format(date);
            DataBackupVersionHistoryPopupView dataBackupVersionHistoryPopupView = DataBackupVersionHistoryPopupView.this;
            Intrinsics.checkNotNullExpressionValue(s, "dateStr");
            // Dates in the current year omit the year part
            if (StringsKt.startsWith(s, String.valueOf(dataBackupVersionHistoryPopupView.viewModel.getCalendar().get(1)), false)) {
                // Keeps indices 5 to 16: month, day, hours and minutes, with no year and no
                // seconds.
                s = s.substring(5, 17);
                Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String…ing(startIndex, endIndex)");
            } else {
                // Dates in other years keep indices 0 to 16, from the year through the minutes.
                s = s.substring(0, 17);
                Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String…ing(startIndex, endIndex)");
            }
            return s;
        }
    }

    /**
     * Only stores its arguments, because no view exists yet. The view model and context must be
     * non-null.
     */
    public DataBackupVersionHistoryPopupView(Context context2, DataBackupViewModel dataBackupViewModel, long backupId) {
        super(context2);
        Intrinsics.checkNotNullParameter(context2, "context1");
        Intrinsics.checkNotNullParameter(dataBackupViewModel, "vm");
        this.context = context2;
        this.viewModel = dataBackupViewModel;
        this.backupId = backupId;
    }

    /**
     * Forces the lazy adapter. It is first called in onCreate, when the adapter is attached to the
     * recycler view.
     */
    private final HistoryAdapter getAdapter() {
        return (HistoryAdapter) adapterDelegate.getValue();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate() {
        super.onCreate();
        // Binds to the view inflated from getImplLayoutId. Every later method that touches views
        // depends on this assignment.
        DialogDataBackupVersionHistoryBinding bind = DialogDataBackupVersionHistoryBinding.bind(getPopupImplView());
        Intrinsics.checkNotNullExpressionValue(bind, "bind(popupImplView)");
        this.binding = bind;
        if (bind == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            bind = null;
        }
        bind.backButton.setOnClickListener(view -> onBackClick(this, view));
        DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding = this.binding;
        if (dialogDataBackupVersionHistoryBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogDataBackupVersionHistoryBinding = null;
        }
        // Sets the top spacer's height to the status bar height, so the header content starts
        // after a gap of that size.
        dialogDataBackupVersionHistoryBinding.topView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight();
        DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding2 = this.binding;
        if (dialogDataBackupVersionHistoryBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogDataBackupVersionHistoryBinding2 = null;
        }
        dialogDataBackupVersionHistoryBinding2.recyclerView.setLayoutManager(new CatchLinearLayoutManager(this.context));
        DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding3 = this.binding;
        if (dialogDataBackupVersionHistoryBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogDataBackupVersionHistoryBinding3 = null;
        }
        dialogDataBackupVersionHistoryBinding3.recyclerView.setAdapter(getAdapter());
        // Uses the full pattern down to seconds, unlike the trimmed row labels, so the selected
        // time passed to the view model keeps its seconds. It is created once and captured by the
        // click listener.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        getAdapter().setOnItemClickListener((adapter, view, position) -> onHistoryItemClick(this, simpleDateFormat, adapter, view, position));
        DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding4 = this.binding;
        if (dialogDataBackupVersionHistoryBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogDataBackupVersionHistoryBinding4 = null;
        }
        // A divider tap opens the detail popup without a row's time; see onDividerClick.
        dialogDataBackupVersionHistoryBinding4.divider.setOnClickListener(view -> onDividerClick(this, view));
        // Each observer is bound to this popup as its lifecycle owner. Every one of these five
        // events just dismisses the popup and ignores its payload.
        LiveEventBus.get("update_event_from_days", String.class).observe(this, str -> onEventUpdated(this, str));
        LiveEventBus.get("to_do_list_update", Boolean.TYPE).observe(this, bool -> onTodoListUpdated(this, bool));
        LiveEventBus.get("summary_list_update", Boolean.TYPE).observe(this, bool -> onSummaryListUpdated(this, bool));
        LiveEventBus.get("contact_list_update", Boolean.TYPE).observe(this, bool -> onContactListUpdated(this, bool));
        LiveEventBus.get("go_back_to_home", Boolean.TYPE).observe(this, bool -> onGoBackToHome(this, bool));
    }

    public static final void onBackClick(DataBackupVersionHistoryPopupView dataBackupVersionHistoryPopupView, View view) {
        Intrinsics.checkNotNullParameter(dataBackupVersionHistoryPopupView, "this$0");
        dataBackupVersionHistoryPopupView.dismiss();
    }

    /**
     * On a row tap, formats the tapped row's create time at full precision, stores it as the view
     * model's selected time, then opens the detail popup. It reads the popup's own adapter data,
     * not the adapter argument, at the same index. The detail popup slides in from the right with
     * no shadow and is destroyed on dismiss, so each tap builds a new one.
     */
    public static final void onHistoryItemClick(DataBackupVersionHistoryPopupView dataBackupVersionHistoryPopupView, SimpleDateFormat sdf, BaseQuickAdapter adapter, View view, int i) {
        Intrinsics.checkNotNullParameter(dataBackupVersionHistoryPopupView, "this$0");
        Intrinsics.checkNotNullParameter(sdf, "$sdf");
        Intrinsics.checkNotNullParameter(adapter, "$noName_0");
        Intrinsics.checkNotNullParameter(view, "$noName_1");
        DataBackupViewModel dataBackupViewModel = dataBackupVersionHistoryPopupView.viewModel;
        String format = sdf.format(dataBackupVersionHistoryPopupView.getAdapter().getData().get(i).getCreateTime());
        Intrinsics.checkNotNullExpressionValue(format, "sdf.format(adapter.data[position].createTime)");
        dataBackupViewModel.setSelectedTime(format);
        new XPopup.Builder(dataBackupVersionHistoryPopupView.context).popupAnimation(PopupAnimation.TranslateFromRight).hasShadowBg(Boolean.FALSE).isDestroyOnDismiss(true).asCustom(new DataBackupHistoryDetailPopupView(dataBackupVersionHistoryPopupView.context, dataBackupVersionHistoryPopupView.viewModel)).show();
    }

    /**
     * Opens the same popup as a row tap, but first sets the selected time to an empty string, so
     * no row time from an earlier tap carries over.
     */
    public static final void onDividerClick(DataBackupVersionHistoryPopupView dataBackupVersionHistoryPopupView, View view) {
        Intrinsics.checkNotNullParameter(dataBackupVersionHistoryPopupView, "this$0");
        dataBackupVersionHistoryPopupView.viewModel.setSelectedTime("");
        new XPopup.Builder(dataBackupVersionHistoryPopupView.context).popupAnimation(PopupAnimation.TranslateFromRight).hasShadowBg(Boolean.FALSE).isDestroyOnDismiss(true).asCustom(new DataBackupHistoryDetailPopupView(dataBackupVersionHistoryPopupView.context, dataBackupVersionHistoryPopupView.viewModel)).show();
    }

    /**
     * This and the following bus handlers differ only in the event they observe; each one closes
     * the popup.
     */
    public static final void onEventUpdated(DataBackupVersionHistoryPopupView dataBackupVersionHistoryPopupView, String str) {
        Intrinsics.checkNotNullParameter(dataBackupVersionHistoryPopupView, "this$0");
        dataBackupVersionHistoryPopupView.dismiss();
    }

    public static final void onTodoListUpdated(DataBackupVersionHistoryPopupView dataBackupVersionHistoryPopupView, Boolean bool) {
        Intrinsics.checkNotNullParameter(dataBackupVersionHistoryPopupView, "this$0");
        dataBackupVersionHistoryPopupView.dismiss();
    }

    public static final void onSummaryListUpdated(DataBackupVersionHistoryPopupView dataBackupVersionHistoryPopupView, Boolean bool) {
        Intrinsics.checkNotNullParameter(dataBackupVersionHistoryPopupView, "this$0");
        dataBackupVersionHistoryPopupView.dismiss();
    }

    public static final void onContactListUpdated(DataBackupVersionHistoryPopupView dataBackupVersionHistoryPopupView, Boolean bool) {
        Intrinsics.checkNotNullParameter(dataBackupVersionHistoryPopupView, "this$0");
        dataBackupVersionHistoryPopupView.dismiss();
    }

    public static final void onGoBackToHome(DataBackupVersionHistoryPopupView dataBackupVersionHistoryPopupView, Boolean bool) {
        Intrinsics.checkNotNullParameter(dataBackupVersionHistoryPopupView, "this$0");
        dataBackupVersionHistoryPopupView.dismiss();
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Runs after the popup is shown, so the binding set in onCreate exists here. The backup id
        // is set on the view model before the header and list are filled.
        this.viewModel.setBackupId(this.backupId);
        String type = this.viewModel.getType();
        // A null type would throw here, because switching on a null String throws
        // NullPointerException. An unknown type or a null bean leaves the header untouched and
        // createTime unchanged, but backup times are still requested.
        switch (type) {
            case "todo":
                ToDoBean todoBean = this.viewModel.getTodoBean();
                if (todoBean != null) {
                    // getLocalCreateTime must be non-null. Its epoch milliseconds are passed to
                    // the backup time lookup below.
                    this.createTime = todoBean.getLocalCreateTime().getTime();
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding = this.binding;
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding2 = null;
                    if (dialogDataBackupVersionHistoryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        dialogDataBackupVersionHistoryBinding = null;
                    }
                    dialogDataBackupVersionHistoryBinding.contentText.setText(todoBean.getTitle());
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding3 = this.binding;
                    if (dialogDataBackupVersionHistoryBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        dialogDataBackupVersionHistoryBinding3 = null;
                    }
                    // The removal label is shown (0 is VISIBLE) only when isDel equals "T";
                    // otherwise it is GONE (8). Every case repeats this test, and the result
                    // decides the bottom padding set at the end.
                    dialogDataBackupVersionHistoryBinding3.remove.setVisibility(Intrinsics.areEqual((Object) todoBean.getIsDel(), (Object) "T") ? 0 : 8);
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding4 = this.binding;
                    if (dialogDataBackupVersionHistoryBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                    } else {
                        dialogDataBackupVersionHistoryBinding2 = dialogDataBackupVersionHistoryBinding4;
                    }
                    dialogDataBackupVersionHistoryBinding2.iconImage.setImageResource(R.drawable.ic_backup_list_todo_icon);
                    break;
                }
                break;
            case "event":
                BoxEventDetailBean eventBean = this.viewModel.getEventBean();
                if (eventBean != null) {
                    this.createTime = eventBean.getLocalCreateTime().getTime();
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding5 = this.binding;
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding6 = null;
                    if (dialogDataBackupVersionHistoryBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        dialogDataBackupVersionHistoryBinding5 = null;
                    }
                    dialogDataBackupVersionHistoryBinding5.contentText.setText(eventBean.getTitle());
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding7 = this.binding;
                    if (dialogDataBackupVersionHistoryBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        dialogDataBackupVersionHistoryBinding7 = null;
                    }
                    dialogDataBackupVersionHistoryBinding7.remove.setVisibility(Intrinsics.areEqual((Object) eventBean.getIsDel(), (Object) "T") ? 0 : 8);
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding8 = this.binding;
                    if (dialogDataBackupVersionHistoryBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                    } else {
                        dialogDataBackupVersionHistoryBinding6 = dialogDataBackupVersionHistoryBinding8;
                    }
                    dialogDataBackupVersionHistoryBinding6.iconImage.setImageResource(R.drawable.ic_schedule_list_calendar_icon);
                    break;
                }
                break;
            case "contact":
                // Each type sets its own title and icon; only the contact case also fills
                // phoneInput.
                PersonBean personBean = this.viewModel.getPersonBean();
                if (personBean != null) {
                    this.createTime = personBean.getLocalCreateTime().getTime();
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding9 = this.binding;
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding10 = null;
                    if (dialogDataBackupVersionHistoryBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        dialogDataBackupVersionHistoryBinding9 = null;
                    }
                    dialogDataBackupVersionHistoryBinding9.contentText.setText(personBean.getName());
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding11 = this.binding;
                    if (dialogDataBackupVersionHistoryBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        dialogDataBackupVersionHistoryBinding11 = null;
                    }
                    EditText editText = dialogDataBackupVersionHistoryBinding11.phoneInput;
                    String mobile = personBean.getMobile();
                    // checkNotNull throws NullPointerException when the contact's mobile is null.
                    Intrinsics.checkNotNull(mobile);
                    // Only the first of several "§"-separated numbers is shown
                    editText.setText(StringsKt.contains(mobile, "§", false) ? StringsKt.split(personBean.getMobile(), new String[]{"§"}, false, 0).get(0) : personBean.getMobile());
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding12 = this.binding;
                    if (dialogDataBackupVersionHistoryBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        dialogDataBackupVersionHistoryBinding12 = null;
                    }
                    dialogDataBackupVersionHistoryBinding12.remove.setVisibility(Intrinsics.areEqual((Object) personBean.getIsDel(), (Object) "T") ? 0 : 8);
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding13 = this.binding;
                    if (dialogDataBackupVersionHistoryBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                    } else {
                        dialogDataBackupVersionHistoryBinding10 = dialogDataBackupVersionHistoryBinding13;
                    }
                    dialogDataBackupVersionHistoryBinding10.iconImage.setImageResource(R.drawable.ic_icon_contact);
                    break;
                }
                break;
            case "summary":
                SummaryBean summaryBean = this.viewModel.getSummaryBean();
                if (summaryBean != null) {
                    this.createTime = summaryBean.getLocalCreateTime().getTime();
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding14 = this.binding;
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding15 = null;
                    if (dialogDataBackupVersionHistoryBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        dialogDataBackupVersionHistoryBinding14 = null;
                    }
                    dialogDataBackupVersionHistoryBinding14.contentText.setText(summaryBean.getTitle());
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding16 = this.binding;
                    if (dialogDataBackupVersionHistoryBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        dialogDataBackupVersionHistoryBinding16 = null;
                    }
                    dialogDataBackupVersionHistoryBinding16.remove.setVisibility(Intrinsics.areEqual((Object) summaryBean.getIsDel(), (Object) "T") ? 0 : 8);
                    DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding17 = this.binding;
                    if (dialogDataBackupVersionHistoryBinding17 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                    } else {
                        dialogDataBackupVersionHistoryBinding15 = dialogDataBackupVersionHistoryBinding17;
                    }
                    dialogDataBackupVersionHistoryBinding15.iconImage.setImageResource(R.drawable.ic_backup_list_summary_icon);
                    break;
                }
                break;
            default:
                break;
        }
        // The callback replaces the whole list with the result, so repeated calls do not append,
        // and it shows the empty text only when the list is empty. It returns Unit because it
        // implements a Kotlin function type.
        this.viewModel.loadBackupTimes(this.createTime, dataList -> {
            Intrinsics.checkNotNullParameter(dataList, "dataList");
            getAdapter().setList(dataList);
            DialogDataBackupVersionHistoryBinding listBinding = this.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                listBinding = null;
            }
            listBinding.emptyText.setVisibility(dataList.isEmpty() ? 0 : 8);
            return Unit.INSTANCE;
        });
        DialogDataBackupVersionHistoryBinding dialogDataBackupVersionHistoryBinding18 = this.binding;
        if (dialogDataBackupVersionHistoryBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            dialogDataBackupVersionHistoryBinding18 = null;
        }
        // Runs after the switch because the bottom padding depends on the removal label's
        // visibility: 42dp leaves room for the label when it is visible, otherwise 11dp. Left, top
        // and right padding are fixed at 42, 11 and 18 dp. This does not wait for loadBackupTimes
        // to answer.
        dialogDataBackupVersionHistoryBinding18.contentText.setPadding(FunctionExtKt.dpToPx(42), FunctionExtKt.dpToPx(11), FunctionExtKt.dpToPx(18), dialogDataBackupVersionHistoryBinding18.remove.getVisibility() == 0 ? FunctionExtKt.dpToPx(42) : FunctionExtKt.dpToPx(11));
    }

    public final Context getContext1() {
        return this.context;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_data_backup_version_history;
    }

    @Override
    public int getMaxWidth() {
        // Returns 0 instead of the base class's maximum width.
        return 0;
    }

    /**
     * A new context only affects popups opened afterwards, because the layout manager was already
     * created in onCreate.
     */
    public final void setContext1(Context context2) {
        Intrinsics.checkNotNullParameter(context2, "<set-?>");
        this.context = context2;
    }

    /**
     * Any value set here is replaced the next time doAfterShow matches a type with a non-null
     * bean.
     */
    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
