/*
 * Bottom sheet that lists the strings in dataList, marks the previous pick, and reports a new pick
 * through change. The constructor stores the title, the last selection and the list, and prepares
 * an adapter that is built only on first access. onCreate trims a placeholder list, sets the
 * title, wires the close button and attaches the adapter, which creates it. Tapping a row stores
 * that row's string as lastSelectStr, redraws the rows, calls change and dismisses. The close
 * button dismisses without calling change.
 */
package com.syrodex.innovation.connect.popup.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"SetTextI18n", "NotifyDataSetChanged", "ViewConstructor"
})
public final class GiftSingleChoicePopupView extends BaseBottomPopupView {

    public Context context1;

    // Compared against each row's string in convert to set that row's icon selected state. Every
    // row tap overwrites it.
    public String lastSelectStr;

    public String titleStr;

    // The adapter is built from this list object, and the click handler indexes it by row
    // position. onCreate may clear it in place, which also empties the caller's list.
    public final List<String> dataList;

    public final Function1<String, Unit> change;

    // Built on the first getRemindAdapter call, which onCreate makes only after its possible
    // clearing of dataList.
    public final Lazy remindAdapter$delegate;

    public final Context getContext1() {
        return this.context1;
    }

    public final String getLastSelectStr() {
        return this.lastSelectStr;
    }

    public final void setContext1(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context1 = context;
    }

    public final void setLastSelectStr(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.lastSelectStr = str;
    }

    public final String getTitleStr() {
        return this.titleStr;
    }

    public final void setTitleStr(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.titleStr = str;
    }

    public final List<String> getDataList() {
        return this.dataList;
    }

    public final Function1<String, Unit> getChange() {
        return this.change;
    }

    public GiftSingleChoicePopupView(Context context, String titleStr, String lastSelectStr, List<String> dataList, Function1<? super String, Unit> change) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context1");
        Intrinsics.checkNotNullParameter(titleStr, "titleStr");
        Intrinsics.checkNotNullParameter(lastSelectStr, "lastSelectStr");
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        Intrinsics.checkNotNullParameter(change, "change");
        this.context1 = context;
        this.titleStr = titleStr;
        this.lastSelectStr = lastSelectStr;
        this.dataList = dataList;
        this.change = (Function1<String, Unit>) change;
        this.remindAdapter$delegate = LazyKt.lazy(new Function0<GiftSingleChoicePopupView.ChoiceAdapter>() {
            @Override
            public GiftSingleChoicePopupView.ChoiceAdapter invoke() {
                List<String> dataList = GiftSingleChoicePopupView.this.getDataList();

                // The mask value 1 makes the adapter use its default item layout instead of the 0
                // passed as the layout id.
                ChoiceAdapter adapter = GiftSingleChoicePopupView.this.new ChoiceAdapter(0, dataList, 1, null);

                // 注册onItemClickListener
                adapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
                    // The row position is used directly as an index into dataList, so the rows
                    // must stay in the list's order with no extra rows before them.
                    GiftSingleChoicePopupView.this.setLastSelectStr(GiftSingleChoicePopupView.this.getDataList().get(position));
                    // A full refresh is needed because both the newly selected row and the
                    // previously selected row must redraw their icon, and the old position is not
                    // tracked.
                    adapter.notifyDataSetChanged();
                    Function1<String, Unit> change = GiftSingleChoicePopupView.this.getChange();
                    // Runs even when the tapped string equals the earlier selection, unlike a
                    // filter that skips unchanged picks.
                    change.invoke(GiftSingleChoicePopupView.this.getLastSelectStr());
                    GiftSingleChoicePopupView.this.dismiss();
                });

                return adapter;
            }
        });
    }

    private final GiftSingleChoicePopupView.ChoiceAdapter getRemindAdapter() {
        return (GiftSingleChoicePopupView.ChoiceAdapter) this.remindAdapter$delegate.getValue();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_gift_single_choice;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A list holding a single empty string is treated as having no options. For example, [""]
        // becomes [] and the sheet shows only its title. A list such as ["", "a"] is kept and
        // shows an empty first row.
        if (this.dataList.size() == 1 && this.dataList.get(0).length() == 0) {
            this.dataList.clear();
        }
        GiftSingleChoicePopupView view = this;
        // Closing through this button skips change, so the caller keeps its earlier selection.
        findViewById(R.id.close).setOnClickListener(it -> {
            dismissOnClick(view, it);
        });
        ((TextView) findViewById(R.id.title)).setText(titleStr);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext1()));
        // The first access here creates the adapter and registers its row click handler.
        recyclerView.setAdapter(getRemindAdapter());
    }

    // Dismisses the given popup and ignores the clicked view. A null popup throws before dismiss
    // is called.
    public static final void dismissOnClick(GiftSingleChoicePopupView giftSingleChoicePopupView, View view) {
        Intrinsics.checkNotNullParameter(giftSingleChoicePopupView, "this$0");
        giftSingleChoicePopupView.dismiss();
    }

    // An inner class, so convert can read the enclosing popup's dataList and lastSelectStr while
    // binding rows.
    public final class ChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ChoiceAdapter(int layoutResId, List<String> list) {
            super(layoutResId, list);
            Intrinsics.checkNotNullParameter(list, "data");
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, String item) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            BaseViewHolder param = baseViewHolder.setText(R.id.text, item);
            // The divider is hidden only on the last row. With 3 items, only position 2 hides it.
            param.setGone(R.id.colorLine,
                    baseViewHolder.getAbsoluteAdapterPosition() == GiftSingleChoicePopupView.this.getDataList().size() - 1);

            // Rounded backgrounds follow row position. A single row gets all corners rounded.
            // Otherwise the first row gets top corners, the last gets bottom corners, and middle
            // rows a plain color. For 3 rows that gives top, plain, bottom.
            if (getData().size() == 1) {
                baseViewHolder.setBackgroundResource(R.id.layout, R.drawable.bg_all_16_radius_f1f2f5);
            } else if (baseViewHolder.getAbsoluteAdapterPosition() == 0) {
                baseViewHolder.setBackgroundResource(R.id.layout, R.drawable.bg_top_16_radius_f1f2f5);
            } else if (baseViewHolder.getAbsoluteAdapterPosition() == GiftSingleChoicePopupView.this.getDataList().size() - 1) {
                baseViewHolder.setBackgroundResource(R.id.layout, R.drawable.bg_bottom16_radius_f1f2f5);
            } else {
                baseViewHolder.setBackgroundColor(R.id.layout, -1);
            }
            View iconView = baseViewHolder.getView(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(iconView, "holder.getView<ImageView>(R.id.icon)");
            ImageView icon = (ImageView) iconView;
            // Several rows holding the same string as lastSelectStr would all show a selected
            // icon.
            icon.setSelected(Intrinsics.areEqual(item, GiftSingleChoicePopupView.this.getLastSelectStr()));
        }

        // Uses the default item layout when bit 0 of the mask is set
        public ChoiceAdapter(int layoutResId, List<String> list, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 2131493271 : layoutResId, list);
        }
    }
}
