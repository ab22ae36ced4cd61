package com.syrodex.innovation.connect.view.account

import com.google.gson.Gson
import com.syrodex.innovation.connect.base.OrderBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 17 (buy VIP with Alipay): the payment task hands the order to Alipay, which here never reports it paid. */
@RunWith(RobolectricTestRunner::class)
class AlipayPaymentTaskTest {
    @Test
    fun alipayPaymentStaysUnpaid() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(MemberCenterActivity::class.java).get()
        activity.vm = MemberCenterViewModel()
        val order = Gson().fromJson("""{"orderCode":"A100","paymentInfo":"app_id=1&biz_content={}"}""", OrderBean::class.java)

        val result = AlipayPaymentTask(activity, order).invoke()

        assertEquals("A100", activity.vm.orderNo.toString())
        assertNotEquals("9000", result["resultStatus"])
    }
}
