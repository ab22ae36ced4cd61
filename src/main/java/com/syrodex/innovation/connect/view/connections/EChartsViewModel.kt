/*
 * Prepares the data behind the connection screens from ObjectBox boxes: chart JSON for a company
 * graph, a person graph, a contact-group tree and single-node ECharts graphs, along with an
 * area-to-people index, an interaction leaderboard and contact search. The heavy builders run
 * their queries inside runAsync. They store the finished JSON in cachedGraphJson or groupGraphJson
 * and then invoke the caller's callback, so an existing cached value goes straight to the
 * callback. updatePersonStats fills three per-person maps from a ratio of matching filter rows to
 * the size of the stored default template, and the builders read those maps right after calling
 * it. Fields such as graphType, viewMode, selectedArea and interactionDays choose the branch each
 * method takes, and state persists between calls until a method clears it.
 */
package com.syrodex.innovation.connect.view.connections

import android.text.TextUtils
import android.util.ArrayMap
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.toLoadableUrl
import com.syrodex.innovation.connect.base.BoxAreaBean_
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.ContactGiftBean_
import com.syrodex.innovation.connect.base.EChartsSearchBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.InteractionRecordBean_
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLeaderboardBean
import com.syrodex.innovation.connect.base.appendBeforeIfNotEmpty
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.hasNonNullValue
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.GraphSelect
import com.syrodex.innovation.connect.util.LocalDataUtils
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import crypto.CryptoUtils
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import com.elvishew.xlog.XLog
import org.icepear.echarts.Graph
import org.icepear.echarts.charts.graph.GraphEdgeItem
import org.icepear.echarts.charts.graph.GraphEdgeLineStyle
import org.icepear.echarts.charts.graph.GraphForce
import org.icepear.echarts.charts.graph.GraphNodeItem
import org.icepear.echarts.charts.graph.GraphSeries
import org.icepear.echarts.components.series.ItemStyle
import org.icepear.echarts.components.series.SeriesLabel
import org.icepear.echarts.components.series.SeriesLineLabel
import org.icepear.echarts.serializer.EChartsSerializer
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class EChartsViewModel:BaseConnectLabelViewModel() {

    /**
     * Created without synchronisation (LazyThreadSafetyMode.NONE); only loadLeaderboard reads it.
     */
    private val eventBox: Box<BoxEventDetailBean> by lazy(LazyThreadSafetyMode.NONE) { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }
    val groupBox: Box<BoxContactGroupBean> by lazy { contactGroupBox }
    /**
     * Used by runCityGraph to resolve city ids, their parent areas and their first child areas.
     */
    val areaBox: Box<BoxAreaBean> by lazy { ObjectBox.boxStore.boxFor(BoxAreaBean::class.java) }
    private val interactionBox: Box<InteractionRecordBean> by lazy { recordBoxLazy.value }
    /**
     * Holds the relation-graph JSON written by both buildCompanyGraph and buildPersonGraph. Either
     * builder skips its work while this is non-empty, so switching from one graph to the other
     * needs it set to null or empty first. getNodeItemIndex also searches this text.
     */
    var cachedGraphJson: String? = null
    /**
     * Per-person caches keyed by localId and filled together by updatePersonStats. symbolByPerson
     * also serves as the marker that a person's stats are already computed.
     */
    val symbolByPerson by lazy { ArrayMap<Long, String>() }
    val rankByPerson by lazy { ArrayMap<Long, Int>() }
    val bgTypeByPerson by lazy { ArrayMap<Long, String>() }
    /**
     * Searched by getNodeItemIndex when graphType is not 关系图谱.
     */
    val nodeItems by lazy { ArrayList<GraphNodeItem>() }
    /**
     * Working buffer of wrapText. It survives between calls, and only a wrapText call with
     * replace=true on text longer than one line clears it.
     */
    val newlineBuilder by lazy(LazyThreadSafetyMode.NONE) { StringBuilder() }
    /**
     * Output of loadSelectionPeople, rebuilt on every call in sorted order.
     */
    val resultPeople: MutableList<PersonBean> by lazy { ArrayList() }
    /**
     * Distinct initials of resultPeople in first-seen order, which follows the sort in
     * loadSelectionPeople.
     */
    val uniqueNames: MutableList<String> by lazy { ArrayList() }
    /**
     * Built on first access by decrypting every stored person name with the local secret key.
     * searchContacts matches keywords against these plain names, and loadAllPersonNames rebuilds
     * the list.
     */
    val allPersonNames: MutableList<String> by lazy{
        val result = mutableListOf<String>()
        personBox.query().build().property(PersonBean_.name).findStrings().forEach {
            result.add(CryptoUtils.decrypt(LocalDataUtils.getSecretKey(),it))
        }
        result
    }
    //名片集合key为地区id达到去重的效果
    val areaPeopleMap by lazy { ArrayMap<String,MutableList<Long>>() }
    /**
     * Keeps the area object last linked under each id string, next to the person lists in
     * areaPeopleMap.
     */
    val areaById by lazy { ArrayMap<String,BoxAreaBean>() }
    var refreshing = false
    /**
     * A value of 1 makes loadSelectionPeople read from the area index; any other value reads group
     * membership.
     */
    var viewMode = 0
    /**
     * Number of companies with at least one person, recounted by buildCompanyGraph and
     * buildPersonGraph.
     */
    var companyCount = 0
    var selectedPersonId = 0L
    var hideEmpty = false
    /**
     * Re-entry guards for the two async graph builders, raised before runAsync and lowered in its
     * completion callback.
     */
    private var companyGraphLoading = false
    private var personGraphLoading = false
    /**
     * Char offset and text of the chunk wrapText has just cut. They are fields, so wrapText calls
     * must not interleave.
     */
    private var truncateIndex = 0
    private var truncatedPrefix = ""
    /**
     * Highest leaderboard count seen, capped at 100. loadLeaderboard only ever raises it, so the
     * value carries over between calls.
     */
    var leaderboardLimit = 0L
    // Day window of loadLeaderboard; 0 counts all time.
    var interactionDays = 0
    /**
     * Area whose people loadSelectionPeople lists when viewMode is 1.
     */
    var selectedArea: BoxAreaBean? = null
    /**
     * Drops a searchContacts call made while another one is still running.
     */
    private var searchInProgress = false
    /**
     * Set by loadSelectionPeople from selectedLocalId in group mode; it is null when no group has
     * that id.
     */
    var selectedGroup: BoxContactGroupBean? = null
        private set
    /**
     * Chart mode. The code tests for "关系图谱" and "互动排行", and any other value makes searchContacts
     * look up groups instead.
     */
    var graphType = "关系图谱"
    var selectedName = ""
    /**
     * Group-tree JSON cached by runGroupGraph, which rebuilds it only while this is null or empty.
     */
    var groupGraphJson: String? = null

    /**
     * Shortens a long nickname to its first 17 code points plus "...". codePointCount covers the
     * range up to, but not including, the last char. Example: a 25-character name of ordinary
     * characters counts 24, which is over 20, so it becomes 17 characters followed by "..." (20 in
     * all).
     */
    fun abbreviateNickname(nickname:String):String{
        try {
            return if (nickname.isNotEmpty()&&nickname.codePointCount(0,nickname.length-1)>20){
                val startIndex = 0
                val endIndex = 17
                val substring = safeSubstringByCodePoints(nickname, startIndex, endIndex)
                substring + "..."
            }else{
                nickname
            }
        }catch (e:Exception){
            // Any failure while counting or cutting falls back to the full nickname.
            e.printStackTrace()
            return nickname
        }
    }

    /**
     * Fills resultPeople and uniqueNames with the people of the selected area (viewMode 1) or the
     * selected group, sorted and marked for display. resultPeople is cleared before the id check,
     * so a selectedLocalId of 0 or less leaves it empty and leaves uniqueNames untouched.
     */
    fun loadSelectionPeople(){
        resultPeople.clear()
        val dataList =ArrayList<PersonBean>()
        if (selectedLocalId<=0){
            return
        }
        if (viewMode==1){
            // Area mode reads the ids collected by runCityGraph. If that map has no entry for the
            // area, or no area is set, the list stays empty.
            selectedArea?.let { area ->
                areaPeopleMap[area.id.toString()]?.forEach { personId ->
                    personBox.get(personId)?.let { dataList.add(it) }
                }
            }
        }
        else{
            // Group mode takes person ids from membership rows. If no group is found, the query
            // falls back to group id 1.
            selectedGroup = groupBox.get(selectedLocalId)
            pgRelationBox.query().equal(PersonGroupRelation_.groupLocalId,selectedGroup?.localId?:1L).build().property(PersonGroupRelation_.personLocalId).findLongs().toList().forEach { personId ->
                personBox.get(personId)?.let { dataList.add(it) }
            }
        }
        // Sorting by initial letter and then display name puts equal names next to each other,
        // which the neighbour check below relies on. localId makes the order fixed.
        dataList.sortWith(compareBy<PersonBean>({it.initials},{it.name},{it.localId}))
        uniqueNames.clear()
        // Colours cycle 0, 1, 2 along the sorted list, so the fourth person gets colorIndex 0
        // again.
        var bgColorPosition =0
        dataList.forEachIndexed{ index,person ->
            person.isSelect = false
            person.colorIndex = bgColorPosition++%3
            // && binds tighter than ||, so this reads as "same name as the previous person, or
            // same name as the next". With names A, B, B, C only the two Bs are marked.
            if (index>0&&person.name==dataList[index-1].name||index<dataList.size-1&&person.name==dataList[index+1].name){
                person.isHasSameName = true
                // tempSb is shared scratch space. Clearing it here keeps one person's labels out
                // of the next person's list.
                tempSb.clear()
                // Reads the person's connectionGroup and then connectionLabel filter values and
                // joins them with no separator; a missing row adds an empty string.
                val connectionGroup = pFilterBox.query().equal(PersonFilterBean1_.personLocalId,person.localId).equal(
                    PersonFilterBean1_.keyword,"connectionGroup",QueryBuilder.StringOrder.CASE_SENSITIVE).build().property(PersonFilterBean1_.value).findString()?:""
                tempSb.append(connectionGroup)
                val connectionLabel = pFilterBox.query().equal(PersonFilterBean1_.personLocalId,person.localId).equal(PersonFilterBean1_.keyword,"connectionLabel",QueryBuilder.StringOrder.CASE_SENSITIVE).build().property(PersonFilterBean1_.value).findString()?:""
                tempSb.append(connectionLabel)
                // connectionList only decides whether any label text exists once the literal text
                // null is removed; the labels themselves are split from tempSb.
                val connectionList = tempSb.toString().replace("null","")
                if (connectionList.isNotEmpty()){
                    val labelList =ArrayList<String>()
                    // Values are joined by §. Empty pieces from leading, trailing or doubled
                    // separators are dropped, so "§a§§b" gives [a, b].
                    if (tempSb.contains("§")) {
                        labelList.addAll(tempSb.toString().split("§").filter{ it.isNotEmpty() })
                    } else {
                        labelList.add(tempSb.toString())
                    }
                    person.groupLabelList = labelList
                }
            }
            // A linear contains on a list keeps each initial once, in order of first appearance.
            if (!uniqueNames.contains(person.initials)) {
                uniqueNames.add(person.initials)
            }
            resultPeople.add(person)
        }
    }
    /**
     * Rebuilds allPersonNames from the box using the same decryption as its lazy initialiser, so
     * search matches the names as they are now.
     */
    fun loadAllPersonNames(){
        allPersonNames.clear()
        allPersonNames.addAll(
            personBox.query().build().property(PersonBean_.name).findStrings().map {
                CryptoUtils.decrypt(
                    LocalDataUtils.getSecretKey(), it
                )
            }
        )
    }

    /**
     * Areas with an empty fullName are ignored. Each area id maps to a list of person ids
     * without duplicates, and areaById keeps the area for that id (the area's code is not filled
     * by the sync, so it would put every city under one key).
     */
    fun linkPersonToArea(box:BoxAreaBean,person:PersonBean){
        // The guard reads allStr. An area failing it never gets a key in either map.
        if (!box.allStr.isNullOrEmpty()) {
            if (!areaPeopleMap.containsKey(box.id.toString())){
                areaPeopleMap[box.id.toString()] = ArrayList()
            }
            areaPeopleMap[box.id.toString()]?.run {
                // This linear check keeps each person id once per area, even when several city
                // entries resolve to the same area.
                if (!contains(person.localId)){
                    add(person.localId)
                }
            }
            // Overwritten on every link, so the entry holds the latest object passed for that id.
            areaById[box.id.toString()] =box
        }
    }

    /**
     * Computes and caches, once per person, the ratio of qualifying filter rows to elementSize,
     * and turns it into a symbol image, a rank from 1 to 5 and a label from "1" to "5". A row
     * qualifies when its keyword is not linkEvent, its value is neither empty nor one of the
     * listed placeholder strings, and its itemLocalId occurs in defaultTemplate as a whole number.
     * Example: elementSize 8 with 6 qualifying rows gives 0.75, which is rank 3 and image bg3; 7
     * rows give 0.875, which is rank 4. A null person does nothing.
     */
    fun updatePersonStats(person:PersonBean?, defaultTemplate:String, elementSize:Int){
        person?.run {
            // symbolByPerson guards all three maps. The graph builders clear it and bgTypeByPerson
            // to force a recompute, while rankByPerson is simply overwritten then.
            if (!symbolByPerson.containsKey(localId)) {
                val interactionCount = pFilterBox.query().equal(
                    PersonFilterBean1_.personLocalId, localId
                ).notEqual(
                    PersonFilterBean1_.keyword, "linkEvent", QueryBuilder.StringOrder.CASE_SENSITIVE
                ).notEqual(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .notEqual(PersonFilterBean1_.value, "§§§§§", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .notEqual(PersonFilterBean1_.value, "§§§", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .notEqual(PersonFilterBean1_.value, "§§", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .notEqual(PersonFilterBean1_.value, "&§", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .notEqual(PersonFilterBean1_.value, "[]", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .filter {
                        // The id must appear in the template text with no digit directly
                        // before or after it.
                        containsId(defaultTemplate, it.itemLocalId.toString())
                    }.build().use { it.find() }.size
                // Float division. elementSize 0 gives Infinity for a positive count, which is rank
                // 5. A zero count gives NaN, which fails every comparison and lands in the last
                // branch, rank 4. A negative elementSize gives a ratio of 0 or below, which is
                // rank 1.
                val ratio = interactionCount.toFloat() / elementSize
                symbolByPerson[localId] = symbolForRatio(ratio)
                rankByPerson[localId] = rankForRatio(ratio)
                bgTypeByPerson[localId] = ratioLabel(ratio)
            }
        }
    }

    /**
     * Builds the area-to-people index from each person's city field in the background and then
     * runs function. If areaPeopleMap already has entries, function runs at once without a
     * rebuild, so later data changes are not picked up until the map is cleared.
     */
    fun runCityGraph(function:()->Unit){
        if (areaPeopleMap.isEmpty()){
            runAsync({
                // The case-insensitive contains on the raw fieldList is only a pre-filter. The
                // JSON is parsed below to find the field whose keyword is exactly city.
                personBox.query().contains(PersonBean_.fieldList,"cityId",QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.find() }.forEach{ person->
                    val cityField = JsonParser.parseString(person.fieldList).toJsonArray().find {
                        it.asJsonObject.getJsonStringOrEmpty("keyword") == "city"
                    }
                    cityField?.let {
                        // Each val entry carries its own cityId, so one person can be linked to
                        // several areas.
                        val valArray = it.asJsonObject["val"].toJsonArray()
                        valArray.forEach { valJe ->
                            val cityId = valJe.asJsonObject.getNonEmptyLong("cityId")
                            if (cityId>0){
                                areaBox.get(cityId)?.run {
                                    // Type "3" entries are linked to their parent area (pid). If
                                    // no parent area exists, no link is made.
                                    if (type=="3"){
                                        val highBean = areaBox.get(pid)
                                        if (highBean!=null){
                                            linkPersonToArea(highBean,person)
                                        }
                                    }
                                    else if (type=="1"&&(provinceName.contains("北京")||provinceName.contains("上海")||provinceName.contains("天津")||provinceName.contains("重庆"))){
                                        // For a type "1" area whose provinceName contains one of
                                        // the four listed names, the person goes under the first
                                        // area whose pid is this area's id, if such an area
                                        // exists.
                                        val areaBean = areaBox.query().equal(BoxAreaBean_.pid,id).build().use { it.findFirst() }
                                        if (areaBean!=null){
                                            linkPersonToArea(areaBean,person)
                                        }
                                    }else{
                                        // Any other area found by cityId is linked as it is.
                                        linkPersonToArea(this,person)
                                    }
                                }
                            }
                        }
                    }
                }
            }) {
                function.invoke()
            }
        }else{
            // Cached path: the callback runs synchronously on the caller's thread.
            function.invoke()
        }
    }

    /**
     * Builds a three-level tree of contact groups as node and line JSON under a root node with id
     * "1", caches it in groupGraphJson and then runs function. With a cached value it runs
     * function right away. Level-1 groups hang from the root, level-2 groups from their level-1
     * parent, and level-3 groups from their level-2 parent, so a group whose parent is not one
     * level up is left out. Each node's text is the abbreviated group name, a <br/> and the number
     * of membership rows for that group.
     */
    fun runGroupGraph(function:()->Unit){
        if (groupGraphJson.isNullOrEmpty()) runAsync({
            val json = JsonObject()
            json.addProperty("rootId","1")
            val dataJson = JsonArray()
            val lineJson = JsonArray()
            val personJson = JsonObject()
            personJson.addProperty("id", "1")
            personJson.addProperty("text", "自己")
            personJson.addProperty("width", 51)
            personJson.addProperty("height", 51)
            personJson.addProperty("color", "#FE9C12")
            dataJson.add(personJson)
            // Queries run per level and per parent. With 5 top groups of 3 subgroups each, that is
            // 1 + 5 + 15 = 21 group queries, plus one count for every group.
            groupBox.query().equal(BoxContactGroupBean_.lev, 1L).build().use { it.find() }.forEachIndexed { index, contactGroupBean ->
                val groupJson = JsonObject()
                groupJson.addProperty("id", "${contactGroupBean.localId}")
                val groupCount = pgRelationBox.query().equal(
                    PersonGroupRelation_.groupLocalId,contactGroupBean.localId
                ).build().use { it.count() }
                groupJson.addProperty("text", "${abbreviateGroup(contactGroupBean.name)}<br/>$groupCount")
                // Group nodes are 49 wide against the root's 51. Colour marks depth: #4D6FE3 at
                // level 1, #87ACE6 at level 2 and #7BC4FF at level 3.
                groupJson.addProperty("width", 49)
                groupJson.addProperty("height", 49)
                groupJson.addProperty("color", "#4D6FE3")
                dataJson.add(groupJson)
                // Lines are dashed, grey and arrowless, running from the parent id to the child
                // id.
                val lineItem = JsonObject()
                lineItem.addProperty("to", "${contactGroupBean.localId}")
                lineItem.addProperty("from", "1")
                lineItem.addProperty("color", "#CDCFD5")
                lineItem.addProperty("dashType", "1")
                lineItem.addProperty("isHideArrow", true)
                lineJson.add(lineItem)
                groupBox.query().equal(BoxContactGroupBean_.lev, 2L)
                    .equal(BoxContactGroupBean_.pLocalId, contactGroupBean.localId).build().use { it.find() }.forEach { subGroup ->
                        val subJson = JsonObject()
                        subJson.addProperty("id", "${subGroup.localId}")
                        val subCount = pgRelationBox.query().equal(
                            PersonGroupRelation_.groupLocalId,subGroup.localId
                        ).build().use { it.count() }
                        subJson.addProperty("text", "${abbreviateGroup(subGroup.name)}<br/>$subCount")
                        subJson.addProperty("width", 49)
                        subJson.addProperty("height", 49)
                        subJson.addProperty("color", "#87ACE6")
                        dataJson.add(subJson)
                        val subLine = JsonObject()
                        subLine.addProperty("to", "${subGroup.localId}")
                        // pLocalId equals the level-1 group's id here, because the query matched
                        // on it.
                        subLine.addProperty("from", "${subGroup.pLocalId}")
                        subLine.addProperty("color", "#CDCFD5")
                        subLine.addProperty("dashType", "1")
                        subLine.addProperty("isHideArrow", true)
                        lineJson.add(subLine)
                        groupBox.query().equal(BoxContactGroupBean_.lev, 3L)
                            .equal(BoxContactGroupBean_.pLocalId, subGroup.localId).build().use { it.find() }.forEach { leafGroup ->
                                val leafJson = JsonObject()
                                leafJson.addProperty("id", "${leafGroup.localId}")
                                val leafCount = pgRelationBox.query().equal(
                                    PersonGroupRelation_.groupLocalId,leafGroup.localId
                                ).build().use { it.count() }
                                leafJson.addProperty("text", "${abbreviateGroup(leafGroup.name)}<br/>$leafCount")
                                leafJson.addProperty("width", 49)
                                leafJson.addProperty("height", 49)
                                leafJson.addProperty("color", "#7BC4FF")
                                dataJson.add(leafJson)
                                val leafLine = JsonObject()
                                leafLine.addProperty("to", "${leafGroup.localId}")
                                leafLine.addProperty("from", "${leafGroup.pLocalId}")
                                leafLine.addProperty("color", "#CDCFD5")
                                leafLine.addProperty("dashType", "1")
                                leafLine.addProperty("isHideArrow", true)
                                lineJson.add(leafLine)
                            }
                    }
            }
            json.add("nodes", dataJson)
            json.add("lines", lineJson)
            // Written inside the background block before function runs, so the callback can read
            // it.
            groupGraphJson = json.toString()
        }) {
            function.invoke()
        } else function.invoke()
    }

    /**
     * Builds the chart for one clicked id, trying it first as a person and then as a company, and
     * returns JSON text. In 关系图谱 mode a person returns at once as relation-graph JSON holding that
     * single node and no lines. In 互动排行 mode the person, a root node "1" and a labelled edge go
     * into an ECharts force graph. A person in any other mode, or an id that matches neither a
     * person nor a company, returns "".
     */
    fun buildGraphJson(clickId:Long):String{
        val nodeList = ArrayList<GraphNodeItem>()
        val lines = ArrayList<GraphEdgeItem>()
        val rootName = "自己"
        val person = personBox.get(clickId)
        if (person!=null) {
            val template = MMKV.defaultMMKV().getString(
                "default_template_data", "[]"
            )
            // The stats denominator is the template array's size minus one: "[]" gives -1, and a
            // 9-element array gives 8.
            val templateCount = template.parseJsonArray().size() - 1
            // Must run before the nodes are built, because the 互动排行 node takes its symbol from
            // symbolByPerson.
            updatePersonStats(person, template, templateCount)
            if (graphType == "关系图谱"){
                val json = JsonObject()
                json.addProperty("rootId","1")
                val nodes =JsonArray()
                nodes.add(JsonObject().apply {
                    addProperty("id", "${person.localId}")
                    // The name is cut to 7 code points plus "..." when long, then wrapped at 3
                    // code points per line. replace=true gives the wrap a clean buffer.
                    addProperty("text", wrapText(abbreviateCompany(person.name), 3, true))
                    addProperty("width", 50)
                    addProperty("height", 50)
                    addProperty("color", "#FFAC14")
                })
                json.add("nodes",nodes)
                json.add("lines",JsonArray())
                return json.toString()
            }
            if (graphType=="互动排行"){
                nodeList.add(
                    GraphNodeItem().setName(
                        wrapText(person.name,4,true)
                    ).setValue(80).setId(person.localId.toString()).setSymbol(symbolByPerson[person.localId]).setSymbolSize(49).setItemStyle(
                        ItemStyle().setColor("#4D6FE3")
                    )
                )
                nodeList.add(GraphNodeItem().setName(rootName).setId("1").setValue(1).setSymbolSize(50).setItemStyle(ItemStyle().setColor("#4D6FE3")))
                // The edge runs from root "1" to the person and takes the person's id as its own.
                // Both the normal label and the emphasis label show a fixed formatter text.
                lines.add(GraphEdgeItem().setSource("1").setTarget(person.localId.toString()).setId(person.localId.toString()).setValue(0).setLineStyle(GraphEdgeLineStyle().setOpacity(1).setColor("#999999")).setEmphasis(GraphSelect().apply {
                    setDisabled(false)
                    setScale(false)
                    setLabel(SeriesLabel().setFontSize(10).setShow(true).setColor("#4D6FE3").setFormatter("互动频次0"))
                }).setLabel(
                    SeriesLineLabel().setFontSize(10).setShow(true).setFormatter("互动频次0")
                ))
            }
        }else{
            // Ids that match no person are tried as company ids. The company node is larger (65)
            // and its name is wrapped at 5 code points after abbreviateNickname.
            val company = companyBox.get(clickId)
            company?.run {
                nodeList.add(GraphNodeItem().setName(wrapText(abbreviateNickname(name), 5, true)).setId(
                    localId.toString()).setValue(80).setSymbolSize(65).setItemStyle(ItemStyle().setColor("#4D6FE3"))
                )
            }
        }
        //在X轴和Y轴范围内随意添加2个不可见的节点辅助力引导布局更好地居中对齐
        if (nodeList.isNotEmpty()){
            nodeList.add(
                GraphNodeItem().setName("").setId(System.currentTimeMillis().toString()).setSymbolSize(1).setValue(1).setX(-500).setY(-800).setFixed(true).setItemStyle(
                    ItemStyle().setColor("#4d6fe3")
                )
            )
            nodeList.add(
                GraphNodeItem().setName("").setId(System.currentTimeMillis().toString()+"1").setSymbolSize(1).setValue(1).setX(1000).setY(1400).setFixed(true).setItemStyle(
                    ItemStyle().setColor("#4d6fe3")
                )
            )
        }
        // Series settings: force layout, roam and drag enabled, zoom limited to 0.5–2, arrows only
        // at edge targets, and white labels centred inside the nodes.
        val chart: org.icepear.echarts.Graph = Graph()
            chart.addSeries(
                GraphSeries().setName("关系图谱").setLayout("force").setRoam(true).setEmphasis(
                    GraphSelect().apply {
                        setDisabled(false)
                        setScale(false)
                    }
                ).setScaleLimit(JsonObject().apply {
                    addProperty("min",0.5)
                    addProperty("max",2)
                }).setDraggable(true).setFocusNodeAdjacency(true).setEdgeSymbol(arrayOf("none", "arrow")).setEdgeSymbolSize(arrayOf(4,4)).setData(nodeList.toTypedArray()).setLinks(
                    lines.toTypedArray()
                ).setLabel(
                    SeriesLabel().setPosition("inside").setShow(true).setColor("#FFFFFF").setWidth(75).setOverflow("none").setFontSize(
                        10).setVerticalAlign("middle")
                ).setForce(
                    GraphForce().setRepulsion(300).apply {
                        // With edges, the layout starts circular and edge lengths range from 150
                        // to 300. A lone node with its anchors uses 90 to 100.
                        if (lines.size>0){
                            setInitLayout("circular")
                            setEdgeLength(arrayOf(150, 300))
                        }else{
                            setEdgeLength(arrayOf(90, 100))
                        }
                    }
                )
            )
        // An empty string signals that neither a person node nor a company node was built.
        return if (nodeList.isNotEmpty()){
            EChartsSerializer().toJson(chart.option)
        }else ""
    }

    /**
     * Builds the company-centred relation graph into cachedGraphJson and then runs function. The
     * graph has a root "公司" node, one node per company with people, one node per distinct person
     * reached, and lines for employment, relations and referrals. Nothing is rebuilt while
     * cachedGraphJson is non-empty. A call made while a build is running only invokes function,
     * which may then find no JSON yet.
     */
    fun buildCompanyGraph(function:()->Unit){
        if (cachedGraphJson.isNullOrEmpty() && !companyGraphLoading) {
            companyGraphLoading = true
            runAsync({
                // The flag is raised before the async block and lowered in the completion
                // callback.
                val json = JsonObject()
                json.addProperty("rootId","1")
                val dataJson = JsonArray()
                val lineJson = JsonArray()
                // personIds keeps each person node unique across companies. relationKeys and
                // referrerKeys hold concatenated id pairs so that each relation or referral line
                // is drawn once.
                val personIds = ArrayList<Long>()
                val relationKeys = ArrayList<String>()
                val referrerKeys = ArrayList<String>()
                val template = MMKV.defaultMMKV().getString(
                    "default_template_data", "[]"
                )
                val templateCount = template.parseJsonArray().size() - 1
                // Clearing these maps makes updatePersonStats recompute every person against the
                // current template.
                bgTypeByPerson.clear()
                symbolByPerson.clear()
                val personJson = JsonObject()
                personJson.addProperty("id", "1")
                personJson.addProperty("text", "公司")
                personJson.addProperty("width", 51)
                personJson.addProperty("height", 51)
                personJson.addProperty("color", "#4D6FE3")
                dataJson.add(personJson)
                companyCount = 0
                companyBox.all.forEachIndexed { index, company ->
                    if (company.personBeanList.isNotEmpty()){
                        // Only companies with people reach this point. Each adds one node, one
                        // line from the root and one to companyCount.
                        val companyJson = JsonObject()
                        companyJson.addProperty("id", "${company.localId}")
                        companyJson.addProperty("text", abbreviateCompany(company.name))
                        companyJson.addProperty("width", 65)
                        companyJson.addProperty("height", 65)
                        companyJson.addProperty("color", "#4D6FE3")
                        dataJson.add(companyJson)
                        companyCount++
                        val companyItem = JsonObject()
                        companyItem.addProperty("to", "${company.localId}")
                        companyItem.addProperty("from", "1")
                        companyItem.addProperty("color", "#CDCFD5")
                        companyItem.addProperty("useTextPath", true)
                        lineJson.add(companyItem)
                        company.personBeanList.forEachIndexed { pIndex, person ->
                            updatePersonStats(person,template,templateCount)
                            // A person who works at two companies gets one node but a line to each
                            // company.
                            if (!personIds.contains(person.localId)) {
                                val personNode = JsonObject()
                                personNode.addProperty("id", "${person.localId}")
                                personNode.addProperty("text", abbreviateCompany(person.name))
                                personNode.addProperty("width", 50)
                                personNode.addProperty("height", 50)
                                personNode.addProperty("color", "#FFAC14")
                                val nodeData = JsonObject()
                                if (!person.headImg.isNullOrEmpty()) {
                                    // pic is set only when headImg has text. bgType comes from the
                                    // stats computed just above.
                                    nodeData.addProperty("pic", person.headImg!!.toLoadableUrl())
                                }
                                nodeData.addProperty("bgType", bgTypeByPerson[person.localId])
                                personNode.add("data", nodeData)
                                dataJson.add(personNode)
                                personIds.add(person.localId)
                            }
                            // The line goes from person to company, and its text is the person's
                            // post at this company.
                            val itemJson = JsonObject()
                            itemJson.addProperty("to", "${company.localId}")
                            itemJson.addProperty("from", "${person.localId}")
                            itemJson.addProperty("color", "#CDCFD5")
                            itemJson.addProperty("useTextPath", true)
                            // The post comes from the companyPosition entry whose company text
                            // equals this company's name exactly. A § between several posts
                            // becomes 、, so a§b shows as a、b. Without a match the line has no
                            // text.
                            val positionField = JsonParser.parseString(person.fieldList).toJsonArray().find {
                                it.asJsonObject.getJsonStringOrEmpty("keyword") == "companyPosition"
                            }
                            if (positionField != null) {
                                if (positionField.asJsonObject.hasNonNullValue("val")) {
                                    positionField.asJsonObject["val"].toJsonArray().forEach { valJe ->
                                        if (valJe.asJsonObject.getJsonStringOrEmpty("company") == company.name) {
                                            if (valJe.asJsonObject.getJsonStringOrEmpty("post").isNotEmpty()) {
                                                valJe.asJsonObject.getJsonStringOrEmpty("post")?.let { post ->
                                                    if (post.isNotEmpty()) {
                                                        itemJson.addProperty("text", post.replace("§", "、"))
                                                        itemJson.addProperty("fontColor", "#919399")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            lineJson.add(itemJson)
                            // Relation rows whose connectionLocalId is this person bring in the
                            // person on the other side (myLocalId).
                            relationshipBox.query().equal(
                                BoxRelationshipBean_.connectionLocalId, person.localId.toString(),
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            ).build().use { it.find() }.forEach { relation ->
                                if (relation.myLocalId.length > 5) {
                                    // A myLocalId longer than 5 characters is the condition for
                                    // reading it as a person id.
                                    val other = personBox.get(relation.myLocalId.toLong())
                                    if (other != null) {
                                        updatePersonStats(other, template, templateCount)
                                        if (!personIds.contains(other.localId)) {
                                            val otherNode = JsonObject()
                                            otherNode.addProperty("id", "${other.localId}")
                                            otherNode.addProperty("text", abbreviateCompany(other.name))
                                            otherNode.addProperty("width", 50)
                                            otherNode.addProperty("height", 50)
                                            otherNode.addProperty("color", "#FFAC14")
                                            val otherData = JsonObject()
                                            if (!other.headImg.isNullOrEmpty()) {
                                                otherData.addProperty("pic", (other.headImg ?: "").toLoadableUrl())
                                            }
                                            otherData.addProperty("bgType", bgTypeByPerson[other.localId])
                                            otherNode.add("data", otherData)
                                            dataJson.add(otherNode)
                                            personIds.add(other.localId)
                                        }
                                        // Both key orders are stored, so a relation recorded from
                                        // either side produces a single two-headed line.
                                        if (!relationKeys.contains("${person.localId}${other.localId}")) {
                                            val relationLine = JsonObject()
                                            relationLine.addProperty("to", "${person.localId}")
                                            relationLine.addProperty("from", "${other.localId}")
                                            relationLine.addProperty("color", "#CDCFD5")
                                            relationLine.addProperty("useTextPath", true)
                                            relationLine.addProperty("showStartArrow", true)
                                            relationLine.addProperty("showEndArrow", true)
                                            // The line text is the name of the option row whose id
                                            // is relationshipLocalId, when that id is longer than
                                            // 5 characters and the option exists.
                                            if (relation.relationshipLocalId.length > 5) {
                                                optionBox.get(relation.relationshipLocalId.toLong())?.let { option ->
                                                    relationLine.addProperty("fontColor", "#919399")
                                                    relationLine.addProperty("text", option.name)
                                                }
                                            }
                                            lineJson.add(relationLine)
                                            relationKeys.add("${person.localId}${other.localId}")
                                            relationKeys.add("${other.localId}${person.localId}")
                                        }
                                    }
                                }
                            }
                            // Rows whose referrer value is this person's id mark people referred
                            // by this person. Each gets a 引荐人 line from the referred person to
                            // this one.
                            pFilterBox.query().equal(PersonFilterBean1_.keyword, "referrer", QueryBuilder.StringOrder.CASE_SENSITIVE)
                                .equal(PersonFilterBean1_.value, person.localId.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                                .build().use { it.find() }.forEach { referred ->
                                    val other = personBox.get(referred.personLocalId)
                                    if (other != null) {
                                        updatePersonStats(other, template, templateCount)
                                        if (!personIds.contains(referred.personLocalId)) {
                                            val otherNode = JsonObject()
                                            otherNode.addProperty("id", "${other.localId}")
                                            otherNode.addProperty("text", abbreviateCompany(other.name))
                                            otherNode.addProperty("width", 50)
                                            otherNode.addProperty("height", 50)
                                            otherNode.addProperty("color", "#FFAC14")
                                            val otherData = JsonObject()
                                            if (!other.headImg.isNullOrEmpty()) {
                                                otherData.addProperty("pic", (other.headImg ?: "").toLoadableUrl())
                                            }
                                            otherData.addProperty("bgType", bgTypeByPerson[other.localId])
                                            otherNode.add("data", otherData)
                                            dataJson.add(otherNode)
                                            personIds.add(other.localId)
                                        }
                                        if (!referrerKeys.contains("${person.localId}${referred.personLocalId}")) {
                                            val referrerLine = JsonObject()
                                            referrerLine.addProperty("to", "${person.localId}")
                                            referrerLine.addProperty("from", "${referred.personLocalId}")
                                            referrerLine.addProperty("color", "#CDCFD5")
                                            referrerLine.addProperty("useTextPath", true)
                                            referrerLine.addProperty("fontColor", "#919399")
                                            referrerLine.addProperty("text", "引荐人")
                                            lineJson.add(referrerLine)
                                            referrerKeys.add("${person.localId}${referred.personLocalId}")
                                        }
                                    }
                                }
                            // This person's own referrer rows. A value made only of digits is read
                            // as the referrer's id, and the 引荐人 line runs from this person to that
                            // referrer.
                            pFilterBox.query().equal(PersonFilterBean1_.keyword, "referrer", QueryBuilder.StringOrder.CASE_SENSITIVE)
                                .equal(PersonFilterBean1_.personLocalId, person.localId)
                                .notEqual(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                                .build().use { it.find() }.forEach { referrer ->
                                    if (TextUtils.isDigitsOnly(referrer.value)) {
                                        val other = personBox.get(referrer.value.toLong())
                                        if (other != null) {
                                            updatePersonStats(other, template, templateCount)
                                            if (!personIds.contains(other.localId)) {
                                                val otherNode = JsonObject()
                                                otherNode.addProperty("id", "${other.localId}")
                                                otherNode.addProperty("text", abbreviateCompany(other.name))
                                                otherNode.addProperty("width", 50)
                                                otherNode.addProperty("height", 50)
                                                otherNode.addProperty("color", "#FFAC14")
                                                val otherData = JsonObject()
                                                if (!other.headImg.isNullOrEmpty()) {
                                                    otherData.addProperty("pic", (other.headImg ?: "").toLoadableUrl())
                                                }
                                                otherData.addProperty("bgType", bgTypeByPerson[other.localId])
                                                otherNode.add("data", otherData)
                                                dataJson.add(otherNode)
                                                personIds.add(other.localId)
                                            }
                                            // Both referral loops key pairs as referrer id
                                            // followed by referred id, so a referral found from
                                            // both sides is drawn once.
                                            if (!referrerKeys.contains("${other.localId}${person.localId}")) {
                                                val referrerLine = JsonObject()
                                                referrerLine.addProperty("to", "${other.localId}")
                                                referrerLine.addProperty("from", "${person.localId}")
                                                referrerLine.addProperty("color", "#CDCFD5")
                                                referrerLine.addProperty("useTextPath", true)
                                                referrerLine.addProperty("fontColor", "#919399")
                                                referrerLine.addProperty("text", "引荐人")
                                                lineJson.add(referrerLine)
                                                referrerKeys.add("${other.localId}${person.localId}")
                                            }
                                        }
                                    }
                                }
                        }
                    }
                }
                json.add("nodes", dataJson)
                json.add("lines", lineJson)
                cachedGraphJson = json.toString()
            }) {
                // The completion callback lowers the guard before the caller's function runs.
                companyGraphLoading = false
                function.invoke()
            }
        } else {
            function.invoke()
        }
    }

    /**
     * Builds the person-centred relation graph into cachedGraphJson and then runs function. It
     * adds a root "自己" node, a node and a root line for each person with any link, company nodes
     * with lines to their people, referral lines and relation lines. Like buildCompanyGraph, it
     * skips the build while cachedGraphJson is non-empty and only invokes function while a build
     * is running.
     */
    fun buildPersonGraph(function:()->Unit){
        if (cachedGraphJson.isNullOrEmpty() && !personGraphLoading) {
            personGraphLoading = true
            runAsync({
                val json = JsonObject()
                json.addProperty("rootId","1")
                val dataJson = JsonArray()
                val lineJson = JsonArray()
                val template = MMKV.defaultMMKV().getString(
                    "default_template_data", "[]"
                )
                val templateCount = template.parseJsonArray().size() - 1
                bgTypeByPerson.clear()
                symbolByPerson.clear()
                val rootJson = JsonObject()
                rootJson.addProperty("id", "1")
                rootJson.addProperty("text", "自己")
                rootJson.addProperty("width", 51)
                rootJson.addProperty("height", 51)
                rootJson.addProperty("color", "#FFAC14")
                dataJson.add(rootJson)
                companyCount = 0
                // Stats are computed for every stored person, shown or not.
                personBox.all.forEach { person ->
                    updatePersonStats(person, template, templateCount)
                    val relation = relationshipBox.query().equal(
                        BoxRelationshipBean_.myLocalId, person.localId.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE
                    ).notEqual(BoxRelationshipBean_.connectionLocalId, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .notEqual(BoxRelationshipBean_.connectionLocalId, "0", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build().use { it.findFirst() }
                    // A person counts as linked by any of these: an outgoing relation row with a
                    // real connection id, a companyPosition value longer than 2 characters,
                    // someone naming them as referrer, or their own non-empty referrer value.
                    // Later checks run only while no link has been found, except the referred
                    // check, which always runs because it also adds a line.
                    var hasLink = relation != null
                    if (!hasLink) {
                        val position = pFilterBox.query().equal(PersonFilterBean1_.personLocalId, person.localId)
                            .equal(PersonFilterBean1_.keyword, "companyPosition", QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .build().use { it.findFirst() }
                        // A stored value of "[]" has length 2 and does not count as a link.
                        hasLink = (position?.value ?: "").length > 2
                    }
                    // findFirst returns only the first person naming this one as referrer, so this
                    // loop adds at most one 引荐人 line per person.
                    val referred = pFilterBox.query().equal(PersonFilterBean1_.keyword, "referrer", QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .equal(PersonFilterBean1_.value, person.localId.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                        .build().use { it.findFirst() }
                    if (referred != null) {
                        val referrerLine = JsonObject()
                        referrerLine.addProperty("to", "${person.localId}")
                        referrerLine.addProperty("from", "${referred.personLocalId}")
                        referrerLine.addProperty("color", "#CDCFD5")
                        referrerLine.addProperty("useTextPath", true)
                        referrerLine.addProperty("fontColor", "#919399")
                        referrerLine.addProperty("text", "引荐人")
                        lineJson.add(referrerLine)
                        hasLink = true
                    }
                    if (!hasLink) {
                        val referrer = pFilterBox.query().equal(PersonFilterBean1_.personLocalId, person.localId)
                            .equal(PersonFilterBean1_.keyword, "referrer", QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .notEqual(PersonFilterBean1_.value, "", QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .build().use { it.findFirst() }
                        hasLink = referrer != null
                    }
                    if (hasLink) {
                        val personNode = JsonObject()
                        personNode.addProperty("id", "${person.localId}")
                        personNode.addProperty("text", abbreviateCompany(person.name))
                        personNode.addProperty("width", 50)
                        personNode.addProperty("height", 50)
                        personNode.addProperty("color", "#FFAC14")
                        val nodeData = JsonObject()
                        if (!person.headImg.isNullOrEmpty()) {
                            nodeData.addProperty("pic", person.headImg!!.toLoadableUrl())
                        }
                        nodeData.addProperty("bgType", bgTypeByPerson[person.localId] ?: "")
                        personNode.add("data", nodeData)
                        dataJson.add(personNode)
                        val rootLine = JsonObject()
                        rootLine.addProperty("to", "${person.localId}")
                        rootLine.addProperty("from", "1")
                        rootLine.addProperty("color", "#CDCFD5")
                        rootLine.addProperty("useTextPath", true)
                        lineJson.add(rootLine)
                    }
                }
                companyBox.all.forEach { company ->
                    if (company.personBeanList.isNotEmpty()) {
                        // Company lines run from the company to each of its people. The company
                        // node gets no line from the root.
                        companyCount++
                        val companyJson = JsonObject()
                        companyJson.addProperty("id", "${company.localId}")
                        companyJson.addProperty("text", abbreviateCompany(company.name))
                        companyJson.addProperty("width", 65)
                        companyJson.addProperty("height", 65)
                        companyJson.addProperty("color", "#4D6FE3")
                        dataJson.add(companyJson)
                        company.personBeanList.forEach { person ->
                            updatePersonStats(person, template, templateCount)
                            val itemJson = JsonObject()
                            itemJson.addProperty("to", "${person.localId}")
                            itemJson.addProperty("from", "${company.localId}")
                            itemJson.addProperty("color", "#CDCFD5")
                            itemJson.addProperty("useTextPath", true)
                            val positionField = JsonParser.parseString(person.fieldList).toJsonArray().find {
                                it.asJsonObject.getJsonStringOrEmpty("keyword") == "companyPosition"
                            }
                            if (positionField != null) {
                                if (positionField.asJsonObject.hasNonNullValue("val")) {
                                    positionField.asJsonObject["val"].toJsonArray().forEach { valJe ->
                                        if (valJe.asJsonObject.getJsonStringOrEmpty("company") == company.name) {
                                            if (valJe.asJsonObject.getJsonStringOrEmpty("post").isNotEmpty()) {
                                                valJe.asJsonObject.getJsonStringOrEmpty("post")?.let { post ->
                                                    if (post.isNotEmpty()) {
                                                        itemJson.addProperty("text", post.replace("§", "、"))
                                                        itemJson.addProperty("fontColor", "#919399")
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            lineJson.add(itemJson)
                        }
                    }
                }
                val relationKeys = ArrayList<String>()
                // Every relation row with a real connection id adds a two-headed line from the
                // myLocalId person to connectionLocalId, once per unordered pair.
                relationshipBox.query().notEqual(BoxRelationshipBean_.connectionLocalId, "", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .notEqual(BoxRelationshipBean_.connectionLocalId, "0", QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().use { it.find() }.forEach { relation ->
                        if (relation.myLocalId.length > 5) {
                            val person = personBox.get(relation.myLocalId.toLong())
                            if (person != null) {
                                updatePersonStats(person, template, templateCount)
                                // Keys are built from the raw connectionLocalId text, and both
                                // orders are stored.
                                if (!relationKeys.contains(relation.connectionLocalId + person.localId)) {
                                    val relationLine = JsonObject()
                                    relationLine.addProperty("to", relation.connectionLocalId)
                                    relationLine.addProperty("from", "${person.localId}")
                                    relationLine.addProperty("color", "#CDCFD5")
                                    relationLine.addProperty("useTextPath", true)
                                    relationLine.addProperty("showStartArrow", true)
                                    relationLine.addProperty("showEndArrow", true)
                                    if (relation.relationshipLocalId.length > 5) {
                                        optionBox.get(relation.relationshipLocalId.toLong())?.let { option ->
                                            relationLine.addProperty("fontColor", "#919399")
                                            relationLine.addProperty("text", option.name)
                                        }
                                    }
                                    lineJson.add(relationLine)
                                    relationKeys.add(relation.connectionLocalId + person.localId)
                                    relationKeys.add("${person.localId}${relation.connectionLocalId}")
                                }
                            }
                        }
                    }
                json.add("nodes", dataJson)
                json.add("lines", lineJson)
                ArrayList<String>()
                // Logs each node's position and text, one per line, under the XLog tag shown.
                val logBuilder = StringBuilder()
                dataJson.forEachIndexed { index, node ->
                    logBuilder.appendBeforeIfNotEmpty("\n").append("${index + 1} - ${node.asJsonObject.getJsonStringOrEmpty("text")}")
                }
                XLog.tag("图谱人脉数据").v(logBuilder)
                cachedGraphJson = json.toString()
            }) {
                personGraphLoading = false
                function.invoke()
            }
        } else {
            function.invoke()
        }
    }

    /**
     * Ranks people by events, interactions and gifts, either within the last interactionDays
     * days or over all time when that value is 0. The list is passed to function.
     */
    fun loadLeaderboard(function:(List<PersonLeaderboardBean>)->Unit) {
        runAsyncWithResult({
            val template = MMKV.defaultMMKV().getString(
                "default_template_data", "[]"
            )
            val templateCount = template.parseJsonArray().size() - 1
            val eventCountMap = ArrayMap<Long, Int?>()
            val personIds = ArrayList<Long>()
            val idBuilder = StringBuilder()
            // All-time events are those not marked deleted ("F") whose connection items contain
            // the text "ame". A day window leaves the choice of events to
            // LocalDataUtils.eventsWithinDays.
            val events = if (interactionDays == 0) {
                eventBox.query().contains(BoxEventDetailBean_.eventConnectionItems, "ame", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(BoxEventDetailBean_.isDel, "F", QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().use { it.find() }
            } else {
                LocalDataUtils.eventsWithinDays(eventBox, interactionDays)
            }
            events.forEach { event ->
                idBuilder.clear()
                JsonParser.parseString(event.eventConnectionItems).toJsonArray().forEach { item ->
                    if (item.asJsonObject.has("localId")) {
                        if (item.asJsonObject.getNonEmptyLong("localId") > 0L) {
                            // Appending § before the check makes every stored id end in a
                            // separator. With idBuilder §12§345, id 34 looks for §34§ in §12§345§
                            // and finds nothing, so part of a longer id never matches.
                            if (!"$idBuilder§".contains("§${item.asJsonObject.getNonEmptyLong("localId")}§")) {
                                val personId = item.asJsonObject.getNonEmptyLong("localId")
                                idBuilder.append("§")
                                idBuilder.append(personId)
                                personIds.add(personId)
                                // eventCountMap counts events per person, not mentions.
                                if (eventCountMap.containsKey(personId)) {
                                    eventCountMap[personId] = eventCountMap[personId]?.plus(1)
                                } else {
                                    eventCountMap[personId] = 1
                                }
                            }
                        }
                    }
                }
            }
            // Candidates also come from interaction rows (single connection ids and JSON arrays of
            // ids) and from gift rows. distinct() below removes the duplicates.
            personIds.addAll(
                interactionBox.query().build().property(InteractionRecordBean_.connectionLocalId).findLongs().toList()
            )
            interactionBox.query().build().property(InteractionRecordBean_.connectionLocalIds).findStrings().toList().forEach { ids ->
                if (ids.isNotEmpty() && ids.length > 5) {
                    JsonParser.parseString(ids).toJsonArray().forEach {
                        if (it.isJsonPrimitive && !personIds.contains(it.asLong)) {
                            personIds.add(it.asLong)
                        }
                    }
                }
            }
            personIds.addAll(
                giftBox.query().build().property(ContactGiftBean_.connectionLocalId).findLongs().toList()
            )
            val leaderboard = ArrayList<PersonLeaderboardBean>()
            // Ids with no stored person are skipped.
            personIds.distinct().forEach { personId ->
                val person = personBox.get(personId)
                if (person != null) {
                    val interactionCount: Long
                    val giftCount: Long
                    if (interactionDays == 0) {
                        // contains narrows the query by text, then containsId drops hits where the
                        // id is only part of a longer number.
                        interactionCount = interactionBox.query().contains(
                            InteractionRecordBean_.connectionLocalIds, personId.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE
                        ).filter { containsId(it.connectionLocalIds ?: "", personId.toString()) }.build().use { it.find().size.toLong() }
                        giftCount = giftBox.query().equal(ContactGiftBean_.connectionLocalId, personId).build().use { it.count() }
                    } else {
                        // The window ends at the midnight that starts tomorrow and begins
                        // interactionDays days earlier. On the 10th with interactionDays 7, it
                        // runs from the 4th 00:00 to the 11th 00:00, seven calendar days including
                        // today.
                        val end = Calendar.getInstance()
                        end.set(Calendar.HOUR_OF_DAY, 0)
                        end.set(Calendar.MINUTE, 0)
                        end.set(Calendar.SECOND, 0)
                        end.set(Calendar.MILLISECOND, 0)
                        end.timeInMillis = end.timeInMillis + 86400000L
                        val start = Calendar.getInstance()
                        // An Int times a Long is computed as a Long, so large day counts do not
                        // overflow.
                        start.timeInMillis = end.timeInMillis - interactionDays * 86400000L
                        // interactionTime is compared as text. This fixed-width, zero-padded
                        // format sorts in time order, so the range query holds only while stored
                        // times use the same format.
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                        interactionCount = interactionBox.query()
                            .greaterOrEqual(InteractionRecordBean_.interactionTime, format.format(start.time), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .lessOrEqual(InteractionRecordBean_.interactionTime, format.format(end.time), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .contains(InteractionRecordBean_.connectionLocalIds, personId.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                            .filter { containsId(it.connectionLocalIds ?: "", personId.toString()) }.build().use { it.find().size.toLong() }
                        // Gifts are filtered on their date field with the same bounds.
                        giftCount = giftBox.query().greaterOrEqual(ContactGiftBean_.giftDateDate, start.time)
                            .lessOrEqual(ContactGiftBean_.giftDateDate, end.time)
                            .equal(ContactGiftBean_.connectionLocalId, personId).build().use { it.count() }
                    }
                    // The entry's rank comes from the stats cache.
                    updatePersonStats(person, template, templateCount)
                    val total = giftCount + interactionCount
                    // People with no events, interactions or gifts in range are left out.
                    if (total + (eventCountMap[personId] ?: 0) > 0L) {
                        val leaderboardBean = PersonLeaderboardBean(
                            personId, person.name, total + (eventCountMap[personId] ?: 0),
                            rankByPerson[person.localId] ?: 1, person.initials, person.headImg
                        )
                        // leaderboardLimit follows the highest count but never exceeds 100. For
                        // example, counts 40 and then 130 leave it at 100.
                        if (leaderboardBean.count > leaderboardLimit) {
                            leaderboardLimit = leaderboardBean.count
                        }
                        if (leaderboardLimit > 100L) {
                            leaderboardLimit = 100L
                        }
                        leaderboard.add(leaderboardBean)
                    }
                }
            }
            // sortedByDescending is stable, so people with equal counts stay in initials-then-name
            // order.
            leaderboard.sortedWith(compareBy<PersonLeaderboardBean>({ it.initials }, { it.name })).sortedByDescending { it.count }
        }) {
            function.invoke(it)
        }
    }

    //按指定码点长度将文本分行，结果累积在newlineBuilder中
    fun wrapText(_text: String, number: Int, replace: Boolean): String {
        // Splits text into lines of number code points, recursing on the rest with replace=false
        // so the pieces collect in newlineBuilder; replace=true starts a clean buffer. Example:
        // "ABCDEFGH" with 3 yields the lines ABC, DEF and GH. Text of 3 or fewer characters with
        // replace=true is returned as it is, and the buffer is not touched.
        var text = _text
        if (text.length <= number) {
            // With replace=false a short text is the final piece of a recursion, for example DEF
            // from ABCDEF with 3, so it is appended and the whole buffer is returned.
            if (!replace) {
                text = newlineBuilder.appendBeforeIfNotEmpty("\n").append(text).toString()
            }
            return text
        }
        if (replace) {
            newlineBuilder.clear()
        }
        // Turns number code points into a char index, so a surrogate pair counts as one.
        truncateIndex = text.offsetByCodePoints(0, number)
        truncatedPrefix = text.substring(0, truncateIndex)
        newlineBuilder.appendBeforeIfNotEmpty("\n").append(truncatedPrefix)
        // What remains, when shorter than a line, becomes the last line; a trailing newline is
        // trimmed from the result.
        if (text.length - truncatedPrefix.length < number) {
            newlineBuilder.appendBeforeIfNotEmpty("\n").append(text.replaceFirst(truncatedPrefix,""))
            var result = newlineBuilder.toString()
            if (result.endsWith("\n")) {
                result = result.substring(0, result.length-1)
            }
            return result
        }
        // A remainder of a full line or more recurses with replace=false, which keeps the buffer.
        return wrapText(
            text.replaceFirst(truncatedPrefix, ""), number, false
        )
    }

    /**
     * Same scheme as abbreviateNickname, with a limit of 10 and 7 code points kept. A 12-character
     * name becomes its first 7 characters plus "...".
     */
    fun abbreviateCompany(company:String):String{
        try {
            return if (company.isNotEmpty()&&company.codePointCount(0,company.length-1)>10){
                val startIndex = 0
                val endIndex = 7
                val substring = safeSubstringByCodePoints(company, startIndex, endIndex)
                substring + "..."
            }else{
                company
            }
        }catch (e:Exception){
            e.printStackTrace()
            return company
        }
    }

    /**
     * Limit 12 with 9 code points kept, so a 15-character group name shows as 9 characters plus
     * "...".
     */
    fun abbreviateGroup(group:String):String{
        return try {
            if (group.isNotEmpty()&&group.codePointCount(0,group.length-1)>12){
                val startIndex = 0
                val endIndex = 9
                val substring = safeSubstringByCodePoints(group, startIndex, endIndex)
                substring + "..."
            }else{
                group
            }
        }catch (e:Exception){
            e.printStackTrace()
            group
        }
    }

    /**
     * Matches id only where no digit touches it on either side: 12 is found in [12,345] but not in
     * [123]. The id is pasted into the pattern as it is, which works for the decimal ids passed
     * here.
     */
    private fun containsId(text: String, id: String): Boolean {
        return Regex("(?<!\\d)" + id + "(?!\\d)").containsMatchIn(text)
    }

    /**
     * Bands: 1 up to 0.25, 2 up to 0.5, 3 up to 0.75, 4 below 1, and 5 at 1 or more.
     * symbolForRatio and ratioLabel use the same bands, so all three must change together.
     */
    fun rankForRatio(ratio:Float):Int{
        return if (ratio>=1f) 5 else if (ratio<=0.25f) 1 else if (ratio<=0.5f) 2 else if (ratio<=0.75f) 3 else 4
    }

    fun symbolForRatio(ratio:Float):String{
        return "image://"+if (ratio>=1f) "interactive_symbol_bg5.png" else if (ratio<=0.25f) "interactive_symbol_bg1.png" else if (ratio<=0.5f) "interactive_symbol_bg2.png" else if (ratio<=0.75f) "interactive_symbol_bg3.png" else "interactive_symbol_bg4.png"
    }

    /**
     * Gives the band number as text; the graph builders put it in each node's bgType.
     */
    fun ratioLabel(ratio:Float):String{
        return if (ratio>=1f) "5" else if (ratio<=0.25f) "1" else if (ratio<=0.5f) "2" else if (ratio<=0.75f) "3" else "4"
    }

    /**
     * In 关系图谱 mode this only reports whether the id's digits occur anywhere in cachedGraphJson,
     * returning 1 or -1 rather than a position. Other modes return the index in nodeItems, or -1
     * when the id is absent.
     */
    fun getNodeItemIndex(personId: Long): Int {
        return if (graphType=="关系图谱"){
            if ((cachedGraphJson ?: "").contains(personId.toString())){
                1
            }else -1
        }else nodeItems.indexOfFirst {
            it.id == personId.toString()
        }
    }

    /**
     * Runs on the caller's thread and hands the results to function. A call made while
     * searchInProgress is true returns without calling function. Relation and interaction modes
     * search people, plus companies in 关系图谱 mode; any other graphType searches group names.
     */
    fun searchContacts(kw:String,function: (resultList:List<EChartsSearchBean>) -> Unit) {
        if (searchInProgress) return
        searchInProgress = true
        val searchResults = arrayListOf<EChartsSearchBean>()
        if (graphType=="关系图谱"||graphType=="互动排行"){
            if (graphType=="关系图谱") {
                // Company names are matched by case-insensitive substring.
                companyBox.query().contains(BoxCompanyBean_.name, kw,QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.find() }.forEach {
                    searchResults.add(EChartsSearchBean(it.localId,it.name,"company"))
                }
            }
            // The keyword is matched against decrypted names. Each matching name is encrypted
            // again to find its stored rows by equality, and distinct() stops a name shared by
            // several people from being queried twice.
            allPersonNames.distinct().forEach { personName ->
                if (personName.contains(kw)){
                    personBox.query().equal(PersonBean_.name, CryptoUtils.encrypt(LocalDataUtils.getSecretKey(),personName),QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.find() }.forEach {
                        searchResults.add(EChartsSearchBean(it.localId,it.name,"contact"))
                    }
                }
            }
            // Pinyin matches add only people not already in the results.
            personBox.query().contains(PersonBean_.pinyinName,kw,QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.find() }.forEach {
                if (searchResults.none { search-> search.localId==it.localId }){
                    searchResults.add(EChartsSearchBean(it.localId,it.name,"contact"))
                }
            }
            // Alias rows named 别名 match when their value equals kw exactly, or when their pinyin
            // value equals kw in lower case.
            pFilterBox.query(
                PersonFilterBean1_.name.equal("别名").and(
                    PersonFilterBean1_.value.equal(kw).or(PersonFilterBean1_.pinyinValue.equal(kw.lowercase()))
                )
            ).build().use { it.find() }.forEach {
                if (searchResults.none { search-> search.localId==it.personLocalId }){
                    personBox.get(it.personLocalId)?.run {
                        searchResults.add(EChartsSearchBean(localId,name,"contact"))
                    }
                }
            }
            function.invoke(searchResults)
            // The flag is cleared only after function returns.
            searchInProgress = false
        }else{
            // Groups of every level match by case-insensitive name substring.
            groupBox.query().contains(BoxContactGroupBean_.name,kw,QueryBuilder.StringOrder.CASE_INSENSITIVE).build().use { it.find() }.forEach {
                searchResults.add(EChartsSearchBean(it.localId,it.name,"group"))
            }
            function.invoke(searchResults)
            searchInProgress = false
        }
    }
}
