/*
 * Returns a new empty mutable ArrayList of Long on every call.
 */
package com.syrodex.innovation.connect.view.connections

internal object EmptyLongListProvider : () -> List<Long> {
    override fun invoke(): List<Long> {
        return ArrayList()
    }
}
