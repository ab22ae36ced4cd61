package com.syrodex.innovation.connect.view.summary

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.popup.summary.SummaryEventSelectPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryMorePopupView
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** Job 59: link a summary to an event through the summaries tab's long-press menu. */
@RunWith(RobolectricTestRunner::class)
class SummaryEventLinkTest {

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !check()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    private fun <T : View> all(root: View, type: Class<T>): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) out.add(type.cast(v))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    @Test
    fun job59_longPressLinkToEventAttachesTheSummaryToThePickedEvent() {
        MMKV.defaultMMKV().encode("is_login", true)
        val summaries = ObjectBox.boxStore.boxFor(SummaryBean::class.java)
        val events = ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
        val summary = SummaryBean().apply { title = "notes" }.also { summaries.put(it) }
        val event = BoxEventDetailBean().apply {
            title = "kickoff"; startTime = Date(); endTime = Date(System.currentTimeMillis() + 3_600_000)
        }.also { events.put(it) }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SummaryListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.vm.summaryList.isNotEmpty() }
        fragment.vb.recyclerView.measure(0, 0); fragment.vb.recyclerView.layout(0, 0, 1080, 1920)
        fragment.vb.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bg).performLongClick()
        ShadowLooper.idleMainLooper()
        val menu = all(activity.window.decorView, SummaryMorePopupView::class.java).single()
        menu.findViewById<TextView>(R.id.addEvent).performClick()
        ShadowLooper.idleMainLooper()
        val picker = all(activity.window.decorView, SummaryEventSelectPopupView::class.java).single()
        val list = all(picker, RecyclerView::class.java).first()
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val add = all(list, TextView::class.java).first { it.id == R.id.add_event_btn && it.visibility == View.VISIBLE }
        add.performClick()
        waitFor { summaries.get(summary.localId).eventLocalId == event.localId }
        val linked = summaries.get(summary.localId)
        assertEquals(event.localId, linked.eventLocalId)
        assertEquals("kickoff", linked.eventName)
        assertTrue(ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java).get(summary.localId).operationLogArray.contains("api/summary/add"))
    }
}
