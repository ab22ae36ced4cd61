/*
 * Empties the bound EditText when the view is clicked, then sets the view model's hidden flag.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText

internal class ClearTextClickListener(
    private val text: EditText,
    private val activity: AddContactActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        text.setText("")
        activity.vm.hidden = true
    }
}
