package com.syrodex.innovation.connect.details

import com.lxj.xpopupext.popup.TimePickerLunarPopup
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.popup.TimePickerSolarPopup
import com.syrodex.innovation.connect.popup.contact.BirthPopupView
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.edit
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.popup
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.received
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.row
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 31: birthdays, solar and lunar, entered on the 生日 row of the contact screen. */
@RunWith(RobolectricTestRunner::class)
class BirthdayTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()
    }

    private val birthdays get() = ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java)

    /** The tab's "+", a name, and on the 生日 row the date picked on the solar or the lunar calendar. */
    private fun addWithBirthday(main: MainActivity, name: String, lunar: Boolean, y: Int, m: Int, d: Int): AddContactActivity {
        val screen = ContactsTestSupport.openNewContact(main)
        screen.vb.nameInput.setText(name)
        tap(row(screen, "生日"))
        val birth = popup(screen, BirthPopupView::class.java)
        // The binding names the two calendar tabs the other way round: solarTabView selects the lunar calendar.
        if (lunar) tap(birth.vb.solarTabView)
        tap(birth.vb.tipView)
        if (lunar) {
            val picker = popup(screen, TimePickerLunarPopup::class.java).also { it.setPicker(y, m, d) }
            tap(picker.findViewById(com.lxj.xpopupext.R.id.btnConfirm))
        } else {
            val picker = popup(screen, TimePickerSolarPopup::class.java).also { it.setPicker(y, m, d) }
            tap(picker.findViewById(R.id.tv_confirm))
        }
        tap(birth.vb.confirmView)
        return screen
    }

    @Test
    fun job31_solarAndLunarBirthdays() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val zhang = addWithBirthday(main, "张伟", false, 1990, 5, 12)
        assertEquals("1990-05-12", edit(zhang, "生日").text.toString())
        tap(zhang.vb.tagLabel)
        val li = addWithBirthday(main, "李娜", true, 1988, 8, 15)
        assertTrue(edit(li, "生日").text.toString(), edit(li, "生日").text.contains("农历"))
        tap(li.vb.tagLabel)

        await { birthdays.count() == 2L }
        val rows = birthdays.all.associateBy { it.name }
        assertEquals("1990-05-12", rows["张伟"]!!.solarStr)
        assertTrue(rows["张伟"]!!.isSolar)
        // A lunar month and day picked without a year is kept under the placeholder year 2121.
        assertTrue(rows["李娜"]!!.lunarStr, rows["李娜"]!!.lunarStr.endsWith("-08-15"))
        assertTrue(!rows["李娜"]!!.isSolar)
        val sent = { (received(phone, "api/connection/add") + received(phone, "api/connection/modify")).joinToString { it.toString() } }
        await { sent().contains("1990-05-12") && sent().contains("08-15") }
        assertTrue(sent(), sent().contains("1990-05-12") && sent().contains("08-15"))
    }
}
