/*
 * Empties an input on click and sets vm.hidden, so EmailFocusHandler.validateEmail shows no
 * invalid-email toast.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText

class ClearTextAction(
    private val editText: EditText,
    private val activity: AddContactActivity) : (View) -> Unit {
    override fun invoke(p1: View) {
        editText.setText("")
        activity.vm.hidden = true
    }
}
