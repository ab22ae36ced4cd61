package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.popup.contact.GiftDetailPopupView
import com.syrodex.innovation.connect.popup.contact.InteractionRecordPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Contact details jobs (35 interaction records, 36 gifts, 41 contact templates) and the rules they rest on. */
@RunWith(RobolectricTestRunner::class)
class ContactDetailsJobsTest {

    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
    private val records get() = ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
    private val gifts get() = ObjectBox.boxStore.boxFor(ContactGiftBean::class.java)
    private val templates get() = ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(condition: () -> Boolean) {
        repeat(100) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** The add-record popup of a stored contact, shown as the contact screen shows it. */
    private fun recordPopup(): Triple<InteractionRecordPopupView, PersonBean, AddContactViewModel> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = ViewModelProvider(host)[AddContactViewModel::class.java]
        val person = PersonBean().apply { name = "Li Lei" }
        ObjectBox.boxStore.boxFor(PersonBean::class.java).put(person)
        vm.contactDetail = person
        vm.isStored = true
        val popup = InteractionRecordPopupView(host, vm, 0L)
        XPopup.Builder(host).asCustom(popup).show()
        // The contact is put among the record's participants in the background.
        waitFor { vm.participantSelectList.isNotEmpty() }
        return Triple(popup, person, vm)
    }

    /** Job 35: a typed interaction record is stored for the contact and queued for the server. */
    @Test
    fun job35_addInteractionRecord() {
        val (popup, person, _) = recordPopup()
        popup.findViewById<EditText>(R.id.detailEt).setText("一起吃饭")
        popup.dismiss()
        waitFor { records.all.isNotEmpty() }
        val stored = records.all.single()
        assertEquals("一起吃饭", stored.content)
        assertEquals(person.localId, stored.connectionLocalId)
        assertTrue(stored.connectionLocalIds, stored.connectionLocalIds.contains("${person.localId}"))
        assertTrue(logs.all.any { it.operationLogArray.contains("api/connectionInteractionRecord/modify") })
    }

    /** A new gift of a stored contact, open in its detail popup as the gift list opens it. */
    private fun giftPopup(): Pair<GiftDetailPopupView, PersonBean> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val vm = ViewModelProvider(host)[ParticipantViewModel::class.java]
        val person = PersonBean().apply { name = "Han Meimei" }
        ObjectBox.boxStore.boxFor(PersonBean::class.java).put(person)
        vm.giftPb = person
        vm.giftBean = null
        val popup = GiftDetailPopupView(host, vm)
        XPopup.Builder(host).asCustom(popup).show()
        idle()
        return popup to person
    }

    /** Job 36: a gift named in its detail popup is stored for the contact and api/connectionGift/add is queued. */
    @Test
    fun job36_addGift() {
        val (popup, person) = giftPopup()
        popup.findViewById<EditText>(R.id.nameEt).setText("鲜花")
        popup.onBackPressed()
        waitFor { gifts.all.isNotEmpty() }
        val stored = gifts.all.single()
        assertEquals("鲜花", stored.name)
        assertEquals(person.localId, stored.connectionLocalId)
        assertTrue(logs.all.any { it.operationLogArray.contains("api/connectionGift/add") })
    }

    /** Job 41: "创建新模板" in the template list stores the named template. */
    @Test
    fun job41_createTemplate() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ModelListActivity::class.java).putExtra("from", "center")
        val activity = Robolectric.buildActivity(ModelListActivity::class.java, intent).setup().get()
        idle()
        activity.findViewById<TextView>(R.id.footer).performClick()
        idle()
        val decor = activity.window.decorView
        decor.findViewById<EditText>(R.id.et_content).setText("同学模板")
        decor.findViewById<TextView>(R.id.btn_confirm).performClick()
        waitFor { templates.all.isNotEmpty() }
        assertEquals(listOf("同学模板"), templates.all.map { it.name })
    }

    /** Rules: an interaction record or a gift without content is not stored; a template name already used is refused. */
    @Test
    fun rules_emptyRecordAndDuplicateTemplateName() {
        val (popup, _, _) = recordPopup()
        popup.dismiss()
        idle()
        assertTrue(records.all.isEmpty())
        assertTrue(logs.all.none { it.operationLogArray.contains("connectionInteractionRecord") })

        val (gift, _) = giftPopup()
        gift.findViewById<EditText>(R.id.nameEt).setText("x")
        gift.findViewById<EditText>(R.id.nameEt).setText("")
        gift.onBackPressed()
        idle()
        assertTrue(gifts.all.isEmpty())

        templates.put(TemplateConnectionBean().apply { name = "同事模板" })
        val intent = Intent(RuntimeEnvironment.getApplication(), ModelListActivity::class.java).putExtra("from", "center")
        val activity = Robolectric.buildActivity(ModelListActivity::class.java, intent).setup().get()
        idle()
        val vm = ViewModelProvider(activity)[ModelListViewModel::class.java]
        var code = 0
        vm.addNewModelName("同事模板", {}) { code = it }
        assertEquals(1001, code)
        assertEquals(1, templates.all.count { it.name == "同事模板" })
    }
}
