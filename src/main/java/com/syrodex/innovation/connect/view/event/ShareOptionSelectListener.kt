/*
 * Handles the choice made in the share menu. Index 0 shares the event directly. Any other index
 * opens a summary selection popup; its callback rebuilds the summary JSON and then adds the
 * summary view. The activity's vm is cast to both SummaryShareViewModel and CreateEventViewModel,
 * so the same object has to satisfy both types.
 */
package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.popup.summary.SelectSummaryPopupView
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel

class ShareOptionSelectListener(private val activity: CreateEventActivity) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        if (index == 0) {
            CreateEventActivity.Companion.shareEvent(this.activity)
        } else {
            XPopup.Builder(this.activity).asCustom(SelectSummaryPopupView(this.activity, this.activity.vm as SummaryShareViewModel) {
                (this.activity.vm as CreateEventViewModel).buildSummaryJson()
                this.activity.addSummaryView()
            }).show()
        }
    }
}
