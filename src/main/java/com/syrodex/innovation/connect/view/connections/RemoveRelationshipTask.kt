/*
 * Removes one relationship entry from a contact form. It records the entry's positive
 * connectionLocalId in personIds, drops the entry from postJson, clears the row's val in
 * jsonArray, and saves the relationships and a contact backup. It then removes the item view with
 * a transition, refreshes the hint, summary, more button and count, and re-renders items to refill
 * up to three visible rows.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.transition.TransitionManager

import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.setViewHidden
import com.syrodex.innovation.connect.base.toJsonObject

class RemoveRelationshipTask(private val relationshipLl: LinearLayout, private val emptyView: View, private val activity: AddContactActivity, private val relationshipRow: View, private val itemView: View, private val addHint: View, private val summaryView: View, private val moreButton: View, private val countText: TextView, private val editable: Boolean, private val onAdd: () -> Unit, private val onDone: () -> Unit) : () -> Unit {
    override fun invoke() {
        // 1. 空视图状态处理
        val lastState = relationshipLl.childCount == 0
        if (lastState) {
            setViewHidden(emptyView, true)
        }

        // 2. 初始化必要数据
        val jsonArray = activity.vm.jsonArray
        val tagRow = activity.vb.tagRow
        // The row's position in tagRow is one ahead of its jsonArray entry, so child 3 maps to
        // jsonArray[2].
        val rowIndex = tagRow.indexOfChild(relationshipRow) - 1
        val jsonObject = jsonArray[rowIndex].asJsonObject

        // 3. 更新 postJson 数据
        val postJson = activity.vm.postJson!!
        // Relies on the displayed item views being in the same order as the first postJson
        // entries.
        val removeIndex = relationshipLl.indexOfChild(itemView)
        val itemView2 = postJson[removeIndex].toJsonObject()
        if (itemView2.getNonEmptyLong("connectionLocalId") > 0) {
            activity.vm.personIds.add(
                itemView2.getNonEmptyLong("connectionLocalId")
            )
        }
        postJson.remove(removeIndex)
        jsonObject.addProperty("val", "")
        activity.vm.postJson = postJson
        activity.vm.saveRelationships(activity.vm.postJson)

        // 5. 回写 jsonObject 并备份
        activity.vm.jsonArray[rowIndex] = jsonObject
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())

        // 6. 更新 UI 布局
        TransitionManager.beginDelayedTransition(activity.vb.groupContainer)
        relationshipLl.removeView(itemView)

        // 7. 更新提示视图
        addHint.visibility = if (postJson.size() > 0) View.VISIBLE else View.GONE
        summaryView.visibility = if (postJson.size() > 0) View.VISIBLE else View.GONE
        // Only three items are displayed, so the more button appears for four or more.
        moreButton.visibility = if (postJson.size() > 3) View.VISIBLE else View.GONE
        countText.text = "共" + postJson.size() + "人"

        // 8. 重渲染剩余项（最多显示前 3 项）
        val oldCount = relationshipLl.childCount
        // Example: five entries with three shown. After removal postJson has four and two views
        // remain, so index 2 is rendered to fill the third slot.
        if (oldCount < postJson.size()) {
            val newCount = relationshipLl.childCount
            postJson.forEachIndexed { index, element ->
                if (index < 3 && index >= newCount) {
                    activity.applyFormFields(
                        addHint,
                        summaryView,
                        moreButton,
                        countText,
                        relationshipRow,
                        emptyView,
                        relationshipLl,
                        element.asJsonObject,
                        editable,
                        onAdd,
                        onDone
                    )
                }
            }
        }
    }

}
