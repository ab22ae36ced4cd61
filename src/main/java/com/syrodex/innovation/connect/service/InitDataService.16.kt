package com.syrodex.innovation.connect.service

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.NeedRefreshBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.getJsonStringOrDefault
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import http.HttpClient
import kotlin.math.ceil

class InitDataService : JobIntentService() {

    val cacheKv: MMKV

    lateinit var needRefreshBean: NeedRefreshBean

    // 为 true 时，补传完成后通知服务端关闭丢失日志
    var closeLostOnDone: Boolean = false

    // 补传丢失的操作日志
    fun uploadLostOperationLogs() {
        defaultKv().encode("is_from_my_data_backup", false)
        // A missing cached condition parses as "{}", so type falls back to "1" and both times to
        // 0L.
        val sp = JsonParser.parseString(
            cacheKv.decodeString("operation_lost_condition_result", "{}")
        ).toJsonObject()
        val type = sp.getJsonStringOrDefault("type", "1") ?: "1"
        val phone = EventCalendarUtil.userId.toString()
        val startTime = sp.getJsonStringOrEmpty("startTime") ?: ""
        val startMillis = if (startTime.isNotEmpty()) {
            DateUtils.parseToMillis(startTime)
        } else {
            0L
        }
        val endTime = sp.getJsonStringOrEmpty("endTime") ?: ""
        val endMillis = if (endTime.isNotEmpty()) {
            DateUtils.parseToMillis(endTime)
        } else {
            0L
        }
        val condition = buildLostLogQuery(type, startMillis, endMillis)
        val count = condition.count()
        var array = JsonArray()
        // Exactly 50 records still go up as one batch; only more than 50 are split into pages.
        if (count > 50L) {
            // 分页
            val totalPage = ceil(count.toDouble() / 50)
            for (i in 0 until totalPage.toInt()) {
                val itemList =
                    condition.find(0L, 50L)
                itemList.forEach {
                    array.add(JsonParser.parseString(it.operationLogArray))
                }
                uploadLostLogs(array, type, count, phone, i)
                array.size()
                // Start each page with an empty array so earlier records are not sent again.
                array = JsonArray()
            }
        } else {
            val list = condition.find()
            list.forEach {
                array.add(JsonParser.parseString(it.operationLogArray))
            }
            uploadLostLogs(array, type, count, phone)
        }
        condition.close()

        // The close request is sent only when the flag is set and type is "2"; a failed request is
        // only logged.
        if (closeLostOnDone && type == "2") {
            try {
                HttpClient.postJson("/api/operationLog/lost/close")
                    .addCommonParams()
                    .execute().close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    // 删除日程及其复盘、待办，并标记需要刷新的数据
    fun updateNeedRefresh(it: BoxEventDetailBean) {
        if (it.summary.isNotEmpty()) {
            // 删除待办
            it.summary.forEach { s ->
                s.todo.forEach { t ->
                    todoBox().remove(t.localId)
                    needRefreshBean.todo = true
                }

                // 删除复盘
                summaryBox().remove(s.localId)
                needRefreshBean.summary = true
            }
        }
        // The connection flag is raised here, but no connection items are removed.
        if (it.eventConnectionItems.isNotEmpty()) {
            needRefreshBean.connection = true
        }
        // Flags are only ever set to true here, never cleared.
        eventBox().remove(it.localId)
        needRefreshBean.event = true
    }
}
