package com.syrodex.innovation.connect.view.connections

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonFilterBean1
import com.syrodex.innovation.connect.base.parsePersonFilters
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.popup.EditNameFilterPopupView
import com.syrodex.innovation.connect.popup.contact.ContactFilterPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView4
import com.syrodex.innovation.connect.popup.contact.SelectContactPopupView
import com.syrodex.innovation.connect.popup.contact.SetSelectContactPopupView
import com.syrodex.innovation.connect.databinding.DialogContactFilterBinding
import com.syrodex.innovation.connect.databinding.DialogEventLabel4Binding
import com.syrodex.innovation.connect.databinding.DialogSetSelectContactBinding
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** Job 27: search and filter contacts, saved filters (ContactSearchViewModel; ContactSearchActivity is opened by the contacts tab's 搜索人脉). */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp-xhdpi")
class ContactSearchJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun start() = ContactsTestSupport.startServer()

        @org.junit.AfterClass
        @JvmStatic
        fun stop() = ContactsTestSupport.stopServer()
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Job 27: the 人脉 tab's search button opens the search; a name part or its pinyin lists the matching contacts. */
    @Test
    fun job27_searchContactsFromTab() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        listOf("张三", "李四", "张伟", "Du Mu").forEach { ContactsTestSupport.addContact(main, it) }
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.newHead11)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ContactSearchActivity::class.java.name, started.component!!.className)

        val controller = Robolectric.buildActivity(ContactSearchActivity::class.java, started).setup()
        val search = controller.get()
        search.vb.searchInput.setText("张")
        waitFor { !search.vm.isSearching && search.resultAdapter.data.isNotEmpty() }
        assertEquals(listOf("张三", "张伟"), search.resultAdapter.data.map { it.name }.sorted())
        assertEquals("共2条结果", search.vb.textView10.text.toString())
        // No match offers to make the contact; once contacts are found again, the offer is gone.
        search.vb.searchInput.setText("佚名")
        ContactsTestSupport.await { ContactsTestSupport.findText(search.vb.root, "直接创建人脉“佚名”")?.isShown == true }
        search.vb.searchInput.setText("lisi")
        waitFor { !search.vm.isSearching && search.resultAdapter.data.map { it.name } == listOf("李四") }
        assertEquals(listOf("李四"), search.resultAdapter.data.map { it.name })
        assertTrue(ContactsTestSupport.findText(search.vb.root, "直接创建人脉“佚名”")?.isShown != true)
        // A name with a space: its letters typed with the space, or its pinyin, find it.
        for (typed in listOf("Du M", "dumu")) {
            search.vb.searchInput.setText(typed)
            waitFor { !search.vm.isSearching && search.resultAdapter.data.map { it.name } == listOf("Du Mu") }
            assertEquals(typed, listOf("Du Mu"), search.resultAdapter.data.map { it.name })
        }
        // 直接创建人脉 opens the form with the typed name, and 完成 stores the contact under it.
        search.vb.searchInput.setText("梅 尧臣")
        ContactsTestSupport.await { ContactsTestSupport.findText(search.vb.root, "直接创建人脉“梅 尧臣”")?.isShown == true }
        ContactsTestSupport.touchText(search, "直接创建人脉“梅 尧臣”")
        val form = com.syrodex.innovation.connect.RunApp.next(search) as AddContactActivity
        ContactsTestSupport.await { form.vb.tagRow.childCount > 2 }
        assertEquals("新建人脉", form.vb.topLabel.text.toString())
        assertEquals("梅 尧臣", form.vb.nameInput.text.toString())
        ContactsTestSupport.touchText(form, "完成")
        ContactsTestSupport.await { ContactsTestSupport.persons.all.any { it.name == "梅 尧臣" } }
        controller.pause().stop().destroy()
    }

    /** Job 27: 筛选条件： (no saved-filter 筛选/重置 shown yet) → 人脉标签 → the label 同学 picked in its tree; the search then lists that label's contacts. */
    @Test
    fun job27_searchByLabelCondition() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        val zhang = ContactsTestSupport.addContact(main, "张伟")
        ContactsTestSupport.addContact(main, "李四")
        // The manage menu's 人脉标签: a label 同学 with 张伟 as its member.
        labelWithMember(main, "同学", zhang.name)

        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.newHead11)
        val search = Robolectric.buildActivity(ContactSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(listOf("筛选", "重置").none { ContactsTestSupport.findText(search.vb.root, it)?.isShown == true })
        ContactsTestSupport.touchText(search, "筛选条件：")
        val filter = ContactsTestSupport.popup(search, ContactFilterPopupView::class.java)
        val conditions = filter.findViewById<RecyclerView>(R.id.recyclerView)
        val index = search.vm.selectedFilterList.indexOfFirst { it.keyword == "connectionLabel" }
        ContactsTestSupport.tap(ContactsTestSupport.rowAt(conditions, index).findViewById(com.lxj.xpopupext.R.id.bg))
        val tree = ContactsTestSupport.popup(search, ConnectLabelPopupView4::class.java)
        // The tree is read from the store once the popup is open: a user waits for the label's row.
        ContactsTestSupport.await { ContactsTestSupport.showsRow(DialogEventLabel4Binding.bind(tree.popupImplView).listRecycler, "同学") }
        ContactsTestSupport.tapText(search, "同学")
        ContactsTestSupport.tap(ContactsTestSupport.findText(tree, "确定")!!)
        waitFor { search.vm.selectedFilterList[index].value == "同学" }
        ContactsTestSupport.tap(DialogContactFilterBinding.bind(filter.popupImplView).followFilterGuide)
        waitFor { !search.vm.isSearching && search.resultAdapter.data.isNotEmpty() }
        assertEquals(listOf("张伟"), search.resultAdapter.data.map { it.name })
    }

    /**
     * Job 27: a preset saved with 邮箱; 筛选 reopened, 邮箱 unticked and 人脉标签 = 同窗 chosen, row by row as a user
     * scrolls, then saved as 同窗圈: the server gets only the label, and the preset lists 苏东坡 and 杜牧; a finger then picks 邮箱.
     */
    @Test
    fun job27_aSavedFilterHoldsOnlyTheTickedConditions() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        ContactsTestSupport.addContact(main, "王安石")
        labelWithMember(main, "同窗", ContactsTestSupport.addContact(main, "苏东坡").name, ContactsTestSupport.addContact(main, "杜牧").name)
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.newHead11)
        val search = Robolectric.buildActivity(ContactSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = search.vm.selectedFilterList
        fun filter() = ContactsTestSupport.popup(search, ContactFilterPopupView::class.java)
        // The row of the condition named [name], scrolled to in the popup's list as a user scrolls.
        fun row(name: String): View {
            val rows = filter().findViewById<RecyclerView>(R.id.recyclerView)
            val index = list.indexOfFirst { it.name == name }
            rows.scrollToPosition(index)
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            return rows.findViewHolderForAdapterPosition(index)!!.itemView
        }
        fun save(name: String) {
            ContactsTestSupport.tap(DialogContactFilterBinding.bind(filter().popupImplView).stickSelectStatusImg)
            val naming = ContactsTestSupport.popup(search, EditNameFilterPopupView::class.java)
            naming.findViewById<EditText>(R.id.labelEt).setText(name)
            ContactsTestSupport.tap(naming.findViewById(R.id.confirm))
        }
        val sent = { ContactsTestSupport.received(phone, "api/connectionCondition/addOrEdit") }
        ContactsTestSupport.tap(search.vb.textView5)
        row("邮箱").findViewById<EditText>(R.id.keywordEt).setText("song.example")
        save("邮箱")
        waitFor { sent().size == 1 }
        ContactsTestSupport.tap(search.vb.textView5)
        ContactsTestSupport.tap(row("邮箱").findViewById(R.id.name))
        ContactsTestSupport.tap(row("人脉标签").findViewById(com.lxj.xpopupext.R.id.bg))
        val tree = ContactsTestSupport.popup(search, ConnectLabelPopupView4::class.java)
        // The tree is read from the store once the popup is open: a user waits for the label's row.
        ContactsTestSupport.await { ContactsTestSupport.showsRow(DialogEventLabel4Binding.bind(tree.popupImplView).listRecycler, "同窗") }
        ContactsTestSupport.tapText(search, "同窗")
        ContactsTestSupport.tap(ContactsTestSupport.findText(tree, "确定")!!)
        list.map { it.name }.reversed().forEach { row(it) } // a look over every condition before saving
        save("同窗圈")
        waitFor { sent().size == 2 }
        val conditions = sent()[1].getAsJsonObject("interfaceParam").get("conditionFieldArray").toString()
        assertTrue(conditions, conditions.contains("connectionLabel") && !conditions.contains("song.example"))
        waitFor { !search.vm.isSearching && search.resultAdapter.data.size == 2 }
        assertEquals(listOf("杜牧", "苏东坡"), search.resultAdapter.data.map { it.name }.sorted())
        // The two results lie below the presets: a finger on 邮箱 picks that preset.
        ContactsTestSupport.touchText(search, "邮箱")
        assertEquals("邮箱", search.vm.displayText)
    }

    /** The manage menu's 人脉标签 → 新建 [label] → its members → [member] (and [more]) picked. */
    private fun labelWithMember(main: com.syrodex.innovation.connect.MainActivity, label: String, member: String, vararg more: String) {
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.userHead)
        ContactsTestSupport.tapText(main, "人脉标签")
        val labels = ContactsTestSupport.popup(main, ConnectLabelPopupView::class.java)
        ContactsTestSupport.tapNew(labels)
        ContactsTestSupport.createEntry(main, false, label)
        ContactsTestSupport.await { ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java).count() == 1L && labels.findViewById<android.view.View>(R.id.right_text) != null }
        ContactsTestSupport.tap(labels.findViewById(R.id.right_text))
        val members = ContactsTestSupport.popup(main, SetSelectContactPopupView::class.java)
        ContactsTestSupport.tap(DialogSetSelectContactBinding.bind(members.popupImplView).addText)
        ContactsTestSupport.await { ContactsTestSupport.popup(main, SelectContactPopupView::class.java).vm.participantList.isNotEmpty() }
        (listOf(member) + more).forEach { ContactsTestSupport.tapText(main, it) }
        ContactsTestSupport.tap(ContactsTestSupport.popup(main, SelectContactPopupView::class.java).vb.topLeftTv)
        ContactsTestSupport.await { members.vb().recyclerView.adapter!!.itemCount == 1 + more.size }
        members.dismiss()
        labels.dismiss()
    }

    private fun SetSelectContactPopupView.vb() = DialogSetSelectContactBinding.bind(popupImplView)

    /** The popup shown last over [activity] (the XPopup stand-in adds popups to the decor view). */
    private fun topPopup(activity: ContactSearchActivity): View {
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView as ViewGroup
        return decor.getChildAt(decor.childCount - 1)
    }

    /** Job 27: a condition chosen in 筛选 and saved under a name is stored, queued and listed as a saved filter. */
    @Test
    fun job27_saveChosenFilter() {
        // The template (from the sync) that saved filters refer to.
        ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
            .put(TemplateConnectionBean(0L, 7L, "默认", "[]", Date(), Date(), Date(), Date(), Date()))
        val controller = Robolectric.buildActivity(ContactSearchActivity::class.java).setup()
        val activity = controller.get()
        activity.vb.textView5.performClick()
        val filter = topPopup(activity) as ContactFilterPopupView
        val rows = filter.findViewById<RecyclerView>(R.id.recyclerView)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        rows.getChildAt(0).findViewById<View>(R.id.selectIv).performClick()
        filter.findViewById<View>(R.id.saveCommon).performClick()
        val naming = topPopup(activity) as EditNameFilterPopupView
        naming.findViewById<EditText>(R.id.labelEt).setText("同姓")
        naming.findViewById<View>(R.id.confirm).performClick()
        val logs = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
        waitFor { logs.all.any { it.operationLogArray.contains("api/connectionCondition/addOrEdit") } }

        assertEquals(listOf("同姓"), ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java).all.map { it.name })
        assertEquals(1, logs.all.count { it.operationLogArray.contains("api/connectionCondition/addOrEdit") })
        assertEquals(listOf("同姓"), (activity.vb.recyclerView2.adapter as ContactSearchActivity.FilterSaveAdapter).data.map { it.name })
        controller.pause().stop().destroy()
    }

    /** Job 27: with 默认模板 deleted in the template list (the contacts keep its cached fields), a ticked condition is still saved. */
    @Test
    fun job27_aFilterIsSavedWithNoTemplateKept() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.sureImg)
        val list = com.syrodex.innovation.connect.RunApp.next(main) as ModelListActivity
        ContactsTestSupport.await { androidx.lifecycle.ViewModelProvider(list)[ModelListViewModel::class.java].templates.isNotEmpty() }
        ContactsTestSupport.tapText(list, "删除")
        ContactsTestSupport.tapText(list, "确定删除")
        ContactsTestSupport.await { ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java).isEmpty }
        com.syrodex.innovation.connect.RunApp.leave(list)
        ContactsTestSupport.tap(ContactsTestSupport.tab(main).vb.newHead11)
        val search = Robolectric.buildActivity(ContactSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        ContactsTestSupport.tap(search.vb.textView5)
        val filter = ContactsTestSupport.popup(search, ContactFilterPopupView::class.java)
        ContactsTestSupport.tap(ContactsTestSupport.rowAt(filter.findViewById(R.id.recyclerView), 0).findViewById(R.id.selectIv))
        ContactsTestSupport.tap(DialogContactFilterBinding.bind(filter.popupImplView).stickSelectStatusImg)
        val naming = ContactsTestSupport.popup(search, EditNameFilterPopupView::class.java)
        naming.findViewById<EditText>(R.id.labelEt).setText("同姓")
        ContactsTestSupport.tap(naming.findViewById(R.id.confirm))
        waitFor { (search.vb.recyclerView2.adapter as ContactSearchActivity.FilterSaveAdapter).data.isNotEmpty() }
        assertEquals(listOf("同姓"), (search.vb.recyclerView2.adapter as ContactSearchActivity.FilterSaveAdapter).data.map { it.name })
    }

    /** Rules of job 27's text match (ContactSearchViewModel.search): any part of a name matches; deleted contacts are left out. */
    @Test
    fun rules_searchTextMatching() {
        val vm = ContactSearchViewModel()
        listOf("张三", "李四", "张伟").forEach { vm.createNewPerson(it) {} }
        val people = ObjectBox.boxStore.boxFor(PersonBean::class.java)
        waitFor { people.count() == 3L }
        fun search(text: String): List<String> {
            var done = false
            vm.searchKeyword = text
            vm.search(false) { done = true }
            waitFor { done }
            return vm.contactListItems.map { it.name }
        }
        assertEquals(listOf("李四"), search("四"))
        assertEquals(listOf("张三", "张伟"), search("张").sorted())
        people.put(people.all.first { it.name == "张伟" }.apply { isDel = "T" })
        assertEquals(listOf("张三"), search("张"))
    }

    /**
     * Rules of job 27's condition on a choice field (ContactSearchViewModel.applyFilterByType): one picked option lists
     * the contacts that hold that whole option ("高"), not those holding a longer one ("很高").
     */
    @Test
    fun rules_choiceConditionMatchesTheWholeOption() {
        val vm = ContactSearchViewModel()
        val field = 4711L
        listOf("张三" to "高", "李四" to "很高§瘦").forEach { (name, picked) ->
            val person = PersonBean().apply {
                this.name = name; isDel = "F"
                fieldList = "[{\"localId\":$field,\"name\":\"身高\",\"type\":1,\"isSys\":\"F\",\"val\":\"$picked\"}]"
            }
            vm.personBox.put(person)
            // The contact's search rows, as a save stores them.
            parsePersonFilters(vm.relationshipBox, person, StringBuilder(), vm.dateFormat, vm.companyBox, vm.birthdayBox, vm.todayCal,
                vm.tempCal, vm.pFilterBox, vm.postBox, vm.personBox, vm.contactLabelBox, vm.contactGroupBox, vm.pgRelationBox, vm.plRelationBox)
        }
        vm.conditionFilterList.add(PersonFilterBean1().apply { localId = field; type = 1; value = "高" })
        var done = false
        vm.search(true) { done = true }
        waitFor { done }
        assertEquals(listOf("张三"), vm.contactListItems.map { it.name })
    }
}
