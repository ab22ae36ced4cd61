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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 39: the contact graph (EChartsViewModel.buildPersonGraph) from the relations stored on both contacts. */
@RunWith(RobolectricTestRunner::class)
class EChartsJobTest {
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
