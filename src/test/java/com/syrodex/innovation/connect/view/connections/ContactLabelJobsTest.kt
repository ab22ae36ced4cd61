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
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectCompanyPopupView
import com.syrodex.innovation.connect.popup.contact.SetSelectContactPopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactPopupView
import com.syrodex.innovation.connect.popup.contact.SearchCompanyPopupView
import com.syrodex.innovation.connect.popup.contact.SearchConnectLabelPopupView
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxCompanyBean
import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.popup
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.received
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tapText
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.syrodex.innovation.connect.HostServices
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.tencent.mmkv.MMKV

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

    private fun operations(api: String) = logs.all.filter { it.operationLogArray.contains("\"$api\"") }

    private fun typeAndConfirm(activity: Activity, name: String) {
        activity.findViewById<EditText>(R.id.labelEt).setText(name)
        activity.findViewById<android.view.View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Creates an entry called [name] in the label/group/company/position manager [manage] shown over [main]; returns once the list shows it. */
    private fun createIn(main: Activity, manage: BasePopupView, name: String) {
        ContactsTestSupport.tapNew(manage)
        ContactsTestSupport.createEntry(main, manage is ConnectCompanyPopupView, name)
        await { ContactsTestSupport.findText(manage, name) != null }
    }

    /** The entry's count ([count], the first row's) in the manage list [list] → 添加 → [member] → 完成: the list shows the member, and the server gets the bind. */
    private fun addMember(main: Activity, phone: String, list: BasePopupView, member: PersonBean, count: android.view.View = list.findViewById(R.id.right_text)) {
        val binds = { received(phone, "api/connection/bindBatch") + received(phone, "api/connection/bind") }
        val before = binds().size
        tap(count)
        val members = popup(main, SetSelectContactPopupView::class.java)
        val memberList = DialogSetSelectContactBinding.bind(members.popupImplView)
        await { memberList.textView4.isShown }
        tap(memberList.addText)
        await { popup(main, SelectContactPopupView::class.java).vm.participantList.isNotEmpty() }
        tapText(main, member.name)
        assertEquals("完成", popup(main, SelectContactPopupView::class.java).vb.topLeftTv.text.toString())
        assertTrue(com.syrodex.innovation.connect.RunApp.inReach(popup(main, SelectContactPopupView::class.java).vb.topLeftTv))
        tap(popup(main, SelectContactPopupView::class.java).vb.topLeftTv)
        await { binds().size > before }
        assertTrue(binds().last().toString().contains(member.localId.toString()))
        // The list shows the member, and the empty notice is gone.
        await { memberList.recyclerView.adapter!!.itemCount == 1 && ContactsTestSupport.showsRow(memberList.recyclerView, member.name) }
        assertTrue(!memberList.textView4.isShown)
        members.dismiss()
    }

    /** 立即同步 in the drawer, until its pull is stored; then back on the 人脉 tab. */
    /** The labels' answer held back, as over a slow network, until the returned function lets it through. */
    private fun holdLabelsAnswer(): () -> Unit {
        val client = rxhttp.RxHttpPlugins.getOkHttpClient()
        val labelsAnswer = java.util.concurrent.CountDownLatch(1)
        rxhttp.RxHttpPlugins.init(client.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request()).also {
                if (chain.request().url.encodedPath.endsWith("connectionLabel/list")) labelsAnswer.await(20, java.util.concurrent.TimeUnit.SECONDS)
            }
        }.build())
        return { labelsAnswer.countDown(); rxhttp.RxHttpPlugins.init(client) }
    }

    private fun syncFromDrawer(main: com.syrodex.innovation.connect.MainActivity) {
        val trunks = backend.Received.on(ContactsTestSupport.server, "api/trunk/offline/page/list")
        val drawer = com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst(com.syrodex.innovation.connect.view.other.AppWideTestSupport.openDrawer(main),
            com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView::class.java)
        tap(drawer.findViewById(R.id.update))
        await { com.syrodex.innovation.connect.HostServices.runStarted() >= 0 && trunks.isNotEmpty()
            && !com.syrodex.innovation.connect.util.EventCalendarUtil.instance.isSyncing() }
        tap(drawer.findViewById(R.id.close))
        main.vb.bottomNavigation.selectedItemId = R.id.connections
    }

    /**
     * In the manage menu's entry [menu] (its list shown over [main]): an entry [name] is created, renamed to
     * [renamed], given [member] (the member list shows it in place of its empty notice) and deleted; each change is stored ([stored]: names and server ids) and reaches
     * the server as api/[api]/add, modify and delete, the member as a bind.
     */
    private fun manage(main: Activity, phone: String, member: PersonBean, menu: String, api: String, name: String, renamed: String,
                       stored: () -> List<Pair<String, Long>>) {
        tapText(main, menu)
        val company = api == "connectionCompany" || api == "connectionPost"
        val list: BasePopupView = if (company) popup(main, ConnectCompanyPopupView::class.java) else popup(main, ConnectLabelPopupView::class.java)
        createIn(main, list, name)
        // Renamed once the server has it (and gave it its id; a position keeps none, its requests name its localId).
        await { received(phone, "api/$api/add").isNotEmpty() && (api == "connectionPost" || stored().singleOrNull()?.second ?: 0L > 0L) }
        assertEquals(listOf(name), stored().map { it.first })
        assertTrue(received(phone, "api/$api/add").toString().contains(name))

        tapText(main, name)
        ContactsTestSupport.createEntry(main, company, renamed)
        await { received(phone, "api/$api/modify").isNotEmpty() }
        assertEquals(listOf(renamed), stored().map { it.first })
        assertTrue(received(phone, "api/$api/modify").last().toString().contains(renamed))

        addMember(main, phone, list, member)

        tapText(main, renamed)
        tap(ContactsTestSupport.entryEditor(main, company).third)
        tapText(main, "删除")
        await { received(phone, "api/$api/delete").isNotEmpty() }
        await { stored().isEmpty() }
        list.dismiss()
    }

    /**
     * Job 28: the tab's manage button → 人脉群组, 人脉标签, 公司/组织 and 职位: in each an entry is created, renamed,
     * given a member and deleted; every change reaches the server.
     */
    @Test
    fun job28_manageGroupsLabelsCompaniesPositions() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val zhang = ContactsTestSupport.addContact(main, "张伟")
        tap(ContactsTestSupport.tab(main).vb.userHead)
        fun <T> box(type: Class<T>) = ObjectBox.boxStore.boxFor(type)
        manage(main, phone, zhang, "人脉群组", "connectionGroup", "客户", "大客户") { box(BoxContactGroupBean::class.java).all.map { it.name to it.id } }
        manage(main, phone, zhang, "人脉标签", "connectionLabel", "同学", "老同学") { labels.all.map { it.name to it.id } }
        manage(main, phone, zhang, "公司/组织", "connectionCompany", "星辰科技", "星辰集团") { box(BoxCompanyBean::class.java).all.map { it.name to it.id } }
        manage(main, phone, zhang, "职位", "connectionPost", "经理", "总经理") { box(BoxPostBean::class.java).all.map { it.name to it.id } }
    }

    /**
     * Job 28: 人脉标签 and 公司/组织 → 搜索 a word that no entry bears: the sheet's 无符合条件的… words are shown whole,
     * clear of the picture at its foot.
     */
    @Test
    fun job28_searchWithNoHitShowsItsWordsClearOfThePicture() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        tap(ContactsTestSupport.tab(main).vb.userHead)
        for ((menu, search) in listOf("人脉标签" to SearchConnectLabelPopupView::class.java, "公司/组织" to SearchCompanyPopupView::class.java)) {
            tapText(main, menu)
            val list = popup(main, if (menu == "人脉标签") ConnectLabelPopupView::class.java else ConnectCompanyPopupView::class.java)
            tap(DialogConnectLabelBinding.bind(list.popupImplView).captionText)
            val sheet = popup(main, search)
            sheet.findViewById<EditText>(R.id.searchEt).setText("无此项甲")
            val words = sheet.findViewById<android.widget.TextView>(R.id.emptyTv)
            await { words.isShown && words.text.startsWith("无符合条件的") && !words.rootView.isLayoutRequested }
            fun onScreen(v: android.view.View) = IntArray(2).also { v.getLocationInWindow(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
            val picture = sheet.findViewById<android.view.View>(R.id.searchIv)
            assertTrue(RunApp.inReach(words) && RunApp.inReach(picture))
            assertTrue(menu, !android.graphics.Rect.intersects(onScreen(words), onScreen(picture)))
            sheet.dismiss()
            list.dismiss()
        }
    }

    /**
     * Jobs 28, 77: 张伟 is given the labels 同学 and 同事 and the group 客户 from their member lists; 同学 and 客户 are
     * deleted (the row → 删除标签 / 删除群组 → 删除). After 立即同步 his screen and his stored fields name 同事 alone.
     */
    @Test
    fun job28_deletedLabelAndGroupLeaveTheirContactAfterSync() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val zhang = ContactsTestSupport.addContact(main, "张伟")
        tap(ContactsTestSupport.tab(main).vb.userHead)
        for ((menu, api, names) in listOf(Triple("人脉标签", "connectionLabel", listOf("同学", "同事")), Triple("人脉群组", "connectionGroup", listOf("客户")))) {
            tapText(main, menu)
            val list = popup(main, ConnectLabelPopupView::class.java)
            for (name in names) {
                createIn(main, list, name)
                await { received(phone, "api/$api/add").toString().contains(name) && ContactsTestSupport.findText(list, name) != null }
                addMember(main, phone, list, zhang, ContactsTestSupport.findText(list, name)!!.let { it.parent as android.view.View }.findViewById(R.id.right_text))
            }
            tapText(main, names[0])
            tap(ContactsTestSupport.entryEditor(main, false).third)
            tapText(main, "删除")
            await { received(phone, "api/$api/delete").isNotEmpty() }
            list.dismiss()
        }
        syncFromDrawer(main)
        val fields = com.google.gson.JsonParser.parseString(ContactsTestSupport.persons.get(zhang.localId).fieldList).asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("同事", ""), listOf("connectionLabel", "connectionGroup").map { k -> fields.first { it.get("keyword")?.asString == k }.get("val").asString })
        val screen = com.syrodex.innovation.connect.details.ToolsSupport.openContact(main, "张伟")
        assertEquals("同事", ContactsTestSupport.edit(screen, "人脉标签").text.toString())
        assertEquals("", ContactsTestSupport.edit(screen, "人脉群组").text.toString())
    }

    /** Job 28: 张伟 bears the labels 同学 and 老同学; 同学 renamed 校友 leaves 老同学 whole in his stored labels. */
    @Test
    fun job28_renamedLabelLeavesALongerNameWhole() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val zhang = ContactsTestSupport.addContact(main, "张伟")
        tap(ContactsTestSupport.tab(main).vb.userHead)
        tapText(main, "人脉标签")
        val list = popup(main, ConnectLabelPopupView::class.java)
        for (name in listOf("同学", "老同学")) {
            createIn(main, list, name)
            await { received(phone, "api/connectionLabel/add").toString().contains(name) && ContactsTestSupport.findText(list, name) != null }
            addMember(main, phone, list, zhang, ContactsTestSupport.findText(list, name)!!.let { it.parent as android.view.View }.findViewById(R.id.right_text))
        }
        val stored = { com.google.gson.JsonParser.parseString(ContactsTestSupport.persons.get(zhang.localId).fieldList).asJsonArray
            .map { it.asJsonObject }.first { it.get("keyword")?.asString == "connectionLabel" }.get("val").asString }
        assertEquals("同学§老同学", stored())
        tapText(main, "同学")
        ContactsTestSupport.createEntry(main, false, "校友")
        await { stored() != "同学§老同学" }
        assertEquals("校友§老同学", stored())
    }

    /** Job 28: a position made while its report cannot reach the server reaches it with 立即同步. */
    @Test
    fun job28_positionMadeOfflineReachesTheServerAfterSync() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        tap(ContactsTestSupport.tab(main).vb.userHead)
        tapText(main, "职位")
        val list = popup(main, ConnectCompanyPopupView::class.java)
        val client = rxhttp.RxHttpPlugins.getOkHttpClient()
        val tries = java.util.concurrent.atomic.AtomicInteger()
        rxhttp.RxHttpPlugins.init(client.newBuilder().addInterceptor { chain ->
            if (chain.request().url.encodedPath.endsWith("operationLog/report")) tries.incrementAndGet().let { throw java.io.IOException("offline") }
            chain.proceed(chain.request())
        }.build())
        try {
            createIn(main, list, "经理")
            await { tries.get() > 0 }
        } finally {
            rxhttp.RxHttpPlugins.init(client)
        }
        list.dismiss()
        syncFromDrawer(main)
        await { received(phone, "api/connectionPost/add").toString().contains("经理") }
    }

    /**
     * Job 28: a company and a position chosen on a contact's own screen (公司职位 row, each made in its picker) list
     * that contact among their members (manage menu → 公司/组织 or 职位 → the entry's count); a second contact picks the
     * same company, and both lists still count their members after 立即同步 from the drawer. A group and a label
     * picked for two contacts on the add-contact form list both in the manage menu's 人脉群组 and 人脉标签.
     * Job 77: a new install of the same account lists the same members.
     */
    @Test
    fun job28_companyAndPositionChosenOnTheContactsScreen() {
        var (phone, main) = ContactsTestSupport.signUpToContacts()
        for (name in listOf("高适", "贺知章")) {
            val form = ContactsTestSupport.openNewContact(main)
            await { form.vb.tagRow.childCount > 2 }
            form.vb.nameInput.setText(name)
            for ((row, entry) in listOf("人脉群组" to "竹林诗社", "人脉标签" to "巴蜀同乡")) {
                ContactsTestSupport.touchText(form, row)
                val picker = popup(form, com.syrodex.innovation.connect.popup.ConnectLabelPopupView2::class.java)
                ContactsTestSupport.awaitTree(picker)
                // The first contact's picker makes the entry in its 编辑 (the manage list).
                if (name == "高适") {
                    ContactsTestSupport.touchText(form, "编辑")
                    val manage = popup(form, ConnectLabelPopupView::class.java)
                    createIn(form, manage, entry)
                    manage.dismiss()
                }
                await { picker.labelAdapter.data.isNotEmpty() }
                ContactsTestSupport.touchText(form, entry)
                ContactsTestSupport.touchText(form, "确定")
                await { ContactsTestSupport.edit(form, row).text.toString() == entry }
            }
            tap(form.vb.tagLabel)
            await { ContactsTestSupport.persons.all.any { it.name == name } }
        }
        val zhao = ContactsTestSupport.addContact(main, "赵子龙")
        val screen = com.syrodex.innovation.connect.details.ToolsSupport.openContact(main, "赵子龙")
        tap(ContactsTestSupport.row(screen, "公司职位"))
        val form = popup(screen, com.syrodex.innovation.connect.popup.contact.AddCompanyPopupView::class.java)
        val picker = { com.syrodex.innovation.connect.databinding.DialogSelectCompanyBinding.bind(
            popup(screen, com.syrodex.innovation.connect.popup.contact.SelectCompanyPopupView::class.java).popupImplView) }
        for ((field, name, api) in listOf(Triple(form.binding.companyName, "蜀汉集团", "connectionCompany"),
                Triple(form.binding.thirdTextCancel, "参军", "connectionPost"))) {
            tap(field)
            tap(picker().countText)
            ContactsTestSupport.createEntry(screen, true, name)
            await { received(phone, "api/$api/add").isNotEmpty() }
            tap(field)
            tapText(screen, name)
            if (api == "connectionPost") tap(picker().confirmText)
            await { field.text.toString() == name }
        }
        form.dismiss()
        await { ContactsTestSupport.edit(screen, "公司职位").text.toString() == "蜀汉集团 参军" }
        screen.onBackPressed()
        // (an add when the screen was opened before the first add's answer gave the contact its server id)
        await { (received(phone, "api/connection/add") + received(phone, "api/connection/modify")).any { it.toString().contains("参军") } }

        // 关云长 picks the same company on his own screen.
        val guan = ContactsTestSupport.addContact(main, "关云长")
        val second = com.syrodex.innovation.connect.details.ToolsSupport.openContact(main, "关云长")
        tap(ContactsTestSupport.row(second, "公司职位"))
        val form2 = popup(second, com.syrodex.innovation.connect.popup.contact.AddCompanyPopupView::class.java)
        tap(form2.binding.companyName)
        tapText(second, "蜀汉集团")
        await { form2.binding.companyName.text.toString() == "蜀汉集团" }
        form2.dismiss()
        await { ContactsTestSupport.edit(second, "公司职位").text.toString().trim() == "蜀汉集团" }
        second.onBackPressed()
        await { (received(phone, "api/connection/add") + received(phone, "api/connection/modify")).any { it.toString().contains("关云长") && it.toString().contains("蜀汉集团") } }

        tap(ContactsTestSupport.tab(main).vb.userHead)
        val poets = ContactsTestSupport.persons.all.filter { it.name == "高适" || it.name == "贺知章" }
        val companies = listOf("公司/组织" to listOf(zhao, guan), "职位" to listOf(zhao), "人脉群组" to poets, "人脉标签" to poets)
        fun checkMembers() = companies.forEach { (menu, expected) ->
            tapText(main, menu)
            val list = popup(main, if (menu.startsWith("人脉")) ConnectLabelPopupView::class.java else ConnectCompanyPopupView::class.java)
            await { list.findViewById<android.widget.TextView>(R.id.right_text) != null }
            // The entry's row shows its member count (once each, also after 立即同步), which opens the members.
            assertEquals(menu, "${expected.size}", list.findViewById<android.widget.TextView>(R.id.right_text).text.toString())
            tap(list.findViewById(R.id.right_text))
            val shown = popup(main, SetSelectContactPopupView::class.java)
            @Suppress("UNCHECKED_CAST")
            val rows = DialogSetSelectContactBinding.bind(shown.popupImplView).recyclerView.adapter
                as com.chad.library.adapter.base.BaseQuickAdapter<PersonBean, *>
            await { rows.data.isNotEmpty() }
            assertEquals(expected.map { it.name }.sorted(), rows.data.map { it.name }.sorted())
            shown.dismiss()
            list.dismiss()
        }
        checkMembers()
        // 立即同步 from the drawer pulls both back; each still counts as a member.
        syncFromDrawer(main)
        tap(ContactsTestSupport.tab(main).vb.userHead)
        checkMembers()

        // Job 77: a new install signs in to the same account; once its first download has built the contacts' search
        // rows, the company, the position, the group and the label list their members again.
        com.syrodex.innovation.connect.RunApp.leave(main)
        com.syrodex.innovation.connect.RunApp.freshInstall()
        // Jobs 3, 12 (F5): the labels' answer held back, the download stores the people and the group but does not yet
        // link them; 人脉群组 opened then reads 0, and counts both once the walk at the download's end has linked them.
        val releaseLabels = holdLabelsAnswer()
        main = com.syrodex.innovation.connect.RunApp.signIn(ContactsTestSupport.server, phone, "abc12345") { _, _ -> }
        await { ContactsTestSupport.persons.count() == 4L && ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java).all.any { it.name == "竹林诗社" } }
        main.vb.bottomNavigation.selectedItemId = R.id.connections
        com.syrodex.innovation.connect.RunApp.idle(1)
        tap(ContactsTestSupport.tab(main).vb.userHead)
        tapText(main, "人脉群组")
        val groups = popup(main, ConnectLabelPopupView::class.java)
        val count = { groups.findViewById<android.widget.TextView>(R.id.right_text)?.text?.toString() }
        await { count() != null }
        assertEquals("0", count())
        releaseLabels()
        await { count() == "2" }
        groups.dismiss()
        await { com.syrodex.innovation.connect.HostServices.runStarted() >= 0 && ContactsTestSupport.persons.count() == 4L
            && com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("init_person_filter_bean_over", false) }
        checkMembers()
    }

    /**
     * Job 77: contacts made on the 人脉 tab reach the server; the app is closed and opened again from the launcher (the
     * same process, its data kept). Its start empties the store and downloads it again; the labels' answer, which the
     * contacts' download waits for, comes late, and meanwhile the device runs what was started beside the load. The
     * store and the tab still hold the contacts.
     */
    @Test
    fun job77_contactsMadeHereKeptWhenTheAppIsOpenedAgain() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val names = listOf("沈知夏", "陆听松")
        names.forEach { ContactsTestSupport.addContact(main, it) }
        await { HostServices.runStarted() >= 0 && received(phone, "api/connection/add").size == 2 }
        RunApp.settle(1500)
        RunApp.leave(main)

        // The labels' answer, which the contacts' download awaits before it prunes, comes late, as over a slow network.
        val releaseLabels = holdLabelsAnswer()
        val trunks = backend.Received.on(ContactsTestSupport.server, "api/trunk/offline/page/list")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val again = RunApp.next(RunApp.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)) as MainActivity
        await { HostServices.runStarted() > 0 }
        // The load has stored the contacts and ended its events; what was started beside it (also by the start's repeated
        // refreshes, due within 3 s) then runs to its end.
        await { ContactsTestSupport.persons.count() == 2L && !MMKV.defaultMMKV().decodeBool("is_need_clear_database", true) }
        RunApp.idle(3)
        val started = HostServices.runStarted()
        if (started > 0) await { trunks.size >= started && EventCalendarUtil.isAllDataLoaded() }
        releaseLabels()
        await { HostServices.runStarted() >= 0 && MMKV.defaultMMKV().decodeBool("init_person_filter_bean_over", false)
            && !EventCalendarUtil.instance.isSyncing() }
        assertEquals(names.sorted(), ContactsTestSupport.persons.all.map { it.name }.sorted())
        again.vb.bottomNavigation.selectedItemId = R.id.connections
        RunApp.idle(1)
        val rows = ContactListFragment.getContactAdapterOf(ContactsTestSupport.tab(again))
        await { rows.data.map { it.name }.sorted() == names.sorted() }
    }

    /**
     * Job 28: 顾长卿 is added to the group 书法社 and the company 墨香书局 from their member lists (a single bind each);
     * after 立即同步 the 人脉 tab lists no 未命名人脉 row, and his screen names both.
     */
    @Test
    fun job28_memberAddedFromTheListThenSync() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val gu = ContactsTestSupport.addContact(main, "顾长卿")
        tap(ContactsTestSupport.tab(main).vb.userHead)
        for ((menu, entry) in listOf("人脉群组" to "书法社", "公司/组织" to "墨香书局")) {
            ContactsTestSupport.touchText(main, menu)
            val company = menu == "公司/组织"
            val list: BasePopupView = if (company) popup(main, ConnectCompanyPopupView::class.java) else popup(main, ConnectLabelPopupView::class.java)
            createIn(main, list, entry)
            await { received(phone, if (company) "api/connectionCompany/add" else "api/connectionGroup/add").isNotEmpty() }
            addMember(main, phone, list, gu)
            list.dismiss()
        }
        syncFromDrawer(main)
        val rows = ContactListFragment.getContactAdapterOf(ContactsTestSupport.tab(main))
        await { rows.data.size == ContactsTestSupport.persons.count().toInt() }
        assertEquals(listOf("顾长卿"), rows.data.map { it.name })
        val screen = com.syrodex.innovation.connect.details.ToolsSupport.openContact(main, "顾长卿")
        assertEquals("书法社", ContactsTestSupport.edit(screen, "人脉群组").text.toString())
        assertEquals("墨香书局", ContactsTestSupport.edit(screen, "公司职位").text.toString().trim())
    }

    /** Rules of job 28: an empty label name and a duplicate label name store nothing more. */
    @Test
    fun rules_labelNameEmptyOrDuplicate() {
        val activity = Robolectric.buildActivity(ContactLabelListActivity::class.java).setup().get()
        listOf("同事", "同事", "").forEach { name ->
            activity.viewBinding.addIv.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            typeAndConfirm(activity, name)
            await { operations("api/connectionLabel/add").isNotEmpty() }
        }
        assertEquals(listOf("同事"), labels.all.map { it.name })
        assertEquals(1, activity.vm.labelList.size)
        assertEquals(1, operations("api/connectionLabel/add").size)
    }
}
