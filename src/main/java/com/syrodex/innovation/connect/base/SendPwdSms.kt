package com.syrodex.innovation.connect.base

import bh.b
import com.example.verificationcodedemo.network.Configuration
import kh.p_2

/**
 * success runs only after the awaited call returns normally; an exception from it skips success.
 */
suspend fun sendPwdSms(
    phone: String,
    success: () -> Unit
) {
    val configuration = Configuration
    // JSON POST request with the signed parameters
    val request = p_2.n("/api/user/sendCaptchaForgot").y(
        buildSignedParams(
            "mobile" to phone,
            "pointJson" to configuration.pointJson,
            "ajToken" to configuration.token
        )
    )
    // Parse the response and wait for it
    b(request, object : ResponseParser<String>() {}).a()
    success()
}
