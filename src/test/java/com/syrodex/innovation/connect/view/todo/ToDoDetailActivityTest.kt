package com.syrodex.innovation.connect.view.todo

import android.content.Intent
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** Job 66: open a to-do's detail as its row does, change its title and leave. */
@RunWith(RobolectricTestRunner::class)
class ToDoDetailActivityTest {

    @Test
    fun job66_editedTitleIsStoredAndItsModifyQueued() {
        MMKV.defaultMMKV().encode("is_login", true)
        val toDos = ObjectBox.boxStore.boxFor(ToDoBean::class.java)
        val bean = ToDoBean().apply { title = "old title"; id = 42L }
        toDos.put(bean)
        val intent = Intent(RuntimeEnvironment.getApplication(), ToDoDetailActivity::class.java)
            .putExtra("id", 42L).putExtra("localId", bean.localId).putExtra("from", "list")
        val activity = Robolectric.buildActivity(ToDoDetailActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals("old title", activity.viewBinding.locationDetail.text.toString())
        activity.viewBinding.locationDetail.setText("new title")
        activity.onBackPressed()
        val logs = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && (toDos.get(bean.localId).title != "new title" || logs.all.none { it.operationLogArray.contains("api/todo/modify") })) {
            ShadowLooper.idleMainLooper(); Thread.sleep(50)
        }
        assertEquals("new title", toDos.get(bean.localId).title)
        assertTrue(logs.all.any { it.operationLogArray.contains("api/todo/modify") })
    }
}
