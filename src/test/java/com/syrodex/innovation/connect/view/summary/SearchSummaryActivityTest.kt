package com.syrodex.innovation.connect.view.summary

import android.widget.TextView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 60: search summaries from the summaries tab's search screen. */
@RunWith(RobolectricTestRunner::class)
class SearchSummaryActivityTest {

    @Test
    fun job60_typingATitleListsTheMatchingSummaries() {
        // The first sync after login has run.
        EventCalendarUtil.INSTANCE.setEventsReady(true)
        val box = ObjectBox.boxStore.boxFor(SummaryBean::class.java)
        box.put(SummaryBean().apply { title = "budget meeting" })
        box.put(SummaryBean().apply { title = "trip notes" })
        val activity = Robolectric.buildActivity(SearchSummaryActivity::class.java).setup().get()
        activity.viewBinding.searchInput.setText("budget")
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && activity.vm.getSummaryList().isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val list = activity.viewBinding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("budget meeting", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.content).text.toString())
        assertEquals("共1条结果", activity.viewBinding.emptyText.text.toString())
    }
}
