package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.util.ArrayMap
import android.util.SparseArray
import android.widget.ProgressBar
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean_
import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ContactDetailBean
import com.syrodex.innovation.connect.base.EventDetailBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.addToken
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.handleRequestError
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.safePut
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.uploadOperation
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.summary.SummaryShareViewModel
import io.objectbox.Box
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class CreateEventViewModel() : SummaryShareViewModel() {

    var eventType = 0
    var eventId = 0L
    var localEventId = 0L
    var contactDetail: ContactDetailBean? = null
    var isModified = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. The same
     * applies to selectMinute.
     */
    lateinit var selectHour: String
    var isReadOnly = false
    lateinit var selectMinute: String
    var isShared = false
    var isEdit = false
    var isRemindChanged = false
    var selectYear = 0
    var selectMonth = 0
    var selectDay = 0
    var startTimeMillis = 0L
    var isCopy = false
    var isFromTodo = false
    var isDeleted = false
    var isLocked = false
    var isFinished = false
    var endTimeMillis = 0L
    var memberArray: JsonArray? = null
    var attachmentArray: JsonArray? = null
    var summary: SummaryBean? = null
    var isSaving = false
    var eventTitle = ""
    var selectTime = ""
    var eventLocation = ""
    var eventRemark = ""
    var eventContent = ""
    var isFirstLoad = true
    var isNotify = true
    var showTime = true
    var canEdit = true
    var isVisible = true
    var labelName = ""

    //1不重复 2工作日 3每天 4每周 5每月 6每年
    var repeatType: String = "1"
    var labelArray = JsonArray()
    var colorHex = "#FF4D6FE3"

    val contactIds: MutableList<Long> by lazy { ArrayList<Long>() }
    val remindArray: JsonArray by lazy { JsonArray() }
    val subtaskArray: JsonArray by lazy { JsonArray() }
    val selectedPersons: MutableList<PersonBean> by lazy { ArrayList<PersonBean>() }
    val repeatOptions: MutableList<JsonObject> by lazy { ArrayList<JsonObject>() }

    private val participantsLazy: Lazy<MutableList<PersonBean>>
    private val progressBarsLazy: Lazy<SparseArray<ProgressBar>>
    private val uploadUrlMapLazy: Lazy<ArrayMap<String, String>>
    private val mediaListLazy: Lazy<MutableList<LocalMedia>>
    private val selectedMediaLazy: Lazy<ArrayList<LocalMedia>>
    private val remindListLazy: Lazy<MutableList<RemindData>>

    // "T" makes the selected time the end of the day
    var allDayMark: String? = null

    private val dateFormatLazy: Lazy<SimpleDateFormat>
    private val labelBoxLazy: Lazy<Box<BoxEventLabelBean>>
    private val calendarLazy: Lazy<Calendar>

    val labelBox: Box<BoxEventLabelBean>
        get() = labelBoxLazy.value

    val calendar: Calendar
        get() = calendarLazy.value

    fun loadLocalEventId() {
        try {
            // If no record matches, localEventId becomes 0. If the query throws, localEventId
            // keeps its previous value.
            val bean: BoxEventDetailBean? = eventBox.query().equal(BoxEventDetailBean_.id, eventId)
                .build().findFirst()
            localEventId = bean?.localId ?: 0L
        } catch (e: Exception) {
        }
    }

    val remindList: MutableList<RemindData>
        get() = remindListLazy.value

    // yyyy-MM-dd HH:mm:ss of the selected date and time
    fun getSelectDateTime(): String {
        // With allDayMark "T" the time part is always 23:59:59, so the whole day is included.
        // Otherwise the seconds are always 00, so selectTime must already be HH:mm.
        return "$selectYear-${padZero(selectMonth)}-${padZero(selectDay)} " +
                "${if (allDayMark == "T") "23:59" else selectTime}:${if (allDayMark == "T") "59" else "00"}"
    }

    fun getRepeatLabel(type: String): String {
        // Any unknown code, including "1", gets the "不重复" label.
        return when (type) {
            "2" -> "工作日"
            "3" -> "每天"
            "4" -> "每周"
            "5" -> "每月"
            "6" -> "每年"
            else -> "不重复"
        }
    }

    val dateFormat: SimpleDateFormat
        get() = dateFormatLazy.value

    // Loads the detail from the local box when possible, otherwise from the server
    fun getEventDetail(success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            // A snapshot must never come from the server. So the first branch also requires
            // snapshotId == 0, and a snapshotId above 0 is always read locally, whatever
            // useLocalData() returns.
            eventDetail = if (EventCalendarUtil.useLocalData() && (eventBoxId > 0L || eventId > 0L) && snapshotId == 0L) {
                EventCalendarUtil.getLocalEventDetail(eventBox, eventId, eventBoxId)
            } else if (snapshotId > 0L) {
                EventCalendarUtil.getLocalEventDetail(eventBox, eventId, eventBoxId, snapshotId)
            } else {
                RxHttp.postJson("/api/event/detail").addToken()
                    .addAll(toJsonObject("id" to eventId))
                    .toResponse<EventDetailBean>().await()
            }
            // A null detail resets creatorId and labelId to 0 rather than keeping earlier values.
            creatorId = eventDetail?.creatorId ?: 0L
            labelId = eventDetail?.labelId ?: 0L
            // The box record is only read when a local box id is known. Otherwise boxEventDetail
            // keeps its previous value.
            if (eventBoxId > 0L) {
                boxEventDetail = eventBox.get(eventBoxId)
            }
            // success() runs only after every field above is assigned, so callers can read them
            // straight away.
            success()
        }, { failed(it) }, {}, {})
    }

    fun uploadMedia(lm: LocalMedia, position: Int) {
        // The error handler is empty, so a failed upload is not reported from here.
        rxLifeScope.launch({ uploadMediaFile(lm, position) }, {}, {}, {})
    }

    val uploadUrlMap: ArrayMap<String, String>
        get() = uploadUrlMapLazy.value

    // Marks the to-do as finished locally, then syncs the change and keeps an operation log
    @SuppressLint("SimpleDateFormat")
    fun overToDo(position: Int, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val bean = toDoBox.get(toDoList[position].localId)?.apply {
                isFinish = "T"
                finishTime = DateUtils.currentTimeString()
                localUpdateTime = Date()
                selected = toDoList[position].selected
                toDoList[position] = this
                toDoBox.safePut(this)
            }
            // The list is updated before any network call, so the UI does not wait for the sync.
            success()
            // Only items the server already knows (id above 0) are synced. Purely local items are
            // finished on the device only.
            if (toDoList[position].id > 0L) {
                val optTime = System.currentTimeMillis()
                cache.putLong("last_opt_time", optTime)
                val operation = buildOperation(
                    "api/todo/finish", "todo", "complete",
                    toDoList[position].localId, optTime, toDoList[position].id
                )
                operation.add("interfaceParam", JsonObject().apply {
                    addProperty("id", toDoList[position].id)
                    addProperty("localId", toDoList[position].localId)
                    addProperty("finishTime", bean!!.finishTime)
                    addProperty("localUpdateTime", DateUtils.formatTime(bean.localUpdateTime.time))
                    addProperty("localCreateTime", DateUtils.formatTime(bean.localCreateTime.time))
                })
                try {
                    // The log is written before the upload, so a crash mid-upload still leaves the
                    // operation on record. It is deleted only after uploadOperation returns.
                    saveOperationLog(
                        BoxOperationLogBean(
                            operation.toString(), optTime, "todo", "complete",
                            toDoList[position].localId, toDoList[position].id.toString()
                        )
                    )
                    uploadOperation(operation)
                    deleteOperationLog(toDoList[position].localId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // When the upload fails, the log is written again so the operation remains
                    // stored.
                    saveOperationLog(
                        BoxOperationLogBean(
                            operation.toString(), optTime, "todo", "complete",
                            toDoList[position].localId, toDoList[position].id.toString()
                        )
                    )
                }
            }
        }, { handleRequestError(it, success, failed) }, {}, {})
    }

    val mediaList: MutableList<LocalMedia>
        get() = mediaListLazy.value

    val selectedMedia: ArrayList<LocalMedia>
        get() = selectedMediaLazy.value

    val progressBars: SparseArray<ProgressBar>
        get() = progressBarsLazy.value

    val participants: MutableList<PersonBean>
        get() = participantsLazy.value
}
