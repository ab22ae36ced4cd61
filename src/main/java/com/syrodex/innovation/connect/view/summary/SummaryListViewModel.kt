package com.syrodex.innovation.connect.view.summary

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.FromHtmlBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.addCommonHeaders
import com.syrodex.innovation.connect.base.asArray
import com.syrodex.innovation.connect.base.asObject
import com.syrodex.innovation.connect.base.optLong
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.jsonBodyOf
import com.syrodex.innovation.connect.base.requestOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

/**
 * The summaries tab: the stored summaries page by page, newest first (only the starred ones while
 * [isStarredOnly]), starring, deleting, and importing a summary someone shared.
 */
class SummaryListViewModel : SummaryShareViewModel() {

    private val eventBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }

    /** The rows shown; the list adapter works on this list itself. */
    val summaryList: MutableList<SummaryBean> by lazy { ArrayList() }

    /** Previews of the tapped row's images. */
    val imageList: ArrayList<LocalMedia> by lazy { ArrayList() }

    var isStarredOnly: Boolean = false

    /** Set when the tab opens after the tip to link a summary to an event is due. */
    var todoOnly: Boolean = false

    /** Row that opened the detail screen and its top offset, to come back to the same spot. */
    var summary_position: Int = 0
    var offlineCount: Int = 0

    /** Largest number of rows shown so far; the first page loads at least that many. */
    var maxListSize: Int = 0

    /** Page last loaded, from 1. */
    var localPage: Int = 1

    /** -1 once the last page is loaded. */
    var localId: Long = 0

    private val pageSize = 20

    private fun query(offset: Long, limit: Long): List<SummaryBean> {
        val builder = if (isStarredOnly) {
            summaryBox.query(SummaryBean_.isDel.notEqual("T").and(SummaryBean_.isStar.equal("T")))
        } else {
            summaryBox.query(SummaryBean_.isDel.notEqual("T"))
        }
        return builder.order(SummaryBean_.localCreateTime, QueryBuilder.DESCENDING).build().use { q ->
            q.find(offset, limit)
        }.onEach { countImages(it) }
    }

    private fun countImages(bean: SummaryBean) {
        val images = bean.images ?: ""
        bean.imagesCount = if (images.length > 5) {
            try {
                JsonParser.parseString(images).asJsonArray.size()
            } catch (e: Exception) {
                0
            }
        } else 0
    }

    /** Loads the first page (at least as many rows as were shown before) into [summaryList]. */
    fun getDataList(done: () -> Unit) {
        rxLifeScope.launch({
            val size = maxOf(pageSize, maxListSize)
            val list = withContext(Dispatchers.IO) { query(0, size.toLong()) }
            summaryList.clear()
            summaryList.addAll(list)
            localPage = (size + pageSize - 1) / pageSize
            localId = if (list.size < size) -1L else 0L
            done()
        }, {}, {}, {})
    }

    /** Appends the next page to [summaryList]; [localId] becomes -1 when nothing more is left. */
    fun loadLocalPage(done: () -> Unit) {
        if (localId == -1L) {
            done()
            return
        }
        rxLifeScope.launch({
            val list = withContext(Dispatchers.IO) { query(summaryList.size.toLong(), pageSize.toLong()) }
            summaryList.addAll(list)
            localPage++
            if (list.size < pageSize) localId = -1L
            done()
        }, {}, {}, {})
    }

    /** Fills the creation time shown on a row that has none. */
    fun getTime(item: SummaryBean) {
        item.createTime = DateUtils.date2String(item.localCreateTime)
    }

    private fun summaryParams(bean: SummaryBean): JsonObject = JsonObject().apply {
        if (bean.id > 0) addProperty("id", bean.id)
        addProperty("localId", bean.localId)
        addProperty("title", bean.title)
        addProperty("htmlTitle", bean.htmlTitle ?: "")
        addProperty("isStar", bean.isStar ?: "F")
        addProperty("eventId", bean.eId)
        addProperty("eventLocalId", bean.eventLocalId)
        add("images", JsonParser.parseString(bean.images ?: "[]").let { if (it.isJsonArray) it else JsonArray() })
        addProperty("localUpdateTime", DateUtils.date2String(bean.localUpdateTime))
        addProperty("localCreateTime", DateUtils.date2String(bean.localCreateTime))
    }

    /** Stores the changed row (its star) and queues its modify log, or a new add log while it has no server id. */
    fun updateSummary(bean: SummaryBean) {
        bean.localUpdateTime = Date()
        summaryBox.put(bean)
        val time = System.currentTimeMillis()
        val add = bean.id <= 0L
        val operation = buildOperation(
            if (add) "api/summary/add" else "api/summary/modify", "summary", if (add) "add" else "modify",
            bean.localId, time, bean.id
        )
        operation.add("interfaceParam", summaryParams(bean))
        val log = BoxOperationLogBean(operation.toString(), time, "summary", if (add) "add" else "modify", bean.localId, bean.id.toString())
        saveOptLog(log)
        if (!add) {
            rxLifeScope.launch({
                requestOperation(operation)
                deleteOptLog(log)
            }, {}, {}, {})
        }
        LiveEventBus.get<Any>("summary_search_update_item").post(bean.localId)
    }

    /**
     * Removes [bean] and its to-dos from the boxes and from its event, then calls [done]. A summary the
     * server knows gets a batchDelete log, sent at once; one it does not know only loses its pending log.
     */
    fun deleteSummary(bean: SummaryBean, done: () -> Unit) {
        summaryBox.attach(bean)
        bean.todo.forEach {
            deleteOptLogById(it.localId)
            toDoBox.remove(it.localId)
        }
        summaryBox.remove(bean.localId)
        if (bean.eventLocalId > 0) {
            eventBox.get(bean.eventLocalId)?.let {
                it.summaries = ""
                eventBox.put(it)
            }
        }
        if (bean.id > 0) {
            val time = System.currentTimeMillis()
            val operation = buildOperation("api/summary/batchDelete", "summary", "batchDelete", bean.localId, time, bean.id)
            operation.add("interfaceParam", JsonObject().apply {
                addProperty("idArray", JsonArray().apply { add(bean.id) }.toString())
            })
            val log = BoxOperationLogBean(operation.toString(), time, "summary", "batchDelete", bean.localId, bean.id.toString())
            saveOptLog(log)
            rxLifeScope.launch({
                requestOperation(operation)
                deleteOptLog(log)
            }, {}, {}, {})
        } else {
            deleteOptLogById(bean.localId)
        }
        done()
    }

    /** Fetches the shared summary named by [fhb] from the server; [done] gets it, or null when that failed. */
    fun saveSummary(fhb: FromHtmlBean, done: (SummaryBean?) -> Unit) {
        rxLifeScope.launch({
            val bean = RxHttp.postJson("/api/summary/detail")
                .addCommonHeaders()
                .addAll(jsonBodyOf("id" to fhb.summaryId, "sId" to fhb.sId, "arrangerId" to fhb.arrangerId))
                .toParser(object : SimpleParser<BaseNetDataBean<SummaryBean>>() {})
                .await()
                .data
            done(bean)
        }, {
            done(null)
        }, {}, {})
    }

    /**
     * Stores a copy of the shared [bean] as the user's own summary, with its to-dos, and queues its add
     * log. With [withEvent] the event the summary belonged to is created as well and the copy linked to it.
     * [done] runs once the copy is stored.
     */
    fun importSummary(bean: SummaryBean, fhb: FromHtmlBean, withEvent: Boolean, done: () -> Unit) {
        val now = Date()
        val copy = SummaryBean()
        copy.title = bean.title
        copy.htmlTitle = bean.htmlTitle
        copy.images = bean.images
        copy.isStar = "F"
        copy.shareDesc = bean.shareDesc
        copy.refSummaryId = fhb.summaryId
        copy.refArrangerId = fhb.arrangerId
        copy.refType = fhb.refType
        copy.localCreateTime = now
        copy.localUpdateTime = now
        copy.createTime = DateUtils.date2String(now)
        copy.updateTime = copy.createTime
        var event: BoxEventDetailBean? = null
        if (withEvent && bean.eventName.isNotEmpty()) {
            event = BoxEventDetailBean()
            event.title = bean.eventName
            event.startTime = bean.startTime
            event.endTime = bean.endTime
            event.isAllDay = bean.isAllDay
            event.repeatType = bean.repeatType.ifEmpty { "1" }
            event.localCreateTime = now
            event.localUpdateTime = now
            eventBox.put(event)
            copy.eventLocalId = event.localId
            copy.eventName = event.title
        }
        summaryBox.put(copy)
        summaryBox.attach(copy)
        val todoArray = JsonArray()
        if (bean.todoArray.length > 5) {
            try {
                JsonParser.parseString(bean.todoArray).asJsonArray.forEach { je ->
                    val todoJson = je.asJsonObject
                    val todo = ToDoBean()
                    todo.title = todoJson.get("title")?.takeIf { !it.isJsonNull }?.asString ?: ""
                    if (todo.title.isEmpty()) return@forEach
                    todo.isDone = "F"
                    todo.localCreateTime = now
                    todo.localUpdateTime = now
                    todo.createTime = copy.createTime
                    todo.summaryLocalId = copy.localId
                    todo.summaryName = copy.title
                    todo.summary.target = copy
                    if (event != null) {
                        todo.eventLocalId = event.localId
                        todo.eventName = event.title
                    }
                    toDoBox.put(todo)
                    copy.todo.add(todo)
                    todoArray.add(JsonObject().apply {
                        addProperty("localId", todo.localId)
                        addProperty("title", todo.title)
                        addProperty("isDone", todo.isDone)
                        addProperty("eventLocalId", todo.eventLocalId)
                        addProperty("eventName", todo.eventName)
                        addProperty("localCreateTime", DateUtils.date2String(todo.localCreateTime))
                        addProperty("localUpdateTime", DateUtils.date2String(todo.localUpdateTime))
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        copy.todoCount = todoArray.size()
        summaryBox.put(copy)

        if (event != null) {
            event.summaries = JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("localId", copy.localId)
                    addProperty("title", copy.title)
                    addProperty("htmlTitle", copy.htmlTitle ?: "")
                })
            }.toString()
            eventBox.put(event)
            val time = System.currentTimeMillis()
            val eventOp = buildOperation("api/event/add", "event", "add", event.localId, time, 0L)
            eventOp.add("interfaceParam", JsonObject().apply {
                addProperty("localId", event.localId)
                addProperty("title", event.title)
                addProperty("startTime", DateUtils.date2String(event.startTime))
                addProperty("endTime", DateUtils.date2String(event.endTime))
                addProperty("isAllDay", event.isAllDay)
                addProperty("repeatType", event.repeatType)
                addProperty("localCreateTime", DateUtils.date2String(event.localCreateTime))
                addProperty("localUpdateTime", DateUtils.date2String(event.localUpdateTime))
            })
            saveOptLog(BoxOperationLogBean(eventOp.toString(), time, "event", "add", event.localId, ""))
        }

        val time = System.currentTimeMillis()
        val operation = buildOperation("api/summary/add", "summary", "add", copy.localId, time, 0L)
        operation.add("interfaceParam", summaryParams(copy).apply {
            addProperty("refSummaryId", copy.refSummaryId)
            addProperty("refArrangerId", copy.refArrangerId)
            addProperty("refType", copy.refType)
            addProperty("sId", fhb.sId)
            if (todoArray.size() > 0) addProperty("todoArray", todoArray.toString())
            add("modifyRecordArray", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                    addProperty("content", "导入了纪要“${copy.htmlTitle ?: copy.title}”。")
                    addProperty("moduleLocalId", copy.localId)
                    addProperty("localCreateTime", DateUtils.date2String(now))
                })
            })
        })
        val log = BoxOperationLogBean(operation.toString(), time, "summary", "add", copy.localId, "")
        saveOptLog(log)
        // Sent at once, as the summary screen sends a new summary; the copy keeps the id the server gives it.
        rxLifeScope.launch({
            val result = requestOperation(operation)
            summaryBox.get(copy.localId)?.let {
                it.id = result.data[0].dataId
                summaryBox.put(it)
            }
            // The copy's to-dos take the ids the answer pairs with their localIds, as the summary screen reads them.
            if (todoArray.size() > 0) JsonParser.parseString(result.data[0].returnExtendData).asObject().get("todoArray").asArray().forEach { json ->
                val tdb = toDoBox.get(json.asJsonObject.optLong("localId")) ?: return@forEach
                tdb.id = json.asJsonObject.optLong("id")
                tdb.sId = result.data[0].dataId
                toDoBox.put(tdb)
            }
            deleteOptLog(log)
            LiveEventBus.get<Any>("summary_list_update").post(false)
        }, {}, {}, {})
        done()
        LiveEventBus.get<Any>("summary_list_update").post(true)
        if (copy.todoCount > 0) LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
        if (event != null) LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
    }
}
