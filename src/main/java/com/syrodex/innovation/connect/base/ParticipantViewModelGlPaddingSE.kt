/*
 * Yields a padding of 5 dp, converted to pixels by dpToPx.
 */
package com.syrodex.innovation.connect.base

object ParticipantViewModelGlPaddingSE : Function0<Int> {
    override fun invoke(): Int {
        return dpToPx(5)
    }
}
