package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.databinding.DialogInteractionRecordBinding
import com.syrodex.innovation.connect.databinding.DialogLinkEventSelectSearchBinding
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding
import com.syrodex.innovation.connect.details.ToolsSupport
import com.syrodex.innovation.connect.popup.contact.InteractionRecordPopupView
import com.syrodex.innovation.connect.popup.contact.LinkEventSelectPopupView
import com.syrodex.innovation.connect.popup.contact.LinkEventSelectSearchPopupView
import com.syrodex.innovation.connect.view.calendar.CalendarFragment
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 35: from the 人脉 tab, a contact's 互动记录 row lists its records; a record added there (自定义添加) is
 * stored, reported and listed; an event made on the calendar tab is then linked from 从已有事件中添加 and listed too.
 */
@RunWith(RobolectricTestRunner::class)
class LinkEventJobTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()
    }

    /** Whether the record list of [fragment] shows a row with [text]. */
    private fun listed(fragment: LinkEventFragment, text: String): Boolean {
        val list = fragment.vb.eventRecyclerView
        return (0 until (list.adapter?.itemCount ?: 0)).any { ContactsTestSupport.findText(ContactsTestSupport.rowAt(list, it), text) != null }
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job35_interactionRecordAndLinkedEventListed() {
        val (phone, main) = ToolsSupport.signUp()
        // An event made on the calendar tab, to link later.
        main.vb.bottomNavigation.selectedItemId = R.id.calendar
        RunApp.idle(1)
        val calendar = main.supportFragmentManager.findFragmentByTag("CalendarFragment") as CalendarFragment
        ContactsTestSupport.tap((calendar.vb as FragmentCalendarBinding).calendarHeaderLeftIc)
        val editor = RunApp.next(main) as CreateEventActivity
        editor.findViewById<EditText>(R.id.descriptionInput).setText("kickoff")
        ContactsTestSupport.tap(editor.findViewById(R.id.footerTextFour))
        val events = ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
        ContactsTestSupport.await { events.all.any { it.title == "kickoff" } }
        main.vb.bottomNavigation.selectedItemId = R.id.connections
        RunApp.idle(1)

        ContactsTestSupport.addContact(main, "张伟")
        val screen = ToolsSupport.openContact(main, "张伟")
        ContactsTestSupport.touchText(screen, "互动记录")
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<LinkEventFragment>().single()
        ContactsTestSupport.await { fragment.vb.addImage.hasOnClickListeners() }
        ContactsTestSupport.tap(fragment.vb.addImage)
        ContactsTestSupport.touchText(screen, "自定义添加")
        val record = DialogInteractionRecordBinding.bind(ContactsTestSupport.popup(screen, InteractionRecordPopupView::class.java).popupImplView)
        // The record starts with the contact among its participants (put there in the background).
        ContactsTestSupport.await { screen.vm.participantSelectList.isNotEmpty() }
        record.inputField.setText("一起吃饭")
        ContactsTestSupport.touchText(screen, "完成")

        val records = ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java)
        ContactsTestSupport.await { records.count() == 1L }
        assertEquals("一起吃饭", records.all.single().content)
        assertEquals(screen.vm.contactDetail.localId, records.all.single().connectionLocalId)
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/connectionInteractionRecord/modify").isNotEmpty() }
        assertTrue(ContactsTestSupport.received(phone, "api/connectionInteractionRecord/modify").single().toString().contains("一起吃饭"))
        // The record shows in the list, counted.
        ContactsTestSupport.await { listed(fragment, "一起吃饭") }
        assertTrue(listed(fragment, "一起吃饭"))
        assertEquals("共1条", fragment.vb.labelText.text.toString())

        // 从已有事件中添加: the event joins the contact's records and gets the contact as a participant.
        // As a user does, more than a second after the last change (the list takes one refresh a second).
        Thread.sleep(1_100)
        ContactsTestSupport.tap(fragment.vb.addImage)
        ContactsTestSupport.touchText(screen, "从已有事件中添加")
        val picker = ContactsTestSupport.popup(screen, LinkEventSelectPopupView::class.java)
        val list = generateSequence(listOf<View>(picker)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<RecyclerView>().first()
        ContactsTestSupport.await { (0 until list.adapter!!.itemCount).any { ContactsTestSupport.findText(ContactsTestSupport.rowAt(list, it), "kickoff") != null } }
        // The picker's search: part of the title lists the event under its day's heading.
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(screen, picker.findViewById(R.id.search))
        val searchPopup = ContactsTestSupport.popup(screen, LinkEventSelectSearchPopupView::class.java)
        val search = DialogLinkEventSelectSearchBinding.bind(searchPopup.popupImplView)
        search.searchInput.setText("kick")
        ContactsTestSupport.await { ContactsTestSupport.showsRow(search.listRecycler, "kickoff") }
        @Suppress("UNCHECKED_CAST")
        val rows = (search.listRecycler.adapter as com.chad.library.adapter.base.BaseSectionQuickAdapter<com.syrodex.innovation.connect.base.EventBean, *>).data
        assertTrue(ContactsTestSupport.showsRow(search.listRecycler, rows.first { it.isHeader }.timeStr))
        // Back closes the search (its 取消 takes a first touch as focus while the search field has it).
        screen.onBackPressedDispatcher.onBackPressed()
        ContactsTestSupport.await { !searchPopup.isShow }
        val row = (0 until list.adapter!!.itemCount).map { ContactsTestSupport.rowAt(list, it) }.first { ContactsTestSupport.findText(it, "kickoff") != null }
        ContactsTestSupport.tap(row.findViewById(R.id.join))
        com.syrodex.innovation.connect.view.event.EventTestSupport.touch(screen, picker.findViewById(R.id.back))
        val event = { events.all.single { it.title == "kickoff" } }
        ContactsTestSupport.await { event().eventConnectionItems.contains("${screen.vm.contactDetail.localId}") }
        assertTrue(event().eventConnectionItems, event().eventConnectionItems.contains("${screen.vm.contactDetail.localId}"))
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/event/modify").isNotEmpty() }
        assertTrue(!picker.isShow)
        ContactsTestSupport.await { listed(fragment, "kickoff") }
        assertTrue(listed(fragment, "kickoff") && listed(fragment, "一起吃饭"))
        assertEquals("共2条", fragment.vb.labelText.text.toString())
        assertNotNull(fragment.view)
    }
}
