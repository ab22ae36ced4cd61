package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.popup.ConnectLabelPopupView2
import com.syrodex.innovation.connect.popup.contact.BatchEditPopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 26 (delete a contact) and 29 (batch edit: a label on several contacts). */
@RunWith(RobolectricTestRunner::class)
class ContactsDeleteBatchJobsTest {

    private val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)
    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    companion object {
        private var baseUrl: String? = null

        @org.junit.BeforeClass
        @JvmStatic
        fun offline() {
            // No server: every report fails at once and stays queued as an operation log.
            baseUrl = System.setProperty("connect.baseUrl", "http://127.0.0.1:9")
        }

        @org.junit.AfterClass
        @JvmStatic
        fun restore() {
            if (baseUrl == null) System.clearProperty("connect.baseUrl") else System.setProperty("connect.baseUrl", baseUrl!!)
        }
    }

    @Before
    fun loggedIn() {
        MMKV.defaultMMKV().encode("is_login", true)
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** Taps the text [text] in the popup shown last over [activity]. */
    private fun tapText(activity: android.app.Activity, text: String) {
        val decor = activity.window.decorView as ViewGroup
        val spec = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            // A list shows each row in turn, laid out on a phone-sized screen.
            v is androidx.recyclerview.widget.RecyclerView -> (0 until (v.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                v.scrollToPosition(i); v.measure(spec, spec); v.layout(0, 0, 1920, 1920)
                v.findViewHolderForAdapterPosition(i)?.let { find(it.itemView) }
            }
            v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val view = find(decor.getChildAt(decor.childCount - 1)) ?: throw AssertionError("no \"$text\" shown")
        DebouncedClickListener.clickEnabled = true
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun operations(api: String) = logs.all.filter { it.operationLogArray.contains("\"$api\"") }

    /** Job 26: 更多 → 删除该人脉 → 删除: the contact leaves the box and api/connection/batchDelete is queued. */
    @Test
    fun job26_deleteContact() {
        val p = PersonBean().apply { name = "Wang Wu"; id = 88L; isDel = "F" }
        persons.put(p)
        val intent = Intent(RuntimeEnvironment.getApplication(), AddContactActivity::class.java).putExtra("localId", p.localId)
        val activity = Robolectric.buildActivity(AddContactActivity::class.java, intent).setup().get()
        waitFor { activity.vb.nameInput.text.toString() == "Wang Wu" }
        activity.vb.shareIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapText(activity, "删除该人脉")
        tapText(activity, "删除")
        waitFor { operations("api/connection/batchDelete").isNotEmpty() }
        assertNull(persons.get(p.localId))
        assertEquals(1, operations("api/connection/batchDelete").size)
        assertTrue(operations("api/connection/batchDelete")[0].operationLogArray.contains("88"))
        assertTrue(activity.isFinishing)
    }

    /** The popup of type [T] shown last over [activity]. */
    private inline fun <reified T : View> top(activity: android.app.Activity): T {
        val decor = activity.window.decorView as ViewGroup
        return (decor.childCount - 1 downTo 0).map { decor.getChildAt(it) }.first { it is T } as T
    }

    /** Job 29: 批量编辑 → pick two contacts → 添加标签 → a label: both carry it and api/connection/bindBatch is queued. */
    @Test
    fun job29_batchAddLabel() {
        val people = listOf("Anna", "Bob").map { n ->
            PersonBean().apply {
                name = n; initials = n.take(1); isDel = "F"
                fieldList = """[{"localId":"12","name":"标签","keyword":"connectionLabel","type":"0","isSys":"T","val":""}]"""
            }.also { persons.put(it) }
        }
        val label = BoxContactLabelBean().apply {
            name = "VIP"; lev = 1; localId = EventCalendarUtil.newLocalId()
            localCreateTime = java.util.Date()
        }
        ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java).put(label)
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val fragment = ContactListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { ContactListFragment.getContactAdapterOf(fragment).data.size == 2 }
        tapText(host, "批量编辑")
        val batch = top<BatchEditPopupView>(host)
        batch.vb.selectCount.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tapText(host, "Anna")
        tapText(host, "Bob")
        val picker = top<SelectContactPopupView>(host).apply { vb.searchEt.setText("Bo") }
        assertEquals(1, picker.vb.searchRecyclerView.adapter?.itemCount)
        picker.vb.topLeftTv.performClick()
        waitFor { batch.vb.recyclerView.adapter!!.itemCount == 2 }
        DebouncedClickListener.clickEnabled = true
        batch.vb.addLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val labels = top<ConnectLabelPopupView2>(host)
        waitFor { labels.labelAdapter.data.isNotEmpty() }
        val list = labels.vb.listRecycler
        val spec = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        list.measure(spec, spec)
        list.layout(0, 0, 1920, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemBg).performClick()
        labels.vb.captionText.performClick()
        waitFor { operations("api/connection/bindBatch").isNotEmpty() }
        val relations = ObjectBox.boxStore.boxFor(PersonLabelRelation::class.java).all
        assertEquals(people.map { it.localId }.toSet(), relations.filter { it.labelLocalId == label.localId }.map { it.personLocalId }.toSet())
        val sent = operations("api/connection/bindBatch")[0].operationLogArray
        assertTrue(people.all { sent.contains(it.localId.toString()) } && sent.contains(label.localId.toString()))
    }
}
