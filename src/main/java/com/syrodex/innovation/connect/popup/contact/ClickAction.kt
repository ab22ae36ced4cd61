/*
 * Click handler that ignores the clicked View and calls showModify on the popup.
 */
package com.syrodex.innovation.connect.popup.contact

import android.view.View

internal class ClickAction(private val view: AddParticipantPopupView) : Function1<View, Unit> {
    override fun invoke(it: View) {
        view.showModify()
    }
}
