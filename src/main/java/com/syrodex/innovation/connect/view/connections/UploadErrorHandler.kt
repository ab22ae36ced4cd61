/*
 * Shows an upload error message as a toast, skipping empty messages.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.showMessageToast

class UploadErrorHandler(private val activity: AddContactActivity) : (String) -> Unit {
    private fun showMessage(it: String) {
        if (it.isNotEmpty()) showMessageToast(activity, it)
    }

    override fun invoke(p1: String) {
        showMessage(p1)
    }
}
