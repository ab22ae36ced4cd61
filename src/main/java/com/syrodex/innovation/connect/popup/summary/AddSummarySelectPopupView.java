/*
 * Shows a bottom popup listing two ways to add a summary and reports the tapped row's position to
 * the caller. `onCreate` binds the shared list layout, wires cancel to dismiss, attaches a lazily
 * built adapter and sets the title. A tap passes the index to the callback: 0 for a new summary, 1
 * for an existing one. The popup then dismisses itself. Cancel dismisses without calling the
 * callback.
 */
package com.syrodex.innovation.connect.popup.summary;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogPhoneNumListBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

public final class AddSummarySelectPopupView extends BaseBottomPopupView {
    private Context context1;
    private DialogPhoneNumListBinding binding;
    private final Function1<Integer, Unit> callback;

    @SuppressWarnings("unchecked")
    public AddSummarySelectPopupView(@NonNull Context context1, Function1<? super Integer, Unit> callback) {
        super(context1);
        this.context1 = context1;
        // The unchecked cast holds, because a function accepting any supertype of `Integer` can
        // take an `Integer`.
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_phone_num_list;
    }

    public Function1<Integer, Unit> getCallback() {
        return callback;
    }

    public Context getContext1() {
        return context1;
    }

    public void setContext1(Context context1) {
        this.context1 = context1;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        binding = DialogPhoneNumListBinding.bind(getPopupImplView());
        binding.cancel.setOnClickListener(this::onCloseClick);

        binding.recyclerView.setAdapter(getAdapter());

        binding.title.setText("选择添加纪要方式");
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Built on the first `getAdapter()` call, which happens in `onCreate`; the row order fixes the
     * indices the callback receives.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<SummarySelectAdapter>() {
        @Override
        public SummarySelectAdapter invoke() {
            SummarySelectAdapter adapter = new SummarySelectAdapter(new ArrayList<String>() {{
                add("添加新纪要");
                add("添加已有纪要");
            }});
            adapter.setOnItemClickListener((__, ___, i) -> {
                // The callback runs before `dismiss()`, so it executes while the popup is still
                // showing.
                getCallback().invoke(i);
                dismiss();
            });
            return adapter;
        }
    });

    private SummarySelectAdapter getAdapter() {
        return (SummarySelectAdapter) adapterLazy.getValue();
    }

    /**
     * A non-static inner class that renders each option string as one row.
     */
    public final class SummarySelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public SummarySelectAdapter(int layoutResId, @NonNull List<String> data) {
            super(layoutResId, data);
        }

        // Uses the default item layout
        public SummarySelectAdapter(@NonNull List<String> data) {
            this(2131493262, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, String s) {
            // The divider is hidden only on position 0. With these two rows, only the second row
            // shows its divider.
            holder.setText(R.id.text, s)
                    .setGone(R.id.divider, holder.getAbsoluteAdapterPosition() == 0);
        }
    }

}
