package com.syrodex.innovation.connect.view.event

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ContactDetailBean
import com.syrodex.innovation.connect.base.ContactGiftBean
import com.syrodex.innovation.connect.base.EventViewData
import com.syrodex.innovation.connect.base.ModifyRecordBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.SummaryBean_
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.clearJsonArray
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getLongField
import com.syrodex.innovation.connect.base.jeGetStr
import com.syrodex.innovation.connect.base.buildOperationJson
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import java.util.Calendar

class CreateEventViewModel : SummaryShareViewModel() {

    var contactDetail: ContactDetailBean? = null
    var dateEdited = false
    var isInvalid = false
    var isBusy = false
    var startTime = ""
    var colorText = ""
    var autoSave = true

    var eventId2 = 0L
    var eventStatus = 0
    val eventViewData = EventViewData()

    var day: Int = 0
    var endDay: Int = 0
    var allDayMark: String? = null
    var flagged = false
    var dayOfMonth: Int = 0
    var repeatType = "1"
    var hasChanges = false
    var conflictCount = 0
    var hasPendingNotify = false
    var isDataLoaded = false
    var contactListChanged = false
    var dateChanged = false
    var allDay3 = false
    val summaryBox2 by lazy { boxStore.boxFor(SummaryBean::class.java) }
    /**
     * The outer lazy only holds an inner Lazy. The query runs on the first read of the inner value
     * and its result is kept, so later changes to eventViewData's ids do not re-run it.
     */
    val currentSummaryLazy2 by lazy {
        lazy {
            summaryBox.query()
                .equal(SummaryBean_.eventLocalId, eventViewData.eventId)
                .equal(SummaryBean_.localId, eventViewData.summaryId)
                .build()
                .findFirst()
        }
    }
    val relationshipBoxLazy by lazy { lazy { relationshipBox } }
    val contactGiftBox by lazy { boxStore.boxFor(ContactGiftBean::class.java) }
    /**
     * Same as currentSummaryLazy2 but reads through summaryBox2. The result is fixed at the first
     * read of the inner value.
     */
    val currentSummaryLazy by lazy {
        lazy {
            summaryBox2
                .query()
                .equal(SummaryBean_.eventLocalId, eventViewData.eventId)
                .equal(SummaryBean_.localId, eventViewData.summaryId)
                .build()
                .findFirst()
        }
    }

    fun trackCreateEvent(event: BoxEventDetailBean) {
        val ctx = MyApplication.app.applicationContext
        // clickMap is shared, so it is cleared before each event to keep earlier keys out.
        clickMap.clear()
        clickMap["whether_create_event"] = "是"
        MobclickAgent.onEventObject(ctx, "app_event_establish", clickMap)
        if (event.summaries.length > 0) {
            val ctx3 = MyApplication.app.applicationContext
            clickMap.clear()
            clickMap["whether_create_minutes"] = "是"
            MobclickAgent.onEventObject(ctx3, "app_minutes_establish", clickMap)
            val count = event.toDoCount
            for (i in 0..<count) {
                val ctx4 = MyApplication.app.applicationContext
                clickMap.clear()
                clickMap["whether_create_todo"] = "是"
                MobclickAgent.onEventObject(ctx4, "app_todo_establish", clickMap)
            }
        }
    }

    /**
     * 保证 summary 数组最多一条
     */
    fun trimSummaryList() {
        // Drops index 1 and recurses until only index 0 is left. A size of 3 takes two removals.
        // Empty or single-item arrays are left unchanged.
        if (summaryTitleArray.size() > 1) {
            summaryTitleArray.remove(1)
            trimSummaryList()
        }
    }

    /**
     * 添加修改记录
     */
    fun addModifyRecord(fieldName: String, localId: Long, displayName: String) {
        modifyRecords.add(
            ModifyRecordBean(
                name = displayName,
                localId = localId,
                localUpdateTime = EventCalendarUtil.currentTimeString(),
                field = fieldName
            )
        )
    }

    /**
     * 将 Summary 数据写入 summaryTitleArray
     */
    fun buildSummaryJson() {
        // The array is cleared first, so it holds at most this one summary. If the lookup returns
        // null, it stays empty.
        clearJsonArray(summaryTitleArray)
        summaryDetailBean = summaryBox.get(summaryLocalId)
        if (summaryDetailBean != null) {
            val target = summaryTitleArray
            val obj = JsonObject()
            obj.addProperty("localId", summaryDetailBean!!.localId)
            obj.addProperty("title", summaryDetailBean!!.title)
            obj.addProperty("htmlTitle", summaryDetailBean!!.htmlTitle ?: "")
            obj.addProperty("isStar", summaryDetailBean!!.isStar)
            obj.addProperty("localCreateTime", DateUtils.formatLocalDate(summaryDetailBean!!.localCreateTime))
            obj.addProperty("localUpdateTime", DateUtils.formatLocalDate(summaryDetailBean!!.localUpdateTime))
            obj.addProperty("images", summaryDetailBean!!.images)
            // A string of 5 characters or fewer counts as having no images. In that case
            // selectedTitles keeps its previous contents.
            if ((summaryDetailBean!!.images ?: "").length > 5) {
                selectedTitles.clear()
                val arr = JsonParser.parseString(summaryDetailBean!!.images).toJsonArray()
                for (i in arr) {
                    selectedTitles.add(i.asString)
                }
            }
            obj.addProperty("shareDesc", summaryDetailBean!!.shareDesc)
            obj.addProperty("id", summaryDetailBean!!.id)
            if (summaryDetailBean!!.todoArray.length > 5) {
                val arr = JsonParser.parseString(summaryDetailBean!!.todoArray)
                obj.add("todoArray", arr.toJsonArray())
            } else if (summaryDetailBean!!.todoCount > 0) {
                // 所有待办放进同一个数组
                val todoArr = JsonArray()
                for (todo in summaryDetailBean!!.todo) {
                    val todoObj = JsonObject()
                    todoObj.addProperty("id", todo.id)
                    todoObj.addProperty("localId", todo.localId)
                    todoObj.addProperty("isDone", todo.isDone)
                    todoObj.addProperty("title", todo.title)
                    todoObj.addProperty("eventId", todo.eventId)
                    todoObj.addProperty("eventName", todo.eventName)
                    todoObj.addProperty("localCreateTime", DateUtils.formatLocalDate(todo.localCreateTime))
                    todoArr.add(todoObj)
                    obj.add("todoArray", todoArr)
                }
            }
            target.add(obj)
        }
    }

    fun StringBuilder.appendReminderText(reminder: String) {
        // Values are minutes ahead of the event: 1440 = 24 × 60 is one day, and 10080 = 7 × 1440
        // is one week. Unlisted values append nothing.
        when (reminder) {
            "5" -> append("提前5分钟")
            "15" -> append("提前15分钟")
            "30" -> append("提前30分钟")
            "60" -> append("提前1小时")
            "1440" -> append("提前1天")
            "2880" -> append("提前2天")
            "10080" -> append("提前1周")
            "0" -> append("准时")
        }
    }

    /**
     * The newline goes before each line except the first, so "a" then "b" gives "a\nb" with no
     * trailing newline.
     */
    fun StringBuilder.appendLine(line: String) {
        if (this.isNotEmpty()) {
            append("\n")
        }
        append(line)
    }

    /**
     * Only repeating events are rebuilt from the start date. Calendar.MONTH is zero-based, so a
     * month index of 2 prints "03". startTime is taken as "HH:mm", and ":00" adds the seconds.
     * All-day ("T") events use 00:00.
     */
    fun getEventDateTimeText(event: BoxEventDetailBean): String {
        return if (repeatType.isNotEmpty() && repeatType != "1") {
            calendar3.timeInMillis = event.startTime.time
            "${calendar3[Calendar.YEAR]}-${(calendar3[Calendar.MONTH] + 1).padZero()}-${calendar3[Calendar.DATE].padZero()} ${if (allDayMark == "T") "00:00" else startTime}:00"
        } else {
            eventDateTime
        }
    }

    /**
     * 发送待处理的刷新通知
     */
    fun postUpdateEvents() {
        // The flag is cleared before posting, so one pending change produces one round of posts.
        if (!hasPendingNotify || !isDataLoaded || isInvalid || isBusy) return
        hasPendingNotify = false
        if (eventStatus != 0) {
            LiveEventBus.get("event_list_update_item_info").post(eventId2)
        }
        if (contactDetail != null) {
            LiveEventBus.get("update_link_event_list").post(false)
        }
        if (contactListChanged) {
            LiveEventBus.get("contact_list_update").post(false)
        }
        LiveEventBus.get("event_list_update_search").post(false)
        LiveEventBus.get("event_list_update_by_time").post(eventId2)
        // Repeating, multi-day, re-dated or flagged events take the repeat-date path. All others
        // only refresh the days view.
        if (repeatType != "1" || day != endDay || dateChanged || flagged) {
            LiveEventBus.get("repeat_date_update_from_event")
                .post(JsonObject().apply { addProperty("title", "") }.toString())
        } else {
            LiveEventBus.get("update_event_from_days").post("")
        }
        if (!allDay3) {
            val jsonStr = summaryTitleArray.toString()
            if (jsonStr.contains("todo")) {
                LiveEventBus.get("to_do_list_update_from_event").post(false)
                LiveEventBus.get("to_do_detail_update").post("event")
            }
        } else {
            LiveEventBus.get("to_do_list_update_from_event").post(false)
            LiveEventBus.get("to_do_detail_update").post("event")
        }
        if (summaryTitleArray.size() > 0) {
            LiveEventBus.get("summary_list_update").post(false)
            LiveEventBus.get("summary_detail_update").post("event")
        }
    }

    /**
     * 更新重复日期
     */
    fun updateRepeatDates(event: BoxEventDetailBean, selectedMillisStr: String) {
        // This is set before the early return, so it also marks edits that are rejected or empty.
        dateEdited = true
        if (isInvalid || selectedMillisStr.isEmpty()) return
        calendar.timeInMillis = event.startTime.time
        selectedCalendar.timeInMillis = DateUtils.toMillis(selectedMillisStr)
        // For repeat type "2" a start on Sunday moves forward one day (86400000 ms = 24 h) and a
        // start on Saturday two days, so both land on Monday.
        if (repeatType == "2") {
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> calendar.timeInMillis += 86400000L
                Calendar.SATURDAY -> calendar.timeInMillis += 172800000L
            }
        }
        // An equal or later start marks the dates invalid. An earlier start only changes state
        // when colorText is set. If advanceRepeatDate leaves conflictCount at 0, the dates are
        // invalid.
        if (calendar.timeInMillis < selectedCalendar.timeInMillis) {
            if (colorText.isNotEmpty()) {
                conflictCount = 0
                dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                advanceRepeatDate(event)
                if (conflictCount == 0) {
                    isInvalid = true
                }
            }
        } else {
            isInvalid = true
        }
    }

    /**
     * 同步开启时，从本地库补全联系人的名称与头像信息
     */
    fun fillPersonIfNeeded(person: PersonBean): Boolean {
        // Names and avatar fields are copied only while sync is enabled and not blocked. The
        // lookup uses localId when it is positive, otherwise the server id. The method always
        // returns true.
        if (EventCalendarUtil.isSyncEnabled() && !EventCalendarUtil.isSyncBlocked()) {
            val existing = if (person.localId > 0) {
                personBox.get(person.localId)
            } else {
                val query = personBox.query().equal(PersonBean_.id, person.id).build()
                query.findFirst()
            }
            if (existing != null) {
                person.name = existing.name
                person.connectionName = existing.name
                person.lastTwo = existing.lastTwo
                person.initials = existing.initials
                person.headImg = existing.headImg
            }
        }
        return true
    }

    /**
     * 同步联系人关联（逐条 diff）
     */
    fun syncSummaryElements(event: BoxEventDetailBean, items: String) {
        // An empty items string with existing links sends every old link to linkEventToPerson.
        // Equal strings do nothing.
        if (items.isEmpty() && event.eventConnectionItems.isNotEmpty()) {
            event.eventConnectionItems.parseJsonArray().forEach { linkEventToPerson(it, event) }
        } else if (items != event.eventConnectionItems) {
            if (event.eventConnectionItems.isNotEmpty()) {
                event.eventConnectionItems.parseJsonArray().forEach {
                    // The match is a plain substring test on the other JSON string, so a localId
                    // of "1" counts as present when "12" appears.
                    if (!items.contains(jeGetStr(it, "localId"))) {
                        linkEventToPerson(it, event)
                    }
                }
            }
            if (items.isNotEmpty()) {
                items.parseJsonArray().forEach {
                    if (!event.eventConnectionItems.contains(jeGetStr(it, "localId"))) {
                        syncPersonFromElement(it, event)
                    }
                }
            }
        }
    }

    /**
     * 从JsonElement同步联系人到box
     */
    fun syncPersonFromElement(item: JsonElement, event: BoxEventDetailBean) {
        val localId = item.getLongField("localId")
        // A positive localId is looked up by local key, otherwise by server id. An unknown person
        // is skipped.
        if (localId > 0) {
            val person = personBox.get(localId)
            if (person != null) {
                // The person is attached before its relation is changed, then put persists the new
                // link.
                personBox.attach(person)
                person.personEvents.attachEvent(event.localId)
                personBox.put(person)
                person.fillContactListItem(contactListBox, giftBox, tcBox, eventBox, personBox, interactionBox, relationshipBox)
            }
        } else {
            val id = item.getLongField("id")
            var person = personBox.query().equal(PersonBean_.id, id).build().findFirst()
            if (person != null) {
                personBox.attach(person)
                person.personEvents.attachEvent(event.localId)
                personBox.put(person)
                person.fillContactListItem(contactListBox, giftBox, tcBox, eventBox, personBox, interactionBox, relationshipBox)
            }
        }
    }

    /**
     * 添加联系人
     */
    fun addContact(name: String, success: (PersonBean?) -> Unit) {
        // A blank or whitespace-only name creates nothing and reports null.
        if (name.trim().isEmpty()) {
            success(null)
            return
        }

        val newPerson = createPerson(name)

        // 构建新联系人的 operation log
        val createTimestamp = System.currentTimeMillis()
        // The log is saved before the request starts. On error a second log with the same content
        // and timestamp is saved, and the locally created person is still passed to success.
        val operation = buildOperationJson(
            path = "api/connection/add",
            field = "connect",
            type = "add",
            localId = newPerson.localId,
            timestamp = createTimestamp
        )

        val ctx2 = MyApplication.app.applicationContext
        clickMap.clear()
        clickMap["whether_create_contacts"] = "是"
        MobclickAgent.onEventObject(ctx2, "app_contacts_establish", clickMap)
        val updates = JsonObject()
        updates.addProperty("headImg", "")
        updates.addProperty("name", name)
        updates.addProperty("mobile", "")
        updates.addProperty("dataFrom", 1)
        updates.addProperty("localId", newPerson.localId)
        updates.addProperty("templateFieldArray", "")
        updates.addProperty("localUpdateTime", DateUtils.formatTimestamp(newPerson.localUpdateTime.time))
        updates.addProperty("localCreateTime", DateUtils.formatTimestamp(newPerson.localCreateTime.time))

        operation.add("interfaceParam", updates)
        saveOptLog(BoxOperationLogBean(
            operation.toString(), createTimestamp, "connect", "add",
            newPerson.localId, newPerson.id.toString()
        ))

        rxLifeScope.launch(
            {
                val p = CreateNewPersonCoroutine(success, newPerson, operation, this@CreateEventViewModel, createTimestamp)
                p.create()
            },
            onError = { _ ->
                saveOptLog(BoxOperationLogBean(
                    operation.toString(), createTimestamp, "connect", "add",
                    newPerson.localId, newPerson.id.toString()
                ))
                success(newPerson)
            },
            onStart = {},
            onFinally = {}
        )
    }

    fun extractHtmlTitle(summariesStr: String): String {
        // Strings of 5 characters or fewer, such as "[]", give "". Otherwise htmlTitle is read
        // from the first element only.
        return if (summariesStr.length > 5) {
            val json = JsonParser.parseString(summariesStr).toJsonArray()
            json[0].asJsonObject.getJsonStringOrEmpty("htmlTitle")
        } else ""
    }
}
