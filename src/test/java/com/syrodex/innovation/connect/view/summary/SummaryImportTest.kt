package com.syrodex.innovation.connect.view.summary

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.summary.SummaryEventSelectPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryImportPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryMorePopupView
import com.syrodex.innovation.connect.view.event.EventTestSupport
import com.syrodex.innovation.connect.view.other.AppWideTestSupport
import com.syrodex.innovation.connect.HostServices
import com.syrodex.innovation.connect.view.other.SplashActivity
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 62: a shared summary's link, opened as the app's deep link, imports the summary with its to-dos and its event. */
@RunWith(RobolectricTestRunner::class)
class SummaryImportTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    fun job62_theSharedLinkOpenedAsTheDeepLinkImportsTheSummary() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        // The shared summary holds two to-dos, made from its words with the editor's to-do button.
        val title = "项目复盘：下周五交付原型，周三前约法务"
        S.tap(tab.vb.firstImage)
        val screen = S.opened(main, SummaryDetailActivity::class.java)
        val editor = screen.get().getDetailFragment()
        editor.vb.titleEt.setText(title)
        for (words in listOf("下周五交付原型", "周三前约法务")) {
            editor.vb.titleEt.setSelection(title.indexOf(words), title.indexOf(words) + words.length)
            S.tap(editor.vb.addToDoIv)
        }
        S.waitFor("two to-do rows") { editor.vb.toDoRecyclerView.adapter!!.itemCount == 2 }
        S.back(screen)
        S.waitFor("the summary with its server id") { S.summaries.all.any { it.id > 0 } }
        val shared = S.summaries.all.single()
        S.waitFor("row") { tab.vm.summaryList.size == 1 }
        // It belongs to an event made on the calendar tab, linked by the long-press 关联事件.
        EventTestSupport.createEvent(main, "产品评审会", "三号会议室", 10)
        main.vb.bottomNavigation.selectedItemId = R.id.event
        RunApp.idle(1)
        S.longPress(S.row(tab.vb.recyclerView, 0).findViewById(R.id.bg))
        S.tap(S.popup(main, SummaryMorePopupView::class.java).findViewById(R.id.addEvent))
        val events = S.all(S.popup(main, SummaryEventSelectPopupView::class.java), RecyclerView::class.java).first()
        S.waitFor("the event offered") { S.layOut(events); S.all(events, TextView::class.java).any { it.id == R.id.add_event_btn && it.isShown } }
        S.tap(S.all(events, TextView::class.java).first { it.id == R.id.add_event_btn && it.isShown })
        S.waitFor("the link on the server") { S.receivedCount("api/summary/modify") == 1 }
        val text = SummaryShareTest.copyShareLink(main, tab, "林晓")
        // The share page hands its query on to the app's deep link.
        val query = text.substringAfter("#/?")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("wolb://com.syrodex.innovation.connect/summary?$query"))
        val resolved = main.packageManager.resolveActivity(link, 0)!!
        assertEquals(SplashActivity::class.java.name, resolved.activityInfo.name)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // The splash goes on to MainActivity, which is single-task: the running one comes back with the summaries tab.
        S.waitFor("MainActivity started") { S.startedOf(splash, MainActivity::class.java) != null }
        val popup = S.popup(main, SummaryImportPopupView::class.java)
        assertEquals("事件：产品评审会", popup.vb.labelOne.text.toString())
        S.tap(S.text(popup, "导入纪要和事件")) // shown (the layout has it gone)
        S.waitFor("the copy stored") { S.summaries.count() == 2L }
        val copy = S.summaries.all.single { it.localId != shared.localId }
        assertEquals(shared.title, copy.title)
        assertEquals(shared.id, copy.refSummaryId)
        // with an event of its own, a copy of the shared one
        val event = EventTestSupport.events().get(copy.eventLocalId)
        assertEquals("产品评审会", event.title)
        assertEquals(EventTestSupport.event("产品评审会").startTime, event.startTime)
        // The event copy is queued for the sync, which the drawer's sync sends.
        S.tap(AppWideTestSupport.openDrawer(main).findViewById(R.id.update))
        S.waitFor("the event copy on the server") { HostServices.runStarted(); S.receivedCount("api/event/add") == 2 }
        S.waitFor("the copy on the server") { S.receivedCount("api/summary/add") == 2 }
        S.settle(500)
        assertEquals(2, S.receivedCount("api/summary/add"))

        // The copy counts its two to-dos, and they take the server's ids from the answer.
        assertEquals(2, S.summaries.get(copy.localId).todoCount)
        val copied = S.toDos.all.filter { it.summaryLocalId == copy.localId }
        assertEquals(2, copied.size)
        S.waitFor("the copied to-dos' server ids") { copied.all { S.toDos.get(it.localId).id > 0 } }
        S.waitFor("the copy's row") { tab.vm.summaryList.any { it.localId == copy.localId } }
        val row = S.row(tab.vb.recyclerView, tab.vm.summaryList.indexOfFirst { it.localId == copy.localId })
        assertEquals("2", row.findViewById<android.widget.TextView>(R.id.save_event_num).text.toString())

        // The event links survive two more syncs: both summaries name their event, which lists them, and the
        // copied to-dos keep theirs; the shared one's 所属事件 opens the event, whose 事件纪要 lists it.
        val trunks = backend.Received.on(RunApp.server, "api/trunk/offline/page/list")
        repeat(2) { n ->
            S.tap(AppWideTestSupport.openDrawer(main).findViewById(R.id.update))
            S.waitFor("sync ${n + 1}") { HostServices.runStarted(); trunks.size > n }
            S.settle(1500)
        }
        for (s in listOf(shared, copy).map { S.summaries.get(it.localId) }) {
            assertEquals("产品评审会", s.eventName)
            assertTrue(EventTestSupport.events().get(s.eventLocalId).summaries.contains("${s.localId}"))
        }
        assertTrue(copied.all { S.toDos.get(it.localId).eventLocalId == copy.eventLocalId })
        val sharedRow = { S.row(tab.vb.recyclerView, tab.vm.summaryList.indexOfFirst { it.localId == shared.localId }).findViewById<TextView>(R.id.save_event) }
        S.waitFor("the shared row's 所属事件") { sharedRow().text.toString() == "所属事件：产品评审会" }
        S.tap(sharedRow())
        val eventScreen = S.opened(main, com.syrodex.innovation.connect.view.event.CreateEventActivity::class.java)
        S.waitFor("事件纪要 listing it") { RunApp.findText(eventScreen.get().vb.infoLayout, shared.title) != null }
        S.back(eventScreen)

        // Ticked done on the to-do tab, one of them is sent as a finish of its server id.
        main.vb.bottomNavigation.selectedItemId = R.id.todo
        RunApp.idle(1)
        val todoTab = main.supportFragmentManager.findFragmentByTag("ToDoFragment") as com.syrodex.innovation.connect.view.todo.ToDoFragment
        val ticked = S.toDos.get(copied[0].localId)
        S.waitFor("the copied to-do listed") { todoTab.vm.toDoList.any { it.localId == ticked.localId } }
        S.tap(S.row(todoTab.vb.recyclerView, todoTab.vm.toDoList.indexOfFirst { it.localId == ticked.localId }).findViewById(R.id.overClick))
        S.waitFor("the finish on the server") {
            RunApp.server.operations(S.mobile).any { it.get("interfaceName").asString == "api/todo/finish" && it.toString().contains("\"id\":${ticked.id}") }
        }
        assertEquals("T", S.toDos.get(ticked.localId).isDone)
    }
}
