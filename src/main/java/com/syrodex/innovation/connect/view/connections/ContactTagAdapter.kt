/*
 * Builds each chip of a tag flow layout for the contact editor. Every chip is inflated from the
 * tag item layout, padded and coloured, and gets a delete icon whose click goes through
 * RemoveClickHandler to the supplied onRemove callback. The colour index is a shared IntRef that
 * advances on each getView call, so chips take colours in rendering order rather than by position.
 */
package com.syrodex.innovation.connect.view.connections

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.billy.android.swipe.SmartSwipeWrapper
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.setViewHidden
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlin.jvm.internal.Ref

class ContactTagAdapter(
    private val tags: List<String>,
    private val activity: AddContactActivity,
    private val anchorView: View,
    private val useFixedColor: Boolean,
    private val colorIndex: Ref.IntRef,
    private val onRemove: (String) -> Unit
) : TagAdapter<String>(tags) {
    override fun getView(parent: FlowLayout, position: Int, item: String): View {
        val view = AddContactActivity.provideInflater(activity).inflate(
            R.layout.item_tag,
            parent,
            false
        )
        val tvLabel = view.findViewById<TextView>(R.id.labelName)
        val ivClear = view.findViewById<ImageView>(R.id.delete)
        val llContainer = view.findViewById<LinearLayout>(R.id.labelContainer)

        // Right padding drops to 0 only when editing is allowed and the anchor is not inside a
        // SmartSwipeWrapper, which is the same case in which the delete icon stays visible.
        tvLabel.setPadding(
            activity.vm.maxWidth,
            activity.vm.minWidth,
            if (activity.vm.isAllowEdit && anchorView.parent !is SmartSwipeWrapper) {
                0
            } else {
                activity.vm.maxWidth
            },
            activity.vm.minWidth
        )
        tvLabel.text = item

        if (useFixedColor) {
            tvLabel.setTextColor(0xFF414349.toInt())
            ivClear.imageTintList = ColorStateList.valueOf(0xFF414349.toInt())
            llContainer.setBackgroundResource(R.drawable.bg_tag)
        } else {
            // The shared index picks matching entries from sizes for the text colour and icon
            // tint, and from ids for the background.
            tvLabel.setTextColor(activity.vm.sizes[colorIndex.element])
            ivClear.imageTintList = ColorStateList.valueOf(activity.vm.sizes[colorIndex.element])
            llContainer.setBackgroundResource(activity.vm.ids[colorIndex.element].toInt())
            // Cycle through the three tag color styles
            colorIndex.element = if (colorIndex.element == 2) 0 else colorIndex.element + 1
        }

        // The icon shows only when editing is allowed, and a swipe-wrapped anchor hides it in any
        // case.
        ivClear.setViewHidden(!activity.vm.isAllowEdit)
        if (anchorView.parent is SmartSwipeWrapper) {
            ivClear.setViewHidden(true)
        }
        ivClear.setClickListener(
            RemoveClickHandler(
                anchorView = anchorView,
                onRemove = onRemove,
                value = item,
                activity = activity
            )
        )
        return view
    }
}
