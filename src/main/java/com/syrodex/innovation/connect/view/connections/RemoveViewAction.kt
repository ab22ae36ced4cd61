/*
 * Clears an input, then removes a view from its layout with an animated transition on the group
 * container.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.transition.TransitionManager

class RemoveViewAction(
    private val editText: EditText,
    private val activity: AddContactActivity,
    private val layout: LinearLayout,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        editText.setText("")
        // Must begin before removeView so that the removal is animated.
        TransitionManager.beginDelayedTransition(activity.vb.groupContainer)
        layout.removeView(view)
    }
}
