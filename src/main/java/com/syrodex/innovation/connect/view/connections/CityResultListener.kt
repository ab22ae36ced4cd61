/*
 * Applies the picker's result string to the city and detail views and to the contact JSON. It then
 * recollects the labels and saves a backup of the contact under the current name input.
 */
package com.syrodex.innovation.connect.view.connections

import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.JsonObject

class CityResultListener(private val cityView: TextView, private val detailView: TextView, private val contactJson: JsonObject?, private val activity: AddContactActivity, private val labelLayout: LinearLayout) : (String) -> Unit {
    override fun invoke(it: String) {
        // The result is "city§detailAddress" when a detail address was entered
        if (it.contains("§")) {
            val split = it.split("§")
            // Shows the city and detail joined together, but the tag keeps only the city so the
            // next picker opens with it. Any parts after a second separator are dropped.
            cityView.text = split[0] + split[1]
            cityView.tag = split[0]
            contactJson?.addProperty("city", split[0])
            detailView.text = split[1]
            contactJson?.addProperty("detailAddress", split[1])
        } else {
            cityView.text = it
            detailView.text = ""
            cityView.tag = it
            contactJson?.addProperty("detailAddress", "")
            contactJson?.addProperty("city", it)
        }
        activity.vm.collectLabels(labelLayout)
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
    }


}
