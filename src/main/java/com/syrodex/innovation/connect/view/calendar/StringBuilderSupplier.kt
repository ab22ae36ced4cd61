/*
 * Returns a new, empty StringBuilder on each call, so callers never share a buffer.
 */
package com.syrodex.innovation.connect.view.calendar

/**
 * StringBuilder提供者。
 * 用于提供空的StringBuilder实例。
 */
private object StringBuilderSupplier : () -> StringBuilder {
    override fun invoke(): StringBuilder {
        return StringBuilder()
    }
}
