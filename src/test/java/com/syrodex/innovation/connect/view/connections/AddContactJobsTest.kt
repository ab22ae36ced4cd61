package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 23 and 24: add a contact, view and edit it (AddContactActivity), and the empty-contact rule. */
@RunWith(RobolectricTestRunner::class)
class AddContactJobsTest {

    private val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)
    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    @Before
    fun template() {
        // The contact template: one phone field.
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

    private fun open(localId: Long = 0L): AddContactActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddContactActivity::class.java)
        if (localId > 0L) intent.putExtra("localId", localId)
        val activity = Robolectric.buildActivity(AddContactActivity::class.java, intent).setup().get()
        waitFor { activity.vb.tagRow.childCount == 2 }
        return activity
    }

    private fun phoneEdit(activity: AddContactActivity): EditText = activity.vb.tagRow.getChildAt(1).findViewById(R.id.llTextEdit)

    private fun operations(api: String) = logs.all.filter { it.operationLogArray.contains("\"$api\"") }

    /** Job 23: a new contact typed in and completed is stored, and api/connection/add is queued. */
    @Test
    fun job23_addContact() {
        val activity = open()
        activity.vb.nameInput.setText("Li Lei")
        phoneEdit(activity).setText("13800001111")
        activity.vb.tagLabel.performClick()
        waitFor { persons.all.isNotEmpty() }
        val stored = persons.all.single()
        assertEquals("Li Lei", stored.name)
        assertEquals("13800001111", stored.mobile)
        assertEquals(1, operations("api/connection/add").size)
    }

    /** Job 24: an opened contact shows its values; an edit is stored on leaving and queued as modify. */
    @Test
    fun job24_editContact() {
        val p = PersonBean().apply {
            name = "Han Meimei"
            mobile = "139"
            id = 77L
            fieldList = """[{"localId":"11","name":"电话","keyword":"mobile","type":"0","isSys":"T","val":"139"}]"""
        }
        persons.put(p)
        val activity = open(p.localId)
        assertEquals("Han Meimei", activity.vb.nameInput.text.toString())
        assertEquals("139", phoneEdit(activity).text.toString())
        phoneEdit(activity).setText("13900002222")
        activity.onBackPressed()
        waitFor { persons.get(p.localId).mobile == "13900002222" }
        assertEquals("13900002222", persons.get(p.localId).mobile)
        assertEquals(1, operations("api/connection/modify").size)
    }

    /** Rule: a new contact left empty is not stored and nothing is queued. */
    @Test
    fun rules_emptyContactIsNotStored() {
        val activity = open()
        activity.vb.tagLabel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(persons.all.isEmpty())
        assertTrue(operations("api/connection/add").isEmpty())
    }
}
