package com.syrodex.innovation.connect.view.summary

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.impl.ConfirmPopupView
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.view.summary.SummariesTestSupport as S
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 57: write a summary with bold text and embedded to-dos from the summaries tab; an empty one is not kept. */
@RunWith(RobolectricTestRunner::class)
class SummaryDetailActivityTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = RunApp.startServer()
        @AfterClass @JvmStatic fun stop() = RunApp.stopServer()
    }

    @Test
    fun job57_aSummaryWithBoldTextAndToDosReachesTheServerOnceAndAnEmptyOneIsNotKept() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        S.tap(tab.vb.firstImage)
        val screen = S.opened(main, SummaryDetailActivity::class.java)
        val editor = screen.get().getDetailFragment()
        val text = "周会纪要：确认三季度预算，下周五交付原型"
        editor.vb.titleEt.setText(text)
        // The first four characters made bold with the editor's B tool (on a device its row shows over the keyboard,
        // which Robolectric has not).
        editor.vb.titleEt.setSelection(0, 4)
        S.tap(S.all(editor.vb.editorContainer, android.widget.TextView::class.java).single { it.text.toString() == "B" })
        // The selected words become a to-do with the to-do button.
        editor.vb.titleEt.setSelection(text.indexOf("下周五"), text.length)
        S.tap(editor.vb.addToDoIv)
        // The system's "process text" entry, chosen on text selected elsewhere, adds another.
        val process = Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
            .setClassName(RuntimeEnvironment.getApplication(), CustomTextProcessingActivity::class.java.name)
            .putExtra(Intent.EXTRA_PROCESS_TEXT, "给王总回电话")
        assertTrue(Robolectric.buildActivity(CustomTextProcessingActivity::class.java, process).setup().get().isFinishing)
        S.settle(300)
        val rows = editor.vb.toDoRecyclerView
        S.waitFor("two to-do rows") { rows.adapter!!.itemCount == 2 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals("下周五交付原型", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.content).text.toString())
        S.back(screen)

        S.waitFor("the summary with its server id") { S.summaries.all.any { it.id > 0 } }
        val stored = S.summaries.all.single()
        assertEquals(text, stored.title)
        val bold = android.text.Html.fromHtml(stored.htmlTitle, 0).let { html ->
            html.getSpans(0, html.length, android.text.style.StyleSpan::class.java).map { html.subSequence(html.getSpanStart(it), html.getSpanEnd(it)).toString() }
        }
        assertEquals(listOf("周会纪要"), bold)
        val toDos = ObjectBox.boxStore.boxFor(ToDoBean::class.java).all
        assertEquals(setOf("下周五交付原型", "给王总回电话"), toDos.map { it.title }.toSet())
        assertTrue(toDos.all { it.summaryLocalId == stored.localId })
        S.waitFor("the list row") { tab.vm.summaryList.size == 1 }
        assertEquals(text, S.row(tab.vb.recyclerView, 0).findViewById<android.widget.TextView>(R.id.content).text.toString())

        // An empty summary is not kept.
        S.tap(tab.vb.firstImage)
        S.back(S.opened(main, SummaryDetailActivity::class.java))
        S.settle(1000)
        assertEquals(1, S.summaries.count())
        assertEquals(listOf("api/summary/add"), S.received().filter { it.startsWith("api/summary/") })
    }

    // A picture picked with the image button shows its delete button, which removes it once confirmed.
    @Test
    fun job57_aPicturePickedForASummaryIsDeletedWithItsDeleteButton() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        S.tap(tab.vb.firstImage)
        val screen = S.opened(main, SummaryDetailActivity::class.java).get()
        val editor = screen.getDetailFragment()
        shadowOf(screen.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        S.tap(editor.vb.addImgIv)
        val picked = LocalMedia().apply { path = File(screen.cacheDir, "x.jpg").path }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(picked))
        S.settle(300)
        val pictures = editor.vb.imgRecyclerView
        assertEquals(2, pictures.adapter!!.itemCount)
        // the list scrolls to its add tile; the user swipes back to the picture
        pictures.scrollToPosition(0)
        S.waitFor("the picture laid out") { S.layOut(pictures); pictures.findViewHolderForAdapterPosition(0) != null }
        val remove = pictures.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.remove)
        assertEquals(View.VISIBLE, remove.visibility)
        S.tap(remove)
        S.tap(S.text(S.popup(screen, ConfirmPopupView::class.java), "确定"))
        assertEquals(1, pictures.adapter!!.itemCount)
        assertFalse(pictures.isShown)
    }

    // Words selected backwards (the end handle dragged before the start) become a to-do with the to-do button.
    @Test
    fun job57_wordsSelectedBackwardsBecomeAToDo() {
        val (main, tab) = S.signUpOnTab<SummaryListFragment>(R.id.event, "SummaryListFragment")
        S.tap(tab.vb.firstImage)
        val screen = S.opened(main, SummaryDetailActivity::class.java)
        val editor = screen.get().getDetailFragment()
        val text = "周会纪要：下周五交付原型"
        editor.vb.titleEt.setText(text)
        editor.vb.titleEt.setSelection(text.length, text.indexOf("下周五"))
        S.tap(editor.vb.addToDoIv)
        val rows = editor.vb.toDoRecyclerView
        S.waitFor("the to-do row") { rows.adapter!!.itemCount == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals("下周五交付原型", rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.content).text.toString())
        // left as the user leaves it, so that its save is done within this test
        S.back(screen)
    }
}
