/*
 * Kotlin function object that forwards each AwakenBean to accept, which ignores it.
 */
package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.AwakenBean

object AwakenConsumer : Function1<AwakenBean, Unit> {
    override fun invoke(it: AwakenBean) {
        accept(it)
    }

    fun accept(it: AwakenBean) {
    }
}
