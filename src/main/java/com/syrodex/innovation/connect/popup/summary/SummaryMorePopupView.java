/*
 * A bottom popup that lists actions for one summary. onCreate sets the star toggle's label from
 * isStar and shows the first option only when eventLocalId is 0. Each option passes its view id to
 * callback and dismisses; cancel only dismisses. The setters change fields that onCreate reads, so
 * only changes made before creation affect what is shown.
 */
package com.syrodex.innovation.connect.popup.summary;

import android.content.Context;
import android.view.View;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.base.FunctionExtKt;
import com.syrodex.innovation.connect.base.SummaryBean;
import com.syrodex.innovation.connect.databinding.DialogSummaryMoreBinding;
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SummaryMorePopupView extends BaseBottomPopupView {

    public Context context;
    public SummaryBean summaryBean;
    public DialogSummaryMoreBinding vb;
    /**
     * Stored with a wildcard type; getCallback casts it to Function1<Integer, Unit> for callers.
     */
    public Function1<? super Integer, Unit> callback;

    public SummaryMorePopupView(Context context,
                                SummaryBean summaryBean,
                                Function1<? super Integer, Unit> callback) {
        super(context);
        this.context = context;
        this.summaryBean = summaryBean;
        this.callback = callback;
    }

    public final Function1<Integer, Unit> getCallback() {
        return (Function1<Integer, Unit>) callback;
    }

    public final void setCallback(Function1<? super Integer, Unit> callback) {
        this.callback = callback;
    }

    public final Context getContext1() {
        return context;
    }

    public final void setContext1(Context context) {
        this.context = context;
    }

    public final SummaryBean getSummaryBean() {
        return summaryBean;
    }

    public final void setSummaryBean(SummaryBean summaryBean) {
        this.summaryBean = summaryBean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_summary_more;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        vb = DialogSummaryMoreBinding.bind(getPopupImplView());
        // FunctionExtKt.isIsoDateSeparator applied to isStar picks the label: true gives the
        // unmark text, false gives the mark text.
        vb.textView5.setText(
                FunctionExtKt.isIsoDateSeparator(summaryBean.getIsStar()) ? "取消标记" : "标记纪要"
        );
        // Only when eventLocalId is 0L are the divider view6 and textView1 shown and given a
        // listener; otherwise they keep their layout defaults and do nothing when tapped.
        if (summaryBean.getEventLocalId() == 0L) {
            vb.view6.setVisibility(View.VISIBLE);
            vb.textView1.setVisibility(View.VISIBLE);
            vb.textView1.setOnClickListener(this::onFirstOptionClicked);
        }
        vb.textView5.setOnClickListener(this::onSecondOptionClicked);
        vb.textView4.setOnClickListener(this::onThirdOptionClicked);
        vb.textView3.setOnClickListener(this::onFourthOptionClicked);
        vb.textView2.setOnClickListener(this::onCancelClicked);
    }

    private void onFirstOptionClicked(View v) {
        // View ids are passed instead of positions, so the caller must compare them with the
        // layout's R.id values.
        callback.invoke(vb.textView1.getId());
        dismiss();
    }

    private void onSecondOptionClicked(View v) {
        callback.invoke(vb.textView5.getId());
        dismiss();
    }

    private void onThirdOptionClicked(View v) {
        callback.invoke(vb.textView4.getId());
        dismiss();
    }

    private void onFourthOptionClicked(View v) {
        callback.invoke(vb.textView3.getId());
        dismiss();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }
}
