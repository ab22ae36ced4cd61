/*
 * Error callback that ignores every Throwable; MoreMenuActionHandler passes it to delContact.
 */
package com.syrodex.innovation.connect.view.connections

object EmptyErrorHandler : (Throwable) -> Unit{
    override fun invoke(p1: Throwable) {
    }
}
