package com.syrodex.innovation.connect.view.event

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * The start-date picker's callback: once beforeDismiss runs, resets the third tag button and hides both popup click layers. Once
 * onDismiss runs, the activity's popup state is reset through resetPopupState.
 */
class StartDatePopupCallback(private val activity: CreateEventActivity) :
    SimpleCallback() {
    override fun beforeDismiss(popupView: BasePopupView?) {
        super.beforeDismiss(popupView)
        val binding = activity.viewBinding as ActivityCreateEventBinding
        binding.tvStartDate.isSelected = false
        binding.tvStartDate.setTextColor(-0xb2901d)
        activity.viewBinding.popupDownClick.visibility = View.GONE
        activity.viewBinding.popupUpClick.visibility = View.GONE
    }

    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        CreateEventActivity.Companion.resetPopupState(activity)
    }
}
