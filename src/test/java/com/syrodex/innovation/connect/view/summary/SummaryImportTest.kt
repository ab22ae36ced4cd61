package com.syrodex.innovation.connect.view.summary

import android.content.Intent
import android.net.Uri
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.summary.SummaryImportPopupView
import com.syrodex.innovation.connect.view.other.SplashActivity
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 62: a shared summary's link, opened as the app's deep link, imports the summary. */
@RunWith(RobolectricTestRunner::class)
class SummaryImportTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    @Test
    fun job62_theSharedLinkOpenedAsTheDeepLinkImportsTheSummary() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        val shared = S.writeSummary(main, tab, "项目复盘：下周五交付原型")
        S.waitFor("row") { tab.vm.summaryList.size == 1 }
        val text = SummaryShareTest.copyShareLink(main, tab, "林晓")
        // The share page hands its query on to the app's deep link.
        val query = text.substringAfter("#/?")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("wolb://com.syrodex.innovation.connect/summary?$query"))
        val resolved = main.packageManager.resolveActivity(link, 0)!!
        assertEquals(SplashActivity::class.java.name, resolved.activityInfo.name)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        // The splash goes on to MainActivity, which is single-task: the running one comes back with the summaries tab.
        S.waitFor("MainActivity started") { S.startedOf(splash, MainActivity::class.java) != null }
        val popup = S.popup(main, SummaryImportPopupView::class.java)
        assertEquals("导入纪要", popup.vb.addButton.text.toString())
        S.tap(popup.vb.addButton)
        S.waitFor("the copy stored") { S.summaries.count() == 2L }
        val copy = S.summaries.all.single { it.localId != shared.localId }
        assertEquals(shared.title, copy.title)
        assertEquals(shared.id, copy.refSummaryId)
        S.waitFor("the copy on the server") { S.receivedCount("api/summary/add") == 2 }
        S.settle(500)
        assertEquals(2, S.receivedCount("api/summary/add"))
    }
}
