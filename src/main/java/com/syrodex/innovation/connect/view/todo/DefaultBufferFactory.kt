/*
 * Creates a new StringBuilder whose initial content is the text "-1".
 */
package com.syrodex.innovation.connect.view.todo

internal object DefaultBufferFactory : () -> StringBuilder {
    override fun invoke(): StringBuilder {
        return StringBuilder("-1")
    }
}
