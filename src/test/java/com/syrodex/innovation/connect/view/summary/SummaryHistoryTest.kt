package com.syrodex.innovation.connect.view.summary

import android.content.Intent
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Job 63: a summary's change history is for VIP members; others are sent to the member centre. */
@RunWith(RobolectricTestRunner::class)
class SummaryHistoryTest {

    private fun openHistory(): Intent {
        MMKV.defaultMMKV().encode("is_login", true)
        val bean = SummaryBean().apply { title = "weekly"; id = 51L }
        ObjectBox.boxStore.boxFor(SummaryBean::class.java).put(bean)
        val intent = Intent(RuntimeEnvironment.getApplication(), SummaryDetailActivity::class.java).putExtra("localId", bean.localId)
        val activity = Robolectric.buildActivity(SummaryDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        activity.getDetailFragment().vb.recordLayout.performClick()
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun job63_historyOpensForAVipAndTheMemberCentreOtherwise() {
        assertEquals("MemberCenterActivity", openHistory().component!!.shortClassName.substringAfterLast('.'))
        MMKV.defaultMMKV().encode("vip_info_data", VipInfoBean().apply { validStatusType = "3" })
        val history = openHistory()
        assertEquals("ModifyRecordActivity", history.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("summary", history.getStringExtra("from"))
    }
}
