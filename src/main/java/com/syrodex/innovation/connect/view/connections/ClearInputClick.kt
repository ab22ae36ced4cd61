/*
 * Click handler that empties an input and its tag, then sets vm.hidden.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText

class ClearInputClick(
    private val editText: EditText,
    private val activity: AddContactActivity
):(View)->Unit {
    private fun clearInput(it: View) {
        editText.setText("")
        // Clearing the tag stops FocusChangeHandler2 from writing a stored full text back on the
        // next focus.
        editText.tag = ""
        activity.vm.hidden = true
    }

    override fun invoke(p1: View) {
        clearInput(p1)
    }
}
