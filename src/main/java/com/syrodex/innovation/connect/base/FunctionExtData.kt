@file:JvmName("FunctionExtKt")
@file:JvmMultifileClass

package com.syrodex.innovation.connect.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.tencent.mmkv.MMKV
import io.objectbox.Box
import io.objectbox.relation.ToMany
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rxhttp.wrapper.param.RxHttp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// =====================================================================================================
// Contacts: list rows
// =====================================================================================================

/** The contact-list row of the person (its fields as the person holds them). */
fun fillContactListItem(person: PersonBean): ContactListItemBean = ContactListItemBean(
    person.localId, person.name ?: "", person.headImg ?: "", person.lastTwo ?: person.name.lastTwoChars(),
    person.initials ?: person.name.firstLetter(), person.id, person.mobile ?: "", person.nickname ?: "",
    parseJsonArray(person.fieldList), person.isDel ?: "F", person.localCreateTime ?: Date(), person.isWatch ?: "F"
)

/**
 * Stores the contact-list row of [person] (same localId), so the list shows the person as saved. The
 * "linkEvent" field carries the title of the person's newest event, gift or record.
 */
fun fillContactListItem(
    person: PersonBean,
    contactListBox: Box<ContactListItemBean>,
    giftBox: Box<ContactGiftBean>,
    tcBox: Box<TemplateConnectionBean>,
    eventBox: Box<BoxEventDetailBean>,
    personBox: Box<PersonBean>,
    interactionBox: Box<InteractionRecordBean>,
    relationshipBox: Box<BoxRelationshipBean>,
) {
    val row = fillContactListItem(person)
    row.fieldList.forEach { field ->
        if (field.isJsonObject && field.asJsonObject.hasStringValue("keyword", "linkEvent")) {
            field.asJsonObject.addProperty(
                "val",
                EventCalendarUtil.getLatestEventTitle(giftBox, eventBox, personBox, person.localId, interactionBox)
            )
        }
    }
    contactListBox.put(row)
}

@JvmName("fillContactListItemExt")
fun PersonBean.fillContactListItem(
    contactListBox: Box<ContactListItemBean>, giftBox: Box<ContactGiftBean>, tcBox: Box<TemplateConnectionBean>,
    eventBox: Box<BoxEventDetailBean>, personBox: Box<PersonBean>, interactionBox: Box<InteractionRecordBean>,
    relationshipBox: Box<BoxRelationshipBean>,
) = fillContactListItem(this, contactListBox, giftBox, tcBox, eventBox, personBox, interactionBox, relationshipBox)

fun PersonBean.filledData(
    contactListBox: Box<ContactListItemBean>, giftBox: Box<ContactGiftBean>, tcBox: Box<TemplateConnectionBean>,
    eventBox: Box<BoxEventDetailBean>, personBox: Box<PersonBean>, interactionBox: Box<InteractionRecordBean>,
    relationshipBox: Box<BoxRelationshipBean>,
) = fillContactListItem(this, contactListBox, giftBox, tcBox, eventBox, personBox, interactionBox, relationshipBox)

fun PersonBean.updatePersonBoxes(
    contactListBox: Box<ContactListItemBean>, giftBox: Box<ContactGiftBean>, tcBox: Box<TemplateConnectionBean>,
    eventBox: Box<BoxEventDetailBean>, personBox: Box<PersonBean>, interactionBox: Box<InteractionRecordBean>,
    relationshipBox: Box<BoxRelationshipBean>,
) = fillContactListItem(this, contactListBox, giftBox, tcBox, eventBox, personBox, interactionBox, relationshipBox)

fun PersonBean.saveToBoxes(
    contactListBox: Box<ContactListItemBean>, giftBox: Box<ContactGiftBean>, tcBox: Box<TemplateConnectionBean>,
    eventBox: Box<BoxEventDetailBean>, personBox: Box<PersonBean>, interactionBox: Box<InteractionRecordBean>,
    relationshipBox: Box<BoxRelationshipBean>,
) {
    personBox.put(this)
    fillContactListItem(this, contactListBox, giftBox, tcBox, eventBox, personBox, interactionBox, relationshipBox)
}

fun updateContactListItem(
    person: PersonBean, contactListBox: Box<ContactListItemBean>, giftBox: Box<ContactGiftBean>,
    tcBox: Box<TemplateConnectionBean>, eventBox: Box<BoxEventDetailBean>, personBox: Box<PersonBean>,
    interactionBox: Box<InteractionRecordBean>, relationshipBox: Box<BoxRelationshipBean>,
) = fillContactListItem(person, contactListBox, giftBox, tcBox, eventBox, personBox, interactionBox, relationshipBox)

/** The first [count] contact templates of the list (all when [count] is not above 0). */
fun takeTemplates(list: List<JsonObject>, count: Int): List<JsonObject> = if (count <= 0) list else list.take(count)

/** Walks the persons [from] to [to] (row positions), a page at a time. */
fun forEachPersonInRange(from: Long, to: Long, personBox: Box<PersonBean>, action: (PersonBean) -> Unit) {
    personBox.all.drop(from.toInt()).take((to - from).toInt().coerceAtLeast(0)).forEach(action)
}

// =====================================================================================================
// Contacts: search rows (PersonFilterBean1)
// =====================================================================================================

/**
 * Rebuilds the search rows of [bean]: one PersonFilterBean1 per field of the person (plus its name), whose
 * value is what a search matches: the text of the field, the names of its groups, labels, company and
 * position, of its relationships, and its birthday dates. Old rows of the person are dropped first.
 */
fun parsePersonFilters(
    relationshipBox: Box<BoxRelationshipBean>,
    bean: PersonBean,
    builder: StringBuilder,
    timeFormat: SimpleDateFormat,
    companyBox: Box<BoxCompanyBean>,
    birthBox: Box<PersonBirthdayBean>,
    todayCal: Calendar,
    tempCal: Calendar,
    pFilterBox: Box<PersonFilterBean1>,
    postBox: Box<BoxPostBean>,
    personBox: Box<PersonBean>,
    contactLabelBox: Box<BoxContactLabelBean>,
    contactGroupBox: Box<BoxContactGroupBean>,
    pgRelationBox: Box<PersonGroupRelation>,
    plRelationBox: Box<PersonLabelRelation>,
) {
    pFilterBox.remove(pFilterBox.all.filter { it.personLocalId == bean.localId })
    val now = Date()
    val rows = ArrayList<PersonFilterBean1>()
    fun row(keyword: String, name: String, value: String, itemLocalId: Long, field: JsonObject?) {
        rows.add(
            PersonFilterBean1(
                EventCalendarUtil.nextSnowflakeId(), value, bean.localId, itemLocalId, bean.id,
                field.getJsonStringOrDefault("isEnable", "T"), field.getJsonStringOrDefault("isSibling", "F"), name,
                field.getJsonTextOrEmpty("options"), keyword, field.getJsonStringOrDefault("isSys", "F"),
                field.getJsonStringOrEmpty("attribute1"), timeFormat.format(now), timeFormat.format(now), "F", now, now,
                null, null, field.getIntOrDefault("remindType", 0), field.getIntOrDefault("advanceGiftDay", 0),
                field.getIntOrDefault("type", 0), field.getJsonStringOrEmpty("type2"), false, value.toPinyin(), ""
            )
        )
    }
    row("name", "姓名", bean.name ?: "", 0L, null)
    parseJsonArray(bean.fieldList).forEach { element ->
        if (!element.isJsonObject) return@forEach
        val field = element.asJsonObject
        val keyword = field.getJsonStringOrEmpty("keyword")
        builder.setLength(0)
        when (keyword) {
            // The names of the field ("老友§球友"), between § marks ("§老友§球友§") as the filters look them up; the
            // person is linked to the groups or labels the field names, and to no other.
            "connectionGroup", "connectionLabel" -> field.get("val").jsonElementToString()
                .let { if (it.isNotEmpty()) builder.append("§").append(it).append("§") }
                .also { if (keyword == "connectionGroup") bean.savePersonGroups(contactGroupBox, pgRelationBox) else bean.savePersonLabels(contactLabelBox, personBox, plRelationBox) }
            "relationship" -> relationshipBox.all.filter { it.myLocalId == bean.localId.toString() }
                .forEach { builder.appendIfAbsent("§").append(it.name) }
            "birth" -> {
                val v = field.get("val").toJsonObject()
                builder.append(v.getJsonStringOrEmpty("solarDate")).appendIfAbsent("§").append(v.getJsonStringOrEmpty("lunarDate"))
            }
            "companyPosition" -> {
                builder.append(field.get("val").jsonElementToString())
                // The person is a member of the companies and positions its entries name (by localId), and of no other.
                val entries = parseJsonArray(builder.toString()).filter { it.isJsonObject }.map { it.asJsonObject }
                val companyIds = entries.map { it.getJsonStringOrEmpty("companyLocalId") }
                val postIds = entries.flatMap { it.getJsonStringOrEmpty("postLocalId").split("§") }
                companyBox.all.forEach { if (link(it.personBeanList, bean, it.localId.toString() in companyIds)) companyBox.put(it) }
                postBox.all.forEach { if (link(it.personBeanList, bean, it.localId.toString() in postIds)) postBox.put(it) }
            }
            else -> builder.append(field.get("val").jsonElementToString())
        }
        row(keyword, field.getJsonStringOrEmpty("name"), builder.toString(), field.getLongOrDefault("localId", 0L), field)
    }
    pFilterBox.put(rows)
}

/** Adds [person] to [members] or takes it out ([member]); true when that changed them. */
private fun link(members: ToMany<PersonBean>, person: PersonBean, member: Boolean): Boolean {
    if (members.any { it.localId == person.localId } == member) return false
    if (member) members.add(person) else members.removeById(person.localId)
    return true
}

@JvmName("parsePersonFiltersExt")
fun Box<BoxRelationshipBean>.parsePersonFilters(
    bean: PersonBean, builder: StringBuilder, timeFormat: SimpleDateFormat, companyBox: Box<BoxCompanyBean>,
    birthBox: Box<PersonBirthdayBean>, todayCal: Calendar, tempCal: Calendar, pFilterBox: Box<PersonFilterBean1>,
    postBox: Box<BoxPostBean>, personBox: Box<PersonBean>, contactLabelBox: Box<BoxContactLabelBean>,
    contactGroupBox: Box<BoxContactGroupBean>, pgRelationBox: Box<PersonGroupRelation>, plRelationBox: Box<PersonLabelRelation>,
) = parsePersonFilters(
    this, bean, builder, timeFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox, personBox,
    contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
)

fun refreshPersonData(
    relationshipBox: Box<BoxRelationshipBean>, bean: PersonBean, builder: StringBuilder, timeFormat: SimpleDateFormat,
    companyBox: Box<BoxCompanyBean>, birthBox: Box<PersonBirthdayBean>, todayCal: Calendar, tempCal: Calendar,
    pFilterBox: Box<PersonFilterBean1>, postBox: Box<BoxPostBean>, personBox: Box<PersonBean>,
    contactLabelBox: Box<BoxContactLabelBean>, contactGroupBox: Box<BoxContactGroupBean>,
    pgRelationBox: Box<PersonGroupRelation>, plRelationBox: Box<PersonLabelRelation>,
) = parsePersonFilters(
    relationshipBox, bean, builder, timeFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox,
    personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
)

fun updatePersonBirthday(
    relationshipBox: Box<BoxRelationshipBean>, bean: PersonBean, builder: StringBuilder, timeFormat: SimpleDateFormat,
    companyBox: Box<BoxCompanyBean>, birthBox: Box<PersonBirthdayBean>, todayCal: Calendar, tempCal: Calendar,
    pFilterBox: Box<PersonFilterBean1>, postBox: Box<BoxPostBean>, personBox: Box<PersonBean>,
    contactLabelBox: Box<BoxContactLabelBean>, contactGroupBox: Box<BoxContactGroupBean>,
    pgRelationBox: Box<PersonGroupRelation>, plRelationBox: Box<PersonLabelRelation>,
) = parsePersonFilters(
    relationshipBox, bean, builder, timeFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox,
    personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
)

fun updatePersonFilter(
    relationshipBox: Box<BoxRelationshipBean>, bean: PersonBean, builder: StringBuilder, timeFormat: SimpleDateFormat,
    companyBox: Box<BoxCompanyBean>, birthBox: Box<PersonBirthdayBean>, todayCal: Calendar, tempCal: Calendar,
    pFilterBox: Box<PersonFilterBean1>, postBox: Box<BoxPostBean>, personBox: Box<PersonBean>,
    contactLabelBox: Box<BoxContactLabelBean>, contactGroupBox: Box<BoxContactGroupBean>,
    pgRelationBox: Box<PersonGroupRelation>, plRelationBox: Box<PersonLabelRelation>,
) = parsePersonFilters(
    relationshipBox, bean, builder, timeFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox,
    personBox, contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
)

@JvmName("updatePersonFilterExt")
fun Box<BoxRelationshipBean>.updatePersonFilter(
    bean: PersonBean, builder: StringBuilder, timeFormat: SimpleDateFormat, companyBox: Box<BoxCompanyBean>,
    birthBox: Box<PersonBirthdayBean>, todayCal: Calendar, tempCal: Calendar, pFilterBox: Box<PersonFilterBean1>,
    postBox: Box<BoxPostBean>, personBox: Box<PersonBean>, contactLabelBox: Box<BoxContactLabelBean>,
    contactGroupBox: Box<BoxContactGroupBean>, pgRelationBox: Box<PersonGroupRelation>, plRelationBox: Box<PersonLabelRelation>,
) = parsePersonFilters(
    this, bean, builder, timeFormat, companyBox, birthBox, todayCal, tempCal, pFilterBox, postBox, personBox,
    contactLabelBox, contactGroupBox, pgRelationBox, plRelationBox
)

/** The localIds of the persons whose search rows hold [this] (name, pinyin or any field), into [out]. */
fun String.filterPersonLocalIds(out: MutableList<Long>, pFilterBox: Box<PersonFilterBean1>) {
    out.clear()
    if (isEmpty()) return
    val key = lowercase()
    pFilterBox.all.filter {
        (it.value ?: "").lowercase().contains(key) || (it.pinyinValue ?: "").lowercase().contains(key)
    }.map { it.personLocalId }.distinct().forEach { out.add(it) }
}

@JvmName("filterPersonLocalIdsOf")
fun filterPersonLocalIds(keyword: String, out: MutableList<Long>, pFilterBox: Box<PersonFilterBean1>) =
    keyword.filterPersonLocalIds(out, pFilterBox)

fun String.collectMatchedPersonIds(out: MutableList<Long>, pFilterBox: Box<PersonFilterBean1>) = filterPersonLocalIds(out, pFilterBox)
fun filterPersonsBySearchQuery(keyword: String, out: MutableList<Long>, pFilterBox: Box<PersonFilterBean1>) =
    keyword.filterPersonLocalIds(out, pFilterBox)

// =====================================================================================================
// Contacts: birthdays, relations
// =====================================================================================================

/**
 * Rebuilds the birthday rows of [person] from its "birth" field and those of its relationships (the
 * people it lists with their birthdays): solar and lunar dates, reminder type and days ahead.
 */
fun refreshPersonBirthdays(
    optionBox: Box<TemplateOptionBean>,
    relationshipBox: Box<BoxRelationshipBean>,
    person: PersonBean,
    birthBox: Box<PersonBirthdayBean>,
) {
    birthBox.remove(birthBox.all.filter { it.pId == person.localId })
    val rows = ArrayList<PersonBirthdayBean>()
    parseJsonArray(person.fieldList).forEach { element ->
        val field = element.toJsonObject()
        if (field.getJsonStringOrEmpty("keyword") == "birth") {
            // The dates stand beside "val" in the field (BirthPopupView's result; AddParticipantPopupView reads them there).
            val v = field.get("val").toJsonObject().deepCopy()
            listOf("solarDate", "lunarDate", "remindType", "advanceGiftDay").forEach { if (field.has(it)) v.add(it, field.get(it)) }
            birthRow(person, v, false, "", field.toString())?.let { rows.add(it) }
        }
    }
    relationshipBox.all.filter { it.myLocalId == person.localId.toString() }.forEach { r ->
        // The dates stand beside "birthVal" in the row, as beside "val" in the field ("birthVal"'s lunarDate is display text).
        val v = parseJsonArray("[" + (r.birthVal ?: "") + "]").firstOrNull().toJsonObject().apply { addProperty("solarDate", r.solarDate); addProperty("lunarDate", r.lunarDate) }
        birthRow(person, v, true, r.name ?: "", r.birthVal ?: "")
            ?.let { rows.add(it) }
    }
    birthBox.put(rows)
}

private fun birthRow(person: PersonBean, v: JsonObject, participant: Boolean, participantName: String, json: String): PersonBirthdayBean? {
    val solar = v.getJsonStringOrEmpty("solarDate")
    val lunar = v.getJsonStringOrEmpty("lunarDate")
    if (solar.isEmpty() && lunar.isEmpty()) return null
    val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    fun parse(s: String): Date? = try {
        if (s.isEmpty()) null else fmt.parse(s.replace("-00", "-01"))
    } catch (e: Exception) {
        null
    }
    val isSolar = v.getJsonStringOrDefault("selected", if (solar.isNotEmpty()) "solar" else "lunar") == "solar"
    // This year's occurrence, which the birthday lists and widgets move a year back and forth: its
    // solar date, lunar text and time (an uncertain month or day leaves it empty).
    val year = Calendar.getInstance().get(Calendar.YEAR)
    val current = runCatching {
        if (isSolar && solar.length >= 5) {
            val day = fmt.parse("$year-${solar.takeLast(5)}")!!
            val cal = Calendar.getInstance().apply { time = day }
            arrayOf(fmt.format(day), LunarCalendar.getLunarStr(year, cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)), day.time.toString())
        } else if (!isSolar && lunar.length >= 5) LunarCalendar.getLunarToSolarStr(year, lunar.takeLast(5)) else null
    }.getOrNull()
    return PersonBirthdayBean(
        EventCalendarUtil.nextSnowflakeId(), person.localId, parse(solar), parse(lunar),
        v.getIntOrDefault("advanceGiftDay", 0), v.getIntOrDefault("remindType", 0),
        solar.takeLast(5), "", lunar.takeLast(5), "", person.name ?: "", solar, lunar, "", false, false, isSolar,
        participant, participantName, current?.get(0) ?: "", current?.get(1) ?: "", person.headImg ?: "", person.lastTwo ?: "", person.name ?: "", "",
        participantName, year.toString(), current?.get(2)?.toLong(), json, null, null, v.getJsonStringOrDefault("isUncertainYear", "F"),
        v.getJsonStringOrDefault("isUncertainBirth", "F"), null
    )
}

fun updatePersonDerivedData(optionBox: Box<TemplateOptionBean>, relationshipBox: Box<BoxRelationshipBean>, person: PersonBean, birthBox: Box<PersonBirthdayBean>) =
    refreshPersonBirthdays(optionBox, relationshipBox, person, birthBox)

fun Box<TemplateOptionBean>.savePersonOptions(relationshipBox: Box<BoxRelationshipBean>, person: PersonBean, birthBox: Box<PersonBirthdayBean>) =
    refreshPersonBirthdays(this, relationshipBox, person, birthBox)

/** Stores the person and rebuilds its birthday rows. */
@JvmOverloads
fun putSoon(
    optionBox: Box<TemplateOptionBean>, relationshipBox: Box<BoxRelationshipBean>, person: PersonBean?,
    birthBox: Box<PersonBirthdayBean>, birthDayId: Long = 0L, localUpdateTime: Date? = null, forceContactCard: Boolean = false,
) {
    if (person == null) return
    if (localUpdateTime != null) person.localUpdateTime = localUpdateTime
    refreshPersonBirthdays(optionBox, relationshipBox, person, birthBox)
}

/**
 * Links the person to the labels its "connectionLabel" field names (by localId or by name), one row each: the key
 * joins both ids as the add-contact form and the batch edit write it, and a put under a stored key replaces that row.
 */
fun PersonBean.savePersonLabels(labelBox: Box<BoxContactLabelBean>, personBox: Box<PersonBean>, relationBox: Box<PersonLabelRelation>) {
    relationBox.remove(relationBox.query(PersonLabelRelation_.personLocalId.equal(localId)).build().use { it.find() })
    val named = fieldIds("connectionLabel")
    labelBox.all.filter { "${it.localId}" in named || it.name in named }.map { it.localId }.forEach {
        relationBox.put(PersonLabelRelation(localId, it, "${localId}$it", EventCalendarUtil.nextSnowflakeId()))
    }
}

/** Links the person to the groups its "connectionGroup" field names, as savePersonLabels does. */
fun PersonBean.savePersonGroups(groupBox: Box<BoxContactGroupBean>, relationBox: Box<PersonGroupRelation>) {
    relationBox.remove(relationBox.query(PersonGroupRelation_.personLocalId.equal(localId)).build().use { it.find() })
    val named = fieldIds("connectionGroup")
    groupBox.all.filter { "${it.localId}" in named || it.name in named }.map { it.localId }.forEach {
        relationBox.put(PersonGroupRelation(localId, it, "${localId}$it", EventCalendarUtil.nextSnowflakeId()))
    }
}

/** The localIds ("newVal") and names ("val") a field of the person lists ("§"-separated), or the "localId"s of its objects. */
private fun PersonBean.fieldIds(keyword: String): List<String> {
    val field = parseJsonArray(fieldList).map { it.toJsonObject() }.firstOrNull { it.getJsonStringOrEmpty("keyword") == keyword } ?: return emptyList()
    val v = field.get("val")
    if (v != null && v.isJsonArray) return v.asJsonArray.map { it.toJsonObject().getLongOrDefault("localId", 0L).toString() }
    return (field.get("newVal").jsonElementToString() + "§" + v.jsonElementToString()).split("§").map { it.trim() }
}

// =====================================================================================================
// Saved filters
// =====================================================================================================

/** In the saved filters, the value [oldValue] of the field [keyword] becomes [newValue] (a renamed or removed group, label, company...). */
fun Box<ContactCommonFilterBean>.replaceCommonFilterValue(keyword: String, oldValue: String, newValue: String) {
    val changed = all.filter { it.conditionFieldArray?.contains(oldValue) == true }
    changed.forEach { bean ->
        val array = parseJsonArray(bean.conditionFieldArray)
        array.forEach { element ->
            val field = element.toJsonObject()
            if (field.getJsonStringOrEmpty("keyword") == keyword) {
                val value = field.getJsonStringOrEmpty("val")
                val parts = value.split("§").map { if (it == oldValue) newValue else it }.filter { it.isNotEmpty() }
                field.addProperty("val", parts.joinToString("§"))
            }
        }
        bean.conditionFieldArray = array.toString()
    }
    put(changed)
}

fun Box<ContactCommonFilterBean>.updateByKeyword(keyword: String, oldValue: String, newValue: String) = replaceCommonFilterValue(keyword, oldValue, newValue)
fun Box<ContactCommonFilterBean>.replaceFilterValue(keyword: String, oldValue: String, newValue: String) = replaceCommonFilterValue(keyword, oldValue, newValue)
fun updateFilterField(box: Box<ContactCommonFilterBean>, keyword: String, oldValue: String, newValue: String) = box.replaceCommonFilterValue(keyword, oldValue, newValue)
fun updateContactCommonFilterBean(box: Box<ContactCommonFilterBean>, keyword: String, localId: Long?, oldValue: String, newValue: String) =
    box.replaceCommonFilterValue(keyword, oldValue, newValue)

// =====================================================================================================
// To-dos
// =====================================================================================================

/** Stores the to-do, keeping its deadline date in step with its deadline text. */
fun Box<ToDoBean>.saveToDo(bean: ToDoBean) {
    bean.deadlineDate = if (bean.deadline.isNullOrEmpty()) null else DateUtils.string2Date(bean.deadline)
    put(bean)
}

@JvmName("saveToDoOf")
fun saveToDo(box: Box<ToDoBean>, bean: ToDoBean) = box.saveToDo(bean)

fun Box<ToDoBean>.saveToDoBean(bean: ToDoBean) = saveToDo(bean)
fun Box<ToDoBean>.putToDo(bean: ToDoBean) = saveToDo(bean)
fun Box<ToDoBean>.safePut(bean: ToDoBean) = saveToDo(bean)
fun Box<ToDoBean>.saveToDoList(list: List<ToDoBean>) = list.forEach { saveToDo(it) }

// =====================================================================================================
// Events
// =====================================================================================================

/** Links the event to the labels its eventLabelItems name (by localId or id) and stores it. */
fun BoxEventDetailBean.linkEventLabels(labelBox: Box<BoxEventLabelBean>, eventBox: Box<BoxEventDetailBean>) {
    val items = parseJsonArray(eventLabelItems).map { it.toJsonObject() }
    val labels = labelBox.all.filter { l ->
        items.any { (it.getLongOrDefault("localId", -1L) == l.localId) || (l.id > 0 && it.getLongOrDefault("id", -1L) == l.id) }
    }
    eventBox.attach(this)
    label.clear()
    label.addAll(labels)
    eventBox.put(this)
}

@JvmName("linkEventLabelsOf")
fun linkEventLabels(event: BoxEventDetailBean, labelBox: Box<BoxEventLabelBean>, eventBox: Box<BoxEventDetailBean>) = event.linkEventLabels(labelBox, eventBox)

fun BoxEventDetailBean.saveEventLabels(labelBox: Box<BoxEventLabelBean>, eventBox: Box<BoxEventDetailBean>) = linkEventLabels(labelBox, eventBox)

/**
 * The event's time fields in its interfaceParam as the server takes them: millis become
 * "yyyy-MM-dd HH:mm:ss" text.
 */
fun normalizeEventTime(operation: JsonObject): JsonObject {
    val param = operation.get("interfaceParam")?.takeIf { it.isJsonObject }?.asJsonObject ?: return operation
    listOf("startTime", "endTime", "finishRepeatTime", "localCreateTime", "localUpdateTime").forEach { key ->
        val v = param.get(key)
        if (v != null && v.isJsonPrimitive && v.asJsonPrimitive.isNumber) {
            param.addProperty(key, DateUtils.millis2String(v.asLong))
        }
    }
    return operation
}

// =====================================================================================================
// Modification records (from queued operation logs)
// =====================================================================================================

/** The "modifyRecordArray" entries of the operation logs still queued for the row [localId]. */
fun Box<BoxOperationLogBean>.pendingModifyRecords(localId: Long): JsonArray {
    val out = JsonArray()
    all.forEach { log ->
        val op = try {
            JsonParser.parseString(log.operationLogArray).toJsonObject()
        } catch (e: Exception) {
            return@forEach
        }
        if (op.getLongOrDefault("localId", 0L) != localId) return@forEach
        val records = op.get("interfaceParam").toJsonObject().get("modifyRecordArray")
        val array = if (records != null && records.isJsonPrimitive) parseJsonArray(records.asString) else records.toJsonArray()
        array.forEach { out.add(it) }
    }
    return out
}

fun getModifyRecordArray(box: Box<BoxOperationLogBean>, localId: Long): JsonArray = box.pendingModifyRecords(localId)
fun loadModifyRecords(box: Box<BoxOperationLogBean>, localId: Long): JsonArray = box.pendingModifyRecords(localId)

/** One line of an operation-log backup file: interface, time and parameters. */
fun formatOperationLog(json: JsonObject?): String {
    if (json == null) return ""
    return "${json.getJsonStringOrEmpty("interfaceName")} ${json.getJsonStringOrEmpty("optTime")} ${json.get("interfaceParam").jsonElementToString()}"
}

/** The gesture the server keeps for the user, stored as MMKV "gesture_bean". */
fun handleGestureResult(data: String) {
    if (data.isEmpty()) return
    try {
        val bean = com.syrodex.innovation.connect.util.GsonUtil.buildGson().fromJson(data, GestureBean::class.java)
        if (bean != null) MMKV.defaultMMKV().encode("gesture_bean", bean)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** Sets the summary's date text (yyyy-MM-dd of [calendar]) when it has none. */
fun SummaryBean.initDate(calendar: Calendar, format: SimpleDateFormat) {
    if (localCreateTime == null) localCreateTime = calendar.time
}

// =====================================================================================================
// Statistics
// =====================================================================================================

/** Counts a use of a feature (for widgets: [type] 3 opened, 4 tapped; [widgetType] which widget). */
fun addStatistic(type: Int, longPressType: Int?, widgetType: Int?) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            val api = "/api/statistic/add"
            RxHttp.postJson(api).addCommonParams()
                .addAll(buildEncryptedParams(api, "type" to type, "longPressType" to longPressType, "widgetType" to widgetType))
                .execute().close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

// =====================================================================================================
// Policy texts
// =====================================================================================================

private const val WEB_ACTIVITY = "com.syrodex.innovation.connect.view.other.WebActivity"
private const val USAGE_URL = "https://www.company.example/xieyizhengce/protocolUsage.html"
private const val POLICY_URL = "https://www.company.example/xieyizhengce/InformationProtectionPolicyNew.html"

private fun policyUrl(): String = try {
    MMKV.defaultMMKV().decodeString("policy_type_4", POLICY_URL) ?: POLICY_URL
} catch (e: Exception) {
    POLICY_URL
}

/** Opens the page at [url] in the app's web page. */
fun openWebPage(context: Context, url: String) {
    context.startActivity(Intent().setClassName(context, WEB_ACTIVITY).putExtra("url", url).apply {
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })
}

private fun linkSpan(url: String) = object : ClickableSpan() {
    override fun onClick(widget: View) = openWebPage(widget.context, url)
    override fun updateDrawState(ds: TextPaint) {
        ds.color = 0xFF4D6FE3.toInt()
        ds.isUnderlineText = false
    }
}

/** The text with every [word] made a link to [url]. */
private fun SpannableStringBuilder.link(word: String, url: String): SpannableStringBuilder {
    var i = indexOf(word)
    while (i >= 0) {
        setSpan(linkSpan(url), i, i + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        i = indexOf(word, i + word.length)
    }
    return this
}

/** The agreement line with 《用户使用协议》 and 《个人信息保护政策》 as links to their pages. */
fun agreementText(text: String, url: String = policyUrl()): CharSequence = SpannableStringBuilder(text).link("《用户使用协议》", USAGE_URL).link("《个人信息保护政策》", url)

/** The agreement line with 用户使用协议 and 个人信息保护政策 as links to their pages. */
fun formatAgreementSpan(text: String): CharSequence = SpannableStringBuilder(text).link("用户使用协议", USAGE_URL).link("个人信息保护政策", policyUrl())

/** The privacy notice with its two agreement titles as links. */
fun buildPolicyText(context: Context, text: String): CharSequence = agreementText(text)

/** Puts a link that opens the span's url in the app's web page where [span] is. */
fun makeLinkClickable(context: Context, builder: SpannableStringBuilder, span: URLSpan) {
    val start = builder.getSpanStart(span)
    val end = builder.getSpanEnd(span)
    if (start < 0 || end < 0) return
    builder.setSpan(linkSpan(span.url), start, end, builder.getSpanFlags(span))
}
