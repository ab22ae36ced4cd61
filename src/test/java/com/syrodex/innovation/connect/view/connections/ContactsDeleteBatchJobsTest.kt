/*
 * Robolectric tests that sign up through ContactsTestSupport.signUpToContacts, drive the contacts
 * screens by taps and waits, then check that three things agree: the ObjectBox store, the requests
 * the shared test server recorded for the signed-up phone, and what the tab, popups and pickers
 * show. Store changes and server requests arrive asynchronously, so each check of them follows a
 * waitFor on the same condition or on the request that triggers them. The top helper finds the
 * popup to act on next, and syncFromDrawer runs a full sync and returns to the contacts tab, so
 * later assertions see data that has been pulled again.
 */
package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.popup.ConnectLabelPopupView2
import com.syrodex.innovation.connect.popup.contact.BatchEditPopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactPopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 26 (delete a contact) and 29 (batch edit: a group on several contacts, batch delete), from the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ContactsDeleteBatchJobsTest {

    /**
     * A getter, so each use asks boxStore for the box again. get(localId) on it returns null once
     * a contact is deleted, which the delete tests assert.
     */
    private val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)

    /**
     * The server starts once before the first test and stops after the last, so every test shares
     * it. Requests are told apart by passing the phone each test signed up with to received(phone,
     * path).
     */
    companion object {
        @org.junit.BeforeClass
        @JvmStatic
        fun start() = ContactsTestSupport.startServer()

        @org.junit.AfterClass
        @JvmStatic
        fun stop() = ContactsTestSupport.stopServer()
    }

    /**
     * Every wait in this class goes through ContactsTestSupport.await, so how waiting works there
     * applies to all of these tests.
     */
    private fun waitFor(condition: () -> Boolean) = ContactsTestSupport.await(condition)

    private fun tapText(activity: android.app.Activity, text: String) = ContactsTestSupport.tapText(activity, text)

    /** The contact screen of [person], opened from its row on the tab. */
    private fun openFromTab(main: com.syrodex.innovation.connect.MainActivity, person: PersonBean): AddContactActivity {
        val fragment = ContactsTestSupport.tab(main)
        val list = ContactListFragment.getContactAdapterOf(fragment)
        // The row must be in the adapter's data before its index is taken, because indexOfFirst
        // returns -1 for a contact that has not loaded yet.
        waitFor { list.data.any { it.localId == person.localId } }
        ContactsTestSupport.rowAt(fragment.vb.multipTypeRcl, list.data.indexOfFirst { it.localId == person.localId }).performClick()
        // The activity that the row click started is taken as the next one from main. The cast
        // fails if anything else opened.
        return com.syrodex.innovation.connect.RunApp.next(main) as AddContactActivity
    }

    /** 立即同步 in the drawer, until its pull is stored; then back on the 人脉 tab. */
    private fun syncFromDrawer(main: com.syrodex.innovation.connect.MainActivity) {
        // This is created before the tap and polled in the wait below as a live list, so the pull
        // request the sync makes shows up in it.
        val trunks = backend.Received.on(ContactsTestSupport.server, "api/trunk/offline/page/list")
        val drawer = com.syrodex.innovation.connect.view.other.AppWideTestSupport.findFirst(com.syrodex.innovation.connect.view.other.AppWideTestSupport.openDrawer(main),
            com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView::class.java)
        ContactsTestSupport.tap(drawer.findViewById(R.id.update))
        // The wait ends only once the pull request has been seen and EventCalendarUtil no longer
        // reports a sync in progress, so callers assert on the stored result of the pull.
        waitFor { com.syrodex.innovation.connect.HostServices.runStarted() >= 0 && trunks.isNotEmpty() && !EventCalendarUtil.instance.isSyncing() }
        ContactsTestSupport.tap(drawer.findViewById(R.id.close))
        // Selecting the bottom-navigation item puts the contacts tab back in front for the
        // caller's next lookups.
        main.vb.bottomNavigation.selectedItemId = R.id.connections
    }

    /**
     * Job 26: contact screen → 更多 → 删除该人脉: 取消 keeps it; 删除 removes it, closes the screen and the tab's row, and the
     * server gets it; after 立即同步 it stays deleted and the other contact stays.
     */
    @Test
    fun job26_deleteContact() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        // This second contact is never touched. After the sync it must still be listed, which
        // shows that only the deleted contact is gone.
        val kept = ContactsTestSupport.addContact(main, "Zhao Liu")
        val p = ContactsTestSupport.addContact(main, "Wang Wu")
        // The contact gets its server id only after the add reaches the server. The id is read
        // here because the delete request must carry it.
        waitFor { persons.get(p.localId).id > 0L }
        val serverId = persons.get(p.localId).id
        val activity = openFromTab(main, p)
        waitFor { activity.vb.nameInput.text.toString() == "Wang Wu" }
        ContactsTestSupport.tap(activity.vb.shareIcon)
        tapText(activity, "删除该人脉")
        // The cancel path runs first. After it the contact must still be stored, before the real
        // delete is tried.
        tapText(activity, "取消")
        assertTrue(persons.get(p.localId) != null)
        ContactsTestSupport.tap(activity.vb.shareIcon)
        tapText(activity, "删除该人脉")
        tapText(activity, "删除")
        // The request is awaited before the local checks, so the store and the finishing screen
        // are checked after the delete has gone out.
        waitFor { ContactsTestSupport.received(phone, "api/connection/batchDelete").isNotEmpty() }
        assertNull(persons.get(p.localId))
        assertTrue(activity.isFinishing)
        // single() requires exactly one batchDelete request for this phone, so the cancelled
        // attempt sent nothing.
        assertTrue(ContactsTestSupport.received(phone, "api/connection/batchDelete").single().toString().contains(serverId.toString()))
        val list = ContactListFragment.getContactAdapterOf(ContactsTestSupport.tab(main))
        // The tab reloads asynchronously, so the test waits for the row to disappear before
        // asserting on the list.
        waitFor { list.data.none { it.localId == p.localId } }
        assertTrue(list.data.none { it.localId == p.localId })
        syncFromDrawer(main)
        assertNull(persons.get(p.localId))
        val after = ContactListFragment.getContactAdapterOf(ContactsTestSupport.tab(main))
        // After the sync the test waits for the kept contact to appear, so the absence check below
        // runs on a reloaded list and not on an empty one.
        waitFor { after.data.any { it.localId == kept.localId } }
        assertTrue(after.data.none { it.localId == p.localId })
    }

    /** The popup of type [T] shown last over [activity]. */
    private inline fun <reified T : View> top(activity: android.app.Activity): T {
        // Draining the main looper first lets popups that are still pending attach to the decor
        // view.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView as ViewGroup
        // The scan runs from the last child down, so the most recently added match wins. With
        // children [content, BatchEditPopupView, SelectContactPopupView],
        // top<SelectContactPopupView> returns the child at index 2 and top<BatchEditPopupView> the
        // one at index 1. first throws if nothing matches.
        return (decor.childCount - 1 downTo 0).map { decor.getChildAt(it) }.first { it is T } as T
    }

    /**
     * Job 29: top menu 批量编辑 → pick two contacts → 添加群组 → a group made in its 管理 → both are members and the
     * server gets bindBatch; then 删除 removes both, on the server too, and 立即同步 does not bring them back.
     */
    @Test
    fun job29_batchGroupAndDelete() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val people = listOf("Anna", "Bob").map { ContactsTestSupport.addContact(main, it) }
        // Both contacts need server ids before these are collected. The batch delete request is
        // later checked for every one of them.
        waitFor { people.all { persons.get(it.localId).id > 0L } }
        val serverIds = people.map { persons.get(it.localId).id }
        ContactsTestSupport.tapMenu(main, "批量编辑")
        val batch = top<BatchEditPopupView>(main)
        DebouncedClickListener.clickEnabled = true
        batch.vb.addGroup.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With nothing picked yet, addGroup only shows this toast. The idle above lets the toast
        // post.
        assertEquals("请先选择要编辑的人脉", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        ContactsTestSupport.tap(ContactsTestSupport.word(batch.popupImplView, "选择要编辑的人脉"))
        // Names are tapped only after the picker has loaded both contacts.
        waitFor { top<SelectContactPopupView>(main).vm.participantList.size == 2 }
        val picker = top<SelectContactPopupView>(main).popupImplView
        // 批量编辑's picker does not pick by type: its tabs and 全选 are not shown.
        listOf("全部", "公司", "群组", "全选").forEach { assertTrue(it, RunApp.findText(picker, it)?.isShown != true) }
        tapText(main, "Anna")
        tapText(main, "Bob")
        ContactsTestSupport.tap(top<SelectContactPopupView>(main).vb.topLeftTv)
        // topLeftTv closes the picker. The batch list must then hold exactly the two picked rows.
        waitFor { batch.vb.recyclerView.adapter!!.itemCount == 2 && people.all { ContactsTestSupport.showsRow(batch.vb.recyclerView, it.name) } }
        ContactsTestSupport.tap(batch.vb.addGroup)
        val groups = top<ConnectLabelPopupView2>(main)
        ContactsTestSupport.awaitTree(groups)
        ContactsTestSupport.tap(groups.vb.counterText)
        val manage = top<com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView>(main)
        ContactsTestSupport.tapNew(manage)
        val create = com.syrodex.innovation.connect.databinding.DialogCreateConnectLabelBinding.bind(
            top<com.syrodex.innovation.connect.popup.contact.CreateConnectLabelPopupView>(main).popupImplView)
        create.nameInput.setText("客户")
        // Tapping desc submits the new group. The group-add request on the server marks it as
        // stored.
        ContactsTestSupport.tap(create.desc)
        waitFor { ContactsTestSupport.received(phone, "api/connectionGroup/add").isNotEmpty() }
        manage.dismiss()
        // After the manage popup closes, the group list must reload before its first row can be
        // clicked.
        waitFor { groups.labelAdapter.data.isNotEmpty() }
        // The list that holds 客户 shows no empty notice or picture above it.
        listOf("暂无人脉群组", "去创建人脉群组").forEach { assertTrue(it, RunApp.findText(groups.popupImplView, it)?.isShown != true) }
        assertTrue(!groups.vb.badgeImage.isShown)
        // Row 0 is the only group, the one just created, as the single() below also requires.
        ContactsTestSupport.rowAt(groups.vb.listRecycler, 0).findViewById<View>(R.id.itemBg).performClick()
        ContactsTestSupport.touchText(main, "确定")
        waitFor { ContactsTestSupport.received(phone, "api/connection/bindBatch").isNotEmpty() }
        val group = ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.BoxContactGroupBean::class.java).all.single()
        val relations = ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.PersonGroupRelation::class.java).all
        // The sets are compared, so the order of the relation rows does not matter. The group must
        // hold exactly both picked contacts.
        assertEquals(people.map { it.localId }.toSet(), relations.filter { it.groupLocalId == group.localId }.map { it.personLocalId }.toSet())
        val sent = ContactsTestSupport.received(phone, "api/connection/bindBatch").last().toString()
        // bindBatch is checked for local ids, while batchDelete below is checked for the server
        // ids collected earlier.
        assertTrue(sent, people.all { sent.contains(it.localId.toString()) })

        ContactsTestSupport.tap(batch.vb.deleteContact)
        tapText(main, "删除")
        waitFor { ContactsTestSupport.received(phone, "api/connection/batchDelete").isNotEmpty() }
        // After the batch delete, the store holds no contacts at all.
        assertTrue(persons.all.isEmpty())
        val deleted = ContactsTestSupport.received(phone, "api/connection/batchDelete").last().toString()
        assertTrue(deleted, serverIds.all { deleted.contains(it.toString()) })
        // After the picker the tab still reloads: a contact added on it is listed.
        batch.dismiss()
        ContactsTestSupport.addContact(main, "Cleo")
        // A contact added after the batch popup closes must still reach the tab's list.
        waitFor { ContactListFragment.getContactAdapterOf(ContactsTestSupport.tab(main)).data.any { it.name == "Cleo" } }
        syncFromDrawer(main)
        // After the sync, neither deleted name is stored again.
        assertTrue(persons.all.none { it.name == "Anna" || it.name == "Bob" })
    }

    /**
     * Jobs 26 and 29: 兰亭修禊 with three members, two of them deleted by 批量编辑 → 删除人脉: 人脉群组 counts the one left.
     */
    @Test
    fun job29_batchDeleteLeavesTheGroupCount() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val names = listOf("王羲之", "谢安", "孙绰")
        names.forEach { ContactsTestSupport.addContact(main, it) }
        // The popup returned by batchAdd is dismissed so that the menu tap below reaches the main
        // screen.
        ContactsTestSupport.batchAdd(main, phone, 3, names, true, "兰亭修禊").dismiss()
        ContactsTestSupport.tapMenu(main, "批量编辑")
        val batch = top<BatchEditPopupView>(main)
        // Here selectCount opens the picker.
        ContactsTestSupport.tap(batch.vb.selectCount)
        waitFor { top<SelectContactPopupView>(main).vm.participantList.size == 3 }
        tapText(main, "谢安")
        tapText(main, "孙绰")
        ContactsTestSupport.tap(top<SelectContactPopupView>(main).vb.topLeftTv)
        // Two rows confirm both picks before the delete.
        waitFor { batch.vb.recyclerView.adapter!!.itemCount == 2 }
        ContactsTestSupport.tap(batch.vb.deleteContact)
        tapText(main, "删除")
        waitFor { ContactsTestSupport.received(phone, "api/connection/batchDelete").isNotEmpty() }
        batch.dismiss()
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.userHead)
        tapText(main, "人脉群组")
        val groups = top<com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView>(main)
        waitFor { groups.findViewById<TextView>(R.id.right_text) != null }
        // Three members minus the two deleted ones leaves the count at "1".
        assertEquals("1", groups.findViewById<TextView>(R.id.right_text).text.toString())
    }

    /**
     * Jobs 29, 28 and 77: 批量编辑 puts 周映川 and 江以宁 in 徒步群; 立即同步 in the drawer then adds no 未命名人脉 row to the
     * 人脉 list, 人脉群组 still lists both in 徒步群, and each contact's screen still names it.
     */
    @Test
    fun job29_batchGroupThenSync() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val people = listOf("周映川", "江以宁").map { ContactsTestSupport.addContact(main, it) }
        ContactsTestSupport.batchAdd(main, phone, 2, people.map { it.name }, true, "徒步群").dismiss()
        syncFromDrawer(main)
        val list = ContactListFragment.getContactAdapterOf(ContactsTestSupport.tab(main))
        // Waiting until the list size matches the stored count means the names below are compared
        // on a fully loaded list. An extra unnamed row left by the sync would break the equality.
        waitFor { list.data.size == persons.count().toInt() }
        assertEquals(people.map { it.name }.sorted(), list.data.map { it.name }.sorted())
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.userHead)
        tapText(main, "人脉群组")
        val groups = top<com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView>(main)
        waitFor { groups.findViewById<TextView>(R.id.right_text) != null }
        // Both batch-picked contacts count as members, so the count is "2".
        assertEquals("2", groups.findViewById<TextView>(R.id.right_text).text.toString())
        groups.dismiss()
        for (person in people) {
            val screen = com.syrodex.innovation.connect.details.ToolsSupport.openContact(main, person.name)
            assertEquals("徒步群", ContactsTestSupport.edit(screen, "人脉群组").text.toString())
            // Each contact screen is left before the next one opens.
            RunApp.leave(screen)
        }
    }

    /**
     * Jobs 29 and 28: after a batch label edit (同乡 on 黄月英 and 典韦), a second 批量编辑 picks from all three
     * contacts and puts 陈静 in 老友; the manage menu's member picker lists all three too.
     */
    @Test
    fun job29_secondBatchEditPicksFromTheFullList() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val people = listOf("黄月英", "典韦", "陈静").map { ContactsTestSupport.addContact(main, it) }
        ContactsTestSupport.batchAdd(main, phone, 3, listOf("黄月英", "典韦"), false, "同乡").dismiss()
        ContactsTestSupport.batchAdd(main, phone, 3, listOf("陈静"), true, "老友").dismiss()
        // single() requires exactly one stored group, and its only member must be 陈静 (people[2]).
        val group = ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.BoxContactGroupBean::class.java).all.single()
        assertEquals(listOf(people[2].localId), ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.PersonGroupRelation::class.java)
            .all.filter { it.groupLocalId == group.localId }.map { it.personLocalId })
        // The last bindBatch request's interfaceParam must carry type 2 and only 陈静's local id.
        val sent = ContactsTestSupport.received(phone, "api/connection/bindBatch").last().getAsJsonObject("interfaceParam")
        assertEquals(2, sent.get("type").asInt)
        assertEquals(listOf(people[2].localId), sent.getAsJsonArray("connectionLocalIdArray").map { it.asLong })

        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.userHead)
        tapText(main, "人脉群组")
        ContactsTestSupport.tap(top<com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView>(main).findViewById(R.id.right_text))
        val members = top<com.syrodex.innovation.connect.popup.contact.SetSelectContactPopupView>(main)
        // the member list shows 陈静 (its load ticks the members it puts in the shared selection)
        waitFor { com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding.bind(members.popupImplView).recyclerView.adapter?.itemCount == 1 }
        ContactsTestSupport.tap(com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding.bind(members.popupImplView).addText)
        waitFor { top<SelectContactPopupView>(main).vm.participantList.size == 3 }
        // The member screen, closed, leaves no ticks: 批量编辑's picker starts with none.
        ContactsTestSupport.tap(top<SelectContactPopupView>(main).vb.topLeftTv)
        ContactsTestSupport.tap(com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding.bind(members.popupImplView).backIcon)
        top<com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView>(main).dismiss()
        ContactsTestSupport.tapMenu(main, "批量编辑")
        val batch = top<BatchEditPopupView>(main)
        ContactsTestSupport.tap(batch.vb.selectCount)
        waitFor { top<SelectContactPopupView>(main).vm.participantList.size == 3 }
        // A fresh 批量编辑 picker over all three contacts must start at zero ticks, even though the
        // member list ticked 陈静.
        assertEquals("已选(0)", top<SelectContactPopupView>(main).vb.topRightTv.text.toString())
    }

    /** Job 29: a group's member list opened and closed, then three contacts added with ＋: 批量编辑's picker lists all five. */
    @Test
    fun job29_pickerListsContactsAddedAfterAMemberList() {
        // Only the activity is needed here. No server request is checked.
        val main = ContactsTestSupport.signUpToContacts().second
        listOf("孔明", "子龙").forEach { ContactsTestSupport.addContact(main, it) }
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.userHead)
        tapText(main, "人脉群组")
        val groups = top<com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView>(main)
        ContactsTestSupport.tapNew(groups)
        // The new group's entry is created here. Its count view, once shown, opens the member list
        // below.
        ContactsTestSupport.createEntry(main, false, "蜀汉")
        waitFor { groups.findViewById<TextView>(R.id.right_text) != null }
        ContactsTestSupport.tap(groups.findViewById(R.id.right_text))
        val members = top<com.syrodex.innovation.connect.popup.contact.SetSelectContactPopupView>(main)
        // The member list is left at once, with no changes.
        ContactsTestSupport.tap(com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding.bind(members.popupImplView).backIcon)
        groups.dismiss()
        listOf("马超", "黄忠", "魏延").forEach { ContactsTestSupport.addContact(main, it) }
        ContactsTestSupport.tapMenu(main, "批量编辑")
        ContactsTestSupport.tap(top<BatchEditPopupView>(main).vb.selectCount)
        val picker = top<SelectContactPopupView>(main)
        // Two contacts from before plus the three added later make five rows.
        assertEquals(5, picker.vb.recyclerView.adapter!!.itemCount)
        tapText(main, "魏延")
        // One tap ticks exactly one contact, so the count reads "已选(1)".
        assertEquals("已选(1)", picker.vb.topRightTv.text.toString())
    }
}
