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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs 23 and 24 from the launcher: add a contact on the 人脉 tab, view and edit it (AddContactActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the popups are looked at as they are drawn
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

    /** 公司职位's popup (a finger on the row's word): [field] (a finger on it) → the picker's add (its popup drawn over it) → [name], answered at [endpoint] → [field] → [name]. */
    private fun pickMadeInPicker(activity: AddContactActivity, phone: String, field: String, name: String, endpoint: String):
            com.syrodex.innovation.connect.popup.contact.AddCompanyPopupView {
        ContactsTestSupport.touchText(activity, "公司职位")
        val company = ContactsTestSupport.popup(activity, com.syrodex.innovation.connect.popup.contact.AddCompanyPopupView::class.java)
        ContactsTestSupport.touchText(activity, field)
        val picker = ContactsTestSupport.popup(activity, com.syrodex.innovation.connect.popup.contact.SelectCompanyPopupView::class.java)
        val create = com.syrodex.innovation.connect.databinding.DialogSelectCompanyBinding.bind(picker.popupImplView).countText
        tap(create)
        // the create popup covers the picker: the word just tapped doesn't print through it
        assertFalse(com.syrodex.innovation.connect.RunApp.showsThrough(create))
        // Its title and hint name what is made (the layout's for a company, the code's for a position).
        val made = com.syrodex.innovation.connect.databinding.DialogCreateCompanyBinding.bind(ContactsTestSupport.popup(activity,
            com.syrodex.innovation.connect.popup.contact.CreateCompanyPopupView::class.java).popupImplView)
        val kind = if ("公司" in field) "公司" else "职位"
        assertEquals("创建$kind", made.title.text.toString())
        assertEquals("输入${kind}名称", made.nameInput.hint.toString())
        ContactsTestSupport.createEntry(activity, true, name)
        await { received(phone, endpoint).isNotEmpty() }
        ContactsTestSupport.touchText(activity, field)
        // The picker that lists [name] shows no empty notice beside it.
        val filled = ContactsTestSupport.popup(activity, com.syrodex.innovation.connect.popup.contact.SelectCompanyPopupView::class.java)
        listOf("暂无职位", "去创建职位", "新建公司").forEach { assertTrue(it, ContactsTestSupport.findText(filled, it)?.isShown != true) }
        ContactsTestSupport.tapText(activity, name)
        return company
    }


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
        // The name is the form's first field, on its first screen.
        assertTrue(com.syrodex.innovation.connect.RunApp.inReach(activity.vb.nameInput))
        ContactsTestSupport.touchText(activity, "请输入姓名")
        activity.vb.nameInput.setText("张伟")
        edit(activity, "电话").setText("13800001111")
        edit(activity, "邮箱").setText("zw@example.com")
        // 公司职位: a company made in the company picker of the row's popup.
        val company = pickMadeInPicker(activity, phone, "选择公司/组织", "星辰科技", "api/connectionCompany/add")
        await { company.binding.companyName.text.toString() == "星辰科技" }
        company.dismiss()
        await { edit(activity, "公司职位").text.toString() == "星辰科技" }
        // 人脉标签's field opens its picker to a finger, as the row's word does.
        ContactsTestSupport.touchText(activity, "请输入人脉标签")
        val picker = ContactsTestSupport.popup(activity, com.syrodex.innovation.connect.popup.ConnectLabelPopupView2::class.java)
        // Its 搜索 opens a search field about as wide as the sheet, so a typed 樵歌 shows whole.
        ContactsTestSupport.awaitTree(picker)
        ContactsTestSupport.touchText(activity, "搜索")
        picker.vb.searchInput.setText("樵歌")
        assertTrue("${picker.vb.searchInput.width}", picker.vb.searchInput.width > picker.vb.rootView.width * 4 / 5)
        picker.dismiss()
        // 人脉群组 (a finger on the row's word): a group made in the picker's 管理, then picked.
        ContactsTestSupport.touchText(activity, "人脉群组")
        val groups = ContactsTestSupport.popup(activity, com.syrodex.innovation.connect.popup.ConnectLabelPopupView2::class.java)
        ContactsTestSupport.awaitTree(groups)
        tap(groups.vb.counterText)
        val manage = ContactsTestSupport.popup(activity, com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView::class.java)
        ContactsTestSupport.tapNew(manage)
        ContactsTestSupport.createEntry(activity, false, "客户")
        await { received(phone, "api/connectionGroup/add").isNotEmpty() }
        manage.dismiss()
        await { groups.labelAdapter.data.isNotEmpty() }
        ContactsTestSupport.rowAt(groups.vb.listRecycler, 0).findViewById<android.view.View>(com.syrodex.innovation.connect.R.id.itemBg).performClick()
        tap(groups.vb.captionText)
        await { edit(activity, "人脉群组").text.toString() == "客户" }
        tap(activity.vb.tagLabel)
        await { received(phone, "api/connection/add").isNotEmpty() }
        val stored = persons.all.single()
        assertEquals("13800001111", stored.mobile)
        assertEquals(1, received(phone, "api/connection/add").size)
        // The row edits are stored as they are made (add, then modify); the last one holds the whole form.
        await { (received(phone, "api/connection/add") + received(phone, "api/connection/modify")).last().toString().let { it.contains("客户") && it.contains("星辰科技") } }
        val sent = (received(phone, "api/connection/add") + received(phone, "api/connection/modify")).last().getAsJsonObject("interfaceParam")
        assertEquals("张伟", sent.get("name").asString)
        assertEquals("13800001111", sent.get("mobile").asString)
        assertTrue(sent.get("templateFieldArray").toString().contains("zw@example.com"))
        assertTrue(sent.get("templateFieldArray").toString().contains("客户"))
        assertTrue(sent.get("templateFieldArray").toString().contains("星辰科技"))
        val group = ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.BoxContactGroupBean::class.java).all.single()
        await { ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.PersonGroupRelation::class.java).all.any { it.groupLocalId == group.localId } }
        assertEquals(listOf(stored.localId), ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.PersonGroupRelation::class.java).all.map { it.personLocalId })
        val list = ContactListFragment.getContactAdapterOf(tab(main))
        await { list.data.any { it.name == "张伟" } }
        assertEquals(listOf("张伟"), list.data.map { it.name })
    }

    /**
     * Job 24: a contact tapped on the tab opens as 人脉详情 with its values; the dial button opens the dialer
     * with its number; a position made and picked in 公司职位's 选择职位 and a changed phone are stored on leaving and
     * reach the server as a modify.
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

        // The e-mail and website rows' buttons hand their values to a mail app and the browser.
        edit(activity, "邮箱").setText("li@example.com")
        tap(ContactsTestSupport.row(activity, "邮箱").findViewById(com.syrodex.innovation.connect.R.id.llTextIcon))
        val mail = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(listOf("li@example.com"), mail.getStringArrayExtra(android.content.Intent.EXTRA_EMAIL)!!.toList())
        edit(activity, "网址").setText("www.example.com")
        tap(ContactsTestSupport.row(activity, "网址").findViewById(com.syrodex.innovation.connect.R.id.llTextIcon))
        assertEquals("http://www.example.com", org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.dataString)

        // 公司职位 → 选择职位 (a finger on the field): a position made in the picker, then ticked → 确定.
        val company = pickMadeInPicker(activity, phone, "选择职位", "经理", "api/connectionPost/add")
        ContactsTestSupport.touchText(activity, "确定")
        await { company.binding.thirdTextCancel.text.toString() == "经理" }
        company.dismiss()
        await { edit(activity, "公司职位").text.contains("经理") }

        edit(activity, "电话").setText("13900002222")
        activity.onBackPressed()
        // the modify of leaving (one sent before, built late, may already hold the new number in its fields alone)
        await { received(phone, "api/connection/modify").any { it.getAsJsonObject("interfaceParam").get("mobile").asString == "13900002222" } }
        assertEquals("13900002222", persons.get(li.localId).mobile)
        assertEquals("13900002222", received(phone, "api/connection/modify").last().getAsJsonObject("interfaceParam").get("mobile").asString)
        assertTrue(received(phone, "api/connection/modify").last().toString().contains("经理"))
    }
}
