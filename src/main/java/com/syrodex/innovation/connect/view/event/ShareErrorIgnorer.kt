/*
 * Throwable callback with an empty body, so any error passed in is dropped.
 */
package com.syrodex.innovation.connect.view.event

object ShareErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(th: Throwable) {
    }
}
