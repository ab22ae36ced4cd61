package com.syrodex.innovation.connect.view.connections

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.popup.contact.CreateConnectLabelPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.tencent.mmkv.MMKV
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Contacts tab and contact screen (jobs 22-24, 26, 28) and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ContactsJobsTest {

    private val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)
    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    @Before
    fun setUp() {
        MMKV.defaultMMKV().encode("is_login", true)
        EventCalendarUtil.instance.setShowHolidays(true)
        // The contact template: a name-independent phone field.
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java).put(
            TemplateConnectionBean(EventCalendarUtil.newLocalId(), 0L, "默认",
                """[{"localId":"11","name":"电话","keyword":"mobile","type":"0","isSys":"T","val":""}]""",
                Date(), Date(), Date(), Date(), null)
        )
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun person(name: String, mobile: String): PersonBean = PersonBean().apply {
        this.name = name
        this.mobile = mobile
        this.initials = name.take(1).uppercase()
        this.fieldList = """[{"localId":"11","name":"电话","keyword":"mobile","type":"0","isSys":"T","val":"$mobile"}]"""
    }.also { persons.put(it) }

    private fun openContact(localId: Long = 0L): ActivityController<AddContactActivity> {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AddContactActivity::class.java)
        if (localId > 0L) intent.putExtra("localId", localId)
        return Robolectric.buildActivity(AddContactActivity::class.java, intent).setup()
    }

    /** The row EditText of the form field at [index] (tagRow child index - 1). */
    private fun fieldEdit(activity: AddContactActivity, index: Int): EditText =
        activity.vb.tagRow.getChildAt(index + 1).findViewById(R.id.llTextEdit)

    private fun operations(api: String) = logs.all.filter { it.operationLogArray.contains("\"$api\"") }

    /** Job 22: the contacts tab lists the stored contacts, A–Z. */
    @Test
    fun job22_contactsTabListsStoredContacts() {
        person("Zhao", "135")
        person("Anna", "138")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ContactListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { ContactListFragment.getContactAdapterOf(fragment).data.size == 2 }
        val names = ContactListFragment.getContactAdapterOf(fragment).data.map { it.name }
        assertEquals(listOf("Anna", "Zhao"), names)
        assertEquals("按首字母", fragment.vb.mutipTx.text.toString())
    }

    /** Job 23: a new contact typed in and completed is stored, and api/connection/add is queued. */
    @Test
    fun job23_addContactStoresPersonAndQueuesAdd() {
        val activity = openContact().get()
        waitFor { activity.vb.tagRow.childCount == 2 }
        activity.vb.nameInput.setText("Li Lei")
        fieldEdit(activity, 0).setText("13800001111")
        activity.vb.tagLabel.performClick()
        waitFor { persons.all.isNotEmpty() }
        val stored = persons.all.single()
        assertEquals("Li Lei", stored.name)
        assertEquals("13800001111", stored.mobile)
        assertEquals(1, operations("api/connection/add").size)
        assertTrue(activity.isFinishing)
    }

    /** Job 24: an opened contact shows its values; an edit is stored on leaving and queued as modify. */
    @Test
    fun job24_editContactStoresChange() {
        val p = person("Han Meimei", "139")
        p.id = 77L
        persons.put(p)
        val controller = openContact(p.localId)
        val activity = controller.get()
        waitFor { activity.vb.tagRow.childCount == 2 }
        assertEquals("Han Meimei", activity.vb.nameInput.text.toString())
        assertEquals("139", fieldEdit(activity, 0).text.toString())
        fieldEdit(activity, 0).setText("13900002222")
        activity.onBackPressed()
        waitFor { persons.get(p.localId).mobile == "13900002222" }
        assertEquals("13900002222", persons.get(p.localId).mobile)
        assertEquals(1, operations("api/connection/modify").size)
    }

    /** Job 26: 删除该人脉 and its confirmation delete the contact and queue batchDelete. */
    @Test
    fun job26_deleteContactFromMenu() {
        val p = person("Wang", "137")
        p.id = 88L
        persons.put(p)
        val activity = openContact(p.localId).get()
        waitFor { activity.vb.tagRow.childCount == 2 }
        MoreMenuActionHandler(activity).invoke("删除该人脉")
        val decor = activity.window.decorView as ViewGroup
        val confirm = findText(decor, "删除")
        confirm!!.performClick()
        waitFor { persons.get(p.localId) == null }
        assertNull(persons.get(p.localId))
        assertEquals(1, operations("api/connection/batchDelete").size)
    }

    /** Job 28: a label created in the label editor is stored and api/connectionLabel/add is queued. */
    @Test
    fun job28_createLabel() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = androidx.lifecycle.ViewModelProvider(host)[ContactListViewModel::class.java]
        vm.labelTypeKey = "connectionLabel"
        val popup = CreateConnectLabelPopupView(vm, host, null, "同学") {}
        popup.show()
        popup.findViewById<TextView>(R.id.confirm).performClick()
        waitFor { operations("api/connectionLabel/add").isNotEmpty() }
        val labels = ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java).all
        assertEquals(listOf("同学"), labels.map { it.name })
        assertEquals(1, operations("api/connectionLabel/add").size)
    }

    /** Rules: an empty label name and a duplicate label name store nothing; an empty new contact is not stored. */
    @Test
    fun rules_emptyAndDuplicateNamesAndEmptyContact() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = androidx.lifecycle.ViewModelProvider(host)[ContactListViewModel::class.java]
        vm.labelTypeKey = "connectionLabel"
        val labels = ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java)
        listOf("", "同事", "同事").forEach { name ->
            val popup = CreateConnectLabelPopupView(vm, host, null, name) {}
            popup.show()
            popup.findViewById<TextView>(R.id.confirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("同事"), labels.all.map { it.name })

        val activity = openContact().get()
        waitFor { activity.vb.tagRow.childCount == 2 }
        activity.vb.tagLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(persons.all.isEmpty())
        assertTrue(operations("api/connection/add").isEmpty())
    }

    private fun findText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) {
            for (i in root.childCount - 1 downTo 0) {
                findText(root.getChildAt(i), text)?.let { return it }
            }
        }
        return null
    }
}
