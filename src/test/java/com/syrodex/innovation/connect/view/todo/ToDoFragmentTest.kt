/*
 * Exercises the to-do tab against the local test server. It covers sorting with its stored and
 * sent setting, the today filter, the open and done lists, pinning, marking done and undone,
 * deleting one to-do or a batch, and the rows' summary and event labels. The private helpers wrap
 * the tab's gestures: rowOf and drawerOf wait until a title is in the tab's list and use its index
 * there as the row position, menuOf long-presses a row for its more menu, and createDue and sortBy
 * go through the create screen and the sort popup. Each test signs up afresh on the to-do tab and
 * pairs checks of the local store with the server's per-path request counts.
 */
package com.syrodex.innovation.connect.view.todo

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.popup.ToDoTopRightPopupView
import com.syrodex.innovation.connect.popup.todo.ToDoMorePopupView
import com.syrodex.innovation.connect.popup.todo.ToDoOrderTypePopupView
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.contrarywind.view.WheelView
import com.lxj.xpopupext.popup.DeadlineTimePickerPopup
import com.syrodex.innovation.connect.HostServices
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.other.AppWideTestSupport
import com.syrodex.innovation.connect.view.event.EventTestSupport
import com.syrodex.innovation.connect.view.summary.SummaryDetailActivity
import com.syrodex.innovation.connect.view.summary.SummaryListFragment
import java.util.Calendar
import java.util.Date

/** Jobs 64 and 67-69: the to-do tab, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ToDoFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    /**
     * Entries with an empty title are left out, so counts and lists compare titled to-dos only.
     */
    private fun titles(tab: ToDoFragment) = tab.vm.toDoList.filter { it.title.isNotEmpty() }.map { it.title }

    private fun rowOf(tab: ToDoFragment, title: String): View {
        S.waitFor("$title listed") { tab.vm.toDoList.any { it.title == title } }
        // A to-do's index in the tab's list is taken as its row position in the RecyclerView, so
        // the two must keep the same order.
        return S.row(tab.vb.recyclerView, tab.vm.toDoList.indexOfFirst { it.title == title })
    }

    /** The button reading [word] in the swipe drawer of [title]'s row, dragged open. */
    private fun drawerOf(tab: ToDoFragment, title: String, word: String): View {
        S.waitFor("$title listed") { tab.vm.toDoList.any { it.title == title } }
        return S.drawerButton(tab.vb.recyclerView, tab.vm.toDoList.indexOfFirst { it.title == title }, word)
    }

    private fun menuOf(tab: ToDoFragment, title: String): ToDoMorePopupView {
        S.longPress(rowOf(tab, title).findViewById(R.id.bg))
        // The long press goes to the row's bg view, and the popup is looked up on the hosting
        // activity.
        return S.popup(tab.requireActivity(), ToDoMorePopupView::class.java)
    }

    private fun signUp() = S.signUpOnTab<ToDoFragment>(R.id.todo, "ToDoFragment")

    /** A to-do from the tab's add button, due [days] from today at 18:00 (the picker's wheels turned to it); returned once sent. */
    private fun createDue(main: MainActivity, tab: ToDoFragment, title: String, days: Int): ToDoBean {
        S.tap(tab.vb.firstImage)
        val screen = S.opened(main, CreateToDoActivity::class.java)
        val vb = screen.get().viewBinding
        vb.titleInput.setText(title)
        S.tap(vb.reminderLabel)
        val picker = S.popup(screen.get(), DeadlineTimePickerPopup::class.java)
        // Calendar.add rolls into the next month or year as needed, so adding 1 day on the last
        // day of a month gives the 1st of the next.
        val due = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
        val wheels = S.all(picker, WheelView::class.java)
        // The year wheel's items are searched for the due year's text, while the month and day
        // wheels are set by index. Calendar.MONTH is already 0-based, and the day needs minus 1,
        // so the 15th is item 14. Hour item 18 and minute item 0 give 18:00.
        wheels[0].currentItem = (0 until wheels[0].adapter.itemsCount).first { wheels[0].adapter.getItem(it).toString() == due.get(Calendar.YEAR).toString() }
        wheels[1].currentItem = due.get(Calendar.MONTH)
        wheels[2].currentItem = due.get(Calendar.DAY_OF_MONTH) - 1
        wheels[3].currentItem = 18
        wheels[4].currentItem = 0
        S.tap(picker.findViewById(com.lxj.xpopupext.R.id.btnConfirm))
        S.back(screen)
        // The bean is returned only once the server has given it an id; single fails if two stored
        // to-dos share the title.
        S.waitFor("$title stored with its server id") { S.toDos.all.any { it.title == title && it.id > 0 } }
        return S.toDos.all.single { it.title == title }
    }

    private fun sortBy(main: MainActivity, tab: ToDoFragment, choice: String) {
        S.tap(tab.vb.secondText)
        val sort = S.popup(main, ToDoOrderTypePopupView::class.java)
        // The choice is touched only once its text is shown in the popup; afterwards the tab's
        // secondText must read it.
        S.waitFor("sort choices") { S.all(sort, TextView::class.java).any { it.text.toString() == choice && it.isShown } }
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(main, S.text(sort, choice))
        assertEquals(choice, tab.vb.secondText.text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the drawer's rows need a phone-sized screen, as in RunApp
    fun job64_theTabListsSortsFiltersAndShowsTheDoneOnes() {
        val (main, tab) = signUp()
        createDue(main, tab, "给王总发送售后方案", 0)
        createDue(main, tab, "预订下周会议室", 1)
        S.waitFor("both listed") { titles(tab).size == 2 }
        // Before any sort is chosen, the second to-do, due tomorrow, heads the list.
        assertEquals("预订下周会议室", S.row(tab.vb.recyclerView, 0).findViewById<TextView>(R.id.content).text.toString())

        // Sorted by deadline, latest first, then by creation: the label, the stored setting and the server follow, each
        // choice sent once, also after the drawer's sync.
        sortBy(main, tab, "按截止时间倒序")
        assertEquals(2, MMKV.defaultMMKV().decodeParcelable("settings", AppSettingBean::class.java)!!.todoListSort)
        S.waitFor("the setting on the server") { S.receivedCount("api/setting/addOrEdit") == 1 }
        sortBy(main, tab, "按创建时间")
        S.waitFor("both settings on the server") { S.receivedCount("api/setting/addOrEdit") == 2 }
        val queue = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
        // With the operation log queue empty, the drawer's update starts a sync. The setting count
        // still being 2 after the sync has answered shows that the sync resent neither choice.
        S.waitFor("nothing queued") { queue.isEmpty }
        S.tap(AppWideTestSupport.openDrawer(main).findViewById(R.id.update))
        S.waitFor("the sync ran") { HostServices.runStarted() > 0 }
        S.waitFor("the sync's answer") { !EventCalendarUtil.instance.isSyncing() }
        S.settle(500)
        assertEquals(2, S.receivedCount("api/setting/addOrEdit"))
        // The to-do tab is selected again after the drawer, before its views are read.
        main.vb.bottomNavigation.selectedItemId = R.id.todo
        RunApp.idle(1)

        // Today only, by its word: the one due today, not the one due tomorrow.
        val today = RunApp.findText(tab.vb.root, "今日待办")!!
        // The today filter's word must be in reach on screen. Tapping it keeps only the to-do due
        // today, and firstText below brings both back.
        assertTrue(RunApp.inReach(today))
        S.tap(today)
        S.waitFor("today's") { titles(tab) == listOf("给王总发送售后方案") }
        S.tap(tab.vb.firstText)
        S.waitFor("both again") { titles(tab).size == 2 }

        // One done, then the 已完成 tab lists it alone.
        S.tap(rowOf(tab, "给王总发送售后方案").findViewById(R.id.overClick))
        S.waitFor("one open") { titles(tab) == listOf("预订下周会议室") }
        S.tap(tab.vb.fourthText)
        S.waitFor("the done list") { titles(tab) == listOf("给王总发送售后方案") }

        // Its long-press menu's 创建下一个 opens a new to-do, which is stored and sent.
        val menu = menuOf(tab, "给王总发送售后方案")
        // The menu of a done to-do offers 创建下一个 as option4. The new to-do made from it must get a
        // server id and appear, with the remaining open one, under thirdText.
        assertEquals("创建下一个", menu.binding.option4.text.toString())
        S.tap(menu.binding.option4)
        val next = S.opened(main, CreateToDoActivity::class.java)
        next.get().viewBinding.titleInput.setText("给王总补发报价单")
        S.back(next)
        S.waitFor("the next one sent") { S.toDos.all.any { it.title == "给王总补发报价单" && it.id > 0 } }
        S.tap(tab.vb.thirdText)
        S.waitFor("the open list") { titles(tab).toSet() == setOf("预订下周会议室", "给王总补发报价单") }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the tests' phone screen, where the drawer's buttons are in reach
    fun job64_rowsNameTheirSummaryAndTheirEvent() {
        val (main, tab) = signUp()
        // A to-do of a summary, made on the summary's screen.
        main.vb.bottomNavigation.selectedItemId = R.id.event
        RunApp.idle(1)
        val summaries = main.supportFragmentManager.findFragmentByTag("SummaryListFragment") as SummaryListFragment
        S.tap(summaries.vb.firstImage)
        val screen = S.opened(main, SummaryDetailActivity::class.java)
        val editor = screen.get().getDetailFragment()
        editor.vb.titleEt.setText("季度返利：月底前提交财务")
        // Characters 5 to 11 of the title (the end 12 is exclusive) are 月底前提交财务, after the colon
        // at 4. The add-to-do button makes a to-do with that selected text as its title.
        editor.vb.titleEt.setSelection(5, 12)
        S.tap(editor.vb.addToDoIv)
        S.back(screen)
        S.waitFor("the summary's to-do") { S.toDos.all.any { it.title == "月底前提交财务" && it.id > 0 } }
        // A to-do of an event, as the sync stores one.
        S.toDos.put(ToDoBean().apply { title = "带上样品"; isDone = "F"; eventName = "渠道商季度洽谈"; eventLocalId = 7L; localCreateTime = Date(); localUpdateTime = Date() })

        main.vb.bottomNavigation.selectedItemId = R.id.todo
        RunApp.idle(1)
        // The list is loaded again (today only, then all), which shows the one stored meanwhile.
        S.tap(tab.vb.firstText)
        S.tap(tab.vb.firstText)
        // Each row's eventTv names its owner: 所属纪要： with the summary's full title, or 所属事件： with
        // the event name.
        assertEquals("所属纪要：季度返利：月底前提交财务", rowOf(tab, "月底前提交财务").findViewById<TextView>(R.id.eventTv).text.toString())
        assertEquals("所属事件：渠道商季度洽谈", rowOf(tab, "带上样品").findViewById<TextView>(R.id.eventTv).text.toString())
        // Deleting the summary's one warns it leaves the summary.
        S.tap(drawerOf(tab, "月底前提交财务", "删除"))
        assertTrue(S.all(S.popup(main, ConfirmPopupView::class.java), TextView::class.java).any { it.text.toString() == "删除后，该待办将从所属纪要中删除" })
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the tests' phone screen, where the list's footer is laid out
    fun job64_67_back我的待办AfterAnEmpty已完成RestsTheList() {
        val (main, tab) = signUp()
        S.createToDo(main, tab, "给王总回电话")
        S.tap(tab.vb.fourthText)
        // The done list starts empty, as no to-do is done yet.
        S.waitFor("暂无已完成待办") { titles(tab).isEmpty() }
        // The tap on 我的待办, then the main thread given a bounded number of steps to rest.
        S.press(tab.vb.thirdText)
        val looper = shadowOf(Looper.getMainLooper())
        var steps = 0
        // The condition is checked before steps is raised. An idle looper therefore leaves steps
        // at 0, while a looper that never rests runs 2000 tasks and exits with steps at 2001.
        while (!looper.isIdle && steps++ < 2000) looper.runOneTask()
        val rests = looper.isIdle
        if (!rests) tab.toDoAdapter.loadMoreModule.isEnableLoadMore = false // the endless load stopped, so the app can end
        assertTrue("the main thread rests after the tap (steps run: $steps)", rests)
        S.settle(300)
        // Once the looper rests, the open list shows the one to-do again.
        assertEquals(listOf("给王总回电话"), titles(tab))
    }

    @Test
    fun job67_doneFromTheRowCheckAndTheMenuThenUndoneUnder已完成() {
        val (main, tab) = signUp()
        val call = S.createToDo(main, tab, "给王总回电话")
        val milk = S.createToDo(main, tab, "买牛奶")
        S.waitFor("both listed") { titles(tab).size == 2 }
        // One to-do is finished with its row's check and the other with option3 of its long-press
        // menu; both must reach isDone T and two finish requests.
        S.tap(rowOf(tab, call.title).findViewById(R.id.overClick))
        S.waitFor("call done") { S.toDos.get(call.localId).isDone == "T" }
        val menu = menuOf(tab, milk.title)
        S.tap(menu.binding.option3)
        S.waitFor("milk done") { S.toDos.get(milk.localId).isDone == "T" }
        S.waitFor("two finishes on the server") { S.receivedCount("api/todo/finish") == 2 }

        S.tap(tab.vb.fourthText)
        S.waitFor("the done list") { titles(tab).size == 2 }
        // In the done list the same check reverts the to-do: isDone goes back to F with one revert
        // request, and the counts checked after settling show that nothing was sent twice.
        S.tap(rowOf(tab, milk.title).findViewById(R.id.overClick))
        S.waitFor("milk open again") { S.toDos.get(milk.localId).isDone == "F" }
        S.waitFor("the revert on the server") { S.receivedCount("api/todo/revert") == 1 }
        S.settle(500)
        assertEquals(2, S.receivedCount("api/todo/finish"))
        assertEquals(1, S.receivedCount("api/todo/revert"))
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the tests' phone screen, where the drawer's buttons are in reach
    fun job68_pinnedAndUnpinnedFromTheLongPressMenuAndTheDrawer() {
        val (main, tab) = signUp()
        val first = S.createToDo(main, tab, "预订下周会议室")
        val milk = S.createToDo(main, tab, "买牛奶")
        S.waitFor("both listed") { titles(tab).size == 2 }
        val menu = menuOf(tab, first.title)
        // The menu's top option reads 置顶 for an unpinned to-do and 取消置顶 once it is pinned. Pinning
        // sets istop above 0 and moves the to-do first; unpinning sets it to 0.
        assertEquals("置顶", menu.binding.top.text.toString())
        S.tap(menu.binding.top)
        S.waitFor("pinned") { S.toDos.get(first.localId).istop > 0 }
        S.waitFor("pinned first") { titles(tab).first() == first.title }
        S.waitFor("the pin on the server") { S.receivedCount("api/todo/istop") == 1 }

        val again = menuOf(tab, first.title)
        assertEquals("取消置顶", again.binding.top.text.toString())
        S.tap(again.binding.top)
        S.waitFor("unpinned") { S.toDos.get(first.localId).istop == 0L }
        S.waitFor("the unpin on the server") { S.receivedCount("api/todo/cancelIstop") == 1 }

        // The other from its row's drawer, which then offers 取消置顶.
        S.tap(drawerOf(tab, milk.title, "置顶"))
        S.waitFor("milk pinned") { S.toDos.get(milk.localId).istop > 0 }
        S.waitFor("milk pinned first") { titles(tab).first() == milk.title }
        S.waitFor("its pin on the server") { S.receivedCount("api/todo/istop") == 2 }
        // The pinned row's drawer is only opened to see that it offers 取消置顶. Nothing is tapped, so
        // the counts stay at 2 pins and 1 unpin.
        drawerOf(tab, milk.title, "取消置顶")
        S.settle(500)
        assertEquals(2, S.receivedCount("api/todo/istop"))
        assertEquals(1, S.receivedCount("api/todo/cancelIstop"))
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the tests' phone screen, where the drawer's buttons are in reach
    fun job69_deletedFromTheDrawerAndInBatchMode() {
        val (main, tab) = signUp()
        val single = S.createToDo(main, tab, "临时记录")
        val a = S.createToDo(main, tab, "买牛奶")
        val b = S.createToDo(main, tab, "预订下周会议室")
        S.waitFor("three listed") { titles(tab).size == 3 }
        S.tap(drawerOf(tab, single.title, "删除"))
        // The drawer's 删除 first asks in a confirm popup, whose own 删除 carries out the deletion.
        S.tap(S.text(S.popup(main, ConfirmPopupView::class.java), "删除"))
        S.waitFor("deleted") { S.toDos.get(single.localId) == null }
        // A single delete is counted among requests whose path contains batchDelete. The batch
        // below must add one more request, not one per to-do.
        S.waitFor("one delete on the server") { S.received().count { it.contains("batchDelete") } == 1 }

        S.waitFor("two left") { titles(tab).size == 2 }
        // Batch mode from the top-right menu, then the batch bar's 全选 and 删除, each touched at its word (the bar lies
        // over the bottom navigation).
        EventTestSupport.leaveTips(main)
        S.tap(tab.vb.thirdImage)
        EventTestSupport.touch(main, S.text(S.popup(main, ToDoTopRightPopupView::class.java), "批量操作"))
        // The batch bar's 全选 is used only after the tab reports its list loaded.
        assertTrue(tab.vm.isListLoaded)
        EventTestSupport.touch(main, S.text(main.vb.rootLayout, "全选"))
        EventTestSupport.touch(main, S.text(main.vb.rootLayout, "删除"))
        S.tap(S.text(S.popup(main, ConfirmPopupView::class.java), "删除"))
        S.waitFor("both deleted") { S.toDos.get(a.localId) == null && S.toDos.get(b.localId) == null }
        S.waitFor("the batch on the server") { S.received().count { it.contains("batchDelete") } == 2 }
        // A timeout of this wait is swallowed so that the assertion below reports the titles
        // actually left.
        runCatching { S.waitFor("an empty list") { titles(tab).isEmpty() } }
        assertEquals(emptyList<String>(), titles(tab))
        assertNull(S.toDos.get(b.localId))
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the tests' phone screen, where the drawer's buttons are in reach
    fun job69_aRowDeletedFromItsDrawerInBatchModeBeforeAnySelectionLeavesTheList() {
        val (main, tab) = signUp()
        val milk = S.createToDo(main, tab, "买牛奶")
        S.createToDo(main, tab, "预订下周会议室")
        S.waitFor("both listed") { titles(tab).size == 2 }
        EventTestSupport.leaveTips(main)
        S.tap(tab.vb.thirdImage)
        EventTestSupport.touch(main, S.text(S.popup(main, ToDoTopRightPopupView::class.java), "批量操作"))
        assertTrue(tab.vm.isListLoaded)
        // Nothing selected yet, so the row's drawer still opens; its 删除 deletes that row alone.
        S.tap(drawerOf(tab, milk.title, "删除"))
        S.tap(S.text(S.popup(main, ConfirmPopupView::class.java), "删除"))
        // Only the row whose drawer was used is deleted, with one batchDelete request; the other
        // to-do stays listed.
        S.waitFor("deleted") { S.toDos.get(milk.localId) == null }
        S.waitFor("the delete on the server") { S.received().count { it.contains("batchDelete") } == 1 }
        S.settle(500)
        assertEquals(listOf("预订下周会议室"), titles(tab))
    }
}
