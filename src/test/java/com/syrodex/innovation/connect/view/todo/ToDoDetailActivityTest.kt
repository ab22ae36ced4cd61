/*
 * Creates a to-do, opens its detail screen by tapping its row, edits the title and notes, confirms
 * a deadline and leaves with back. It then checks that the stored bean holds all three edits, that
 * exactly one modify reached the server and that the tab lists the new title.
 */
package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 66: open a to-do from its row, edit it and leave with back. */
@RunWith(RobolectricTestRunner::class)
class ToDoDetailActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi") // the tests' phone screen, where the rows fit and fill the page
    fun job66_anEditLeftWithBackIsStoredAndSentOnce() {
        val (main, tab) = S.signUpOnTab<ToDoFragment>(R.id.todo, "ToDoFragment")
        val bean = S.createToDo(main, tab, "预订下周会议室")
        S.waitFor("listed") { tab.vm.toDoList.any { it.title == bean.title } }
        // The row's position is the bean's index in the tab's list, and the tap goes to the row's
        // bg view.
        S.tap(S.row(tab.vb.recyclerView, tab.vm.toDoList.indexOfFirst { it.title == bean.title }).findViewById(R.id.bg))
        val screen = S.opened(main, ToDoDetailActivity::class.java)
        val vb = screen.get().viewBinding
        assertEquals(bean.title, vb.locationDetail.text.toString())
        vb.locationDetail.setText("预订下周三上午的大会议室")
        // The notes field is touched first so that it holds focus before its text is set.
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(screen.get(), vb.todoDetail)
        assertTrue(vb.todoDetail.hasFocus())
        vb.todoDetail.setText("需要投影仪")
        com.syrodex.innovation.connect.view.event.EventTestSupport.tapWord(screen.get(), "截止时间")
        S.tap(S.popup(screen.get(), com.lxj.xpopupext.popup.DeadlineTimePickerPopup::class.java).findViewById(com.lxj.xpopupext.R.id.btnConfirm))
        S.back(screen)

        S.waitFor("stored") { S.toDos.get(bean.localId).title == "预订下周三上午的大会议室" }
        assertEquals("需要投影仪", S.toDos.get(bean.localId).intro)
        assertTrue(S.toDos.get(bean.localId).deadline.isNotEmpty())
        S.waitFor("the modify on the server") { S.receivedCount("api/todo/modify") == 1 }
        // Waiting on after the first modify and counting again shows that the edit was not sent a
        // second time.
        S.settle(1500)
        assertEquals(1, S.receivedCount("api/todo/modify"))
        S.waitFor("the row") { tab.vm.toDoList.any { it.title == "预订下周三上午的大会议室" } }
    }
}
