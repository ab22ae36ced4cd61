/*
 * Tests of the four-tab 联络提醒 screen, plus helpers that other test classes call: showTab switches
 * tabs by tapping their titles, setCycleForBoth sets a cycle for two contacts, and opens retries a
 * throttled tap. A tab is taken as shown only when the pager's current item matches and that
 * fragment is resumed. The reminder test stores a birthday, a memorial and a cycle, reopens the
 * screen and checks the rows and editors on its first tab.
 */
package com.syrodex.innovation.connect.details

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.popup.contact.BirthPopupView
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactCyclePopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactPopupView
import com.syrodex.innovation.connect.popup.contact.SetRemindCyclePopupView
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.popup
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tapText
import com.syrodex.innovation.connect.view.connections.NearFutureContactsActivity
import com.syrodex.innovation.connect.view.connections.NearFutureContactsFragment
import com.syrodex.innovation.connect.view.connections.NearFutureCycleFragment
import com.syrodex.innovation.connect.view.connections.NearFutureMemorialFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Job 33: 联络提醒 from the 人脉 tab's top menu; a tap on each of its four titles shows that tab. */
@RunWith(RobolectricTestRunner::class)
class NearFutureTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()

        /** The 周期提醒 tab's add control: both contacts picked, and a cycle of [days] days set for them. */
        fun setCycleForBoth(screen: NearFutureContactsActivity, days: String) {
            // Tab 3 is 周期提醒, per the title list in job33_fourTabsSwitch.
            showTab(screen, 3)
            val cycles = screen.vm.tabFragments[3] as NearFutureCycleFragment
            await { cycles.vb.iconImage.hasOnClickListeners() }
            tap(cycles.vb.iconImage)
            val pick = popup(screen, SelectContactCyclePopupView::class.java)
            // The picker must list exactly two contacts, so callers must have added exactly two.
            await { pick.adapter.data.size == 2 }
            tap(ContactsTestSupport.word(pick.popupImplView, "全选"))
            // Waits until 全选 has moved both contacts into the bottom list; without it, 下一步 could
            // run with nothing picked.
            await { pick.bottomAdapter.data.size == 2 }
            tap(ContactsTestSupport.word(pick.popupImplView, "下一步"))
            val cycle = popup(screen, SetRemindCyclePopupView::class.java)
            // The day count goes into the field as text, the way a user would type it.
            cycle.popupImplView.findViewById<EditText>(R.id.nameEt).setText(days)
            tap(cycle.popupImplView.findViewById(R.id.confirm))
        }

        /** Taps the title of tab [index] of 联络提醒 and waits for its page. */
        fun showTab(screen: NearFutureContactsActivity, index: Int) {
            val titles = screen.viewBinding.indicator.navigator as CommonNavigator
            tap(titles.getPagerTitleView(index) as View)
            try {
                // An await timeout surfaces as an AssertionError, which is caught to add detail.
                await { screen.viewBinding.viewPager.currentItem == index && screen.vm.tabFragments[index].isResumed }
            } catch (e: AssertionError) {
                // The message lists the current page, each tab's resumed flag and the pager's
                // size, since a zero-sized pager would leave no page resumed.
                throw AssertionError("tab $index: page ${screen.viewBinding.viewPager.currentItem}, resumed " +
                    screen.vm.tabFragments.map { it.isResumed } + ", pager " + screen.viewBinding.viewPager.width + "x" + screen.viewBinding.viewPager.height)
            }
        }

        /** Taps [view] until it opens a [type] (the list's taps are throttled to one each half second of real time). */
        fun opens(screen: NearFutureContactsActivity, view: View, type: Class<out BasePopupView>) =
            await { tap(view); runCatching { popup(screen, type) }.isSuccess }
    }

    @Test
    fun job33_fourTabsSwitch() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        val screen = ToolsSupport.open<NearFutureContactsActivity>(main, "联络提醒")
        // The tab titles in index order; the test below relies on index 2 being 纪念日 and index 3
        // being 周期提醒.
        assertEquals(listOf("联络提醒", "生日清单", "纪念日", "周期提醒"), screen.vm.tabTitles)
        // The order 3, 1, 2, 0 makes every switch change the page, including jumps across tabs
        // that are not next to each other.
        for (index in listOf(3, 1, 2, 0)) {
            showTab(screen, index)
            assertEquals(index, screen.viewBinding.viewPager.currentItem)
            assertTrue(screen.vm.tabFragments[index].isResumed)
            // The search icon is only on the memorial and cycle tabs.
            assertEquals(index >= 2, screen.viewBinding.searchIv.visibility == View.VISIBLE)
        }
    }

    /**
     * Job 33: 联络提醒 lists a contact born today, and a memorial (today) that 张伟 got and a 14-day cycle that both got on
     * their tabs; opened again, its first tab lists them at once, and a tap on each reminder opens its editor.
     */
    @Test
    fun job33_remindersListedAndOpened() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from 0, so 1 is added to pass today's month number, making the
        // birthday fall on today.
        tap(BirthdayTest.addWithBirthday(main, "王芳", false, 1995, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)).vb.tagLabel)
        ContactsTestSupport.addContact(main, "张伟")
        var screen = ToolsSupport.open<NearFutureContactsActivity>(main, "联络提醒")
        showTab(screen, 2)
        val memorials = screen.vm.tabFragments[2] as NearFutureMemorialFragment
        await { memorials.vb.firstImage.hasOnClickListeners() }
        tap(memorials.vb.firstImage)
        val detail = popup(screen, MemorialDetailPopupView::class.java)
        detail.popupImplView.findViewById<EditText>(R.id.name).setText("相识纪念日")
        // Opens the contact picker for this memorial, which lists participants only once it has
        // loaded them.
        tap(detail.popupImplView.findViewById(R.id.tixing))
        await { popup(screen, SelectContactPopupView::class.java).vm.participantList.isNotEmpty() }
        tapText(screen, "张伟")
        tap(popup(screen, SelectContactPopupView::class.java).vb.topLeftTv)
        tap(detail.popupImplView.findViewById(R.id.back))
        // With 王芳 and 张伟 added, the picker inside setCycleForBoth sees exactly the two contacts it
        // waits for.
        setCycleForBoth(screen, "14")

        RunApp.leave(screen)
        // A fresh screen shows that the first tab loads the reminders on its own when opened, not
        // only after the other tabs have been used.
        screen = ToolsSupport.open(main, "联络提醒")
        val list = (screen.vm.tabFragments[0] as NearFutureContactsFragment).vb.recyclerView
        val rows = { (list.adapter as NearFutureContactsFragment.NearFutureContactsAdapter).data }
        // Day values are strings: "0" for the birthday and memorial set on today, "14" for the new
        // 14-day cycle. All three must be present before any row is read.
        await { rows().any { it.birthDay == "0" } && rows().any { it.memorialDay == "0" } && rows().any { it.cycleDay == "14" } }
        // The row's position is looked up in the adapter's data, since the order of the three
        // reminders is not fixed.
        val birth = ContactsTestSupport.rowAt(list, rows().indexOfFirst { it.birthDay == "0" })
        assertEquals("王芳", birth.findViewById<TextView>(R.id.tv_contact_name).text.toString())
        assertEquals("今天记得为Ta庆祝生日哦", birth.findViewById<TextView>(R.id.tv_remind_birth).text.toString())
        // opens retries because the list's taps are throttled, so a single tap may be dropped.
        opens(screen, birth.findViewById(R.id.tv_remind_birth), BirthPopupView::class.java)
        popup(screen, BirthPopupView::class.java).dismiss()
        val memorial = ContactsTestSupport.rowAt(list, rows().indexOfFirst { it.memorialDay == "0" })
        assertEquals("张伟", memorial.findViewById<TextView>(R.id.tv_contact_name).text.toString())
        assertEquals("相识纪念日", memorial.findViewById<TextView>(R.id.tv_remind_memorial).text.toString())
        opens(screen, memorial.findViewById(R.id.tv_remind_memorial), MemorialDetailPopupView::class.java)
        assertEquals("相识纪念日", popup(screen, MemorialDetailPopupView::class.java).popupImplView.findViewById<EditText>(R.id.name).text.toString())
        popup(screen, MemorialDetailPopupView::class.java).dismiss()
        val cycle = ContactsTestSupport.rowAt(list, rows().indexOfFirst { it.cycleDay == "14" })
        // The full 14 days remain because the cycle was set during this same test.
        assertEquals("剩余14天提醒", cycle.findViewById<TextView>(R.id.tv_remind_cycle).text.toString())
        opens(screen, cycle.findViewById(R.id.tv_remind_cycle), SetRemindCyclePopupView::class.java)
    }
}
