/*
 * Error callback for DeleteContactAction's delContact call; it ignores the Throwable.
 */
package com.syrodex.innovation.connect.view.connections

object DeleteErrorHandler : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
        //留空
    }

}
