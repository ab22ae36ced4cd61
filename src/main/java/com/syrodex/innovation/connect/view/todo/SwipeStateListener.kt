/*
 * Swipe listener that swaps the background of the view with id bg inside the swiping consumer's
 * wrapper. It sets one background resource when a swipe starts and another when the swipe closes.
 * All other callbacks are empty, so a row that opens keeps the start background until it closes
 * again.
 */
package com.syrodex.innovation.connect.view.todo

import android.view.View
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SwipeListener
import com.lxj.xpopupext.R

class SwipeStateListener : SwipeListener {
    override fun onConsumerAttachedToWrapper(
        wrapper: SmartSwipeWrapper?,
        swipeWrap: SwipeConsumer?
    ) {
    }

    override fun onConsumerDetachedFromWrapper(
        wrapper: SmartSwipeWrapper?,
        swipeWrap: SwipeConsumer?
    ) {
    }

    /**
     * A null consumer is ignored; the lookup runs on the consumer's own wrapper, not on the
     * wrapper parameter.
     */
    override fun onSwipeClosed(wrapper: SmartSwipeWrapper?, swipeWrap: SwipeConsumer?, direction: Int) {
        if (swipeWrap != null) {
            swipeWrap.wrapper.findViewById<View>(R.id.bg)
                .setBackgroundResource(2131230966)
        }
    }

    override fun onSwipeOpened(wrapper: SmartSwipeWrapper?, swipeWrap: SwipeConsumer?, direction: Int) {

    }

    override fun onSwipeProcess(
        wrapper: SmartSwipeWrapper?,
        swipeWrap: SwipeConsumer?,
        direction: Int,
        isSwipe: Boolean,
        progress: Float
    ) {
    }

    override fun onSwipeRelease(
        wrapper: SmartSwipeWrapper?,
        swipeWrap: SwipeConsumer?,
        direction: Int,
        velocityX: Float,
        velocityY: Float,
        progress: Float
    ) {
    }

    /**
     * Applies the start background; nothing resets it on release or open, only onSwipeClosed does.
     */
    override fun onSwipeStart(wrapper: SmartSwipeWrapper?, swipeWrap: SwipeConsumer?, direction: Int) {
        if (swipeWrap != null) {
            swipeWrap.wrapper.findViewById<View>(R.id.bg)
                .setBackgroundResource(2131230965)
        }
    }

    override fun onSwipeStateChanged(
        wrapper: SmartSwipeWrapper?,
        swipeWrap: SwipeConsumer?,
        direction: Int,
        newState: Int,
        oldState: Float
    ) {
    }

}
