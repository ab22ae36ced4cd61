/*
 * Opens a city and detail address picker popup on click unless locked. The popup is seeded with
 * the type text, the current city and the trimmed address, and it hands its result to a
 * CityResultListener that writes back to the same views, contact JSON and labels.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.JsonObject
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.popup.calendar.AddCityPopupView

class CityPickerListener2(private val locked: Boolean, private val activity: AddContactActivity, private val typeView: TextView, private val contactJson: JsonObject?, private val cityView: TextView, private val detailView: TextView, private val labelLayout: LinearLayout) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!locked) {
            activity.vm.hidden = true
            val popup = XPopup.Builder(activity).dismissOnTouchOutside(false)
            val vm = activity.vm
            val type = typeView.text.toString()
            // Prefers the city stored in the contact JSON. Otherwise it uses the bare city that
            // CityResultListener keeps in the city view's tag, or empty if there is none.
            val city = when {
                contactJson != null -> contactJson.getJsonStringOrEmpty("city")
                cityView.tag != null -> cityView.tag.toString()
                else -> ""
            }
            val address = detailView.text.toString().trim()
            val popupView = AddCityPopupView(activity, vm, type, city, address, CityResultListener(cityView, detailView, contactJson, activity, labelLayout))
            popup
                .asCustom(popupView)
                .show()
        }

    }

}
