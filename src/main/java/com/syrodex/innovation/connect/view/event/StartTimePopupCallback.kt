package com.syrodex.innovation.connect.view.event

import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * The start-time picker's callback; mirrors StartDatePopupCallback but resets the fourth tag button. It hides the same two popup click
 * layers and makes the same dismissal call.
 */
class StartTimePopupCallback(private val activity: CreateEventActivity) : SimpleCallback() {
    override fun beforeDismiss(popupView: BasePopupView?) {
        super.beforeDismiss(popupView)
        val binding = activity.viewBinding as ActivityCreateEventBinding
        binding.tvStartTime.isSelected = false
        binding.tvStartTime.setTextColor(-0xb2901d)
        activity.viewBinding.popupDownClick.visibility = View.GONE
        activity.viewBinding.popupUpClick.visibility = View.GONE
    }

    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        CreateEventActivity.Companion.resetPopupState(activity)
    }
}
