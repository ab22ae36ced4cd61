/*
 * Checks that tapping the record area on a summary's detail screen starts the member centre for an
 * ordinary account, and starts the modify-record screen with from set to summary once a VIP record
 * is written to MMKV. The single test opens the detail screen twice from the same list row, going
 * back in between.
 */
package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.view.other.ModifyRecordActivity
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 63: a summary's change history is for VIP members; others are sent to the member centre. */
@RunWith(RobolectricTestRunner::class)
class SummaryHistoryTest {

    /**
     * The test server is started once for the class and stopped after its last test.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    @Test
    fun job63_historyOpensForAVipAndTheMemberCentreOtherwise() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        S.writeSummary(main, tab, "周会纪要")
        S.waitFor("row") { tab.vm.summaryList.size == 1 }
        S.tap(S.row(tab.vb.recyclerView, 0).findViewById(R.id.bg))
        val screen = S.opened(main, SummaryDetailActivity::class.java)
        S.tap(screen.get().getDetailFragment().vb.recordLayout)
        // Before any VIP data is stored, the tap on recordLayout must start MemberCenterActivity.
        assertNotNull(S.startedOf(screen.get(), MemberCenterActivity::class.java))
        S.back(screen)

        // Only a test may make the account a member.
        MMKV.defaultMMKV().encode("vip_info_data", VipInfoBean().apply { validStatusType = "3" })
        // The detail screen is opened afresh after the MMKV write, so this check runs on a screen
        // opened after it.
        S.tap(S.row(tab.vb.recyclerView, 0).findViewById(R.id.bg))
        val again = S.opened(main, SummaryDetailActivity::class.java)
        S.tap(again.get().getDetailFragment().vb.recordLayout)
        // The started intent's from extra must be summary.
        assertEquals("summary", S.startedOf(again.get(), ModifyRecordActivity::class.java)!!.getStringExtra("from"))
    }
}
