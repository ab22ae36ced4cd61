/*
 * Click handler for one contact row. Unless it was built locked, it opens the remove popup and
 * then calls setHidden(true) on the view model. It holds every row view and the shared detail
 * reference only to pass them on to a ResetFormAction. That action goes to the popup, so a reset
 * of the row works on the same views and JSON object.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ClickHandler(
    private val locked: Boolean,
    private val activity: AddContactActivity,
    private val contentView: View,
    private val nameText: TextView,
    private val emailText: TextView,
    private val avatarImage: ImageView,
    private val phoneText: TextView,
    private val phoneIcon: ImageView,
    private val birthdayText: TextView,
    private val addressText: TextView,
    private val companyText: TextView,
    private val fieldRowA: View,
    private val fieldRowB: View,
    private val noteText: TextView,
    private val noteRow: View,
    private val referrerText: TextView,
    private val relationText: TextView,
    private val labelText: TextView,
    private val tagsText: TextView,
    private val extraText: TextView,
    private val detailRef: Ref.ObjectRef<JsonObject?>,
    private val row: View
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onViewClicked(view)
    }

    private fun onViewClicked(view: View) {
        // locked is fixed when the handler is built, so a later unlock does not change an existing
        // handler.
        if (locked) return
        AddContactActivity.showRemovePopup(activity, false, ResetFormAction(
            contentView = contentView,
            activity = activity,
            nameText = nameText,
            emailText = emailText,
            avatarImage = avatarImage,
            phoneText = phoneText,
            phoneIcon = phoneIcon,
            birthdayText = birthdayText,
            addressText = addressText,
            companyText = companyText,
            fieldRowA = fieldRowA,
            fieldRowB = fieldRowB,
            noteText = noteText,
            noteRow = noteRow,
            referrerText = referrerText,
            relationText = relationText,
            labelText = labelText,
            tagsText = tagsText,
            extraText = extraText,
            detailRef = detailRef,
            row = row
        ))
        // This runs right after the popup is shown, not after the user answers it.
        activity.vm.setHidden(true)
    }
}
