/*
 * Gives a new, empty StringBuilder each time it is invoked.
 */
package com.syrodex.innovation.connect.view.connections

object StringBuilderFactory : () -> StringBuilder {
    override fun invoke(): StringBuilder {
        return StringBuilder()
    }
}
