/*
 * Reacts to focus changes on a text field. It shows the clear icon when the field is focused and
 * has text, and hides it on blur. On blur it also shortens overlong text while keeping the full
 * text in the tag, and it restores that text on refocus. It records the focused field on the
 * activity.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.syrodex.innovation.connect.base.dpToPx

import kotlin.jvm.internal.Ref

class FocusChangeListener(private val focusedRef: Ref.BooleanRef, private val editText: EditText, private val clearIcon: ImageView, private val widthRef: Ref.FloatRef, private val activity: AddContactActivity) : (View, Boolean) -> Unit {
    override fun invoke(p1: View, focus: Boolean) {
        focusedRef.element = focus
        if (
            editText.text?.isNotEmpty() == true
            && !clearIcon.isShown
            && focusedRef.element
        ) {
            clearIcon.visibility = View.VISIBLE
        } else if (!focusedRef.element) {
            clearIcon.visibility = View.GONE
        }

        if (!focus) {
            // Shorten text wider than 230dp and keep the full text in the tag
            widthRef.element = editText.paint.measureText(editText.text.toString())
            if (widthRef.element > dpToPx(230)) {
                editText.tag = editText.text.toString()
                val suffix = "..."
                // Keeps a share of the characters matching the width ratio, then appends the
                // suffix: 40 characters measuring 600px against a 300px limit keep 20.
                val contain = (editText.text.toString().length * (dpToPx(230) / widthRef.element)).toInt()
                editText.setText(editText.text.toString().substring(0, contain) + suffix)
            }
        } else if (editText.tag != null && editText.tag.toString().isNotEmpty()) {
            editText.setText(editText.tag.toString())
            // An empty tag marks that nothing is waiting to be restored.
            editText.tag = ""
        }
        activity.lastEditText = if (!focus) null else editText
    }

}
