/*
 * Confirms with the user before deleting a contact. On confirm, it resets the form and calls
 * delContact; on success it posts contact_list_update and goes back. Errors go to
 * DeleteErrorHandler, and cancel does nothing.
 */
package com.syrodex.innovation.connect.view.connections

import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.R

class DeleteContactAction(private val activity: AddContactActivity) : () -> Unit {
    private fun confirmDelete() {
        // A synced contact gets a warning line and the card layout; otherwise the content is empty
        // and the plain confirm layout is used. false keeps the cancel button.
        XPopup.Builder(activity)
            .asConfirm("确定删除此人脉吗？",   //标题
                if (activity.vm.isSynced) "删除后，人脉会从相关的事件参与者中移除" else "",  //内容
                "取消",//左按钮文案
                "删除",//右按钮文案
                { deleteAndExit(activity) },
                ::onDeleteCancelled,
                false,
                if (activity.vm.isSynced) R.layout.xpop_dialog_text_card else R.layout.xpop_center_impl_confirm )
            .show()
    }

    companion object {
        private fun deleteAndExit(activity: AddContactActivity) {
            AddContactActivity.resetFormLayout(activity)
            activity.vm.delContact({
                LiveEventBus.get<Boolean>("contact_list_update").post(false)
                activity.onBackPressed()
            }, DeleteErrorHandler)
        }

        private fun onDeleteCancelled() {
        }
    }

    override fun invoke() {
        confirmDelete()
    }
}
