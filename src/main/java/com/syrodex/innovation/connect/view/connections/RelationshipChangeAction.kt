/*
 * Applies the result of the add-participant flow to one relationship field row. When vm.groupJson
 * has more than one entry, the entry at vm.cursor, if any, is replaced by all the group entries,
 * and each one gets a row. Otherwise one entry from vm.extraJson is added, with a confirm popup
 * first when the conditions below hold. When isPostSelected is set, only the entry at cursor is
 * removed. Changes end by resolving ids on json, clearing its val, saving the relationships,
 * writing json back to jsonArray and backing up the draft. The companion holds the single-entry
 * steps so the popup's confirm callback can reuse them.
 */
package com.syrodex.innovation.connect.view.connections

import com.lxj.xpopup.XPopup
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.TransitionManager
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.base.vmVisibleGone
import kotlin.jvm.internal.Ref.ObjectRef

class RelationshipChangeAction(
    private val activity: AddContactActivity,
    private val relationshipLl: LinearLayout,
    private val line: View,
    private val json: JsonObject,
    private val rowView: View,
    private val middleLayout: LinearLayout,
    private val childCountLayout: LinearLayout,
    private val childCountView: TextView,
    private val showMoreLayout: FrameLayout,
    private val initJson: ObjectRef<JsonObject?>,
    private val expanded: Boolean,
    private val popupShow: ObjectRef<(() -> Unit)?>,
    private val moreText: TextView
) : Function0<Unit> {
    /** 应用关系变更到表单 */
    fun applyRelationshipChanges() {
        // run gives the confirm branch a return@run label, which skips the rest of the change but
        // still reaches the expand check at the end.
        run {
            // The group path needs at least two entries; a null groupJson, or one with one or no
            // entries, goes to the single-entry path below.
            if (activity.vm.groupJson != null && activity.vm.groupJson!!.size() > 1) {
                if (relationshipLl.childCount == 0) {
                    line.vmVisibleGone(true)
                }
                TransitionManager.beginDelayedTransition(activity.vb.groupContainer)
                // A cursor above -1 marks an entry being edited, so it is dropped from postJson
                // and its row is removed before the group entries are added; postJson and
                // relationshipLl must share indices.
                if (activity.vm.cursor > -1) {
                    activity.vm.postJson?.remove(activity.vm.cursor)
                    relationshipLl.removeViewAt(activity.vm.cursor)
                }
                // Each group entry gets its own row, and its callback is a ClearResultAction over
                // initJson rather than the CopyJsonElementAction used in RefreshRelationsAction.
                for (data in activity.vm.groupJson!!) {
                    AddContactActivity.applyFormFields(
                        activity,
                        middleLayout,
                        childCountLayout,
                        showMoreLayout,
                        childCountView,
                        rowView,
                        line,
                        relationshipLl,
                        toJsonObject(data),
                        expanded,
                        ClearResultAction(initJson),
                        popupShow.element
                    )
                }

                // Entries are appended to postJson only after their rows are built, and only if
                // postJson is not null.
                activity.vm.postJson?.addAll(activity.vm.groupJson!!)
                activity.vm.resolveRelationshipIds(json)
                json.addProperty("val", "")
                activity.vm.saveRelationships(activity.vm.postJson)
                activity.vm.jsonArray[activity.vb.tagRow.indexOfChild(rowView) - 1] = json
                activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
                // 更新UI
                middleLayout.visibility = if (activity.vm.postJson!!.size() > 0) View.VISIBLE else View.GONE
                // Any entry shows the middle and count layouts, and more than three entries shows
                // the show-more control; for example, 4 entries show the count text with 4 and
                // show-more.
                childCountLayout.visibility = if (activity.vm.postJson!!.size() > 0) View.VISIBLE else View.GONE
                childCountView.text = "共${activity.vm.postJson!!.size()}人"
                showMoreLayout.visibility = if (activity.vm.postJson!!.size() > 3) View.VISIBLE else View.GONE

            } else {
                // Confirmation is asked only when hasUnnamedEntry is true, extraJson is set, and
                // either initJson is null or its name differs from extraJson's name.
                if (activity.vm.hasUnnamedEntry()) {
                    // 已存在同名相关人时先确认
                    if (activity.vm.extraJson != null && (initJson.element == null || initJson.element?.getJsonStringOrEmpty("name") != activity.vm.extraJson?.getJsonStringOrEmpty(
                            "name"
                        ))
                    ) {
                        // Confirming runs updateAfterConfirm, while cancelling does nothing and
                        // leaves postJson and extraJson unchanged.
                        XPopup.Builder(activity).asConfirm(
                            "已存在相同姓名的相关人\n是否继续设置为相关人",
                            "", "放弃", "继续",
                            { //继续
                                updateAfterConfirm(
                                    activity,
                                    middleLayout,
                                    childCountLayout,
                                    showMoreLayout,
                                    childCountView,
                                    initJson,
                                    line,
                                    relationshipLl,
                                    rowView,
                                    expanded,
                                    json,
                                    popupShow
                                )
                            },
                            {},
                            false, 2131493121
                        ).show()
                        // Leaves run at once, so the entry is added only if the user confirms
                        // later.
                        return@run
                    }
                }
                // Without isPostSelected, extraJson is added as one entry; with it set, the entry
                // at cursor is only removed and nothing is added.
                if (!activity.vm.isPostSelected) {
                    // extraJson is copied before addSingleEntry clears it; the copy becomes
                    // initJson only after bindFormRow has used the old initJson value.
                    val initCopy = activity.vm.extraJson?.deepCopy()
                    addSingleEntry(activity, json, rowView)
                    AddContactActivity.bindFormRow(
                        activity,
                        middleLayout,
                        childCountLayout,
                        showMoreLayout,
                        childCountView,
                        initJson.element,
                        line,
                        activity.vm.postJson,
                        relationshipLl,
                        rowView,
                        expanded,
                        json,
                        popupShow.element
                    )
                    initJson.element = initCopy
                } else {
                    if (activity.vm.cursor > -1) {
                        activity.vm.postJson?.remove(activity.vm.cursor)
                        relationshipLl.removeViewAt(activity.vm.cursor)
                        activity.vm.resolveRelationshipIds(json)
                        json.addProperty("val", "")
                        activity.vm.saveRelationships(activity.vm.postJson)
                        activity.vm.jsonArray[activity.vb.tagRow.indexOfChild(rowView) - 1] = json
                        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
                    }
                }
            }
        }

        // After any path, including the early return, the list layout is refreshed when moreText
        // shows the expand label.
        if (moreText.text == "展开更多") {
            AddContactActivity.updateLayoutAt(activity, relationshipLl)
        }
    }

    override fun invoke() {
        applyRelationshipChanges()
    }

    companion object {

        /**
         * The one related person set in AddParticipantPopupView (vm.extraJson) joins the list and is stored, as the
         * group path stores several; extraJson is then cleared, so that the popup opens on a new entry next time.
         */
        fun addSingleEntry(activity: AddContactActivity, json: JsonObject, rowView: View) {
            // With no extraJson there is nothing to add, and no ids are resolved or saved.
            val entry = activity.vm.extraJson ?: return
            if (activity.vm.postJson == null) activity.vm.postJson = com.google.gson.JsonArray()
            // The stored entry is a copy, detached from the object that extraJson held.
            activity.vm.postJson!!.add(entry.deepCopy())
            activity.vm.extraJson = null
            activity.vm.resolveRelationshipIds(json)
            json.addProperty("val", "")
            activity.vm.saveRelationships(activity.vm.postJson)
            activity.vm.jsonArray[activity.vb.tagRow.indexOfChild(rowView) - 1] = json
            activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
        }

        /**
         * These are the same steps as the non-selected single-entry branch, run from the confirm
         * popup: take a snapshot of extraJson, add it, bind the row with the previous initJson,
         * then make the snapshot the new initJson.
         */
        fun updateAfterConfirm(
            activity: AddContactActivity,
            middleLayout: LinearLayout,
            childCountLayout: LinearLayout,
            showMoreLayout: FrameLayout,
            childCountView: TextView,
            initJson: ObjectRef<JsonObject?>,
            line: View,
            relationshipLl: LinearLayout,
            rowView: View,
            expanded: Boolean,
            json: JsonObject,
            popupShow: ObjectRef<(() -> Unit)?>
        ) {
            val initCopy = activity.vm.extraJson?.deepCopy()
            addSingleEntry(activity, json, rowView)
            AddContactActivity.bindFormRow(
                activity,
                middleLayout,
                childCountLayout,
                showMoreLayout,
                childCountView,
                initJson.element,
                line,
                activity.vm.postJson,
                relationshipLl,
                rowView,
                expanded,
                json,
                popupShow.element
            )
            initJson.element = initCopy
        }
    }
}
