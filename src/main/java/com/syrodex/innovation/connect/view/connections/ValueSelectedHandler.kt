/*
 * Shows a selected option in a value view and records it, then collects the container's labels and
 * backs up the contact draft.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject

class ValueSelectedHandler(
    private val valueView: TextView,
    private val item: JsonObject?,
    private val tagView: View,
    private val activity: AddContactActivity,
    private val container: LinearLayout
) : (String) -> Unit {
    override fun invoke(value: String) {
        bindValue(value)
    }

    private fun bindValue(value: String) {
        // A value longer than 3 characters is cut to its first two plus an ellipsis, so "abcd"
        // shows "ab...". An empty value shows a placeholder, and the tag keeps the full value.
        if (value.length > 3) {
            val shortValue = value.substring(0, 2)
            valueView.text = "$shortValue..."
        } else {
            valueView.text = value.ifEmpty { "请选择" }
        }

        valueView.tag = value
        item?.let {
            tagView.tag = activity.vm.findTemplateOptionId(value, it)
        }
        activity.vm.collectLabels(container)
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
    }
}
