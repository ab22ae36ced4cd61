/*
 * Drives summary search against the test server as a new user would. The user writes two summaries
 * from the summaries tab, opens search with the tab's second image button, then types three words
 * in turn: one with a hit, one with none, then another hit. Each search's outcome is waited for
 * through the screen's count and not-found texts, and the list is laid out by hand so that its
 * rows exist to be read.
 */
package com.syrodex.innovation.connect.view.summary

import android.widget.TextView
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 60: search summaries from the summaries tab's search button. */
@RunWith(RobolectricTestRunner::class)
class SearchSummaryActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    @Test
    fun job60_typingAWordListsTheSummariesThatHoldIt() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        S.writeSummary(main, tab, "周会纪要：确认三季度预算")
        S.writeSummary(main, tab, "客户拜访：王总关注售后响应时间")
        S.tap(tab.vb.secondImage)
        val search = S.opened(main, SearchSummaryActivity::class.java).get()
        search.viewBinding.searchInput.setText("预算")
        // Only the first summary holds 预算, so one result is expected.
        S.waitFor("one result") { search.viewBinding.emptyText.text.toString() == "共1条结果" }
        val list = search.viewBinding.recyclerView
        // Without this layout pass the list has made no rows, and
        // findViewHolderForAdapterPosition(0) would be null.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("周会纪要：确认三季度预算", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.content).text.toString())

        search.viewBinding.searchInput.setText("不存在的词")
        S.waitFor("no result") { search.viewBinding.clearText.text.toString() == "找不到关于“不存在的词”的纪要" }
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue("the not-found words are shown", RunApp.inReach(search.viewBinding.clearText))

        // A hit after a search with none: the not-found words go with their container.
        search.viewBinding.searchInput.setText("王总")
        // Both checks are needed: only the second summary holds 王总, and the count text must show
        // again after the search that found nothing.
        S.waitFor("the hit") { search.viewBinding.emptyText.isShown && list.adapter!!.itemCount == 1 }
        assertFalse("找不到 stays above the hit", search.viewBinding.clearText.isShown)
    }
}
