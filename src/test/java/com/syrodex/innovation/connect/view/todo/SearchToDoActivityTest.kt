/*
 * Creates three to-dos, opens the search screen from the tab's seventh image and types words into
 * it. For each word it checks the result count text and the adapter's item count, or, for a word
 * that matches nothing, the not-found text and the history layout.
 */
package com.syrodex.innovation.connect.view.todo

import android.view.View
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 70: search to-dos from the to-do tab's search button. */
@RunWith(RobolectricTestRunner::class)
class SearchToDoActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    @Test
    fun job70_typingAWordListsTheMatchingToDos() {
        val (main, tab) = S.signUpOnTab<ToDoFragment>(R.id.todo, "ToDoFragment")
        S.createToDo(main, tab, "预订下周会议室")
        S.createToDo(main, tab, "会议室投影仪报修")
        S.createToDo(main, tab, "买牛奶")
        S.tap(tab.vb.seventhImage)
        val search = S.opened(main, SearchToDoActivity::class.java).get()
        search.viewBinding.searchInput.setText("会议室")
        // Two of the three titles contain 会议室, so emptyText must read 共2条结果 and the adapter must
        // hold 2 items.
        S.waitFor("two results") { search.viewBinding.emptyText.text.toString() == "共2条结果" }
        assertEquals(2, search.viewBinding.recyclerView.adapter!!.itemCount)

        search.viewBinding.searchInput.setText("火星")
        S.waitFor("no result") { search.viewBinding.clearText.text.toString() == "找不到关于“火星”的待办" }
        // With no result, the history layout shows and the not-found text must be within reach on
        // screen.
        assertEquals(View.VISIBLE, search.viewBinding.historyLayout.visibility)
        assertTrue("the not-found words are shown", RunApp.inReach(search.viewBinding.clearText))

        // A hit after a search with none: the not-found words go with their container.
        search.viewBinding.searchInput.setText("牛奶")
        // Only 买牛奶 contains 牛奶, hence one result.
        S.waitFor("the hit") { search.viewBinding.emptyText.text.toString() == "共1条结果" }
        assertFalse("找不到 stays above the hit", search.viewBinding.clearText.isShown)
    }
}
