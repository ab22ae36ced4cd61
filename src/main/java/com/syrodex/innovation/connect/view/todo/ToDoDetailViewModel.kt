package com.syrodex.innovation.connect.view.todo

import android.annotation.SuppressLint
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean_
import com.syrodex.innovation.connect.base.ModifyRecordBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.ToDoBean_
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.buildAddOperationJson
import com.syrodex.innovation.connect.base.buildOperationLog
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.getModifyRecordArray
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.base.runOnMainDispatcher
import com.syrodex.innovation.connect.base.saveToDo
import com.syrodex.innovation.connect.base.sendOperation
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import io.objectbox.Box
import io.objectbox.kotlin.and
import io.objectbox.kotlin.equal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import rxhttp.wrapper.param.toResponse
import rxhttp.wrapper.param.RxHttp
import com.elvishew.xlog.XLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

/**
 * The public vars are read and written directly by the screen. title, intro, deadline,
 * advanceMinute and isDone cache the last values this class treats as saved, and every save path
 * diffs against them to decide whether work is needed.
 */
class ToDoDetailViewModel : BaseToDoViewModel() {
    /**
     * The to-do being edited. It is set by loadToDoFromBox, checkToDoExists and getToDoDetail, and
     * doEdit replaces it with a copy. trySave returns false and autoSave does nothing while it is
     * null.
     */
    var currentBean: ToDoBean? = null
    /**
     * Snapshot that recordModifyChanges diffs against to describe changes. It is replaced with a
     * copy after a successful send, and trySave refuses to run until it has been assigned.
     */
    lateinit var initBean: ToDoBean
    /**
     * "-1" means no reminder. doEdit writes it when edit mode is off, and recordModifyChanges
     * treats it like an empty value.
     */
    var advanceMinute = "-1"
    /**
     * Same text that doEdit substitutes for an empty title, so an untouched new to-do compares
     * equal to a saved unnamed one.
     */
    var title = "未命名待办"
    var intro = ""
    var deadline = ""
    /**
     * "F" or "T"; revertToDo passes "F" and finishToDo passes "T" as the new status.
     */
    var isDone = "F"
    var isSynced = false
    /**
     * isSubmitting and isAutoSaving are only reset here, at the end of doEdit.
     */
    var isSubmitting = false
    var isRefreshing = false
    var hasLocalChange = false
    var isAutoSaving = false
    private var isSaving = false
    /**
     * Set to true as soon as sendOperation returns, whatever response code it carries.
     */
    var isSaved = false
    /**
     * While isRetrying is true and retryCount is 0 or 1, trySave and autoSave persist the log but
     * skip sending. At retryCount 2 or more they send normally.
     */
    var isRetrying = false
    var retryCount = 0
    /**
     * The boxes are opened lazily from the shared store on first access, so constructing the view
     * model touches no database.
     */
    private val summaryBox: Box<SummaryBean> by lazy {
        ObjectBox.boxStore.boxFor(SummaryBean::class.java)
    }
    private val eventDetailBox: Box<BoxEventDetailBean> by lazy {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
    /**
     * Receives "last_opt_time" after batchDeleteToDo and doEdit finish a send.
     */
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }
    private val operationLogBox: Box<BoxOperationLogBean> by lazy {
        ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)
    }
    /**
     * When it is 0, the first successful add copies the response's dataId into it and into the
     * bean's id. batchDeleteToDo sends it as the single entry of idArray.
     */
    var summaryId = 0L
    var toDoId = 0L

    /**
     * Decoded once from kv under "vip_info_data", with a fresh VipInfoBean as the default when
     * nothing is stored.
     */
    val vipInfo: VipInfoBean by lazy {
        kv.decodeParcelable("vip_info_data", VipInfoBean::class.java, VipInfoBean())
    }

    /**
     * Change records waiting to be sent. addModifyRecord fills it, and each save path serializes
     * it into "modifyRecordArray" and then clears it so no record is sent twice.
     */
    private val modifyRecords: MutableList<ModifyRecordBean> by lazy {
        mutableListOf<ModifyRecordBean>()
    }

    /**
     * Scratch text for recordModifyChanges, created without synchronization. The failure path in
     * doEdit reads it again to rebuild a record, so doEdit clears it only at its very end.
     */
    private val modifyRecordBuilder by lazy(LazyThreadSafetyMode.NONE) {
        StringBuilder()
    }

    /**
     * Serializes autoSave coroutines. Each compare, save, log and send sequence finishes before
     * the next call re-reads the cached fields.
     */
    private val autoSaveMutex = Mutex()

    @SuppressLint("SimpleDateFormat")
    fun formatDateOffset(day: Int): String {
        val date = Date()
        val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
        val calendar: Calendar = GregorianCalendar()
        var dateStr = ""
        calendar.time = date
        try {
            calendar.add(Calendar.DAY_OF_MONTH, day)
            dateStr = dateFormat.format(calendar.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dateStr
    }

    /**
     * Returns false without side effects when there is no bean, no snapshot, or no change and no
     * pending log. Otherwise it writes title, intro and isDone into initBean at once, returns
     * true, and does the save and send on a GlobalScope IO coroutine. success therefore runs off
     * the main thread, and only after a send that reports success or when the retry gate passes
     * with sync enabled.
     */
    fun trySave(title: String, intro: String, success: () -> Unit): Boolean {
        val bean = currentBean ?: return false
        if (!this::initBean.isInitialized) return false
        if (this.title == title && this.intro == intro
            && this.deadline == bean.deadline
            && this.advanceMinute == bean.advanceMinute
            && this.isDone == bean.isDone
            && operationLogBox.get(toDoId) == null
        ) {
            return false
        }
        isSaving = true
        initBean.title = title
        initBean.intro = intro
        initBean.isDone = bean.isDone
        GlobalScope.launch(Dispatchers.IO) {
            bean.title = title
            bean.intro = intro
            bean.localUpdateTime = Date()
            // The local save comes before the log is built, so the edit survives even if the
            // network send below throws.
            saveToDo(toDoBox, bean)
            val currTime = System.currentTimeMillis()
            // A positive server id means the to-do already exists remotely and is modified. An id
            // of 0 or less means it has to be added.
            val operationJson = if (bean.id > 0) {
                buildOperationLog(
                    "api/todo/modify",
                    "todo",
                    "modify",
                    bean.localId,
                    currTime,
                    bean.id
                )
            } else {
                buildOperationLog(
                    "api/todo/add",
                    "todo",
                    "add",
                    bean.localId,
                    currTime,
                    bean.id
                )
            }
            val interfaceParamJsonObj = JsonObject()
            if (bean.id > 0) {
                interfaceParamJsonObj.addProperty("id", bean.id)
                // Produces at most one record, built from the diff against initBean. The list is
                // cleared right after serializing so the next save does not resend it.
                recordModifyChanges(bean, title, intro)
                if (modifyRecords.isNotEmpty()) {
                    interfaceParamJsonObj.addProperty(
                        "modifyRecordArray",
                        GsonUtil.instance.buildExposeGson().toJson(modifyRecords)
                    )
                }
                modifyRecords.clear()
            } else {
                // A new to-do gets a single creation record with a fresh snowflake id, linked to
                // the to-do through moduleLocalId and its local creation time.
                JsonArray().also {
                    JsonObject().apply {
                        addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                        addProperty("content", "创建了待办“$title”。")
                        addProperty("moduleLocalId", bean.localId)
                        addProperty(
                            "localCreateTime",
                            DateUtils.millis2String(bean.localCreateTime.time)
                        )
                    }.let { j -> it.add(j) }
                }.let { jsonArray ->
                    interfaceParamJsonObj.add("modifyRecordArray", jsonArray)
                }
            }
            // Add and modify both send the full field set, so the server can apply either one from
            // this payload alone.
            interfaceParamJsonObj.addProperty("localId", bean.localId)
            interfaceParamJsonObj.addProperty("title", bean.title)
            interfaceParamJsonObj.addProperty("intro", bean.intro)
            interfaceParamJsonObj.addProperty("isDone", bean.isDone)
            interfaceParamJsonObj.addProperty("deadline", bean.deadline)
            interfaceParamJsonObj.addProperty("advanceMinute", bean.advanceMinute)
            // The summary link fields are included only when positive; 0 leaves the to-do
            // unattached on the server.
            if (bean.sId > 0) {
                interfaceParamJsonObj.addProperty("summaryId", bean.sId)
            }
            if (bean.summaryLocalId > 0) {
                interfaceParamJsonObj.addProperty("summaryLocalId", bean.summaryLocalId)
            }
            interfaceParamJsonObj.addProperty(
                "localUpdateTime",
                DateUtils.millis2String(bean.localUpdateTime.time)
            )
            interfaceParamJsonObj.addProperty(
                "localCreateTime",
                DateUtils.millis2String(bean.localCreateTime.time)
            )
            operationJson.add("interfaceParam", interfaceParamJsonObj)
            saveOptLog(
                BoxOperationLogBean(
                    operationJson.toString(),
                    currTime,
                    "todo",
                    if (bean.id > 0) "modify" else "add",
                    toDoId,
                    summaryId.toString(),
                    toDoId
                )
            )
            // Example: with isRetrying true and retryCount 1, the method stops here. The cached
            // fields below are not updated, so the next compare still sees the difference and
            // saves again.
            val isOperation = isRetrying && retryCount < 2
            if (isOperation) {
                if (EventCalendarUtil.isSyncEnabled()) {
                    success()
                }
                return@launch
            }
            // The cached fields advance before the send. A failed send still leaves its log in the
            // box, so the pending-log check triggers the next attempt.
            this@ToDoDetailViewModel.intro = intro
            this@ToDoDetailViewModel.title = title
            advanceMinute = bean.advanceMinute
            deadline = bean.deadline
            isDone = bean.isDone
            try {
                val optSuccessBean = sendOperation(operationJson)
                isSaved = true
                // Only the first entry of data is inspected. A non-zero code or another status
                // skips the snapshot update and success, but the log is still deleted below.
                if (optSuccessBean.code == 0 && optSuccessBean.data[0].status == "success") {
                    initBean = bean.copy()
                    if (summaryId == 0L) {
                        summaryId = optSuccessBean.data[0].dataId
                        bean.id = summaryId
                    }
                    // If the to-do row disappeared while the request was in flight, removeToDoData
                    // runs instead of writing the bean back into the box.
                    if (toDoBox.get(toDoId) == null) {
                        removeToDoData(summaryId, toDoId)
                    } else {
                        saveToDo(toDoBox, bean)
                    }
                    success()
                }
                // The log is removed whenever sendOperation returns. Only an exception leaves it
                // in place for a later attempt.
                deleteOptLogById(toDoId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }

    /**
     * Appends a change record owned by initBean.localId, so initBean must already be assigned.
     * Empty content is ignored, as is content equal to the last record, so repeated identical
     * diffs produce one entry. An id of 0 is replaced by a new snowflake id.
     */
    fun addModifyRecord(
        content: String,
        operationLogLocalId: Long = EventCalendarUtil.nextSnowflakeId(),
        timeStr: String = DateUtils.millis2String(System.currentTimeMillis())
    ) {
        if (content.isEmpty()) return
        if (modifyRecords.isNotEmpty()) {
            if (modifyRecords[modifyRecords.size - 1].content == content) {
                return
            }
        }
        val modifyRecordLocalId = if (operationLogLocalId == 0L) {
            EventCalendarUtil.nextSnowflakeId()
        } else {
            operationLogLocalId
        }
        modifyRecords.add(
            ModifyRecordBean(
                timeStr,
                initBean.localId,
                modifyRecordLocalId,
                content
            )
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun formatCreateTime(createConfigBean: ToDoBean, calendar: Calendar, currentTime: Long) {
        kotlin.runCatching {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            createConfigBean.createTime = sdf.format(createConfigBean.localCreateTime)
            createConfigBean.timeLong = createConfigBean.localCreateTime.time
            calendar.timeInMillis = currentTime
            // Same year: a creation on the previous, current or next day gets a relative label
            // plus HH:mm; any other day shows only MM-dd.
            if (createConfigBean.createTime.startsWith(calendar[Calendar.YEAR].toString())) {
                val temp = createConfigBean.createTime.substring(5, 10)
                createConfigBean.time = when {
                    temp == formatDateOffset(day = -1) -> {
                        "昨天" + createConfigBean.createTime.substring(11, 16)
                    }
                    temp == formatDateOffset(day = 0) -> {
                        "今天" + createConfigBean.createTime.substring(11, 16)
                    }
                    temp == formatDateOffset(day = 1) -> {
                        "明天" + createConfigBean.createTime.substring(11, 16)
                    }
                    else -> {
                        createConfigBean.createTime.substring(5, 10)
                    }
                }
            } else {
                // Other years show the full date plus a weekday. The date is parsed back only to
                // get DAY_OF_WEEK, falling back to now if parsing yields null.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                calendar.time = dateFormat.parse(
                    createConfigBean.createTime.substring(0, 10)
                ) ?: Date()
                createConfigBean.time = createConfigBean.createTime.substring(0, 10) + " 星期" +
                        getWeekdayName(calendar[Calendar.DAY_OF_WEEK])
            }
        }.onFailure {
            throw it
        }.getOrThrow()
    }

    /**
     * Writes the new title and intro into currentBean at once, then repeats trySave's pipeline on
     * an IO coroutine under autoSaveMutex. Unlike trySave, it never touches initBean before
     * sending, reads every field through currentBean!!, returns silently at the retry gate, and
     * calls showGif only after a send that reports success. It does nothing when currentBean is
     * null.
     */
    fun autoSave(title: String, intro: String, showGif: () -> Unit) {
        if (currentBean != null) {
            currentBean!!.title = title
            currentBean!!.intro = intro
            GlobalScope.launch(Dispatchers.IO) {
                autoSaveMutex.withLock {
                // Because currentBean already holds the new text, the compare runs against the
                // cached fields inside the lock. A call queued behind an identical one sees the
                // updated cache and stops here.
                if (this@ToDoDetailViewModel.title == title
                    && this@ToDoDetailViewModel.intro == intro
                    && deadline == currentBean!!.deadline
                    && advanceMinute == currentBean!!.advanceMinute
                    && isDone == currentBean!!.isDone
                    && operationLogBox.get(toDoId) == null
                ) {
                    return@launch
                }
                currentBean!!.localUpdateTime = Date()
                saveToDo(toDoBox, currentBean!!)
                val currTime = System.currentTimeMillis()
                val operationJson = if (currentBean!!.id > 0) {
                    buildOperationLog(
                        "api/todo/modify",
                        "todo",
                        "modify",
                        currentBean!!.localId,
                        currTime,
                        currentBean!!.id
                    )
                } else {
                    buildOperationLog(
                        "api/todo/add",
                        "todo",
                        "add",
                        currentBean!!.localId,
                        currTime,
                        currentBean!!.id
                    )
                }
                val interfaceParamJsonObj = JsonObject()
                if (currentBean!!.id > 0) {
                    interfaceParamJsonObj.addProperty("id", currentBean!!.id)
                    // The diff runs against initBean, which still holds the last synced values,
                    // because this path does not pre-update it the way trySave does.
                    recordModifyChanges(currentBean!!, title, intro)
                    if (modifyRecords.isNotEmpty()) {
                        interfaceParamJsonObj.addProperty(
                            "modifyRecordArray",
                            GsonUtil.instance.buildExposeGson().toJson(modifyRecords)
                        )
                    }
                    modifyRecords.clear()
                } else {
                    JsonArray().also {
                        JsonObject().apply {
                            addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                            addProperty("content", "创建了待办“$title”。")
                            addProperty("moduleLocalId", currentBean!!.localId)
                            addProperty(
                                "localCreateTime",
                                DateUtils.millis2String(currentBean!!.localCreateTime.time)
                            )
                        }.let { j -> it.add(j) }
                    }.let { jsonArray ->
                        interfaceParamJsonObj.add("modifyRecordArray", jsonArray)
                    }
                }
                interfaceParamJsonObj.addProperty("localId", currentBean!!.localId)
                interfaceParamJsonObj.addProperty("title", currentBean!!.title)
                interfaceParamJsonObj.addProperty("intro", currentBean!!.intro)
                interfaceParamJsonObj.addProperty("isDone", currentBean!!.isDone)
                interfaceParamJsonObj.addProperty("deadline", currentBean!!.deadline)
                interfaceParamJsonObj.addProperty("advanceMinute", currentBean!!.advanceMinute)
                if (currentBean!!.sId > 0) {
                    interfaceParamJsonObj.addProperty("summaryId", currentBean!!.sId)
                }
                if (currentBean!!.summaryLocalId > 0) {
                    interfaceParamJsonObj.addProperty(
                        "summaryLocalId",
                        currentBean!!.summaryLocalId
                    )
                }
                interfaceParamJsonObj.addProperty(
                    "localUpdateTime",
                    DateUtils.millis2String(currentBean!!.localUpdateTime.time)
                )
                interfaceParamJsonObj.addProperty(
                    "localCreateTime",
                    DateUtils.millis2String(currentBean!!.localCreateTime.time)
                )
                operationJson.add("interfaceParam", interfaceParamJsonObj)
                saveOptLog(
                    BoxOperationLogBean(
                        operationJson.toString(),
                        currTime,
                        "todo",
                        if (currentBean!!.id > 0) "modify" else "add",
                        toDoId,
                        summaryId.toString(),
                        toDoId
                    )
                )
                val isOperation = isRetrying && retryCount < 2
                if (isOperation) {
                    return@launch
                }
                this@ToDoDetailViewModel.intro = intro
                this@ToDoDetailViewModel.title = title
                advanceMinute = currentBean!!.advanceMinute
                deadline = currentBean!!.deadline
                isDone = currentBean!!.isDone
                try {
                    val optSuccessBean = sendOperation(operationJson)
                    isSaved = true
                    if (optSuccessBean.code == 0 && optSuccessBean.data[0].status == "success") {
                        // The copy is taken before summaryId may overwrite the bean's id on a
                        // first add.
                        initBean = currentBean!!.copy()
                        if (summaryId == 0L) {
                            summaryId = optSuccessBean.data[0].dataId
                            currentBean!!.id = summaryId
                        }
                        if (toDoBox.get(toDoId) == null) {
                            removeToDoData(summaryId, toDoId)
                        } else {
                            saveToDo(toDoBox, currentBean!!)
                        }
                        showGif()
                    }
                    // As in trySave, a returned response always clears the log, and an exception
                    // keeps it.
                    deleteOptLogById(toDoId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                }
            }
        }
    }

    private suspend fun boxSaveToDo(
        localId: Long,
        status: String,
        currentTitle: String,
        currentIntro: String,
        action: String,
        callback: () -> Unit
    ) {
        if (toDoId > 0) {
            val todo = toDoBox.get(toDoId) ?: return
            doEdit(status, currentTitle, currentIntro, todo, action, callback)
        } else {
            toDoBox.query().equal(ToDoBean_.id, localId).build().use { it.findFirst() }
                ?.let { todo ->
                    doEdit(status, currentTitle, currentIntro, todo, action, callback)
                }
                ?: let {
                    val newLocalId = EventCalendarUtil.nextSnowflakeId()
                    val createTime = EventCalendarUtil.dateTimeFormat.format(
                        Date()
                    )
                    val todo = ToDoBean().apply {
                        this.localId = newLocalId
                        this.id = localId
                        this.isDone = "F"
                        this.createTime = createTime
                    }
                    doEdit(status, currentTitle, currentIntro, todo, action, callback)
                }
        }
    }

    fun loadToDoFromBox() {
        val bean = toDoBox.get(toDoId)
        currentBean = bean
        initBean = bean!!.copy()
    }

    fun loadToDoById(id: Long) {
        toDoBox.query().equal(ToDoBean_.id, id).build().findFirst()?.let {
            toDoId = it.localId
        }
    }

    /**
     * Reloads currentBean from the box and calls modify when the row still exists, otherwise
     * remove. currentBean is left as it was when the row is gone.
     */
    fun checkToDoExists(modify: () -> Unit, remove: () -> Unit) {
        toDoBox.get(toDoId)?.apply {
            currentBean = this
            modify()
        } ?: let {
            remove()
        }
    }

    fun batchDeleteToDo() {
        val currTime = System.currentTimeMillis()
        val operationJson = buildOperationLog(
            "api/todo/batchDelete",
            "todo",
            "batchDelete",
            0L,
            currTime,
            0L
        )
        detachFromSummary()
        if (summaryId == 0L) {
            // Takes the server id from the stored row when summaryId was never set. A stored id of
            // 0 keeps summaryId at 0, and then nothing is sent.
            summaryId = toDoBox.get(toDoId).id
        }
        toDoBox.remove(toDoId)
        if (summaryId > 0) {
            val interfaceParamJsonObj = JsonObject()
            val jsonArray = JsonArray().apply { add(summaryId) }
            interfaceParamJsonObj.add("idArray", jsonArray)
            operationJson.add("interfaceParam", interfaceParamJsonObj)
            saveOptLog(
                BoxOperationLogBean(
                    operationJson.toString(),
                    currTime,
                    "todo",
                    "batchDelete",
                    toDoId,
                    "0"
                )
            )
            rxLifeScope.launch({
                sendOperation(operationJson)
                mmkv.encode("last_opt_time", currTime)
                deleteOptLogById(toDoId)
            }, {}, {}, {})
        }
    }

    /**
     * Turns the differences between initBean and the new values into one multi-line record. The
     * cached fields choose the wording: an empty old deadline gives "added", an empty new one
     * gives "cleared" with the old value quoted, and anything else gives "updated". Reminders
     * follow the same pattern, with "-1" counting as empty, and are described with searchText.
     * Example: a changed title plus a cleared deadline yields two lines and one record.
     */
    private fun recordModifyChanges(todo: ToDoBean, title: String, intro: String) {
        modifyRecordBuilder.clear()
        if (initBean.title != title) {
            modifyRecordBuilder.append("更新了待办“${title}”。")
        }
        if (initBean.deadline != todo.deadline) {
            appendIfAbsent(modifyRecordBuilder, "\n")
            if (deadline.isEmpty()) {
                modifyRecordBuilder.append("添加了截止时间“${todo.deadline}”。")
            } else {
                if (todo.deadline.isEmpty()) {
                    modifyRecordBuilder.append(
                        "清空了截止时间“$deadline”。"
                    )
                } else {
                    modifyRecordBuilder.append(
                        "更新了截止时间“${todo.deadline}”。"
                    )
                }
            }
        }
        if (initBean.advanceMinute != todo.advanceMinute) {
            appendIfAbsent(modifyRecordBuilder, "\n")
            if (advanceMinute.isEmpty() || advanceMinute == "-1") {
                modifyRecordBuilder.append("添加了“${searchText}”提醒。")
            } else {
                if (todo.advanceMinute == "-1") {
                    modifyRecordBuilder.append("移除了“${searchText}”提醒。")
                } else {
                    modifyRecordBuilder.append("更新了“${searchText}”提醒。")
                }
            }
        }
        if (initBean.intro != intro) {
            // The intro section checks for a separator itself instead of using appendIfAbsent, so
            // a newline is added only when an earlier section wrote text.
            if (modifyRecordBuilder.isNotEmpty()) {
                modifyRecordBuilder.append("\n")
            }
            if (this@ToDoDetailViewModel.intro.isEmpty()) {
                modifyRecordBuilder.append("添加了描述“${intro}”。")
            } else {
                if (intro.isEmpty()) {
                    modifyRecordBuilder.append("清空了描述“${this@ToDoDetailViewModel.intro}”。")
                } else {
                    modifyRecordBuilder.append("更新了描述“${intro}”。")
                }
            }
        }
        if (modifyRecordBuilder.isNotEmpty()) {
            addModifyRecord(modifyRecordBuilder.toString())
        }
    }

    @SuppressLint("SimpleDateFormat")
    suspend fun doEdit(
        status: String,
        currentTitle: String,
        currentIntro: String,
        todo: ToDoBean,
        action: String,
        callback: () -> Unit
    ) {
        todo.isDone = status
        todo.title = currentTitle
        todo.intro = currentIntro
        if (action == "complete") {
            todo.finishTime =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        }
        todo.localUpdateTime = Date()
        // An empty title is stored as the default name before the first save, so it is never
        // persisted or sent empty.
        todo.title = todo.title.ifEmpty { "未命名待办" }
        saveToDo(toDoBox, todo)
        runOnMainDispatcher { }
        val currTime = System.currentTimeMillis()
        // "complete" and "cancel" map to the finish and revert endpoints. Any other action,
        // including "modify", uses the modify endpoint with action as the operation type.
        val operationJson = when (action) {
            "complete" -> {
                buildOperationLog(
                    "api/todo/finish",
                    "todo",
                    action,
                    todo.localId,
                    currTime,
                    todo.id
                )
            }
            "cancel" -> {
                buildOperationLog(
                    "api/todo/revert",
                    "todo",
                    action,
                    todo.localId,
                    currTime,
                    todo.id
                )
            }
            else -> {
                buildOperationLog(
                    "api/todo/modify",
                    "todo",
                    action,
                    todo.localId,
                    currTime,
                    todo.id
                )
            }
        }
        val interfaceParamJsonObj = JsonObject()
        interfaceParamJsonObj.addProperty("id", todo.id)
        interfaceParamJsonObj.addProperty("localId", todo.localId)
        when (action) {
            "complete" -> interfaceParamJsonObj.addProperty(
                "finishTime", SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
                ).format(Date())
            )
            "modify" -> {
                interfaceParamJsonObj.addProperty("title", todo.title)
                interfaceParamJsonObj.addProperty("intro", currentIntro)
                interfaceParamJsonObj.addProperty("isDone", todo.isDone)
                // In edit mode the deadline comes from startCalendar truncated to the minute. The
                // reminder is "-1" when the first option is selected, otherwise the minutes of
                // every selected option joined through appendIfAbsent with a comma. Outside edit
                // mode the deadline and reminder are cleared.
                if (editMode) {
                    startCalendar.set(Calendar.SECOND, 0)
                    startCalendar.set(Calendar.MILLISECOND, 0)
                    interfaceParamJsonObj.addProperty(
                        "deadline",
                        DateUtils.date2String(startCalendar.time)
                    )
                    logBuilder.clear()
                    if (remindOptions[0].isSelect) {
                        interfaceParamJsonObj.addProperty("advanceMinute", "-1")
                        logBuilder.append("-1")
                    } else {
                        for (t in remindOptions) {
                            if (t.isSelect) {
                                appendIfAbsent(logBuilder, ",").append(t.minute)
                            }
                        }
                        interfaceParamJsonObj.addProperty("advanceMinute", logBuilder.toString())
                    }
                    todo.deadline = DateUtils.date2String(startCalendar.time)
                    todo.advanceMinute = logBuilder.toString()
                    saveToDo(toDoBox, todo)
                } else {
                    interfaceParamJsonObj.addProperty("deadline", "")
                    interfaceParamJsonObj.addProperty("advanceMinute", "-1")
                    todo.deadline = ""
                    todo.advanceMinute = "-1"
                    saveToDo(toDoBox, todo)
                }
                if (todo.sId > 0) {
                    interfaceParamJsonObj.addProperty("summaryId", todo.sId)
                }
                if (todo.summaryLocalId > 0) {
                    interfaceParamJsonObj.addProperty("summaryLocalId", todo.summaryLocalId)
                }
                recordModifyChanges(currentBean!!, todo.title, currentIntro)
                if (modifyRecords.isNotEmpty()) {
                    interfaceParamJsonObj.addProperty(
                        "modifyRecordArray",
                        GsonUtil.instance.buildExposeGson().toJson(modifyRecords)
                    )
                }
                modifyRecords.clear()
            }
            "cancel" -> {
                // A revert builds its own single record in a local list and leaves the shared
                // modifyRecords untouched.
                val modifyRecordsLocal = mutableListOf<ModifyRecordBean>()
                modifyRecordsLocal.add(
                    ModifyRecordBean(
                        DateUtils.millis2String(System.currentTimeMillis()),
                        initBean.localId,
                        EventCalendarUtil.generateLocalId(),
                        "取消了已完成的待办“${todo.title}”。"
                    )
                )
                interfaceParamJsonObj.addProperty(
                    "modifyRecordArray",
                    GsonUtil.instance.buildExposeGson().toJson(modifyRecordsLocal)
                )
            }
        }
        interfaceParamJsonObj.addProperty(
            "localUpdateTime",
            DateUtils.millis2String(todo.localUpdateTime.time)
        )
        interfaceParamJsonObj.addProperty(
            "localCreateTime",
            DateUtils.millis2String(todo.localCreateTime.time)
        )
        operationJson.add("interfaceParam", interfaceParamJsonObj)
        currentBean = todo.copy()
        // The main view is told to reload reminders when the to-do now has a reminder, or when the
        // snapshot had one and it was just removed.
        if ((todo.advanceMinute.isNotEmpty() && todo.advanceMinute != "-1")
            || (initBean.advanceMinute != "-1" && todo.advanceMinute == "-1")
        ) {
            LiveEventBus.get<Boolean>("need_update_main_view_remind_data")
                .post(false)
        }
        // callback fires before any logging or network work. With sync enabled it fires a second
        // time at the end.
        callback()
        val operationLogLocalId = EventCalendarUtil.nextSnowflakeId()
        // Finishing or reverting a to-do that the server has never seen queues only a full add
        // operation built from the current bean. Nothing is sent here.
        if (action != "modify" && todo.id == 0L) {
            saveOptLog(
                BoxOperationLogBean(
                    buildAddOperationJson(todo, currTime),
                    currTime,
                    "todo",
                    "add",
                    todo.localId,
                    "",
                    todo.localId
                )
            )
        } else {
            // Pending records are read before any deletion so the failure branch can carry them
            // into the rewritten log.
            val pendingModifyRecordArray = getModifyRecordArray(operationLogBox, toDoId)
            try {
                // a to-do without a server id goes to the fallback handling below
                if (todo.id <= 0L) throw NullPointerException()
                saveOptLog(
                    BoxOperationLogBean(
                        operationJson.toString(),
                        currTime,
                        "todo",
                        action,
                        if (action != "modify") operationLogLocalId else toDoId,
                        summaryId.toString(),
                        toDoId
                    )
                )
                isSaved = true
                sendOperation(operationJson)
                mmkv.encode("last_opt_time", currTime)
                if (hasLocalChange) {
                    LiveEventBus.get<Boolean>("modify_record_add").post(false)
                }
                if (action == "modify") {
                    initBean = todo.copy()
                }
                deleteOptLogById(if (action != "modify") operationLogLocalId else toDoId)
            } catch (e: Exception) {
                e.printStackTrace()
                deleteOptLogById(if (action != "modify") operationLogLocalId else toDoId)
                if (action == "modify") {
                    (todo.id == 0L).toString()
                    if (todo.id == 0L) {
                        operationJson.addProperty("interfaceName", "api/todo/add")
                        operationJson.addProperty("optType", "add")
                        operationJson.get("interfaceParam").asJsonObject.remove("id")
                    }
                    operationJson.addProperty("packageId", packageId)
                    val interfaceParam = operationJson.get("interfaceParam").asJsonObject
                    val modifyRecordArray = pendingModifyRecordArray
                    if (modifyRecordBuilder.isNotEmpty()) {
                        JsonObject().apply {
                            addProperty("localId", EventCalendarUtil.nextSnowflakeId())
                            addProperty("content", modifyRecordBuilder.toString())
                            addProperty("moduleLocalId", todo.localId)
                            addProperty(
                                "localCreateTime",
                                DateUtils.millis2String(todo.localUpdateTime.time)
                            )
                        }.let { j -> modifyRecordArray.add(j) }
                    }
                    interfaceParam.add("modifyRecordArray", modifyRecordArray)
                    saveOptLog(
                        BoxOperationLogBean(
                            operationJson.toString(),
                            currTime,
                            "todo",
                            if (todo.id == 0L) "add" else "modify",
                            toDoId,
                            summaryId.toString()
                        )
                    )
                    XLog.tag("ToDoDetailViewModel").v(operationLogBox.get(toDoId).toString())
                } else if (todo.id == 0L) {
                    saveOptLog(
                        BoxOperationLogBean(
                            buildAddOperationJson(todo, currTime),
                            currTime,
                            "todo",
                            "add",
                            todo.localId,
                            "",
                            todo.localId
                        )
                    )
                } else {
                    // a pending opposite finish/revert log cancels out this one
                    val pendingLogs = operationLogBox.query(
                        BoxOperationLogBean_.toDoLocalId.equal(toDoId) and
                                BoxOperationLogBean_.optType.equal(
                                    if (action != "complete") "complete" else "cancel"
                                )
                    ).build().use { it.find() }
                    // Example: a finish fails and is queued as "complete"; a later failed revert
                    // finds that log and deletes it, queuing nothing, so the two actions cancel
                    // locally.
                    if (pendingLogs.isNotEmpty()) {
                        for (log in pendingLogs) {
                            deleteOptLogById(log.id)
                        }
                    } else {
                        saveOptLog(
                            BoxOperationLogBean(
                                operationJson.toString(),
                                currTime,
                                "todo",
                                action,
                                operationLogLocalId,
                                summaryId.toString(),
                                toDoId
                            )
                        )
                    }
                }
            }
        }
        if (EventCalendarUtil.isSyncEnabled()) {
            callback()
        }
        modifyRecordBuilder.clear()
        title = currentTitle
        intro = currentIntro
        advanceMinute = todo.advanceMinute
        deadline = todo.deadline
        isSubmitting = false
        isAutoSaving = false
    }

    private fun removeFromSummaryLogs(summary: SummaryBean, todoLocalId: Long) {
        if (summary.event.isNull) {
            return
        }
        operationLogBox.get(
            summary.event.target.id
        )?.let { logBean ->
            if (logBean.operationLogArray.contains("$todoLocalId")) {
                JsonParser.parseString(logBean.operationLogArray).toJsonObject().let {
                    if (it.has("interfaceParam")) {
                        if (it.getJsonTextOrEmpty("interfaceParam").length > 15) {
                            val interfaceParamJsonObj = it.get("interfaceParam").toJsonObject()
                            if (interfaceParamJsonObj.has("summaryArray")) {
                                if (interfaceParamJsonObj.getJsonTextOrEmpty(
                                        "summaryArray"
                                    ).length > 10
                                ) {
                                    val summaryArray =
                                        interfaceParamJsonObj.get("summaryArray")
                                            .toJsonArray()
                                    for (j in summaryArray) {
                                        if (j.asJsonObject.has("todoArray")) {
                                            val todoArray2 = JsonArray()
                                            val todoArray =
                                                j.asJsonObject.get("todoArray")
                                                    .toJsonArray()
                                            for (k in todoArray) {
                                                val todoObj = k.asJsonObject
                                                if (todoObj.getJsonStringOrEmpty(
                                                        "localId"
                                                    ) != todoLocalId.toString()
                                                ) {
                                                    todoArray2.add(k)
                                                }
                                            }
                                            if (todoArray2.size() == 0) {
                                                j.asJsonObject.remove("todoArray")
                                            } else {
                                                j.asJsonObject.addProperty(
                                                    "todoArray",
                                                    todoArray2.toString()
                                                )
                                            }
                                        }
                                    }
                                    interfaceParamJsonObj.add(
                                        "summaryArray",
                                        summaryArray
                                    )
                                    it.add("interfaceParam", interfaceParamJsonObj)
                                    logBean.operationLogArray = it.toString()
                                    saveOptLog(logBean)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun removeFromSummaryLog(summary: SummaryBean, todoLocalId: Long) {
        operationLogBox.get(
            summary.localId
        )?.let { logBean ->
            if (logBean.operationLogArray.contains("$todoLocalId")) {
                JsonParser.parseString(logBean.operationLogArray).toJsonObject().let {
                    if (it.has("interfaceParam")) {
                        if (it.getJsonTextOrEmpty("interfaceParam").length > 15) {
                            val interfaceParamJsonObj =
                                it.get("interfaceParam").toJsonObject()
                            if (interfaceParamJsonObj.has("todoArray")) {
                                val todoArray2 = JsonArray()
                                val todoArray =
                                    interfaceParamJsonObj.get("todoArray")
                                        .toJsonArray()
                                for (k in todoArray) {
                                    val todoObj = k.asJsonObject
                                    if (todoObj.getJsonStringOrEmpty(
                                            "localId"
                                        ) != todoLocalId.toString()
                                    ) {
                                        todoArray2.add(k)
                                    }
                                }
                                if (todoArray2.size() == 0) {
                                    interfaceParamJsonObj.remove("todoArray")
                                } else {
                                    interfaceParamJsonObj.addProperty(
                                        "todoArray", todoArray2.toString()
                                    )
                                }
                                it.add("interfaceParam", interfaceParamJsonObj)
                                logBean.operationLogArray = it.toString()
                                saveOptLog(logBean)
                            }
                        }
                    }
                }
            }
        }
    }

    fun detachFromSummary() {
        toDoBox.get(toDoId)?.apply {
            if (sId > 0 || summaryLocalId > 0) {
                summaryBox.get(
                    summary.target.localId
                )?.let {
                    it.todoCount--
                    summaryBox.put(it)
                    if (!it.event.isNull && it.event.target.id > 0) {
                        eventDetailBox.get(
                            it.event.target.id
                        )?.let { detail ->
                            detail.toDoCount = it.todoCount
                            eventDetailBox.put(detail)
                        }
                    }
                    removeFromSummaryLog(it, toDoId)
                    removeFromSummaryLogs(it, toDoId)
                }
            }
        }
    }

    fun getToDoDetail(id: Long, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val todoBean = if (EventCalendarUtil.isLocalDataEnabled()) {
                if (id != 0L) {
                    toDoBox.query().equal(ToDoBean_.id, id).build().findFirst() ?: ToDoBean()
                } else {
                    toDoBox.get(toDoId)
                }
            } else {
                val postRequest = RxHttp.postJson("/api/todo/detail")
                val signedRequest = addCommonParams(postRequest).addAll(
                    buildSignedParams("id" to id)
                )
                signedRequest.toResponse<ToDoBean>().await()
            }
            currentBean = todoBean
            currentBean.toString()
            success()
            initBean = currentBean!!.copy()
            title = initBean.title
            intro = initBean.intro
            deadline = initBean.deadline
            advanceMinute = initBean.advanceMinute
            isDone = initBean.isDone
            formatCreateTime(
                currentBean!!,
                Calendar.getInstance(),
                System.currentTimeMillis()
            )
        }, { failed(it) }, {}, {})
    }

    /**
     * Maps Calendar weekday constants to the Chinese day character used after the weekday prefix
     * in formatCreateTime. Any value outside 1 to 7 falls back to the same character as Saturday.
     */
    fun getWeekdayName(weekday: Int): String = when (weekday) {
        Calendar.SUNDAY -> "日"
        Calendar.MONDAY -> "一"
        Calendar.TUESDAY -> "二"
        Calendar.WEDNESDAY -> "三"
        Calendar.THURSDAY -> "四"
        Calendar.FRIDAY -> "五"
        Calendar.SATURDAY -> "六"
        else -> "六"
    }

    /**
     * Reverts with status "F" and action "cancel" using initBean's title and intro, so unsaved
     * text edits are not applied. Errors go to handleErrorWithFallback with both callbacks.
     */
    fun revertToDo(id: Long, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            boxSaveToDo(
                localId = id,
                status = "F",
                currentTitle = initBean.title,
                currentIntro = initBean.intro,
                action = "cancel",
                callback = success
            )
        }, { handleErrorWithFallback(it, success, failed) }, {}, {})
    }

    /**
     * Completes with status "T" and action "complete", using the snapshot's title and intro like
     * revertToDo.
     */
    fun finishToDo(id: Long, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            boxSaveToDo(id, "T", initBean.title, initBean.intro, "complete", success)
        }, { handleErrorWithFallback(it, success, failed) }, {}, {})
    }
}
