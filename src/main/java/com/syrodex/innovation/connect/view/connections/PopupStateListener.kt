/*
 * Hooks a popup's lifecycle. When dismissal begins it posts the current time in milliseconds on
 * the "back_contact_detail_time" LiveEventBus channel, and once the popup is dismissed it hides
 * vb.chage.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class PopupStateListener(
    private val fragment: ContactListFragment
) : SimpleCallback() {

    override fun onDismiss(popupView: BasePopupView) {
        super.onDismiss(popupView)
        fragment.vb.chage.visibility = View.GONE
    }

    override fun beforeDismiss(popupView: BasePopupView) {
        super.beforeDismiss(popupView)
        LiveEventBus.get<Any>("back_contact_detail_time").post(System.currentTimeMillis())
    }
}
