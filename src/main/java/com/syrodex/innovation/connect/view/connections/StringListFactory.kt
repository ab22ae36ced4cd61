/*
 * Returns a fresh, empty ArrayList of strings, exposed as a read-only List.
 */
package com.syrodex.innovation.connect.view.connections

object StringListFactory : () -> List<String> {
    override fun invoke(): List<String> {
        return ArrayList()
    }
}
