package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ToDoBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 65: create a to-do from its screen; it is stored and its add is queued for the server. */
@RunWith(RobolectricTestRunner::class)
class CreateToDoActivityTest {

    @Test
    fun job65_leavingTheNewToDoScreenStoresTheToDoAndQueuesItsAdd() {
        MMKV.defaultMMKV().encode("is_login", true)
        val activity = Robolectric.buildActivity(CreateToDoActivity::class.java).setup().get()
        activity.viewBinding.titleInput.setText("write the report")
        activity.onBackPressed()
        val toDos = ObjectBox.boxStore.boxFor(ToDoBean::class.java)
        val logs = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && (toDos.all.isEmpty() || logs.all.isEmpty())) {
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        val stored = toDos.all.single()
        assertEquals("write the report", stored.title)
        assertEquals("F", stored.isDone)
        assertTrue(logs.all.any { it.operationLogArray.contains("api/todo/add") && it.id == stored.localId })
    }
}
