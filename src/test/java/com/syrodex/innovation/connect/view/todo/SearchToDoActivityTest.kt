package com.syrodex.innovation.connect.view.todo

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ToDoBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 70: search to-dos from the to-do tab's search screen. */
@RunWith(RobolectricTestRunner::class)
class SearchToDoActivityTest {

    private fun toDo(title: String, done: String) = ToDoBean().apply {
        this.title = title
        isDone = done
    }.also { ObjectBox.boxStore.boxFor(ToDoBean::class.java).put(it) }

    @Test
    fun job70_typingATitleListsTheMatchingToDos() {
        toDo("call the bank", "F")
        toDo("bank statement", "T")
        toDo("buy milk", "F")
        val activity = Robolectric.buildActivity(SearchToDoActivity::class.java).setup().get()
        activity.viewBinding.searchInput.setText("bank")
        waitFor { activity.viewBinding.emptyText.text.contains("2") }
        val list = activity.viewBinding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("共2条结果", activity.viewBinding.emptyText.text.toString())
        assertEquals(View.VISIBLE, activity.viewBinding.emptyText.visibility)

        activity.viewBinding.searchInput.setText("nothing like this")
        waitFor { activity.viewBinding.clearText.text.contains("nothing") }
        assertEquals(View.VISIBLE, activity.viewBinding.historyLayout.visibility)
        assertEquals("找不到关于“nothing like this”的待办", activity.viewBinding.clearText.text.toString())
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !check()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }
}
