/*
 * No-argument action that empties a tag text input and removes one tag view from its layout with
 * an animation.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.transition.TransitionManager
import kotlin.jvm.functions.Function0

class ClearTagInputAction(
    private val input: EditText,
    private val activity: AddContactActivity,
    private val tagLayout: LinearLayout,
    private val tagView: View
) : Function0<Unit> {
    override fun invoke() {
        clearAndRemoveView()
    }

    private fun clearAndRemoveView() {
        input.setText("")
        // The delayed transition must start before removeView, so the framework captures the
        // removal and animates it within groupContainer.
        TransitionManager.beginDelayedTransition(activity.vb.groupContainer)
        tagLayout.removeView(tagView)
    }
}
