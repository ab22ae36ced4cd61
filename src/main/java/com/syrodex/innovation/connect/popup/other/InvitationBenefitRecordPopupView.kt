/*
 * Shows the invitation rewards list from the view model in a bottom popup. onCreate binds the
 * layout and wires the close button. When vm.invitationBenefit is set, it fills the tip with the
 * reward days, gives the adapter a copy of inviteArray and shows the empty view only when that
 * list is empty. The inner adapter renders each invitee row with a masked phone, a source label,
 * reformatted dates and a reward line chosen by state.
 */
package com.syrodex.innovation.connect.popup.other

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.InvitationBenefitItemBean
import com.syrodex.innovation.connect.databinding.DialogInvitationBenefitRecordBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

//邀请收益记录
class InvitationBenefitRecordPopupView(
    var context1: Context,
    val vm: MainViewModel
) : BaseBottomPopupView(context1) {
    lateinit var vb: DialogInvitationBenefitRecordBinding

    override fun getMaxWidth(): Int = 0

    override fun getImplLayoutId() = R.layout.dialog_invitation_benefit_record

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        vb = DialogInvitationBenefitRecordBinding.bind(popupImplView)
        vb.closeView.setOnClickListener {
            onCloseClick(it)
        }
        // When invitationBenefit is null, the tip, list and empty view keep whatever the layout
        // defines.
        vm.invitationBenefit?.let {
            vb.tipText.text = "每个好友注册并登录，您将获得 ${it.inviterGetDay} 天VIP会员"
            // The adapter gets a new ArrayList filled from inviteArray, so adding or removing rows
            // does not change the view model's list.
            vb.recyclerView.adapter = InvitationBenefitRecordAdapter(data = ArrayList<InvitationBenefitItemBean>().apply {
                addAll(vm.invitationBenefit!!.inviteArray)
            })
            vb.empty.visibility = if ((vb.recyclerView.adapter as InvitationBenefitRecordAdapter).data.isEmpty()) View.VISIBLE else View.GONE
        }

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    inner class InvitationBenefitRecordAdapter(
        layoutResId: Int = R.layout.item_invitation_benefit_record,
        data: MutableList<InvitationBenefitItemBean>
    ) : BaseQuickAdapter<InvitationBenefitItemBean, BaseViewHolder>(
        layoutResId, data
    ) {
        /**
         * Both formatters are created once per adapter and reused for every row.
         */
        private val inputFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        private val outputFormat = DateTimeFormatter.ofPattern("yyyy.MM.dd")

        override fun convert(holder: BaseViewHolder, item: InvitationBenefitItemBean) {
            // Source code "1" and "2" each get their own label, and any other value, including an
            // empty one, falls back to the link label. An empty loginTime shows "-" instead of
            // being parsed. State "1" shows the pending reward text, and any other state shows the
            // credited text.
            holder.setText(R.id.phone, maskPhone(item.inviteeMobile))
                .setText(
                    R.id.inviteFrom, when (item.inviteFrom) {
                        "1" -> "邀请来源：微信"
                        "2" -> "邀请来源：朋友圈"
                        else -> "邀请来源：链接"
                    }
                )
                .setText(R.id.regDate, "注册日期：" + formatDate(item.createTime))
                .setText(
                    R.id.loginDate,
                    if (item.loginTime.isNotEmpty()) "登录日期：" + formatDate(item.loginTime) else "登录日期：-"
                )
                .setText(
                    R.id.reward,
                    if (item.state == "1") {
                        "该好友成功登录后，您的${item.inviterGetDay}天VIP会员" + "即刻到账"
                    } else {
                        "您的${item.inviterGetDay}天VIP会员" + "已到账"
                    }
                )
        }

        // 手机号中间四位替换为****
        private fun maskPhone(phone: String): String {
            return when {
                // Only strings longer than 7 characters are masked, by replacing indices 3 to 6.
                // For example, "13812345678" becomes "138****5678" and "12345678" becomes
                // "123****8". A string of 7 or fewer characters returns "".
                phone.length > 7 -> phone.replaceRange(3, 7, "****")
                else -> ""
            }
        }

        // 日期格式化（yyyy-MM-dd HH:mm:ss → yyyy.MM.dd）
        private fun formatDate(dateString: String): String {
            // Parsing needs the exact "yyyy-MM-dd HH:mm:ss" shape and throws
            // DateTimeParseException otherwise, including for an empty createTime. Only the date
            // part is kept, with dots between the parts.
            val dateTime = LocalDateTime.parse(dateString, inputFormat)
            return dateTime.format(outputFormat)
        }

    }
}
