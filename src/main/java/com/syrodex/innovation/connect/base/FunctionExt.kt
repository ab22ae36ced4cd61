/*
 * The app's extension layer (class FunctionExtKt, spread over the FunctionExt*.kt files of this package):
 * JSON, text and date helpers here; requests and operation logs in FunctionExtHttp.kt; views, toasts,
 * fragments and background work in FunctionExtUi.kt and FunctionExtPopup.kt; images in FunctionExtImage.kt;
 * contact, to-do and event box helpers in FunctionExtData.kt.
 */
@file:JvmName("FunctionExtKt")
@file:JvmMultifileClass

package com.syrodex.innovation.connect.base

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.syrodex.innovation.connect.util.GsonUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// =====================================================================================================
// JSON
// =====================================================================================================

/** Turns a value into a JSON element: elements stay, numbers, booleans and chars become primitives, other
 * objects go through Gson, null becomes JsonNull. */
fun toJsonValue(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Char -> JsonPrimitive(value)
    else -> GsonUtil.buildGson().toJsonTree(value)
}

/** The element as an array, or the array a text element holds (a field's "val" keeps its array as text); anything
 * else (null, JsonNull, objects, other primitives) gives an empty array. */
fun JsonElement?.toJsonArray(): JsonArray = if (this != null && isJsonArray) asJsonArray
    else if (this != null && isJsonPrimitive && asString.trimStart().startsWith("[")) parseJsonArray(asString) else JsonArray()

@JvmName("toJsonArrayOf")
fun toJsonArray(element: JsonElement?): JsonArray = element.toJsonArray()

/** The text parsed as a JSON array; text that is not one gives an empty array. */
fun String?.toJsonArray(): JsonArray = parseJsonArray(this)

/** The element as an object; anything else gives an empty object. */
fun JsonElement?.toJsonObject(): JsonObject = if (this != null && isJsonObject) asJsonObject else JsonObject()

@JvmName("toJsonObjectOf")
fun toJsonObject(element: JsonElement?): JsonObject = element.toJsonObject()

/** A JSON object of the pairs, values as [toJsonValue] makes them. */
fun toJsonObject(vararg pairs: Pair<String, Any?>): JsonObject = jsonObjectOf(*pairs)

/** A JSON object of the pairs. */
fun jsonObjectOf(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (k, v) -> add(k, toJsonValue(v)) }
}

/** A JSON object of the pairs (the interfaceParam of an operation log). */
fun buildJsonParams(vararg pairs: Pair<String, Any?>): JsonObject = jsonObjectOf(*pairs)

/** The element as text: strings as they are, other primitives by their text, arrays and objects as JSON,
 * null and JsonNull as "". */
fun JsonElement?.jsonElementToString(): String = when {
    this == null || isJsonNull -> ""
    isJsonPrimitive -> asString
    else -> toString()
}

@JvmName("jsonElementToStringOf")
fun jsonElementToString(element: JsonElement?): String = element.jsonElementToString()

fun JsonElement?.stringValue(): String = jsonElementToString()
fun JsonElement?.safeString(): String = jsonElementToString()
fun JsonElement?.safeAsString(): String = jsonElementToString()
fun JsonElement?.asStringNotNull(): String = jsonElementToString()
fun JsonElement?.optAsString(): String = jsonElementToString()
fun JsonElement?.asJsonText(): String = jsonElementToString()
fun JsonElement?.toRawString(): String = jsonElementToString()
fun JsonElement?.toStringElement(): String = jsonElementToString()
fun JsonElement?.toJsonString(): String = if (this == null) "" else toString()
fun JsonElement?.getStringValue(): String = jsonElementToString()

/** The value of [key] as text, "" when missing or null. */
fun JsonObject?.getJsonStringOrEmpty(key: String): String = this?.get(key).jsonElementToString()

@JvmName("getJsonStringOrEmptyOf")
fun getJsonStringOrEmpty(json: JsonObject?, key: String): String = json.getJsonStringOrEmpty(key)

fun JsonObject?.getStrNotNull(key: String): String = getJsonStringOrEmpty(key)

@JvmName("getStrNotNullOf")
fun getStrNotNull(json: JsonObject?, key: String): String = json.getJsonStringOrEmpty(key)

fun JsonObject?.getJsonString(key: String): String = getJsonStringOrEmpty(key)
fun JsonObject?.getStr(key: String): String = getJsonStringOrEmpty(key)
fun JsonObject?.getStringField(key: String): String = getJsonStringOrEmpty(key)
fun JsonObject?.getSafeAsString(key: String): String = getJsonStringOrEmpty(key)
fun JsonObject?.optString(key: String): String = getJsonStringOrEmpty(key)
fun JsonObject?.jeGetStr(key: String): String = getJsonStringOrEmpty(key)

@JvmName("jeGetStrOf")
fun jeGetStr(element: JsonElement?, key: String): String = element.toJsonObject().getJsonStringOrEmpty(key)

/** The value of [key] as text, or [default] when missing, null or empty. */
fun JsonObject?.getJsonStringOrDefault(key: String, default: String): String =
    getJsonStringOrEmpty(key).ifEmpty { default }

@JvmName("getJsonStringOrDefaultOf")
fun getJsonStringOrDefault(json: JsonObject?, key: String, default: String): String = json.getJsonStringOrDefault(key, default)

fun JsonObject?.getStrNotNullWithDefault(key: String, default: String): String = getJsonStringOrDefault(key, default)

/** The value of [key] as raw text: objects and arrays as JSON, primitives by their text, else "". */
fun JsonObject?.getJsonTextOrEmpty(key: String): String = this?.get(key).jsonElementToString()

@JvmName("getJsonTextOrEmptyOf")
fun getJsonTextOrEmpty(json: JsonObject?, key: String): String = json.getJsonTextOrEmpty(key)

/** The value of [key] read as a number, or [default] when missing, null, empty or not a number. */
fun JsonObject?.getLongOrDefault(key: String, default: Long): Long =
    getJsonStringOrEmpty(key).trim().let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() } ?: default

@JvmName("getLongOrDefaultOf")
fun getLongOrDefault(json: JsonObject?, key: String, default: Long): Long = json.getLongOrDefault(key, default)

fun JsonObject?.getNonEmptyLong(key: String): Long = getLongOrDefault(key, 0L)

@JvmName("getNonEmptyLongOf")
fun getNonEmptyLong(json: JsonObject?, key: String): Long = json.getLongOrDefault(key, 0L)

fun JsonObject?.getLongOrZero(key: String): Long = getLongOrDefault(key, 0L)
fun JsonObject?.getLongValue(key: String): Long = getLongOrDefault(key, 0L)

@JvmName("getLongValueOf")
fun getLongValue(json: JsonObject?, key: String): Long = json.getLongOrDefault(key, 0L)

fun JsonObject?.getLongNotNull(key: String): Long = getLongOrDefault(key, 0L)
fun JsonObject?.optLong(key: String): Long = getLongOrDefault(key, 0L)
fun JsonObject?.longValue(key: String): Long = getLongOrDefault(key, 0L)
fun JsonObject?.longOrDefault(key: String, default: Long): Long = getLongOrDefault(key, default)
fun JsonObject?.getLong(key: String): Long = getLongOrDefault(key, 0L)
fun JsonElement?.getLongField(key: String): Long = toJsonObject().getLongOrDefault(key, 0L)

/** The value of [key] read as an int, or [default]. */
fun JsonObject?.getIntOrDefault(key: String, default: Int): Int = getLongOrDefault(key, default.toLong()).toInt()

@JvmName("getIntOrDefaultOf")
fun getIntOrDefault(json: JsonObject?, key: String, default: Int): Int = json.getIntOrDefault(key, default)

fun JsonObject?.getIntOrZero(key: String): Int = getIntOrDefault(key, 0)

@JvmName("getIntOrZeroOf")
fun getIntOrZero(json: JsonObject?, key: String): Int = json.getIntOrDefault(key, 0)

fun JsonObject?.getIntValue(key: String): Int = getIntOrDefault(key, 0)

@JvmName("getIntValueOf")
fun getIntValue(json: JsonObject?, key: String): Int = json.getIntOrDefault(key, 0)

/** The raw value of [key]: the text of a primitive, the element itself otherwise, null when missing. */
fun JsonObject?.readValue(key: String): Any? {
    val e = this?.get(key) ?: return null
    return if (e.isJsonPrimitive) e.asString else if (e.isJsonNull) null else e
}

fun JsonObject?.containsKey(key: String): Boolean = this != null && has(key)

/** Whether [key] holds something: present, not null, and not "", "null", "[]" or "{}". */
fun JsonObject?.hasMeaningfulValue(key: String): Boolean {
    val e = this?.get(key) ?: return false
    if (e.isJsonNull) return false
    val text = e.jsonElementToString().trim()
    return text.isNotEmpty() && text != "null" && text != "[]" && text != "{}"
}

@JvmName("hasMeaningfulValueOf")
fun hasMeaningfulValue(json: JsonObject?, key: String): Boolean = json.hasMeaningfulValue(key)

fun JsonObject?.hasValue(key: String): Boolean = hasMeaningfulValue(key)
fun JsonObject?.hasJsonValue(key: String): Boolean = hasMeaningfulValue(key)
fun JsonObject?.hasNonEmptyJsonValue(key: String): Boolean = hasMeaningfulValue(key)

/** Whether [key] is present and not JSON null. */
fun JsonObject?.hasNonNullValue(key: String): Boolean = this?.get(key)?.isJsonNull == false

/** Whether [key] holds a non-empty array (or the text of one). */
fun JsonObject?.hasArray(key: String): Boolean {
    val e = this?.get(key) ?: return false
    return when {
        e.isJsonArray -> e.asJsonArray.size() > 0
        e.isJsonPrimitive -> parseJsonArray(e.asString).size() > 0
        else -> false
    }
}

/** Whether [key] holds the text [value]. */
fun JsonObject?.hasStringValue(key: String, value: String): Boolean = this?.has(key) == true && getJsonStringOrEmpty(key) == value

@JvmName("hasStringValueOf")
fun hasStringValue(json: JsonObject?, key: String, value: String): Boolean = json.hasStringValue(key, value)

fun JsonObject?.isValue(key: String, value: String): Boolean = hasStringValue(key, value)

/** The field keywords the app fills in itself (birthday, city, company, relationship, linked events, ...). */
val SYSTEM_KEYWORDS = setOf(
    "name", "mobile", "birth", "city", "company", "companyPosition", "connectionGroup", "connectionLabel",
    "relationship", "linkEvent", "gender", "email", "referrer", "remark", "commemoration", "gift",
    "interactionRecord", "wechat", "address"
)

/** Whether the field has a keyword the app knows. */
fun JsonObject?.hasKnownKeywordField(): Boolean = this?.getJsonStringOrEmpty("keyword")?.let { it in SYSTEM_KEYWORDS } == true

@JvmName("hasKnownKeywordFieldOf")
fun hasKnownKeywordField(json: JsonObject?): Boolean = json.hasKnownKeywordField()

fun JsonObject?.isSysField(): Boolean = hasKnownKeywordField()
fun String?.isSystemKeyword(): Boolean = this != null && this in SYSTEM_KEYWORDS

/** Whether a birthday value has a chosen solar or lunar date. */
fun JsonObject?.hasSelectedDate(): Boolean {
    val selected = getJsonStringOrEmpty("selected")
    return when (selected) {
        "solar" -> hasMeaningfulValue("solarDate")
        "lunar" -> hasMeaningfulValue("lunarDate")
        else -> hasMeaningfulValue("solarDate") || hasMeaningfulValue("lunarDate")
    }
}

/** Empties the array in place. */
fun JsonArray.clearJsonArray() {
    while (size() > 0) remove(size() - 1)
}

@JvmName("clearJsonArrayOf")
fun clearJsonArray(array: JsonArray) = array.clearJsonArray()

fun JsonArray.clearAll() = clearJsonArray()

fun JsonElement?.asArray(): JsonArray = toJsonArray()
fun JsonElement?.asObject(): JsonObject = toJsonObject()
fun JsonElement?.safeAsJsonArray(): JsonArray = toJsonArray()

/** The text parsed as a JSON array; null, empty or other text gives an empty array. */
fun parseJsonArray(text: String?): JsonArray = try {
    if (text.isNullOrBlank()) JsonArray() else JsonParser.parseString(text).toJsonArray()
} catch (e: Exception) {
    JsonArray()
}

@JvmName("parseJsonArrayExt")
fun String?.parseJsonArray(): JsonArray = com.syrodex.innovation.connect.base.parseJsonArray(this)

fun strToJsonArray(text: String?): JsonArray = parseJsonArray(text)

fun JsonElement?.toJsonElementList(): MutableList<JsonElement> = toJsonArray().toMutableList()
fun JsonElement?.toJsonList(): MutableList<JsonObject> = toJsonArray().filter { it.isJsonObject }.map { it.asJsonObject }.toMutableList()

/** One array holding the elements. */
fun wrapJsonArray(vararg elements: JsonElement?): JsonArray = JsonArray().apply { elements.forEach { add(it ?: JsonNull.INSTANCE) } }

/** The object as Gson JSON text. */
fun toGson(any: Any?): String = GsonUtil.buildGson().toJson(any)

/** Undoes the escaping of a JSON string put inside JSON ("\\\"" to "\"", "\\\\" to "\\"). */
fun unescapeJson(text: String?): String {
    if (text == null) return ""
    val s = text.trim()
    if (s.startsWith("\"") && s.endsWith("\"") && s.length >= 2) {
        return try {
            JsonParser.parseString(s).asString
        } catch (e: Exception) {
            s.substring(1, s.length - 1).replace("\\\"", "\"").replace("\\\\", "\\")
        }
    }
    // Text that already parses as JSON keeps the escapes of its own string values.
    if (s.startsWith("{") || s.startsWith("[")) {
        try {
            JsonParser.parseString(s)
            return s
        } catch (e: Exception) {
        }
    }
    return s.replace("\\\"", "\"").replace("\\\\", "\\")
}

// =====================================================================================================
// Text
// =====================================================================================================

/** The last two characters of a name (the whole name when shorter), as name badges show it. */
fun String?.lastTwoChars(): String {
    val s = this?.trim() ?: return ""
    val n = s.codePointCount(0, s.length)
    return if (n <= 2) s else s.substring(s.offsetByCodePoints(0, n - 2))
}

@JvmName("lastTwoCharsOf")
fun lastTwoChars(name: String?): String = name.lastTwoChars()

fun String?.toShortName(): String = lastTwoChars()

/** The code points [start] to [end] of the text, clamped to its length (emoji are never cut in two). */
fun String?.safeSubstringByCodePoints(start: Int, end: Int): String {
    val s = this ?: return ""
    val n = s.codePointCount(0, s.length)
    val from = start.coerceIn(0, n)
    val to = end.coerceIn(from, n)
    return s.substring(s.offsetByCodePoints(0, from), s.offsetByCodePoints(0, to))
}

@JvmName("safeSubstringByCodePointsOf")
fun safeSubstringByCodePoints(text: String?, start: Int, end: Int): String = text.safeSubstringByCodePoints(start, end)

fun String?.codePointLength(): Int = this?.let { it.codePointCount(0, it.length) } ?: 0

/** Appends [separator] when the builder already holds text; returns the builder. */
fun StringBuilder.appendIfAbsent(separator: String): StringBuilder {
    if (isNotEmpty()) append(separator)
    return this
}

@JvmName("appendIfAbsentOf")
fun appendIfAbsent(builder: StringBuilder, separator: String): StringBuilder = builder.appendIfAbsent(separator)

fun StringBuilder.appendSeparator(separator: String): StringBuilder = appendIfAbsent(separator)
fun StringBuilder.appendBeforeIfNotEmpty(separator: String): StringBuilder = appendIfAbsent(separator)

/** Appends the line, starting a new line first when the builder already holds text. */
fun StringBuilder.appendWithNewline(line: String): StringBuilder = appendIfAbsent("\n").append(line)

/** The text without every [mark]. */
fun String.removeButtonContent(mark: String): String = replace(mark, "")

/** The text with every occurrence of [keyword] coloured in the app's blue. */
fun String?.highlightKeyword(keyword: String?): android.text.SpannableString {
    val text = this ?: ""
    val span = android.text.SpannableString(text)
    if (keyword.isNullOrEmpty()) return span
    var i = text.indexOf(keyword)
    while (i >= 0) {
        span.setSpan(
            android.text.style.ForegroundColorSpan(0xFF4D6FE3.toInt()), i, i + keyword.length,
            android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        i = text.indexOf(keyword, i + keyword.length)
    }
    return span
}

fun highlightMatch(text: String?, keyword: String?): android.text.SpannableString = text.highlightKeyword(keyword)
fun String?.toHighlight(keyword: String?): android.text.SpannableString = highlightKeyword(keyword)

/** The HTML text as styled text. */
fun htmlToSpanned(html: String?): android.text.Spanned =
    android.text.Html.fromHtml(html ?: "", android.text.Html.FROM_HTML_MODE_LEGACY)

fun String?.toSpanned(): android.text.Spanned = htmlToSpanned(this)

/** "#RRGGBB" or "#AARRGGBB" as a colour; text that is not a colour gives the app's blue. */
fun String?.parseHexColor(): Int = try {
    android.graphics.Color.parseColor(this)
} catch (e: Exception) {
    0xFF4D6FE3.toInt()
}

@JvmName("parseHexColorOf")
fun parseHexColor(color: String?): Int = color.parseHexColor()

fun String?.toColor(): Int = parseHexColor()

/** The text of a scanned login code: the uuid after "uuid=" when the code is a link, else the text. */
fun String.parseScanResult(): String {
    val i = indexOf("uuid=")
    return if (i >= 0) substring(i + 5).substringBefore('&') else trim()
}

/** The text as Base64 of its UTF-8 bytes (share-link payloads). */
fun encodeString(text: String): String =
    android.util.Base64.encodeToString(text.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)

/** Base64 text (share-link payloads) back as text in [charset]. */
@JvmOverloads
fun decode(text: String, charset: java.nio.charset.Charset = Charsets.UTF_8): String =
    String(android.util.Base64.decode(text, android.util.Base64.DEFAULT), charset)

// =====================================================================================================
// Dates
// =====================================================================================================

private val WEEKDAY_NAMES = arrayOf("日", "一", "二", "三", "四", "五", "六")

/** Two digits: 5 gives "05", 12 gives "12". */
fun Int.padZero(): String = if (this in 0..9) "0$this" else toString()

@JvmName("padZeroOf")
fun padZero(value: Int): String = value.padZero()

fun String.padZero(): String = toIntOrNull()?.padZero() ?: this

/** The Chinese weekday of a Calendar.DAY_OF_WEEK value (1 Sunday .. 7 Saturday): "日", "一" ... "六". */
fun Int.toChineseWeekday(): String = WEEKDAY_NAMES[((this - 1) % 7 + 7) % 7]

@JvmName("toChineseWeekdayOf")
fun toChineseWeekday(dayOfWeek: Int): String = dayOfWeek.toChineseWeekday()

fun Int.toWeekDay(): String = toChineseWeekday()
fun weekdayName(dayOfWeek: Int): String = dayOfWeek.toChineseWeekday()
fun getWeekDayText(dayOfWeek: Int): String = dayOfWeek.toChineseWeekday()

/** "MM-dd" of today moved by [this] days (-1 yesterday, 0 today, 1 tomorrow). */
fun Int.formatDateOffset(): String {
    val c = Calendar.getInstance()
    c.add(Calendar.DAY_OF_MONTH, this)
    return "${(c[Calendar.MONTH] + 1).padZero()}-${c[Calendar.DAY_OF_MONTH].padZero()}"
}

@JvmName("formatDateOffsetOf")
fun formatDateOffset(offset: Int): String = offset.formatDateOffset()

/** "yyyy-MM-dd" of the calendar. */
fun Calendar.formatCalendarDate(): String = "${this[Calendar.YEAR]}-${(this[Calendar.MONTH] + 1).padZero()}-${this[Calendar.DAY_OF_MONTH].padZero()}"

@JvmName("formatCalendarDateOf")
fun formatCalendarDate(calendar: Calendar): String = calendar.formatCalendarDate()

fun Calendar.chineseDate(): String = formatCalendarDate()
fun Calendar.toDateStr(): String = formatCalendarDate()
fun Calendar.toDateString(): String = formatCalendarDate()


/** "yyyy-MM-dd HH:mm" as "MM月dd日 周X HH:mm", with the year in front when it is not this year. */
fun formatDateWithWeekday(dateTime: String): String {
    val date = try {
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(dateTime)
    } catch (e: Exception) {
        null
    } ?: return dateTime
    return date.time.formatDateWithWeekday()
}

@JvmName("formatDateWithWeekdayExt")
fun String.formatDateWithWeekday(): String = formatDateWithWeekday(this)

fun Long.formatDateWithWeekday(): String {
    val c = Calendar.getInstance().apply { timeInMillis = this@formatDateWithWeekday }
    val year = c[Calendar.YEAR]
    val head = if (year == Calendar.getInstance()[Calendar.YEAR]) "" else "${year}年"
    return "$head${(c[Calendar.MONTH] + 1).padZero()}月${c[Calendar.DAY_OF_MONTH].padZero()}日 周${c[Calendar.DAY_OF_WEEK].toChineseWeekday()} " +
        "${c[Calendar.HOUR_OF_DAY].padZero()}:${c[Calendar.MINUTE].padZero()}"
}

/** "MM月dd日" of a month and a day given as text. */
fun formatMonthDay(month: String, day: String): String = "${month.padZero()}月${day.padZero()}日"

/**
 * A "yyyy-MM-dd HH:mm:ss" time as "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" this year, or "yyyy-MM-dd HH:mm"
 * before, seen from [this] day.
 */
fun Calendar.formatRelativeTime(time: String?): String {
    if (time.isNullOrEmpty() || time.length < 16) return time ?: ""
    val hm = time.substring(11, 16)
    val today = formatCalendarDate()
    val yesterday = (clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, -1) }.formatCalendarDate()
    return when {
        time.startsWith(today) -> "今天 $hm"
        time.startsWith(yesterday) -> "昨天 $hm"
        time.startsWith(this[Calendar.YEAR].toString()) -> "${time.substring(5, 10)} $hm"
        else -> time.substring(0, 16)
    }
}

@JvmName("formatRelativeTimeOf")
fun formatRelativeTime(calendar: Calendar, time: String?): String = calendar.formatRelativeTime(time)

/**
 * The time [date] (read with [format]) as "今天 HH:mm", "明天 HH:mm", "昨天 HH:mm", "MM月dd日 HH:mm" this
 * year or "yyyy年MM月dd日 HH:mm", seen from [now]; text that cannot be read is returned as it is.
 */
fun formatDateText(date: String?, now: Calendar, format: SimpleDateFormat): String {
    val time = try {
        format.parse(date ?: "")
    } catch (e: Exception) {
        null
    } ?: return date ?: ""
    val c = Calendar.getInstance().apply { this.time = time }
    val hm = "${c[Calendar.HOUR_OF_DAY].padZero()}:${c[Calendar.MINUTE].padZero()}"
    val days = ((toDayStartMillis(c.timeInMillis) - toDayStartMillis(now.timeInMillis)) / 86400000L).toInt()
    return when {
        days == 0 -> "今天 $hm"
        days == 1 -> "明天 $hm"
        days == -1 -> "昨天 $hm"
        c[Calendar.YEAR] == now[Calendar.YEAR] -> "${(c[Calendar.MONTH] + 1).padZero()}月${c[Calendar.DAY_OF_MONTH].padZero()}日 $hm"
        else -> "${c[Calendar.YEAR]}年${(c[Calendar.MONTH] + 1).padZero()}月${c[Calendar.DAY_OF_MONTH].padZero()}日 $hm"
    }
}

/** An "HH:mm-HH:mm" range as its length: "1小时30分", "2小时", "45分". Other text is returned as it is. */
fun String.formatTimeRangeSpan(): String {
    val parts = split("-")
    if (parts.size != 2) return this
    fun minutes(t: String): Int? = t.trim().split(":").takeIf { it.size == 2 }?.let { (h, m) ->
        val hh = h.toIntOrNull() ?: return@let null
        val mm = m.toIntOrNull() ?: return@let null
        hh * 60 + mm
    }
    val a = minutes(parts[0]) ?: return this
    val b = minutes(parts[1]) ?: return this
    val span = if (b >= a) b - a else b + 24 * 60 - a
    val h = span / 60
    val m = span % 60
    return when {
        h > 0 && m > 0 -> "${h}小时${m}分"
        h > 0 -> "${h}小时"
        else -> "${m}分"
    }
}

@JvmName("formatTimeRangeSpanOf")
fun formatTimeRangeSpan(range: String): String = range.formatTimeRangeSpan()

/** Calendar.DAY_OF_WEEK (1 Sunday .. 7 Saturday) of a "yyyy-MM-dd" date, or 0. */
fun getDayOfWeek(date: String?): Int = try {
    Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date ?: "")!! }[Calendar.DAY_OF_WEEK]
} catch (e: Exception) {
    0
}

/** The number of days of [month] (1-12) in [year], as text. */
fun getDaysInMonthString(year: Int, month: Int): String =
    Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH).toString()

/** The number of days of [month] (1-12) in the year [this]. */
fun Int.monthDays(month: Int): Int = getDaysInMonthString(this, month).toInt()

fun isLeapYear(year: Int): Boolean = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0

/** Millis of a "yyyy-MM-dd HH:mm" (or "yyyy-MM-dd") time, 0 when it cannot be read. */
fun toMillis(time: String?): Long {
    if (time.isNullOrEmpty()) return 0L
    for (p in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
        try {
            return SimpleDateFormat(p, Locale.getDefault()).parse(time)!!.time
        } catch (e: Exception) {
        }
    }
    return 0L
}

/** Millis of the day of [time]: its start, or its end (23:59:59.999) when [endOfDay]. */
fun toDayMillis(time: String?, endOfDay: Boolean): Long = toDayStartMillis(toMillis(time)) + if (endOfDay) 86399999L else 0L

/** Millis of the start of the day holding [millis]. */
fun toDayStartMillis(millis: Long): Long = Calendar.getInstance().apply {
    timeInMillis = millis
    set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
}.timeInMillis

@JvmName("toDayStartMillisOf")
fun toDayStartMillis(time: String?): Long = toDayStartMillis(toMillis(time))

/**
 * The birth year of someone who is [age] years old and has the birthday [month]/[day] (solar, or lunar
 * when not [isSolar]): this year less the age, one more when the birthday has not come yet this year.
 */
fun calculateAge(age: String, month: Int, day: Int, isSolar: Boolean): String {
    val years = age.filter { it.isDigit() }.toIntOrNull() ?: 0
    val now = Calendar.getInstance()
    var year = now[Calendar.YEAR] - years
    val (m, d) = if (isSolar) month to day else {
        val lunarNow = com.nlf.calendar.Lunar.fromDate(now.time)
        // The lunar birthday is compared with today's lunar month and day.
        return (lunarNow.year - years - if (Math.abs(lunarNow.month) < month || (Math.abs(lunarNow.month) == month && lunarNow.day < day)) 1 else 0).toString()
    }
    if (now[Calendar.MONTH] + 1 < m || (now[Calendar.MONTH] + 1 == m && now[Calendar.DAY_OF_MONTH] < d)) year--
    return year.toString()
}

fun formatSolarDate(age: String, month: Int, day: Int): String = calculateAge(age, month, day, true)
fun ageToBirthDate(age: String, month: Int, day: Int): String = calculateAge(age, month, day, true)

/**
 * Whole years since the birthday: from the solar date ("yyyy-MM-dd") when [isSolar], else from the lunar
 * one; "" when the date cannot be read.
 */
fun calculateYearsSince(solarDate: String, lunarDate: String, isSolar: Boolean): String {
    val now = Calendar.getInstance()
    val parts = (if (isSolar) solarDate else lunarDate).split("-").mapNotNull { it.toIntOrNull() }
    if (parts.size < 3) return ""
    val (y, m, d) = parts
    if (isSolar) {
        var years = now[Calendar.YEAR] - y
        if (now[Calendar.MONTH] + 1 < m || (now[Calendar.MONTH] + 1 == m && now[Calendar.DAY_OF_MONTH] < d)) years--
        return years.coerceAtLeast(0).toString()
    }
    val lunar = com.nlf.calendar.Lunar.fromDate(now.time)
    var years = lunar.year - y
    if (Math.abs(lunar.month) < m || (Math.abs(lunar.month) == m && lunar.day < d)) years--
    return years.coerceAtLeast(0).toString()
}

/** "还有N天" to the next birthday ([type] 1 solar, 0 lunar), or "今天" when it is today. */
fun daysUntilBirthday(type: Int, bean: com.lxj.xpopupext.bean.SelectDateBean): String {
    val today = Calendar.getInstance()
    val todayStart = toDayStartMillis(today.timeInMillis)
    fun nextSolar(year: Int): Long? = if (type == 1) {
        val m = bean.solarMonth.toIntOrNull() ?: return null
        val d = bean.solarDay.toIntOrNull() ?: return null
        Calendar.getInstance().apply {
            clear(); set(year, m - 1, 1)
            set(Calendar.DAY_OF_MONTH, d.coerceAtMost(getActualMaximum(Calendar.DAY_OF_MONTH)))
        }.timeInMillis
    } else {
        val m = bean.lunarMonth.toIntOrNull() ?: return null
        val d = bean.lunarDay.toIntOrNull() ?: return null
        val lunarYear = com.nlf.calendar.Lunar.fromDate(Date(todayStart)).year + (year - today[Calendar.YEAR])
        val solar = try {
            com.nlf.calendar.Lunar.fromYmd(lunarYear, m, d).solar
        } catch (e: Exception) {
            com.nlf.calendar.Lunar.fromYmd(lunarYear, m, (d - 1).coerceAtLeast(1)).solar
        }
        Calendar.getInstance().apply { clear(); set(solar.year, solar.month - 1, solar.day) }.timeInMillis
    }
    var next = nextSolar(today[Calendar.YEAR]) ?: return ""
    if (next < todayStart) next = nextSolar(today[Calendar.YEAR] + 1) ?: return ""
    val days = ((next - todayStart) / 86400000L).toInt()
    return if (days == 0) "今天" else "还有${days}天"
}

/** The star sign of a solar month and day ("05", "12" gives "金牛座"). */
fun constellation(month: String, day: String): String {
    val m = month.toIntOrNull() ?: return ""
    val d = day.toIntOrNull() ?: return ""
    if (m !in 1..12 || d !in 1..31) return ""
    return try {
        com.nlf.calendar.Solar.fromYmd(2000, m, d.coerceAtMost(if (m == 2) 29 else 31)).xingZuo + "座"
    } catch (e: Exception) {
        ""
    }
}

fun getStarSign(month: String, day: String): String = constellation(month, day)

@JvmName("getStarSignExt")
fun String.getStarSign(day: String): String = constellation(this, day)

/** A lunar month name ("正", "二" ... "冬", "腊", with or without "闰" and "月") as 1..12, else 0. */
fun String.lunarMonthToInt(): Int {
    val name = trim().removePrefix("闰").removeSuffix("月")
    val i = com.nlf.calendar.util.LunarUtil.MONTH.indexOf(name)
    return if (i > 0) i else when (name) {
        "一" -> 1
        "十一" -> 11
        "十二" -> 12
        else -> name.toIntOrNull() ?: 0
    }
}

/** A lunar day name ("初一" ... "三十") as 1..30, else 0. */
fun String.lunarDayToInt(): Int {
    val i = com.nlf.calendar.util.LunarUtil.DAY.indexOf(trim())
    return if (i > 0) i else trim().toIntOrNull() ?: 0
}

/** The number in the text, leading zeros ignored ("05" gives 5); 0 when there is none. */
fun String.parseIntSkipLeadingZero(): Int = trimStart('0').ifEmpty { "0" }.toIntOrNull() ?: 0

/** Whether a "T"/"F" flag is set. */
fun String?.isTrue(): Boolean = this == "T"

@JvmName("isTrueOf")
fun isTrue(flag: String?): Boolean = flag == "T"

fun String?.isTrueFlag(): Boolean = this == "T"

@JvmName("isTrueFlagOf")
fun isTrueFlag(flag: String?): Boolean = flag == "T"

fun String?.isIsoDateSeparator(): Boolean = this == "T"

@JvmName("isIsoDateSeparatorOf")
fun isIsoDateSeparator(flag: String?): Boolean = flag == "T"

// =====================================================================================================
// Pinyin (pinyin4j)
// =====================================================================================================

/** The pinyin of a name as the sync stores pinyinName (first reading of each character, no tones, lower case, no spaces); other characters are kept. */
fun String?.toPinyin(): String {
    val s = this ?: return ""
    val format = net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat().apply {
        caseType = net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE
        toneType = net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE
    }
    val sb = StringBuilder()
    for (c in s.filterNot { it.isWhitespace() }) {
        val readings = if (c.code > 0x80) try {
            net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format)
        } catch (e: Exception) {
            null
        } else null
        if (readings.isNullOrEmpty()) sb.append(c.lowercaseChar()) else sb.append(readings[0])
    }
    return sb.toString()
}

fun getPinyin(name: String?): String = name.toPinyin()

/** The first letter of the name's pinyin in upper case, or "#" when it does not start with a letter. */
fun String?.firstLetter(): String {
    val first = toPinyin().firstOrNull()?.uppercaseChar() ?: return "#"
    return if (first in 'A'..'Z') first.toString() else "#"
}

fun getFirstLetter(name: String?): String = name.firstLetter()
fun getSurnameInitial(name: String?): String = name.firstLetter()

/** "yyyy-MM-dd" of a calendar-view day. */
fun com.haibin.calendarview.Calendar.toDayString(): String = "$year-${month.padZero()}-${day.padZero()}"
