package com.syrodex.innovation.connect.view.connections

/**
 * 空方法
 */

object NoOpAction22 : () -> Unit {
    /**
     * Does nothing. A single shared instance serves as an empty callback.
     */
    override fun invoke() {
        // do nothing
    }
}
