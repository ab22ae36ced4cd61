/*
 * Shows an attached menu of four text items for a summary, with their visibility and star label
 * set from constructor flags. Tapping a visible item passes that item's view id to the caller's
 * callback and then dismisses the popup. onCreate binds the layout and wires the listeners, so the
 * handlers rely on it having run first.
 */
package com.syrodex.innovation.connect.popup.summary;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.AttachPopupView;
import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogSummaryTopRightBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 纪要右上角弹窗
 */
public final class SummaryTopRightPopupView extends AttachPopupView {

    private final Context context;
    /**
     * When positive, hides the textView2 item and its icon.
     */
    private final long eventLocalId;
    /**
     * Only the exact string "T" switches the textView4 item to its unstar icon and label. Null or
     * any other value keeps the layout's default.
     */
    private final String starFlag;
    /**
     * When true, hides both the textView2 and the textView1 rows, which overlaps with the
     * eventLocalId rule.
     */
    private final boolean readOnly;
    private final Function1<Integer, Unit> click;
    private DialogSummaryTopRightBinding binding;

    public SummaryTopRightPopupView(Context context, long eventLocalId, String isStar, boolean isShowEvent, Function1<? super Integer, Unit> click) {
        super(context);
        this.context = context;
        this.eventLocalId = eventLocalId;
        this.starFlag = isStar;
        this.readOnly = isShowEvent;
        // The cast only narrows the declared parameter type, since a function accepting a
        // supertype of Integer also accepts an Integer.
        this.click = (Function1<Integer, Unit>) click;
    }

    public final Context getContext1() {
        return this.context;
    }

    public final long getEventLocalId() {
        return this.eventLocalId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_summary_top_right;
    }
    public final Function1<Integer, Unit> getClick() {
        return this.click;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DialogSummaryTopRightBinding bind = DialogSummaryTopRightBinding.bind(getPopupImplView());
        this.binding = bind;
        if (this.eventLocalId > 0) {
            bind.textView2.setVisibility(View.GONE);
            this.binding.imageView2.setVisibility(View.GONE);
        }
        if (this.readOnly) {
            this.binding.textView2.setVisibility(View.GONE);
            this.binding.imageView2.setVisibility(View.GONE);
            this.binding.textView1.setVisibility(View.GONE);
            this.binding.imageView1.setVisibility(View.GONE);
        }
        if ("T".equals(this.starFlag)) {
            // The icon is set by a raw resource id.
            this.binding.imageView4.setImageResource(2131231664);
            this.binding.textView4.setText("取消标记纪要");
        }
        // Only the text views get listeners, so the callback sees one of four ids: textView4,
        // textView3, textView2 or textView1.
        this.binding.textView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onFirstItemClick(SummaryTopRightPopupView.this, view);
            }
        });
        this.binding.textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSecondItemClick(SummaryTopRightPopupView.this, view);
            }
        });
        this.binding.textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onThirdItemClick(SummaryTopRightPopupView.this, view);
            }
        });
        this.binding.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onFourthItemClick(SummaryTopRightPopupView.this, view);
            }
        });
    }

    public static final void onFirstItemClick(SummaryTopRightPopupView popup, View view) {
        // The callback runs before dismiss, so the caller acts while the popup is still attached.
        // The id stays textView4's whatever star label is shown.
        popup.click.invoke(Integer.valueOf(popup.binding.textView4.getId()));
        popup.dismiss();
    }

    public static final void onSecondItemClick(SummaryTopRightPopupView popup, View view) {
        popup.click.invoke(Integer.valueOf(popup.binding.textView3.getId()));
        popup.dismiss();
    }

    public static final void onThirdItemClick(SummaryTopRightPopupView popup, View view) {
        popup.click.invoke(Integer.valueOf(popup.binding.textView2.getId()));
        popup.dismiss();
    }

    public static final void onFourthItemClick(SummaryTopRightPopupView popup, View view) {
        popup.click.invoke(Integer.valueOf(popup.binding.textView1.getId()));
        popup.dismiss();
    }
}
