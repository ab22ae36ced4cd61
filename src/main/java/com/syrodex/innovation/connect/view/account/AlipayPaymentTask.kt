/*
 * Pays one order through Alipay and returns the result map that the Alipay SDK's payV2 call gives
 * back.
 */
package com.syrodex.innovation.connect.view.account

import com.alipay.sdk.app.PayTask
import com.syrodex.innovation.connect.base.OrderBean
import kotlin.jvm.functions.Function0

class AlipayPaymentTask(private val activity: MemberCenterActivity, private val bean: OrderBean) : Function0<Map<String, String>> {
    override operator fun invoke(): Map<String, String> {
        // orderNo is cleared before the append so it holds only this order's code, not one left by
        // an earlier payment.
        activity.vm.orderNo.clear()
        activity.vm.orderNo.append(bean.getOrderCode())
        val alipay = PayTask(activity)
        return alipay.payV2(bean.getPaymentInfo(), true)
    }
}
