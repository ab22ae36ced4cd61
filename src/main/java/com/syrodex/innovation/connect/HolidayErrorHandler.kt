/*
 * Handles a failed holiday load by logging the error and indexing holiday entries into
 * EventCalendarUtil's holidayMap. It falls back to the view model's local holiday JSON only when
 * the shared array is still empty.
 */
package com.syrodex.innovation.connect

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.util.EventCalendarUtil
import kotlin.jvm.internal.Ref

/**
 * The array sits in a Ref, so the fallback assignment is seen by anyone holding that same Ref.
 */
internal class HolidayErrorHandler(
    private val holidayArray: Ref.ObjectRef<JsonArray>,
    private val model: MainViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        it.printStackTrace()
        // Fall back to the bundled holiday data when nothing was loaded
        if (0 == holidayArray.element.size()) {
            val localHolidayArrayElement = JsonParser.parseString(model.getLocalHolidayJsonStr())
            holidayArray.element = localHolidayArrayElement.toJsonArray()
        }
        // Keys drop the dashes, so a yyyy-MM-dd date becomes yyyyMMdd; each entry must be an
        // object with a string date.
        holidayArray.element.forEach { jsonElement ->
            EventCalendarUtil.instance
                .holidayMap[jsonElement.asJsonObject["date"].asString.replace(
                "-",
                ""
            )] = jsonElement.asJsonObject

        }
    }

}
