package com.syrodex.innovation.connect.details

import android.app.Activity
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport

/** The contact tools' steps beyond ContactsTestSupport's: the screen a top-menu entry opens, a stored contact opened from the list, its 更多 menu. */
object ToolsSupport {
    /** ContactsTestSupport's sign-up, then the first sync finished (the contact list is rebuilt from the contacts once it has). */
    fun signUp(): Pair<String, MainActivity> {
        val signedUp = ContactsTestSupport.signUpToContacts()
        ContactsTestSupport.await { EventCalendarUtil.isShowHolidays() }
        return signedUp
    }

    /** Taps the tab's top-menu entry [name] and returns the screen it opened. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(main: MainActivity, name: String): T {
        ContactsTestSupport.tapMenu(main, name)
        return RunApp.next(main) as T
    }

    /** Opens the contact [name] from the tab's list. */
    fun openContact(main: MainActivity, name: String): AddContactActivity {
        val tab = ContactsTestSupport.tab(main)
        ContactsTestSupport.await { tab.vm.contactItems.any { it.name == name } }
        val index = tab.vm.contactItems.indexOfFirst { it.name == name }
        ContactsTestSupport.tap(ContactsTestSupport.rowAt(tab.vb.multipTypeRcl, index))
        val screen = RunApp.next(main) as AddContactActivity
        ContactsTestSupport.await { screen.vm.isStored && screen.vb.tagRow.childCount > 1 }
        return screen
    }

    /** Taps [item] in the contact screen's 更多 menu (a finger on its word). */
    fun more(screen: AddContactActivity, item: String) {
        ContactsTestSupport.tap(screen.vb.shareIcon)
        ContactsTestSupport.touchText(screen, item)
    }
}
