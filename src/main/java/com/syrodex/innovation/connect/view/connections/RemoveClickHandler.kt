/*
 * Delete-icon click handler: only while the anchor view is enabled does it pass the tag value to
 * onRemove and set the view model's hidden flag.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View

class RemoveClickHandler(
    private val anchorView: View,
    private val onRemove: (String) -> Unit,
    private val value: String,
    private val activity: AddContactActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        onRemoveClick(v)
    }

    private fun onRemoveClick(v: View) {
        if (anchorView.isEnabled) {
            onRemove(value)
            activity.vm.hidden = true
        }
    }
}
