/*
 * Moves focus to a row's view when its swipe menu opens, and keeps SummaryFragment2.focusCount as
 * opened minus closed swipes, which ItemTextWatcher reads. Only the opened and closed callbacks
 * act; the other SwipeListener callbacks are empty.
 */
package com.syrodex.innovation.connect.view.event

import android.view.View
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SwipeListener

class SwipeFocusListener(
    private val fragment: SummaryFragment2,
    private val view: View
) : SwipeListener {


    override fun onSwipeProcess(
        layout: SmartSwipeWrapper?,
        consumer: SwipeConsumer?,
        direction: Int,
        isClose: Boolean,
        progress: Float
    ) {
    }

    override fun onConsumerAttachedToWrapper(
        layout: SmartSwipeWrapper?,
        consumer: SwipeConsumer?
    ) {
    }

    override fun onConsumerDetachedFromWrapper(
        layout: SmartSwipeWrapper?,
        consumer: SwipeConsumer?
    ) {
    }

    override fun onSwipeStart(
        layout: SmartSwipeWrapper?,
        consumer: SwipeConsumer?,
        direction: Int
    ) {
    }

    override fun onSwipeRelease(
        layout: SmartSwipeWrapper?,
        consumer: SwipeConsumer?,
        direction: Int,
        progress: Float,
        xVelocity: Float,
        yVelocity: Float
    ) {
    }

    override fun onSwipeStateChanged(
        layout: SmartSwipeWrapper?,
        consumer: SwipeConsumer?,
        state: Int,
        direction: Int,
        progress: Float
    ) {

    }

    override fun onSwipeOpened(
        layout: SmartSwipeWrapper?,
        consumer: SwipeConsumer?,
        direction: Int
    ) {

        // Focus leaves the edited text field first, and the view is made focusable so that
        // requestFocus can take effect.
        fragment.focusedEditText?.clearFocus()
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Focus is requested a second time 200 ms later through requestFocusView.
        view.postDelayed({requestFocusView(view)},200)

        fragment.focusCount = fragment.focusCount + 1
    }

    override fun onSwipeClosed(
        layout: SmartSwipeWrapper?,
        consumer: SwipeConsumer?,
        direction: Int
    ) {
        // The count has no floor, so a close without a matching open leaves it negative.
        fragment.focusCount = fragment.focusCount - 1
    }


    companion object {
        fun requestFocusView(v: View){
            v.requestFocus()
        }
    }
}
