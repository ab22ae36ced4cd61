package com.syrodex.innovation.connect.view.connections

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.HostServices
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.TemplateOptionBean
import com.syrodex.innovation.connect.base.makeInterface
import com.syrodex.innovation.connect.util.GsonUtil
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Date
import com.syrodex.innovation.connect.details.ToolsSupport
import com.syrodex.innovation.connect.popup.contact.AddParticipantPopupView
import com.syrodex.innovation.connect.popup.contact.SelectRelationshipPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.other.AppWideTestSupport
import com.lxj.xpopup.impl.ConfirmPopupView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 37: contacts picked as related persons of a contact opened from the 人脉 tab; the relation is stored on every side. */
@RunWith(RobolectricTestRunner::class)
class RelationshipJobTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()
    }

    private val rows get() = ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java).all
    private val options get() = ObjectBox.boxStore.boxFor(TemplateOptionBean::class.java)

    private fun related(from: PersonBean, to: PersonBean) = rows.filter { it.myLocalId == "${from.localId}" && it.connectionLocalId == "${to.localId}" }

    /** In [screen]'s 相关人 row the user picks the relation [kind], then [names] from the contacts, and closes the popup. */
    fun pick(screen: AddContactActivity, names: List<String>, kind: String = "同学") {
        val (popup, picker) = openPicker(screen, kind, names.size)
        listOf("全部", "公司", "群组").forEach { ContactsTestSupport.word(picker.popupImplView, it) }
        names.forEach { ContactsTestSupport.tapText(screen, it) }
        ContactsTestSupport.tap(picker.findViewById(R.id.back))
        // A tap on the shade around the form closes it.
        val now = SystemClock.uptimeMillis()
        popup.findViewById<ViewGroup>(R.id.fl6).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
        ContactsTestSupport.await { !popup.isShow }
    }

    /** [screen]'s 相关人 row → [kind] → the contact picker, once it lists [listed] contacts; returns the form and the picker. */
    private fun openPicker(screen: AddContactActivity, kind: String, listed: Int): Pair<AddParticipantPopupView, SelectRelationshipPopupView> {
        ContactsTestSupport.touchText(screen, "相关人")
        val popup = ContactsTestSupport.popup(screen, AddParticipantPopupView::class.java)
        ContactsTestSupport.tapText(screen, kind)
        ContactsTestSupport.tap(popup.findViewById(R.id.fl5))
        val picker = ContactsTestSupport.popup(screen, SelectRelationshipPopupView::class.java)
        ContactsTestSupport.await { screen.vm.participantList.size >= listed }
        return popup to picker
    }

    /** The sign-up, three contacts added from the tab and the contact [me] opened from its list. */
    private fun start(me: String, others: List<String>): Triple<String, MainActivity, AddContactActivity> {
        val (phone, main) = ToolsSupport.signUp()
        (listOf(me) + others).forEach { ContactsTestSupport.addContact(main, it) }
        return Triple(phone, main, ToolsSupport.openContact(main, me))
    }

    private fun texts(v: android.view.View): List<String> = if (v is TextView) listOf(v.text.toString())
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    private fun person(name: String) = ContactsTestSupport.persons.all.single { it.name == name }

    /**
     * Job 37: 李雷 gets 韩梅梅 and 林涛 as 同学; both sides store the relation and the server gets it. Reopened from
     * the tab, the row starts from the stored relations, so 王芳, picked then on her own, is added to them.
     */
    @Test
    fun job37_relatedPersonsStoredOnBothSides() {
        val (phone, main, screen) = start("李雷", listOf("韩梅梅", "林涛", "王芳"))
        pick(screen, listOf("韩梅梅", "林涛"))
        val (me, b, c) = listOf("李雷", "韩梅梅", "林涛").map { person(it) }
        ContactsTestSupport.await { related(me, b).size + related(me, c).size == 2 }
        assertEquals(1, related(b, me).size)
        assertEquals(1, related(c, me).size)
        assertTrue(texts(ContactsTestSupport.row(screen, "相关人")).containsAll(listOf("同学：韩梅梅", "同学：林涛")))
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/relationship/addOrEdit").isNotEmpty() }
        assertTrue(ContactsTestSupport.received(phone, "api/relationship/addOrEdit").toString().contains("${b.localId}"))

        ContactsTestSupport.tap(screen.vb.tagLabel)
        // His row on the 人脉 tab, once it holds his two relations, shows no 相关人 line of bare separators.
        val tab = ContactsTestSupport.tab(main)
        val item = { tab.vm.contactItems.single { it.name == "李雷" } }
        ContactsTestSupport.await { item().fieldList?.any { it.asJsonObject.get("val")?.let { v -> v.isJsonArray && v.asJsonArray.size() == 2 } == true } == true }
        val lines = texts(ContactsTestSupport.rowAt(tab.vb.multipTypeRcl, tab.vm.contactItems.indexOf(item())).findViewById(R.id.linearLayout))
        assertTrue(lines.toString(), "相关人" !in lines && "；" !in lines)
        val again = ToolsSupport.openContact(main, "李雷")
        // The row lists the stored related persons.
        ContactsTestSupport.await { texts(ContactsTestSupport.row(again, "相关人")).containsAll(listOf("同学：韩梅梅", "同学：林涛")) }
        pick(again, listOf("王芳"))
        val d = person("王芳")
        ContactsTestSupport.await { related(me, d).isNotEmpty() }
        assertEquals(setOf(b, c, d).map { it.localId }.toSet(), rows.filter { it.myLocalId == "${me.localId}" }.map { it.connectionLocalId.toLong() }.toSet())

        // The kind 同学 goes by its option's id from the template: stored on both sides, sent, and kept by the server,
        // whose relations the drawer's sync stores again.
        val kinds = { rows.map { r -> options.all.firstOrNull { "${it.localId}" == r.relationshipLocalId }?.name } }
        assertEquals(List(6) { "同学" }, kinds())
        val id = options.all.single { it.name == "同学" }.localId
        // the list with 王芳 is sent after it is stored: the last one the server has, once it has come
        ContactsTestSupport.await { Regex("\"relationshipLocalId\":\"$id\"")
            .findAll(ContactsTestSupport.received(phone, "api/relationship/addOrEdit").last().toString()).count() == 3 }
        val trunks = backend.Received.on(ContactsTestSupport.server, "api/trunk/offline/page/list")
        ContactsTestSupport.tap(AppWideTestSupport.openDrawer(main).findViewById(R.id.update))
        ContactsTestSupport.await { HostServices.runStarted() >= 0 && trunks.isNotEmpty() && !EventCalendarUtil.instance.isSyncing() }
        assertEquals(List(6) { "同学" }, kinds())

        // The server keeps each contact's relations apart: after 林涛's are edited too, a new install gets 李雷's back.
        ContactsTestSupport.tap(again.vb.tagLabel)
        pick(ToolsSupport.openContact(main, "林涛"), listOf("王芳"))
        ContactsTestSupport.await { related(c, d).isNotEmpty() }
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/relationship/addOrEdit").last().toString().contains("${c.localId}") }
        com.syrodex.innovation.connect.RunApp.leave(main)
        com.syrodex.innovation.connect.RunApp.freshInstall()
        val main2 = com.syrodex.innovation.connect.RunApp.signIn(ContactsTestSupport.server, phone, "abc12345") { _, _ -> }
        // with both sides: 王芳 never sent a list of her own
        ContactsTestSupport.await { HostServices.runStarted() >= 0 && related(me, d).isNotEmpty() && related(c, d).isNotEmpty()
            && related(d, me).size == 1 && related(d, c).size == 1 }

        // Another device of the account makes 王芳 韩梅梅's 同学 (韩梅梅's list, as the app sends it); the drawer's sync
        // brings that list, and each of the two shows the relation once.
        val op = makeInterface("api/relationship/addOrEdit", "relationship", "addOrEdit", EventCalendarUtil.getLocalUserId(), System.currentTimeMillis())
        op.add("interfaceParam", JsonObject().apply {
            addProperty("myLocalId", "${b.localId}")
            add("relationshipArray", JsonArray().apply { listOf(me, d).forEach { add(GsonUtil.buildGson().toJsonTree(BoxRelationshipBean(
                EventCalendarUtil.newLocalId(), "", "${it.localId}", "", "", "", "", "$id", "${b.localId}", "0", "", "0", Date()))) } })
        })
        com.syrodex.innovation.connect.RunApp.post("/api/operationLog/report", Pair("operationLogArray", JsonArray().apply { add(op) }))
        val pulls = trunks.size
        val drawer = AppWideTestSupport.openDrawer(main2)
        ContactsTestSupport.tap(drawer.findViewById(R.id.update))
        ContactsTestSupport.await { HostServices.runStarted() >= 0 && trunks.size > pulls && !EventCalendarUtil.instance.isSyncing() }
        assertEquals(1, related(b, d).size)
        ContactsTestSupport.tap(drawer.findViewById(R.id.close))
        main2.vb.bottomNavigation.selectedItemId = R.id.connections
        com.syrodex.innovation.connect.RunApp.idle(1)
        val wang = ToolsSupport.openContact(main2, "王芳")
        // the row is filled once the contact has loaded; the kind's name is left out (see the note on the template options)
        val names = listOf("李雷", "林涛", "韩梅梅")
        ContactsTestSupport.await { texts(ContactsTestSupport.row(wang, "相关人")).map { it.substringAfter("：") }.filter { it in names }.sorted() == names }
    }

    /**
     * Job 37 with 16 contacts, made on another device of the account and brought by the drawer's 立即同步: the picker's
     * list, and the hits of a search for all of them, start below its back arrow and search field, and a finger on the
     * arrow closes the picker.
     */
    @Test @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job37_pickerListBelowItsHeaderWithManyContacts() {
        val (_, main) = ToolsSupport.signUp()
        val op = makeInterface("api/connection/batch/add", "connect", "add", EventCalendarUtil.newLocalId(), System.currentTimeMillis())
        op.add("interfaceParam", JsonObject().apply { add("connectionParamArray", JsonArray().apply { (1..16).forEach { n -> add(JsonObject().apply {
            addProperty("localId", EventCalendarUtil.newLocalId()); addProperty("name", "同事$n"); addProperty("fieldList", "[]"); addProperty("isDel", "F") }) } }) })
        com.syrodex.innovation.connect.RunApp.post("/api/operationLog/report", Pair("operationLogArray", JsonArray().apply { add(op) }))
        val drawer = AppWideTestSupport.openDrawer(main)
        ContactsTestSupport.tap(drawer.findViewById(R.id.update))
        ContactsTestSupport.await { HostServices.runStarted() >= 0 && ContactsTestSupport.persons.count() == 16L && !EventCalendarUtil.instance.isSyncing() }
        ContactsTestSupport.tap(drawer.findViewById(R.id.close))
        main.vb.bottomNavigation.selectedItemId = R.id.connections
        val screen = ToolsSupport.openContact(main, "同事1")
        val picker = openPicker(screen, "同学", 16).second
        val at = { id: Int -> IntArray(2).also { picker.findViewById<View>(id).getLocationOnScreen(it) } }
        val field = at(R.id.searchEt)[1] + picker.findViewById<View>(R.id.searchEt).height
        assertTrue("list at ${at(R.id.recyclerView)[1]}", at(R.id.recyclerView)[1] >= field)
        picker.findViewById<EditText>(R.id.searchEt).setText("同事")
        ContactsTestSupport.await { picker.findViewById<RecyclerView>(R.id.searchRecyclerView).let { it.isShown && it.childCount > 0 } }
        assertTrue("hits at ${at(R.id.searchRecyclerView)[1]}", at(R.id.searchRecyclerView)[1] >= field)
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(screen, picker.findViewById(R.id.back))
        ContactsTestSupport.await { !picker.isShow }
    }

    /** Job 37: a search in the picker with a single hit lists it, and the search index takes its letter. */
    @Test
    fun job37_searchWithOneHitIndexed() {
        val (_, _, screen) = start("李雷", listOf("林涛"))
        val picker = openPicker(screen, "同学", 1).second
        val hit = screen.vm.participantList.single { it.name == "林涛" }
        assertTrue(hit.initials.isNotEmpty())
        picker.findViewById<EditText>(R.id.searchEt).setText("林涛")
        ContactsTestSupport.await { screen.vm.currentSearchInitials == hit.initials }
        assertTrue(picker.findViewById<RecyclerView>(R.id.searchRecyclerView).isShown)
    }

    /**
     * Job 37: a long press on 李雷's 同学：韩梅梅 → 清除 → 完成; reopened, and after 立即同步 twice, he and 韩梅梅 no longer
     * name each other, while he and 林涛 still do.
     */
    @Test
    fun job37_removedRelatedPersonGoneOnBothSides() {
        val (phone, main, screen) = start("李雷", listOf("韩梅梅", "林涛"))
        pick(screen, listOf("韩梅梅", "林涛"))
        val (me, b, c) = listOf("李雷", "韩梅梅", "林涛").map { person(it) }
        ContactsTestSupport.await { related(me, b).size + related(me, c).size == 2 }
        ContactsTestSupport.findText(ContactsTestSupport.row(screen, "相关人"), "同学：韩梅梅")!!.performLongClick()
        ContactsTestSupport.tap(ContactsTestSupport.word(ContactsTestSupport.popup(screen, ConfirmPopupView::class.java), "清除"))
        ContactsTestSupport.tap(screen.vb.tagLabel)
        val again = ToolsSupport.openContact(main, "李雷")
        ContactsTestSupport.await { texts(ContactsTestSupport.row(again, "相关人")).contains("同学：林涛") }
        assertTrue("同学：韩梅梅" !in texts(ContactsTestSupport.row(again, "相关人")))
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/relationship/addOrEdit").last().toString().let { "${c.localId}" in it && "${b.localId}" !in it } }
        ContactsTestSupport.tap(again.vb.tagLabel)
        val trunks = backend.Received.on(ContactsTestSupport.server, "api/trunk/offline/page/list")
        val drawer = AppWideTestSupport.openDrawer(main)
        for (n in 1..2) {
            ContactsTestSupport.tap(drawer.findViewById(R.id.update))
            ContactsTestSupport.await { HostServices.runStarted() >= 0 && trunks.size >= n && !EventCalendarUtil.instance.isSyncing() }
        }
        assertEquals(listOf(0, 0, 1, 1), listOf(related(me, b), related(b, me), related(me, c), related(c, me)).map { it.size })
        ContactsTestSupport.tap(drawer.findViewById(R.id.close))
        val kept = ToolsSupport.openContact(main, "林涛")
        ContactsTestSupport.await { texts(ContactsTestSupport.row(kept, "相关人")).any { it.endsWith("：李雷") } }
        ContactsTestSupport.tap(kept.vb.tagLabel)
        assertTrue(texts(ContactsTestSupport.row(ToolsSupport.openContact(main, "韩梅梅"), "相关人")).none { it.endsWith("李雷") })
    }
}
