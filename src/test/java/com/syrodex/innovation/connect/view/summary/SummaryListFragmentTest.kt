/*
 * Runs the summaries tab end to end under Robolectric against the test server. The first test
 * stars summaries from the long-press menu, filters to starred only and unstars from the row
 * drawer; the second deletes one summary from the detail screen's menu after a cancelled attempt,
 * and another from its row drawer. Storage and upload run asynchronously, so each step acts on
 * views and then polls the summary or to-do boxes, the view model's list or the server's
 * received-request counts. The titles helper reads the tab's view-model list, which the assertions
 * treat as the displayed order, newest first.
 */
package com.syrodex.innovation.connect.view.summary

import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.lxj.xpopup.impl.ConfirmPopupView
import com.syrodex.innovation.connect.HostServices
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.summary.SummaryMorePopupView
import com.syrodex.innovation.connect.popup.summary.SummaryTopRightPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.other.AppWideTestSupport
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Jobs 56 and 58: the summaries tab, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SummaryListFragmentTest {

    /**
     * The test server is started once for the class and stopped after its last test.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    private fun titles(tab: SummaryListFragment) = tab.vm.summaryList.map { it.title }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the tests' phone screen, where the drawer's buttons are in reach
    fun job56_starringFromTheDrawerAndTheMenuAndShowingStarredOnly() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        val budget = S.writeSummary(main, tab, "季度预算复盘")
        val visit = S.writeSummary(main, tab, "客户拜访：王总关注售后响应")
        // Budget is written before visit, yet the expected list starts with visit, so the newest
        // summary must be at row 0.
        S.waitFor("both rows") { titles(tab) == listOf(visit.title, budget.title) }
        assertEquals(visit.title, S.row(tab.vb.recyclerView, 0).findViewById<TextView>(R.id.content).text.toString())

        // Both are starred from the long-press menu (a row's drawer offers 取消标记 only once it is starred).
        S.longPress(S.row(tab.vb.recyclerView, 0).findViewById(R.id.bg))
        // The menu's star item must set isStar to T on the stored summary.
        S.tap(S.popup(main, SummaryMorePopupView::class.java).findViewById(R.id.star))
        S.waitFor("visit starred") { S.summaries.get(visit.localId).isStar == "T" }
        // Row 1 is the budget summary, the older of the two.
        S.longPress(S.row(tab.vb.recyclerView, 1).findViewById(R.id.bg))
        S.tap(S.popup(main, SummaryMorePopupView::class.java).findViewById(R.id.star))
        S.waitFor("budget starred") { S.summaries.get(budget.localId).isStar == "T" }

        // Starred only, then the visit unstarred from its drawer leaves the list.
        S.tap(tab.vb.thirdImage)
        // Tapping thirdImage filters to starred summaries; with both starred the list still holds
        // two, visit first.
        S.waitFor("starred list") { titles(tab).size == 2 }
        assertEquals(visit.title, titles(tab)[0])
        // In the starred list, row 0's drawer offers 取消标记; unstarring must drop visit from the
        // filtered list at once.
        S.tap(S.drawerButton(tab.vb.recyclerView, 0, "取消标记"))
        S.waitFor("visit unstarred") { S.summaries.get(visit.localId).isStar == "F" }
        assertEquals(listOf(budget.title), titles(tab))
        // Tapping thirdImage again shows every summary.
        S.tap(tab.vb.thirdImage)
        S.waitFor("all again") { titles(tab).size == 2 }

        // Two adds, one per summary, and three modifies, for two stars and one unstar; settling
        // 500 ms before the asserts checks that no further requests arrive.
        S.waitFor("three modifies on the server") { S.receivedCount("api/summary/modify") == 3 }
        S.settle(500)
        assertEquals(2, S.receivedCount("api/summary/add"))
        assertEquals(3, S.receivedCount("api/summary/modify"))
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    fun job58_deletingFromTheSummaryScreensMenuAfterACancelAndFromTheDrawer() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        val kept = S.writeSummary(main, tab, "项目复盘")
        // The second call passes an extra text; the wait below expects exactly one to-do with a
        // positive server id, so the delete must remove a to-do the server knows.
        val gone = S.writeSummary(main, tab, "临时记录：打印机墨盒待换", "打印机墨盒待换")
        S.waitFor("its to-do with its server id") { S.toDos.all.singleOrNull()?.id ?: 0 > 0 }
        val toDo = S.toDos.all.single()
        S.waitFor("rows") { titles(tab).size == 2 }

        // Row 0 is the newer summary, the one to be deleted.
        S.tap(S.row(tab.vb.recyclerView, 0).findViewById(R.id.bg))
        val screen = S.opened(main, SummaryDetailActivity::class.java)
        val editor = screen.get().getDetailFragment()
        assertEquals(gone.title, editor.vb.titleEt.text.toString())
        S.tap(editor.vb.more)
        // The top-right menu's star item must read 标记纪要, since this summary is not starred.
        assertEquals("标记纪要", S.popup(screen.get(), SummaryTopRightPopupView::class.java).findViewById<TextView>(R.id.star).text.toString())
        S.tap(S.popup(screen.get(), SummaryTopRightPopupView::class.java).findViewById(R.id.delete))
        val confirm = S.popup(screen.get(), ConfirmPopupView::class.java)
        assertEquals("确定删除此纪要吗？", S.text(confirm, "确定删除此纪要吗？").text.toString())
        S.tap(S.text(confirm, "取消"))
        // Cancelling the confirm must leave the summary stored with its title.
        assertEquals(gone.title, S.summaries.get(gone.localId).title)

        S.tap(editor.vb.more)
        S.tap(S.popup(screen.get(), SummaryTopRightPopupView::class.java).findViewById(R.id.delete))
        // The second attempt confirms with 删除, which must remove the summary locally and send one
        // batchDelete.
        S.tap(S.text(S.popup(screen.get(), ConfirmPopupView::class.java), "删除"))
        S.waitFor("deleted") { S.summaries.get(gone.localId) == null }
        S.waitFor("delete on the server") { S.receivedCount("api/summary/batchDelete") == 1 }
        assertNull(S.summaries.get(gone.localId))
        S.waitFor("list without it") { titles(tab) == listOf(kept.title) }
        // The remaining row must be visible in the list.
        assertEquals(View.VISIBLE, S.row(tab.vb.recyclerView, 0).visibility)
        assertEquals(1, S.receivedCount("api/summary/batchDelete"))
        // The other one from its row's drawer.
        S.tap(S.drawerButton(tab.vb.recyclerView, 0, "删除"))
        S.tap(S.text(S.popup(main, ConfirmPopupView::class.java), "删除"))
        S.waitFor("deleted from the drawer") { S.summaries.get(kept.localId) == null }
        S.waitFor("its delete on the server") { S.receivedCount("api/summary/batchDelete") == 2 }

        // Its to-do went with it, and stays gone after the drawer's sync: the server deleted it too.
        assertNull(S.toDos.get(toDo.localId))
        // The drawer's sync runs after both deletes; the waits require that a run has started and
        // that syncing has stopped.
        S.tap(AppWideTestSupport.openDrawer(main).findViewById(R.id.update))
        S.waitFor("the sync ran") { HostServices.runStarted() > 0 }
        S.waitFor("the sync's answer") { !EventCalendarUtil.instance.isSyncing() }
        S.settle(500)
        assertNotEquals("F", S.toDos.get(toDo.localId)?.isDel) // none, or the server's deleted one, which no list shows
        // The server's own to-do list, fetched with a direct post for page 1 with up to 100 rows,
        // must be empty.
        val atServer = JsonParser.parseString(RunApp.post("/api/todo/offline/page/list", Pair("current", 1), Pair("rows", 100)))
        assertEquals(0, atServer.asJsonObject["rows"].asJsonArray.size())
    }
}
