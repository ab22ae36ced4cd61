/*
 * Shared base for screen ViewModels: it reads login and package flags from MMKV, runs server calls
 * through RxHttp inside rxLifeScope so they are tied to the ViewModel, and keeps operation logs in
 * ObjectBox. Each saved log goes to the main optBox, then to backupBox as a copy and to fileBox as
 * a per-month record. Deletes remove the main entry and then its backup copies. Network checks
 * hand checkNetwork to runAsyncThenMain and report from its onComplete. The awaken and VIP calls
 * merge server flags into cached MMKV values and broadcast changes over LiveEventBus.
 */
package com.syrodex.innovation.connect.base

import android.Manifest
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.util.AppHelper
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.PathUtils
import dao.FeatureClickDao
import rxhttp.toClass
import rxhttp.wrapper.param.toResponse
import rxhttp.wrapper.param.RxHttp
import io.objectbox.Box
import java.text.SimpleDateFormat
import java.util.Locale
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

abstract class BaseViewModel : ViewModel() {
    var kv: MMKV = MMKV.defaultMMKV()
    /**
     * Lazy, so the value is read from MMKV once per ViewModel instance. Later writes to
     * "packageId" are not seen by this instance.
     */
    val packageId by lazy { kv.decodeString("packageId", "") }
    /**
     * Cached on first access. When loginOut1 writes "is_login" = false, this property does not
     * change.
     */
    val isLogin by lazy { kv.decodeBool("is_login", false) }
    /**
     * Set to true only after an awaken response carries data.
     */
    var isCheckPassword = false
    val countdownTime: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    val clickMap by lazy { HashMap<String, Any>() }
    /**
     * Made once per ViewModel instance. Every BoxBackupFileBean written by this instance shares
     * this id, so its file records group together.
     */
    private val openPageLocalId = EventCalendarUtil.newLocalId()

    /**
     * Year-month pattern used to bucket backup file records by the month of each log's optTime.
     */
    val fileNameSDF: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM", Locale.CHINA)
    }

    var isOpenPhoneContactFromThis = false
    var versionBean: VersionBean? = null
    var isLoading = false

    /**
     * Both LiveData holders are nullable so onCleared can drop them when the ViewModel is cleared.
     */
    private var showDialog: DialogLiveData<DialogBean>? = DialogLiveData()
    private var error: MutableLiveData<Any>? = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        showDialog = null
        error = null
    }

    var apkPath = ""

    private val fcDao: FeatureClickDao by lazy { FeatureClickDao() }

    /**
     * The flag is written inside task and read in onComplete. When the network is unavailable, no
     * callback runs.
     */
    fun isAvailable(success: () -> Unit) {
        var available = false

        runAsyncThenMain(
            task = { available = checkNetwork() },
            onComplete = { if (available) success() }
        )
    }

    /**
     * Same check as above, but calls failed when checkNetwork returns false.
     */
    fun isAvailable(success: () -> Unit, failed: () -> Unit) {
        var available = false

        runAsyncThenMain(
            task = { available = checkNetwork() },
            onComplete = { if (available) success() else failed() }
        )
    }

    /**
     * Starts two independent launches that run concurrently. Awaken errors are silently ignored. A
     * VIP failure falls back to the cached VIP data.
     */
    fun checkPassword(updateVip: (VipInfoBean) -> Unit, changeTime: (AwakenBean) -> Unit) {
        rxLifeScope.launch({
            val awakenResponse =
                RxHttp.postJson("/api/user/awaken")
                    .addCommonParams()
                    .addAll(
                        paramsOf(
                            "deviceToken" to kv.decodeString("device_token", ""),
                            "type" to DeviceTypeHelper.instance.getDeviceType(kv),
                            "miRegId" to kv.decodeString("mi_reg_id", "")
                        )
                    )
                    .toClass<BaseNetDataBean<AwakenBean>>()
                    .await()

            awakenResponse.data?.let {
                // The response is merged into the stored AwakenBean, not written over it. Only
                // tipFeedback and warnModifyPassword are copied from the response here.
                val awaken = kv.decodeParcelable("awaken_bean", AwakenBean::class.java, AwakenBean())
                awaken.tipFeedback = it.tipFeedback
                // 更新意见反馈提示状态
                LiveEventBus.get<Any>("show_feedback_red_point")
                    .post(awaken.tipFeedback == "T")
                awaken.warnModifyPassword = it.warnModifyPassword
                // 更新联系卡片引导显示状态
                kv.encode(
                    "guide_contact_card_show",
                    awaken.tipConnectionCard == "T"
                )
                // tipConnectionCondition is copied into the cached user_info, so readers of
                // UserInfo see it without loading the awaken bean.
                val userInfo = kv.decodeParcelable("user_info", UserInfo::class.java, UserInfo())
                userInfo.tipConnectionCondition = awaken.tipConnectionCondition
                kv.encode("user_info", userInfo)
                // 用户密码变化强制退出登录状态
                if (awaken.warnModifyPassword == "T") {
                    LiveEventBus.get<Any>("need_login_again").post(1)
                }
                // The first test already implies the length check. changeTime receives the
                // response bean, not the merged copy.
                if (awaken.birthTime.isNotEmpty() && awaken.birthTime.length > 0) {
                    changeTime(it)
                }
                isCheckPassword = true
                // The merged bean is persisted only after the events above are posted, so the next
                // call merges into this result.
                kv.encode("awaken_bean", awaken)
            }
        }, {}, {}, {})
        rxLifeScope.launch({
            val vipInfo = RxHttp.postJson("/api/user/vip/detail")
                .addCommonParams()
                .toResponse<VipInfoBean>()
                .await()
            kv.encode("vip_info_data", vipInfo)
            updateVip(vipInfo)
            vipInfo.toString()
        }, {
            // Errors from decoding the cache or from updateVip itself are caught and logged, so a
            // failing fallback does not propagate.
            kotlin.runCatching {
                val cachedData = kv.decodeParcelable("vip_info_data", VipInfoBean::class.java)
                cachedData?.let {
                    // 有缓存则使用缓存数据
                    updateVip(cachedData)
                } ?: run {
                    // 无缓存则使用空数据
                    updateVip(VipInfoBean(java.util.Date(), "1", "F", "", "", "", "", 3))
                }
            }.onFailure {
                Log.e("VIP_UPDATE", "Update failed", it)
            }
        }, {}, {})
    }

    fun saveOptLog(bean: BoxOperationLogBean) {

        //同步保存一份到备份存储
        try {
            // When operationLogArray is not a JSON object, parsing throws. The empty catch then
            // stores the log with its text unchanged.
            val asJsonObject = JsonParser.parseString(bean.operationLogArray).asJsonObject
            val timeJson = normalizeEventTime(asJsonObject)
            bean.operationLogArray = timeJson.toString()
        } catch (_: Exception) {
        }
        // put runs before the backups so that bean.id holds the id ObjectBox assigns to a new
        // object. The backup copy stores that id, and deleteBackupOptLog later matches on it.
        optBox.put(bean)
        backupOptLog(bean)
        saveBackupFile(bean)
    }

    private fun backupOptLog(bean: BoxOperationLogBean) {
        // The copy keeps the source id and gets a fresh local id plus a "-1"-prefixed key. Rows
        // created here carry the -1 values that deletion later filters on.
        val withIdLog = BoxBackupOperationLogBean(
            bean.operationLogArray,
            bean.optTime,
            bean.module,
            bean.optType,
            bean.id, bean.dataId, bean.toDoLocalId, -1,
            EventCalendarUtil.newLocalId(), "-1" + bean.id
        )
        backupBox.put(withIdLog)
    }

    private fun saveBackupFile(bean: BoxOperationLogBean) {
        // The flag is written as false and the month string comes from fileNameSDF, so records can
        // be picked out per month.
        fileBox.put(
            BoxBackupFileBean(
                openPageLocalId,
                bean.optTime,
                fileNameSDF.format(bean.optTime),
                bean.operationLogArray,
                false
            )
        )
    }

    /**
     * Error code 1012 still counts as logged out. "is_login" is cleared locally and success runs
     * as if the request had worked.
     */
    fun loginOut1(success: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/loginOut")
                .addCommonParams()
                .addAll(paramsOf("type" to DeviceTypeHelper.instance.getDeviceType(kv)))
                .toResponse<Any>()
                .await()
            success()
        }, {
            if (it.getErrorCode() == 1012) {
                kv.encode("is_login", false)
                success()
            } else {
                // Any other error goes to onRequestError together with the success callback.
                onRequestError(it, success)
            }
        }, {}, {})
    }

    /**
     * The pop flags may be null and are passed to paramsOf unchanged. Failures are ignored.
     */
    fun addStatistic(
        num: Int,
        showVipPop: Int?,
        showFirstLoginPop: Int?
    ) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/statistic/add")
                .addCommonParams()
                .addAll(
                    paramsOf(
                        "push" to num,
                        "showVipPop" to showVipPop, "showFirstLoginPop" to showFirstLoginPop
                    )
                )
                .toResponse<Any>()
                .await()
        }, {}, {}, {})

    }

    /**
     * Same flow as checkCaptcha but posts to a different endpoint. success runs only after the
     * await returns, and errors go to onRequestError.
     */
    fun checkPwdCaptcha(content: String, phoneNum: String, success: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/dynamic/check/pass")
                .addCommonParams()
                .addAll(
                    paramsOf(
                        "dynamic" to content,
                        "phoneNumber" to phoneNum
                    )
                )
                .toResponse<Any>()
                .await()
            success()
        }, {
            onRequestError(it, success)
        }, {
        }, {
        })
    }

    fun checkCaptcha(
        content: String,
        phoneNum: String,
        success: () -> Unit
    ) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/dynamic/check")
                .addCommonParams()
                .addAll(
                    paramsOf(
                        "dynamic" to content,
                        "phoneNumber" to phoneNum
                    )
                )
                .toResponse<Any>()
                .await()
            success()
        }, {
            onRequestError(it, success)
        }, {
        }, {
        })
    }

    // 关闭协议更新提示
    fun closeProtocolUpdate(userId: Long) {
        // The local flag is removed before the request is made and is not restored if the request
        // fails.
        kv.removeValueForKey("need_show_protocol_update")
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/protocolCheck/close")
                .addCommonParams()
                .addAll(paramsOf("userId" to userId))
                .toResponse<Any>()
                .await()
        }, {}, {}, {})
    }

    /**
     * The phone argument is sent under the key "tgUrl".
     */
    fun uploadErrorMsg(phone: String, errorMsg: String) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/error/report")
                .addCommonParams()
                .addAll(
                    paramsOf(
                        "tgUrl" to phone,
                        "errorM" to errorMsg
                    )
                )
                .toResponse<Any>()
                .await()
        }, {}, {}, {})

    }

    fun updateTipStatus(tipName: String, status: String) {
        rxLifeScope.launch({
            RxHttp.postJson(
                "/api/user/tip/update"
            ).addCommonParams()
                .addAll(paramsOf("tipName" to tipName, "status" to status))
                .toResponse<Any>()
                .await()
        }, {}, {}, {})
    }

    /**
     * Runs the DAO write through runAsync, so the caller does not block on the database.
     */
    fun trackFeatureUsage(functionType1: Long, collectType1: Long) {
        runAsync {
            fcDao.addUsage(functionType1, collectType1)
        }
    }

    fun trackFeatureUsage(functionType1: Long, collectType1: Long, pageDuration: Long) {
        runAsync {
            fcDao.addUsageWithDuration(functionType1, collectType1, pageDuration)
        }
    }

    /**
     * Both pairs are recorded in order inside one async task.
     */
    fun trackFeatureUsage(
        functionType1: Long,
        collectType1: Long,
        functionType2: Long,
        collectType2: Long
    ) {
        runAsync {
            fcDao.addUsage(functionType1, collectType1)
            fcDao.addUsage(functionType2, collectType2)
        }
    }

    /**
     * Both backupBox and fileBox open the same backup store on demand. The store is keyed by the
     * userId held in MMKV, or "0" when none is stored. Whichever box is touched first initializes
     * it.
     */
    val backupBox: Box<BoxBackupOperationLogBean> by lazy {
        if (ObjectBox.INSTANCE.backupBoxStore == null) {
            ObjectBox.INSTANCE.initBackupBoxStore(
                MyApplication.instance.applicationContext,
                kv.decodeLong("userId", 0L).toString()
            )
        }

        // The !! assumes initBackupBoxStore has set backupBoxStore.
        ObjectBox.INSTANCE.backupBoxStore!!.boxFor(
            BoxBackupOperationLogBean::class.java
        )
    }

    val fileBox: Box<BoxBackupFileBean> by lazy {
        if (ObjectBox.INSTANCE.backupBoxStore == null) {
            ObjectBox.INSTANCE.initBackupBoxStore(
                MyApplication.instance.applicationContext,
                kv.decodeLong("userId", 0L).toString()
            )
        }

        ObjectBox.INSTANCE.backupBoxStore!!.boxFor(
            BoxBackupFileBean::class.java
        )
    }

    fun downloadNewApk(
        context: Context,

        vb: VersionBean,
        success: (Int) -> Unit,
        failed: () -> Unit
    ) {
        // Fixed file name, so each download writes to the same path, in the app's own storage (its
        // internal files when there is no external storage).
        val path = PathUtils.getAppDataDirPath() + "/wolb.apk"
        // The block is built and then invoked with the coroutine scope. Any error is routed to
        // failed through handleError.
        rxLifeScope.launch({
            downloadNewApkBlock(vb, path, this@BaseViewModel, context, success)(this)
        }, { it ->
            it.handleError(failed)
        }, {}, {
        })
    }

    fun deleteBackupOptLog(id: Long) {
        // Matches only backup rows with the given source id and state -1, the rows written by
        // backupOptLog.
        val allRecord = backupBox.query()
            .equal(BoxBackupOperationLogBean_.id, id)
            .equal(BoxBackupOperationLogBean_.state, -1L)
            .build()
        val oldRecords = allRecord.use { it.find() }
        // The remove is skipped when nothing matched.
        if (oldRecords.isNotEmpty()) {
            backupBox.remove(oldRecords)
        }
        allRecord.close()
    }

    fun deleteOptLogById(id: Long) {
        optBox.remove(id)
        deleteBackupOptLog(id)
    }

    /**
     * Opened eagerly when the ViewModel is built, unlike the lazy backup boxes, so
     * ObjectBox.boxStore must be ready before any subclass is created.
     */
    private val optBox: Box<BoxOperationLogBean> = ObjectBox.boxStore.boxFor(
        BoxOperationLogBean::class.java
    )


    fun deleteOptLog(
        bean: BoxOperationLogBean
    ) {
        // Removes by id and then clears the matching backup copies.
        optBox.remove(bean.id)
        deleteBackupOptLog(bean.id)

    }

    /**
     * apkPath must already point at the downloaded file, because installation runs from this
     * callback.
     */
    fun requestInstallPermission(context: Context) {
        // 请求安装未知应用的权限
        XXPermissions.with(context)
            .permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Installs only when every requested permission was granted.
                    if (all) AppHelper.installApkByPath(apkPath)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    permissions.toString()
                    // After a permanent denial, the permission settings page opens so the user can
                    // grant it there.
                    if (never) XXPermissions.startPermissionActivity(context, permissions)
                }
            })

    }

    /**
     * Bulk-removes the main entries, then runs one backup query per item.
     */
    fun deleteOptLogs(list: List<BoxOperationLogBean>) {
        optBox.remove(list)
        for (item in list) {
            deleteBackupOptLog(item.id)

        }
    }

    fun sendPwdSMS(
        phone: String,
        success: () -> Unit,
        failed: (Throwable) -> Unit
    ) {
        rxLifeScope.launch({
            sendPwdSms(phone, success)
        }, {
            // The handler gets both callbacks, so some error results can still end in success.
            SendSmsResultHandler(failed, success)(it)
        }, {}, {})
    }

    fun sendSMS(
        phone: String,
        success: () -> Unit,
        failed: (Throwable) -> Unit
    ) {
        rxLifeScope.launch({
            sendSms(phone, success)
        }, { SendSmsResultHandler(failed, success)(it) }, {}, {})
    }

    fun getLastVersion(
        success: (VersionBean) -> Unit,
        failed: (Throwable) -> Unit
    ) {
        rxLifeScope.launch({
            // The block is invoked with the coroutine scope. Errors reach failed through
            // handleError.
            getLastVersionBlock(success, this@BaseViewModel)(this)
        }, {
            it.handleError(failed)
        }, {}, {})


    }


}
