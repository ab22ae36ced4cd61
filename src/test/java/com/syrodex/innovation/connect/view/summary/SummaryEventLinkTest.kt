/*
 * Drives the summaries tab under Robolectric against the test server to check that a summary's
 * long-press picker links it to an event, either from the picker's list or from its search.
 * linkToEvent signs up, stores an event straight into ObjectBox, writes one summary and opens the
 * picker. addToEvent lays out the picker's list and taps a visible add button on an event row.
 * Linking and uploading finish asynchronously, so each test polls the summary box, the event's
 * summaries field or the server's received-request counts. syncFromDrawer runs the drawer's sync
 * and waits until its page pull has reached the server and syncing has stopped.
 */
package com.syrodex.innovation.connect.view.summary

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.HostServices
import com.syrodex.innovation.connect.RunApp
import com.lxj.xpopup.impl.ConfirmPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.event.EditRepeatEventJobTest
import com.syrodex.innovation.connect.view.event.EventTestSupport
import com.syrodex.innovation.connect.view.other.AppWideTestSupport
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.databinding.DialogLinkEventSelectSearchBinding
import com.syrodex.innovation.connect.databinding.DialogSummaryEventSelectBinding
import com.syrodex.innovation.connect.popup.summary.SummaryEventSelectPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryEventSelectSearchPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryMorePopupView
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** Job 59: link a summary to an event through the summaries tab's long-press menu. */
@RunWith(RobolectricTestRunner::class)
class SummaryEventLinkTest {

    /**
     * The test server is started once before the first test of the class and stopped after the
     * last, so every test here runs against the same server instance.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    /**
     * A new user's summary 评审准备 and an event 产品评审会 (from the calendar, its own area: stored here as the calendar
     * stores it); the summary's long-press 关联事件 picker, opened.
     */
    private fun linkToEvent(): Picked {
        // Signs up a fresh account and lands on the summaries fragment reached through the event
        // navigation item; the pair destructures into the activity and that fragment.
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        // The event is put straight into the event box with a one-hour span (3,600,000 ms after
        // now), so the picker offers it without any calendar screen; put gives it the localId that
        // later assertions compare against.
        val event = BoxEventDetailBean().apply {
            title = "产品评审会"; startTime = Date(); endTime = Date(System.currentTimeMillis() + 3_600_000)
        }.also { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java).put(it) }
        val summary = S.writeSummary(main, tab, "评审准备")
        // Row 0 is read only after the written summary is in the view model's list, otherwise the
        // row lookup could find no child.
        S.waitFor("row") { tab.vm.summaryList.size == 1 }
        // Long-pressing the row's background opens the more menu, and its addEvent item opens the
        // event-select picker returned below.
        S.longPress(S.row(tab.vb.recyclerView, 0).findViewById(R.id.bg))
        S.tap(S.popup(main, SummaryMorePopupView::class.java).findViewById(R.id.addEvent))
        return Picked(main, event, summary, S.popup(main, SummaryEventSelectPopupView::class.java))
    }

    /**
     * Carries what a test needs after linkToEvent; as a data class it destructures in the order
     * main, event, summary, picker.
     */
    private data class Picked(val main: com.syrodex.innovation.connect.MainActivity, val event: BoxEventDetailBean,
                              val summary: com.syrodex.innovation.connect.base.SummaryBean, val picker: SummaryEventSelectPopupView)

    @Test
    fun job59_longPressLinkToEventAttachesTheSummaryToThePickedEvent() {
        val (_, event, summary, picker) = linkToEvent()
        addToEvent(picker)

        /**
         * The link is checked on the stored summary, re-read by localId, before its eventName is
         * expected to be the event's title.
         */
        S.waitFor("linked") { S.summaries.get(summary.localId).eventLocalId == event.localId }
        assertEquals("产品评审会", S.summaries.get(summary.localId).eventName)
        /**
         * Waiting for one modify request, settling 500 ms and asserting again checks that exactly
         * one request was sent, not merely at least one.
         */
        S.waitFor("the link on the server") { S.receivedCount("api/summary/modify") == 1 }
        S.settle(500)
        assertEquals(1, S.receivedCount("api/summary/modify"))
    }

    // A second summary linked to the same event from its long-press picker: the event still lists the first one too.
    @Test
    fun job59_linkingASecondSummaryToAnEventKeepsTheFirstListedOnIt() {
        val (main, event, _, picker) = linkToEvent()
        addToEvent(picker)
        // The first link is confirmed before the second summary is written, so the second link has
        // to add to the event rather than race with the first.
        S.waitFor("the first linked") { S.summaries.all.single().eventLocalId == event.localId }
        // The tab is looked up again by its fragment tag because Picked does not carry it.
        val tab = main.supportFragmentManager.findFragmentByTag("SummaryListFragment") as SummaryListFragment
        S.writeSummary(main, tab, "评审结论")
        S.waitFor("both listed") { tab.vm.summaryList.size == 2 }
        // The row index is taken from the view model's list, since the new summary's position is
        // not assumed.
        S.longPress(S.row(tab.vb.recyclerView, tab.vm.summaryList.indexOfFirst { it.title == "评审结论" }).findViewById(R.id.bg))
        S.tap(S.popup(main, SummaryMorePopupView::class.java).findViewById(R.id.addEvent))
        addToEvent(S.popup(main, SummaryEventSelectPopupView::class.java))
        S.waitFor("the second linked") { S.summaries.all.single { it.title == "评审结论" }.eventLocalId == event.localId }
        // The event is re-read from the box so the check sees the state stored after both links;
        // mapping each title to contains gives [true, true] only when both appear.
        val listed = ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java).get(event.localId).summaries
        assertEquals(listOf(true, true), listOf("评审准备", "评审结论").map { listed.contains(it) })
    }

    /** 立即同步 in the drawer, until its pull is stored. */
    private fun syncFromDrawer(main: com.syrodex.innovation.connect.MainActivity) {
        // Takes the server's record of page-list pulls before the tap, so the wait below can tell
        // that the sync reached the server.
        val trunks = backend.Received.on(RunApp.server, "api/trunk/offline/page/list")
        S.tap(AppWideTestSupport.openDrawer(main).findViewById(R.id.update))
        // The sync counts as done when a pull has arrived and the calendar util reports no sync in
        // progress; runStarted is evaluated on every poll along with them.
        S.waitFor("the sync's answer") { HostServices.runStarted() >= 0 && trunks.isNotEmpty() && !EventCalendarUtil.instance.isSyncing() }
        // Reselects the event item afterwards, so the summaries fragment is the one showing when
        // the caller goes on.
        main.vb.bottomNavigation.selectedItemId = R.id.event
        RunApp.idle(1)
    }

    /** The picker's 添加到该事件 on its event's row. */
    private fun addToEvent(picker: SummaryEventSelectPopupView) {
        // The first RecyclerView inside the picker is taken as its event list.
        val list = S.all(picker, RecyclerView::class.java).first()
        // More than one item must be in the adapter before the event's row is assumed to be
        // present.
        S.waitFor("the event offered") { (list.adapter?.itemCount ?: 0) > 1 }
        // Measuring and laying out at 1080×1920 makes the list bind its rows, so their buttons
        // exist as child views to be found.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Taps the first row whose add button is visible.
        S.tap(S.all(list, TextView::class.java).first { it.id == R.id.add_event_btn && it.visibility == View.VISIBLE })
    }

    // An event made on the calendar with summaries A, B and C: C deleted from its row's drawer, then 立即同步; the event's
    // screen still shows its summaries, and the store lists A and B.
    @Test
    fun job59_anEventKeepsItsOtherSummariesAfterOneIsDeletedAndSynced() {
        // This test makes its event through the calendar flow rather than the box, so the event is
        // read back by title.
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        EventTestSupport.createEvent(main, "邻里茶话联欢会", "社区活动中心二楼", 13)
        val event = EventTestSupport.event("邻里茶话联欢会")
        main.vb.bottomNavigation.selectedItemId = R.id.event
        RunApp.idle(1)
        // The A, B and C prefixes keep the titles distinct, so each row is found by its exact
        // title below.
        val titles = listOf("A 节目单已定稿", "B 声控灯已换新", "C 更换空调滤网")
        for (title in titles) S.writeSummary(main, tab, title)
        // All three summaries are written first, so the wait for three rows holds on every pass;
        // each pass looks the row index up afresh and links one summary.
        for (title in titles) {
            S.waitFor("$title listed") { tab.vm.summaryList.size == 3 }
            S.longPress(S.row(tab.vb.recyclerView, tab.vm.summaryList.indexOfFirst { it.title == title }).findViewById(R.id.bg))
            S.tap(S.popup(main, SummaryMorePopupView::class.java).findViewById(R.id.addEvent))
            addToEvent(S.popup(main, SummaryEventSelectPopupView::class.java))
            S.waitFor("$title linked") { S.summaries.all.single { it.title == title }.eventLocalId == event.localId }
        }
        // One modify request per link, three in all, must reach the server before the first sync.
        S.waitFor("the links on the server") { S.receivedCount("api/summary/modify") == 3 }
        // 立即同步 once before the delete, as a user may: the next pull gives the event's row only if the delete changed it
        syncFromDrawer(main)
        // Deletes C from its row's swipe drawer; the confirm popup's 删除 button completes it.
        S.tap(S.drawerButton(tab.vb.recyclerView, tab.vm.summaryList.indexOfFirst { it.title == titles[2] }, "删除"))
        S.tap(S.text(S.popup(main, ConfirmPopupView::class.java), "删除"))
        // A single batchDelete request confirms the delete was sent before the second sync pulls.
        S.waitFor("the delete on the server") { S.receivedCount("api/summary/batchDelete") == 1 }
        syncFromDrawer(main)
        // Polls the stored event until its summaries include A, which shows that the pull after
        // the delete has been stored.
        S.waitFor("the pull stored") { EventTestSupport.event("邻里茶话联欢会").summaries.contains(titles[0]) }

        // The day as yyyy-MM-dd, formatted with Locale.ROOT, picks the event's row in the calendar
        // list opened below.
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(event.startTime)
        val screen = EditRepeatEventJobTest.openOn(main, EditRepeatEventJobTest.eventList(main), "邻里茶话联欢会", day)
        assertEquals("事件纪要", screen.vb.moreText.text.toString())
        val stored = EventTestSupport.event("邻里茶话联欢会").summaries
        // The stored summaries field must hold A and B but not C, giving [true, true, false].
        assertEquals(listOf(true, true, false), titles.map { stored.contains(it) })
        // At least one of A and B must appear as text in the event screen's info layout.
        assertTrue(titles.take(2).any { RunApp.findText(screen.vb.infoLayout, it) != null })
    }

    // The picker's search: the found event's row offers 添加到该事件, which links it.
    @Test
    fun job59_theEventFoundByThePickersSearchIsLinked() {
        val (main, event, summary, picker) = linkToEvent()
        // Tapping the picker's arrow icon opens the search popup, whose view is bound below
        // through its generated binding.
        S.tap(DialogSummaryEventSelectBinding.bind(picker.popupImplView).arrowIcon)
        val search = DialogLinkEventSelectSearchBinding.bind(S.popup(main, SummaryEventSelectSearchPopupView::class.java).popupImplView)
        // The query 评审 matches the title of the event stored by linkToEvent.
        search.searchInput.setText("评审")
        val list = search.listRecycler
        // Waits for results, then lays out the list and settles 300 ms so the result rows are
        // bound before their views are searched.
        S.waitFor("found") { (list.adapter?.itemCount ?: 0) > 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        S.settle(300)
        // In the search list the add control carries the mainLayout id rather than the picker's
        // add_event_btn, so it is found by that id and its visibility.
        val add = S.all(list, TextView::class.java).first { it.id == R.id.mainLayout && it.visibility == View.VISIBLE }
        assertEquals("添加到该事件", add.text.toString())
        S.tap(add)
        // Tapping the search result must link the same stored summary to the stored event.
        S.waitFor("linked") { S.summaries.get(summary.localId).eventLocalId == event.localId }
    }
}
