/*
 * Dismiss callback for the popup opened from the end-time field. Just before the popup closes it
 * deselects the end-time text, sets its colour back to a fixed packed colour value and hides both
 * click overlays. Once it has closed, it asks the activity to reset its popup state.
 */
package com.syrodex.innovation.connect.view.event

import android.view.View
import com.lxj.xpopup.core.BasePopupView

import com.lxj.xpopup.interfaces.SimpleCallback

class UpPopupListener(private val activity: CreateEventActivity) : SimpleCallback() {
    override fun beforeDismiss(bView: BasePopupView) {
        super.beforeDismiss(bView)
        this.activity.viewBinding.tvEndTime.isSelected = false
        this.activity.viewBinding.tvEndTime.setTextColor(-11702301)
        this.activity.viewBinding.popupDownClick.visibility = View.GONE
        this.activity.viewBinding.popupUpClick.visibility = View.GONE
    }

    override fun onDismiss(bView: BasePopupView) {
        super.onDismiss(bView)
        CreateEventActivity.Companion.resetPopupState(this.activity)
    }
}
