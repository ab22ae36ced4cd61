/*
 * Shows a bottom popup listing string options that can each be toggled on or off, and reports the
 * chosen options through the onChange callback once the popup closes. The current selection lives
 * in selectedStr as one string in which every chosen option is wrapped by the § separator, for
 * example "§a§b§". The click listener, removeSelection, selectOnly and the row binding all read or
 * rewrite that string. onCreate attaches a lazily built adapter and loads the items and the
 * initial selection, and doAfterDismiss later splits the string back into a list.
 */
package com.syrodex.innovation.connect.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@SuppressLint({"SetTextI18n", "NotifyDataSetChanged", "ViewConstructor"})
public final class MultipleChoicePopupView extends BaseBottomPopupView {
    public Context context;
    public String title;
    public String initialSelect;
    public final List<String> items;
    public boolean fromFilter;
    public final Function1<List<String>, Unit> onChange;
    // Selection in the form "§a§b§": a leading §, then each chosen option followed by §, or empty
    // when nothing is chosen. Because § separates entries, the format assumes no option text
    // contains §.
    public String selectedStr;
    // Created on the first getRemindAdapter call, and its initializer also wires the toggle
    // listener and adds the header and footer views.
    public final Lazy remindAdapter;

    // Assigned in onCreate and null before it, which is why the click listener checks it before
    // enabling it.
    public TextView confirmView;

    private RemindAdapter getRemindAdapter() {
        return (RemindAdapter) remindAdapter.getValue();
    }

    // Runs after every dismissal, whether it came from cancel or confirm, and always passes
    // onChange a list, which may be empty.
    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        List<String> op = new ArrayList<>();
        if (getLastSelectStr().length() > 0 && getLastSelectStr().length() > 2) {
            // Strips the outer § pair, so "§a§b§" becomes "a§b", which the split turns into [a,
            // b]. "§a§" becomes "a" and is added as it is. A string of two characters or fewer
            // yields an empty list.
            String strTemp = getLastSelectStr().substring(1, getLastSelectStr().length() - 1);
            if (StringsKt.contains(strTemp, "§", false)) {
                op.addAll(StringsKt.split(strTemp, new String[]{"§"}, false, 0));
            } else {
                op.add(strTemp);
            }
        }
        onChange.invoke(op);
    }

    // Binds each option row: its text, a check icon that is selected when the option appears in
    // selectedStr, and a background chosen by where the row sits in the list.
    public final class RemindAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public RemindAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
            Intrinsics.checkNotNullParameter(data, "data");
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            // The adapter carries one header view, so data rows sit at absolute positions 1 to
            // size. The row whose position equals size is the last one, and its gap view is
            // hidden.
            holder.setText(R.id.text, item)
                    .setGone(R.id.gap, holder.getAbsoluteAdapterPosition() == getData().size())
                    .setBackgroundResource(R.id.icon, R.drawable.ic_check_icon_selector);
            // A lone row gets the single-row background. Otherwise the first row (position 1) gets
            // the top one, the last row gets the bottom one, and middle rows are plain white.
            if (getData().size() == 1) {
                holder.setBackgroundResource(R.id.container, R.drawable.selector_single_bg);
            } else {
                // position 0 is the header view
                int position = holder.getAbsoluteAdapterPosition();
                if (position == 1) {
                    holder.setBackgroundResource(R.id.container, R.drawable.selector_top_bg);
                } else if (position == getData().size()) {
                    holder.setBackgroundResource(R.id.container, R.drawable.selector_bottom_bg);
                } else {
                    holder.setBackgroundColor(R.id.container, 0xFFFFFFFF);
                }
            }

            ImageView icon = holder.getView(R.id.icon);
            // Matching the option wrapped in § on both sides keeps option "a" from being marked
            // checked by a selection of "§ab§".
            icon.setSelected(StringsKt.contains(getLastSelectStr(), "§" + item + "§", false));
        }
    }

    // Only stores the arguments here. The adapter is built later, on the first getRemindAdapter
    // call, which normally comes from onCreate.
    public MultipleChoicePopupView(final Context context, String titleStr, String lss, List<String> dl, boolean fromFilter,
                                   final Function1<? super List<String>, Unit> change) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(titleStr, "titleStr");
        Intrinsics.checkNotNullParameter(lss, "lss");
        Intrinsics.checkNotNullParameter(dl, "dl");
        Intrinsics.checkNotNullParameter(change, "change");
        this.context = context;
        this.title = titleStr;
        this.initialSelect = lss;
        this.items = dl;
        this.fromFilter = fromFilter;
        this.onChange = (Function1<List<String>, Unit>) change;
        this.selectedStr = "";
        this.remindAdapter = LazyKt.lazy(new Function0<RemindAdapter>() {
            @Override
            public RemindAdapter invoke() {
                // The toggle below rewrites selectedStr and then refreshes every row, because each
                // row reads its check state from that string during binding.
                final RemindAdapter remindAdapter = new RemindAdapter(2131493271, new ArrayList());
                remindAdapter.setOnItemClickListener((adapter, view, i) -> {
                    // Example: starting from "", a click on a gives "§a§". A click on b then
                    // appends "b§", giving "§a§b§". Clicking a again replaces "§a§" with "§",
                    // which leaves "§b§".
                    setLastSelectStr(StringsKt.contains(getLastSelectStr(),
                            "§" + remindAdapter.getData().get(i) + "§", false)
                            ? StringsKt.replace(getLastSelectStr(),
                            "§" + remindAdapter.getData().get(i) + "§", "§", false)
                            : getLastSelectStr().length() == 0
                            ? "§" + remindAdapter.getData().get(i) + "§"
                            : getLastSelectStr() + remindAdapter.getData().get(i) + "§");
                    // Deselecting the last option leaves just "§". It is reset to "" so that the
                    // append branch above and doAfterDismiss both see no selection.
                    if (getLastSelectStr().equals("§")) {
                        setLastSelectStr("");
                    }
                    remindAdapter.notifyDataSetChanged();
                    if (confirmView != null) {
                        confirmView.setEnabled(true);
                    }
                });
                // The header view sits at position 0 and shifts every data row by one. In filter
                // mode it stays in the adapter but is hidden.
                TextView emptyView = new TextView(getContext1());
                if (isFromFilter()) {
                    emptyView.setVisibility(GONE);
                } else {
                    emptyView.setText("选项列表为\"多选\"类型");
                }
                emptyView.setTextColor(0xFF999999);
                emptyView.setPadding(0, 0, 0, FunctionExtKt.dpToPx(12));
                emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                remindAdapter.addHeaderView(emptyView);
                // A blank footer at least 100 dp tall adds space after the last row.
                View footerView = new View(getContext1());
                footerView.setMinimumHeight(FunctionExtKt.dpToPx(100));
                remindAdapter.addFooterView(footerView);
                return remindAdapter;
            }
        });
    }

    public final String getTitleStr() {
        return this.title;
    }

    public final void setTitleStr(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
    }

    public final String getLss() {
        return this.initialSelect;
    }

    public final void setLss(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.initialSelect = str;
    }

    public final boolean isFromFilter() {
        return this.fromFilter;
    }

    public final void setFromFilter(boolean fromFilter) {
        this.fromFilter = fromFilter;
    }

    public final Function1<List<String>, Unit> getChange() {
        return this.onChange;
    }

    public final String getLastSelectStr() {
        return this.selectedStr;
    }

    public final void setLastSelectStr(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.selectedStr = str;
    }

    // Drops one option using the same § replacement as the click toggle, then redraws the rows. An
    // option that is not selected leaves the string unchanged. If the removed option was the only
    // one, the string becomes "§", which doAfterDismiss still reads as an empty list.
    public final void removeSelection(String d) {
        Intrinsics.checkNotNullParameter(d, "d");
        if (StringsKt.contains(selectedStr, "§" + d + "§", false)) {
            selectedStr = StringsKt.replace(selectedStr, "§" + d + "§", "§", false);
        }
        getRemindAdapter().notifyDataSetChanged();
    }

    // Replaces the whole selection with one option, or clears it when given an empty argument.
    // This method does not notify the adapter.
    public final void selectOnly(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        if (s.length() > 0) {
            selectedStr = "§" + s + "§";
        } else {
            selectedStr = "";
        }
    }

    // Replaces the adapter's data but leaves the selection string as it is, so options that are
    // still present stay checked.
    public final void updateItems(List<String> newList) {
        Intrinsics.checkNotNullParameter(newList, "newList");
        getRemindAdapter().setList(newList);
    }

    // Wires the buttons, attaches the adapter and loads the constructor's items. initialSelect is
    // copied into selectedStr only when it is non-empty, so a selection set earlier through
    // selectOnly survives an empty initialSelect.
    @Override
    public void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
        findViewById(R.id.cancel).setOnClickListener(v -> {
            onCancelClick(MultipleChoicePopupView.this, v);
        });
        confirmView = findViewById(R.id.confirm);
        confirmView.setOnClickListener(v -> {
            onConfirmClick(MultipleChoicePopupView.this, v);
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext1()));
        recyclerView.setAdapter(getRemindAdapter());
        if (!items.isEmpty()) {
            getRemindAdapter().setList(items);
        }
        if (initialSelect.length() > 0) {
            selectedStr = initialSelect;
        }
    }

    // Both buttons only dismiss. Either way the selection reaches onChange through doAfterDismiss.
    public static void onCancelClick(MultipleChoicePopupView this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public static void onConfirmClick(MultipleChoicePopupView this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    public final Context getContext1() {
        return this.context;
    }

    public final void setContext1(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final List<String> getDl() {
        return this.items;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_bottom;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }
}
