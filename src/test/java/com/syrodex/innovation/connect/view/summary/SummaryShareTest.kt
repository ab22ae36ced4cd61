/*
 * Checks sharing a summary from the list's long-press menu: naming the arranger in the collator
 * popup, confirming, and copying the import link from the share popup. copyShareLink drives those
 * popups in that order and returns the clipboard text; the import test calls it as well. The test
 * asserts that the arranger is stored and sent once, and that the link's message parameter carries
 * the summary's server id and the view model's summaryId.
 */
package com.syrodex.innovation.connect.view.summary

import android.content.ClipboardManager
import android.content.Context
import android.view.MotionEvent
import com.google.gson.JsonParser
import com.lxj.xpopup.impl.ConfirmPopupView
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.decode
import com.syrodex.innovation.connect.databinding.DialogSummaryCollatorBinding
import com.syrodex.innovation.connect.databinding.DialogSummaryShareBinding
import com.syrodex.innovation.connect.popup.summary.SummaryCollatorPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryMorePopupView
import com.syrodex.innovation.connect.popup.summary.SummarySharePopupView
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Job 61: share a summary from the long-press menu, naming the arranger on the first share. */
@RunWith(RobolectricTestRunner::class)
class SummaryShareTest {

    /**
     * The test server is started once for the class and stopped after its last test.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()

        /** Shares the first row as [arranger] from the long-press menu and copies the import link; returns the copied text. */
        fun copyShareLink(main: MainActivity, tab: SummaryListFragment, arranger: String, refusedFirst: Boolean = false): String {
            // Always shares row 0, so callers must have the summary to share at the top of the
            // list.
            S.longPress(S.row(tab.vb.recyclerView, 0).findViewById(R.id.bg))
            S.tap(S.popup(main, SummaryMorePopupView::class.java).findViewById(R.id.share))
            val collator = DialogSummaryCollatorBinding.bind(S.popup(main, SummaryCollatorPopupView::class.java).popupImplView)
            // With refusedFirst, an empty name is submitted first to check the hint and the
            // empty-name toast before the real name is entered.
            if (refusedFirst) {
                S.text(collator.root, "整理人名称")
                assertEquals("请输入整理人名称", collator.input.hint.toString())
                collator.input.setText("")
                // The name is submitted by dispatching a single ACTION_UP touch to the label view;
                // the toast check after 300 ms depends on it.
                collator.label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
                S.settle(300)
                assertEquals("整理人名称不能为空", ShadowToast.getTextOfLatestToast())
            }
            collator.input.setText(arranger)
            collator.label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            // The confirm popup shown after naming is dismissed with 知道了, after which the share
            // popup is expected.
            S.tap(S.text(S.popup(main, ConfirmPopupView::class.java), "知道了"))
            val share = DialogSummaryShareBinding.bind(S.popup(main, SummarySharePopupView::class.java).popupImplView)
            assertEquals("${arranger}的纪要分享", share.editText1.text.toString())
            // Copy link is tapped through EventTestSupport.touch, and the clipboard is then polled
            // until it holds a clip.
            com.syrodex.innovation.connect.view.event.EventTestSupport.touch(main, S.text(share.root, "复制链接"))
            val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            S.waitFor("the copied link") { clipboard.primaryClip != null }
            return clipboard.primaryClip!!.getItemAt(0).text.toString()
        }
    }

    @Test
    fun job61_theFirstShareNamesTheArrangerAndCopiesALinkWithTheServersIds() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        val summary = S.writeSummary(main, tab, "客户拜访：王总关注售后响应时间")
        // Waits for a positive server id on the row, so the link built from it carries the
        // server's ids.
        S.waitFor("row with its server id") { tab.vm.summaryList.size == 1 && tab.vm.summaryList[0].id > 0 }
        val text = copyShareLink(main, tab, "林晓", refusedFirst = true)

        assertEquals("林晓", ObjectBox.boxStore.boxFor(ArrangerBean::class.java).all.single().name)
        // Exactly one arranger add request must reach the server.
        assertEquals(1, S.receivedCount("api/summaryArranger/add"))
        assertTrue(text, text.startsWith("林晓的纪要分享，点击这段链接即可一键导入。\n链接：https://share.example/wxshare/index.html#/?name="))
        // The message parameter is everything after &message=; '_' and '-' are mapped back to '/'
        // and '+' before decode, and the result is parsed as JSON.
        val message = JsonParser.parseString(decode(text.substringAfter("&message=").replace("_", "/").replace("-", "+"))).asJsonObject
        assertEquals(summary.id, message.get("summaryId").asLong)
        assertTrue(summary.id > 0L)
        // sId must equal the list view model's summaryId and be positive.
        assertEquals(tab.vm.summaryId, message.get("sId").asLong)
        assertTrue(message.get("sId").asLong > 0L)
    }
}
