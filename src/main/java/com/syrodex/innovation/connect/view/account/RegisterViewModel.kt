/*
 * Checks a registration code for phoneNum through a signed POST. It calls success once the String
 * response parses.
 */
package com.syrodex.innovation.connect.view.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import rxhttp.toAwait
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.getSignedParams
import com.syrodex.innovation.connect.base.handleErrorOrRun
import rxhttp.wrapper.param.RxHttp

class RegisterViewModel : BaseViewModel() {
    /**
     * Left unassigned, requests send an empty mobile value.
     */
    var phoneNum: String = ""

    val countdown = MutableLiveData<Int>()

    fun checkCaptcha(content: String, success: () -> Unit) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/user/checkCaptcha")
                .addAll(getSignedParams("mobile" to phoneNum, "content" to content))
                .toAwait<String>(RegisterCaptchaResponseType())
                .await().apply {
                    success()
                }
        }, {
            // Failures go to handleErrorOrRun together with success, so that helper decides
            // whether success still runs.
            handleErrorOrRun(it, success)
        }, {}, {})
    }

    private class RegisterCaptchaResponseType : ResponseParser<String>()
}
