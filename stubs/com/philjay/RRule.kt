/*
 * Stand-in for PhilJay's RRule library (com.philjay, com.github.PhilJay:RRule, published only on
 * JitPack): reads an RFC 5545 recurrence rule (FREQ, INTERVAL, COUNT, UNTIL, BYDAY, BYMONTHDAY,
 * BYMONTH, WKST) into fields and writes it back with toRFC5545String.
 */
package com.philjay

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

enum class Frequency(val code: String) {
    Yearly("YEARLY"), Monthly("MONTHLY"), Weekly("WEEKLY"), Daily("DAILY"),
    Hourly("HOURLY"), Minutely("MINUTELY"), Secondly("SECONDLY");

    companion object {
        fun of(code: String): Frequency = values().firstOrNull { it.code == code.uppercase() } ?: Daily
    }
}

enum class Weekday(val code: String) {
    Monday("MO"), Tuesday("TU"), Wednesday("WE"), Thursday("TH"), Friday("FR"), Saturday("SA"), Sunday("SU");

    companion object {
        fun of(code: String): Weekday? = values().firstOrNull { it.code == code.uppercase() }
    }
}

/** A weekday, with its position in the month or year (0 for every such day, -1 for the last). */
data class WeekdayNum(val num: Int, val weekday: Weekday) {
    override fun toString(): String = (if (num != 0) num.toString() else "") + weekday.code
}

class RRule() {
    var freq: Frequency = Frequency.Daily
    var wkst: Weekday? = null
    var until: Date? = null
    var interval: Int = 0
    var count: Int = 0
    val byMonthDay: ArrayList<Int> = ArrayList()
    val byMonth: ArrayList<Int> = ArrayList()
    val byDay: ArrayList<WeekdayNum> = ArrayList()
    private var prefixed = false

    constructor(rfc5545String: String) : this() {
        var text = rfc5545String.trim()
        if (text.uppercase().startsWith("RRULE:")) {
            prefixed = true
            text = text.substring(6)
        }
        for (part in text.split(";")) {
            val eq = part.indexOf('=')
            if (eq <= 0) continue
            val key = part.substring(0, eq).trim().uppercase()
            val value = part.substring(eq + 1).trim()
            when (key) {
                "FREQ" -> freq = Frequency.of(value)
                "INTERVAL" -> interval = value.toIntOrNull() ?: 0
                "COUNT" -> count = value.toIntOrNull() ?: 0
                "UNTIL" -> until = parseDate(value)
                "WKST" -> wkst = Weekday.of(value)
                "BYMONTHDAY" -> value.split(",").mapNotNullTo(byMonthDay) { it.trim().toIntOrNull() }
                "BYMONTH" -> value.split(",").mapNotNullTo(byMonth) { it.trim().toIntOrNull() }
                "BYDAY" -> value.split(",").mapNotNullTo(byDay) { parseWeekdayNum(it.trim()) }
            }
        }
    }

    private fun parseWeekdayNum(text: String): WeekdayNum? {
        if (text.length < 2) return null
        val weekday = Weekday.of(text.takeLast(2)) ?: return null
        val num = text.dropLast(2).toIntOrNull() ?: 0
        return WeekdayNum(num, weekday)
    }

    private fun parseDate(text: String): Date? {
        val patterns = listOf("yyyyMMdd'T'HHmmss'Z'" to true, "yyyyMMdd'T'HHmmss" to false, "yyyyMMdd" to false)
        for ((pattern, utc) in patterns) {
            if (text.length != pattern.replace("'", "").length) continue
            try {
                val format = SimpleDateFormat(pattern, Locale.US)
                if (utc) format.timeZone = TimeZone.getTimeZone("UTC")
                return format.parse(text)
            } catch (e: Exception) {
                // try the next form
            }
        }
        return null
    }

    fun toRFC5545String(): String {
        val parts = ArrayList<String>()
        parts.add("FREQ=" + freq.code)
        if (interval > 0) parts.add("INTERVAL=$interval")
        until?.let {
            val format = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            parts.add("UNTIL=" + format.format(it))
        }
        if (count > 0) parts.add("COUNT=$count")
        if (byMonth.isNotEmpty()) parts.add("BYMONTH=" + byMonth.joinToString(","))
        if (byMonthDay.isNotEmpty()) parts.add("BYMONTHDAY=" + byMonthDay.joinToString(","))
        if (byDay.isNotEmpty()) parts.add("BYDAY=" + byDay.joinToString(","))
        wkst?.let { parts.add("WKST=" + it.code) }
        // The RRULE: prefix is written only when the parsed text began with it, so a rule made
        // with the no-argument constructor gives a bare "FREQ=…" string, unlike PhilJay's RRule,
        // whose toRFC5545String always puts RRULE: in front.
        return (if (prefixed) "RRULE:" else "") + parts.joinToString(";")
    }

    override fun toString(): String = toRFC5545String()
}
