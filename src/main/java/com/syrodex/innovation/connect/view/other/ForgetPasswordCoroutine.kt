package com.syrodex.innovation.connect.view.other

import bh.b
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import kh.p_2

/**
 * The response content is ignored, and callback runs once the call returns without throwing.
 */
internal suspend fun forgetPasswordCoroutine(
    mobile: String,
    newPassword: String,
    content: String,
    callback: () -> Unit,
) {
    val json = p_2.n("/api/user/forgot")
        .addCommonParams()
        .y(
            buildSignedParams(
                "mobile" to mobile,
                "newPassword" to newPassword,
                "content" to content
            )
        )
    // An exception here skips callback and propagates to the caller.
    json.b(ForgetPasswordResponseParser()).a()
    callback()
}
