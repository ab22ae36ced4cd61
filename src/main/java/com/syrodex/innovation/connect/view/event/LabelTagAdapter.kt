/*
 * Builds the chip views for the labels shown in the activity's label flow, and removes a label
 * when its icon is tapped. Each chip takes its padding, text colour, icon tint and background from
 * the shared CreateEventViewModel. A counter stored in that view model rotates through three style
 * slots across getView calls. Removal first asks for confirmation through the activity. It then
 * deletes the matching entry from personJsonList, flags the label popup to refresh, redraws the
 * flow and hides the flow once the list is empty.
 */
package com.syrodex.innovation.connect.view.event

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.popup.EventLabelPopupView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class LabelTagAdapter(list: List<JsonObject>, private val activity: CreateEventActivity) : TagAdapter<JsonObject>(list) {
    override fun getView(flowLayout: FlowLayout?, i: Int, t: JsonObject?): View {
        val inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_label_tag, flowLayout, false)
        val textView = inflate.findViewById<TextView>(R.id.nameTextView)
        val imageView = inflate.findViewById<ImageView>(R.id.labelIcon)
        val linearLayout = inflate.findViewById<LinearLayout>(R.id.tagLayout)
        // The left padding comes from dayOffset and the top and bottom padding from yearOffset;
        // the right padding is zero.
        textView.setPadding((this.activity.vm as CreateEventViewModel).dayOffset, (this.activity.vm as CreateEventViewModel).yearOffset, 0, (this.activity.vm as CreateEventViewModel).yearOffset)
        textView.text = t?.get("name")?.jsonElementToString()
        // labelCount is read here and then advanced below. Because it lives in the view model and
        // getView never resets it, a redraw starts from wherever the counter was left. For
        // example, if it starts at 0, chips one to four get slots 0, 1, 2 and 0. labelColors and
        // labelBackgrounds therefore need at least three entries.
        textView.setTextColor((this.activity.vm as CreateEventViewModel).labelColors[(this.activity.vm as CreateEventViewModel).labelCount])
        imageView.imageTintList = ColorStateList.valueOf((this.activity.vm as CreateEventViewModel).labelColors[(this.activity.vm as CreateEventViewModel).labelCount])
        linearLayout.setBackgroundResource((this.activity.vm as CreateEventViewModel).labelBackgrounds[(this.activity.vm as CreateEventViewModel).labelCount])
        // Cycle through the three label colour styles
        if ((this.activity.vm as CreateEventViewModel).labelCount == 2) {
            (this.activity.vm as CreateEventViewModel).labelCount = 0
        } else {
            (this.activity.vm as CreateEventViewModel).labelCount = (this.activity.vm as CreateEventViewModel).labelCount + 1
        }
        // The tapped icon's chip JSON goes to removeLabel, so the label is later matched by its
        // name.
        imageView.setOnClickListener { removeLabel(this.activity, t, it) }
        return inflate
    }

    companion object {
        /**
         * The removal runs only inside the block given to runWithConfirmation. A null label or a
         * label without a name changes nothing.
         */
        fun removeLabel(activity: CreateEventActivity, label: JsonObject?, view: View) {
            CreateEventActivity.Companion.runWithConfirmation(activity) {
                if (label != null) {
                    label["name"]?.jsonElementToString()?.let {
                        // Find the label's position in the list by its name
                        val iterator = activity.vm.personJsonList.iterator()
                        // Linear scan of personJsonList for the first entry whose "name" equals
                        // the tapped label's name. On a match, i holds that entry's position; if
                        // nothing matches, i is set to -1.
                        var i = 0
                        while (true) {
                            if (!iterator.hasNext()) {
                                i = -1
                                break
                            } else if (iterator.next().asJsonObject.getJsonStringOrEmpty("name") == it) {
                                break
                            } else {
                                i++
                            }
                        }
                        activity.vm.personJsonList.removeAt(i)
                        val popup = CreateEventActivity.Companion.getLabelPopup(activity)
                        (popup as EventLabelPopupView).needNotifyDataSetChanged = true
                        val labelFlow = activity.viewBinding.labelFlow
                        // The tags are redrawn from the shortened list. Each redraw runs getView
                        // again, which keeps advancing the shared colour counter.
                        CreateEventActivity.Companion.refreshLabelTags(activity, labelFlow, activity.vm.personJsonList)
                        if (activity.vm.personJsonList.isEmpty()) {
                            activity.viewBinding.labelFlow.visibility = View.GONE
                        }
                        Unit
                    }
                }
            }
        }
    }
}
