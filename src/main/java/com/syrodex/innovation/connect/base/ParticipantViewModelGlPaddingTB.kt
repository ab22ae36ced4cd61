/*
 * Yields a padding of 4 dp, converted to pixels by dpToPx.
 */
package com.syrodex.innovation.connect.base

object ParticipantViewModelGlPaddingTB : Function0<Int> {
    override fun invoke(): Int {
        return dpToPx(4)
    }
}
