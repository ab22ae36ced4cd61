/*
 * Runs the action for a chosen more-menu label: save the contact as a template, confirm deletion,
 * open the gift list or gift library popup, or open ConfigureActivity to edit fields. Unknown
 * labels do nothing. Deleting here posts a list refresh, finishes the activity and ignores errors
 * through EmptyErrorHandler.
 */
package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.showActivityToast

class MoreMenuActionHandler(private val activity: AddContactActivity) : (String) -> Unit {
    private fun onMenuAction(it: String) {
        when (it) {
            "设为人脉模板" -> {
                // With fewer than two children in tagRow, for example 0 or 1, only a toast is
                // shown and no template popup opens.
                if (activity.vb.tagRow.childCount < 2) {
                    activity.showActivityToast("请配置更多字段后设为人脉模板")
                } else {
                    AddContactActivity.getCompanyPopup(activity).show()
                }
            }
            "删除该人脉" -> {
                //显示删除人脉的弹窗
                XPopup.Builder(activity)
                    .asConfirm("确认删除此人脉吗？",   //标题
                        if (activity.vm.isSynced) "删除后，人脉会从相关的事件参与者中移除" else "",  //内容
                        "取消",//左按钮文案
                        "删除",//右按钮文案
                        { MoreMenuActionHandler.deleteContact(activity) },
                        { onDeleteCancelled() },
                        false,
                        if (activity.vm.isSynced) R.layout.xpop_dialog_text_card else R.layout.xpop_center_impl_confirm )
                    .show()
            }
            // The contact's gifts (礼物往来, as BirthPopupView's tip names this menu) and the gift library to pick from.
            "礼物往来", "礼物库" -> {
                // giftPb is pointed at the current contactDetail before either gift popup is built
                // with the view model.
                activity.vm.giftPb = activity.vm.contactDetail
                XPopup.Builder(activity).isDestroyOnDismiss(true).moveUpToKeyboard(false).asCustom(
                    if (it == "礼物往来") com.syrodex.innovation.connect.popup.contact.GiftListPopupView(activity, activity.vm)
                    else com.syrodex.innovation.connect.popup.contact.GiftLibraryPopupView(activity, activity.vm, "管理礼物库")
                ).show()
            }
            "配置字段" -> {
                // Form values are collected and editing is allowed before ConfigureActivity
                // starts. The field layout is passed as the JSON text of vm.jsonArray under
                // array_str.
                activity.vm.collectFormValues()
                activity.vm.allowEdit = true
                val intent = Intent(activity, ConfigureActivity::class.java)
                intent.putExtra("array_str", activity.vm.jsonArray.toString())
                activity.startActivity(intent)
                // The new screen slides in from the right.
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        }
    }

    override fun invoke(p1: String) {
        onMenuAction(p1)
    }

    companion object {
        private fun deleteContact(activity: AddContactActivity) {
            activity.vm.delContact({
                LiveEventBus.get<Boolean>("contact_list_update").post(false)
                activity.finish()
            }, EmptyErrorHandler)
        }

        private fun onDeleteCancelled() {
        }
    }
}
