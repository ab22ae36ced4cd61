/*
 * Applies a single-choice value to a contact row. An empty value hides the placeholder and clear
 * icon and blanks val and newVal. A non-empty value is stored in valueRef, shown, and resolved by
 * the view model into newVal. In either case the row is written back into vm.jsonArray and the
 * contact is backed up.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.setViewHidden
import kotlin.jvm.internal.Ref.ObjectRef

internal class ValueChangeListener(
    private val placeholder: View,
    private val clearIcon: View,
    private val row: JsonObject,
    private val valueRef: ObjectRef<String>,
    private val valueView: TextView,
    private val activity: AddContactActivity,
    private val rowView: View
) : (String) -> Unit {
    override fun invoke(it: String) {
        // On empty input, valueRef and valueView keep their previous text; only the JSON fields
        // are blanked.
        if (it.isEmpty()) {
            placeholder.setViewHidden(true)
            clearIcon.setViewHidden(true)
            row.addProperty("val", "")
            row.addProperty("newVal", "")
        } else {
            valueRef.element = it
            valueView.text = it
            placeholder.setViewHidden(false)
            clearIcon.setViewHidden(false)
            row.addProperty("val", valueRef.element)
            row.addProperty(
                "newVal", activity.vm.resolveSelectedValue(valueRef.element, "单选", row)
            )
        }
        // The slot is the row's child index in tagRow minus one, so a row at child 3 writes
        // jsonArray[2].
        activity.vm.jsonArray[activity.vb.tagRow.indexOfChild(rowView) - 1] = row
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
    }
}
