package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.edit
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.labels
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.openNewContact
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.received
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tab
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 23 and 24 from the launcher: add a contact on the 人脉 tab, view and edit it (AddContactActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class AddContactJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() = ContactsTestSupport.startServer()

        @AfterClass
        @JvmStatic
        fun stop() = ContactsTestSupport.stopServer()
    }

    private val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)

    /**
     * Job 23: a new account's contact screen (人脉 tab → "+") shows the phone row and the rows of the server's
     * default template; completing it empty stores nothing (the code's rule); a contact typed in is stored,
     * shown on the tab at once and reaches the server.
     */
    @Test
    fun job23_addContactFromTab() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val empty = openNewContact(main)
        await { empty.vb.tagRow.childCount > 2 }
        assertTrue(labels(empty).toString(), labels(empty).containsAll(
            listOf("电话", "公司职位", "邮箱", "网址", "人脉标签", "人脉群组", "生日", "相关人", "互动记录")))
        tap(empty.vb.tagLabel)
        assertTrue(persons.all.isEmpty())

        val activity = openNewContact(main)
        await { activity.vb.tagRow.childCount > 2 }
        activity.vb.nameInput.setText("张伟")
        edit(activity, "电话").setText("13800001111")
        edit(activity, "邮箱").setText("zw@example.com")
        tap(activity.vb.tagLabel)
        await { received(phone, "api/connection/add").isNotEmpty() }
        val stored = persons.all.single()
        assertEquals("13800001111", stored.mobile)
        val sent = received(phone, "api/connection/add").single().getAsJsonObject("interfaceParam")
        assertEquals("张伟", sent.get("name").asString)
        assertEquals("13800001111", sent.get("mobile").asString)
        assertTrue(sent.get("templateFieldArray").toString().contains("zw@example.com"))
        val list = ContactListFragment.getContactAdapterOf(tab(main))
        await { list.data.any { it.name == "张伟" } }
        assertEquals(listOf("张伟"), list.data.map { it.name })
    }

    /**
     * Job 24: a contact tapped on the tab opens as 人脉详情 with its values; the dial button opens the dialer
     * with its number; a changed phone is stored on leaving and reaches the server as a modify.
     */
    @Test
    fun job24_viewAndEditContact() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val li = ContactsTestSupport.addContact(main, "李娜", "13900001111")
        val list = ContactListFragment.getContactAdapterOf(tab(main))
        await { list.data.any { it.localId == li.localId } }
        ContactsTestSupport.rowAt(tab(main).vb.multipTypeRcl, list.data.indexOfFirst { it.localId == li.localId }).performClick()
        val activity = com.syrodex.innovation.connect.RunApp.next(main) as AddContactActivity
        await { activity.vb.nameInput.text.toString() == "李娜" }
        assertEquals("人脉详情", activity.vb.topLabel.text.toString())
        assertEquals("13900001111", edit(activity, "电话").text.toString())
        tap(ContactsTestSupport.row(activity, "电话").findViewById(com.syrodex.innovation.connect.R.id.llTextIcon))
        val dial = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13900001111", dial.dataString)

        edit(activity, "电话").setText("13900002222")
        activity.onBackPressed()
        await { received(phone, "api/connection/modify").isNotEmpty() }
        assertEquals("13900002222", persons.get(li.localId).mobile)
        assertEquals("13900002222", received(phone, "api/connection/modify").last().getAsJsonObject("interfaceParam").get("mobile").asString)
    }
}
