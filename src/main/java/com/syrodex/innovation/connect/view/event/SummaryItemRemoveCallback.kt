/*
 * Removes one summary row from the event screen and updates the view model to match. Depending on
 * the chosen index, the first custom field is either applied back or has its ids queued for
 * deletion. The expand controls then collapse, the row's view and its JSON entry are removed, and
 * the remaining titles are renumbered. When no rows remain, the summary section returns to its
 * empty state. Editing then finishes, either through removeSummary's first callback when ids are
 * queued or directly otherwise.
 */
package com.syrodex.innovation.connect.view.event

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.get
import androidx.transition.TransitionManager

import com.syrodex.innovation.connect.base.clearJsonArray
import com.syrodex.innovation.connect.base.getNonEmptyLong

import widemouthlibrary.wmview.WMEditText

class SummaryItemRemoveCallback(private val activity: CreateEventActivity, private val text: WMEditText, private val view: View) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        CreateEventActivity.Companion.resetSummaryExpansion(this.activity)
        // The first entry of customFields is used here, whichever row's view is being removed.
        val jsonObject = (this.activity.vm as CreateEventViewModel).customFields[0].asJsonObject
        // With index 0, the JSON is fed back into the view model. With any other index, its server
        // "id" (only when positive) goes into attachments and its "localId" into subtaskArray, and
        // these are handled further down.
        if (index == 0) {
            (this.activity.vm as CreateEventViewModel).applySummaryJson(jsonObject)
        } else {
            if (jsonObject.has("id") && getNonEmptyLong(jsonObject, "id") > 0) {
                (this.activity.vm as CreateEventViewModel).attachments.add(jsonObject["id"])
            }
            if (jsonObject.has("localId")) {
                (this.activity.vm as CreateEventViewModel).subtaskArray.add(jsonObject["localId"])
            }
        }
        // Resets the expand controls to their collapsed state: the "展开更多" text, the icon rotated
        // 90 degrees, the text limited to two lines and no row selected.
        this.activity.viewBinding.moreLabel.text = "展开更多"
        this.activity.viewBinding.infoIcon.rotation = 90.0f
        this.text.maxLines = 2
        (this.activity.vm as CreateEventViewModel).selectedIndex = -1
        // The layout changes that follow are animated within headerFrame.
        TransitionManager.beginDelayedTransition(this.activity.viewBinding.headerFrame)
        // The index has to be read before removeView, because after removal the view is no longer
        // a child. The row sits in infoLayout, where addSummaryView put it.
        val indexOfChild: Int = this.activity.viewBinding.infoLayout.indexOfChild(this.view)
        this.activity.viewBinding.infoLayout.removeView(this.view)
        (this.activity.vm as CreateEventViewModel).customFields.remove(indexOfChild)
        // Renumbering is needed only when the removed row was not the last one. For example,
        // removing the first of three rows leaves two rows, whose titles become the prefix plus 1
        // and plus 2.
        if (indexOfChild < (this.activity.vm as CreateEventViewModel).customFields.size()) {
            // Renumber the titles of the remaining summary rows
            var rowIndex = 0
            for (t in (this.activity.vm as CreateEventViewModel).customFields) {
                val indexOfElement = rowIndex + 1
                val childAt: View = this.activity.viewBinding.summaryLinear[rowIndex]
                // The title is taken to be the second child of each summaryLinear row.
                val titleView: View = (childAt as ViewGroup)[1]
                (titleView as TextView).text = "纪要" + indexOfElement
                rowIndex = indexOfElement
            }
        }
        // With no summaries left, the list and its controls are hidden, and the prompt goes back
        // to adding one.
        if ((this.activity.vm as CreateEventViewModel).customFields.size() == 0) {
            this.activity.viewBinding.summaryLinear.visibility = View.GONE
            this.activity.viewBinding.moreIcon.visibility = View.GONE
            this.activity.viewBinding.chevronIcon.visibility = View.VISIBLE
            this.activity.viewBinding.twentySecondSeparator.visibility = View.GONE
            this.activity.viewBinding.moreLabel.visibility = View.GONE
            this.activity.viewBinding.infoIcon.visibility = View.GONE
            this.activity.viewBinding.twentyFirstSeparator.visibility = View.GONE
            this.activity.viewBinding.moreText.text = "添加纪要"
        }
        // Queued ids are sent through removeSummary. Its first callback empties both arrays, saves
        // the cache and finishes editing. The second callback is empty. With nothing queued, the
        // cache is saved and editing finishes right away.
        if ((this.activity.vm as CreateEventViewModel).attachments.size() > 0 || (this.activity.vm as CreateEventViewModel).subtaskArray.size() > 0) {
            (this.activity.vm as CreateEventViewModel).removeSummary({
                clearJsonArray((this.activity.vm as CreateEventViewModel).attachments)
                clearJsonArray((this.activity.vm as CreateEventViewModel).subtaskArray)
                this.activity.onCacheTick()
                CreateEventActivity.Companion.finishEditing(this.activity)
            }, {})
        } else {
            this.activity.onCacheTick()
            CreateEventActivity.Companion.finishEditing(this.activity)
        }
        (this.activity.vm as CreateEventViewModel).summary2 = null
    }
}
