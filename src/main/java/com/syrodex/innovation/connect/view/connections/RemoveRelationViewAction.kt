/*
 * Removes one relationship row with an animated transition, hides emptyView once no rows remain,
 * rebuilds labels from the remaining rows through collectLabels and backs up the draft.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.LinearLayout
import androidx.transition.TransitionManager

// 移除关系视图
class RemoveRelationViewAction(
    private val activity: AddContactActivity,
    private val relationshipLl: LinearLayout,
    private val row: View,
    private val emptyView: View
) : Function0<Unit> {
    /** 移除关系视图 */
    fun removeRelationView() {
        TransitionManager.beginDelayedTransition(activity.vb.groupContainer)
        // The row is removed first so that the empty check and the label collection see only the
        // remaining rows.
        relationshipLl.removeView(row)

        // 相关人列表为空时隐藏
        if (relationshipLl.childCount == 0) {
            emptyView.visibility = View.GONE
        }

        //更新标签
        activity.vm.collectLabels(relationshipLl)
        // 保存草稿
        activity.vm.backupSaveContact(activity.vb.nameInput.text.toString())

    }

    override fun invoke() {
        removeRelationView()
    }
}
