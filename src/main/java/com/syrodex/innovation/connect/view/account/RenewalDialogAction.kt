/*
 * Shows a confirm dialog saying that auto-renewal is on for the latest subscription, with its
 * renewal date and price. Its 管理 button opens the payment detail popup for that record. The four
 * texts are stored on the view model before the dialog is built. latestRecord must be non-null, or
 * the !! calls throw NullPointerException.
 */
package com.syrodex.innovation.connect.view.account

import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.account.CancelDeductionPopupView
import com.syrodex.innovation.connect.popup.account.PaymentDetailPopupView
import kotlin.jvm.functions.Function0
class RenewalDialogAction(private val activity: MemberCenterActivity) : Function0<Unit> {
    override operator fun invoke() = showRenewalDialog()

    private fun showRenewalDialog() {
        activity.vm.contentStr = buildString {
            append("您订阅的“连续包")
            // Product type 3 is labelled yearly; any other type is labelled monthly.
            append(if (activity.vm.latestRecord!!.getProductType() == 3) "年" else "月")
            append("”已开通自动续费功能，将于")
            // The VIP expiry time serves as the renewal date in the message and is formatted by
            // the activity.
            append(activity.formatEndDate(activity.vm.latestRecord!!.getVipExpireTime()))
            append("续期，价格为¥")
            append(activity.vm.latestRecord!!.getPrice())
            append("。要查看订阅选项或取消此订阅，请点击“管理”。")
        }
        activity.vm.titleStr = "当前订阅项目自动续费已开通"
        activity.vm.cancelStr = "管理"
        activity.vm.confirmStr = "好"
        // The second callback (管理) opens the agreement's detail, where it is cancelled. The first one is empty.
        XPopup.Builder(activity)
            .asConfirm(
                activity.vm.titleStr,
                activity.vm.contentStr,
                activity.vm.cancelStr,
                activity.vm.confirmStr,
                {},
                { showCancelDeductionPopup() },
                false,
                R.layout.popup_common,
            ).show()
    }

    /**
     * Builds the detail popup from the same latestRecord shown in the dialog and passes the view
     * model along with it.
     */
    private fun showCancelDeductionPopup() {
        // CancelDeductionPopupView only leads to the member centre, where this dialog was opened.
        XPopup.Builder(activity).asCustom(PaymentDetailPopupView(activity, activity.vm.latestRecord!!, activity.vm)).show()
    }
}
