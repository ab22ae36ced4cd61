/*
 * Backs the bulk text message screen. It lists saved drafts, tracks the one being edited, and
 * saves or deletes drafts. The draft list comes from the local ObjectBox store once
 * EventCalendarUtil reports it synced, and from a server list endpoint before that. Both paths
 * sort the drafts and fill their display fields before replacing massList. Saves and deletes
 * change the local box right away and also send an operation JSON in rxLifeScope; if that send
 * fails, the error handler stores the operation through saveOptLog. currentMass, connectionList
 * and the base class's participant lists are shared state, and most methods dereference
 * currentMass with !!, so a draft must exist before they are called.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.MassConnectionBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.createOperationJson
import com.syrodex.innovation.connect.base.formatDateOffset
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.syrodex.innovation.connect.base.sendOperation
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.buildSmsListJson
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import com.elvishew.xlog.XLog
import java.util.Calendar
import java.util.Date
import rxhttp.wrapper.param.RxHttp

class MassTextViewModel : BaseConnectLabelViewModel() {

    var draftEdited = false
    /**
     * When false, autoSaveMass does not save changes to an existing draft, but it still creates
     * and saves a brand-new draft.
     */
    var autoSaveEnabled = false
    var templateShown = false
    /**
     * The draft being edited. It stays null until startNewMass or the first autoSaveMass creates
     * one.
     */
    var currentMass = null as BoxMassBean?
    var receiverCount = 0
    /**
     * The current draft's receivers. buildReceiverJson serialises them, and autoSaveMass compares
     * them with the stored ones to detect a change.
     */
    val connectionList by lazy { ArrayList<PersonBean>() }
    /**
     * Replaced as a whole by sortAndStoreMassList, and only when the loaded list is non-empty.
     */
    var massList: MutableList<BoxMassBean> = ArrayList()
    val selectedIds by lazy { ArrayList<Long>() }
    var lastContent = ""
    /**
     * Written into the draft on save. A change of state alone is enough to make autoSaveMass save.
     */
    var massState = "2"
    val emptyJsonArray by lazy { JsonArray() }
    var pendingText = ""

    /** The initial the recipient picker's side bar points at. */
    var selectedLetter = ""

    /** Contacts created from the recipient picker, as name, lastTwo and localId. */
    val newPersonArray by lazy { JsonArray() }
    private val massBox by lazy { ObjectBox.boxStore.boxFor(BoxMassBean::class.java) }
    /**
     * Parsed once on first access from the cached key, with "[]" as the fallback.
     */
    val defaultTemplate by lazy {
        toJsonArray(JsonParser.parseString(cacheKv.decodeString("default_template_data", "[]")))
    }
    /**
     * Created once on first use and reused by getTodayCalendar.
     */
    private val calendar by lazy { Calendar.getInstance() }
    /** The recipients picked in SelectRecipientPopupView: the list that the editor fills and reads (participantSelectList). */
    val selectedPersons: MutableList<PersonBean> get() = participantSelectList
    /**
     * Reused for every title and cleared at the start of updateMassTitle.
     */
    private val titleBuilder by lazy { StringBuilder() }

    /**
     * Each entry carries connectionLocalId, connectionName and isSend. The same array is also
     * stored as a string in currentMass.smsReceiverArray, so this throws if currentMass is null.
     */
    fun buildReceiverJson(): JsonArray {
        val array = JsonArray()
        for (item in connectionList) {
            val obj = JsonObject()
            obj.addProperty("connectionLocalId", item.localId)
            obj.addProperty("connectionName", item.name)
            obj.addProperty("isSend", item.isSend)
            array.add(obj)
        }
        currentMass!!.smsReceiverArray = array.toString()
        return array
    }

    /**
     * Expects at least "yyyy-MM-dd HH:mm" in the first 16 characters. A time from another year
     * keeps its year, with dashes turned into dots. A time from this year drops the year, and
     * yesterday or today is shown as a label plus HH:mm.
     */
    fun formatSendTime(str: String): String {
        return if (!str.contains(getTodayCalendar().get(Calendar.YEAR).toString())) {
            str.substring(0, 16).replace("-", ".")
        } else {
            // Characters 5 to 10 are MM-dd. formatDateOffset must return that same form for the
            // yesterday and today cases to match.
            val monthDay = str.substring(5, 10)
            when (monthDay) {
                formatDateOffset(-1) -> "昨天 ${str.substring(11, 16).replace("-", ".")}"
                formatDateOffset(0) -> "今天 ${str.substring(11, 16).replace("-", ".")}"
                else -> str.substring(5, 16).replace("-", ".")
            }
        }
    }

    fun loadMassById(id: Long): BoxMassBean {
        val bean = massBox.get(id)
        fillTransientData(bean)
        return bean
    }

    /**
     * Derives the display-only fields. An empty body gets the placeholder text, which
     * normalizeContent later treats as empty, so the placeholder never counts as an edit.
     */
    fun fillTransientData(item: BoxMassBean) {
        val timeStr = DateUtils.date2String(item.localUpdateTime)
        item.timeStr = formatSendTime(timeStr)
        if (item.content.isEmpty()) {
            item.content = "未编辑短信内容"
        }
        updateMassTitle(item)
    }

    /**
     * Each item is filled, then the list is sorted newest first by localUpdateTime. The callback
     * runs even when nothing was loaded.
     */
    private fun sortAndStoreMassList(pending: MutableList<BoxMassBean>, callback: () -> Unit) {
        if (!pending.isEmpty()) {
            val iterator = pending.iterator()
            while (iterator.hasNext()) {
                fillTransientData(iterator.next())
            }
            // Newest update first
            if (pending.size > 1) {
                pending.sortWith { first, second ->
                    compareValues(second.localUpdateTime, first.localUpdateTime)
                }
            }
            massList.clear()
            massList.addAll(pending)
        }
        callback()
    }

    /**
     * Parses currentMass.smsReceiverArray into receivers. Receivers whose localId is found in
     * participantList are marked selected and take the stored isSend. The rest become placeholder
     * PersonBeans with isDel "T". Entries are appended to connectionList, and anything already
     * there remains.
     */
    fun loadReceiversFromBean(function: () -> Unit) {
        val gson = GsonUtil.buildGson()
        val massBean = currentMass!!
        val receivers = gson.fromJson(
            massBean.smsReceiverArray,
            object : TypeToken<MutableList<MassConnectionBean>>() {}.type
        ) as List<MassConnectionBean>
        receivers.forEach { receiver ->
            var index = -1
            // Linear search by localId; the first match wins.
            for (i in participantList.indices) {
                if (participantList[i].localId == receiver.connectionLocalId) {
                    index = i
                    break
                }
            }
            if (index > -1) {
                participantList[index].isSelect = true
                participantList[index].isSend = receiver.isSend
                connectionList.add(participantList[index])
            } else {
                connectionList.add(
                    PersonBean().apply {
                        localId = receiver.connectionLocalId
                        name = receiver.connectionName
                        lastTwo = lastTwoChars(receiver.connectionName)
                        isDel = "T"
                        isSend = receiver.isSend
                    }
                )
            }
        }
        participantSelectList.addAll(connectionList.toList())
        function()
    }

    /**
     * Order-sensitive. The same people in a different order compare as different, so autoSaveMass
     * saves again.
     */
    fun isSameReceivers(existing: List<MassConnectionBean>, next: List<PersonBean>): Boolean {
        if (existing.size != next.size) {
            return false
        }
        existing.forEachIndexed { index, bean ->
            if (bean.connectionLocalId != next[index].localId) {
                return false
            }
            if (bean.isSend != next[index].isSend) {
                return false
            }
        }
        return true
    }

    /**
     * Acts only if the draft is still in the box. The server delete is sent only when a server id
     * is known. The local row is removed either way.
     */
    fun removeMass(bmb: BoxMassBean) {
        val existing = massBox.get(bmb.localId)
        if (existing != null) {
            // A draft held in memory may lack the server id that a later save stored, so the
            // stored copy supplies it.
            if (bmb.id == 0L) {
                bmb.id = massBox.get(bmb.localId).id
            }
            if (bmb.id != 0L) {
                val createTime = System.currentTimeMillis()
                val operation = createOperationJson(
                    "api/sms/batchDelete",
                    "sms",
                    "batchDelete",
                    bmb.localId,
                    createTime
                )
                val params = JsonObject()
                val array = JsonArray()
                array.add(bmb.id)
                params.add("idArray", array)
                operation.add("interfaceParam", params)
                rxLifeScope.launch(
                    { sendOperation(operation) },
                    {
                        // The error handler keeps the delete operation in the log so that it is
                        // not lost.
                        saveOptLog(
                            BoxOperationLogBean(
                                operation.toString(),
                                createTime,
                                "sms",
                                "batchDelete",
                                bmb.localId,
                                bmb.id.toString()
                            )
                        )
                    },
                    {},
                    {})
            }
            massBox.remove(bmb.localId)
        }
    }

    /**
     * A receiver string shorter than 5 characters, such as "" or "[]", is treated as having no
     * receivers.
     */
    fun updateMassTitle(item: BoxMassBean) {
        if (item.smsReceiverArray.length < 5) {
            item.titleStr = "未添加收件人"
            return
        }
        titleBuilder.clear()
        receiverCount = 0
        val gson = GsonUtil.buildGson()
        val type = object : TypeToken<MutableList<MassConnectionBean>>() {}.type
        val receivers = gson.fromJson<MutableList<MassConnectionBean>>(item.smsReceiverArray, type)
        receivers.forEach { receiver ->
            if (receiver.connectionLocalId > 0) {
                val person = personBox.get(receiver.connectionLocalId)
                // Names stop being added once the title reaches 9 characters, but the last name
                // added can push it past that.
                if (titleBuilder.length < 9) {
                    if (titleBuilder.length > 0) {
                        titleBuilder.append("、")
                    }
                    if (person != null) {
                        titleBuilder.append(person.name)
                    } else {
                        titleBuilder.append(receiver.connectionName)
                    }
                }
            } else if (titleBuilder.length < 9) {
                if (titleBuilder.length > 0) {
                    titleBuilder.append("、")
                }
                titleBuilder.append(receiver.connectionName)
            }
        }
        receiverCount = receivers.size
        // Appends to the item's connectionList, which autoSaveMass later compares against the
        // edited receivers.
        item.connectionList.addAll(receivers)
        if (titleBuilder.length == 0) {
            titleBuilder.append("未添加收件人")
        }
        // Long titles are cut and followed by the receiver count
        item.titleStr = if (titleBuilder.length <= 7 || receiverCount <= 1) {
            titleBuilder.toString()
        } else {
            val prefix = titleBuilder.substring(0, 7)
            if (prefix.contains("、")) {
                titleBuilder.toString().safeSubstringByCodePoints(0, 6) + "...共" + receiverCount + "人"
            } else {
                titleBuilder.toString().safeSubstringByCodePoints(0, 7) + "...共" + receiverCount + "人"
            }
        }
    }

    /**
     * Nothing is saved when both the content and the receivers are empty.
     */
    fun autoSaveMass(content: String) {
        if (content.length <= 0 && connectionList.isEmpty()) {
            return
        }
        val createTime = System.currentTimeMillis()
        if (currentMass == null) {
            currentMass = BoxMassBean()
        } else {
            // Logs each of the three change checks before the autoSaveEnabled gate.
            XLog.tag("autoSave").v((normalizeContent(content) == normalizeContent(currentMass!!.content)).toString())
            XLog.tag("autoSave")
                .v(isSameReceivers(currentMass!!.connectionList, connectionList).toString())
            XLog.tag("autoSave").v((massState == currentMass!!.state).toString())
            if (!autoSaveEnabled) {
                return
            }
            // Saves only when the normalised content, the receivers in order, or the state differ
            // from the stored draft.
            if (normalizeContent(content) == normalizeContent(currentMass!!.content) &&
                isSameReceivers(currentMass!!.connectionList, connectionList) &&
                massState == currentMass!!.state
            ) {
                return
            }
            // Only an existing draft gets a new update time here.
            currentMass!!.localUpdateTime = Date()
        }
        currentMass!!.state = massState
        currentMass!!.content = content
        val operation = createOperationJson(
            "api/sms/addOrEdit",
            "sms",
            "addOrEdit",
            currentMass!!.localId,
            createTime
        )
        val params = JsonObject()
        params.addProperty("content", currentMass!!.content)
        params.addProperty("localId", currentMass!!.localId)
        // A draft that already has a server id sends that id. A draft without one sends its local
        // creation time instead.
        if (currentMass!!.id > 0) {
            params.addProperty("id", currentMass!!.id)
        } else {
            params.addProperty("localCreateTime", DateUtils.millis2String(currentMass!!.localCreateTime.time))
        }
        params.addProperty("state", currentMass!!.state)
        if (connectionList.size > 0) {
            params.add("smsReceiverArray", buildReceiverJson())
        } else {
            // With no receivers, the draft's stored receivers are cleared so the next comparison
            // sees an empty list.
            currentMass!!.connectionList.clear()
            currentMass!!.smsReceiverArray = ""
        }
        params.addProperty("localUpdateTime", DateUtils.millis2String(currentMass!!.localUpdateTime.time))
        operation.add("interfaceParam", params)
        // The draft is stored locally and announced by localId before the network call, so the
        // list updates even offline.
        massBox.put(currentMass!!)
        LiveEventBus.get<Any>("mass_list_add_edit_one").post(currentMass!!.localId)
        // Captured so that the coroutine keeps updating this draft even if currentMass is replaced
        // meanwhile.
        val savedMass = currentMass!!
        rxLifeScope.launch(
            {
                val response = sendOperation(operation)
                // The first successful save of a new draft records the returned dataId as its
                // server id, and stores the draft again.
                if (response.code == 0 && savedMass.id == 0L) {
                    savedMass.id = response.data[0].dataId
                    massBox.put(savedMass)
                }
            },
            {
                saveOptLog(
                    BoxOperationLogBean(
                        operation.toString(),
                        createTime,
                        "sms",
                        "addOrEdit",
                        savedMass.localId,
                        savedMass.id.toString()
                    )
                )
            },
            {},
            {})
    }

    /**
     * The callback runs as soon as the local save is done, without waiting for the server reply.
     */
    fun saveMass(trim: String, callback: () -> Unit) {
        autoSaveMass(trim)
        callback()
    }

    /**
     * Replaces the current draft with a new one in state "1" and writes the current receivers into
     * it. Nothing is persisted until the next save.
     */
    fun startNewMass(content: String) {
        currentMass = BoxMassBean().apply {
            this.content = content
            state = "1"
        }
        buildReceiverJson()
    }

    fun loadMassList(success: () -> Unit) {
        // Once the list is synced, it is read from the local box and no request is made.
        if (EventCalendarUtil.isMassListSynced()) {
            val smsList = massBox.all
            sortAndStoreMassList(smsList, success)
        } else {
            runAsyncWithResult(
                this,
                {
                    val request = RxHttp.postJson("/api/trunk/limitDataOffline/list")
                    val result = addCommonParams(request).execute()
                    val body = result.body
                    if (body == null) {
                        return@runAsyncWithResult null
                    }
                    // A parse failure, or missing or empty data, yields an empty list, which
                    // leaves massList unchanged.
                    try {
                        val dataObject = JsonParser.parseString(body.string()).asJsonObject
                        if (dataObject.has("data")) {
                            val dataValue = jsonElementToString(dataObject.get("data"))
                            if (!dataValue.isNullOrEmpty()) {
                                val gson = GsonUtil.buildGson()
                                val data = jsonElementToString(dataObject.get("data"))
                                val bodyJson = gson.toJson(body)
                                val type = object : TypeToken<ArrayList<BoxMassBean>>() {}.type
                                return@runAsyncWithResult gson.fromJson<ArrayList<BoxMassBean>>(
                                    JsonParser.parseString(buildSmsListJson(data, bodyJson)).asJsonObject.get("smsList"),
                                    type
                                )
                            }
                        }
                        return@runAsyncWithResult ArrayList<BoxMassBean>()
                    } catch (e: Exception) {
                        return@runAsyncWithResult ArrayList<BoxMassBean>()
                    }
                },
                {
                    sortAndStoreMassList(it!!, success)
                }
            )
        }
    }

    /**
     * Blank text and the placeholder both map to "", so neither counts as a change of content.
     */
    private fun normalizeContent(content: String): String {
        return if (content.trim().isEmpty() || content == "未编辑短信内容") "" else content
    }

    /**
     * Returns the single shared instance; formatSendTime reads the current year from it.
     */
    fun getTodayCalendar(): Calendar {
        return calendar
    }
}
