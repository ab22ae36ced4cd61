/*
 * Shows a vertical list of thirty generated strings that the user can reorder by dragging up or
 * down. A lazily built adapter holds the list. initView binds the adapter to the recycler view and
 * attaches an ItemTouchHelper. On each drag step, the helper's callback notifies the adapter of
 * the move and swaps the same two entries in its data list, so the display and the data stay in
 * step. The view model comes from ViewModelProviders and holds no state here.
 */
package com.syrodex.innovation.connect.view.connections;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.BaseActivity2;
import com.syrodex.innovation.connect.databinding.ActivityContactDetailsBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ContactDetailsActivity extends BaseActivity2<ContactDetailsViewModel, ActivityContactDetailsBinding> {
    /**
     * The adapter is built on the first getAdapter call, so initView and the touch callback share
     * one instance. Its list runs from index 0 to 29, and each entry is a fixed prefix with its
     * index appended: index 7 gives the prefix followed by "7".
     */
    public final Lazy adapter = LazyKt.lazy(new Function0<ItemAdapter>() {
        @Override // kotlin.jvm.functions.Function0
        public final ItemAdapter invoke() {
            ContactDetailsActivity contactDetailsActivity = ContactDetailsActivity.this;
            ArrayList arrayList = new ArrayList();
            for (int i = 0; i < 30; i++) {
                arrayList.add(Intrinsics.stringPlus("\u7535\u8bdd", Integer.valueOf(i)));
            }
            // Mask 1 makes the four-argument constructor ignore the 0 passed here and use the
            // default item layout instead.
            return contactDetailsActivity.new ItemAdapter(0, arrayList, 1, null);
        }
    });
    public final ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            Intrinsics.checkNotNullParameter(target, "target");
            ContactDetailsActivity.adapterOf(ContactDetailsActivity.this).notifyItemMoved(viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
            // The backing list is swapped as well as the view notified, so later binds and getData
            // reflect the dragged order. Returning true tells ItemTouchHelper the move was
            // applied.
            Collections.swap(ContactDetailsActivity.adapterOf(ContactDetailsActivity.this).getData(), viewHolder.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
            return true;
        }

        @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            // 3 = UP | DOWN drag, no swipe
            return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
        }

        @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        }
    };

    /**
     * Static accessor through which the anonymous touch callback reaches the lazily created
     * adapter.
     */
    public static final ItemAdapter adapterOf(ContactDetailsActivity contactDetailsActivity) {
        return contactDetailsActivity.getAdapter();
    }

    public final ItemAdapter getAdapter() {
        return (ItemAdapter) this.adapter.getValue();
    }

    @Override // com.syrodex.innovation.connect.base.BaseActivity2
    public ContactDetailsViewModel createViewModel() {
        // The provider scopes the view model to this activity, so the same instance survives
        // configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(ContactDetailsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th\u2026ilsViewModel::class.java]");
        return (ContactDetailsViewModel) viewModel;
    }

    @Override // com.syrodex.innovation.connect.base.BaseActivity2
    public void initData() {
    }

    @Override // com.syrodex.innovation.connect.base.BaseActivity2
    public void initView() {
        // A default LinearLayoutManager lays the items out in one vertical column, which matches
        // the up/down-only drag flags.
        getViewBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getViewBinding().recyclerView.setAdapter(getAdapter());
        // The helper watches touches on this recycler view and routes each drag step to
        // touchCallback.
        new ItemTouchHelper(this.touchCallback).attachToRecyclerView(getViewBinding().recyclerView);
    }

    /**
     * Binds each string into the item layout's view with id tv.
     */
    public final class ItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public ItemAdapter(int i, List<String> data) {
            super(i, data);
            Intrinsics.checkNotNullParameter(data, "data");
        }

        // Bit 1 of the mask selects the default item layout
        public ItemAdapter(int i, List list, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? 2131492955 : i, list);
        }

        @Override // com.chad.library.adapter.base.BaseQuickAdapter
        public void convert(BaseViewHolder holder, String item) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            Intrinsics.checkNotNullParameter(item, "item");
            holder.setText(R.id.tv, item);
        }
    }
}
