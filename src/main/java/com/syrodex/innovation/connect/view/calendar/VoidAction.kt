/*
 * A parameterless function object whose invocation has no effect.
 */
package com.syrodex.innovation.connect.view.calendar

/**
 * 空操作动作。
 * 用于提供不执行任何操作的动作。
 */
private object VoidAction : () -> Unit {
    override fun invoke() {
        // 不执行任何操作。
    }
}
