/*
 * Drives the login screen's account requests: password or SMS-code login, one-tap login,
 * registration, password reset and first password setup. Each request is a signed JSON POST run
 * inside rxLifeScope, and the result comes back through success and failure callbacks. All three
 * login paths end in saveUserInfo, which writes the returned UserInfo into kv, reopens the
 * per-user backup ObjectBox store, empties the main store and sets the flags the caller reads
 * next. getUserId, isNeedSetPassword and isNeedSecretSetup hold the outcome only once a login's
 * success has run. setDeviceInfo should be called before any login so that sysInfo is sent filled
 * in.
 */
package com.syrodex.innovation.connect.view.account

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import rxhttp.toAwait
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.BaseData
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.UserInfo
import com.syrodex.innovation.connect.base.VersionBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.handleErrorOrRun
import com.syrodex.innovation.connect.base.handleErrorWithFallback
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import com.syrodex.innovation.connect.util.EventCalendarUtil
import rxhttp.wrapper.param.RxHttp

class LoginViewModel : BaseViewModel() {

    /**
     * 1 验证码登录，0 密码登录
     */
    val loginMode = MutableLiveData(1)

    val sendCodeState = MutableLiveData<Int>()
    fun toggleLoginMode() {
        // Any value other than 0, including an unset null, switches to 0, so the mode only
        // alternates between the two known values.
        loginMode.value = if (loginMode.value == 0) 1 else 0
    }

    private var isAgreed = false

    fun isAgreed(): Boolean = isAgreed

    private var isNeedSecretSetup = false

    fun isNeedSecretSetup(): Boolean = isNeedSecretSetup

    private var phoneNum: String = ""

    private var userId = ""

    fun getUserId(): String = userId

    var sysInfo: String = ""

    /**
     * True after a login whose account has no login password yet (a new account made by an SMS
     * code); LoginActivity then asks for one in SetPasswordFragment.
     */
    var isNeedSetPassword = false

    /** Keeps the device description that every login request sends as sysInfo. */
    fun setDeviceInfo(info: String) {
        sysInfo = info
    }

    /** Asks for the latest app version; the login screen uses it for updates and the policy link. */
    fun checkVersion(success: (VersionBean) -> Unit, failed: (Throwable) -> Unit) {
        getLastVersion(success, failed)
    }

    /**
     * Order matters here: the backup store is reopened for the new user id before the main store
     * is emptied, and the setup flags are worked out last from isPwd and isSecret.
     */
    private fun saveUserInfo(userInfo: UserInfo) {
        kv.encode("user_info", userInfo)
        kv.encode("phone_num", userInfo.mobile)
        if (userInfo.mobile.isNotEmpty()) {
            // Masks the middle four digits, so "12345678901" becomes "123****8901". It expects at
            // least 11 characters: substring(7, 11) throws on a shorter non-empty mobile, and the
            // exception leaves saveUserInfo unfinished.
            kv.encode(
                "phone_num_*",
                "${userInfo.mobile.substring(0, 3)}****${userInfo.mobile.substring(7, 11)}"
            )
        }
        // Only a tip flag of exactly "T" is stored as true; any other value, including an empty
        // one, stores false.
        kv.encode("guide_to_do_show", userInfo.tipTodoLeftSideLongPress == "T")
        kv.encode("calendar_bottom_start_guide1", userInfo.tipCalendar == "T")
        kv.encode("is_need_show_todo_guide", userInfo.tipTodoComplete == "T")
        kv.encode("userId", userInfo.id)
        // Closes any store left from an earlier user before opening one keyed by this user's id. A
        // failure here is only printed, so the rest of the login data is still saved.
        try {
            val instance = ObjectBox.INSTANCE
            if (instance.backupBoxStore != null) instance.backupBoxStore!!.close()
            instance.backupBoxStore = null
            instance.initBackupBoxStore(MyApplication.instance, userInfo.id.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        kv.encode("token", userInfo.token)
        kv.encode("tipClientAddress", userInfo.tipClientAddress)
        kv.encode("tipGuide", userInfo.tipGuide)
        kv.encode("tipConnectionDetailMore", userInfo.tipConnectionDetailMore)
        kv.encode("tipConnectionAnalysisHand", userInfo.tipConnectionAnalysisHand)
        // Adds exactly one leading zero: "1234" becomes "01234", but "123" becomes only "0123".
        if (userInfo.settings.code.length < 5) {
            userInfo.settings.code = "0" + userInfo.settings.code
        }
        kv.encode("settings", userInfo.settings)
        kv.encode("isSecret", userInfo.isSecret ?: "")
        kv.encode("isPassword", userInfo.isPwd ?: "F")
        // A null isPwd counts as "F", so the flag is true unless the server sends exactly "T".
        // Later writes of isPassword by the callers do not change it.
        isNeedSetPassword = (userInfo.isPwd ?: "F") != "T"
        kv.encode("login_time", userInfo.timestamp)

        kv.encode("is_need_clear_database", true)
        // Empties every box in the main store on each login, right after the
        // is_need_clear_database flag is set.
        ObjectBox.boxStore.removeAllObjects()
        EventCalendarUtil.setSyncEnabled(false)
        EventCalendarUtil.setCacheEnabled(false)
        userId = userInfo.id.toString()
        kv.encode("last_userId", userInfo.id)
        kv.encode("UMProfileSignIn", userInfo.id)
        // Only an exact "F" asks for secret setup and holds back is_login. A null isSecret is
        // treated as already set up, so the user is marked logged in.
        if (userInfo.isSecret == "F") {
            isNeedSecretSetup = true
        } else {
            kv.encode("is_login", true)
        }
    }

    fun login(phone: String, pwd: String, success: () -> Unit, failed: (Throwable) -> Unit) {
        // Mode 0 uses the password endpoint. Any other value, including null, takes the SMS-code
        // path, which sends pwd as content.
        if (loginMode.value == 0) {
            rxLifeScope.launch({
                val userInfo = RxHttp.postJson("/api/user/login/password")
                    .addAll(
                        buildSignedParams(
                            "mobile" to phone,
                            "password" to pwd,
                            "sysType" to 0,
                            "name" to "${Build.BRAND} ${Build.MODEL}",
                            "type" to DeviceTypeHelper.instance.getDeviceType(kv),
                            "currentVersion" to "1.8.8",
                            "deviceToken" to kv.decodeString("device_token", ""),
                            "miRegId" to kv.decodeString("mi_reg_id", ""),
                            "sysInfo" to sysInfo
                        )
                    )
                    .toAwait(object : ResponseParser<UserInfo>() {})
                    .await()
                saveUserInfo(userInfo)
                // Written after saveUserInfo, so it overrides the isPwd value saved there.
                kv.encode("isPassword", "T")
                success()
            }, {
                it.printStackTrace()
                failed(it)
            }, {}, {})
        } else {
            // 验证码登录时 pwd 为验证码
            rxLifeScope.launch({
                val userInfo = RxHttp.postJson("/api/user/login/code")
                    .addAll(
                        buildSignedParams(
                            "mobile" to phone,
                            "content" to pwd,
                            "sysType" to 0,
                            "name" to "${Build.BRAND} ${Build.MODEL}",
                            "type" to DeviceTypeHelper.instance.getDeviceType(kv),
                            "currentVersion" to "1.8.8",
                            "deviceToken" to kv.decodeString("device_token", ""),
                            "miRegId" to kv.decodeString("mi_reg_id", ""),
                            "sysInfo" to sysInfo
                        )
                    )
                    .toAwait(object : ResponseParser<UserInfo>() {})
                    .await()
                saveUserInfo(userInfo)
                success()
            }, {
                it.printStackTrace()
                // Unlike the password path, the error goes to handleErrorWithFallback together
                // with both callbacks, so whether success or failed runs depends on that helper.
                handleErrorWithFallback(it, success, failed)
            }, {}, {})
        }
    }

    /**
     * Sends the new password with the SMS code in content. The error handler is also given
     * success, so the outcome the caller sees depends on handleErrorOrRun.
     */
    fun forgetPassword(phoneNum: String, pwd: String, content: String, success: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/forgot")
                .addCommonParams()
                .addAll(
                    buildSignedParams(
                        "mobile" to phoneNum,
                        "content" to content,
                        "newPassword" to pwd
                    )
                )
                .toAwait(object : ResponseParser<String>() {})
                .await()
            success()
        }, {
            handleErrorOrRun(it, success)
        }, {}, {})
    }

    /**
     * Sends the caller's token, process_id and authcode along with the same device fields as the
     * other login paths, then saves the result the same way they do.
     */
    fun oneLogin(
        token: String,
        process_id: String,
        authcode: String,
        success: () -> Unit,
        failed: (Throwable) -> Unit
    ) {
        rxLifeScope.launch({
            val userInfo = RxHttp.postJson("/api/user/oneLogin")
                .addAll(
                    buildSignedParams(
                        "token" to token,
                        "process_id" to process_id,
                        "authcode" to authcode,
                        "sysType" to 0,
                        "name" to "${Build.BRAND} ${Build.MODEL}",
                        "type" to DeviceTypeHelper.instance.getDeviceType(kv),
                        "currentVersion" to "1.8.8",
                        "deviceToken" to kv.decodeString("device_token", ""),
                        "miRegId" to kv.decodeString("mi_reg_id", ""),
                        "sysInfo" to sysInfo
                    )
                )
                .toAwait(object : ResponseParser<UserInfo>() {})
                .await()
            saveUserInfo(userInfo)
            // Stored as "T" whatever isPwd was, as in the password path.
            kv.encode("isPassword", "T")
            success()
        }, {
            it.printStackTrace()
            failed(it)
        }, {}, {})
    }

    /**
     * Only creates the account and saves no UserInfo, so a login must follow before getUserId or
     * the setup flags hold anything.
     */
    fun register(phoneNum: String, pwd: String, success: () -> Unit, failed: (Throwable) -> Unit) {
        rxLifeScope.launch({
            val userRes = RxHttp.postJson("/api/user/register")
                .addCommonParams()
                .addAll(buildSignedParams("mobile" to phoneNum, "password" to pwd))
                .toAwait(object : ResponseParser<String>() {})
                .await()
            userRes.toString()
            kv.encode("isPassword", "T")
            success()
        }, {
            failed(it)
        }, {}, {})
    }

    /**
     * Meant for after a login that set isNeedSetPassword; on success it records isPassword as "T".
     */
    fun setPassword(pwd: String, success: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/setPassword")
                .addCommonParams()
                .addAll(buildSignedParams("newPassword" to pwd))
                .toAwait(object : ResponseParser<String>() {})
                .await()
            kv.encode("isPassword", "T")
            success()
        }, {
            handleErrorOrRun(it, success)
        }, {}, {})
    }

    /**
     * Stores the version in the versionBean property inherited from BaseViewModel.
     */
    fun setVersionBean2(versionBean: VersionBean?) {
        this.versionBean = versionBean
    }

    companion object

    private val eventDetailBox by lazy {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
}
