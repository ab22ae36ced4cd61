/*
 * Invoking the object calls doNothing, whose empty body just returns Unit.
 */
package com.syrodex.innovation.connect.view.todo

// 一个无操作 Action
internal object NoOpActionN : () -> Unit {
    fun doNothing() {}

    override fun invoke() = doNothing()
}
