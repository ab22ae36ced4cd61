/*
 * A bottom popup that lists sort-order choices as strings and reports the tapped string through
 * callback. The list and its adapter are both lazy. The adapter is created when onCreate attaches
 * it to the RecyclerView, and it wraps the same list instance that doAfterShow clears and refills
 * before notifying it. Each row is coloured by comparing its text with orderType, so the current
 * choice stands out. Tapping a row passes that row's string to callback and closes the popup,
 * while v1 closes it with no callback.
 */
package com.syrodex.innovation.connect.popup.todo;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogToDoOrderTypeBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToDoOrderTypePopupView extends BaseBottomPopupView {
    public DialogToDoOrderTypeBinding binding;

    public Function1<? super String,Unit> callback;
    public String orderType;
    public int showType;


    /**
     * Builds the adapter once over the shared data list. Because the click listener indexes that
     * same list, the string it reports is the text of the tapped row.
     */
    private class AdapterFactory extends Lambda<OrderTypeAdapter> implements Function0<OrderTypeAdapter> {
        AdapterFactory() {
            super(0);
        }

        @Override
        public OrderTypeAdapter invoke() {
            OrderTypeAdapter orderTypeAdapter = new OrderTypeAdapter(2131493262, getDataList());
            orderTypeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
                getCallback().invoke(getDataList().get(position));
                dismiss();
            });
            return orderTypeAdapter;
        }
    }

    /**
     * This field initializer runs before the constructor assigns dataList$delegate. That is safe
     * only because lazy defers AdapterFactory, and with it getDataList, until the first getValue
     * in onCreate.
     */
    public final Lazy adapter$delegate = LazyKt.lazy(new AdapterFactory());

    public final Lazy dataList$delegate;
    public Context context1;

    public ToDoOrderTypePopupView(Context context1, int showType, String orderType, Function1<? super String,Unit> callback) {
        super(context1);
        // The list starts empty and only gets entries in doAfterShow.
        this.dataList$delegate = LazyKt.lazy(DataListFactory.INSTANCE);
        this.context1 = context1;
        this.showType = showType;
        this.orderType = orderType;
        this.callback = callback;
    }

    public final Context getContext1() {
        return this.context1;
    }

    public final void setContext1(Context context1) {
        this.context1 = context1;
    }

    @SuppressWarnings("unchecked")
    public final Function1<String,Unit> getCallback() {
        return (Function1<String,Unit>) this.callback;
    }

    public final void setCallback(Function1<? super String,Unit> callback) {
        this.callback = callback;
    }

    public final String getOrderType() {
        return this.orderType;
    }

    public final void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final void setShowType(int showType) {
        this.showType = showType;
    }

    private final OrderTypeAdapter getAdapter() {
        return (OrderTypeAdapter)this.adapter$delegate.getValue();
    }

    private final List<String> getDataList() {
        return (List)this.dataList$delegate.getValue();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return 2131493328;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        DialogToDoOrderTypeBinding bind = DialogToDoOrderTypeBinding.bind(this.getPopupImplView());
        binding = bind;
        binding.v1.setOnClickListener(this::onCancelClick);
        // This first call to getAdapter triggers AdapterFactory, which in turn creates the empty
        // data list.
        binding.recyclerView.setAdapter(this.getAdapter());
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        // Clearing the list first keeps repeated shows from piling up duplicate entries in the
        // shared list.
        this.getDataList().clear();
        // showType 1 inserts an extra entry in second place, giving four rows. Any other value
        // gives three.
        if (showType == 1) {
            this.getDataList().add("\u6309\u521b\u5efa\u65f6\u95f4");
            this.getDataList().add("\u6309\u5b8c\u6210\u65f6\u95f4");
            this.getDataList().add("\u6309\u622a\u6b62\u65f6\u95f4\u6b63\u5e8f");
            this.getDataList().add("\u6309\u622a\u6b62\u65f6\u95f4\u5012\u5e8f");
        } else {
            this.getDataList().add("\u6309\u521b\u5efa\u65f6\u95f4");
            this.getDataList().add("\u6309\u622a\u6b62\u65f6\u95f4\u6b63\u5e8f");
            this.getDataList().add("\u6309\u622a\u6b62\u65f6\u95f4\u5012\u5e8f");
        }
        // The list was changed in place, so the whole adapter is refreshed instead of individual
        // rows.
        this.getAdapter().notifyDataSetChanged();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public final class OrderTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public OrderTypeAdapter(int layoutResId, List<String> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, String item) {

            // areEqual tolerates a null orderType, in which case no row gets the highlight colour.
            // The divider is hidden only at position 0, so with three rows only rows 1 and 2 show
            // a line above them.
            holder.setText(R.id.phone, item)
                    .setTextColor(R.id.phone,
                            Intrinsics.areEqual(getOrderType(), item) ? 0xff4d6fe3 : 0xff333333)
                    .setGone(R.id.line, holder.getAbsoluteAdapterPosition() == 0);

        }
    }

}
