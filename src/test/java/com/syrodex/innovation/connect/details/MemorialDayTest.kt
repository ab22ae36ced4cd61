/*
 * Adds a memorial day through the 纪念日 tab's detail form, then checks the ObjectBox row, the tab's
 * list and the request sent to the test server. It then exercises the memorial search popup:
 * several hits, a miss and a single hit that opens the detail form. Every step waits with await
 * for asynchronous saves and layout before asserting. The layout checks (inReach, scrolling,
 * window bottom) depend on the fixed screen set by @Config.
 */
package com.syrodex.innovation.connect.details

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.databinding.DialogMemorialSearchBinding
import com.lxj.xpopupext.popup.MemorialDatePickerPopup
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView
import com.syrodex.innovation.connect.popup.contact.MemorialRepeatPopupView
import com.syrodex.innovation.connect.popup.contact.MemorialSearchPopupView
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.popup
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.received
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import com.syrodex.innovation.connect.view.connections.NearFutureContactsActivity
import com.syrodex.innovation.connect.view.connections.NearFutureMemorialFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 32: a memorial day added on the 纪念日 tab of 联络提醒 (人脉 tab's top menu) is stored, listed and reported, and found by its search. */
@RunWith(RobolectricTestRunner::class)
class MemorialDayTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()
    }

    /**
     * A fixed 360x760dp screen at xhdpi (720x1520 pixels) keeps the reach and scrolling checks the
     * same on every run.
     */
    @Test @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job32_memorialDayAddedOnItsTab() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val screen = ToolsSupport.open<NearFutureContactsActivity>(main, "联络提醒")
        NearFutureTest.showTab(screen, 2)
        val tab = screen.vm.tabFragments[2] as NearFutureMemorialFragment
        // The add image gets its listener only once the tab has loaded, so the test waits for it
        // before tapping.
        await { tab.vb.firstImage.hasOnClickListeners() }
        tap(tab.vb.firstImage)
        val detail = popup(screen, MemorialDetailPopupView::class.java)
        detail.popupImplView.findViewById<EditText>(R.id.name).setText("结婚纪念日")
        // 日期, 重复 and 提醒 are tapped by their words, each where the user sees it once the form is scrolled to it.
        val byWord = { word: String ->
            RunApp.findText(detail.popupImplView, word)!!.let { if (it.hasOnClickListeners()) it else it.parent as View }
                .also { it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height), true); RunApp.idle(1) }
        }
        for (word in listOf("日期", "重复", "提醒")) assertTrue(word, RunApp.inReach(byWord(word)))
        tap(byWord("日期"))
        // The picker is closed without picking a date; only the name, repeat and reminder choices
        // are checked below.
        popup(screen, MemorialDatePickerPopup::class.java).dismiss()
        tap(byWord("重复"))
        ContactsTestSupport.tapText(screen, "每月")
        tap(byWord("提醒"))
        ContactsTestSupport.tapText(screen, "提前1天")
        popup(screen, MemorialRepeatPopupView::class.java).dismiss()
        // Leaving the form through back is what saves the day, as the count awaited below shows.
        tap(detail.popupImplView.findViewById<View>(R.id.back))

        val days = ObjectBox.boxStore.boxFor(BoxMemorialDayBean::class.java)
        await { days.count() == 1L && tab.adapter.data.isNotEmpty() }
        assertEquals("结婚纪念日", days.all.single().name)
        // Both fields are joined into one string, so a single failure message reports both.
        assertEquals("5 0,1", days.all.single().repeatType + " " + days.all.single().advanceDay)
        assertEquals("结婚纪念日", tab.adapter.data[0].name)
        assertTrue("暂无纪念日 shown beside the list", RunApp.findText(tab.vb.root, "暂无纪念日")?.isShown != true)
        await { received(phone, "api/commemoration/add").isNotEmpty() }
        // single() also requires that exactly one add request was sent.
        assertTrue(received(phone, "api/commemoration/add").single().toString().contains("结婚纪念日"))

        // The search icon finds it by part of its name, and its row opens it. With 5 hits the field stays in reach and the hits scroll.
        for (name in listOf("相识纪念", "初见纪念", "毕业纪念", "入职纪念")) days.put(days.all[0].apply { localId = 0; this.name = name })
        tap(screen.viewBinding.searchIv)
        val search = DialogMemorialSearchBinding.bind(popup(screen, MemorialSearchPopupView::class.java).popupImplView)
        search.searchInput.setText("纪念")
        // Waits for all five hits and for layout to settle, so the position checks below see final
        // sizes.
        await { search.recyclerView.adapter!!.itemCount == 5 && !search.root.isLayoutRequested }
        assertTrue("field in reach", RunApp.inReach(search.searchInput))
        // canScrollVertically(1) shows there are more hits below, so the list scrolls rather than
        // pushing the field off screen.
        assertTrue("hits end on the screen", RunApp.inReach(search.recyclerView) && search.recyclerView.canScrollVertically(1))
        // A miss shows a notice under the field, and the white sheet reaches the window's foot over the tab's rows.
        search.searchInput.setText("第一次")
        await { search.recyclerView.adapter!!.itemCount == 0 && !search.root.isLayoutRequested }
        assertTrue("notice shown", search.fail.text.isNotEmpty() && RunApp.inReach(search.fail))
        val sheet = IntArray(2).also { search.root.getLocationInWindow(it) }
        // The sheet's top in the window plus its height must equal the root view's height, meaning
        // it ends exactly at the window's bottom edge.
        assertEquals("sheet's foot", search.root.rootView.height, sheet[1] + search.root.height)
        // Only 结婚纪念日 contains this text, hence one hit.
        search.searchInput.setText("结婚")
        await { search.recyclerView.adapter!!.itemCount == 1 }
        tap(ContactsTestSupport.rowAt(search.recyclerView, 0))
        assertEquals("结婚纪念日", popup(screen, MemorialDetailPopupView::class.java).popupImplView.findViewById<EditText>(R.id.name).text.toString())
    }
}
