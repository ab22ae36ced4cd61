/*
 * Removes a row from its container with an animated transition. After 500 ms, if the note list is
 * showing, it hides that list and reopens the soft keyboard.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.elvishew.xlog.XLog

class RemoveViewAndHideKeyboard(
    private val focusedEditText: EditText,
    private val activity: AddContactActivity,
    private val container: LinearLayout,
    private val rowView: View
) : () -> Unit {
    override fun invoke() {
        removeViewAndHideKeyboard()
    }

    private fun removeViewAndHideKeyboard() {
        // Focus is checked before the row is removed, and if the row's field had it, the view
        // model's saved flag is cleared.
        if (focusedEditText.hasFocus()) {
            activity.vm.saved = false
        }
        TransitionManager.beginDelayedTransition(activity.vb.groupContainer)
        container.removeView(rowView)
        container.postDelayed({
            hideSoftInput(activity)
        }, 500)
    }

    private fun hideSoftInput(activity: AddContactActivity) {
        if (activity.vb.noteList.isShown) {
            activity.vb.noteList.visibility = View.GONE
            KeyboardUtils.showSoftInput(activity)
            XLog.tag("AddContactActivity").v("showSoftInput 3758")
        }
    }
}
