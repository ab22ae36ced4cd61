/*
 * Builds the date or date-time picker popup for a deadline field held in a JSON item. The stored
 * "val" string seeds the picker's start date. A "type2" equal to "1" selects minute precision. The
 * chosen value goes to DeadlineTimeSelectListener along with the same views.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.popup.DeadlineTimePickerPopup
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.hasStringValue
import java.text.SimpleDateFormat
import java.util.Calendar

class DeadlinePickerFactory(
    private val item: JsonObject,
    private val activity: AddContactActivity,
    private val valueView: TextView,
    private val hintView: View,
    private val clearView: View
) : () -> BasePopupView {
    override fun invoke(): BasePopupView {
        val calendar = Calendar.getInstance()
        // Values of 5 characters or fewer leave the calendar at the current time. Longer ones are
        // parsed by length, so a 16-character yyyy-MM-dd HH:mm value takes the first branch and a
        // 10-character yyyy-MM-dd value takes the second.
        if (item.hasMeaningfulValue("val") && item.getJsonStringOrEmpty("val").length > 5) {
            if (item.getJsonStringOrEmpty("val").length > 11) {
                SimpleDateFormat("yyyy-MM-dd HH:mm").parse(item.getJsonStringOrEmpty("val"))
                    ?.let { date -> calendar.time = date }
            } else {
                SimpleDateFormat("yyyy-MM-dd").parse(item.getJsonStringOrEmpty("val"))
                    ?.let { date -> calendar.time = date }
            }
        }
        return XPopup.Builder(activity).asCustom(
            DeadlineTimePickerPopup(activity, "")
                .setMode(
                    if (item.hasStringValue("type2", "1")) {
                        DeadlineTimePickerPopup.Mode.YMDHM
                    } else {
                        DeadlineTimePickerPopup.Mode.YMD
                    }
                )
                .setYearRange(1960, 2099)
                .setDefaultDate(calendar)
                .setTimePickerListener(
                    DeadlineTimeSelectListener(activity, valueView, item, hintView, clearView)
                )
                .setYearRange(1960, 2060)
                .setLunar(false)
        )
    }
}
