/*
 * Returns a new, empty mutable list of strings each time it is invoked.
 */
package com.syrodex.innovation.connect.view.calendar

/**
 * 空字符串列表提供者。
 * 用于提供空的字符串列表。
 */
private object EmptyStringListSupplier : () -> List<String> {
    override fun invoke(): List<String> {
        return mutableListOf()
    }
}
