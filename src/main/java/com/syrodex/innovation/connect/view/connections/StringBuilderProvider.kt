/*
 * Returns a new, empty StringBuilder on each call, so builders are never shared.
 */
package com.syrodex.innovation.connect.view.connections

object StringBuilderProvider : () -> StringBuilder {
    override fun invoke(): StringBuilder = StringBuilder()
}
