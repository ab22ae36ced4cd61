/*
 * Click handler that slides in a MemorialDetailPopupView from the right. The popup is built with a
 * new MemorialDayViewModel and the activity's view model cast to CreateEventViewModel. The two
 * shared flags go to CreateSuccessPopupListener, which acts on them when the popup is dismissed.
 */
package com.syrodex.innovation.connect.view.event

import android.view.View
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView
import com.syrodex.innovation.connect.view.connections.MemorialDayViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import kotlin.jvm.internal.Ref

class MemorialDetailClickAction(
    private val activity: CreateEventActivity,
    private val popupShowing: Ref.BooleanRef,
    private val createdSuccess: Ref.BooleanRef
) : (View) -> Unit {

    override fun invoke(view: View) {
        showMemorialDetail(view)
    }

    fun showMemorialDetail(view: View) {
        XPopup.Builder(activity)
            .hasShadowBg(false)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .setPopupCallback(CreateSuccessPopupListener(popupShowing, createdSuccess))
            .asCustom(MemorialDetailPopupView(activity, MemorialDayViewModel(), activity.vm as CreateEventViewModel))
            .show()
    }
}
