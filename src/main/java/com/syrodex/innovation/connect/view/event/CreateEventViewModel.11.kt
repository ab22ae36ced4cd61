package com.syrodex.innovation.connect.view.event

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ContactDetailBean
import com.syrodex.innovation.connect.base.EventColorBean
import com.syrodex.innovation.connect.base.EventDetailBean
import com.syrodex.innovation.connect.base.EventViewData
import com.syrodex.innovation.connect.base.ModifyRecordBean
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.parseJsonArray
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import oa.a_2

class CreateEventViewModel : SummaryShareViewModel() {

    var eventId3: Long = 0

    var editTimestamp: Long = 0

    var eventId: Long = 0

    var eventStatus = 0

    var contactDetail: ContactDetailBean? = null

    var savedEventDetail: EventDetailBean? = null

    var isEditMode: Boolean = false

    var year: Int = 0

    var isEditing: Boolean = false

    var month: Int = 0

    var day: Int = 0

    var durationMinutes: Int = 0

    var isDeleted: Boolean = false

    var startTimestamp: Long = 0

    var endYear: Int = 0

    var endMonth: Int = 0

    var endDay: Int = 0

    var isLocated2: Boolean = false

    var labelCount: Int = 0

    var isDataLoaded: Boolean = false

    var endTimestamp: Long = 0

    var isTimeChanged: Boolean = false

    var isFromShare: Boolean = false

    var isReadOnly: Boolean = false

    var isFromTemplate: Boolean = false

    var isColorChanged: Boolean = false

    var colorIndex: Int = 0

    var hasChanged2: Boolean = false

    var hasChanged3 = false

    var hasChanged4: Boolean = false

    var isLabelChanged: Boolean = false

    var isRemindChanged: Boolean = false

    var baseTimestamp: Long = 0

    var subtasks: JsonArray? = null

    var boxEventDetail: BoxEventDetailBean? = null

    var attachmentsJson: JsonArray? = null

    var extraJson: JsonObject? = null

    var hasPendingNotify: Boolean = false

    var isExpanded: Boolean = false

    var isSummaryExpanded: Boolean = false

    var title = ""

    var startTime = ""

    var remark = ""

    var endTime = ""

    //用来判断开始时间有没有变的
    var coverUrl = ""

    var placeText = ""

    var colorText = ""

    var selectedIndex = -1

    var autoSave: Boolean = true

    var showSummary: Boolean = true

    var canEdit: Boolean = true

    var remindTypeCode = "-1"

    var repeatType = "1"

    var labelArray = JsonArray()

    var colorText2 = ""

    var colorHex = "#FF4D6FE3"

    val contactJsonList: MutableList<JsonObject> by lazy { mutableListOf<JsonObject>() }

    val draftBoxEvent: BoxEventDetailBean by lazy { BoxEventDetailBean() }

    var pendingCountLive: MutableLiveData<Int>? = null

    val detailViewData = EventViewData()

    val draftViewData = EventViewData()

    val modifyRecords: MutableList<ModifyRecordBean> by lazy { mutableListOf<ModifyRecordBean>() }

    val changeLog: StringBuilder by lazy { StringBuilder() }

    val colorBox: a_2<EventColorBean> by lazy {
        getBoxStore().boxFor(EventColorBean::class.java)
    }

    val remindList: MutableList<RemindData> by lazy { mutableListOf<RemindData>() }

    val selectedRemindList: MutableList<RemindData> by lazy { mutableListOf<RemindData>() }

    val colorMap = HashMap<String, String>()

    var allDayMark: String? = null

    private val eventStore: a_2<BoxEventDetailBean> by lazy {
        getBoxStore().boxFor(BoxEventDetailBean::class.java)
    }

    /**
     * When editing is allowed this only sets isSummaryExpanded; otherwise it marks a notify as
     * pending and posts the update straight away.
     */
    fun requestSave() {
        if (canEdit) {
            isSummaryExpanded = true
        } else {
            hasPendingNotify = true
            postUpdateEvents()
        }
    }

    /**
     * Keys are colorValue, so a repeated value keeps the last name seen. Entries are never
     * removed, so calling this again only adds or overwrites.
     */
    fun fillColorMap() {
        for (color in colorBox.h()) {
            colorMap[color.colorValue] = color.colorName
        }
    }

    fun editEvent(title: String?, place: String?, intro: String?) {
        trimSummaryList()
        // An empty summary list becomes "" so it can match an empty summariesStr.
        val customFieldsString = if (summaryTitleArray.size() > 0) summaryTitleArray.toString() else ""
        // This local shadows the labelArray property, which is still compared below as
        // this.labelArray. Each person object gets labelId and labelName copied from id and name
        // in place, so the source list changes too. With no persons the result is null.
        val labelArray = if (getPersonJsonList().size > 0) {
            val bodyArray = JsonArray()
            getPersonJsonList().forEach {
                it.add("labelId", it.get("id"))
                it.add("labelName", it.get("name"))
                bodyArray.add(it)
            }
            bodyArray
        } else null
        val personString = personsJson()

        val eventId = this.eventId
        // Only a positive id has an operation log to delete.
        if (eventId > 0) {
            deleteOptLogById(eventId)
        }

        try {
            // 检查是否需要更新事件详情
            var needsUpdate = false
            // Start and end count as changed only when the rebuilt "year-month-day time:00" string
            // differs from the saved value and also from coverUrl for the start or placeText for
            // the end. A nonzero eventStatus or hasChanged2 forces an update whether or not any
            // field differs.
            if (getEventDetailBean().title != title ?: "" ||
                (getEventDetailBean().startTime != "$year-${padZero(month)}-${padZero(day)} $startTime:00" &&
                        coverUrl != "$year-${padZero(month)}-${padZero(day)} $startTime:00") ||
                (getEventDetailBean().endTime != "$endYear-${padZero(endMonth)}-${padZero(endDay)} $endTime:00" &&
                        placeText != "$endYear-${padZero(endMonth)}-${padZero(endDay)} $endTime:00") ||
                getEventDetailBean().intro != intro ?: "" ||
                getEventDetailBean().place != place ?: "" ||
                getEventDetailBean().isAllDay != allDayMark ||
                getEventDetailBean().advanceMinute != remindTypeCode ||
                getEventDetailBean().repeatType != repeatType ||
                getEventDetailBean().images != this.labelArray.toString() ||
                getEventDetailBean().hideDays != colorText ||
                getEventDetailBean().color != colorHex ||
                getEventDetailBean().finishRepeatTime != colorText2 ||

                getEventDetailBean().eventConnectionItemsStr != personString ||
                getEventDetailBean().summariesStr != customFieldsString ||
                hasChanged(getEventDetailBean().eventLabelItemsStr, labelArray) ||

                eventStatus != 0 ||
                hasChanged2
            ) {
                needsUpdate = true
            }
            // The work below runs on the IO dispatcher after this method returns. The catch here
            // only sees failures in launching, not in editing or creating.
            if (needsUpdate) {
                // 仅在需要时更新事件详情
                GlobalScope.launch(Dispatchers.IO) {
                    // A positive id edits the existing event; otherwise a new one is created. An
                    // eventStatus of 1 edits from the original start date and 2 passes no date. 0
                    // and 3 do a plain edit, and any other value does nothing.
                    if (getEventId2() > 0) {
                        setHasChanged(true)
                        when (eventStatus) {
                            1 -> {
                                if (coverUrl.isEmpty()) {
                                    coverUrl = getEventDetailBean().startTime
                                }
                                // This takes the first 10 characters as the date part of the start
                                // time. coverUrl is filled from the saved start time first, and it
                                // must hold at least 10 characters.
                                val oldDate = coverUrl.substring(0, 10)
                                doEditOnlyOnceOrAfterAll(title, intro, place, oldDate) {
                                    removeSyncedItems()
                                }
                            }
                            2 -> {
                                doEditOnlyOnceOrAfterAll(title, intro, place, null) {
                                    removeSyncedItems()
                                }
                            }
                            0, 3 -> {
                                doEdit(title, intro, place) {
                                    removeSyncedItems()
                                }
                            }
                        }
                    } else {
                        createEvent(intro, title, place) {
                            removeSyncedItems()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This uses the same dispatch as editEvent but skips change detection, so every call writes or
     * creates.
     */
    fun editEventByTimerTask(title: String?, place: String?, intro: String?) {
        trimSummaryList()
        val oldEvent = eventId
        if (oldEvent > 0) {
            deleteOptLogById(oldEvent)
        }
        try {
            GlobalScope.launch(Dispatchers.IO) {
                if (getEventId2() > 0) {
                    setHasChanged(true)
                    when (eventStatus) {
                        1 -> {
                            if (coverUrl.isEmpty()) {
                                coverUrl = getEventDetailBean().startTime
                            }
                            val extractedDate = coverUrl.substring(0, 10)
                            doEditOnlyOnceOrAfterAll(title, intro, place, extractedDate) {
                                removeSyncedItems()
                            }
                        }
                        2 -> {
                            doEditOnlyOnceOrAfterAll(title, intro, place, null) {
                                removeSyncedItems()
                            }
                        }
                        0, 3 -> {
                            doEdit(title, intro, place) {
                                removeSyncedItems()
                            }
                        }
                    }

                } else {
                    createEvent(intro, title, place) {
                        removeSyncedItems()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun restoreJsonArrays() {
        if (eventId > 0) {
            val eventDetails = eventStore.f(eventId)
            if (eventDetails != null) {
                // Stored strings of 5 characters or fewer are skipped and leave the current
                // subtasks and recordsJson unchanged.
                if (eventDetails.summaryModifyRecordArray != null && eventDetails.summaryModifyRecordArray!!.length > 5) {
                    subtasks = parseJsonArray(eventDetails.summaryModifyRecordArray!!)
                }
                if (eventDetails.modifyRecordArray != null && eventDetails.modifyRecordArray!!.length > 5) {
                    recordsJson = parseJsonArray(eventDetails.modifyRecordArray!!)
                }
            }
        }
    }

}
