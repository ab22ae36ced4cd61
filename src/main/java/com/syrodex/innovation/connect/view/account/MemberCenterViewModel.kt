/*
 * Backs the member center screen: it loads prices, purchase records and VIP details, creates
 * payment or agreement-sign orders, checks payment results, redeems codes and cancels agreements.
 * Each call runs in rxLifeScope, posts JSON with common params plus signed or encrypted params,
 * and parses a BaseNetDataBean. Results come back through caller lambdas or by filling the lists
 * and fields held here. getPayResult reads isAgreementSign, payType, orderNo and
 * externalAgreementNo, so callers must set them first. The lists are cleared and refilled in
 * place, so anything holding a reference to them sees the new contents.
 */
package com.syrodex.innovation.connect.view.account

import android.annotation.SuppressLint
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.GetPayResultBean
import com.syrodex.innovation.connect.base.MemberPriceBean
import com.syrodex.innovation.connect.base.OrderBean
import com.syrodex.innovation.connect.base.PayRecordBean
import com.syrodex.innovation.connect.base.PayRecordData
import com.syrodex.innovation.connect.base.PayResultBean
import com.syrodex.innovation.connect.base.PriceBean
import com.syrodex.innovation.connect.base.PrivilegeComparisonBean
import com.syrodex.innovation.connect.base.PrivilegeDetailBean
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildEncryptedParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.runAsyncWithResult
import com.syrodex.innovation.connect.util.NetworkUtils
import rxhttp.wrapper.parse.SimpleParser
import java.text.SimpleDateFormat
import java.util.Locale
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

@SuppressLint("SimpleDateFormat")
class MemberCenterViewModel : BaseViewModel() {

    var payStatus: Int = 0

    var packageName = ""
    /**
     * Picks the result endpoint and the params that getPayResult sends.
     */
    var isAgreementSign: Boolean = false//是否为协议支付

    var showDialog: Boolean = false
    var timestamp: Long = 0L
    lateinit var vipInfo: VipInfoBean
    var selectedRecord: PayRecordBean? = null
    var latestRecord: PayRecordBean? = null
    var pendingRecord: PayRecordBean? = null
    var payResult: GetPayResultBean? = null
    lateinit var titleStr: String
    lateinit var contentStr: String
    lateinit var cancelStr: String
    lateinit var confirmStr: String
    var priceText: String = ""
    var tipText: String = ""
    var agreementText: String = ""
    var externalAgreementNo = ""
    var selectedIndex: Int = 1
    /**
     * getPayResult sends this builder's current text as the order number.
     */
    val orderNo: StringBuilder by lazy { StringBuilder() }
    var payType: Int = 1 //支付方式
    var type: Int = 2 //会员的类型
    var agreementSignType: Int = 1 //签约类型
    /**
     * Picks createAgreementSign over createPayOrder in createPayOrder.
     */
    var isPeriod: Boolean = true //是否是连续包月  默认使用连续包月
    val recordList: MutableList<PayRecordBean> by lazy { mutableListOf() }
    val priceList: MutableList<MemberPriceBean> by lazy { mutableListOf() }
    val privilegeDetailList: MutableList<PrivilegeDetailBean> by lazy { mutableListOf() }
    val privilegeComparisonList: MutableList<PrivilegeComparisonBean> by lazy { mutableListOf() }
    /**
     * Formats as year.month.day, for example 2024.03.05, in the device's default locale.
     */
    val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    }

    /**
     * The callback gets 0 for paid, 1 for still pending and 2 for failed, including when the
     * request throws.
     */
    fun getPayResult(callback: (Int) -> Unit) {
        // The snapshot is built only on the first call, so later changes to payType or the order
        // number do not reach it.
        if (payResult == null) {
            payResult = GetPayResultBean(
                isAgreementSign,
                payType,
                orderNo.toString(),
                externalAgreementNo
            )
        }
        // The second lambda handles thrown errors and reports 2. The last two lambdas are empty
        // start and finish hooks.
        rxLifeScope.launch({
            val url =
                if (isAgreementSign) "/api/pay/getAgreementResult" else "/api/pay/getPayResult"
            var sessionRequest = RxHttp.postJson(url)
                .addCommonParams()
                .addAll(
                    buildSignedParams(
                        "payType" to payType,
                        (if (isAgreementSign) "" else "orderNo") to orderNo.toString(),
                        (if (isAgreementSign) "externalAgreementNo" else "") to externalAgreementNo,
                    )
                )
            var response = sessionRequest.toAwait(object : SimpleParser<BaseNetDataBean<PayResultBean>>() {})
            var body = response.await()
            // This is checked before the null-data test, so an agreement still in progress reports
            // 1 even when the response has no data.
            if (isAgreementSign && body.code == 1049) {
                //协议支付 支付中
                callback(1)
            } else if (body.data != null) {
                if (isAgreementSign) {
                    if (body.code == 0) {
                        val result = body.data?.result
                        if (result != null) {
                            // Agreement success needs both result.code "10000" and status
                            // "NORMAL". Code "10000" with any other status still reports 2.
                            if (result.code == "10000") {
                                callback(if (result.status == "NORMAL") 0 else 2)
                            } else {//协议支付 支付失败
                                callback(2)
                            }
                        } else {
                            //协议支付 支付失败
                            callback(2)
                        }
                    } else {//协议支付 支付失败
                        callback(2)
                    }

                } else {
                    val data = body.data!!

                    // The status may arrive under any of several field names. The first non-empty
                    // one is copied into tradeStatus. For example, if only trade_state is
                    // "SUCCESS", the first three checks do nothing, tradeStatus becomes "SUCCESS",
                    // and tradeState stays empty.
                    if (data.tradeState.isNullOrEmpty() && !data.tradeStatus.isNullOrEmpty()) {
                        data.tradeState = data.tradeStatus
                    }
                    if (data.tradeStatus.isNullOrEmpty() && !data.tradeState.isNullOrEmpty()) {
                        data.tradeStatus = data.tradeState
                    }
                    if (data.tradeStatus.isNullOrEmpty() && !data.tradeStates.isNullOrEmpty()) {
                        data.tradeStatus = data.tradeStates
                    }

                    if (data.tradeStatus.isNullOrEmpty() && !data.trade_state.isNullOrEmpty()) {
                        data.tradeStatus = data.trade_state
                    }
                    if (data.tradeStatus.isNullOrEmpty() && !data.trade_status.isNullOrEmpty()) {
                        data.tradeStatus = data.trade_status
                    }

                    // Each channel has its own status vocabulary. For AliPay, "ORDERNOTCREATE" and
                    // "WAIT_BUYER_PAY" both mean still pending.
                    if (data.payType == "AliPay") {
                        when (data.tradeStatus) {
                            "ORDERNOTCREATE" -> callback(1)
                            "TRADE_SUCCESS" -> callback(0)
                            "WAIT_BUYER_PAY" -> callback(1)
                            else -> callback(2)
                        }
                    } else if (data.payType == "WxPay") {
                        when (data.tradeStatus) {
                            "SUCCESS" -> callback(0)
                            "NOTPAY" -> callback(1)
                            else -> callback(2)
                        }
                    } else {
                        // Any payType other than AliPay or WxPay counts as failed, whatever its
                        // status.
                        callback(2)
                    }
                }
            } else {
                callback(2)
            }
        }, {
            //支付失败
            callback(2)
        }, {
            //loading

        }, {
            //complete
        })
    }

    /**
     * On success, function receives an empty string. Otherwise it receives the server's msg or a
     * network-unavailable message. Thrown errors call nothing.
     */
    fun redemption(trim: String, function: (String) -> Unit) {
        rxLifeScope.launch({
            val url = "/api/user/vip/redemption"
            var sessionRequest = RxHttp.postJson(url)
                .addCommonParams()
                .addAll(
                    buildSignedParams(
                        "redemptionCode" to trim,
                    )
                )
            var response = sessionRequest.toAwait(object : SimpleParser<BaseNetDataBean<JsonObject?>>() {})
            var body = response.await()
            if (body.code == 0 && body.data != null) {
                // The granted duration is kept in packageName only when data is present. A code of
                // 0 with null data still reports success but leaves packageName unchanged.
                packageName = body.data?.getJsonStringOrEmpty("duration") ?: ""
            }
            function(if (body.code == 0) "" else body.msg ?: "当前网络不可用，请检查网络")
        }, {

        }, {
            //loading

        }, {
            //complete
        })
    }

    fun createPayOrder(success: (OrderBean) -> Unit) {
        // NetworkUtils.getIpAddress(true) runs first, and its result reaches the lambda below as
        // it.
        runAsyncWithResult(this, {
            NetworkUtils.getIpAddress(true)
        }) {
            rxLifeScope.launch({
                val url =
                    if (isPeriod) "/api/pay/createAgreementSign" else "/api/pay/createPayOrder";
                val request =
                    RxHttp.postJson(url)
                        .addCommonParams()
                        .addAll(
                            buildEncryptedParams(
                                if (isPeriod) "/api/pay/createAgreementSign" else "/api/pay/createPayOrder",
                                (if (isPeriod) "" else "ip") to it,
                                (if (isPeriod) "agreementSignType" else "") to agreementSignType,
                                "payType" to payType,
                                "type" to type,
                                "packageChannel" to kv.decodeInt("package_channel", 7),
                                "" to "",
                            )
                        )
                request.toAwait(object : SimpleParser<BaseNetDataBean<OrderBean?>>() {}).await().run {
                    // success runs only when data is non-null. A null order or a thrown error
                    // produces no callback.
                    if (this.data != null) {
                        success(data!!)
                    }
                }
            }, {
            }, {
            }, {
            })
        }
    }

    fun unSign(success: () -> Unit, failed: () -> Unit) {
        rxLifeScope.launch({
            // payType is sent as 1 here regardless of the payType field.
            var sessionRequest = RxHttp.postJson("/api/pay/unSign")
                .addCommonParams()
                .addAll(
                    buildSignedParams(
                        "payType" to 1,
                        "externalAgreementNo" to externalAgreementNo
                    )
                )
            var response = sessionRequest.toAwait(object : SimpleParser<BaseNetDataBean<String?>>() {})
            var body = response.await()
            // Any non-zero code counts as failure, and so does a thrown error.
            if (body.code != 0) {
                failed()
            } else
                    success()
        }, {
            failed()
        }, {
            //loading
        }, {
            //complete
        })
    }

    fun getPriceList(success: () -> Unit, failed: () -> Unit) {
        rxLifeScope.launch({
            val response = RxHttp.postJson("/api/priceList/list")
                .addCommonParams().toAwait(object : SimpleParser<BaseNetDataBean<PriceBean?>>() {})
            val body = response.await()
            // All three lists are replaced together only on code 0 with data. A missing array
            // becomes an empty list.
            if (body.code == 0 && body.data != null) {
                priceList.run {
                    clear(); addAll(body.data?.priceArray ?: emptyList())
                };privilegeDetailList.run {
                    clear(); addAll(
                    body.data?.vipPrivilegeArray ?: emptyList()
                )
                }; privilegeComparisonList.run {
                    clear(); addAll(
                    body.data?.vipPrivilegeComparisonArray ?: emptyList()
                )
                }
                success()
            } else {
                failed()
            }
        }, {
            failed()
        }, {
            //loading

        }, {
            //complete
        })
    }

    fun getRecordList(success: () -> Unit, failed: () -> Unit) {
        rxLifeScope.launch({
            val response = RxHttp.postJson("/api/user/vip/records")
                .addCommonParams().toAwait(object : SimpleParser<BaseNetDataBean<PayRecordData>>() {})
            val body = response.await()
            if (body.code != 0) {
                failed.invoke()
            } else {
                // Records and the pending entry are reset before rebuilding, so nothing from an
                // earlier load survives.
                recordList.clear()
                pendingRecord = null
                // If code is 0 but data is null, this throws, and the error handler logs it and
                // calls failed.
                if (body.data!!.agreementSignArray.isNotEmpty()) {
                    recordList.addAll(body.data!!.agreementSignArray)
                    body.data!!.agreementSignArray.forEach {
                        // Only the first agreement record with productType 3 or 4 and
                        // validStatusType other than "2" is kept, as a copy.
                        if (pendingRecord == null) {
                            if ((it.productType == 3 || it.productType == 4) && it.validStatusType != "2") {
                                pendingRecord = it.copy()
                            }
                        }
                    }
                }
                if (body.data!!.buyRecordArray.isNotEmpty()) {
                    body.data!!.buyRecordArray.forEach {
                        // Buy records copy signTime into payTime, so both kinds of record sort on
                        // the same field.
                        it.payTime = it.signTime
                    }
                    recordList.addAll(body.data!!.buyRecordArray)
                    // This sorts newest first by payTime. Because compareValues orders null lowest
                    // and the arguments are swapped, records with null payTime go last. When there
                    // are no buy records, the list keeps the server's order.
                    if (recordList.size > 1) {
                        // newest first
                        recordList.sortWith { o1, o2 -> compareValues(o2.payTime, o1.payTime) }
                    }
                }
                success.invoke()
            }
        }, {
            it.printStackTrace()
            failed.invoke()
        }, {
            //loading

        }, {
            //complete
        })
    }

    fun getVipInfo(function: () -> Unit) {
        rxLifeScope.launch({
            var sessionRequest = RxHttp.postJson("/api/user/vip/detail")
                .addCommonParams()
            var response = sessionRequest.toAwait(object : ResponseParser<VipInfoBean>() {})
            // vipInfo is lateinit, so reading it before this line has run throws.
            vipInfo = response.await()
            // The details are stored under "vip_info_data" and posted on "vip_info_update" before
            // function runs. On error, none of this happens and function is not called.
            kv.encode("vip_info_data", vipInfo)
            LiveEventBus.get<Any>("vip_info_update").post(vipInfo)
            function()
        }, {

        }, {
            //loading
        }, {
            //complete
        })
    }
}
