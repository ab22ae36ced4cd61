/*
 * Tests the contact graph screen and its view model under Robolectric. The first test drives the
 * app as a user would: it shares ContactsTestSupport's server and signs up a fresh number, puts
 * two contacts into a group with batch edit, then opens the graph and reads the group node's
 * member list. The other two tests fill the ObjectBox store directly and call EChartsViewModel's
 * builders, waiting on each builder's completion callback before reading its cached JSON or its
 * per-area maps. The server starts once per class, and its base-URL property is cleared
 * afterwards.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.TemplateOptionBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import android.view.View
import android.widget.TextView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.customize.echarts.GraphWebView
import com.syrodex.innovation.connect.databinding.DialogContactChartsListBinding
import com.syrodex.innovation.connect.popup.contact.BatchEditPopupView
import com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView
import com.syrodex.innovation.connect.popup.contact.SelectContactPopupView
import com.syrodex.innovation.connect.popup.ConnectLabelPopupView2
import org.robolectric.Shadows.shadowOf
import com.syrodex.innovation.connect.popup.contact.ContactChartsListPopupView
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 39: the contact graph (人脉图谱), its group list, and the relation graph's links (EChartsViewModel.buildPersonGraph). */
@RunWith(RobolectricTestRunner::class)
class EChartsJobTest {
    companion object {
        /**
         * Runs once before any test, so ContactsTestSupport.server is set before signUpToContacts
         * uses it.
         */
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()
    }

    /**
     * Job 39 from the 人脉 tab: two contacts put in the group 客户 (批量编辑), then 人脉图谱 → 群组分布 draws the group
     * with its 2 members, and a tap on it lists them: "分布在客户的人脉共2人".
     */
    @Test
    fun job39_groupOfTheGraphListsItsContacts() {
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        val people = listOf("Anna", "Bob").map { ContactsTestSupport.addContact(main, it) }
        // A contact counts as synced once its stored row carries a server id above zero; the batch
        // edit starts only after both are synced.
        ContactsTestSupport.await { people.all { ContactsTestSupport.persons.get(it.localId).id > 0L } }
        ContactsTestSupport.tapMenu(main, "批量编辑")
        val batch = ContactsTestSupport.popup(main, BatchEditPopupView::class.java)
        ContactsTestSupport.tap(batch.vb.selectCount)
        // The picker must list both contacts before their names are tapped, otherwise tapText may
        // not find a row to tap.
        ContactsTestSupport.await { ContactsTestSupport.popup(main, SelectContactPopupView::class.java).vm.participantList.size == 2 }
        people.forEach { ContactsTestSupport.tapText(main, it.name) }
        ContactsTestSupport.tap(ContactsTestSupport.popup(main, SelectContactPopupView::class.java).vb.topLeftTv)
        ContactsTestSupport.await { batch.vb.recyclerView.adapter!!.itemCount == 2 }
        ContactsTestSupport.tap(batch.vb.addGroup)
        val groups = ContactsTestSupport.popup(main, ConnectLabelPopupView2::class.java)
        ContactsTestSupport.awaitTree(groups)
        ContactsTestSupport.tap(groups.vb.counterText)
        val manage = ContactsTestSupport.popup(main, ConnectLabelPopupView::class.java)
        ContactsTestSupport.tapNew(manage)
        ContactsTestSupport.createEntry(main, false, "客户")
        // The add request must have reached the server before the manage list is closed.
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/connectionGroup/add").isNotEmpty() }
        manage.dismiss()
        ContactsTestSupport.await { groups.labelAdapter.data.isNotEmpty() }
        // 客户 is the only group, so row 0 is its row and its background view takes the click.
        ContactsTestSupport.rowAt(groups.vb.listRecycler, 0).findViewById<View>(R.id.itemBg).performClick()
        // 确定 is touched by its word, so the touch is scrolled into reach and dispatched as Android
        // would deliver it.
        ContactsTestSupport.touchText(main, "确定")
        ContactsTestSupport.await { ContactsTestSupport.received(phone, "api/connection/bindBatch").isNotEmpty() }
        batch.dismiss()

        ContactsTestSupport.tapMenu(main, "人脉图谱")
        // RunApp.next returns the activity that the 人脉图谱 entry started.
        val charts = RunApp.next(main) as EChartsActivity
        // It opens on the relation graph, whose root is 自己.
        ContactsTestSupport.await { shadowOf(charts.vb.graphview2).lastLoadDataWithBaseURL?.data?.contains("\"自己\"") == true }
        // txt2 shows a popup; 群组分布 is then tapped in it by its text.
        ContactsTestSupport.tap(charts.vb.txt2)
        ContactsTestSupport.tapText(charts, "群组分布")
        val group = ObjectBox.boxStore.boxFor(BoxContactGroupBean::class.java).all.single { it.name == "客户" }
        val page = shadowOf(charts.vb.graphview1)
        // The node label joins the group name and its member count with an HTML line break, so
        // "客户<br/>2" means two members.
        ContactsTestSupport.await { page.lastLoadDataWithBaseURL?.data?.contains("客户<br/>2") == true }
        // The user taps the group's node: the page calls its "graph" bridge with the node's id.
        (page.getJavascriptInterface("graph") as GraphWebView.Bridge).onNodeClick("${group.localId}")
        val list = DialogContactChartsListBinding.bind(ContactsTestSupport.popup(charts, ContactChartsListPopupView::class.java).popupImplView)
        // The count line stays empty until the popup's list has loaded.
        ContactsTestSupport.await { list.hour10.text.isNotEmpty() }
        assertEquals("分布在客户的人脉共2人", list.hour10.text.toString())
        assertEquals(listOf("Anna", "Bob"), (0 until 2).map {
            ContactsTestSupport.rowAt(list.listView, it).findViewById<TextView>(R.id.action).text.toString() })
        // "该群组内还没有人脉" is the list's empty view: not shown above its members.
        assertTrue(list.item.visibility == View.GONE && !list.labelList.isShown)
    }

    @Test
    fun job39_graphLinksRelatedContactsOnce() {
        val (amy, zed) = listOf("Amy", "Zed").map { n -> PersonBean().apply { name = n }.also { ObjectBox.boxStore.boxFor(PersonBean::class.java).put(it) } }
        // The option 同学 under 关系 serves as the relation type; each relationship below refers to it
        // by its localId.
        val option = TemplateOptionBean(EventCalendarUtil.newLocalId(), 1L, "同学", "关系", 0L, Date())
        ObjectBox.boxStore.boxFor(TemplateOptionBean::class.java).put(option)
        val relations = ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java)
        // The relation is stored in both directions, Amy to Zed and Zed to Amy, so the graph has
        // to merge the pair into the single link asserted below.
        listOf(amy to zed, zed to amy).forEach { (me, other) ->
            relations.put(BoxRelationshipBean(EventCalendarUtil.newLocalId(), "", "${other.localId}", "", "", "", "", "${option.localId}", "${me.localId}", "0", "", "0", Date()))
        }
        val vm = EChartsViewModel()
        var done = false
        vm.buildPersonGraph { done = true }
        val end = System.currentTimeMillis() + 10_000
        // buildPersonGraph reports through a callback. The loop idles the main looper in 50 ms
        // steps and sleeps 20 ms so background work can post back, and it gives up after 10
        // seconds.
        while (!done && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val graph = JsonParser.parseString(vm.cachedGraphJson).asJsonObject
        val nodes = graph.getAsJsonArray("nodes").map { it.asJsonObject.get("id").asString }
        // The graph must hold node id "1" along with one node for each of the two contacts.
        assertTrue(nodes.containsAll(listOf("1", "${amy.localId}", "${zed.localId}")))
        // Only lines whose text is 同学 are counted, so any other lines in the graph do not affect
        // the count.
        val links = graph.getAsJsonArray("lines").map { it.asJsonObject }.filter { it.has("text") && it.get("text").asString == "同学" }
        assertEquals(1, links.size)
        // Direction is not checked: a set of from and to must equal the two contacts.
        assertEquals(setOf("${amy.localId}", "${zed.localId}"), setOf(links[0].get("from").asString, links[0].get("to").asString))
    }

    /** Job 39's city distribution: each city keeps its own contacts (by area id), and a district counts under its city. */
    @Test
    fun job39_citiesKeepTheirOwnContacts() {
        val areas = ObjectBox.boxStore.boxFor(BoxAreaBean::class.java)
        areas.put(BoxAreaBean(440100L, "广州市（广东省）", "广东省", "广州市", "", 0L, 440000L, "113.264", "23.129", "2"))
        // 天河区 passes 440100 in the slot where the two cities pass 440000, and this is how Bea's
        // district is expected to count under 广州市.
        areas.put(BoxAreaBean(440106L, "天河区（广东省 广州市）", "广东省", "广州市", "天河区", 0L, 440100L, "", "", "3"))
        areas.put(BoxAreaBean(440300L, "深圳市（广东省）", "广东省", "深圳市", "", 0L, 440000L, "114.057", "22.543", "2"))
        val (amy, bea, cai) = listOf("Amy" to 440100L, "Bea" to 440106L, "Cai" to 440300L).map { (n, city) ->
            PersonBean().apply { name = n; fieldList = """[{"keyword":"city","val":[{"cityId":$city}]}]""" }
                .also { ObjectBox.boxStore.boxFor(PersonBean::class.java).put(it) }
        }
        val vm = EChartsViewModel()
        var done = false
        vm.runCityGraph { done = true }
        ContactsTestSupport.await { done }
        // The lists are sorted before comparing, so the order in which the map collects people
        // does not matter.
        assertEquals(listOf(amy.localId, bea.localId), vm.areaPeopleMap["440100"]!!.sorted())
        assertEquals(listOf(cai.localId), vm.areaPeopleMap["440300"])
        vm.viewMode = 1
        vm.selectedArea = vm.areaById["440100"]
        vm.selectedLocalId = 440100L
        // With viewMode 1 and 广州市 selected, loadSelectionPeople fills resultPeople, which must
        // list both Amy and her district neighbour Bea.
        vm.loadSelectionPeople()
        assertEquals(listOf("Amy", "Bea"), vm.resultPeople.map { it.name })
    }
}
