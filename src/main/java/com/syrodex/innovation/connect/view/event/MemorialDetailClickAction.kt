package com.syrodex.innovation.connect.view.event

import android.view.View
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView
import com.syrodex.innovation.connect.view.connections.MemorialDayViewModel
import e8.a_2
import h8.c
import kotlin.jvm.internal.Ref

class MemorialDetailClickAction(
    private val activity: CreateEventActivity,
    private val popupShowing: Ref.BooleanRef,
    private val createdSuccess: Ref.BooleanRef
) : (View) -> Unit {

    override fun invoke(view: View) {
        showMemorialDetail(view)
    }

    /**
     * Each click builds a new popup with a fresh MemorialDayViewModel that shares the activity's
     * CreateEventViewModel. Both flags are shared with CreateSuccessPopupListener.
     */
    fun showMemorialDetail(view: View) {
        a_2.a_3(activity)
            .m(false)
            .q(true)
            .w(c.TranslateFromRight)
            .z(CreateSuccessPopupListener(popupShowing, createdSuccess))
            .c(MemorialDetailPopupView(activity, MemorialDayViewModel(), activity.vm as CreateEventViewModel))
            .show()
    }
}
