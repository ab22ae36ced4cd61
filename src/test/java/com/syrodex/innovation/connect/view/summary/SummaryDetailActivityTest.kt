package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 57: write a new summary on the screen the summaries tab's add button opens. */
@RunWith(RobolectricTestRunner::class)
class SummaryDetailActivityTest {

    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
    }

    @Test
    fun job57_aWrittenSummaryIsStoredAndItsAddQueuedWhenTheScreenCloses() {
        MMKV.defaultMMKV().encode("is_login", true)
        val controller = Robolectric.buildActivity(SummaryDetailActivity::class.java).setup()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        idle(300)
        val fragment = controller.get().getDetailFragment()
        fragment.vb.titleEt.setText("team sync notes")
        controller.get().onBackPressed()
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS)
        controller.pause().stop()
        val summaries = ObjectBox.boxStore.boxFor(SummaryBean::class.java)
        val logs = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && summaries.all.isEmpty()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        val stored = summaries.all.single()
        assertEquals("team sync notes", stored.title)
        assertTrue(logs.all.any { it.operationLogArray.contains("api/summary/add") && it.id == stored.localId })
    }
}
