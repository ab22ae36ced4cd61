/*
 * Kotlin function object that forwards each VipInfoBean to accept, which ignores it.
 */
package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.VipInfoBean

object VipInfoConsumer : Function1<VipInfoBean, Unit> {
    override fun invoke(it: VipInfoBean) {
        accept(it)
    }

    fun accept(it: VipInfoBean) {
    }
}
