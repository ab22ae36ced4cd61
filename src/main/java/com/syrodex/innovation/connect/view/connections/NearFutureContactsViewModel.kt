/*
 * Builds, in the background, a 30-day list of upcoming contact reminders from three lists
 * (birthdays, memorial days, persons) that a caller must assign first; if any is still null,
 * loadNearFutureContacts does nothing and never calls back. Each day, starting today at midnight,
 * gets one date-header bean followed by one bean per person due that day. A person hit by several
 * kinds of reminder shares a single row, with the birthday, memorial and cycle fields merged into
 * it. Person details come from the lazily opened ObjectBox person box. formatDateLabel turns each
 * day's date string into the header text, using the shared calendar field to find the weekday.
 */
package com.syrodex.innovation.connect.view.connections

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.NearFutureContactsBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.formatCalendarDate
import com.syrodex.innovation.connect.base.formatDateOffset
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.base.toJsonArray
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import io.objectbox.Box
/**
 * Holds the tab titles and pages of the upcoming-contacts screen together with the inputs and
 * logic for its reminder list.
 */
class NearFutureContactsViewModel : BaseViewModel() {

    /**
     * Used to look up a person by id; when get finds no person, that birthday or memorial entry
     * adds no row.
     */
    val personBox: Box<PersonBean> by lazy {
        ObjectBox.boxStore.boxFor(PersonBean::class.java)
    }
    val birthdayBox: Box<PersonBirthdayBean> by lazy {
        ObjectBox.boxStore.boxFor(PersonBirthdayBean::class.java)
    }

    /**
     * Titles pair with tabFragments by index, so both lists must keep the same order and length.
     */
    val tabTitles: List<String> by lazy { arrayListOf("联络提醒", "生日清单", "纪念日", "周期提醒") }

    /**
     * The fragments are created once per view model on first access and reused after that.
     */
    val tabFragments: List<Fragment> by lazy {
        arrayListOf(
            NearFutureContactsFragment(),
            NearFutureBirthFragment(),
            NearFutureMemorialFragment(),
            NearFutureCycleFragment()
        )
    }
    /**
     * formatDateLabel overwrites this calendar's time on every call, so its value only reflects
     * the most recent header date.
     */
    val calendar: Calendar by lazy { Calendar.getInstance() }
    /**
     * All three lists must be non-null before loadNearFutureContacts runs, but any of them may be
     * empty.
     */
    var birthdayBeans: List<PersonBirthdayBean>? = null
    var memorialDays: List<BoxMemorialDayBean>? = null
    var persons: List<PersonBean>? = null

    /**
     * Passes function a flat list of day blocks, each a header bean followed by that day's person
     * rows; days with no person rows are left out.
     */
    fun loadNearFutureContacts(function: (List<NearFutureContactsBean>) -> Unit) {
        if (birthdayBeans != null && memorialDays != null && persons != null) {
            // The list returned by the first lambda (resultList) is what the second lambda hands
            // to function.
            runAsyncWithResult({
                // 日历用零点时间
                val tempCalendar = Calendar.getInstance()
                // Midnight is required because memorial dates are matched by exact millisecond
                // equality with tempCalendar.timeInMillis.
                tempCalendar.set(Calendar.HOUR_OF_DAY, 0)
                tempCalendar.set(Calendar.MINUTE, 0)
                tempCalendar.set(Calendar.SECOND, 0)
                tempCalendar.set(Calendar.MILLISECOND, 0)

                // memorialDayList and personList are copies that the loop reads, while the
                // birthday step reads birthdayBeans directly.
                val birthdayList = arrayListOf<PersonBirthdayBean>()
                birthdayList.addAll(birthdayBeans!!)
                val memorialDayList = arrayListOf<BoxMemorialDayBean>()
                memorialDayList.addAll(memorialDays!!)
                val personList = arrayListOf<PersonBean>()
                personList.addAll(persons!!)
                val resultList = arrayListOf<NearFutureContactsBean>()
                // Reused each day and cleared at the top of the loop; beans already moved into
                // resultList stay there, because only the references are removed from this list.
                val oneDayList = arrayListOf<NearFutureContactsBean>()

                // Uses the default locale and time zone, the same as tempCalendar, so a parsed
                // midnight can equal tempCalendar's midnight.
                val simpleDateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

                // index is the day offset from today: 0 is today and 29 is the last day, and each
                // reminder field stores this offset as text.
                for (index in 0 until 30) {
                    oneDayList.clear()
                    // formatDateLabel reads the first 10 characters of this string as yyyy-MM-dd,
                    // and birthdays match any currentSolarMonthDay that contains it.
                    val days = formatCalendarDate(tempCalendar)
                    // 标记日期 (a date header: its name, initials and memorial name are empty, as the bean takes no null)
                    oneDayList.add(
                        NearFutureContactsBean(
                            0,
                            0,
                            "",
                            "",
                            "",
                            "",
                            "",
                            -1,
                            "",
                            "",
                            -1,
                            "",
                            -1,
                            formatDateLabel(days),
                            "",
                            true
                        )
                    )
                    // 计算生日
                    if (!(birthdayBeans.isNullOrEmpty())) {
                        // A null currentSolarMonthDay is treated as an empty string, so that
                        // birthday never matches.
                        val filter = birthdayBeans!!.filter {
                            (it.currentSolarMonthDay ?: "").contains(days)
                        }
                        filter.forEach {
                            // Rows are keyed by person id, which keeps each person to one row per
                            // day.
                            val indexOf =
                                oneDayList.indexOfFirst { dayBean -> dayBean.pLocalId == it.pId }
                            if (indexOf == -1) {
                                // A birthday whose person no longer exists is skipped without
                                // adding a row.
                                personBox.get(it.pId)?.let { person ->
                                    oneDayList.add(
                                        newContactBean(
                                            person,
                                            index,
                                            it.localId,
                                            "birth"
                                        )
                                    )
                                }
                            } else {
                                // The person already has a row, so the birthday fields are set on
                                // it instead of adding another row.
                                oneDayList[indexOf].birthDay = index.toString()
                                oneDayList[indexOf].birthLocalId = it.localId
                            }
                        }
                    }
                    // 计算纪念日
                    if (!(memorialDayList.isNullOrEmpty())) {
                        // Any repeatType other than "1" matches only when sortDate is exactly
                        // today's midnight, and a null sortDate never matches. For type "1",
                        // commemorationDate is parsed at midnight, and the ?: fallback is the
                        // current time, which only equals midnight if it falls exactly on
                        // midnight.
                        val memorialFilter = memorialDayList.filter { bean ->
                            val dateFlag = if (bean.repeatType != "1") {
                                (bean.sortDate?.time ?: 0L) == tempCalendar.timeInMillis
                            } else {
                                // For example, a commemorationDate in yyyy-MM-dd form becomes that
                                // day's local midnight in milliseconds.
                                val cal =
                                    simpleDateFormat1.parse(
                                        bean.commemorationDate + " 00:00:00"
                                    )?.time
                                        ?: Date().time
                                cal == tempCalendar.timeInMillis
                            }
                            // 纪念某某某，只计算有联络人
                            dateFlag && bean.connectionArray.length > 5
                        }
                        // The length check above means a connectionArray of 5 characters or fewer,
                        // such as an empty "[]", counts as having no linked contacts.
                        memorialFilter.forEach {
                            val linkArr =
                                JsonParser.parseString(it.connectionArray).toJsonArray()
                            linkArr.forEach { link ->
                                val linkObj = link as JsonObject
                                val pId = linkObj.getNonEmptyLong("localId")
                                val indexOf = oneDayList.indexOfFirst { bean -> bean.pLocalId == pId }
                                if (indexOf == -1) {
                                    personBox.get(pId)?.let { bean ->
                                        oneDayList.add(
                                            newContactBean(
                                                bean, index, it.localId, "memorial", it.name
                                            )
                                        )
                                    }
                                } else {
                                    // A second memorial for the same person becomes a JSON array.
                                    // It starts with the row's first memorial, if it has one, and
                                    // the new memorial is appended after it. The row's
                                    // memorialName keeps only the first memorial.
                                    val me =
                                        if (oneDayList[indexOf].memorialArray.isNullOrEmpty()) {
                                            val jsonArray = JsonArray()
                                            // Rows created by "birth" or "cycle" have an empty
                                            // memorialName, so for them the array starts empty and
                                            // holds only the new entry.
                                            if (oneDayList[indexOf].memorialName.isNotEmpty()) {
                                                val jsonObject = JsonObject()
                                                jsonObject.addProperty(
                                                    "memorialDay",
                                                    oneDayList[indexOf].memorialDay
                                                )
                                                jsonObject.addProperty(
                                                    "memorialName",
                                                    oneDayList[indexOf].memorialName
                                                )
                                                jsonObject.addProperty(
                                                    "memorialLocalId",
                                                    oneDayList[indexOf].memorialLocalId
                                                )
                                                jsonArray.add(jsonObject)
                                            }
                                            jsonArray
                                        } else {
                                            JsonParser.parseString(oneDayList[indexOf].memorialArray)
                                                .toJsonArray()
                                        }
                                    val jsonObject = JsonObject()
                                    jsonObject.addProperty("memorialDay", index.toString())
                                    jsonObject.addProperty("memorialName", it.name)
                                    jsonObject.addProperty("memorialLocalId", it.localId)
                                    me.add(jsonObject)
                                    // Stored back as JSON text, so a third memorial on the same
                                    // day parses this string and appends one more entry.
                                    oneDayList[indexOf].memorialArray = me.toString()
                                }
                            }
                        }
                    }
                    // 计算联络剩余
                    if (!(personList.isNullOrEmpty())) {
                        // A person is due on the day whose offset equals residualRemind, so a
                        // value of 0 puts them under today.
                        val personFilter = personList.filter {
                            it.residualRemind == index.toLong()
                        }
                        personFilter.forEach {
                            val indexOf =
                                oneDayList.indexOfFirst { dayBean -> dayBean.pLocalId == it.localId }
                            // A new cycle row uses the person's own localId as its cycleLocalId.
                            if (indexOf == -1) {
                                oneDayList.add(
                                    newContactBean(
                                        it,
                                        index,
                                        it.localId,
                                        "cycle"
                                    )
                                )
                            } else {
                                oneDayList[indexOf].cycleDay = index.toString()
                                oneDayList[indexOf].cycleLocalId = it.localId
                            }
                        }
                    }
                    // 加入结果集，先排序
                    if (oneDayList.size > 1) {
                        oneDayList.apply {
                            // The sort puts false before true, so "#" initials go last, and ties
                            // are broken by initials and then by name. The header's empty initials
                            // sort before any non-empty initial, which keeps the header first.
                            sortWith(
                                compareBy(
                                    { it.initials == "#" },
                                    { it.initials },
                                    { it.name })
                            )
                        }
                        resultList.addAll(oneDayList)
                    }
                    // Advances by one calendar day, so the time stays at midnight.
                    tempCalendar.add(Calendar.DAY_OF_MONTH, 1) // 增加1天
                }
                resultList
            }, { list -> function(list) })
        }
    }

    /**
     * Copies the person's display fields and fills only the day and id pair that matches type; an
     * unmatched type leaves all three pairs at their defaults.
     */
    private fun newContactBean(
        person: PersonBean, day: Int, localId: Long, type: String, name: String? = null
    ): NearFutureContactsBean {
        val contactBean = NearFutureContactsBean()
        contactBean.pLocalId = person.localId
        contactBean.name = person.name
        contactBean.lastTwo = person.lastTwo
        contactBean.initials = person.initials
        contactBean.headImg = person.headImg
        when (type) {
            "memorial" -> {
                contactBean.memorialDay = day.toString()
                // name is used only for "memorial" rows; a null name becomes "".
                contactBean.memorialName = name ?: ""
                contactBean.memorialLocalId = localId
            }
            "birth" -> {
                contactBean.birthDay = day.toString()
                contactBean.birthLocalId = localId
            }
            "cycle" -> {
                contactBean.cycleDay = day.toString()
                contactBean.cycleLocalId = localId
            }
        }
        return contactBean
    }

    /**
     * A date in the current year gets a month-day-weekday label, with " 今天" appended only when its
     * MM-dd equals formatDateOffset(0). The -1, 1 and other branches produce the same text. A date
     * in any other year also gets a year prefix.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatDateLabel(date: String): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        // A string shorter than 10 characters fails at substring before any parsing happens.
        val parse = simpleDateFormat.parse(date.substring(0, 10))
        // The parsed date is written into the shared calendar only so that DAY_OF_WEEK can be read
        // from it below.
        calendar.time = parse ?: Date()
        // The year is checked as a text prefix, comparing the date's first characters with the
        // current year as a string.
        return if (date.startsWith(Calendar.getInstance().get(Calendar.YEAR).toString())) {
            val sub = date.substring(5, 10)
            if (sub == formatDateOffset(-1)) {
                date.substring(5, 7) + "月" + date.substring(8, 10) + "日 周" + toChineseWeekday(
                    calendar.get(
                        Calendar.DAY_OF_WEEK
                    )
                )
            } else if (sub == formatDateOffset(0)) {
                date.substring(5, 7) + "月" + date.substring(8, 10) + "日 周" + toChineseWeekday(
                    calendar.get(
                        Calendar.DAY_OF_WEEK
                    )
                ) + " 今天"
            } else if (sub == formatDateOffset(1)) {
                date.substring(5, 7) + "月" + date.substring(8, 10) + "日 周" + toChineseWeekday(
                    calendar.get(
                        Calendar.DAY_OF_WEEK
                    )
                )
            } else {
                date.substring(5, 7) + "月" + date.substring(8, 10) + "日 周" + toChineseWeekday(
                    calendar.get(
                        Calendar.DAY_OF_WEEK
                    )
                )
            }
        } else {
            date.substring(0, 4) + "年" + date.substring(5, 7) + "月" + date.substring(
                8,
                10
            ) + "日 周" + toChineseWeekday(calendar.get(Calendar.DAY_OF_WEEK))
        }
    }
}
