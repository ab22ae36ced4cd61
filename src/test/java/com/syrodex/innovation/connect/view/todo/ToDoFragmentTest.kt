package com.syrodex.innovation.connect.view.todo

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ToDoBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Jobs 64, 67-69: the to-do tab. */
@RunWith(RobolectricTestRunner::class)
class ToDoFragmentTest {

    private val toDos get() = ObjectBox.boxStore.boxFor(ToDoBean::class.java)
    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    @Before
    fun login() {
        MMKV.defaultMMKV().encode("is_login", true)
        MMKV.defaultMMKV().encode("guide_to_do_show", false)
    }

    private fun toDo(title: String, done: String, id: Long) = ToDoBean().apply {
        this.title = title; isDone = done; this.id = id; localCreateTime = java.util.Date(id * 1000)
    }.also { toDos.put(it) }

    private fun openTab(): ToDoFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ToDoFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        repeat(5) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        fragment.vb.recyclerView.measure(0, 0); fragment.vb.recyclerView.layout(0, 0, 1080, 1920)
        return fragment
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !check()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    @Test
    fun job64_theTabListsTheOpenToDos() {
        toDo("first", "F", 1L)
        toDo("second", "F", 2L)
        toDo("finished", "T", 3L)
        val fragment = openTab()
        assertEquals(listOf("second", "first"), fragment.vm.toDoList.map { it.title })
        val row = fragment.vb.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("second", row.findViewById<TextView>(R.id.content).text.toString())
    }

    @Test
    fun job67_tickingARowMarksItDoneAndQueuesTheFinish() {
        val bean = toDo("tick me", "F", 7L)
        val fragment = openTab()
        fragment.vb.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.overClick).performClick()
        waitFor { toDos.get(bean.localId).isDone == "T" }
        assertEquals("T", toDos.get(bean.localId).isDone)
        waitFor { logs.all.any { it.operationLogArray.contains("api/todo/finish") } }
        assertTrue(logs.all.any { it.operationLogArray.contains("api/todo/finish") })
    }

    @Test
    fun job68_pinningARowFromItsDrawerPinsIt() {
        val bean = toDo("pin me", "F", 8L)
        val fragment = openTab()
        fragment.vb.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.top).performClick()
        waitFor { toDos.get(bean.localId).istop > 0 }
        assertTrue(toDos.get(bean.localId).istop > 0)
        waitFor { logs.all.any { it.operationLogArray.contains("api/todo/istop") } }
        assertTrue(logs.all.any { it.operationLogArray.contains("api/todo/istop") })
    }

    @Test
    fun job69_deletingARowFromItsDrawerRemovesItAndQueuesTheDelete() {
        val bean = toDo("delete me", "F", 9L)
        val fragment = openTab()
        fragment.vb.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.remove).performClick()
        ShadowLooper.idleMainLooper()
        clickText(fragment.requireActivity().window.decorView, "删除")
        waitFor { toDos.get(bean.localId) == null }
        assertEquals(null, toDos.get(bean.localId))
        assertTrue(logs.all.any { it.operationLogArray.contains("batchDelete") })
    }

    /** Clicks the last view showing [text] in the confirm popup laid over the window. */
    private fun clickText(root: android.view.View, text: String) {
        val popups = ArrayList<android.view.View>()
        fun walk(v: android.view.View) {
            if (v is com.lxj.xpopup.impl.ConfirmPopupView) popups.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        val hits = ArrayList<TextView>()
        fun find(v: android.view.View) {
            if (v is TextView && v.text.toString() == text) hits.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(popups.last())
        hits.last().performClick()
        ShadowLooper.idleMainLooper()
    }
}
