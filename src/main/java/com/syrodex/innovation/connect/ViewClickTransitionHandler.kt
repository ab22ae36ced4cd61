/*
 * Click callback that runs the supplied action, then begins a delayed transition on MainActivity's
 * root layout and sets its translationY.
 */
package com.syrodex.innovation.connect

import android.view.View
import androidx.transition.TransitionManager
import com.syrodex.innovation.connect.base.dpToPx

class ViewClickTransitionHandler(
    val action: () -> Unit,
    private val mainActivity: MainActivity
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        onViewClick(it)
    }

    fun onViewClick(it: View) {
        this.action.invoke()
        // The transition is begun before translationY changes, so the change happens inside it; 60
        // dp is converted to pixels first.
        TransitionManager.beginDelayedTransition(this.mainActivity.viewBinding.rootLayout)
        this.mainActivity.viewBinding.rootLayout.translationY = 60.dpToPx().toFloat()
    }
}
