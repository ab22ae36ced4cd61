package com.syrodex.innovation.connect.view.summary

import android.content.Intent
import android.net.Uri
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.summary.SummaryImportPopupView
import com.syrodex.innovation.connect.view.other.SplashActivity
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 62: a shared summary's link, opened as the app's deep link, imports the summary with its to-dos. */
@RunWith(RobolectricTestRunner::class)
class SummaryImportTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    @Test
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
        assertEquals("导入纪要", popup.vb.addButton.text.toString())
        S.tap(popup.vb.addButton)
        S.waitFor("the copy stored") { S.summaries.count() == 2L }
        val copy = S.summaries.all.single { it.localId != shared.localId }
        assertEquals(shared.title, copy.title)
        assertEquals(shared.id, copy.refSummaryId)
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
