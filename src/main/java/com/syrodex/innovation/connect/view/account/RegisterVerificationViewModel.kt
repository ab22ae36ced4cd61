/*
 * Backs the verification screen with two signed JSON POSTs keyed by phoneNum, plus the countdown
 * LiveData that the fragment drives. Both requests run in rxLifeScope and parse the body as
 * BaseData. They report their outcome only through toasts or a callback.
 */
package com.syrodex.innovation.connect.view.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import rxhttp.toAwait
import com.syrodex.innovation.connect.base.BaseData
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getSignedParams
import com.syrodex.innovation.connect.base.showToast2
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser

class RegisterVerificationViewModel : BaseViewModel() {
    val countdown = MutableLiveData<Int>()

    /**
     * The fragment must assign this before either request; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phoneNum: String

    /**
     * Success runs only for response code 0; a nonzero code and a thrown error both show "验证失败".
     */
    fun checkCaptcha(content: String, success: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/checkCaptcha")
                .addAll(getSignedParams("mobile" to phoneNum, "content" to content))
                .toAwait<BaseData>(VerificationCaptchaResponseType())
                .await().apply {
                    // Any nonzero code shows a failure message.
                    if (code == 0) {
                        success()
                    } else {
                        showToast2("验证失败")
                    }
                }
        }, {
            it.printStackTrace()
            showToast2("验证失败")
        }, {}, {})
    }

    fun sendSms() {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/sendCaptcha")
                .addAll(getSignedParams("mobile" to phoneNum))
                .toAwait<BaseData>(SmsResponseType())
                .await().apply {
                    if (code == 0) {
                        showToast2("验证码发送成功")
                    }
                }
        }, {
            // A failure whose error code reads 0 is still reported as a successful send; any other
            // failure is silent.
            if (it.getErrorCode() == 0) {
                showToast2("验证码发送成功")
            }
        }, {}, {})
    }

    /**
     * These parsers override nothing, so parsing is SimpleParser's own behaviour.
     */
    private class VerificationCaptchaResponseType : SimpleParser<BaseData>() {}

    private class SmsResponseType : SimpleParser<BaseData>() {}
}
