/*
 * Function object whose invoke calls runAction, which has an empty body.
 */
package com.syrodex.innovation.connect

object EmptyAction0 : Function0<Unit> {
    override fun invoke() {
        runAction()
    }

    fun runAction() {
    }
}
