package com.syrodex.innovation.connect.view.connections

import android.os.Looper
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.other.ContactImportActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contacts tab (job 22), important contacts (job 30) and the new-person prompt (job 45). */
@RunWith(RobolectricTestRunner::class)
class ContactsListJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun offline() {
            // No server: every report fails at once and stays queued as an operation log.
            System.setProperty("connect.baseUrl", "http://127.0.0.1:9")
        }
    }

    @Before
    fun loggedIn() {
        MMKV.defaultMMKV().encode("is_login", true)
        EventCalendarUtil.instance.setShowHolidays(true)
    }

    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    private val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)

    private fun person(name: String): PersonBean = PersonBean().apply {
        this.name = name
        this.initials = name.take(1).uppercase()
        this.isDel = "F"
    }.also { persons.put(it) }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row view at [position] of a popup list, laid out on a phone-sized screen. */
    private fun rowAt(list: androidx.recyclerview.widget.RecyclerView, position: Int): android.view.View {
        val exactly = android.view.View.MeasureSpec.EXACTLY
        list.scrollToPosition(position)
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, exactly),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun operations(api: String) = logs.all.filter { it.operationLogArray.contains("\"$api\"") }

    /** Job 30: 重要关心 → "+" → pick a contact; it is stored as watched, listed, and the watch list queued. */
    @Test
    fun job30_markImportantContact() {
        val anna = person("Anna")
        person("Bob")
        val activity = Robolectric.buildActivity(ContactImportActivity::class.java).setup().get()
        activity.viewBinding.add.performClick()
        waitFor { activity.vm.participantList.size == 2 }
        val decor = activity.window.decorView as android.view.ViewGroup
        val popup = decor.getChildAt(decor.childCount - 1)
        val popupList = popup.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val row = rowAt(popupList, activity.vm.participantList.indexOfFirst { it.localId == anna.localId })
        row.findViewById<android.view.View>(R.id.bg).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        popup.findViewById<android.view.View>(R.id.back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        waitFor { operations("api/connection/watch/localIds").isNotEmpty() }
        assertEquals("T", persons.get(anna.localId).isWatch)
        assertEquals(1, operations("api/connection/watch/localIds").size)
        assertTrue(operations("api/connection/watch/localIds")[0].operationLogArray.contains(anna.localId.toString()))
    }

    /** Job 22: the contacts tab lists the stored contacts A–Z; the order menu switches to 按创建时间. */
    @Test
    fun job22_contactsTabListsAndSorts() {
        person("Zhao")
        person("Anna")
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val fragment = ContactListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = ContactListFragment.getContactAdapterOf(fragment)
        waitFor { adapter.data.size == 2 }
        assertEquals(listOf("Anna", "Zhao"), adapter.data.map { it.name })
        assertEquals("按首字母", fragment.vb.mutipTx.text.toString())

        fragment.vb.mutipTx.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = host.window.decorView as android.view.ViewGroup
        val popup = decor.getChildAt(decor.childCount - 1)
        val list = popup.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        rowAt(list, 1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("按创建时间", fragment.vb.mutipTx.text.toString())
        assertEquals("2", MMKV.mmkvWithID("cache").decodeString("connectionOrderType"))
        assertEquals(android.view.View.GONE, fragment.vb.sideBarLayout.visibility)
    }

    /** Job 45: the prompt lists the people just added; a tap opens that contact for editing. */
    @Test
    fun job45_newPersonPromptOpensContact() {
        val lei = person("Lei")
        MMKV.defaultMMKV().encode("is_need_show_edit_new_person",
            """[{"name":"Lei","lastTwo":"Lei","localId":${lei.localId}}]""")
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // As MainActivity shows it on "is_need_show_edit_new_person".
        com.lxj.xpopup.XPopup.Builder(host).asCustom(
            com.syrodex.innovation.connect.popup.other.EditNewPersonPopupView(host) {}).show()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = host.window.decorView as android.view.ViewGroup
        val popup = decor.getChildAt(decor.childCount - 1)
        assertEquals("刚刚新增了1个人脉，快来维护吧", popup.findViewById<android.widget.TextView>(R.id.title).text.toString())
        rowAt(popup.findViewById(R.id.recyclerView), 0).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(AddContactActivity::class.java.name, started.component!!.className)
        assertEquals(lei.localId, started.getLongExtra("localId", 0L))
        assertTrue(started.getBooleanExtra("is_edit", false))
    }
}
