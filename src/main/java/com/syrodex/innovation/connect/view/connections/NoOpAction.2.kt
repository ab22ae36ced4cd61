/*
 * Zero-argument callback that does nothing, so invoking it has no effect.
 */
package com.syrodex.innovation.connect.view.connections

object NoOpAction : () -> Unit {
    override fun invoke() {
        // 不用处理
    }
}
