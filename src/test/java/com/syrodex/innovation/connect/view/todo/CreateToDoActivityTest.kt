/*
 * Drives the create-to-do screen against the local test server. A blank title is refused; a titled
 * to-do gets the picker's deadline and a 5-minute reminder and is saved through the title label,
 * which opens a second create screen whose to-do is saved with back. The test then checks the
 * stored beans and the server's add count, which must reach 1 while the second screen is open and
 * end at exactly 2.
 */
package com.syrodex.innovation.connect.view.todo

import android.widget.TextView
import com.lxj.xpopupext.popup.DeadlineTimePickerPopup
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.IconToastPopupView
import com.syrodex.innovation.connect.popup.RemindTimePopupView
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 65: create to-dos from the to-do tab's add button: one with a deadline and a reminder, then "create another". */
@RunWith(RobolectricTestRunner::class)
class CreateToDoActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    @Test
    fun job65_aToDoWithDeadlineAndReminderThenAnotherEachReachTheServerOnce() {
        val (main, tab) = S.signUpOnTab<ToDoFragment>(R.id.todo, "ToDoFragment")
        S.tap(tab.vb.firstImage)
        val screen = S.opened(main, CreateToDoActivity::class.java)
        val vb = screen.get().viewBinding

        // A title of only spaces is refused.
        vb.titleInput.setText("   ")
        // The title label is the save-and-create-another action (it reads 保存并新建 below), so with a
        // blank title it must raise the toast popup and start no further CreateToDoActivity.
        S.tap(vb.titleLabel)
        S.waitFor("the refusal") { S.all(S.popup(screen.get(), IconToastPopupView::class.java), TextView::class.java).any { it.text.toString() == "待办内容不能为空" } }
        assertNull(S.startedOf(screen.get(), CreateToDoActivity::class.java))

        vb.titleInput.setText("给王总发送售后方案")
        vb.notesInput.setText("附上报价单")
        assertEquals("截止时间", vb.reminderLabel.text.toString())
        S.tap(vb.reminderLabel)
        S.tap(S.popup(screen.get(), DeadlineTimePickerPopup::class.java).findViewById(com.lxj.xpopupext.R.id.btnConfirm))
        S.tap(vb.saveLabel)
        val remind = S.popup(screen.get(), RemindTimePopupView::class.java)
        val five = S.all(remind, TextView::class.java).first { it.text.toString().contains("5分钟") }
        // The 5分钟 choice is found by its text but tapped as the RecyclerView item that contains
        // it, not as the text view.
        S.tap(S.all(remind, androidx.recyclerview.widget.RecyclerView::class.java).first().findContainingItemView(five)!!)
        remind.dismiss()
        S.settle(300)
        assertTrue(vb.saveLabel.text.toString(), vb.saveLabel.text.toString().contains("5分钟"))

        assertEquals("保存并新建", vb.titleLabel.text.toString())
        // Save and create another.
        S.tap(vb.titleLabel)
        val another = S.opened(screen.get(), CreateToDoActivity::class.java)
        // The first screen is paused and stopped, as a covered activity would be.
        screen.pause().stop()
        // The save sends it at once, while the next screen is open (not left queued for a later sync).
        S.waitFor("the first sent by 保存并新建") { S.receivedCount("api/todo/add") == 1 }
        another.get().viewBinding.titleInput.setText("预订下周会议室")
        S.back(another)

        S.waitFor("both on the server") { S.toDos.all.count { it.id > 0 } == 2 }
        val first = S.toDos.all.single { it.title == "给王总发送售后方案" }
        assertEquals("附上报价单", first.intro)
        assertTrue(first.deadline, first.deadline.isNotEmpty())
        assertTrue(first.advanceMinute, first.advanceMinute.split(",").contains("5"))
        S.waitFor("the list") { tab.vm.toDoList.count { it.title.isNotEmpty() } == 2 }
        // After the list shows both, a further wait and then the exact count of 2 show that
        // neither add was sent again.
        S.settle(1500)
        assertEquals(2, S.receivedCount("api/todo/add"))
    }
}
