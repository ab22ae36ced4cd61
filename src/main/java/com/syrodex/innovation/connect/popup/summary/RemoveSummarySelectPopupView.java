/*
 * Shows a bottom popup offering two ways to handle a summary and reports the chosen row's position
 * to the caller. Binding, the cancel button, the lazily built adapter and the title are set up in
 * `onCreate`. Tapping a row calls the callback with 0 to remove the summary from the event or 1 to
 * delete it entirely. The popup then closes. Cancel closes it without calling the callback.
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

public final class RemoveSummarySelectPopupView extends BaseBottomPopupView {
    private Context context1;
    private DialogPhoneNumListBinding binding;
    private final Function1<Integer, Unit> callback;

    @SuppressWarnings("unchecked")
    public RemoveSummarySelectPopupView(@NonNull Context context1, Function1<? super Integer, Unit> callback) {
        super(context1);
        this.context1 = context1;
        // The unchecked cast holds, because a function taking any supertype of `Integer` accepts
        // `Integer` arguments.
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

        binding.title.setText("选择处理纪要方式");
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * Created on the first `getAdapter()` call in `onCreate`. The order of the two entries defines
     * the meaning of the index passed to the callback, so reordering them swaps the actions.
     */
    private final Lazy adapterLazy = LazyKt.lazy(new Function0<RemoveSummarySelectPopupView.SummarySelectAdapter>() {
        @Override
        public RemoveSummarySelectPopupView.SummarySelectAdapter invoke() {
            RemoveSummarySelectPopupView.SummarySelectAdapter adapter = new RemoveSummarySelectPopupView.SummarySelectAdapter(new ArrayList<String>() {{
                add("从事件中移除纪要");
                add("彻底删除纪要");
            }});
            adapter.setOnItemClickListener((__, ___, i) -> {
                // The callback is invoked before `dismiss()`, so the caller reacts while the popup
                // is still on screen.
                getCallback().invoke(i);
                dismiss();
            });
            return adapter;
        }
    });

    private RemoveSummarySelectPopupView.SummarySelectAdapter getAdapter() {
        return (RemoveSummarySelectPopupView.SummarySelectAdapter) adapterLazy.getValue();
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
            // `getAbsoluteAdapterPosition()` of 0 hides the divider. Only the first row lacks one,
            // so with these two entries only the second row shows its divider.
            holder.setText(R.id.text, s)
                    .setGone(R.id.divider, holder.getAbsoluteAdapterPosition() == 0);
        }
    }

}
