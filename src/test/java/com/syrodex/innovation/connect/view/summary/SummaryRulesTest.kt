/*
 * Exercises the summary and to-do view models directly, without screens or the test server,
 * reading results back from ObjectBox and its operation-log box. The tests cover queuing an add
 * rather than a modify for a summary never sent to the server, dropping that queued log on delete,
 * the default title for a summary saved with only a to-do, the end of to-do paging, and finishing
 * a to-do whose add is still queued.
 */
package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.view.todo.ToDoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rules the summary and to-do jobs (56-69) rest on. */
@RunWith(RobolectricTestRunner::class)
class SummaryRulesTest {

    /**
     * Getters look the box up on each access.
     */
    private val summaries get() = ObjectBox.boxStore.boxFor(SummaryBean::class.java)
    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    @Test
    fun aSummaryTheServerDoesNotKnowIsAddedNotModifiedAndDeletedWithoutARequest() {
        val vm = SummaryListViewModel()
        // Only put locally, so the summary has no server id.
        val bean = SummaryBean().apply { title = "local only" }.also { summaries.put(it) }
        bean.isStar = "T"
        vm.updateSummary(bean)
        // The queued log is read by the summary's localId and must hold an add request, not a
        // modify.
        assertTrue(logs.get(bean.localId).operationLogArray.contains("api/summary/add"))
        // Deleting must remove both the summary and its queued log, and leave no batchDelete
        // anywhere in the log box.
        vm.deleteSummary(bean) {}
        assertNull(summaries.get(bean.localId))
        assertNull(logs.get(bean.localId))
        assertFalse(logs.all.any { it.operationLogArray.contains("batchDelete") })
    }

    @Test
    fun aNewSummaryWithOnlyAToDoGetsTheUnnamedTitle() {
        val vm = SummaryDetailViewModel()
        // createSummaryBean is called before a to-do is added and the summary saved.
        vm.createSummaryBean()
        vm.toDoList.add(ToDoBean().apply { title = "follow up" })
        vm.saveNewSummary()
        val stored = summaries.all.single()
        // With no title given, the stored summary gets 未命名纪要, counts its one to-do, and the to-do
        // carries the same summaryName.
        assertEquals("未命名纪要", stored.title)
        assertEquals(1, stored.todoCount)
        assertEquals("未命名纪要", ObjectBox.boxStore.boxFor(ToDoBean::class.java).all.single().summaryName)
    }

    @Test
    fun loadingMoreToDosAfterTheLastPageEndsPaging() {
        val vm = ToDoViewModel()
        // With pageOffset set to -1, the load must pass true to its first callback.
        vm.pageOffset = -1L
        var last: Boolean? = null
        vm.loadToDoList({ last = it }, {})
        assertEquals(true, last)
    }

    @Test
    fun aToDoTheServerNeverGotIsFinishedInsideItsQueuedAddNotByAFinish() {
        val toDos = ObjectBox.boxStore.boxFor(ToDoBean::class.java)
        val bean = ToDoBean().apply { title = "offline" }.also { toDos.put(it) }
        val vm = ToDoViewModel()
        vm.toDoList.add(bean)
        // Finishes the to-do at index 0 of the view model's list, which is the one put above.
        vm.finishToDo(0, {}, {})
        assertEquals("T", toDos.get(bean.localId).isDone)
        val op = logs.get(bean.localId).operationLogArray
        // The queued add log must now carry isDone T, and no finish request may be queued
        // anywhere.
        assertTrue(op, op.contains("api/todo/add") && op.contains("\"isDone\":\"T\""))
        assertFalse(logs.all.any { it.operationLogArray.contains("api/todo/finish") })
    }
}
