package com.syrodex.innovation.connect.view.account

import android.annotation.SuppressLint
import android.view.View
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.MemberPriceBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.databinding.ActivityMemberCenterBinding
import com.syrodex.innovation.connect.popup.account.ExchangeMemberPopupView
import com.syrodex.innovation.connect.popup.account.FunctionDetailPopupView
import com.syrodex.innovation.connect.popup.account.PaymentOptionsPopupView
import com.syrodex.innovation.connect.popup.account.PaymentRecordPopupView
import java.util.Date

/**
 * Member center: shows the membership state, the price list with the privileges, and buys VIP
 * (Alipay one-off or signed auto-renew; WeChat Pay for one-off orders). It also opens the purchase
 * records, code redemption and, while an auto-renew agreement is active, its management dialog.
 * Whether VIP is granted is decided by the server's payment result only.
 */
class MemberCenterActivity : BaseActivity2<MemberCenterViewModel, ActivityMemberCenterBinding>() {

    /** The price cards; the selected one is vm.selectedIndex. */
    val adapter: PriceAdapter by lazy { PriceAdapter() }

    private val detailPopup: BasePopupView by lazy {
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.TranslateFromBottom)
            .asCustom(FunctionDetailPopupView(this, vm.privilegeDetailList))
    }

    fun getFunctionDetailPopup(): BasePopupView = detailPopup

    override fun createViewModel(): MemberCenterViewModel {
        return ViewModelProviders.of(this)[MemberCenterViewModel::class.java]
    }

    override fun initView() {
        vb.priceRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        vb.priceRecyclerView.adapter = adapter
    }

    override fun initData() {
        vb.back.setOnClickListener { onBackPressed() }
        vb.payButton.setOnClickListener { startPayment() }
        vb.recordText.setOnClickListener {
            XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .asCustom(PaymentRecordPopupView(this, vm))
                .show()
        }
        vb.redeemText.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(ExchangeMemberPopupView(this) { code ->
                    vm.redemption(code) { msg ->
                        if (msg.isEmpty()) {
                            showToast2("兑换成功，获得${vm.packageName}会员")
                            refreshMembership()
                        } else {
                            showToast2(msg)
                        }
                    }
                })
                .show()
        }
        vb.manageText.setOnClickListener { RenewalDialogAction(this).invoke() }
        // A cancelled agreement in the record popups reloads the state shown here.
        LiveEventBus.get("vip_record_list_update", Boolean::class.java).observe(this) { refreshMembership() }
        refreshMembership()
    }

    override fun onResume() {
        super.onResume()
        // Back from the Alipay agreement page: the sign result is asked for once.
        if (kv.decodeBool("is_alipay_sign", false)) {
            kv.encode("is_alipay_sign", false)
            refreshAfterPayment()
        }
    }

    /** Reloads the membership state, the price list with the privileges, and the records. */
    fun refreshMembership() {
        vm.getVipInfo { showVipInfo() }
        ShowProgressAction(this).invoke()
        vm.getPriceList({ PrivilegeViewsUpdater(this).invoke() }) {
            vb.loadingView.visibility = View.GONE
            showToast2("当前网络不可用，请检查网络")
        }
        vm.getRecordList({
            vm.latestRecord = vm.pendingRecord
            vb.manageText.visibility =
                if (vm.latestRecord != null) View.VISIBLE else View.GONE
        }, {})
    }

    /** Asks the server for the result of the order just paid: 0 paid, 1 pending, 2 failed. */
    fun refreshAfterPayment() {
        vm.getPayResult {
            when (it) {
                0 -> {
                    showToast2("支付成功")
                    refreshMembership()
                }
                1 -> showToast2("支付处理中，请稍后查看")
                else -> showToast2("支付失败")
            }
        }
    }

    /** Marks the price card at index as chosen and takes over its kind of purchase. */
    fun selectPriceItem(index: Int) {
        if (index !in vm.priceList.indices) return
        vm.selectedIndex = index
        val bean = vm.priceList[index]
        vm.type = bean.type
        // Type 1 is the monthly auto-renew, bought by signing an agreement.
        vm.isPeriod = bean.type == 1
        vb.payButton.text = "立即开通 ¥${bean.price}"
        adapter.notifyDataSetChanged()
    }

    fun formatEndDate(date: Date?): String = if (date == null) "" else DateFormatFactory.invoke().format(date)

    private fun showVipInfo() {
        val info = vm.vipInfo
        vb.vipStatusText.text = when {
            info.validStatusType == "3" -> "会员有效期至${formatEndDate(info.expireTime)}"
            info.validStatusType == "1" || info.expireTime == null -> "开通会员，享用更多专属特权功能"
            else -> "会员已于${formatEndDate(info.expireTime)}到期"
        }
    }

    private fun startPayment() {
        if (vm.priceList.isEmpty()) return
        selectPriceItem(vm.selectedIndex.coerceIn(0, vm.priceList.size - 1))
        // Auto-renew agreements are signed through Alipay only.
        XPopup.Builder(this)
            .asCustom(PaymentOptionsPopupView(this, vm.isPeriod) { payType ->
                vm.payType = payType
                vm.isAgreementSign = vm.isPeriod
                vm.payResult = null
                vm.createPayOrder { order ->
                    if (payType == 1) {
                        if (vm.isPeriod) kv.encode("is_alipay_sign", true)
                        runAsyncWithResult(vm, { AlipayPaymentTask(this, order).invoke() }) { PayResultCallback(this).invoke(it) }
                    } else {
                        vm.orderNo.clear()
                        vm.orderNo.append(order.orderCode)
                        refreshAfterPayment()
                    }
                }
            })
            .show()
    }

    /** One card per price; tapping a card selects it. */
    inner class PriceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val card = TextView(parent.context)
            card.gravity = Gravity.CENTER
            card.setPadding(16.dpToPx(), 12.dpToPx(), 16.dpToPx(), 12.dpToPx())
            card.setBackgroundResource(R.drawable.account_price_item)
            return object : RecyclerView.ViewHolder(card) {}
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean: MemberPriceBean = vm.priceList[position]
            val card = holder.itemView as TextView
            card.text = "${bean.name}\n¥${bean.price}\n${bean.description}"
            card.isSelected = position == vm.selectedIndex
            card.setOnClickListener { selectPriceItem(holder.bindingAdapterPosition) }
        }

        override fun getItemCount(): Int = vm.priceList.size
    }
}
