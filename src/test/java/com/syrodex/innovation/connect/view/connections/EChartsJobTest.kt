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
import com.syrodex.innovation.connect.databinding.DialogContactChartsListBinding
import com.syrodex.innovation.connect.popup.contact.ContactChartsListPopupView
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 39: the contact graph (EChartsViewModel.buildPersonGraph) from the relations stored on both contacts. */
@RunWith(RobolectricTestRunner::class)
class EChartsJobTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()
    }

    /** Job 39 from the 人脉 tab: 人脉图谱 opens the distribution list, which names no city or group before one is picked. */
    @Test
    fun job39_chartsListFromTheMenu() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        ContactsTestSupport.addContact(main, "Amy")
        ContactsTestSupport.tapMenu(main, "人脉图谱")
        val charts = DialogContactChartsListBinding.bind(ContactsTestSupport.popup(main, ContactChartsListPopupView::class.java).popupImplView)
        ContactsTestSupport.await { charts.hour10.text.isNotEmpty() }
        assertTrue(charts.hour10.text.toString(), charts.hour10.text.startsWith("分布在全部的人脉共"))
    }

    @Test
    fun job39_graphLinksRelatedContactsOnce() {
        val (amy, zed) = listOf("Amy", "Zed").map { n -> PersonBean().apply { name = n }.also { ObjectBox.boxStore.boxFor(PersonBean::class.java).put(it) } }
        val option = TemplateOptionBean(EventCalendarUtil.newLocalId(), 1L, "同学", "关系", 0L, Date())
        ObjectBox.boxStore.boxFor(TemplateOptionBean::class.java).put(option)
        val relations = ObjectBox.boxStore.boxFor(BoxRelationshipBean::class.java)
        listOf(amy to zed, zed to amy).forEach { (me, other) ->
            relations.put(BoxRelationshipBean(EventCalendarUtil.newLocalId(), "", "${other.localId}", "", "", "", "", "${option.localId}", "${me.localId}", "0", "", "0", Date()))
        }
        val vm = EChartsViewModel()
        var done = false
        vm.buildPersonGraph { done = true }
        val end = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < end) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        val graph = JsonParser.parseString(vm.cachedGraphJson).asJsonObject
        val nodes = graph.getAsJsonArray("nodes").map { it.asJsonObject.get("id").asString }
        assertTrue(nodes.containsAll(listOf("1", "${amy.localId}", "${zed.localId}")))
        val links = graph.getAsJsonArray("lines").map { it.asJsonObject }.filter { it.has("text") && it.get("text").asString == "同学" }
        assertEquals(1, links.size)
        assertEquals(setOf("${amy.localId}", "${zed.localId}"), setOf(links[0].get("from").asString, links[0].get("to").asString))
    }
}
