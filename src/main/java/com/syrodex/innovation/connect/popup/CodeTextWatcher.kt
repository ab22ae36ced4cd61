/*
 * Keeps a button and a clear icon in step with the text of the code field, and hides the soft
 * keyboard once the trimmed input reaches six characters.
 */
package com.syrodex.innovation.connect.popup

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.syrodex.innovation.connect.util.KeyboardUtils

class CodeTextWatcher(
    private val sendButton: TextView,
    private val clearButton: ImageView,
    private val codeInput: EditText
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // Clickability and alpha change only when the field moves between empty and non-empty, so
        // further typing does not reset them; empty gives 0.3 alpha and no clicks.
        if (s.isNullOrEmpty() && sendButton.isClickable) {
            sendButton.isClickable = false
            sendButton.alpha = 0.3f
        } else if (!s.isNullOrEmpty() && !sendButton.isClickable) {
            sendButton.isClickable = true
            sendButton.alpha = 1f
        }

        if (s != null) {
            clearButton.visibility = if (s.length > 0) View.VISIBLE else View.GONE
            // The trimmed length must be exactly 6, so 123456 hides the keyboard but seven
            // characters do not.
            if (s.toString().trim().length == 6) {
                KeyboardUtils.hideSoftInput(codeInput)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
