/*
 * Click handler that opens a share chooser offering the typed address as the email recipient, then
 * sets the view model's hidden flag.
 */
package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.view.View
import android.widget.EditText

class EmailShareClickHandler(
    private val emailInput: EditText,
    private val activity: AddContactActivity
) : (View) -> Unit {
    override fun invoke(v: View) {
        shareEmail(v)
    }

    private fun shareEmail(v: View) {
        // An empty field launches nothing, yet the hidden flag below is still set.
        if (!emailInput.text.isNullOrEmpty()) {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(emailInput.text.toString().trim()))
            }
            activity.startActivity(Intent.createChooser(shareIntent, "选择邮箱"))
        }
        activity.vm.hidden = true
    }
}
