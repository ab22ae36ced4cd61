/*
 * Two end-to-end tests drive the 联络提醒 and 导入人脉 screens opened from the main screen, then check
 * both the local PersonBean box and the requests the test server received. The companion starts
 * the server once before all tests and stops it after, so every test shares it. Each test first
 * waits with await for the stored data or request to appear, then asserts on it. A fake contacts
 * provider supplies the device contacts that the import screen reads.
 */
package com.syrodex.innovation.connect.details

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.received
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import com.syrodex.innovation.connect.view.connections.NearFutureContactsActivity
import com.syrodex.innovation.connect.view.other.PhoneContactActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 34 (cycle reminders) and 42 (phone contacts), from the 人脉 tab's top menu. */
@RunWith(RobolectricTestRunner::class)
class ContactToolsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()
    }

    /**
     * A getter rather than a stored value, so each use asks the current box store for the box
     * instead of keeping one from when the test object was built.
     */
    private val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)

    /** Job 34: on the 周期提醒 tab of 联络提醒 the user picks both contacts and gives them a 30-day cycle. */
    @Test
    fun job34_cycleSetForPickedContacts() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        ContactsTestSupport.addContact(main, "张伟")
        ContactsTestSupport.addContact(main, "王芳")
        val screen = ToolsSupport.open<NearFutureContactsActivity>(main, "联络提醒")
        // Both contacts were added just above, so the picker's wait for exactly two rows inside
        // setCycleForBoth holds.
        NearFutureTest.setCycleForBoth(screen, "30")

        // The cycle is saved asynchronously, so the test waits until every stored person has 30
        // before asserting; the list comparison then also proves there are exactly two people.
        await { persons.all.all { it.remindCycle == 30L } }
        assertEquals(listOf(30L, 30L), persons.all.map { it.remindCycle })
        // The local save and the server call finish independently, so the request gets its own
        // wait.
        await { received(phone, "api/connection/batch/modifyRemindCycle").isNotEmpty() }
        assertTrue(received(phone, "api/connection/batch/modifyRemindCycle").isNotEmpty())
    }

    /** Job 42: 导入人脉 lists the device's contacts; all are picked and imported as contacts, and a second import adds none of them again. */
    @Test
    fun job42_importPhoneContacts() {
        // This must run before the screen opens, so that every query to the contacts authority
        // reaches FakeContacts and its two rows.
        Robolectric.setupContentProvider(FakeContacts::class.java, ContactsContract.AUTHORITY)
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        // Granted before the screen opens; the screen reads the contacts as soon as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val screen = ToolsSupport.open<PhoneContactActivity>(main, "导入人脉")
        // Two rows match the two rows FakeContacts returns.
        await { screen.viewBinding.recyclerView.adapter!!.itemCount == 2 }
        // After this tap, the add button's label must carry the count 2, one for each listed
        // contact.
        tap(screen.viewBinding.back)
        assertEquals("添加到人脉(2)", screen.viewBinding.add.text.toString())
        tap(screen.viewBinding.add)

        // Waits for both people to be stored and the batch request to be sent before asserting on
        // either.
        await { persons.count() == 2L && received(phone, "api/connection/batch/add").isNotEmpty() }
        // Compared as sets, so the order in which the contacts are stored does not matter.
        assertEquals(setOf("李雷", "韩梅梅"), persons.all.map { it.name }.toSet())
        assertTrue(received(phone, "api/connection/batch/add").isNotEmpty())

        // The same import again, by finger: the list says they are in 人脉, and 跳过相同号码 in the same-name popup adds none of them.
        val sent = received(phone, "api/connection/batch/add").size
        val again = ToolsSupport.open<PhoneContactActivity>(main, "导入人脉")
        await { ContactsTestSupport.findText(again.viewBinding.recyclerView, "人脉中存在相同的姓名/号码")?.isShown == true }
        ContactsTestSupport.touchText(again, "全选")
        ContactsTestSupport.touchText(again, "添加到人脉(2)")
        ContactsTestSupport.touchText(again, "跳过相同号码")
        // The screen finishes once 跳过相同号码 is chosen, and the counts are checked only after that.
        await { again.isFinishing }
        assertEquals(2L, persons.count())
        assertEquals(sent, received(phone, "api/connection/batch/add").size)
    }

    /** Two phone numbers in the device's contacts provider. */
    class FakeContacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same two rows, whatever the uri, selection, arguments or sort
         * order. Values are placed in the caller's projection order as id, name and number, so the
         * projection must have three columns or addRow throws.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any>(1L, "李雷", "138 0000 0001"))
                addRow(arrayOf<Any>(2L, "韩梅梅", "138-0000-0002"))
            }
        /**
         * Writes are not supported: nothing is stored, inserts return null, and deletes and
         * updates report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
