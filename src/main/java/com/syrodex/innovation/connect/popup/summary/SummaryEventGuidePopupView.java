/*
 * A full-screen popup that shows a guide image from its layout and closes when that image is
 * tapped.
 */
package com.syrodex.innovation.connect.popup.summary;

import android.content.Context;

import com.syrodex.innovation.connect.R;
import com.syrodex.innovation.connect.databinding.DialogSummaryEventGuideBinding;
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView;

public final class SummaryEventGuidePopupView extends BaseFullScreenPopupView {
    public final Context context;
    /**
     * Assigned in onCreate; it is null before the popup is created.
     */
    public DialogSummaryEventGuideBinding vb;

    public SummaryEventGuidePopupView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_summary_event_guide;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        vb = DialogSummaryEventGuideBinding.bind(getPopupImplView());
        vb.guideImage.setOnClickListener(v -> onCloseClick());
    }

    private void onCloseClick() {
        dismiss();
    }
}
