/*
 * Handles the contact JSON loaded for one row of the add-contact screen. Every load resets the
 * reminder and star flags, locks the form, writes the row's profile object into its slot in the
 * view model's jsonArray, and then saves the name. If the contact's val object has a selected
 * date, the profile views are bound and fields are merged both ways between contact and profile.
 * Otherwise the shared detail is cleared, the data version is reset to 0 and the views are rebound
 * through bindContactViews.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.hasSelectedDate
import com.syrodex.innovation.connect.base.toJsonObject
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ContactLoadCallback(
    private val activity: AddContactActivity,
    private val detailRef: Ref.ObjectRef<JsonObject?>,
    private val nameText: TextView,
    private val emailText: TextView,
    private val phoneText: TextView,
    private val addressText: TextView,
    private val companyText: TextView,
    private val avatarImage: ImageView,
    private val avatarBadge: ImageView,
    private val birthdayText: TextView,
    private val lunarText: TextView,
    private val contentView: View,
    private val rowView: View,
    private val noteText: TextView,
    private val relationText: TextView,
    private val referrerText: TextView,
    private val tagsText: TextView,
    private val extraText: TextView,
    private val fieldGroup: View,
    private val profile: JsonObject,
    private val detailView: View,
    private val row: View
) : Function1<JsonObject, Unit> {

    override fun invoke(contact: JsonObject) {
        onContactLoaded(contact)
    }

    private fun onContactLoaded(contact: JsonObject) {
        contact.toString()
        activity.vb.tagLabel.isEnabled = true
        // Through this shared reference the row's other handlers, such as ResetFormAction, see
        // this contact; the else branch sets it back to null.
        detailRef.element = contact
        val vm = activity.vm
        vm.setReminderEnabled(false)
        activity.vm.setStarred(false)
        // If val is missing, or hasSelectedDate is false for it, the else branch runs.
        if (contact.has("val") && contact.get("val").toJsonObject().hasSelectedDate()) {
            activity.vm.setLocked(true)
            AddContactActivity.bindProfileFields(
                activity,
                contact,
                nameText,
                emailText,
                phoneText,
                addressText,
                companyText,
                avatarImage,
                avatarBadge,
                birthdayText,
                lunarText,
                contentView,
                rowView,
                noteText,
                relationText,
                referrerText,
                tagsText,
                extraText
            )
            fieldGroup.visibility = View.VISIBLE

            // Gson stores any key missing from profile as JSON null here.
            contact.add("name", profile.get("name"))
            contact.add("isSys", profile.get("isSys"))
            contact.add("keyword", profile.get("keyword"))
            detailView.visibility = View.VISIBLE
            // Only keys present in the contact overwrite the profile; absent keys keep their old
            // profile values.
            if (contact.has("val")) {
                profile.add("val", contact.get("val"))
            }
            if (contact.has("lunarDate")) {
                profile.add("lunarDate", contact.get("lunarDate"))
            }
            if (contact.has("solarDate")) {
                profile.add("solarDate", contact.get("solarDate"))
            }
            if (contact.has("remindType")) {
                profile.add("remindType", contact.get("remindType"))
            }
            if (contact.has("advanceGiftDay")) {
                profile.add("advanceGiftDay", contact.get("advanceGiftDay"))
            }

            // The auto_save flag is removed from the contact before saving, and this path calls
            // saveContact rather than backupSaveContact.
            if (contact.has("auto_save")) {
                contact.remove("auto_save")

                // Subtracting 1 maps the row's child position in tagRow to its jsonArray slot; for
                // example, child 3 goes to slot 2. The row must still be a child of tagRow,
                // because indexOfChild gives -1 for a missing view.
                activity.vm.jsonArray.set(activity.vb.tagRow.indexOfChild(row) - 1, profile)

                val vm = activity.vm
                val trim = activity.vb.nameInput.text.toString()
                // A blank name input becomes a fixed placeholder; trim is applied after that
                // check.
                vm.saveContact(
                    (if (trim.isBlank()) "未命名人脉" else trim).trim()
                )
            } else {
                activity.vm.jsonArray.set(activity.vb.tagRow.indexOfChild(row) - 1, profile)
                val vm = activity.vm
                val trim = activity.vb.nameInput.text.toString()
                // Unlike the auto_save branch, only an empty input is replaced by the placeholder,
                // and the name is not trimmed.
                vm.backupSaveContact(if (trim.isEmpty()) "未命名人脉" else trim)
            }
        } else {
            activity.vm.setLocked(true)
            detailRef.element = null
            activity.vm.setDataVersion(0)
            AddContactActivity.bindContactViews(activity, nameText, phoneText, avatarImage, emailText, avatarBadge, addressText, companyText, birthdayText, detailView, contentView, lunarText, rowView, noteText, relationText, referrerText, tagsText, extraText)
            fieldGroup.visibility = View.GONE
            // The profile's val becomes an empty string when the contact has none, so a val left
            // from an earlier load is always overwritten.
            if (contact.has("val")) {
                profile.add("val", contact.get("val"))
            } else {
                profile.addProperty("val", "")
            }
            activity.vm.jsonArray.set(activity.vb.tagRow.indexOfChild(row) - 1, profile)
            val vm = activity.vm
            val trim = activity.vb.nameInput.text.toString()
            // The raw name input is saved with no placeholder and no trimming.
            vm.backupSaveContact(trim)
        }
    }
}
