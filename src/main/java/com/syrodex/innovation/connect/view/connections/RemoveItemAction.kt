/*
 * Deletes one item from a multi-value field. The field's val, read as a JSON array, loses the
 * element at itemView's position in itemContainer. The updated JSON is then written back to
 * vm.jsonArray, the view is removed with an animation and the draft is backed up.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.TransitionManager
import com.syrodex.innovation.connect.base.toJsonArray

// 移除元素
class RemoveItemAction(
    private val activity: AddContactActivity,
    private val rowView: View,
    private val nameText: TextView,
    private val itemContainer: LinearLayout,
    private val itemView: View
) : Function0<Unit> {
    /** 移除项目并保存 */
    fun removeItemAndSave() {
        val json = activity.vm.jsonArray[activity.vb.tagRow.indexOfChild(rowView) - 1].asJsonObject
        val value = json.get("val")
        val array = toJsonArray(value)
        activity.vm.assignCompanyByName(nameText.text.toString().trim(), activity.vm.eventTime)
        // The array index must match the view's position, so this runs before removeView; for
        // example, removing the third view removes array element 2.
        array.remove(itemContainer.indexOfChild(itemView))
        json.add("val", array)
        activity.vm.jsonArray[activity.vb.tagRow.indexOfChild(rowView) - 1] = json
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
        TransitionManager.beginDelayedTransition(activity.vb.groupContainer)
        itemContainer.removeView(itemView)
        // 保存草稿
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
    }

    override fun invoke() {
        removeItemAndSave()
    }
}
