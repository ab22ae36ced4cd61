package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.EventViewData
import com.syrodex.innovation.connect.base.OptSuccessBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.getJsonStringOrDefault
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import io.objectbox.Box
import io.objectbox.query.Query
import java.util.Calendar
import java.util.Date

class CreateEventViewModel : SummaryShareViewModel() {

	var eventId2 :Long = 0

	fun buildModifyRecord(content: String, moduleLocalId: Long, localCreateTime: Date) = JsonObject().apply {
		addProperty("localId", EventCalendarUtil.newLocalId())
		addProperty("content", content)
		addProperty("moduleLocalId", moduleLocalId)
		addProperty("localCreateTime", DateUtils.date2String(localCreateTime))
	}

	var year: Int = 0
	var month: Int = 0
	var day: Int = 0
	var endYear: Int = 0
	var endMonth: Int = 0
	var endDay: Int = 0
	var startTime: String = ""
	var endTime: String = ""

	/**
	 * The wrapped values are read on first access only. Later changes to summary2 are not seen by
	 * currentSummaryLazy.
	 */
	val summaryBox2: Lazy<Box<SummaryBean>> = lazy { summaryBox }

	val currentSummaryLazy: Lazy<SummaryBean?> = lazy { summary2 }

	fun initDefaultTimes() {
		year = thisYear.get(Calendar.YEAR)
		// Calendar.MONTH is zero-based, so one is added to get 1 to 12. For example, March becomes
		// 3.
		month = thisYear.get(Calendar.MONTH) + 1
		day = thisYear.get(Calendar.DAY_OF_MONTH)
		// The default slot is 01:00 to 02:00 on today's date. Start and end fall on the same day.
		startTime = "01:00"

		endYear = thisYear.get(Calendar.YEAR)
		endMonth = thisYear.get(Calendar.MONTH) + 1
		endDay = thisYear.get(Calendar.DAY_OF_MONTH)
		endTime = "02:00"
	}

	fun findEventDetail(): BoxEventDetailBean? {
		// Zero means no event is selected, so nothing is looked up.
		if (eventId2 == 0L) {
			return null
		}

		var eventDetailBean: BoxEventDetailBean? = eventStore.f(eventId2)
		if (eventDetailBean == null) {
			// The server-id query runs only when the first result is null and a positive server id
			// is known.
			if (eventServerId > 0) {
				// Not stored under the local id: look the event up by its server id
				val query: Query<BoxEventDetailBean> = eventStore.u().k(BoxEventDetailBean_.id, eventServerId).c()
				// use closes the query even if reading throws.
				query.use { q ->
					eventDetailBean = q.K()
				}
			}
		}

		return eventDetailBean
	}

	fun joinLabels(text: String): String {
		val sb = StringBuilder()
		if (text.contains(",")) {
			val element: List<String> = text.split(",")
			for (ele in element) {
				if (sb.isNotEmpty()) {
					// Input parts are split on the ASCII comma but joined with the full-width "，".
					// For example, "a,b" gives the reminder text of a, then "，", then that of b.
					// No separator is added while the builder is still empty.
					sb.append("，")
				}
				appendReminderText(sb, ele)
			}
		} else {
			appendReminderText(sb, text)
		}
		return sb.toString()
	}

	fun updateLabels(eventDetailBean: BoxEventDetailBean) {
		eventStore.a(eventDetailBean)
		// When there are no label items, any stored labels are cleared. When both are empty, the
		// labels are left untouched.
		if (eventDetailBean.eventLabelItems.isEmpty() && eventDetailBean.label.isNotEmpty()) {
			eventDetailBean.label.clear()
		} else if (eventDetailBean.eventLabelItems.isNotEmpty()) {
			val jsonArray = JsonParser.parseString(eventDetailBean.eventLabelItems).asJsonArray
			eventDetailBean.label.clear()
			for (ele in jsonArray) {
				// Entries without a localId are skipped.
				if (ele.asJsonObject.has("localId").not()) {
					continue
				}
				eventStore.a(eventDetailBean)
				val label = eventDetailBean.label
				val boxEventLabelBean = eventLabelBox.f(ele.asJsonObject.getNonEmptyLong("localId"))
				eventLabelBox.a(boxEventLabelBean)
				// The count is increased only when the event is not already linked. This stops
				// repeated saves from counting it twice.
				if (boxEventLabelBean.event.p { boxEventDetailBean -> isSameLabel(boxEventLabelBean, boxEventDetailBean) }.not()) {
					boxEventLabelBean.event.add(eventDetailBean)
					// A null count is treated as 0.
					boxEventLabelBean.eventCount = (boxEventLabelBean.eventCount ?: 0) + 1
					eventLabelBox.r(boxEventLabelBean)
				}
				label.add(boxEventLabelBean)
			}
		}
		eventStore.r(eventDetailBean)
	}

	fun isDifferent(nd: EventViewData, ld: EventViewData): Boolean {
		return (nd.title != ld.title) ||
			(nd.startTime != ld.startTime) ||
			(nd.endTime != ld.endTime) ||
			(nd.isAllDay != ld.isAllDay) ||
			(nd.eventConnectionItems != ld.eventConnectionItems) ||
			(nd.summaries != ld.summaries) ||
			(nd.eventLabelItems != ld.eventLabelItems) ||
			(nd.advanceMinute != ld.advanceMinute) ||
			(nd.repeatType != ld.repeatType) ||
			(nd.finishRepeatTime != ld.finishRepeatTime) ||
			(nd.color != ld.color) ||
			(nd.place != ld.place) ||
			(nd.images != ld.images) ||
			(nd.intro != ld.intro)
	}

	fun applyExtendData(optSuccessBean: OptSuccessBean, eventDetailBean: BoxEventDetailBean) {
		// Only the first data entry is read. Payloads of five characters or fewer, such as "{}",
		// are ignored.
		if (optSuccessBean.data[0].returnExtendData.length > 0) {
			if (optSuccessBean.data[0].returnExtendData.length > 5) {
				val jsonObject = JsonParser.parseString(optSuccessBean.data[0].returnExtendData).asJsonObject
				val dataArray = JsonParser.parseString(jsonObject.get("summaryArray").jsonElementToString())
				if (!dataArray.isJsonNull) {
					for (ele in dataArray.asJsonArray) {
						// 更新
						val jsonArray = toJsonArray(JsonParser.parseString(eventDetailBean.summaries))
						jsonArray[0].asJsonObject.addProperty("id", ele.asJsonObject.getNonEmptyLong("id"))
						eventDetailBean.summaries = jsonArray.toString()
						val summaryBean: SummaryBean? = summaryBox.f(ele.asJsonObject.getNonEmptyLong("localId"))
						if (summaryBean != null) {
							summaryBean.id = ele.asJsonObject.getNonEmptyLong("id")
							summaryBean.todoCount = summaryBean.todo.size
							summaryBean.eId = eventDetailBean.id
							summaryBox.r(summaryBean)
							eventDetailBean.toDoCount = summaryBean.todo.size
							eventDetailBean.summary[0].id = ele.asJsonObject.getNonEmptyLong("id")
							refreshSummary(summaryBean)
						}
						// 同步summary下的todo
						if ((ele.asJsonObject.has("todoArray")) && (ele.asJsonObject.get("todoArray").toString().length > 5)) {
							for (todod in ele.asJsonObject.get("todoArray").asJsonArray) {
								val todoBean: ToDoBean = todoBox.f(todod.asJsonObject.getNonEmptyLong("localId")) ?: continue
								todoBean.id = todod.asJsonObject.getNonEmptyLong("id")
								todoBean.summaryId = ele.asJsonObject.getNonEmptyLong("id")
								todoBean.summaryLocalId = ele.asJsonObject.getNonEmptyLong("localId")
								// 数据库里的数据覆盖掉请求来的数据
								val ifToDoBean: ToDoBean? = todoBox.f(todoBean.localId)
								if (ifToDoBean != null) {
									todoBean.advanceMinute = ifToDoBean.advanceMinute
									todoBean.deadline = ifToDoBean.deadline
									todoBean.intro = ifToDoBean.intro
								}
								todoBox.saveToDo(todoBean)
								val return_data = eventDetailBean.summary[0].todo[eventDetailBean.summary[0].todo.s(todod.asJsonObject.getNonEmptyLong("localId"))]
								return_data.summaryId = ele.asJsonObject.getNonEmptyLong("id")
								eventDetailBean.summary[0].todo[eventDetailBean.summary[0].todo.s(todod.asJsonObject.getNonEmptyLong("localId"))].id = todod.asJsonObject.getNonEmptyLong("id")
							}
						}
					}

					eventStore.r(eventDetailBean)
				}
			}
		}
	}

	@Suppress("DEPRECATION")
	fun saveSummaryWithRecords(eventDetailBean: BoxEventDetailBean) {
		// Only the first custom field is saved. With none, the event's summary is left unchanged.
		if (customFields.size() <= 0) {
			return
		}
		val element = customFields[0]
		val summaryBean: SummaryBean = gson.fromJson(element.asJsonObject, SummaryBean::class.java)
		val oldSummaryX: SummaryBean? = summaryBox.f(summaryBean.localId)
		if (oldSummaryX != null) {
			summaryBean.modifyRecordArray = oldSummaryX.modifyRecordArray
		}

		val modifyRecordArray = JsonArray()
		// Reminder records come first, before any records added below.
		remindJson?.let {
			if (!it.isEmpty()) {
				modifyRecordArray.addAll(it)
			}
		}

		val summaryModifyRecordContent = StringBuilder()

		// These values are written back so the outgoing JSON matches the bean.
		element.asJsonObject.addProperty("localId", summaryBean.localId)
		element.asJsonObject.addProperty("isStar", summaryBean.isStar)
		element.asJsonObject.addProperty("images", summaryBean.images)
		val currentSummary = summary2
		if (currentSummary != null && currentSummary.localId == summaryBean.localId) {
			// An eventLocalId of 0 means the summary was not yet tied to an event.
			if (currentSummary.eventLocalId == 0L) {
				summaryModifyRecordContent.appendIfAbsent("\n").append("添加了事件“${eventDetailBean.title.ifEmpty { "未命名事件" }}”。")
			}

			// A pinned summary always gets an "updated" record, even when its title is unchanged.
			if (currentSummary.title != summaryBean.title || isPinned) {
				summaryModifyRecordContent.appendIfAbsent("\n").append("更新了纪要“${summaryBean.htmlTitle ?: summaryBean.title}”。")
			}
		} else {
			modifyRecordArray.add(
				JsonObject().apply {
					addProperty("localId", EventCalendarUtil.newLocalId())
					addProperty("content", "创建了纪要“${element.asJsonObject.getJsonStringOrEmpty("htmlTitle")}”。")
					addProperty("moduleLocalId", summaryBean.localId)
					addProperty("localCreateTime", DateUtils.millis2String(System.currentTimeMillis()))
				},
			)
		}

		// 同步summary下的todo
		with(element.asJsonObject) {
			if ((has("todoArray")) && (get("todoArray").toString().length > 5)) {
				for (todo in get("todoArray").asJsonArray) {
					val todoBean = gson.fromJson(todo, ToDoBean::class.java)
					todo.asJsonObject.addProperty("localId", todoBean.localId)
					todoBean.summary.m(summaryBean)
					// When there is no createTime, it is taken from updateTime.
					if (todoBean.createTime.isEmpty()) {
						todoBean.createTime = dateFormat.format(todoBean.updateTime)
					}
					todoBean.eventId = eventDetailBean.id
					todoBean.eventName = eventDetailBean.title
					todoBean.eventLocalId = eventDetailBean.localId
					todoBean.summaryLocalId = eventId3

					if (element.asJsonObject.getJsonStringOrEmpty("localCreateTime").isNullOrEmpty()) {
						todoBean.localCreateTime = Date()
						todoBean.localUpdateTime = Date()
					}

					with(todo.asJsonObject) {
						if (getJsonStringOrDefault("isDone", "F") == "T") {
							val bean: ToDoBean? = todoBox.f(todoBean.localId)
							if (bean != null) {
								if (bean.finishTime.isNullOrEmpty()) {
									todoBean.finishTime = DateUtils.millis2String(System.currentTimeMillis())
								}
							}
						}
					}

					with(todoBean) {
						if (this.id == 0L) {
							summaryModifyRecordContent.appendIfAbsent("\n").append("添加了待办“${this.title}”。")
						}
					}

					with(todo.asJsonObject) {
						val todoModifyRecordArray = JsonArray()

						todoModifyRecordArray.add(
							JsonObject().apply {
								addProperty("localId", EventCalendarUtil.newLocalId())
								addProperty("content", "创建了待办“${todoBean.title}”。${if (todoBean.isDone == "T") "\n完成了待办“${todoBean.title}”。" else ""}")
								addProperty("moduleLocalId", todoBean.localId)
								addProperty("localCreateTime", DateUtils.millis2String(todoBean.localCreateTime.time))
							},
						)

						add("modifyRecordArray", todoModifyRecordArray)
					}

					// 数据库里的数据覆盖掉请求来的数据
					val ifToDoBean: ToDoBean? = todoBox.f(todoBean.localId)
					if (ifToDoBean != null) {
						todoBean.advanceMinute = ifToDoBean.advanceMinute
						todoBean.deadline = ifToDoBean.deadline
						todoBean.intro = ifToDoBean.intro
					}
					todoBox.saveToDo(todoBean)
					summaryBox.a(summaryBean)
					summaryBean.todo.add(todoBean)
				}

				// The count covers every array entry, including ones already stored.
				summaryBean.todoCount = get("todoArray").asJsonArray.size()
				eventDetailBean.toDoCount = summaryBean.todoCount
			} else {

				summaryBox.a(summaryBean)
				summaryBean.todoCount = 0
				eventDetailBean.toDoCount = 0
			}
			add("modifyRecordArray", modifyRecordArray)
		}

		summaryBean.title = element.asJsonObject.getJsonStringOrEmpty("title")
		summaryBean.htmlTitle = element.asJsonObject.getJsonStringOrEmpty("htmlTitle")

		// An existing summary keeps its original creation time. Only a new one is stamped now.
		oldSummaryX?.let {
			summaryBean.localCreateTime = it.localCreateTime
		} ?: run {
			//new
			summaryBean.localCreateTime = Date()
		}

		if (summaryModifyRecordContent.isNotEmpty()) {

			with(modifyRecordArray) {
				add(
					JsonObject().apply {
						addProperty("localId", EventCalendarUtil.newLocalId())
						addProperty("content", summaryModifyRecordContent.toString())
						addProperty("moduleLocalId", summaryBean.localId)
						// This record is stamped one second ahead of now, so it orders after the
						// creation record made earlier in this call.
						addProperty("localCreateTime", DateUtils.millis2String(System.currentTimeMillis() + 1000))
					},
				)
			}
		}

		// An empty record array leaves the event's earlier summary records untouched.
		if (modifyRecordArray.isEmpty().not()) {
			eventDetailBean.summaryModifyRecordArray = modifyRecordArray.toString()
		}

		summaryBean.localUpdateTime = Date()

		element.asJsonObject.addProperty("localUpdateTime", DateUtils.date2String(summaryBean.localUpdateTime))
		element.asJsonObject.addProperty("localCreateTime", DateUtils.date2String(summaryBean.localCreateTime))

		summaryBean.event.m(eventDetailBean)
		if (summaryBean.createTime.isEmpty()) {
			summaryBean.createTime = DateUtils.date2String(summaryBean.localCreateTime)
		}
		summaryBean.eventLocalId = eventDetailBean.localId
		summaryBean.eventName = eventDetailBean.title

		summaryBox.r(summaryBean)

		eventStore.a(eventDetailBean)
		eventDetailBean.summary.add(summaryBean)

		trimSummaryList()
	}

}
