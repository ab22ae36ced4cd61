package com.syrodex.innovation.connect.view.event

import android.view.View
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding

class TagRefreshAction(private val activity: CreateEventActivity) : () -> Unit {

    override fun invoke() {
        refreshTagLabels()
    }

    fun refreshTagLabels() {
        (activity.viewBinding as ActivityCreateEventBinding).footerTextFour.isEnabled = true

        // With people present, position resets to 0 and the labels are rebuilt and shown. An empty
        // list hides labelFlow. footerTextFour is enabled in both cases.
        if ((activity.vm as CreateEventViewModel).personJsonList.size > 0) {
            (activity.viewBinding as ActivityCreateEventBinding).labelFlow.visibility = View.VISIBLE
            (activity.vm as CreateEventViewModel).labelCount = 0
            CreateEventActivity.showLabels(
                activity,
                (activity.viewBinding as ActivityCreateEventBinding).labelFlow,
                (activity.vm as CreateEventViewModel).personJsonList
            )
        } else {
            (activity.viewBinding as ActivityCreateEventBinding).labelFlow.visibility = View.GONE
        }
    }
}
