package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.HostServices
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.ParticipantViewModel
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.TemplateOptionBean
import com.syrodex.innovation.connect.popup.contact.GiftDetailPopupView
import com.syrodex.innovation.connect.popup.contact.InteractionRecordPopupView
import com.syrodex.innovation.connect.popup.contact.GiftLibraryPopupView
import com.syrodex.innovation.connect.popup.contact.GiftListPopupView
import com.syrodex.innovation.connect.databinding.DialogGiftDetailBinding
import com.syrodex.innovation.connect.databinding.DialogGiftLibraryBinding
import com.syrodex.innovation.connect.databinding.DialogGiftListBinding
import com.syrodex.innovation.connect.databinding.FragmentCustomFieldBinding
import com.syrodex.innovation.connect.details.ToolsSupport
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.other.AppWideTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.view.View
import com.syrodex.innovation.connect.popup.contact.ContactAnalysisPopupView
import com.syrodex.innovation.connect.popup.ModelPreviewPopupView
import com.syrodex.innovation.connect.popup.AddNewModelPopupView
import com.syrodex.innovation.connect.popup.IconToastPopupView
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Contact details jobs (36 gifts, 38 analysis, 41 contact templates) and the rules they rest on (job 35 is in LinkEventJobTest). */
@RunWith(RobolectricTestRunner::class)
class ContactDetailsJobsTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()
    }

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

    /**
     * Job 36: from the 人脉 tab, a contact's 更多 → 礼物往来 lists its gifts; a gift added there (received, given) is stored, listed and
     * reported; 更多 → 礼物库 opens the library to pick a gift for that contact.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job36_giftsOfAContact() {
        val (phone, main) = ToolsSupport.signUp()
        ContactsTestSupport.addContact(main, "张伟")
        val screen = ToolsSupport.openContact(main, "张伟")
        ToolsSupport.more(screen, "礼物往来")
        val list = DialogGiftListBinding.bind(ContactsTestSupport.popup(screen, GiftListPopupView::class.java).popupImplView)
        ContactsTestSupport.await { ContactsTestSupport.findText(list.root, "暂无礼物")?.isShown == true }
        ContactsTestSupport.tap(list.addIv)
        val detail = ContactsTestSupport.popup(screen, GiftDetailPopupView::class.java)
        detail.findViewById<EditText>(R.id.nameEt).setText("鲜花")
        val form = DialogGiftDetailBinding.bind(detail.popupImplView)
        ContactsTestSupport.tap(form.typeTag)
        ContactsTestSupport.tapText(screen, "我送Ta")
        ContactsTestSupport.tap(form.statusTag)
        ContactsTestSupport.tapText(screen, "已送")
        assertEquals("我送Ta 已送", form.typeTv.text.toString() + " " + form.statusTv.text)
        ContactsTestSupport.tap(form.back)
        ContactsTestSupport.await { gifts.count() == 1L && list.rvList.adapter!!.itemCount == 1 }
        assertEquals("鲜花", gifts.all.single().name)
        assertEquals("1 2", gifts.all.single().type + " " + gifts.all.single().state)
        assertEquals(screen.vm.contactDetail.localId, gifts.all.single().connectionLocalId)
        // The no-gifts words go with the empty view once a gift is listed.
        assertTrue(ContactsTestSupport.findText(list.root, "暂无礼物")?.isShown != true)
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/connectionGift/add").isNotEmpty() }
        assertTrue(ContactsTestSupport.received(phone, "api/connectionGift/add").single().toString().contains("鲜花"))
        // Saved, as a user on a live network sees it, before the next ＋: the add's answer has given 鲜花 its server id and no
        // operation for it waits (the answer is applied to whichever gift the list's ＋ has made current).
        ContactsTestSupport.await { gifts.all.single().let { it.id > 0L && logs.get(it.localId) == null } }
        // 香薰蜡烛, added and then deleted from its row in the same list (the row loaded before the save's answer stored its id),
        // is deleted at the server too.
        ContactsTestSupport.tap(list.addIv)
        val second = ContactsTestSupport.popup(screen, GiftDetailPopupView::class.java)
        second.findViewById<EditText>(R.id.nameEt).setText("香薰蜡烛")
        ContactsTestSupport.tap(DialogGiftDetailBinding.bind(second.popupImplView).back)
        ContactsTestSupport.await { gifts.all.any { it.name == "香薰蜡烛" && it.id > 0L && logs.get(it.localId) == null } }
        ContactsTestSupport.tapText(screen, "香薰蜡烛")
        ContactsTestSupport.tap(DialogGiftDetailBinding.bind(ContactsTestSupport.popup(screen, GiftDetailPopupView::class.java).popupImplView).topRemove)
        ContactsTestSupport.touchText(screen, "删除")
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/connectionGift/delete").isNotEmpty() }
        assertEquals(listOf("鲜花"), gifts.all.map { it.name })
        ContactsTestSupport.tap(list.tvClose)

        ToolsSupport.more(screen, "礼物库")
        val library = DialogGiftLibraryBinding.bind(ContactsTestSupport.popup(screen, GiftLibraryPopupView::class.java).popupImplView)
        assertEquals("选择礼物", library.titleTv.text.toString())
        assertTrue(library.tipsTv.text.toString(), library.tipsTv.text.contains("张伟"))
        ContactsTestSupport.tap(library.backIv)

        // The 生日 row's popup: 送礼记录 lists the gift under its date, solar and lunar.
        ContactsTestSupport.tap(ContactsTestSupport.row(screen, "生日"))
        val birth = ContactsTestSupport.popup(screen, com.syrodex.innovation.connect.popup.contact.BirthPopupView::class.java)
        assertEquals(android.view.View.VISIBLE, birth.vb.giftHistoryTv.visibility)
        ContactsTestSupport.touchText(screen, "送礼记录")
        val history = ContactsTestSupport.popup(screen, com.syrodex.innovation.connect.popup.contact.GiftHistoryListPopupView::class.java)
        val rows = com.syrodex.innovation.connect.databinding.DialogGiftHistoryListBinding.bind(history.popupImplView).recyclerView
        assertEquals(1, rows.adapter!!.itemCount)
        val row = ContactsTestSupport.rowAt(rows, 0)
        assertEquals("鲜花", row.findViewById<android.widget.TextView>(R.id.giftContentTv).text.toString())
        assertEquals(gifts.all.single().giftDate, row.findViewById<android.widget.TextView>(R.id.solarDateTv).text.toString())

        // The save's answer gives the gift its server id; deleted by finger (礼物往来 → the gift → delete icon → 删除), it stays gone
        // after 立即同步, on the screen, in the store and at the server.
        val gift = gifts.all.single()
        ContactsTestSupport.await { gifts.get(gift.localId).id > 0L }
        RunApp.leave(screen)
        val reopened = ToolsSupport.openContact(main, "张伟")
        ToolsSupport.more(reopened, "礼物往来")
        val before = DialogGiftListBinding.bind(ContactsTestSupport.popup(reopened, GiftListPopupView::class.java).popupImplView)
        ContactsTestSupport.tap(ContactsTestSupport.rowAt(before.rvList, 0))
        ContactsTestSupport.tap(DialogGiftDetailBinding.bind(ContactsTestSupport.popup(reopened, GiftDetailPopupView::class.java).popupImplView).topRemove)
        ContactsTestSupport.touchText(reopened, "删除")
        ContactsTestSupport.await { gifts.count() == 0L && ContactsTestSupport.findText(before.root, "暂无礼物")?.isShown == true }
        ContactsTestSupport.await { logs.get(gift.localId) == null }
        RunApp.leave(reopened)
        val trunks = backend.Received.on(ContactsTestSupport.server, "api/trunk/offline/page/list")
        val drawer = AppWideTestSupport.findFirst(AppWideTestSupport.openDrawer(main), com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView::class.java)
        ContactsTestSupport.tap(drawer.findViewById(R.id.update))
        ContactsTestSupport.await { HostServices.runStarted() >= 0 && trunks.isNotEmpty() && !EventCalendarUtil.instance.isSyncing() }
        ContactsTestSupport.tap(drawer.findViewById(R.id.close))
        assertEquals(0L, gifts.count())
        val after = ToolsSupport.openContact(main, "张伟")
        ToolsSupport.more(after, "礼物往来")
        val listAfter = DialogGiftListBinding.bind(ContactsTestSupport.popup(after, GiftListPopupView::class.java).popupImplView)
        assertEquals(0, listAfter.rvList.adapter!!.itemCount)
        assertTrue(ContactsTestSupport.received(phone, "api/connectionGift/delete").last().toString().contains("\"localId\":${gift.localId}"))
    }

    /**
     * Job 36: in a new gift's form (更多 → 礼物往来 → 添加), the add tile stays after the gallery is left without a pick.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job36_giftImagesKeepTheAddTile() {
        com.luck.picture.lib.config.SelectorProviders.getInstance().destroy()
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        val (_, main) = ToolsSupport.signUp()
        ContactsTestSupport.addContact(main, "张伟")
        val screen = ToolsSupport.openContact(main, "张伟")
        ToolsSupport.more(screen, "礼物往来")
        ContactsTestSupport.tap(DialogGiftListBinding.bind(ContactsTestSupport.popup(screen, GiftListPopupView::class.java).popupImplView).addIv)
        val media = DialogGiftDetailBinding.bind(ContactsTestSupport.popup(screen, GiftDetailPopupView::class.java).popupImplView).mediaRv
        ContactsTestSupport.tap(ContactsTestSupport.rowAt(media, 0).findViewById(com.lxj.xpopupext.R.id.add))
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onCancel()
        idle()
        assertEquals(1, media.adapter!!.itemCount)
        assertTrue(ContactsTestSupport.rowAt(media, 0).findViewById<View>(com.lxj.xpopupext.R.id.add).isShown)
        com.luck.picture.lib.config.SelectorProviders.getInstance().destroy()
    }

    /**
     * Job 41: on a contact opened from the 人脉 tab, 更多 → 配置字段 adds a custom field 爱好 to its fields, which the
     * contact screen then shows and whose value is stored and reported; after 立即同步 the contact still shows it and its 生日.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job41_templateAndCustomField() {
        val (phone, main) = ToolsSupport.signUp()
        ContactsTestSupport.tap(com.syrodex.innovation.connect.details.BirthdayTest.addWithBirthday(main, "张伟", false, 1985, 3, 9).vb.tagLabel)
        val screen = ToolsSupport.openContact(main, "张伟")
        ToolsSupport.more(screen, "配置字段")
        val configure = RunApp.next(screen) as ConfigureActivity
        // 配置 opens the system fields, whose 确定 closes them.
        ContactsTestSupport.tap(configure.viewBinding.configure)
        val sys = configure.supportFragmentManager.fragments.filterIsInstance<SysFieldFragment>().single()
        ContactsTestSupport.await { sys.vb.firstText.hasOnClickListeners() }
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(configure, RunApp.findText(sys.requireView(), "确定")!!)
        assertTrue(!sys.isAdded)
        addCustomField(configure, "爱好")

        ContactsTestSupport.await { ContactsTestSupport.labels(screen).contains("爱好") }
        ContactsTestSupport.edit(screen, "爱好").setText("钓鱼")
        ContactsTestSupport.tap(screen.vb.tagLabel)
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/connection/modify").any { it.toString().contains("钓鱼") } }
        val stored = ObjectBox.boxStore.boxFor(PersonBean::class.java).all.single { it.name == "张伟" }
        assertTrue(stored.fieldList, stored.fieldList.contains("爱好") && stored.fieldList.contains("钓鱼"))
        // 立即同步 from the drawer pulls 张伟 back (changed since the last sync): reopened, the contact keeps its fields.
        val trunks = backend.Received.on(ContactsTestSupport.server, "api/trunk/offline/page/list")
        val drawer = AppWideTestSupport.findFirst(AppWideTestSupport.openDrawer(main), com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView::class.java)
        ContactsTestSupport.tap(drawer.findViewById(R.id.update))
        ContactsTestSupport.await { HostServices.runStarted() >= 0 && trunks.isNotEmpty() && !EventCalendarUtil.instance.isSyncing() }
        ContactsTestSupport.tap(drawer.findViewById(R.id.close))
        main.vb.bottomNavigation.selectedItemId = R.id.connections
        val again = ToolsSupport.openContact(main, "张伟")
        assertEquals("1985-03-09", ContactsTestSupport.edit(again, "生日").text.toString())
        assertEquals("钓鱼", ContactsTestSupport.edit(again, "爱好").text.toString())
    }

    /** Job 41: a contact's 更多 → 设为人脉模板 with a name the account already has (默认模板) is refused; the popup stays open. */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job41_contactTemplateWithATakenNameIsRefused() {
        val (_, main) = ToolsSupport.signUp()
        ContactsTestSupport.addContact(main, "张伟")
        val screen = ToolsSupport.openContact(main, "张伟")
        ContactsTestSupport.await { templates.all.any { it.name == "默认模板" } }
        val popup = saveAsTemplate(screen, "默认模板")
        val toast = ContactsTestSupport.popup(screen, IconToastPopupView::class.java)
        assertTrue(ContactsTestSupport.findText(toast, "该模板已存在") != null && popup.isShow)
        assertEquals(1, templates.all.count { it.name == "默认模板" })
    }

    /** Job 41: a contact's 更多 → 配置字段 adds 爱好; 更多 → 设为人脉模板 then stores a template with 爱好, not the contact's value. */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job41_contactTemplateKeepsTheConfiguredFields() {
        val (_, main) = ToolsSupport.signUp()
        ContactsTestSupport.addContact(main, "张伟")
        val screen = ToolsSupport.openContact(main, "张伟")
        ToolsSupport.more(screen, "配置字段")
        addCustomField(RunApp.next(screen) as ConfigureActivity, "爱好")
        ContactsTestSupport.await { ContactsTestSupport.labels(screen).contains("爱好") }
        ContactsTestSupport.edit(screen, "爱好").setText("钓鱼")
        saveAsTemplate(screen, "我的模板")
        ContactsTestSupport.await { templates.all.any { it.name == "我的模板" } }
        val fields = templates.all.single { it.name == "我的模板" }.fieldArray
        assertTrue(fields, fields.contains("爱好") && !fields.contains("钓鱼"))
    }

    /** A contact's 更多 → 设为人脉模板, the template named [name] and confirmed; the popup, which stays open on a refusal. */
    private fun saveAsTemplate(screen: AddContactActivity, name: String): AddNewModelPopupView {
        ToolsSupport.more(screen, "设为人脉模板")
        val popup = ContactsTestSupport.popup(screen, AddNewModelPopupView::class.java)
        popup.findViewById<EditText>(R.id.et_content).setText(name)
        popup.findViewById<View>(R.id.btn_confirm).performClick()
        return popup
    }

    /**
     * On the configure screen: 配置 → the first system field's add → a custom field named [name], saved; both field pages are
     * gone, so one ← by finger closes the screen.
     */
    private fun addCustomField(configure: ConfigureActivity, name: String) {
        ContactsTestSupport.tap(configure.viewBinding.configure)
        val sys = configure.supportFragmentManager.fragments.filterIsInstance<SysFieldFragment>().single()
        ContactsTestSupport.await { sys.vb.firstText.hasOnClickListeners() }
        ContactsTestSupport.tap(sys.vb.firstText)
        val custom = configure.supportFragmentManager.fragments.filterIsInstance<CustomFieldFragment>().single()
        ContactsTestSupport.await { custom.isVbInitialized }
        custom.vb.inputText.setText(name)
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(configure, RunApp.findText(custom.requireView(), "保存")!!)
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(configure, configure.viewBinding.configureClose)
        assertTrue(configure.isFinishing)
    }

    /**
     * Job 41 from the template list: the 人脉 tab's template button lists the account's 默认模板; configuring it adds a
     * custom field 爱好, which the template keeps and reports, and a contact added then shows it as a row; 相关人, removed and
     * added back, keeps the relation kinds. A contact saved through the edited form reopens with its 生日, also after its 配置字段,
     * and one saved before with 邮箱 and 网址 once each (the edit gives every field the template's localId).
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job41_fieldAddedToATemplateFromTheList() {
        val (phone, main) = ToolsSupport.signUp()
        // 唐知夏 is saved before the template edit; her screen is left as a device leaves it (destroyed).
        val first = ContactsTestSupport.openNewContact(main)
        first.vb.nameInput.setText("唐知夏")
        ContactsTestSupport.tap(first.vb.tagLabel)
        RunApp.leave(first)
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.sureImg)
        val list = RunApp.next(main) as ModelListActivity
        ContactsTestSupport.await { ViewModelProvider(list)[ModelListViewModel::class.java].templates.isNotEmpty() }
        ContactsTestSupport.tapText(list, "默认模板")
        val configure = RunApp.next(list) as ConfigureActivity
        assertEquals("默认模板", configure.viewBinding.configureTop.text.toString())
        addCustomField(configure, "爱好")

        ContactsTestSupport.await { templates.all.single().fieldArray.contains("爱好") }
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/connectionTemplateField/addOrEdit").isNotEmpty() }
        assertTrue(ContactsTestSupport.received(phone, "api/connectionTemplateField/addOrEdit").last().toString().contains("爱好"))
        // Opened again: − on 相关人 removes it; 配置 offers it again under that name, and 确定 adds it back as the relation field.
        ContactsTestSupport.tapText(list, "默认模板")
        val again = RunApp.next(list) as ConfigureActivity
        ContactsTestSupport.await { ContactsTestSupport.showsRow(again.viewBinding.configureRv, "相关人") }
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(again,
            (ContactsTestSupport.findText(again.viewBinding.configureRv, "相关人")!!.parent as View).findViewById(R.id.remove))
        assertTrue(again.vm.jsonObjects.none { it["name"].asString == "相关人" })
        ContactsTestSupport.touchText(again, "配置")
        ContactsTestSupport.await { again.supportFragmentManager.fragments.filterIsInstance<SysFieldFragment>().single().vb.firstText.hasOnClickListeners() }
        ContactsTestSupport.touchText(again, "相关人")
        ContactsTestSupport.touchText(again, "确定")
        assertEquals("relationship", again.vm.jsonObjects.last()["keyword"].asString)
        assertEquals("相关人", again.vm.jsonObjects.last()["name"].asString)
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(again, again.viewBinding.configureClose)
        ContactsTestSupport.await { com.google.gson.JsonParser.parseString(templates.all.single().fieldArray).asJsonArray.last().toString().contains("相关人") }
        // The list's search finds it; its preview shows the fields and 使用 hands them on and closes the search.
        ContactsTestSupport.tap(list.viewBinding.addButton)
        val search = RunApp.next(list) as ModelSearchActivity
        search.vb.searchInput.setText("默认")
        ContactsTestSupport.await { ContactsTestSupport.showsRow(search.vb.recyclerView, "默认模板") }
        ContactsTestSupport.tapText(search, "默认模板")
        val preview = ContactsTestSupport.popup(search, ModelPreviewPopupView::class.java)
        val fields = preview.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        ContactsTestSupport.await { fields.adapter!!.itemCount > 1 }
        fields.scrollToPosition(fields.adapter!!.itemCount - 1)
        ContactsTestSupport.await { ContactsTestSupport.findText(preview, "爱好")?.isShown == true }
        ContactsTestSupport.tap(ContactsTestSupport.word(preview, "使用"))
        assertTrue(search.isFinishing)
        list.finish()
        val screen = ContactsTestSupport.openNewContact(main)
        ContactsTestSupport.await { ContactsTestSupport.labels(screen).contains("爱好") }
        // A relation picked on the re-added 相关人 is stored on both sides and sent with its kind's id.
        screen.vb.nameInput.setText("程砚秋")
        RelationshipJobTest().pick(screen, listOf("唐知夏"), "朋友")
        val friend = ObjectBox.boxStore.boxFor(TemplateOptionBean::class.java).all.single { it.name == "朋友" }.localId.toString()
        val relations = ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java)
        ContactsTestSupport.await { relations.count() == 2L }
        assertEquals(listOf(friend, friend), relations.all.map { it.relationshipLocalId })
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/relationship/addOrEdit").toString().contains("\"relationshipLocalId\":\"$friend\"") }
        // A birthday saved through the edited template's form comes back with its date, also after 配置字段 left unchanged;
        // 唐知夏, saved before the edit, reopens with 邮箱 and 网址 once each.
        ContactsTestSupport.touchText(screen, "生日")
        com.syrodex.innovation.connect.details.BirthdayTest.pickBirthday(screen, false, 1990, 5, 17)
        ContactsTestSupport.tap(screen.vb.tagLabel)
        ContactsTestSupport.await { ContactsTestSupport.persons.all.single { it.name == "程砚秋" }.fieldList.contains("1990-05-17") }
        val before = ToolsSupport.openContact(main, "唐知夏")
        assertEquals(listOf(1, 1), listOf("邮箱", "网址").map { w -> ContactsTestSupport.labels(before).count { it == w } })
        RunApp.leave(before)
        val reopened = ToolsSupport.openContact(main, "程砚秋")
        assertEquals("1990-05-17", ContactsTestSupport.edit(reopened, "生日").text.toString())
        ToolsSupport.more(reopened, "配置字段")
        val reconfigure = RunApp.next(reopened) as ConfigureActivity
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(reconfigure, reconfigure.viewBinding.configureClose)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertEquals("1990-05-17", ContactsTestSupport.edit(reopened, "生日").text.toString())
        RunApp.leave(reopened)
        // The server answers the field added back with its options, which the drawer's sync stores with the template.
        val trunks = backend.Received.on(ContactsTestSupport.server, "api/trunk/offline/page/list")
        ContactsTestSupport.tap(AppWideTestSupport.openDrawer(main).findViewById(R.id.update))
        ContactsTestSupport.await { HostServices.runStarted() >= 0 && trunks.isNotEmpty() && !EventCalendarUtil.instance.isSyncing() }
        assertTrue(templates.all.single().fieldArray.contains("\"localId\":$friend"))
    }

    /**
     * Job 41: on the template's configure screen, a system field picked under 配置 before adding a custom field there
     * stays when 配置 is opened and confirmed again.
     */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job41_aFieldPickedBeforeACustomFieldStays() {
        val (_, main) = ToolsSupport.signUp()
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.sureImg)
        val list = RunApp.next(main) as ModelListActivity
        ContactsTestSupport.await { ViewModelProvider(list)[ModelListViewModel::class.java].templates.isNotEmpty() }
        ContactsTestSupport.tapText(list, "默认模板")
        val configure = RunApp.next(list) as ConfigureActivity
        ContactsTestSupport.await { ContactsTestSupport.showsRow(configure.viewBinding.configureRv, "相关人") }
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(configure,
            (ContactsTestSupport.findText(configure.viewBinding.configureRv, "相关人")!!.parent as View).findViewById(R.id.remove))
        val sysFields = {
            ContactsTestSupport.touchText(configure, "配置")
            configure.supportFragmentManager.fragments.filterIsInstance<SysFieldFragment>().single()
                .also { sys -> ContactsTestSupport.await { sys.vb.firstText.hasOnClickListeners() } }
        }
        // 相关人 picked, then the custom field 爱好 added from the same page, which closes it
        val sys = sysFields()
        ContactsTestSupport.touchText(configure, "相关人")
        ContactsTestSupport.tap(sys.vb.firstText)
        val custom = configure.supportFragmentManager.fragments.filterIsInstance<CustomFieldFragment>().single()
        ContactsTestSupport.await { custom.isVbInitialized }
        custom.vb.inputText.setText("爱好")
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(configure, RunApp.findText(custom.requireView(), "保存")!!)
        ContactsTestSupport.await { !sys.isAdded }
        assertTrue(configure.vm.jsonObjects.any { it["name"].asString == "相关人" })
        // 配置 again, confirmed with nothing more picked
        sysFields()
        ContactsTestSupport.touchText(configure, "确定")
        assertTrue(configure.vm.jsonObjects.any { it["name"].asString == "相关人" })
    }

    /** Job 38: on a contact opened from the 人脉 tab, a free user's analysis shows the membership prompt, which leads to the member centre; no web page loads. */
    @Test
    fun job38_analysisAsksAFreeUserToJoin() {
        val (_, main) = ToolsSupport.signUp()
        ContactsTestSupport.addContact(main, "张伟")
        val screen = ToolsSupport.openContact(main, "张伟")
        ContactsTestSupport.tap(screen.vb.topIcon)
        val analysis = ContactsTestSupport.popup(screen, ContactAnalysisPopupView::class.java)
        ContactsTestSupport.await { analysis.binding.headerLayout.visibility == View.VISIBLE }
        assertEquals(View.GONE, analysis.binding.webView.visibility)
        assertNull(shadowOf(analysis.binding.webView).lastLoadedUrl)
        ContactsTestSupport.tap(analysis.binding.arrowImage)
        assertEquals(MemberCenterActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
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
