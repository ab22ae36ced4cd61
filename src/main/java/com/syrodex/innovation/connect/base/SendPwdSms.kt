package com.syrodex.innovation.connect.base

import com.example.verificationcodedemo.network.Configuration
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

/**
 * success runs only after the awaited call returns normally; an exception from it skips success.
 */
suspend fun sendPwdSms(
    phone: String,
    success: () -> Unit
) {
    val configuration = Configuration
    // JSON POST request with the signed parameters
    val request = RxHttp.postJson("/api/user/sendCaptchaForgot").addAll(
        buildSignedParams(
            "mobile" to phone,
            "pointJson" to configuration.pointJson,
            "ajToken" to configuration.token
        )
    )
    // Parse the response and wait for it
    request.toAwait(object : ResponseParser<String>() {}).await()
    success()
}
