/*
 * Finishes the switch from search back to the tree in ConnectLabelPopupView2: it hides the
 * keyboard and the input, shows the tree and caption again, and redraws every row.
 */
package com.syrodex.innovation.connect.popup

import android.animation.Animator
import android.view.View
import com.syrodex.innovation.connect.util.KeyboardUtils

// Restores the header once the search field has been collapsed.
class AnimDownEndListener(val view: ConnectLabelPopupView2) : Animator.AnimatorListener {

    /**
     * Left empty because Android still calls onAnimationEnd after a cancel, so the restore runs
     * anyway.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        KeyboardUtils.hideSoftInput(view.vb.searchInput)
        view.vb.searchInput.visibility = View.GONE
        view.vb.clearIcon.visibility = View.GONE
        view.vb.scrollContainer.visibility = View.VISIBLE
        view.vb.captionText.visibility = View.VISIBLE
        if (!view.vm.isLoaded) {
            view.vb.counterText.visibility = View.VISIBLE
        }
        view.vb.hintText.visibility = View.INVISIBLE
        // showCreatePopup looks for "取消" to tell whether search is open, so this text must change
        // here.
        view.vb.hintText.text = "确定"
        view.labelAdapter.notifyDataSetChanged()
    }
}
