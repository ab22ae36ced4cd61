package com.syrodex.innovation.connect.view.connections
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.BoxAreaBean_
import com.syrodex.innovation.connect.base.BoxCallContactBean
import com.syrodex.innovation.connect.base.BoxCompanyBean_
import com.syrodex.innovation.connect.base.BoxContactGroupBean
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import com.syrodex.innovation.connect.base.BoxRelationshipBean_
import com.syrodex.innovation.connect.base.EventBean
import com.syrodex.innovation.connect.base.PersonBean_
import com.syrodex.innovation.connect.base.PersonFilterBean1_
import com.syrodex.innovation.connect.base.PersonGroupRelation
import com.syrodex.innovation.connect.base.PersonLabelRelation
import com.syrodex.innovation.connect.base.fillContactListItem
import com.syrodex.innovation.connect.base.firstLetter
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.makeInterface
import com.syrodex.innovation.connect.base.putSoon
import com.syrodex.innovation.connect.base.sendAndCheckData
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toPinyin
import com.syrodex.innovation.connect.base.updatePersonFilter
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.view.calendar.BaseConnectLabelViewModel
import io.objectbox.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import com.google.gson.JsonElement
import com.syrodex.innovation.connect.base.BoxContactGroupBean_
import com.syrodex.innovation.connect.base.BoxContactLabelBean_
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonGroupRelation_
import com.syrodex.innovation.connect.base.PersonLabelRelation_
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.jsonElementToString
import io.objectbox.Box
import com.syrodex.innovation.connect.base.InteractionRecordBean
import com.syrodex.innovation.connect.base.BoxPostBean_
import com.syrodex.innovation.connect.base.dpToPx
import io.objectbox.kotlin.equal
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.postInteractionRecord
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.Url
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.paramsOf
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.base.getErrorMessage
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toResponse

suspend fun setLabelToLocal(
    label: String,
    viewModel: AddContactViewModel,
    person: PersonBean
) {
    // This is a substring test, so any label text containing the keyword takes this branch.
    if (label.contains("connectionLabel")) {
        // first throws NoSuchElementException when label mentions the keyword but jsonArray has no
        // entry for it. asJsonObject throws if any element checked before the match is not a JSON
        // object.
        val connectionLabel = viewModel.jsonArray.first {
            it.asJsonObject.has("keyword") &&
                it.asJsonObject.get("keyword").jsonElementToString() == "connectionLabel"
        }.asJsonObject
        if (connectionLabel.hasMeaningfulValue("val")) {
            val labelVal = connectionLabel.get("val").jsonElementToString()
            if (labelVal.isNotEmpty()) {
                if (labelVal.contains("§")) {
                    // Each piece is passed on as is: "a§b" gives "a" and "b", and "a§" also passes
                    // an empty string.
                    labelVal.split("§").forEach { labelValue ->
                        viewModel.setContactOption(labelValue, person)
                    }
                } else {
                    viewModel.setContactOption(labelVal, person)
                }
            }
        }
    }
    // This runs whatever label holds. It unlinks the person from every listed label name that
    // exists in the box and skips unknown names. The list is cleared afterwards so the next call
    // does not repeat the removals.
    if (viewModel.labelNameList.isNotEmpty()) {
        viewModel.labelNameList.forEach {
            val bean = viewModel.contactLabelBox.query(BoxContactLabelBean_.name equal it)
                .build().use { query ->
                    query.findFirst()
                }
            if (bean != null) {
                viewModel.plRelationBox.query()
                    .equal(PersonLabelRelation_.labelLocalId, bean.localId)
                    .equal(PersonLabelRelation_.personLocalId, person.localId)
                    .build().use { subQuery ->
                        subQuery.remove()
                    }
            }
        }
        viewModel.labelNameList.clear()
    }
    // This does the same for group relations and runs before connectionGroup values are applied
    // below.
    if (viewModel.companyNameList.isNotEmpty()) {
        viewModel.companyNameList.forEach {
            val bean = viewModel.contactGroupBox.query(BoxContactGroupBean_.name equal it)
                .build().use { query ->
                    query.findFirst()
                }
            if (bean != null) {
                viewModel.pgRelationBox.query()
                    .equal(PersonGroupRelation_.groupLocalId, bean.localId)
                    .equal(PersonGroupRelation_.personLocalId, person.localId)
                    .build().use { subQuery ->
                        subQuery.remove()
                    }
            }
        }
        viewModel.companyNameList.clear()
    }
    if (label.contains("connectionGroup")) {
        val connectionLabel = viewModel.jsonArray.first {
            it.asJsonObject.has("keyword") &&
                it.asJsonObject.get("keyword").jsonElementToString() == "connectionGroup"
        }.asJsonObject
        if (connectionLabel.hasMeaningfulValue("val")) {
            val labelVal = connectionLabel.get("val").jsonElementToString()
            if (labelVal.isNotEmpty()) {
                if (labelVal.contains("§")) {
                    labelVal.split("§").forEach { labelValue ->
                        viewModel.setContactValue(labelValue, person)
                    }
                } else {
                    viewModel.setContactValue(labelVal, person)
                }
            }
        }
    }
}

object TemplateBoxProvider : () -> Box<TemplateConnectionBean> {
    override fun invoke(): Box<TemplateConnectionBean> {
        return ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java)
    }
}

// Matches items whose "type" is "-100"
object ItemOrderComparator : (JsonElement) -> Boolean {
    override fun invoke(p1: JsonElement): Boolean {
        // This throws if p1 is not a JSON object. The type value is compared as a string, not a
        // number.
        return p1.asJsonObject.has("type") && p1
            .asJsonObject.get("type").jsonElementToString() == "-100"
    }
}

class ListConsumer(
    private val action: (List<Int>) -> Unit
) : (List<Int>) -> Unit {
    override fun invoke(list: List<Int>) {
        action(list)
    }
}

object NoOp : () -> Unit {
    fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}

object NoOp2 : () -> Unit {
    fun doNothing() {}
    override fun invoke() {
        doNothing()
    }
}


/**
 * The contact screen's view model (AddContactActivity): one contact (contactDetail) and its form,
 * the template fields with their values (jsonArray). Every change is stored in the person box and
 * queued as an operation log (api/connection/add, modify or batchDelete), then sent when possible,
 * so the screen works offline. The label, group and company lists come from BaseConnectLabelViewModel.
 */
class AddContactViewModel : BaseConnectLabelViewModel() {

    /** The states the screen draws (BaseMviActivity2). */
    val state: MutableLiveData<AddContactState> by lazy { MutableLiveData<AddContactState>() }

    /** The open contact; a fresh, unsaved PersonBean for a new contact. */
    var contactDetail: PersonBean = PersonBean()

    /** The form: the template fields in template order, each with its "val" (and "newVal"). */
    var jsonArray: JsonArray = JsonArray()

    /** Whether the contact is in the person box yet (a new contact is stored on its first save). */
    var isStored = false

    /** True once the server knows the contact (it has a server id). */
    val isSynced: Boolean get() = contactDetail.id > 0L

    /** The contact's saves reach the server one after another (see [saveContact]). */
    private val sending = Mutex()

    val eventBox: Box<BoxEventDetailBean> by lazy { ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java) }
    val templateConnectionBox: Box<TemplateConnectionBean> by lazy { ObjectBox.boxStore.boxFor(TemplateConnectionBean::class.java) }
    val callContactBox: Box<BoxCallContactBean> by lazy { ObjectBox.boxStore.boxFor(BoxCallContactBean::class.java) }
    private val areaBoxLazy: Box<BoxAreaBean> by lazy { ObjectBox.boxStore.boxFor(BoxAreaBean::class.java) }

    /** Areas matching the city typed in the city popup. */
    val boxAreas: MutableList<BoxAreaBean> by lazy { mutableListOf<BoxAreaBean>() }

    /** Which linked events are listed (AddContactViewModelK0). */
    val filterCallback: (EventBean) -> Boolean = { true }

    // Screen flags set by the row handlers.
    @set:JvmName("setHiddenValue")
    var hidden = false
    @set:JvmName("setIsHiddenValue")
    var isHidden = false
    var synced = false
    var saved = false
    var allowEdit = true
    val isAllowEdit: Boolean get() = allowEdit
    @set:JvmName("setLockedValue")
    var locked = false
    @set:JvmName("setStarredValue")
    var starred = false
    @set:JvmName("setReminderEnabledValue")
    var reminderEnabled = false
    @set:JvmName("setDataVersionValue")
    var dataVersion = 0
    var sortMode2 = 0
    /** Set when the record list reloads after an export; LinkEventFragment then keeps its place and clears it. */
    var isExported = false
    /** The contact's interaction records for LinkEventFragment: a day header, then that day's events, gifts and records, newest first. */
    val eventList: MutableList<EventBean> = ArrayList()

    /**
     * Fills eventList with the events, gifts and records linked to contactDetail within the last tabIndex days (0: all) and
     * calls onDone, or onError if they cannot be read. The header of the newest past day carries
     * lastLinkDay, the days since that last interaction.
     */
    fun loadEventList(onDone: () -> Unit, onError: () -> Unit) {
        try {
            val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val today = fmt.format(Date())
            val from = if (tabIndex == 0) "1900-01-01" else fmt.format(Date(System.currentTimeMillis() - tabIndex * 86_400_000L))
            // The contact's events, then its gifts (2) and interaction records (3), as the timeline (EventCalendarUtil.queryEvents) lists them.
            val rows = (EventCalendarUtil.loadEvents(eventBox, contactDetail.localId.toString(), from, today) { it.date >= from } +
                listOf(2, 3).flatMap { EventCalendarUtil.queryEvents(giftBox, interactionBox, eventBox, personBox, contactDetail.localId, 0L, it) {} }
                    .filter { it.date >= from }).sortedByDescending { it.date }
            var lastSet = false
            eventList.clear()
            rows.groupBy { it.date }.forEach { (date, list) ->
                val days = if (date > today) -1 else ((fmt.parse(today)!!.time - fmt.parse(date)!!.time) / 86_400_000L).toInt()
                eventList.add(EventBean(0L, 0L, "1", ArrayList(), date, date, date, "", date, "", "", "-1", 0, 0, -1, "F", "F", "", "",
                    0L, date, 0, "", if (date == today) "今天" else date, false, 0, date >= today, false, 0, contactDetail.localId,
                    "header", if (!lastSet && days >= 0) days else -1, "", "", true))
                if (days >= 0) lastSet = true
                eventList.addAll(list)
            }
            onDone()
        } catch (e: Exception) {
            onError()
        }
    }

    /** The day of a header of the record list: "今天" for today, else the date itself. */
    fun formatDisplayDateFor(date: String): String =
        if (date == linkDayFormat.format(Date())) "今天" else date

    /** The head image of one linked person ([item] of eventConnectionItems); loadAvatar turns it into a loadable URL. */
    fun normalizeImageUrl(item: JsonObject, headImg: String): String = headImg
    var filterIndex = 0
    var eventTime: Long = System.currentTimeMillis()
    var phoneVisible = true
    var imageUrl: String = ""
    val errorStr: StringBuilder by lazy { StringBuilder() }

    /** Tag sizes of the label rows (ContactTagAdapter). */
    val ids: MutableList<Long> by lazy { mutableListOf<Long>() }
    val sizes: MutableList<Int> by lazy { mutableListOf<Int>() }
    val maxWidth: Int by lazy { dpToPx(120) }
    val minWidth: Int by lazy { dpToPx(40) }

    /** Last focused view's bounds, for scrolling it above the keyboard. */
    val rect: android.graphics.Rect by lazy { android.graphics.Rect() }

    /** State of the relationship picker (SelectRelationshipPopupView). */
    var popupType = 0

    /** Index in postJson of the related person being edited; -1 when none (ClearSelectionClick resets it). */
    var cursor = -1
    var currentSearchInitials = ""
    var touchInitials = ""
    val labelPersonList: MutableList<PersonBean> by lazy { mutableListOf<PersonBean>() }
    val companyPersonList: MutableList<PersonBean> by lazy { mutableListOf<PersonBean>() }

    /** State of the related-person form (AddParticipantPopupView); its draft is extraJson. */
    var selectRealPostId = 0L
    var selectRelationStr = ""
    var isPostBtn = false
    var originalAge = ""
    var birthAge = ""
    var ageChangeTip = ""
    val noTagIds: MutableList<Long> by lazy { mutableListOf<Long>() }
    val participantNames: MutableList<String> by lazy { mutableListOf<String>() }
    val recordBirth: androidx.collection.LongSparseArray<JsonObject> by lazy(JsonLongSparseProvider)

    /** Relation names: the options of the template's "relationship" field, cached by InitDataService. */
    fun loadParticipantOptions() {
        participantNames.clear()
        participantNames.addAll((com.tencent.mmkv.MMKV.defaultMMKV().decodeString("participant_options", "") ?: "").split("§").filter { it.isNotEmpty() })
    }

    /** Address types: the options of the template's "city" field, cached by InitDataService under "city_type". */
    val labels: MutableList<String> by lazy {
        (com.tencent.mmkv.MMKV.defaultMMKV().decodeString("city_type", "") ?: "").split("§").filter { it.isNotEmpty() }.toMutableList()
    }

    /** Keeps a relation name (or, with [type] "city_type", an address type) added in the form among the cached options. */
    fun sendOperation(name: String, type: String = "participant") {
        val key = if (type == "city_type") "city_type" else "participant_options"
        val kv = com.tencent.mmkv.MMKV.defaultMMKV()
        val options = (kv.decodeString(key, "") ?: "").split("§").filter { it.isNotEmpty() }
        if (!options.contains(name)) kv.encode(key, (options + name).joinToString("§"))
    }

    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun setHidden(value: Boolean) { hidden = value }
    fun setLocked(value: Boolean) { locked = value }
    fun setStarred(value: Boolean) { starred = value }
    fun setReminderEnabled(value: Boolean) { reminderEnabled = value }
    fun setDataVersion(value: Int) { dataVersion = value }
    fun getAreaBox(): Box<BoxAreaBean> = areaBoxLazy

    /** Handles one user intent of the screen. */
    fun dispatch(intent: ContactIntent) {
        when (intent) {
            is ContactIntent.Load -> loadContact(intent.id, intent.localId)
            is ContactIntent.Save -> saveContact(intent.name)
            is ContactIntent.Delete -> delContact({}, {})
        }
    }

    /**
     * Opens a contact by localId (or by server id when only that is known); with neither, starts a
     * new contact. The form is the current template with the contact's saved values.
     */
    fun loadContact(id: Long, localId: Long) {
        val person = when {
            localId > 0L -> personBox.get(localId)
            id > 0L -> personBox.query(PersonBean_.id.equal(id)).build().use { it.findFirst() }
            else -> null
        }
        isStored = person != null
        contactDetail = person ?: PersonBean()
        jsonArray = buildForm(contactDetail.fieldList)
        publish()
    }

    /** The template fields in order, each carrying the value saved for this contact (matched by keyword, or by name for a field without one). */
    fun buildForm(fieldList: String?): JsonArray {
        // Name and phone are fixed rows of every contact (the template preview and the filters list them first).
        val template = templateFields().let { fields ->
            if (fields.any { it.isJsonObject && it.asJsonObject.getStrNotNull("keyword") == "mobile" }) fields
            else JsonArray().apply {
                add(JsonObject().apply { addProperty("name", "电话"); addProperty("keyword", "mobile"); addProperty("isSys", "T") })
                addAll(fields)
            }
        }
        val saved = if ((fieldList ?: "").length < 5) JsonArray() else JsonParser.parseString(fieldList).toJsonArray()
        val form = JsonArray()
        template.forEach { element ->
            val field = element.asJsonObject.deepCopy()
            val value = saved.firstOrNull { sameField(it.asJsonObject, field) }?.asJsonObject
            if (value != null) {
                listOf("val", "newVal", "solarDate", "lunarDate", "remindType", "advanceGiftDay").forEach { key ->
                    if (value.has(key)) field.add(key, value.get(key))
                }
            } else if (!field.has("val")) {
                field.addProperty("val", if (field.getStrNotNull("keyword") == "mobile") contactDetail.mobile ?: "" else "")
            }
            form.add(field)
        }
        // Saved fields that the template no longer has are kept, so no value is lost.
        saved.forEach { s ->
            val o = s.asJsonObject
            val inForm = form.any { sameField(it.asJsonObject, o) }
            if (!inForm) form.add(o)
        }
        return form
    }

    /** The same field of a contact: the same keyword, and for a field without one the same name. */
    private fun sameField(a: JsonObject, b: JsonObject) = a.getStrNotNull("keyword") == b.getStrNotNull("keyword") &&
        (a.getStrNotNull("keyword").isNotEmpty() || a.getStrNotNull("name") == b.getStrNotNull("name"))

    /** The contact template: the stored template connection, else the default template text. */
    fun templateFields(): JsonArray {
        val stored = templateConnectionBox.all.firstOrNull()?.fieldArray ?: ""
        val text = if (stored.length > 5) stored else fieldArrayStr
        return JsonParser.parseString(text.ifEmpty { "[]" }).toJsonArray()
    }

    /** Whether the form holds anything worth storing (a name or any field value). */
    fun hasContent(name: String): Boolean =
        name.isNotEmpty() || jsonArray.any { it.isJsonObject && it.asJsonObject.getStrNotNull("val").isNotEmpty() }

    /**
     * Stores the contact under [name]: the person row (name, mobile, fieldList), its contact-list
     * row and search rows, its label and group relations; then queues api/connection/add (or
     * modify) and sends it in the background. An empty new contact is not stored.
     */
    fun saveContact(name: String) {
        val trimmed = name.trim()
        if (!isStored && !hasContent(trimmed)) {
            publish()
            return
        }
        val person = contactDetail
        person.name = trimmed.ifEmpty { "未命名人脉" }
        person.lastTwo = person.name.lastTwoChars()
        person.pinyinName = person.name.toPinyin()
        person.initials = person.name.firstLetter()
        person.mobile = fieldValue("mobile")
        person.fieldList = jsonArray.toString()
        person.isDel = "F"
        person.localUpdateTime = Date()
        val isAdd = person.id == 0L
        personBox.put(person)
        isStored = true
        applyRelations(person)
        updatePersonFilter(
            relationshipBox, person, StringBuilder(), timeFormat, companyBox, birthdayBox, Calendar.getInstance(),
            Calendar.getInstance(), pFilterBox, postBox, personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
        )
        putSoon(optionBox, relationshipBox, person, birthdayBox)
        fillContactListItem(person, contactListBox, giftBox, templateConnectionBox, eventBox, personBox,
            ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java), relationshipBox)
        val now = System.currentTimeMillis()
        // Made again when sent: a save made before the add's answer gave the contact its server id goes after it, as a modify.
        fun operation() = if (person.id == 0L) {
            makeInterface("api/connection/add", "connect", "add", person.localId, now, person.id)
        } else {
            makeInterface("api/connection/modify", "connect", "modify", person.localId, now, person.id)
        }.apply { add("interfaceParam", buildJson(person, jsonArray)) }
        saveOptLog(BoxOperationLogBean(operation().toString(), now, "connect", if (isAdd) "add" else "modify", person.localId))
        saved = true
        publish(saved = true)
        LiveEventBus.get<Any>("contact_list_update").post(true)
        // The birthday rows were rebuilt above: the tab's birthday notice and lists reload (as after ContactListViewModel.saveBirthdayInfo).
        LiveEventBus.get<Any>("contact_birth_list_update").post(true)
        LiveEventBus.get<Any>("contact_data_update").post(person.localId)
        GlobalScope.launch(Dispatchers.IO) { sending.withLock {
            try {
                val result = operation().sendAndCheckData()
                if (result.code == 0) {
                    result.data?.firstOrNull()?.let { data ->
                        if (data.dataId > 0L && person.id == 0L) {
                            person.id = data.dataId
                            // Only the id goes to the stored row: a batch label or group edit may have changed it since this save.
                            personBox.get(person.localId)?.let { it.id = data.dataId; personBox.put(it) }
                        }
                    }
                    deleteOptLogById(person.localId)
                }
            } catch (e: Exception) {
                // Kept in the operation log; InitDataService sends it later.
                e.printStackTrace()
            }
        } }
    }

    /** The auto-save of the screen (every field change): the same store and log as [saveContact]. */
    fun backupSaveContact(name: String) {
        if (!locked) saveContact(name)
    }

    /** The text value of the field with [keyword] ("" when absent). */
    fun fieldValue(keyword: String): String =
        jsonArray.firstOrNull { it.isJsonObject && it.asJsonObject.getStrNotNull("keyword") == keyword }
            ?.asJsonObject?.let { if (it.has("val") && it.get("val").isJsonPrimitive) it.get("val").asString else "" } ?: ""

    /** The interfaceParam of api/connection/add and modify. */
    fun buildJson(bean: PersonBean, array: JsonArray): JsonObject {
        val json = JsonObject()
        json.addProperty("headImg", bean.headImg ?: "")
        json.addProperty("name", bean.name)
        json.addProperty("mobile", bean.mobile)
        json.addProperty("dataFrom", 1)
        json.addProperty("nickname", bean.nickname)
        json.addProperty("localId", bean.localId)
        json.addProperty("remindCycle", bean.remindCycle)
        json.addProperty("remindInitDate", bean.remindInitDate)
        json.addProperty("cardAddress", bean.cardAddress)
        json.add("templateFieldArray", array)
        json.addProperty("localUpdateTime", DateUtils.millis2String(bean.localUpdateTime.time))
        json.addProperty("localCreateTime", DateUtils.millis2String(bean.localCreateTime.time))
        if (bean.id > 0L) {
            json.addProperty("userId", kv.decodeLong("userId", 0L))
            json.addProperty("id", bean.id)
        }
        return json
    }

    /** Links the person to the labels and groups named in its connectionLabel / connectionGroup fields. */
    private fun applyRelations(person: PersonBean) {
        val keywords = jsonArray.filter { it.isJsonObject }.map { it.asJsonObject.getStrNotNull("keyword") }.joinToString(",")
        viewModelScope.launch { setLabelToLocal(keywords, this@AddContactViewModel, person) }
    }

    /** Links [person] to the label called [name] (setLabelToLocal). */
    fun setContactOption(name: String, person: PersonBean) {
        if (name.isEmpty()) return
        val label = contactLabelBox.query(BoxContactLabelBean_.name.equal(name)).build().use { it.findFirst() } ?: return
        val exists = plRelationBox.query(PersonLabelRelation_.labelLocalId.equal(label.localId)
            .and(PersonLabelRelation_.personLocalId.equal(person.localId))).build().use { it.count() } > 0
        if (!exists) {
            plRelationBox.put(PersonLabelRelation(person.localId, label.localId, "${person.localId}${label.localId}", EventCalendarUtil.newLocalId()))
        }
    }

    /** Links [person] to the group called [name] (setLabelToLocal). */
    fun setContactValue(name: String, person: PersonBean) {
        if (name.isEmpty()) return
        val group = contactGroupBox.query(BoxContactGroupBean_.name.equal(name)).build().use { it.findFirst() } ?: return
        val exists = pgRelationBox.query(PersonGroupRelation_.groupLocalId.equal(group.localId)
            .and(PersonGroupRelation_.personLocalId.equal(person.localId))).build().use { it.count() } > 0
        if (!exists) {
            pgRelationBox.put(PersonGroupRelation(person.localId, group.localId, "${person.localId}${group.localId}", EventCalendarUtil.newLocalId()))
        }
    }

    /**
     * Deletes the open contact: the person and its rows go from the boxes, and
     * api/connection/batchDelete is queued (sent only for a contact the server knows).
     */
    fun delContact(success: () -> Unit, failed: (Throwable) -> Unit) {
        val person = contactDetail
        try {
            val now = System.currentTimeMillis()
            if (isStored) {
                pFilterBox.query(PersonFilterBean1_.personLocalId.equal(person.localId)).build().use { it.remove() }
                plRelationBox.query(PersonLabelRelation_.personLocalId.equal(person.localId)).build().use { it.remove() }
                pgRelationBox.query(PersonGroupRelation_.personLocalId.equal(person.localId)).build().use { it.remove() }
                contactListBox.remove(person.localId)
                personBox.remove(person.localId)
            }
            isStored = false
            publish(deleted = true)
            if (person.id > 0L) {
                val operation = makeInterface("api/connection/batchDelete", "connect", "batchDelete", person.localId, now)
                operation.add("interfaceParam", JsonObject().apply { add("idArray", JsonArray().apply { add(person.id) }) })
                queueAndSend(operation, "connect", "batchDelete", person.localId, now)
            }
            success()
        } catch (e: Exception) {
            failed(e)
        }
    }

    /** Records a call to the contact (for the contact review counts). */
    fun allowSave(localId: Long) {
        if (localId <= 0L) return
        callContactBox.put(BoxCallContactBean(EventCalendarUtil.newLocalId(), 0L, localId, Date()))
    }

    /** The local time stamp the auto-save works with (every 10 s). */
    fun fetchTimestamp() {
        eventTime = System.currentTimeMillis()
    }

    /**
     * The names behind a label or group field: the names of the ids in [newVal] (names follow
     * renames), else [value]. [kind] is "标签" for labels, anything else for groups.
     */
    fun resolveOptionValue(value: String, newVal: String, kind: String): String {
        val ids = newVal.split("§").mapNotNull { it.toLongOrNull() }
        val names = ids.mapNotNull { id ->
            if (kind == "标签") contactLabelBox.get(id)?.name else contactGroupBox.get(id)?.name
        }
        return if (names.isNotEmpty()) names.joinToString("§") else value
    }

    /** The option ids ("§"-joined) of the selected option names in [value], for a choice field. */
    fun resolveSelectedValue(value: String, mode: String, field: JsonObject): String {
        val options = field.getStrNotNull("options").split("§")
        val idsElement = field.get("optionLocalIds")
        val ids: List<String> = when {
            idsElement == null || idsElement.isJsonNull -> emptyList()
            idsElement.isJsonArray -> idsElement.asJsonArray.map { if (it.isJsonPrimitive) it.asString else it.toString() }
            else -> idsElement.asString.split("§")
        }
        val picked = if (mode == "单选") listOf(value) else value.split("§")
        return picked.mapNotNull { name -> options.indexOf(name).takeIf { it >= 0 }?.let { ids.getOrNull(it) } }.joinToString("§")
    }

    /** The option id of a single choice [value] of [field]. */
    fun findTemplateOptionId(value: String, field: JsonObject): String = resolveSelectedValue(value, "单选", field)

    /** Copies the texts of the tag views in [container] into the matching form field. */
    fun collectLabels(container: LinearLayout) {
        val names = (0 until container.childCount).mapNotNull { i ->
            (container.getChildAt(i).tag as? String)?.takeIf { it.isNotEmpty() }
        }
        val keyword = container.tag as? String ?: return
        jsonArray.firstOrNull { it.isJsonObject && it.asJsonObject.getStrNotNull("keyword") == keyword }
            ?.asJsonObject?.addProperty("val", names.joinToString("§"))
    }

    /** Called before the field configuration opens: the form already holds every value. */
    fun collectFormValues() {
        contactDetail.fieldList = jsonArray.toString()
    }

    /** Finds the area row whose full name is [name] and reports its province, city and area. */
    fun findAreaByName(name: String, callback: (String, String, String) -> Unit) {
        val area = areaBoxLazy.query(BoxAreaBean_.allStr.equal(name)).build().use { it.findFirst() } ?: return
        callback(area.provinceName ?: "", area.cityName ?: "", area.areaName ?: "")
    }

    /** Picks the company called [name] (or none) for the company row. */
    fun assignCompanyByName(name: String, time: Long) {
        eventTime = time
        val company = companyBox.query(BoxCompanyBean_.name.equal(name)).build().use { it.findFirst() }
        matchedCompanyId = company?.localId ?: 0L
        selectedCompanyName = company?.name ?: name
    }

    /** Points the company search at [name] once the company popup closes (AddCompanyPopupView). */
    fun refreshCompany(name: String, time: Long) {
        eventTime = time
        if (name.isNotBlank()) assignCompanyByName(name.trim(), time)
    }

    /** Adds the company and post localIds to every company/position entry of [array] (fillLocalIds). */
    fun handleJsonArray(array: JsonArray?) {
        array?.forEach { if (it.isJsonObject) fillLocalIds(it.asJsonObject) }
    }

    /** Adds the localIds of the company and post named in [json] ("company", "post"). */
    fun fillLocalIds(json: JsonObject) {
        val company = companyBox.query(BoxCompanyBean_.name.equal(json.getStrNotNull("company"))).build().use { it.findFirst() }
        if (company != null) json.addProperty("companyLocalId", company.localId)
        val post = postBox.query(BoxPostBean_.name.equal(json.getStrNotNull("post"))).build().use { it.findFirst() }
        if (post != null) json.addProperty("postLocalId", post.localId)
    }

    /**
     * Stores the form as a new contact template called [name] (设为人脉模板) and queues
     * api/connectionTemplate/add. A template of that name already stored fails with 1001.
     */
    fun addModel(name: String, success: () -> Unit, failed: (Int) -> Unit) {
        if (templateConnectionBox.all.any { it.name == name }) {
            failed(1001)
            return
        }
        // The template takes the form's fields, without this contact's values.
        val fields = JsonArray().apply {
            jsonArray.forEach { element ->
                add(element.deepCopy().also { field ->
                    if (field.isJsonObject) listOf("val", "newVal", "solarDate", "lunarDate", "remindType", "advanceGiftDay").forEach { field.asJsonObject.remove(it) }
                })
            }
        }
        val template = TemplateConnectionBean(
            EventCalendarUtil.newLocalId(), 0L, name, fields.toString(),
            Date(), Date(), Date(), Date(), null
        )
        templateConnectionBox.put(template)
        val now = System.currentTimeMillis()
        val operation = makeInterface("api/connectionTemplate/add", "connectionTemplate", "add", template.localId, now)
        operation.add("interfaceParam", JsonObject().apply {
            addProperty("name", template.name)
            addProperty("localId", template.localId)
            add("fieldArray", JsonParser.parseString(template.fieldArray))
        })
        saveOptLog(BoxOperationLogBean(operation.toString(), now, "connectionTemplate", "add", template.localId))
        success()
        viewModelScope.launch {
            try {
                AddNewModelCoroutine({}, operation, this@AddContactViewModel, now, template)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Uploads the picked avatar (api/connection/uploadHeadImg); [success] gets the server url.
     * When the upload fails (offline) it gets the local file, which stays the avatar; the stored
     * contact carries it either way. [failed] gets the collected server messages ("" when none).
     */
    fun uploadLocalMedia2(media: LocalMedia, success: (String) -> Unit, failed: (String) -> Unit) {
        errorStr.clear()
        val onUrl: (String) -> Unit = { url ->
            contactDetail.headImg = url
            if (isStored) {
                personBox.put(contactDetail)
                fillContactListItem(contactDetail, contactListBox, giftBox, templateConnectionBox, eventBox, personBox,
                    ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java), relationshipBox)
                LiveEventBus.get<Any>("contact_list_update").post(true)
            }
            success(url)
        }
        rxLifeScope.launch(
            { UploadMediaAction(media, onUrl, this@AddContactViewModel).run { invoke() } },
            UploadMediaSuccessAction(onUrl, media),
            UploadMediaErrorAction,
            UploadMediaFinallyAction(failed, this)
        )
    }

    /** Whether the phone row is shown; [params] is the loaded field count. */
    fun isPhoneVisible(params: Int) {
        phoneVisible = params > 0 || fieldValue("mobile").isNotEmpty()
    }

    /** Number of form fields (ReloadAction). */
    fun loadParams(): Int = jsonArray.size()

    /** The stored interaction records. */
    val interactionBox: Box<InteractionRecordBean> by lazy { ObjectBox.boxStore.boxFor(InteractionRecordBean::class.java) }

    /** The interaction record open in InteractionRecordPopupView; a new one belongs to the open contact. */
    var interactionRecord: InteractionRecordBean = InteractionRecordBean()
        set(value) {
            if (value.connectionLocalId == 0L) {
                value.connectionLocalId = contactDetail.localId
                value.connectionId = contactDetail.id
            }
            field = value
        }

    /** Starts a blank interaction record of the open contact (the popup fills it or loads one). */
    fun initInteraction() {
        clearImgData()
        interactionRecordConnectionLocalId = contactDetail.localId
        interactionRecord = InteractionRecordBean().apply {
            localId = EventCalendarUtil.newLocalId()
            connectionLocalId = contactDetail.localId
            connectionId = contactDetail.id
            content = ""
            type = "0"
            connectionLocalIds = ""
            images = "[]"
            localCreateTime = DateUtils.getNowString()
        }
    }

    /** Opens the stored record [localId] in the popup. */
    fun loadInteractionRecord(localId: Long) {
        interactionBox.get(localId)?.let { interactionRecord = it }
    }

    /** The operation log of the open record (api/connectionInteractionRecord/[optType]). */
    private fun interactionOperation(optType: String, now: Long): JsonObject {
        val bean = interactionRecord
        val operation = makeInterface("api/connectionInteractionRecord/$optType", "connectionInteractionRecord", optType, bean.localId, now, bean.id)
        val param = JsonObject()
        param.addProperty("id", bean.id)
        param.addProperty("localId", bean.localId)
        param.addProperty("connectionId", bean.connectionId)
        param.addProperty("connectionLocalId", bean.connectionLocalId)
        param.add("connectionLocalIds", JsonParser.parseString((bean.connectionLocalIds ?: "").ifEmpty { "[]" }))
        param.addProperty("interactionTime", bean.interactionTime)
        param.addProperty("type", bean.type)
        param.addProperty("content", bean.content)
        param.addProperty("localCreateTime", bean.localCreateTime)
        param.addProperty("localUpdateTime", bean.localUpdateTime)
        // Uploaded images are sent by their urls (imgMap), the others by their paths.
        param.add("images", JsonArray().apply {
            imgSelectList.filter { it.fileName != "§" && it.path != null }.forEach { add(imgMap[it.path] ?: it.path) }
        })
        operation.add("interfaceParam", param)
        return operation
    }

    /** Stores the open record, queues api/connectionInteractionRecord/modify and sends it. */
    fun saveInteractionRecord() {
        val bean = interactionRecord
        val now = System.currentTimeMillis()
        if (bean.localId == 0L) bean.localId = EventCalendarUtil.newLocalId()
        if (bean.localCreateTime.isNullOrEmpty()) bean.localCreateTime = DateUtils.millis2String(now)
        bean.localUpdateTime = DateUtils.millis2String(now)
        if (bean.interactionTime.isNullOrEmpty()) bean.interactionTime = DateUtils.millis2String(now)
        bean.interactionTimeDate = DateUtils.string2Date(bean.interactionTime)
        val operation = interactionOperation("modify", now)
        bean.images = operation.getAsJsonObject("interfaceParam").get("images").toString()
        interactionBox.put(bean)
        saveOptLog(BoxOperationLogBean(operation.toString(), now, "connectionInteractionRecord", "modify", bean.localId))
        // The record list (LinkEventFragment) reloads on this event.
        LiveEventBus.get<Any>("update_link_event_list").post(false)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Only code 0 with a result gives the record its server id.
                val result = postInteractionRecord(operation)
                if (result.code == 0 && result.data.isNotEmpty()) {
                    bean.id = result.data[0].dataId
                    interactionBox.put(bean)
                    deleteOptLogById(bean.localId)
                }
            } catch (e: Exception) {
                // Kept in the operation log; InitDataService sends it later.
                e.printStackTrace()
            }
        }
    }

    /** Removes the open record and queues api/connectionInteractionRecord/delete. */
    fun deleteInteractionRecord() {
        val bean = interactionRecord
        val now = System.currentTimeMillis()
        interactionBox.remove(bean.localId)
        if (bean.id > 0L) {
            val operation = interactionOperation("delete", now)
            saveOptLog(BoxOperationLogBean(operation.toString(), now, "connectionInteractionRecord", "delete", bean.localId))
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    if (postInteractionRecord(operation).code == 0) deleteOptLogById(bean.localId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        LiveEventBus.get<Any>("update_link_event_list").post(false)
    }

    /** Reads the record [id] back from the box after the server answered. */
    fun reloadInteraction(id: Long) {
        interactionBox.query(com.syrodex.innovation.connect.base.InteractionRecordBean_.id.equal(id)).build()
            .use { it.findFirst() }?.let { interactionRecord = it }
    }

    /** The page of the contact screen that is open (3: opened on its own; 0: nothing opens from the rows). */
    var pageCount = 1

    /** The stored contact [localId], or null. */
    fun getPerson(localId: Long): PersonBean? = personBox.get(localId)

    /** The year shown in InteractiveHeatMapPopupView. */
    val yearCalendar: Calendar by lazy { Calendar.getInstance() }

    /**
     * The interaction counts of the open contact in the year of [yearCalendar], for the 12-column heat
     * map: row = day of month (1-31), column = month, so cell (day - 1) * 12 + month; days a month
     * lacks are -1.
     */
    fun loadHeatMapData(callback: (List<Int>) -> Unit) {
        val year = yearCalendar.get(Calendar.YEAR)
        val localId = contactDetail.localId
        val cells = MutableList(31 * 12) { 0 }
        runAsyncThenMain(this, {
            val day = Calendar.getInstance()
            for (month in 0 until 12) {
                day.set(year, month, 1)
                for (d in day.getActualMaximum(Calendar.DAY_OF_MONTH) + 1..31) cells[(d - 1) * 12 + month] = -1
            }
            interactionBox.all.filter {
                it.connectionLocalId == localId || (it.connectionLocalIds ?: "").contains("$localId")
            }.forEach {
                val time = it.interactionTime ?: return@forEach
                if (time.length < 10 || time.substring(0, 4) != "$year") return@forEach
                val month = time.substring(5, 7).toIntOrNull() ?: return@forEach
                val d = time.substring(8, 10).toIntOrNull() ?: return@forEach
                cells[(d - 1) * 12 + month - 1]++
            }
        }, { callback(cells) })
    }

    /** The member's VIP detail as stored under "vip_info_data" (ContactAnalysisPopupView shows its web page to type "3" only). */
    fun getVipInfo(): VipInfoBean = kv.decodeParcelable("vip_info_data", VipInfoBean::class.java, VipInfoBean()) ?: VipInfoBean()

    /** A ticket for the open contact's analysis page (/api/connection/getTicket); a refusal is shown as a toast. */
    fun requestTicket(success: (String) -> Unit) {
        rxLifeScope.launch({
            val ticket = RxHttp.postJson(Url.CONTACT_TICKET).addCommonParams()
                .addAll(paramsOf("connectionId" to contactDetail.id))
                .toResponse<String>()
                .await()
            success(ticket)
        }, { showToast2(it.getErrorMessage()) }, {}, {})
    }

    /**
     * The day counts at the top of ContactAnalysisPopupView ("day", "name"): days since the open contact
     * was added, days since its last interaction record (-1 without one) and the days with interactions.
     */
    fun requestDayNameList(callback: (MutableList<JsonObject>) -> Unit) {
        val localId = contactDetail.localId
        val added = contactDetail.localCreateTime?.time ?: System.currentTimeMillis()
        val list = mutableListOf<JsonObject>()
        runAsyncThenMain(this, {
            val dayMs = 24L * 60 * 60 * 1000
            val days = interactionBox.all.filter {
                it.connectionLocalId == localId || (it.connectionLocalIds ?: "").contains("$localId")
            }.mapNotNull { it.interactionTime?.takeIf { t -> t.length >= 10 }?.substring(0, 10) }.toSortedSet()
            val last = days.lastOrNull()?.let { SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(it)?.time }
            fun item(day: Long, name: String) = list.add(JsonObject().apply { addProperty("day", "$day"); addProperty("name", name) })
            item((System.currentTimeMillis() - added) / dayMs, "认识天数")
            item(if (last == null) -1L else (System.currentTimeMillis() - last) / dayMs, "距上次互动")
            item(days.size.toLong(), "互动天数")
        }, { callback(list) })
    }

    // ---- linking the contact to stored events (LinkEventSelectPopupView, LinkEventSelectSearchPopupView) ----

    /** Rows of the event picker: a header per day, then its events, each marked whether the open contact takes part. */
    val events: MutableList<EventBean> by lazy { ArrayList() }

    /** The picker row opened last; the list scrolls back to it after an event is removed. */
    var selectedIndex = 0

    /** Row of today in the last search result of the event picker. */
    var sourceType = 0

    // A new format at each use: the picker's rows are built on a worker while the main thread formats too.
    private val linkDayFormat: SimpleDateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    private fun storedEvents(): List<BoxEventDetailBean> = eventBox.all.filter { it.isDel != "T" }

    private fun firstEventDate(): Date = storedEvents().minOfOrNull { it.startTime }?.takeIf { it.before(Date()) } ?: Date()

    private fun lastEventDate(): Date = storedEvents().maxOfOrNull { it.endTime }?.takeIf { it.after(Date()) } ?: Date()

    /** The stored events reach back before 2010, so the picker is filled in two pages. */
    fun isStartTimeBefore2010(): Boolean = Calendar.getInstance().apply { time = firstEventDate() }[Calendar.YEAR] < 2010

    /** Rebuilds [events] over every stored event, then calls [done]. */
    fun refreshEvents(done: () -> Unit) {
        var rows: List<EventBean> = emptyList()
        runAsyncThenMain(this, {
            rows = linkRows(linkDayFormat.format(firstEventDate()), linkDayFormat.format(lastEventDate()))
        }, {
            events.clear()
            events.addAll(rows)
            done()
        })
    }

    /** Gives the rows from 2010 on to [page], then the older ones (each page is placed before the rows already given). */
    fun loadEventPage(page: (List<EventBean>) -> Unit) {
        var recent: List<EventBean> = emptyList()
        var older: List<EventBean> = emptyList()
        runAsyncThenMain(this, {
            recent = linkRows("2010-01-01", linkDayFormat.format(lastEventDate()))
        }, {
            page(recent)
            runAsyncThenMain(this, { older = linkRows(linkDayFormat.format(firstEventDate()), "2009-12-31") }, { page(older) })
        })
    }

    /** The events whose title contains [keyword], each under its day header; null when none matches. */
    fun searchEvents(keyword: String, done: (List<EventBean>?) -> Unit) {
        var rows: List<EventBean> = emptyList()
        runAsyncThenMain(this, {
            rows = linkRows(linkDayFormat.format(firstEventDate()), linkDayFormat.format(lastEventDate()), keyword)
        }, {
            val today = linkDayFormat.format(Date())
            sourceType = rows.indexOfFirst { it.date >= today }.let { if (it < 0) (rows.size - 1).coerceAtLeast(0) else it }
            done(if (rows.any { !it.isHeader && it.title.isNotEmpty() }) rows else null)
        })
    }

    /** Header and event rows of [from]..[to], oldest day first; without a [keyword] today gets an empty row. */
    private fun linkRows(from: String, to: String, keyword: String = ""): List<EventBean> {
        if (from > to) return emptyList()
        val today = linkDayFormat.format(Date())
        val byDay = EventCalendarUtil.loadEvents(eventBox, "0", from, to) {
            it.title.contains(keyword) && it.date in from..to
        }.groupBy { it.date }.toSortedMap()
        if (keyword.isEmpty() && today in from..to && !byDay.containsKey(today)) {
            byDay[today] = listOf(linkDayRow(today, today, false))
        }
        val rows = ArrayList<EventBean>()
        for ((date, list) in byDay) {
            rows.add(linkDayRow(date, today, true))
            list.sortedBy { it.startTime }.forEach { row ->
                if (row.title.isNotEmpty()) {
                    val items = JsonParser.parseString(row.eventConnectionItems.ifEmpty { "[]" }).toJsonArray()
                    row.contactCount = items.size()
                    row.isJoin = items.any { it.isJsonObject && it.asJsonObject.getStrNotNull("localId") == contactDetail.localId.toString() }
                }
                rows.add(row)
            }
        }
        return rows
    }

    /** A day header ([header]) or the empty row of a day without events. */
    private fun linkDayRow(date: String, today: String, header: Boolean): EventBean {
        val cal = Calendar.getInstance().apply { time = linkDayFormat.parse(date) ?: Date() }
        val week = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[cal[Calendar.DAY_OF_WEEK] - 1]
        val title = "${date.replace("-", ".")} $week".let { if (date == today) "今天 $it" else it }
        return EventBean(
            0L, 0L, "1", ArrayList(), date, date, date, "", date, "", "", "-1", 0, 0, -1, "F", "F", "", "#FF4D6FE3", 0L,
            date, 0, "", title, false, 0, date >= today, true, 0, 0L, "event", -1, "", "", header
        )
    }

    /** The participants of [event] with the open contact added (as CreateEventViewModel writes them). */
    fun buildConnectionsJson(event: EventBean): String {
        val items = JsonParser.parseString(event.eventConnectionItems.ifEmpty { "[]" }).toJsonArray()
        val person = contactDetail
        if (items.none { it.isJsonObject && it.asJsonObject.getStrNotNull("localId") == person.localId.toString() }) {
            items.add(JsonObject().apply {
                if (person.id > 0L) addProperty("id", person.id)
                addProperty("name", person.name)
                addProperty("localId", person.localId)
                addProperty("headImg", if (person.headImg.isNullOrEmpty() || person.headImg == "null") "" else person.headImg)
            })
        }
        return items.toString()
    }

    /**
     * Adds the open contact to the stored event of [event] (every row of a repeating event shares it),
     * queues api/event/modify and sends it.
     */
    fun saveEvent(event: EventBean) {
        val bean = eventBox.get(event.localId) ?: return
        bean.eventConnectionItems = buildConnectionsJson(EventCalendarUtil.toEventBean(bean, event.date))
        bean.localUpdateTime = Date()
        eventBox.put(bean)
        val now = System.currentTimeMillis()
        val operation = makeInterface("api/event/modify", "event", "modify", bean.localId, now, bean.id)
        operation.add("interfaceParam", JsonObject().apply {
            addProperty("id", bean.id)
            addProperty("localId", bean.localId)
            addProperty("title", bean.title)
            addProperty("startTime", DateUtils.millis2String(bean.startTime.time))
            addProperty("endTime", DateUtils.millis2String(bean.endTime.time))
            addProperty("isAllDay", bean.isAllDay)
            addProperty("repeatType", bean.repeatType)
            add("connectionArray", JsonParser.parseString(bean.eventConnectionItems))
            addProperty("localUpdateTime", DateUtils.millis2String(now))
        })
        queueAndSend(operation, "event", "modify", bean.localId, now)
        LiveEventBus.get<Any>("contact_data_update").post(contactDetail.localId)
    }

    /** Queues [operation] in the operation log under [logId] and sends it; an answer with code 0 drops the log. */
    private fun queueAndSend(operation: JsonObject, module: String, type: String, logId: Long, time: Long) {
        saveOptLog(BoxOperationLogBean(operation.toString(), time, module, type, logId))
        GlobalScope.launch(Dispatchers.IO) {
            try {
                if (operation.sendAndCheckData().code == 0) deleteOptLogById(logId)
            } catch (e: Exception) {
                // Kept in the operation log; InitDataService sends it later.
                e.printStackTrace()
            }
        }
    }

    // ---- the related persons of the open contact (AddParticipantPopupView, RelationshipChangeAction) ----

    /** Set when the related-person form asks to remove the entry at [cursor] instead of storing the draft. */
    var isPostSelected = false

    /** Contacts whose relation to the open contact was removed; their summaries are rebuilt on the next save. */
    val personIds: MutableList<Long> by lazy { mutableListOf<Long>() }

    /** Gives each related person of postJson the id of its relation name ("connection") among the options of [field]. */
    fun resolveRelationshipIds(field: JsonObject) {
        val options = field.get("optionLocalIds")?.takeIf { it.isJsonArray }?.asJsonArray ?: JsonArray()
        postJson?.forEach { element ->
            val entry = element.asJsonObject
            val relation = entry.getStrNotNull("connection")
            val option = options.firstOrNull { it.isJsonObject && it.asJsonObject.getStrNotNull("name") == relation }?.asJsonObject?.getStrNotNull("localId")
                // A field added back under 配置字段 has no options of its own: the stored options of a field of its name.
                ?: optionBox.all.firstOrNull { it.itemName == field.getStrNotNull("name") && it.name == relation }?.localId?.toString()
            if (option != null) entry.addProperty("relationshipLocalId", option)
        }
    }

    /**
     * Stores [list] as the related persons of the open contact, on both sides as InitDataService stores the
     * server's relations: the contact's rows are replaced, a related stored contact gets the row back to it,
     * and rows back from contacts no longer related are removed. Queues api/relationship/addOrEdit and sends it.
     */
    fun saveRelationships(list: JsonArray?) {
        val myLocalId = contactDetail.localId.toString()
        val affected = LinkedHashSet<Long>(personIds)
        personIds.clear()
        relationshipBox.query().equal(BoxRelationshipBean_.myLocalId, myLocalId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().use { it.find() }.forEach {
                it.connectionLocalId.toLongOrNull()?.let { id -> affected.add(id) }
                relationshipBox.remove(it)
            }
        val linked = ArrayList<String>()
        val rows = ArrayList<BoxRelationshipBean>()
        list?.forEach { element ->
            val entry = element.asJsonObject
            val other = entry.getStrNotNull("connectionLocalId")
            val bean = BoxRelationshipBean(
                EventCalendarUtil.newLocalId(), entry.getStrNotNull("solarDate"), other, entry.getStrNotNull("gender"),
                entry.getStrNotNull("lunarDate"), entry.getStrNotNull("name"), entry.getStrNotNull("remark"),
                entry.getStrNotNull("relationshipLocalId"), myLocalId, entry.getStrNotNull("remindType").ifEmpty { "0" },
                if (entry.has("birthVal") && entry.get("birthVal").isJsonObject) entry.get("birthVal").toString() else entry.getStrNotNull("birthVal"),
                entry.getStrNotNull("advanceGiftDay").ifEmpty { "0" }, Date()
            )
            if (other.length > 5) {
                affected.add(other.toLong())
                linked.add(other)
                val back = relationshipBox.query().equal(BoxRelationshipBean_.myLocalId, other, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .equal(BoxRelationshipBean_.connectionLocalId, myLocalId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().use { it.find() }
                if (back.isEmpty()) {
                    relationshipBox.put(BoxRelationshipBean(EventCalendarUtil.newLocalId(), "", myLocalId, "", "", "", "", bean.relationshipLocalId, other, "0", "", "0", Date()))
                } else {
                    back.drop(1).forEach { relationshipBox.remove(it) }
                    back[0].relationshipLocalId = bean.relationshipLocalId
                    relationshipBox.put(back[0])
                }
            }
            rows.add(bean)
        }
        relationshipBox.put(rows)
        relationshipBox.query().equal(BoxRelationshipBean_.connectionLocalId, myLocalId, QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().use { it.find() }.filter { !linked.contains(it.myLocalId) }.forEach { relationshipBox.remove(it) }
        affected.add(contactDetail.localId)
        affected.forEach { id -> personBox.get(id)?.let { putSoon(optionBox, relationshipBox, it, birthdayBox) } }
        val now = System.currentTimeMillis()
        // Logged under the user's id as ContactListViewModel logs it, apart from the contact's own log.
        val localUserId = EventCalendarUtil.getLocalUserId()
        val operation = makeInterface("api/relationship/addOrEdit", "relationship", "addOrEdit", localUserId, now, 0L)
        operation.add("interfaceParam", JsonObject().apply {
            add("relationshipArray", JsonArray().apply { rows.forEach { add(GsonUtil.buildGson().toJsonTree(it)) } })
            addProperty("myLocalId", myLocalId)
        })
        queueAndSend(operation, "relationship", "addOrEdit", localUserId, now)
    }

    /**
     * The form becomes the fields configured in ConfigureActivity (更多 → 配置字段), posted on "configure_new_field";
     * each keeps the value it has now, matched as buildForm matches them. Fields marked deleted are left out.
     */
    fun applyConfiguredFields(text: String) {
        val configured = try { JsonParser.parseString(text).toJsonArray() } catch (e: Exception) { JsonArray() }
        if (configured.size() == 0) return
        val old = jsonArray
        jsonArray = JsonArray().apply {
            configured.filter { it.isJsonObject && it.asJsonObject.getStrNotNull("delStatus") != "T" }.forEach { element ->
                val field = element.asJsonObject.deepCopy()
                old.firstOrNull { sameField(it.asJsonObject, field) }?.asJsonObject?.let { value ->
                    listOf("val", "newVal", "solarDate", "lunarDate", "remindType", "advanceGiftDay").forEach { key ->
                        if (value.has(key)) field.add(key, value.get(key))
                    }
                }
                if (!field.has("val")) field.addProperty("val", "")
                add(field)
            }
        }
    }

    /** The stored related persons of the open contact, as entries of the related-person row (those saveRelationships stores). */
    fun storedRelationships(): JsonArray = JsonArray().apply {
        relationshipBox.query().equal(BoxRelationshipBean_.myLocalId, contactDetail.localId.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)
            .build().use { it.find() }.forEach { r ->
                val relation = optionBox.all.firstOrNull { it.localId.toString() == r.relationshipLocalId }?.name ?: ""
                val other = r.connectionLocalId.toLongOrNull()?.let { personBox.get(it) }
                add(JsonObject().apply {
                    addProperty("connectionLocalId", r.connectionLocalId)
                    addProperty("name", (r.name ?: "").ifEmpty { other?.name ?: "" })
                    addProperty("connection", relation)
                    addProperty("relationshipLocalId", r.relationshipLocalId)
                    listOf("solarDate" to r.solarDate, "lunarDate" to r.lunarDate, "gender" to r.gender, "remark" to r.remark,
                        "remindType" to r.remindType, "birthVal" to r.birthVal, "advanceGiftDay" to r.advanceGiftDay).forEach { (k, v) -> addProperty(k, v ?: "") }
                })
            }
    }

    /** Publishes the current contact as a state. */
    fun publish(saved: Boolean = false, deleted: Boolean = false) {
        state.postValue(
            AddContactState(
                localId = contactDetail.localId,
                name = contactDetail.name ?: "",
                headImg = contactDetail.headImg ?: "",
                fields = jsonArray,
                isNew = !isStored,
                saved = saved,
                deleted = deleted
            )
        )
    }
}
