package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import j8.h_2

class PopupStateListener(
    private val fragment: ContactListFragment
) : h_2() {

    /**
     * Calls the parent first, then hides the blur overlay.
     */
    override fun h(popupView: BasePopupView) {
        super.h(popupView)
        fragment.vb.blurView.visibility = View.GONE
    }

    override fun c(popupView: BasePopupView) {
        super.c(popupView)
        // Posts the current time in milliseconds on this event channel.
        LiveEventBus.get("back_contact_detail_time").post(System.currentTimeMillis())
    }
}
