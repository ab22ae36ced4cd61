/*
 * Re-enables footerTextFour and redraws the label flow from personJsonList, or hides the flow when
 * the list is empty.
 */
package com.syrodex.innovation.connect.view.event

import android.view.View

class TagRefreshAction(private val activity: CreateEventActivity) : () -> Unit {

    override fun invoke() {
        refreshTagLabels()
    }

    fun refreshTagLabels() {
        activity.viewBinding.footerTextFour.isEnabled = true

        if (activity.vm.personJsonList.size > 0) {
            activity.viewBinding.labelFlow.visibility = View.VISIBLE
            // labelCount is zeroed before showLabels runs, so every redraw starts its count at 0.
            activity.vm.labelCount = 0
            CreateEventActivity.showLabels(
                activity,
                activity.viewBinding.labelFlow,
                activity.vm.personJsonList
            )
        } else {
            activity.viewBinding.labelFlow.visibility = View.GONE
        }
    }
}
