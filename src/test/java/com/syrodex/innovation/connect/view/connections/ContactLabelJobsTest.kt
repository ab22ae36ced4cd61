package com.syrodex.innovation.connect.view.connections

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.AfterClass
import org.robolectric.annotation.Config
import com.syrodex.innovation.connect.databinding.DialogConnectLabelBinding
import com.syrodex.innovation.connect.databinding.DialogCreateConnectLabelBinding
import com.syrodex.innovation.connect.databinding.DialogCreateCompanyBinding
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectCompanyPopupView
import com.syrodex.innovation.connect.popup.contact.CreateConnectLabelPopupView
import com.syrodex.innovation.connect.popup.contact.CreateCompanyPopupView
import com.syrodex.innovation.connect.popup.contact.SetSelectContactPopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactPopupView
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.popup
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.received
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tapText
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 28: labels, groups, companies and positions from the 人脉 tab's manage menu, and the label-name rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ContactLabelJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() = ContactsTestSupport.startServer()

        @AfterClass
        @JvmStatic
        fun stop() = ContactsTestSupport.stopServer()
    }

    private val labels get() = ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java)
    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun operations(api: String) = logs.all.filter { it.operationLogArray.contains("\"$api\"") }

    private fun typeAndConfirm(activity: Activity, name: String) {
        activity.findViewById<EditText>(R.id.labelEt).setText(name)
        activity.findViewById<android.view.View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Creates an entry called [name] in the label/group manager [manage] shown over [main]. */
    private fun createIn(main: Activity, manage: android.view.View, name: String) {
        tap(DialogConnectLabelBinding.bind((manage as com.lxj.xpopup.core.BasePopupView).popupImplView).frameContainer)
        val create = if (manage is ConnectCompanyPopupView) DialogCreateCompanyBinding.bind(popup(main, CreateCompanyPopupView::class.java).popupImplView).let { it.nameInput to it.desc }
        else DialogCreateConnectLabelBinding.bind(popup(main, CreateConnectLabelPopupView::class.java).popupImplView).let { it.nameInput to it.desc }
        create.first.setText(name)
        tap(create.second)
    }

    /**
     * Job 28: the tab's manage button → 人脉群组: a group is created, renamed, given a member and deleted; 人脉标签,
     * 公司/组织 and 职位 each get a new entry; every change reaches the server.
     */
    @Test
    fun job28_manageGroupsLabelsCompaniesPositions() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val zhang = ContactsTestSupport.addContact(main, "张伟")
        tap(ContactsTestSupport.tab(main).vb.userHead)
        tapText(main, "人脉群组")
        val groups = popup(main, ConnectLabelPopupView::class.java)
        createIn(main, groups, "客户")
        await { ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java).all.singleOrNull()?.id ?: 0L > 0L }
        tapText(main, "客户")
        DialogCreateConnectLabelBinding.bind(popup(main, CreateConnectLabelPopupView::class.java).popupImplView).run {
            nameInput.setText("大客户")
            tap(desc)
        }
        await { received(phone, "api/connectionGroup/modify").isNotEmpty() }
        val group = ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java).all.single()
        assertEquals("大客户", group.name)

        tap(groups.findViewById(R.id.right_text))
        val members = popup(main, SetSelectContactPopupView::class.java)
        tap(com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding.bind(members.popupImplView).addText)
        await { popup(main, SelectContactPopupView::class.java).vm.participantList.isNotEmpty() }
        tapText(main, "张伟")
        tap(popup(main, SelectContactPopupView::class.java).vb.topLeftTv)
        await { ObjectBox.boxStore.boxFor(PersonGroupRelation::class.java).all.any { it.personLocalId == zhang.localId && it.groupLocalId == group.localId } }
        await { received(phone, "api/connection/bindBatch").isNotEmpty() || received(phone, "api/connection/bind").isNotEmpty() }
        assertTrue((received(phone, "api/connection/bindBatch") + received(phone, "api/connection/bind")).last().toString().contains(zhang.localId.toString()))
        members.dismiss()

        tapText(main, "大客户")
        tap(DialogCreateConnectLabelBinding.bind(popup(main, CreateConnectLabelPopupView::class.java).popupImplView).editTextLength)
        tapText(main, "删除")
        await { received(phone, "api/connectionGroup/delete").isNotEmpty() }
        assertTrue(ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java).isEmpty)
        groups.dismiss()

        tapText(main, "人脉标签")
        createIn(main, popup(main, ConnectLabelPopupView::class.java), "同学")
        await { received(phone, "api/connectionLabel/add").isNotEmpty() }
        assertEquals(listOf("同学"), labels.all.map { it.name })
        popup(main, ConnectLabelPopupView::class.java).dismiss()

        tapText(main, "公司/组织")
        createIn(main, popup(main, ConnectCompanyPopupView::class.java), "星辰科技")
        await { ObjectBox.boxStore.boxFor(BoxCompanyBean::class.java).all.singleOrNull()?.id ?: 0L > 0L }
        assertEquals(listOf("星辰科技"), ObjectBox.boxStore.boxFor(BoxCompanyBean::class.java).all.map { it.name })
        val companies = popup(main, ConnectCompanyPopupView::class.java)
        tapText(main, "星辰科技")
        DialogCreateCompanyBinding.bind(popup(main, CreateCompanyPopupView::class.java).popupImplView).run {
            nameInput.setText("星辰集团")
            tap(desc)
        }
        await { received(phone, "api/connectionCompany/modify").isNotEmpty() }
        assertEquals(listOf("星辰集团"), ObjectBox.boxStore.boxFor(BoxCompanyBean::class.java).all.map { it.name })
        val binds = (received(phone, "api/connection/bindBatch") + received(phone, "api/connection/bind")).size
        tap(companies.findViewById(R.id.right_text))
        val companyMembers = popup(main, SetSelectContactPopupView::class.java)
        tap(com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding.bind(companyMembers.popupImplView).addText)
        await { popup(main, SelectContactPopupView::class.java).vm.participantList.isNotEmpty() }
        tapText(main, "张伟")
        tap(popup(main, SelectContactPopupView::class.java).vb.topLeftTv)
        await { (received(phone, "api/connection/bindBatch") + received(phone, "api/connection/bind")).size > binds }
        assertTrue((received(phone, "api/connection/bindBatch") + received(phone, "api/connection/bind")).last().toString().contains(zhang.localId.toString()))
        companyMembers.dismiss()
        tapText(main, "星辰集团")
        tap(DialogCreateCompanyBinding.bind(popup(main, CreateCompanyPopupView::class.java).popupImplView).editTextLength)
        tapText(main, "删除")
        await { received(phone, "api/connectionCompany/delete").isNotEmpty() }
        assertTrue(ObjectBox.boxStore.boxFor(BoxCompanyBean::class.java).isEmpty)
        companies.dismiss()

        tapText(main, "职位")
        createIn(main, popup(main, ConnectCompanyPopupView::class.java), "经理")
        await { received(phone, "api/connectionPost/add").isNotEmpty() }
        assertEquals(listOf("经理"), ObjectBox.boxStore.boxFor(BoxPostBean::class.java).all.map { it.name })
    }

    /** Rules of job 28: an empty label name and a duplicate label name store nothing more. */
    @Test
    fun rules_labelNameEmptyOrDuplicate() {
        val activity = Robolectric.buildActivity(ContactLabelListActivity::class.java).setup().get()
        listOf("同事", "同事", "").forEach { name ->
            activity.viewBinding.addIv.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            typeAndConfirm(activity, name)
            waitFor { operations("api/connectionLabel/add").isNotEmpty() }
        }
        assertEquals(listOf("同事"), labels.all.map { it.name })
        assertEquals(1, activity.vm.labelList.size)
        assertEquals(1, operations("api/connectionLabel/add").size)
    }
}
