/*
 * Resets one contact row's data. It hides the row content, rebinds the views, blanks the date
 * fields on the shared detail object, writes that object back into the row's jsonArray slot, and
 * backs up the contact under the current name. When detailRef holds null, every ?. step is skipped
 * and null is written into the slot.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.setViewHidden
import com.syrodex.innovation.connect.base.toJsonObject
import kotlin.jvm.internal.Ref

class ResetFormAction(
    private val contentView: View,
    private val activity: AddContactActivity,
    private val nameText: TextView,
    private val emailText: TextView,
    private val avatarImage: ImageView,
    private val phoneText: TextView,
    private val phoneIcon: ImageView,
    private val birthdayText: TextView,
    private val addressText: TextView,
    private val companyText: TextView,
    private val fieldRowA: View,
    private val fieldRowB: View,
    private val noteText: TextView,
    private val noteRow: View,
    private val referrerText: TextView,
    private val relationText: TextView,
    private val labelText: TextView,
    private val tagsText: TextView,
    private val extraText: TextView,
    private val detailRef: Ref.ObjectRef<JsonObject?>,
    private val row: View
) : Function0<Unit> {
    override fun invoke() {
        populateFormFields()
    }

    private fun populateFormFields() {
        contentView.setViewHidden(true)
        AddContactActivity.bindContactViews(activity, nameText, emailText, avatarImage, phoneText, phoneIcon, birthdayText, addressText, companyText, fieldRowA, fieldRowB, noteText, noteRow, referrerText, relationText, labelText, tagsText, extraText)
        // These blanks go into the object read from val; val on the detail is then itself replaced
        // by an empty string.
        val jsonObject = detailRef.element?.get("val")?.toJsonObject()
        jsonObject?.addProperty("solarDate", "")
        jsonObject?.addProperty("lunarDate", "")
        jsonObject?.addProperty("selected", "")
        jsonObject?.addProperty("giftRemark", "")
        jsonObject?.addProperty("selectedYear", "")
        jsonObject?.addProperty("isUncertainBirth", "")
        jsonObject?.addProperty("isUncertainYear", "")

        detailRef.element?.addProperty("val", "")
        detailRef.element?.addProperty("solarDate", "")
        detailRef.element?.addProperty("lunarDate", "")

        // The slot rule matches the load callback: the row's child index in tagRow minus one, so
        // the row must still be attached.
        activity.vm.jsonArray.set(activity.vb.tagRow.indexOfChild(row) - 1, detailRef.element)

        activity.vb.tagLabel.isEnabled = true

        // Version 0 and the raw, untrimmed name input match the no-date branch of
        // ContactLoadCallback.
        activity.vm.setDataVersion(0)
        val viewModel = activity.vm as AddContactViewModel
        val text = activity.vb.nameInput.text.toString()
        viewModel.backupSaveContact(text)
    }
}
