package com.syrodex.innovation.connect.view.summary

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** Jobs 56 and 58: the summaries tab. */
@RunWith(RobolectricTestRunner::class)
class SummaryListFragmentTest {

    private val summaries get() = ObjectBox.boxStore.boxFor(SummaryBean::class.java)
    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    @Before
    fun login() {
        MMKV.defaultMMKV().encode("is_login", true)
    }

    private fun summary(title: String, id: Long, created: Long) = SummaryBean().apply {
        this.title = title; this.id = id; localCreateTime = Date(created); isStar = "F"
    }.also { summaries.put(it) }

    private fun openTab(): SummaryListFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SummaryListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.vm.summaryList.isNotEmpty() }
        fragment.vb.recyclerView.measure(0, 0); fragment.vb.recyclerView.layout(0, 0, 1080, 1920)
        Thread.sleep(600) // row taps are throttled app-wide to one per half second
        return fragment
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !check()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    private fun row(fragment: SummaryListFragment, position: Int): View =
        fragment.vb.recyclerView.findViewHolderForAdapterPosition(position + 1)!!.itemView

    @Test
    fun job56_theTabListsSummariesNewestFirstAndStarsOne() {
        summary("older", 11L, 1_000L)
        val newer = summary("newer", 12L, 2_000L)
        val fragment = openTab()
        assertEquals(listOf("newer", "older"), fragment.vm.summaryList.map { it.title })
        assertEquals("newer", row(fragment, 0).findViewById<TextView>(R.id.content).text.toString())
        row(fragment, 0).findViewById<View>(R.id.star).performClick()
        waitFor { summaries.get(newer.localId).isStar == "T" }
        assertEquals("T", summaries.get(newer.localId).isStar)
        assertTrue(logs.all.any { it.operationLogArray.contains("api/summary/modify") && it.id == newer.localId })
    }

    @Test
    fun job58_deletingASummaryRemovesItAndQueuesTheDelete() {
        val bean = summary("to delete", 21L, 1_000L)
        val fragment = openTab()
        row(fragment, 0).findViewById<View>(R.id.delete).performClick()
        ShadowLooper.idleMainLooper()
        clickText(fragment.requireActivity().window.decorView, "删除")
        waitFor { summaries.get(bean.localId) == null }
        assertNull(summaries.get(bean.localId))
        assertTrue(fragment.vm.summaryList.isEmpty())
        assertTrue(logs.all.any { it.operationLogArray.contains("api/summary/batchDelete") })
    }

    private fun clickText(root: View, text: String) {
        val popups = ArrayList<View>()
        fun walk(v: View) {
            if (v is com.lxj.xpopup.impl.ConfirmPopupView) popups.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        val hits = ArrayList<TextView>()
        fun find(v: View) {
            if (v is TextView && v.text.toString() == text) hits.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(popups.last())
        hits.last().performClick()
        ShadowLooper.idleMainLooper()
    }
}
