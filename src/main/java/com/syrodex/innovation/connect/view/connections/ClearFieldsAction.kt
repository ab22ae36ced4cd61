/*
 * Resets one picked field to empty when invoked, hiding its hint, value and icon views with an
 * animated layout change and then backing up the contact draft.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.TextView
import androidx.transition.TransitionManager
import com.syrodex.innovation.connect.base.setViewHidden

class ClearFieldsAction(
    private val activity: AddContactActivity,
    private val hintView: View,
    private val valueView: TextView,
    private val iconView: View
) : () -> Unit {
    override fun invoke() {
        resetFields()
    }

    private fun resetFields() {
        TransitionManager.beginDelayedTransition(activity.vb.groupContainer)
        hintView.setViewHidden(true)
        valueView.setViewHidden(true)
        iconView.setViewHidden(true)
        // The tag holds the raw selected value, so it is cleared along with the shown text.
        valueView.tag = ""
        valueView.text = ""
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
    }
}
