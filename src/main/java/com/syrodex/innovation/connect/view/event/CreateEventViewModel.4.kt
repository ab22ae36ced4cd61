package com.syrodex.innovation.connect.view.event

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.EventColorBean_
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.clearJsonArray
import com.syrodex.innovation.connect.base.getJsonStringOrDefault
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getLongOrZero
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.sendOperation
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.calendar.CalendarProviderManager
import com.syrodex.innovation.connect.customize.calendar.RRule
import com.syrodex.innovation.connect.util.AppUtil
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import io.objectbox.exception.UniqueViolationException
import io.objectbox.query.QueryBuilder
import java.util.ArrayList
import java.util.Date

class CreateEventViewModel: SummaryShareViewModel() {

    var eventId2: Long = 0

    var eventId3: Long = 0

    var editing2: Boolean = false

    var isLoaded: Boolean = false

    var day = 0

    var durationMinutes = 0

    var lastSyncTime: Long = 0

    var endTimeMillis: Long = 0

    var calendarEventId: Long = 0

    var createTime2: Long = 0

    var extraJson: JsonObject? = null

    var enabled = true

    var labelArray = JsonArray()

    /**
     * 添加标签
     */
    fun addLabel(
        name: String, error: (error: Int) -> Unit,
    ): BoxEventLabelBean? {
        val bean = BoxEventLabelBean().apply {
            this.localId = AppUtil.nextSnowflakeId()
            this.name = name
            this.createTime = Date()
        }
        // Built before put, so the id written here is the one the bean has before it is stored.
        // extraJson is set even when the put fails.
        extraJson = JsonObject().apply {
            addProperty("name", bean.name)
            addProperty("id", bean.id)
            addProperty("localId", bean.localId.toString())
        }
        return try {
            eventLabelBox.put(bean)
            bean
        } catch (e: UniqueViolationException) {
            // 1001 is reported for a duplicate label; the caller gets null.
            error(1001)
            null
        }
    }

    /**
     * 拼接参与者名称
     */
    fun joinNames(arrayStr: String): String {
        var joinStr = ""
        // Strings of five characters or fewer, such as "[]" or "null", yield an empty result.
        if (arrayStr.length > 5) {
            val customFieldAllFilter = toJsonArray(JsonParser.parseString(arrayStr))
            val iterator = customFieldAllFilter.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (joinStr.isNotEmpty()) {
                    joinStr += "，"
                }
                // Falls back to connectionName, e.g. [{"name":"A"},{"connectionName":"B"}] gives
                // "A，B".
                val name = item.asJsonObject.getJsonStringOrEmpty("name")
                    .takeIf { it.isNotEmpty() } ?: item.asJsonObject.getJsonStringOrEmpty("connectionName")
                joinStr += name
            }
        }
        return joinStr
    }

    fun personsJson(): String {
        val personArray = JsonArray()
        if (this.participantSelectList.size > 0) {
            for (system in this.participantSelectList) {
                val filterObj = JsonObject()
                if (system.id > 0) {
                    filterObj.addProperty("id", system.id)
                } else {
                    // Participants without a server id get the id of the stored person with the
                    // same localId; the id is omitted if neither is positive.
                    val connId = personBox.get(system.localId)?.id ?: 0
                    if (connId > 0) {
                        filterObj.addProperty("id", connId)
                    }
                }
                filterObj.addProperty("name", system.name)
                filterObj.addProperty("localId", system.localId)
                // The literal string "null" is treated like a missing image.
                if (system.headImg.isNullOrEmpty() || system.headImg == "null") {
                    filterObj.addProperty("headImg", "")
                } else {
                    filterObj.addProperty("headImg", system.headImg)
                }

                personArray.add(filterObj)
            }
            return personArray.toString()
        }

        // An empty selection yields "" rather than "[]".
        return ""
    }

    fun assignLocalIds(edit: Boolean) {
        if (customFields.size() > 0) {
            /**
             * 摘要模板数据
             */
            val first = this.customFields[0]
            // In edit mode the summary gets a fresh localId and loses its server id, so it is
            // stored as a new record.
            if (!first.asJsonObject.has("localId")) {
                first.asJsonObject.addProperty("localId", AppUtil.nextSnowflakeId())
                first.asJsonObject.remove("id")
            } else if (edit) {
                first.asJsonObject.addProperty("localId", AppUtil.nextSnowflakeId())
                first.asJsonObject.remove("id")
            }
            if (first.asJsonObject.has("todoArray") && first.asJsonObject["todoArray"].toString().length > 5) {
                /**
                 * 循环摘要中每一条数据
                 */
                val jsonArray = first.asJsonObject["todoArray"].asJsonArray
                for (customField in jsonArray) {
                    if (!customField.asJsonObject.has("localId")) {
                        customField.asJsonObject.addProperty("localId", AppUtil.nextSnowflakeId())
                        customField.asJsonObject.remove("id")
                    } else if (edit) {
                        customField.asJsonObject.addProperty(
                            "localId",
                            AppUtil.nextSnowflakeId()
                        )
                        customField.asJsonObject.remove("id")
                    }
                    //为每一条设置所属摘要的localId
                    customField.asJsonObject.addProperty(
                        "summaryLocalId",
                        first.asJsonObject.getLongOrZero("localId")
                    )
                    val complete = customField.asJsonObject.getJsonStringOrDefault("isDone","F")
                    // finishTime is set to the current time on every call for a done item,
                    // replacing any earlier value.
                    if (complete == "T") {
                        customField.asJsonObject.addProperty(
                            "finishTime",
                            DateUtils.formatMillis(System.currentTimeMillis())
                        )
                    }
                }
            }
            // Editing resets the finish time and the second summary before the list is trimmed.
            if (edit) {
                setFinishTime(0L)
                setSummary2(null)
            }
            trimSummaryList()
        }
    }

    fun updateColorName(function: () -> Unit) {
        val colorArray = JsonArray()
        // Only colours whose stored name differs from the value in colorMap are saved and logged,
        // so the callback runs only when at least one colour was renamed.
        rxLifeScope.launch({
            colorMap.forEach { (key, value) ->
                val colorBuilder = colorBox.query()
                    .l(EventColorBean_.colorValue, key, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                val eventColorBean = colorBuilder.use { it.K() }
                if (eventColorBean != null) {
                    if (eventColorBean.colorName != value) {
                        eventColorBean.colorName = value
                        eventColorBean.localUpdateTime = Date()
                        colorBox.put(eventColorBean)
                        colorArray.add(JsonObject().apply {
                            addProperty("localId", eventColorBean.localId)
                            addProperty("colorValue", eventColorBean.colorValue)
                            addProperty("colorName", eventColorBean.colorName)
                            addProperty(
                                "localUpdateTime",
                                DateUtils.formatDate(eventColorBean.localUpdateTime ?: Date())
                            )
                            addProperty(
                                "localCreateTime",
                                DateUtils.formatDate(eventColorBean.localCreateTime ?: Date())
                            )
                        })
                    }
                }
            }
            if (!colorArray.isEmpty()) {
                val opCreateTime = System.currentTimeMillis()
                val logId = AppUtil.nextSnowflakeId()
                // 记录操作日志
                val interfaceParam =
                    JsonObject().apply { add("eventColorArray", colorArray) }
                val optObj = buildOperation(
                    "api/eventColor/addOrEdit",
                    "eventColor",
                    "addOrEdit",
                    logId,
                    createTime = opCreateTime
                ).apply {
                    add("interfaceParam", interfaceParam)
                }
                val optJson = optObj.toString()

                // The operation log is stored before sending and deleted only after sendOperation
                // returns, so a failed send leaves the log entry in place.
                saveOptLog(
                    BoxOperationLogBean(
                        optJson,
                        opCreateTime,
                        "eventColor",
                        "addOrEdit",
                        logId
                    )
                )
                sendOperation(optObj)
                deleteOptLogById(logId)
                function()
            }
        }, {
            // On failure the callback still runs if any colour was already renamed and saved
            // locally.
            if (!colorArray.isEmpty()) {
                function()
            }
        }, {
        }, {
        })
    }

    /**
     * 同步系统日历
     */
    fun syncCalendar(newEventDetailBean: BoxEventDetailBean) {
        // 重复类型改变时重新生成rRule
        if (newEventDetailBean.repeatType != this.eventDetailBean.repeatType) {
            // The rule is rebuilt only when the repeat type changed; otherwise the existing rRule
            // is kept.
            when (newEventDetailBean.repeatType) {
                "2" -> newEventDetailBean.rRule =
                    "FREQ=WEEKLY;WKST=SU;BYDAY=MO,TU,WE,TH,FR"

                "3" -> newEventDetailBean.rRule =
                    "FREQ=DAILY;WKST=SU"

                "4" -> {
                    // durationMinutes 1..6 maps to MO..SA; any other value, including 0, falls
                    // back to SU.
                    val newGiftBox =
                        when (this.durationMinutes) {
                            1 -> "MO"
                            2 -> "TU"
                            3 -> "WE"
                            4 -> "TH"
                            5 -> "FR"
                            6 -> "SA"
                            else -> "SU"
                        }
                    newEventDetailBean.rRule =
                        "FREQ=WEEKLY;WKST=SU;BYDAY=$newGiftBox"
                }

                "5" -> newEventDetailBean.rRule =
                    "FREQ=MONTHLY;WKST=SU;BYMONTHDAY=" + this.day

                "6" -> newEventDetailBean.rRule =
                    "FREQ=YEARLY;WKST=SU"
                else ->{
                    newEventDetailBean.rRule =
                        null
                }
            }
        }
        if (!newEventDetailBean.repeatType.isNullOrEmpty() && newEventDetailBean.repeatType != "1") {
            // Duration in seconds, e.g. endTimeMillis - lastSyncTime = 3,600,000 ms gives
            // "P3600S".
            val duration = (this.endTimeMillis - this.lastSyncTime) / 1000
            newEventDetailBean.rRuleStr = "P" + duration + "S"
        }
        val finishRepeatTime = newEventDetailBean.finishRepeatTime
        val rRule = newEventDetailBean.rRule
        // UNTIL is added only when the repeat end falls on a different date than the event itself.
        if (finishRepeatTime != null && rRule != null
            && DateUtils.formatDate(finishRepeatTime) != this.eventDetailBean.date
        ) {
            val rRuleObj = RRule(rRule)
            rRuleObj.until = finishRepeatTime
            newEventDetailBean.rRule = rRuleObj.toRFC5545String()
        }
        val appCtx = MyApplication.instance.applicationContext
        // 更新日历事件
        CalendarProviderManager.updateCalendarEvent(
            appCtx,
            this.calendarEventId,
                newEventDetailBean
        )
        // && binds tighter than ||, so reminders are rewritten when advanceMinute changed, or when
        // isAllDay changed to "F".
        if (this.eventDetailBean.advanceMinute != newEventDetailBean.advanceMinute || this.eventDetailBean.isAllDay != newEventDetailBean.isAllDay && newEventDetailBean.isAllDay == "F") {
            // "-1" stands for no reminder, which leaves the reminder list empty.
            if (newEventDetailBean.advanceMinute == null) {
                newEventDetailBean.advanceMinute = "-1"
            }
            CalendarProviderManager.updateCalendarEventReminder(
                MyApplication.instance,
                newEventDetailBean.calEventId,
                ArrayList<Long>().apply {
                    // 多个提醒时间以逗号分隔
                    if (newEventDetailBean.advanceMinute!!.contains(",")) {
                        // Each part must parse as a Long, e.g. "15,30" gives [15, 30]; a
                        // non-numeric part throws NumberFormatException.
                        for (minute in newEventDetailBean.advanceMinute!!.split(",")) {
                            add(minute.toLong())
                        }
                    } else if (!newEventDetailBean.advanceMinute.isNullOrEmpty() && newEventDetailBean.advanceMinute != "-1") {
                        add(newEventDetailBean.advanceMinute!!.toLong())
                    }
                }
            )
        }
    }

    /**
     * 检查数组是否发生改变
     */
    fun hasChanged(
        oldTagStr: String,
        newTagArray: JsonArray?,
    ): Boolean {
        // 检查数组是否发生变化
        if ((oldTagStr.isEmpty() || oldTagStr == "[]" || oldTagStr == "null") && (newTagArray == null || newTagArray.isJsonNull || newTagArray.size() == 0)) {
            return false
        }
        // Checked before parsing, because an empty string does not parse to a JSON array.
        if (oldTagStr.isEmpty() && (newTagArray?.size() ?: 0) > 0) {
            return true
        }
        val oldTagArray = JsonParser.parseString(oldTagStr).asJsonArray
        if (oldTagArray == newTagArray) {
            return false
        }
        // Equal sizes fall through to a name check.
        if (oldTagArray.size() != (newTagArray?.size() ?: 0)) {
            return true
        }

        // A name counts as unchanged if its text appears anywhere in the old serialized string.
        var flag = false
        newTagArray?.forEach {
            val name = it.asJsonObject["name"]
            if (!oldTagStr.contains(jsonElementToString(name))) {
                flag = true
            }
        }
        return flag
    }

    /**
     * 加载远程服务器Id
     */
    fun loadRemoteId() {
        if (eventId2 > 0 && getEventStore() != null) {
            // Any lookup failure is ignored and eventId3 keeps its previous value.
            try {
                val eventDetail = getEventStore().get(eventId2)
                this.eventId3 = eventDetail.id
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    // ========== 媒体文件 ==========

    fun fillMediaArray() {
        labelArray.clearJsonArray()
        if (mediaList.isNotEmpty()) {
            for (media in mediaList) {
                // Entries whose file name is "§" are skipped.
                if (media.fileName != "§") {
                    operations.add(
                        labelMap[media.path] ?: media.path)
                }
            }
        }
    }
}
