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
import org.junit.AfterClass
import org.robolectric.annotation.Config
import com.syrodex.innovation.connect.RunApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contacts tab (job 22), important contacts (job 30) and the new-person prompt (job 45). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ContactsListJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() = ContactsTestSupport.startServer()

        @AfterClass
        @JvmStatic
        fun stop() = ContactsTestSupport.stopServer()
    }

    private val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)

    /** Job 30: top menu 重要关心 → "+" → pick a contact; it is stored as watched and the server gets the watch list. */
    @Test
    fun job30_markImportantContact() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val anna = ContactsTestSupport.addContact(main, "Anna")
        ContactsTestSupport.addContact(main, "Bob")
        ContactsTestSupport.tapMenu(main, "重要关心")
        val activity = RunApp.next(main) as ContactImportActivity
        ContactsTestSupport.tap(activity.viewBinding.add)
        ContactsTestSupport.await { activity.vm.participantList.size == 2 }
        val decor = activity.window.decorView as android.view.ViewGroup
        val popup = decor.getChildAt(decor.childCount - 1)
        val popupList = popup.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val row = ContactsTestSupport.rowAt(popupList, activity.vm.participantList.indexOfFirst { it.localId == anna.localId })
        row.findViewById<android.view.View>(R.id.bg).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        popup.findViewById<android.view.View>(R.id.back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/connection/watch/localIds").isNotEmpty() }
        assertEquals("T", persons.get(anna.localId).isWatch)
        assertTrue(ContactsTestSupport.received(phone, "api/connection/watch/localIds").last().toString().contains(anna.localId.toString()))
        ContactsTestSupport.await { ContactsTestSupport.showsRow(activity.viewBinding.recyclerView, "Anna") }
    }

    /**
     * Job 22: three contacts added on the 人脉 tab show on it at once, A–Z with the side bar; the order menu
     * switches to 按创建时间 (no side bar) and back; the server gets each choice once and no order from the loads.
     */
    @Test
    fun job22_contactsTabListsAndSorts() {
        val tips = backend.Received.on(ContactsTestSupport.server, "api/user/tip/update")
        val orders = { tips.filter { it.get("tipName").asString == "connectionOrderType" }.map { it.get("status").asString } }
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val fragment = ContactsTestSupport.tab(main)
        val adapter = ContactListFragment.getContactAdapterOf(fragment)
        for (name in listOf("张伟", "李娜", "Wang Fang")) {
            ContactsTestSupport.addContact(main, name)
            ContactsTestSupport.await { adapter.data.any { it.name == name } }
        }
        assertEquals(listOf("李娜", "Wang Fang", "张伟"), adapter.data.map { it.name })
        assertEquals("按首字母", fragment.vb.mutipTx.text.toString())
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/connection/add").size == 3 }
        assertEquals(3, ContactsTestSupport.received(phone, "api/connection/add").size)
        assertEquals(emptyList<String>(), orders())

        ContactsTestSupport.tap(fragment.vb.mutipTx)
        ContactsTestSupport.tapText(main, "按创建时间")
        assertEquals("按创建时间", fragment.vb.mutipTx.text.toString())
        assertEquals("2", MMKV.mmkvWithID("cache").decodeString("connectionOrderType"))
        assertEquals(android.view.View.GONE, fragment.vb.sideBarLayout.visibility)
        assertEquals(setOf("张伟", "李娜", "Wang Fang"), adapter.data.map { it.name }.toSet())
        assertTrue(adapter.data.map { it.name } != listOf("李娜", "Wang Fang", "张伟"))

        ContactsTestSupport.tap(fragment.vb.mutipTx)
        ContactsTestSupport.tapText(main, "按首字母")
        assertEquals(listOf("李娜", "Wang Fang", "张伟"), adapter.data.map { it.name })
        assertEquals(android.view.View.VISIBLE, fragment.vb.sideBarLayout.visibility)
        ContactsTestSupport.await { orders().size == 2 }
        RunApp.settle(1500)
        assertEquals(listOf("2", "1"), orders())
    }

    /**
     * Job 22's 群组速查: 黄月英 and 赵子龙 put in 老友 by 批量编辑 (许褚 in no group); the group title → 老友 lists
     * exactly those two; an empty pick lists all three again. 设置 → 显示数量: 黄月英's row shows 3 of her five filled
     * fields (邮箱, 网址, 标签, 群组, 生日) at 3个, all five at 6个; her row then fits the list, its name above the fields.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the cells are measured by their words' width
    fun job22_groupFilterListsTheGroupsMembers() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val fragment = ContactsTestSupport.tab(main)
        val adapter = ContactListFragment.getContactAdapterOf(fragment)
        val huang = ContactsTestSupport.openNewContact(main)
        // Her add's answer (the first report from now on) reaches the app only after the batch edits below, as over a slow network.
        val client = rxhttp.RxHttpPlugins.getOkHttpClient()
        val answer = java.util.concurrent.CountDownLatch(1)
        val first = java.util.concurrent.atomic.AtomicBoolean(true)
        rxhttp.RxHttpPlugins.init(client.newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request()).also {
                if (chain.request().url.encodedPath.endsWith("operationLog/report") && first.getAndSet(false)) answer.await(20, java.util.concurrent.TimeUnit.SECONDS)
            }
        }.build())
        ContactsTestSupport.await { huang.vb.tagRow.childCount > 2 }
        huang.vb.nameInput.setText("黄月英")
        ContactsTestSupport.edit(huang, "邮箱").setText("hy@example.com")
        ContactsTestSupport.edit(huang, "网址").setText("www.example.com")
        ContactsTestSupport.touchText(huang, "生日")
        com.syrodex.innovation.connect.details.BirthdayTest.pickBirthday(huang, false, 1986, 5, 21)
        ContactsTestSupport.tap(huang.vb.tagLabel)
        ContactsTestSupport.await { persons.all.any { it.name == "黄月英" } }
        val people = persons.all + listOf("赵子龙", "许褚").map { ContactsTestSupport.addContact(main, it) }
        ContactsTestSupport.batchAdd(main, phone, 3, listOf("黄月英"), false, "同乡").dismiss()
        ContactsTestSupport.batchAdd(main, phone, 3, listOf("黄月英", "赵子龙"), true, "老友").dismiss()
        answer.countDown()
        rxhttp.RxHttpPlugins.init(client)
        ContactsTestSupport.await { persons.all.first { it.name == "黄月英" }.id > 0 }
        assertTrue(ContactsTestSupport.received(phone, "api/connection/bindBatch").last().toString().let { sent ->
            people.take(2).all { sent.contains(it.localId.toString()) } && !sent.contains(people[2].localId.toString()) })

        // The group title opens the group list; a tap on a group ticks it (or, ticked, unticks it); 确定 applies.
        val toggle = { name: String ->
            ContactsTestSupport.tap(fragment.vb.tvName2)
            val groups = ContactsTestSupport.popup(main, com.syrodex.innovation.connect.popup.ConnectLabelPopupView2::class.java)
            ContactsTestSupport.await { groups.labelAdapter.data.isNotEmpty() }
            val names = groups.labelAdapter.data.map { (it as com.syrodex.innovation.connect.base.BaseContactLabelBean).name }
            ContactsTestSupport.rowAt(groups.vb.listRecycler, names.indexOf(name)).findViewById<android.view.View>(R.id.itemBg).performClick()
            ContactsTestSupport.tap(groups.vb.captionText)
        }
        toggle("老友")
        ContactsTestSupport.await { fragment.vb.tvName2.text.toString() == "老友" && adapter.data.size == 2 }
        assertEquals(setOf("黄月英", "赵子龙"), adapter.data.map { it.name }.toSet())
        // The store: each member's search row names the group between § marks, as the filter looks it up.
        val rows = ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.PersonFilterBean1::class.java).all
            .filter { it.keyword == "connectionGroup" && it.personLocalId != 0L }
        assertEquals(setOf(people[0].localId, people[1].localId), rows.filter { it.value.contains("§老友§") }.map { it.personLocalId }.toSet())

        toggle("老友")
        ContactsTestSupport.await { fragment.vb.tvName2.text.toString() == "人脉" && adapter.data.size == 3 }

        for ((choice, lines) in listOf("3个" to 3, "6个" to 5)) {
            ContactsTestSupport.tap(fragment.vb.userHead)
            ContactsTestSupport.tapText(main, "显示数量")
            ContactsTestSupport.tapText(main, choice)
            ContactsTestSupport.popup(main, com.syrodex.innovation.connect.popup.contact.TopMenuManagePopupView::class.java).dismiss()
            ContactsTestSupport.await { ContactsTestSupport.rowAt(fragment.vb.multipTypeRcl, adapter.data.indexOfFirst { it.name == "黄月英" })
                .findViewById<android.view.ViewGroup>(R.id.linearLayout).childCount == lines }
        }
        // Her row on the tab (tips left; their last step's editor too) fits the list with her name above the field
        // lines, and a finger on its middle opens her screen.
        com.syrodex.innovation.connect.view.event.EventTestSupport.leaveTips(main)
        RunApp.leave(RunApp.next(main))
        val list = fragment.vb.multipTypeRcl.apply { requestLayout() }
        RunApp.idle(1)
        val row = list.findViewHolderForAdapterPosition(adapter.data.indexOfFirst { it.name == "黄月英" })!!.itemView
        val top = { id: Int -> IntArray(2).also { row.findViewById<android.view.View>(id).getLocationInWindow(it) }[1] }
        // Each of her five fields' name and value reads on one line, the cells wrapping to a next line.
        val cells = row.findViewById<android.view.ViewGroup>(R.id.linearLayout)
        for (i in 0 until cells.childCount) for (id in listOf(R.id.leftText, R.id.rightText)) cells.getChildAt(i).findViewById<android.widget.TextView>(id)
            .let { assertTrue("${it.text}: ${it.width} px, ${it.lineCount} lines", it.width > 0 && it.lineCount == 1) }
        assertTrue("row ${row.height} px, list ${list.height} px", row.height < list.height)
        assertTrue(top(R.id.name) < top(R.id.linearLayout))
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(main, row)
        assertEquals(people[0].localId, (RunApp.next(main) as AddContactActivity).also { RunApp.leave(it) }.intent.getLongExtra("localId", 0L))
        // Back on the tab, the A–Z bar draws H, X and Z, one in each slot; a finger on its middle (X) brings 许褚 first.
        val bar = fragment.vb.sideBarLayout.findViewById<android.view.View>(R.id.sortView)
        val pic = RunApp.picture(bar)
        for (s in 0..2) assertTrue("slot $s blank", (0 until pic.width).any { x -> (s * pic.height / 3 until (s + 1) * pic.height / 3).any { pic.getPixel(x, it) != 0 } })
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(main, bar)
        assertEquals("许褚", adapter.data[(list.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()].name)
    }

    /**
     * Job 45: 日历 tab → add → the participant row → two new names → 直接创建人脉 each → back: MainActivity prompts to
     * complete the new persons; a tap opens the first, and a phone added there is stored and reaches the server; the
     * 人脉 tab then lists the other, 王昌龄, under his pinyin's letter W, as a contact added on the tab.
     */
    @Test
    fun job45_newPersonPromptAfterEventEditor() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val editor = com.syrodex.innovation.connect.view.event.EventTestSupport.openEditor(main)
        ContactsTestSupport.tap(editor.vb.tagLayoutOne)
        RunApp.idle(1)
        val picker = editor.supportFragmentManager.fragments
            .filterIsInstance<com.syrodex.innovation.connect.view.event.SelectParticipantFragment2>().single()
        for (name in listOf("贺知章", "王昌龄")) {
            picker.vb.searchInput.setText(name)
            assertEquals("直接创建人脉“$name”", picker.vb.hintText.text.toString())
            ContactsTestSupport.tap(picker.vb.hintText)
            ContactsTestSupport.await { persons.all.any { it.name == name } }
        }
        val (he, wang) = listOf("贺知章", "王昌龄").map { name -> persons.all.first { it.name == name } }
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(editor, picker.vb.backButton)
        assertTrue(!picker.isAdded)
        editor.onBackPressed()
        RunApp.idle(2)

        val prompt = ContactsTestSupport.popup(main, com.syrodex.innovation.connect.popup.other.EditNewPersonPopupView::class.java)
        assertEquals("刚刚新增了2个人脉，快来维护吧", prompt.findViewById<android.widget.TextView>(R.id.title).text.toString())
        ContactsTestSupport.tap(ContactsTestSupport.rowAt(prompt.findViewById(R.id.recyclerView), 0))
        val contact = RunApp.next(main) as AddContactActivity
        assertEquals(he.localId, contact.intent.getLongExtra("localId", 0L))
        ContactsTestSupport.await { contact.vb.tagRow.childCount > 2 }
        ContactsTestSupport.edit(contact, "电话").setText("13900001111")
        ContactsTestSupport.tap(contact.vb.tagLabel)
        ContactsTestSupport.await { persons.get(he.localId).mobile == "13900001111" }
        ContactsTestSupport.await { ContactsTestSupport.server.operations(phone).any { it.toString().contains("13900001111") } }
        main.vb.bottomNavigation.selectedItemId = R.id.connections
        val tabList = ContactListFragment.getContactAdapterOf(ContactsTestSupport.tab(main))
        ContactsTestSupport.await { tabList.data.any { it.localId == wang.localId } }
        assertEquals("W", ContactsTestSupport.rowAt(ContactsTestSupport.tab(main).vb.multipTypeRcl, tabList.data.indexOfFirst { it.localId == wang.localId })
            .findViewById<android.widget.TextView>(R.id.letter).text.toString())
    }
}
