/*
 * Updates the related-person list after a deletion popup returns its choices. Selected entries
 * leave vm.postJson, and their rows leave relationshipLl. Missing rows among the first three are
 * rebuilt, and the count and visibility widgets are updated. The field's JSON is then resolved and
 * written back to vm.jsonArray, and the draft is saved. Index i in delList is taken to match index
 * i in both postJson and relationshipLl.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.PersonBean
import kotlin.jvm.internal.Ref.ObjectRef

// 刷新关系
class RefreshRelationsAction(
    private val activity: AddContactActivity,
    private val relationshipLl: LinearLayout,
    private val middleLayout: LinearLayout,
    private val childCountLayout: LinearLayout,
    private val childCountView: TextView,
    private val showMoreLayout: FrameLayout,
    private val json: JsonObject,
    private val rowView: View,
    private val line: View,
    private val expanded: Boolean,
    private val popupShow: ObjectRef<(() -> Unit)?>,
    private val initJson: ObjectRef<JsonObject?>
) : Function1<List<PersonBean>, Unit> {
    /** 刷新关系视图 */
    fun refreshRelations(delList:List<PersonBean>) {
        // The loop walks backwards so that removing index i does not shift the indices still to be
        // checked; with b and c selected in [a, b, c], it removes index 2 and then index 1.
        for (i in delList.indices.reversed()) {
            if (delList[i].isSelect) {
                activity.vm.postJson!!.remove(i)
                if (relationshipLl.childCount > i) {
                    relationshipLl.removeViewAt(i)
                }
            }
        }
        // Rows are rebuilt only for positions 0 to 2 that are not already shown; for example, 5
        // entries with 1 row left adds rows for indices 1 and 2.
        if (relationshipLl.childCount < activity.vm.postJson!!.size()) {
            val existingChildCount = relationshipLl.childCount
            activity.vm.postJson!!.forEachIndexed { index, element ->
                if (index < 3 && index >= existingChildCount) {
                    AddContactActivity.applyFormFields(
                        activity,
                        middleLayout,
                        childCountLayout,
                        showMoreLayout,
                        childCountView,
                        rowView,
                        line,
                        relationshipLl,
                        element.asJsonObject,
                        expanded,
                        CopyJsonElementAction(initJson,element),
                        popupShow.element
                    )
                }
            }
        }
        middleLayout.visibility = if (activity.vm.postJson!!.size() > 0) View.VISIBLE else View.GONE
        // 更新UI
        childCountLayout.visibility = if (activity.vm.postJson!!.size() > 0) View.VISIBLE else View.GONE
        childCountView.text = "共${activity.vm.postJson!!.size()}人"
        // The show-more control appears only past three entries, which matches the three-row cap
        // above.
        showMoreLayout.visibility = if (activity.vm.postJson!!.size() > 3) View.VISIBLE else View.GONE

        // 最后执行数据存储操作
        activity.vm.resolveRelationshipIds(json)
        json.addProperty("val", "")
        activity.vm.saveRelationships(activity.vm.postJson)
        // The jsonArray index is rowView's position in tagRow minus one.
        activity.vm.jsonArray[activity.vb.tagRow.indexOfChild(rowView) - 1] = json
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())
    }

    override fun invoke(delList:List<PersonBean>) {
        refreshRelations(delList)
    }
}
