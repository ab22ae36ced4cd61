package com.syrodex.innovation.connect.details

import com.lxj.xpopupext.popup.TimePickerLunarPopup
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.popup.TimePickerSolarPopup
import com.syrodex.innovation.connect.popup.contact.AddParticipantPopupView
import com.syrodex.innovation.connect.popup.contact.BirthPopupView
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.edit
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.popup
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.received
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.row
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import com.syrodex.innovation.connect.view.connections.NearFutureBirthFragment
import com.syrodex.innovation.connect.view.connections.NearFutureContactsActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 31: birthdays, solar and lunar, entered on the 生日 row of the contact screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class BirthdayTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()

        /**
         * The tab's "+", a name, and on the 生日 row the date picked on the solar or the lunar calendar (the lunar one
         * with its year ticked when [withYear]; none when [m] is 0), then the [year] set under 选择年份 when given; [shown]
         * reads the birthday popup before its 确定.
         */
        fun addWithBirthday(main: MainActivity, name: String, lunar: Boolean, y: Int, m: Int, d: Int, withYear: Boolean = false,
                            prepGift: Boolean = false, year: Int = 0, shown: (BirthPopupView) -> Unit = {}): AddContactActivity {
            val screen = ContactsTestSupport.openNewContact(main)
            screen.vb.nameInput.setText(name)
            ContactsTestSupport.touchText(screen, "生日")
            pickBirthday(screen, lunar, y, m, d, withYear, prepGift, year, shown)
            return screen
        }

        /** In the birthday popup shown over [screen], the date picked as [addWithBirthday] says, then its 确定. */
        fun pickBirthday(screen: android.app.Activity, lunar: Boolean, y: Int, m: Int, d: Int, withYear: Boolean = false,
                         prepGift: Boolean = false, year: Int = 0, shown: (BirthPopupView) -> Unit = {}) {
            val birth = popup(screen, BirthPopupView::class.java)
            // A finger on the words: 按农历 switches to the lunar calendar, 选择月日 opens the date wheel.
            if (lunar) ContactsTestSupport.touchText(screen, "按农历")
            if (m > 0) ContactsTestSupport.touchText(screen, "选择月日")
            if (m > 0 && lunar) {
                val picker = popup(screen, TimePickerLunarPopup::class.java).also { it.setPicker(y, m, d) }
                if (withYear && !picker.findViewById<android.view.View>(com.lxj.xpopupext.R.id.yearGoneIv).isSelected)
                    tap(picker.findViewById(com.lxj.xpopupext.R.id.yearGone))
                tap(picker.findViewById(com.lxj.xpopupext.R.id.btnConfirm))
            } else if (m > 0) {
                val picker = popup(screen, TimePickerSolarPopup::class.java).also { it.setPicker(y, m, d) }
                tap(picker.findViewById(R.id.tv_confirm))
            }
            // 选择年份: its wheel set to [year] (month and day as they stand), then a finger on its 确定.
            if (year > 0) {
                ContactsTestSupport.touchText(screen, "选择年份")
                if (lunar) popup(screen, TimePickerLunarPopup::class.java).setPicker(year, m, d)
                else popup(screen, TimePickerSolarPopup::class.java).setPicker(year, m, d)
                ContactsTestSupport.touchText(screen, "确定")
            }
            if (prepGift) ContactsTestSupport.touchText(screen, "提前备礼")
            shown(birth)
            tap(birth.vb.confirmView)
        }
    }

    private val birthdays get() = ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java)

    /** The age (with the year shown) and the star sign the birthday popup shows. */
    private fun ageAndSign(birth: BirthPopupView) = birth.vb.yearSetTv.text.toString() to birth.vb.starSign.text.toString()

    /**
     * Jobs 23 and 31: a solar birthday with a one-digit month and day (1985-03-09), a lunar one without its year, a
     * lunar one with its year (1990 三月初三, solar 1990-03-29), a lunar month and day given its year under 选择年份 and a
     * solar year alone are shown with age and sign, stored and sent.
     */
    @Test
    fun job31_solarAndLunarBirthdays() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val age = { y: Int, m: Int, d: Int -> java.time.Period.between(java.time.LocalDate.of(y, m, d), java.time.LocalDate.now()).years }
        var zhangShown = "" to ""
        var zhangPrep = false
        val zhang = addWithBirthday(main, "张伟", false, 1985, 3, 9, prepGift = true) { zhangShown = ageAndSign(it); zhangPrep = it.vb.prepGiftSwitchIv.isSelected }
        assertEquals("${age(1985, 3, 9)}岁" to "双鱼座", zhangShown)
        assertTrue("提前备礼 is on", zhangPrep)
        assertEquals("1985-03-09", edit(zhang, "生日").text.toString())
        tap(zhang.vb.tagLabel)
        val li = addWithBirthday(main, "李娜", true, 1988, 8, 15)
        // No year was picked: the row shows the month and day alone.
        assertEquals("08-15（农历）", edit(li, "生日").text.toString())
        tap(li.vb.tagLabel)
        var zhaoShown = "" to ""
        val zhao = addWithBirthday(main, "赵磊", true, 1990, 3, 3, withYear = true) { zhaoShown = ageAndSign(it) }
        assertEquals("${age(1990, 3, 29)}岁" to "白羊座", zhaoShown)
        assertTrue(edit(zhao, "生日").text.toString(), edit(zhao, "生日").text.contains("农历"))
        tap(zhao.vb.tagLabel)
        // Job 23's 选择年份: the year picked after a lunar month and day, and a solar year alone, show on the row.
        val bing = addWithBirthday(main, "路人丙", true, 1968, 12, 8, year = 1968)
        assertEquals("1968-12-08（农历）", edit(bing, "生日").text.toString())
        tap(bing.vb.tagLabel)
        val ding = addWithBirthday(main, "路人丁", false, 2001, 0, 0, year = 2001)
        assertTrue(edit(ding, "生日").text.toString(), edit(ding, "生日").text.startsWith("2001"))
        tap(ding.vb.tagLabel)

        await { birthdays.count() == 5L }
        val rows = birthdays.all.associateBy { it.name }
        assertEquals("1985-03-09", rows["张伟"]!!.solarStr)
        assertTrue(rows["张伟"]!!.isSolar)
        assertTrue(rows["赵磊"]!!.lunarStr, rows["赵磊"]!!.lunarStr.startsWith("1990-03-03") && !rows["赵磊"]!!.isSolar)
        // A lunar month and day picked without a year is kept under the placeholder year 2121.
        assertTrue(rows["李娜"]!!.lunarStr, rows["李娜"]!!.lunarStr.endsWith("-08-15"))
        assertTrue(!rows["李娜"]!!.isSolar)
        assertTrue(rows["路人丙"]!!.lunarStr, rows["路人丙"]!!.lunarStr.startsWith("1968-12-08"))
        assertTrue(rows["路人丁"]!!.solarStr, rows["路人丁"]!!.solarStr.startsWith("2001") && rows["路人丁"]!!.isSolar)
        val sent = { (received(phone, "api/connection/add") + received(phone, "api/connection/modify")).joinToString { it.toString() } }
        await { sent().contains("1985-03-09") && sent().contains("08-15") && sent().contains("1990-03-03") && sent().contains("1968-12-08") && sent().contains("\"solarDate\":\"2001") }

        // 顾清和, born today, is a related person of 唐知夏 (born another day): the tab's notice names 顾清和 alone.
        val today = java.time.LocalDate.now()
        tap(addWithBirthday(main, "顾清和", false, 1992, today.monthValue, today.dayOfMonth).vb.tagLabel)
        val tang = addWithBirthday(main, "唐知夏", false, 1995, today.plusDays(40).monthValue, today.plusDays(40).dayOfMonth)
        com.syrodex.innovation.connect.view.connections.RelationshipJobTest().pick(tang, listOf("顾清和"))
        // 白芷晴, a related person typed in, gets a lunar birthday in 1997 (the lunar month and day 40 days from now) on the
        // related-person popup's 生日.
        val lunar = com.lxj.xpopupext.utils.LunarCalendar.solarToLunar(today.plusDays(40).year, today.plusDays(40).monthValue, today.plusDays(40).dayOfMonth)
        ContactsTestSupport.touchText(tang, "相关人")
        val related = popup(tang, AddParticipantPopupView::class.java)
        ContactsTestSupport.tapText(tang, "同学")
        related.findViewById<android.widget.EditText>(R.id.nameEt).setText("白芷晴")
        ContactsTestSupport.touchText(tang, "生日")
        pickBirthday(tang, true, 1997, lunar[1], minOf(lunar[2], 29), withYear = true)
        val now = android.os.SystemClock.uptimeMillis()
        related.findViewById<android.view.View>(R.id.fl6).dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0))
        await { !related.isShow }
        tap(tang.vb.tagLabel)
        await { birthdays.all.any { it.isParticipant && it.participantBirthName == "白芷晴" } }

        // 联络提醒 → 生日清单 → 近365天 lists 唐知夏's related persons, the lunar one too.
        val reminders = ToolsSupport.open<NearFutureContactsActivity>(main, "联络提醒")
        NearFutureTest.showTab(reminders, 1)
        val list = reminders.vm.tabFragments[1] as NearFutureBirthFragment
        await { list.vb.subtitleText.text.toString() == "近10天即将过生日" }
        ContactsTestSupport.touchText(reminders, "近10天即将过生日")
        ContactsTestSupport.touchText(reminders, "近365天")
        await { list.adapter.data.any { it.isParticipant && it.participantBirthName == "白芷晴" } }
        val row = ContactsTestSupport.rowAt(list.vb.recyclerView, list.adapter.data.indexOfFirst { it.participantBirthName == "白芷晴" })
        assertEquals("白芷晴", row.findViewById<android.widget.TextView>(R.id.name).text.toString())
        assertTrue(list.adapter.data.any { it.isParticipant && it.participantBirthName == "顾清和" })

        // The app opened again from the launcher: the tab's notice, loaded afresh, names 顾清和 alone.
        RunApp.leave(reminders)
        RunApp.leave(main)
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val again = RunApp.next(RunApp.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)) as MainActivity
        RunApp.idle(1)
        again.vb.bottomNavigation.selectedItemId = R.id.connections
        await { again.supportFragmentManager.findFragmentByTag("ContactListFragment") != null }
        val tab = ContactsTestSupport.tab(again)
        await { tab.vb.footerTx.visibility == android.view.View.VISIBLE }
        assertEquals("今天是顾清和的生日", tab.vb.footerTx.text.toString())
    }

    /**
     * Job 22's birthday notice: a contact born on today's date (solar) is named in the 人脉 tab's notice once saved, and
     * the tab's birthday list puts the other contact's birthday in last and next year too.
     */
    @Test
    fun job22_todaysBirthdayNoticeOnTheTab() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        val now = java.util.Calendar.getInstance()
        val year = now.get(java.util.Calendar.YEAR)
        tap(addWithBirthday(main, "张伟", false, 1990, 5, 12).vb.tagLabel)
        tap(addWithBirthday(main, "王芳", false, 1995, now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH)).vb.tagLabel)
        val tab = ContactsTestSupport.tab(main)
        await { tab.vb.footerTx.visibility == android.view.View.VISIBLE }
        assertEquals("今天是王芳的生日", tab.vb.footerTx.text.toString())
        await { tab.vm.birthdayList.count { it.name == "张伟" } == 3 }
        // This year's row keeps the birth date; the rows of last and next year carry its month and day.
        assertEquals(listOf("${year - 1}-05-12", "1990-05-12", "${year + 1}-05-12"),
            tab.vm.birthdayList.filter { it.name == "张伟" }.map { it.solarStr.take(10) })
    }

    /** A date picked in the birthday popup, then the popup left with back instead of its 确定: the row stays empty. */
    @Test
    fun birthdayLeftWithBackIsNotSaved() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        val screen = ContactsTestSupport.openNewContact(main)
        screen.vb.nameInput.setText("周然")
        ContactsTestSupport.touchText(screen, "生日")
        val birth = popup(screen, BirthPopupView::class.java)
        ContactsTestSupport.touchText(screen, "选择月日")
        val picker = popup(screen, TimePickerSolarPopup::class.java).also { it.setPicker(1985, 3, 9) }
        tap(picker.findViewById(R.id.tv_confirm))
        screen.onBackPressed()
        await { !birth.isShow }
        assertEquals("", edit(screen, "生日").text.toString())
    }
}
