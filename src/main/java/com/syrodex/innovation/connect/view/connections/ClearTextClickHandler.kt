/*
 * Click handler that empties the given input field and then sets the view model's hidden flag to
 * true.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText

class ClearTextClickHandler(
    private val inputText: EditText,
    private val activity: AddContactActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        clearText(v)
    }

    private fun clearText(v: View) {
        inputText.setText("")
        activity.vm.hidden = true
    }
}
