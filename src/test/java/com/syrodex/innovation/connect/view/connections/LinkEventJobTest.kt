package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.popup.contact.LinkEventSelectPopupView
import com.syrodex.innovation.connect.popup.contact.SelectTypePopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Job 35: the contact's interaction records; an existing event is linked to the contact and listed. */
@RunWith(RobolectricTestRunner::class)
class LinkEventJobTest {

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !check()) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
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

    private fun laidOut(root: View): RecyclerView = all(root, RecyclerView::class.java).first().apply { measure(0, 0); layout(0, 0, 1080, 1920) }

    @Test
    fun job35_linkExistingEventToContact() {
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java).put(TemplateConnectionBean(EventCalendarUtil.newLocalId(), 0L, "默认",
            """[{"localId":"22","name":"互动记录","keyword":"linkEvent","isSys":"T"}]""", Date(), Date(), Date(), Date(), null))
        val person = PersonBean().apply { name = "Li Lei" }.also { ObjectBox.boxStore.boxFor(PersonBean::class.java).put(it) }
        val events = ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
        val event = BoxEventDetailBean().apply {
            title = "kickoff"; startTime = Date(); endTime = Date(System.currentTimeMillis() + 3_600_000)
        }.also { events.put(it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), AddContactActivity::class.java).putExtra("localId", person.localId)
        val activity = Robolectric.buildActivity(AddContactActivity::class.java, intent).setup().get()
        waitFor { activity.vb.tagRow.childCount > 2 }
        // The template's row comes after the fixed phone row.
        activity.vb.tagRow.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LinkEventFragment>().single()
        waitFor { fragment.vb.addImage.hasOnClickListeners() }
        fragment.vb.addImage.performClick()
        ShadowLooper.idleMainLooper()
        val menu = all(activity.window.decorView, SelectTypePopupView::class.java).single()
        laidOut(menu).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val picker = all(activity.window.decorView, LinkEventSelectPopupView::class.java).single()
        waitFor { (laidOut(picker).adapter?.itemCount ?: 0) > 1 }
        all(laidOut(picker), View::class.java).first { it.id == R.id.join && it.visibility == View.VISIBLE }.performClick()
        picker.dismiss()
        waitFor { fragment.adapter.data.any { it.title == "kickoff" } }
        assertTrue(fragment.adapter.data.any { it.title == "kickoff" })
        assertTrue(events.get(event.localId).eventConnectionItems.contains("${person.localId}"))
        assertTrue(ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java).all.any { it.operationLogArray.contains("api/event/modify") })
    }
}
