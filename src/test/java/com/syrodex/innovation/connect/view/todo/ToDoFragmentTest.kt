package com.syrodex.innovation.connect.view.todo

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

/** Jobs 64 and 67-69: the to-do tab, from the launcher. */
@RunWith(RobolectricTestRunner::class)
class ToDoFragmentTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    private fun titles(tab: ToDoFragment) = tab.vm.toDoList.filter { it.title.isNotEmpty() }.map { it.title }

    private fun rowOf(tab: ToDoFragment, title: String): View {
        S.waitFor("$title listed") { tab.vm.toDoList.any { it.title == title } }
        return S.row(tab.vb.recyclerView, tab.vm.toDoList.indexOfFirst { it.title == title })
    }

    private fun menuOf(tab: ToDoFragment, title: String): ToDoMorePopupView {
        S.longPress(rowOf(tab, title).findViewById(R.id.bg))
        return S.popup(tab.requireActivity(), ToDoMorePopupView::class.java)
    }

    private fun signUp() = S.signUpOnTab<ToDoFragment>(R.id.todo, "ToDoFragment")

    @Test
    fun job64_theTabListsSortsFiltersAndShowsTheDoneOnes() {
        val (main, tab) = signUp()
        S.createToDo(main, tab, "给王总发送售后方案")
        S.createToDo(main, tab, "预订下周会议室")
        S.waitFor("both listed") { titles(tab).size == 2 }
        assertEquals("预订下周会议室", S.row(tab.vb.recyclerView, 0).findViewById<TextView>(R.id.content).text.toString())

        // Sorted by deadline, latest first: the label, the stored setting and the server follow.
        S.tap(tab.vb.secondText)
        val sort = S.popup(main, ToDoOrderTypePopupView::class.java)
        S.waitFor("sort choices") { S.layOut(sort.binding.recyclerView); S.all(sort, TextView::class.java).any { it.text.toString() == "按截止时间倒序" } }
        S.tap(sort.binding.recyclerView.findContainingItemView(S.text(sort, "按截止时间倒序"))!!)
        assertEquals("按截止时间倒序", tab.vb.secondText.text.toString())
        assertEquals(2, MMKV.defaultMMKV().decodeParcelable("settings", AppSettingBean::class.java)!!.todoListSort)
        S.waitFor("the setting on the server") { S.receivedCount("api/setting/addOrEdit") == 1 }

        // Today only: neither has a deadline today.
        S.tap(tab.vb.firstText)
        S.waitFor("none today") { titles(tab).isEmpty() }
        S.tap(tab.vb.firstText)
        S.waitFor("both again") { titles(tab).size == 2 }

        // One done, then the 已完成 tab lists it alone.
        S.tap(rowOf(tab, "给王总发送售后方案").findViewById(R.id.overClick))
        S.waitFor("one open") { titles(tab) == listOf("预订下周会议室") }
        S.tap(tab.vb.fourthText)
        S.waitFor("the done list") { titles(tab) == listOf("给王总发送售后方案") }
        S.tap(tab.vb.thirdText)
        S.waitFor("the open list") { titles(tab) == listOf("预订下周会议室") }
    }

    @Test
    fun job67_doneFromTheRowCheckAndTheMenuThenUndoneUnder已完成() {
        val (main, tab) = signUp()
        val call = S.createToDo(main, tab, "给王总回电话")
        val milk = S.createToDo(main, tab, "买牛奶")
        S.waitFor("both listed") { titles(tab).size == 2 }
        S.tap(rowOf(tab, call.title).findViewById(R.id.overClick))
        S.waitFor("call done") { S.toDos.get(call.localId).isDone == "T" }
        val menu = menuOf(tab, milk.title)
        S.tap(menu.binding.option3)
        S.waitFor("milk done") { S.toDos.get(milk.localId).isDone == "T" }
        S.waitFor("two finishes on the server") { S.receivedCount("api/todo/finish") == 2 }

        S.tap(tab.vb.fourthText)
        S.waitFor("the done list") { titles(tab).size == 2 }
        S.tap(rowOf(tab, milk.title).findViewById(R.id.overClick))
        S.waitFor("milk open again") { S.toDos.get(milk.localId).isDone == "F" }
        S.waitFor("the revert on the server") { S.receivedCount("api/todo/revert") == 1 }
        S.settle(500)
        assertEquals(2, S.receivedCount("api/todo/finish"))
        assertEquals(1, S.receivedCount("api/todo/revert"))
    }

    @Test
    fun job68_pinnedAndUnpinnedFromTheLongPressMenu() {
        val (main, tab) = signUp()
        val first = S.createToDo(main, tab, "预订下周会议室")
        S.createToDo(main, tab, "买牛奶")
        S.waitFor("both listed") { titles(tab).size == 2 }
        val menu = menuOf(tab, first.title)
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
        S.settle(500)
        assertEquals(1, S.receivedCount("api/todo/istop"))
        assertEquals(1, S.receivedCount("api/todo/cancelIstop"))
    }

    @Test
    fun job69_deletedFromTheDrawerAndInBatchMode() {
        val (main, tab) = signUp()
        val single = S.createToDo(main, tab, "临时记录")
        val a = S.createToDo(main, tab, "买牛奶")
        val b = S.createToDo(main, tab, "预订下周会议室")
        S.waitFor("three listed") { titles(tab).size == 3 }
        S.tap(rowOf(tab, single.title).findViewById(R.id.remove))
        S.tap(S.text(S.popup(main, ConfirmPopupView::class.java), "删除"))
        S.waitFor("deleted") { S.toDos.get(single.localId) == null }
        S.waitFor("one delete on the server") { S.received().count { it.contains("batchDelete") } == 1 }

        S.waitFor("two left") { titles(tab).size == 2 }
        // Batch mode from the top-right menu; both rows chosen, then the batch bar's delete.
        S.tap(tab.vb.thirdImage)
        S.tap(S.popup(main, ToDoTopRightPopupView::class.java).findViewById(R.id.tv_batch))
        assertTrue(tab.vm.isListLoaded)
        S.tap(rowOf(tab, a.title).findViewById(R.id.bg))
        S.tap(rowOf(tab, b.title).findViewById(R.id.bg))
        S.tap(main.vb.toDoDelTv)
        S.tap(S.text(S.popup(main, ConfirmPopupView::class.java), "删除"))
        S.waitFor("both deleted") { S.toDos.get(a.localId) == null && S.toDos.get(b.localId) == null }
        S.waitFor("the batch on the server") { S.received().count { it.contains("batchDelete") } == 2 }
        runCatching { S.waitFor("an empty list") { titles(tab).isEmpty() } }
        assertEquals(emptyList<String>(), titles(tab))
        assertNull(S.toDos.get(b.localId))
    }
}
