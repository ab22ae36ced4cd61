/*
 * Records a feature-usage event on the view model, then opens the contact-analysis popup, which
 * slides in from the right and is destroyed when dismissed.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.syrodex.innovation.connect.popup.contact.ContactAnalysisPopupView

class AnalysisPopupAction(private val activity: AddContactActivity) : () -> Unit {
    override fun invoke() {
        activity.vm.trackFeatureUsage(
            5L,
            6L
        )
        // moveUpToKeyboard(false) keeps the popup in place when the keyboard opens. vm must be an
        // AddContactViewModel or the cast throws.
        XPopup.Builder(activity)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.TranslateFromRight)
            .moveUpToKeyboard(false)
            .asCustom(ContactAnalysisPopupView(activity, activity.vm as AddContactViewModel))
            .show()
    }
}
