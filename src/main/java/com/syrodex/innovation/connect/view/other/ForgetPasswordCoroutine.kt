/*
 * Posts the mobile number, new password and content as signed JSON to the forgot-password
 * endpoint, then invokes the callback.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

internal suspend fun forgetPasswordCoroutine(
    mobile: String,
    newPassword: String,
    content: String,
    callback: () -> Unit,
) {
    val json = RxHttp.postJson("/api/user/forgot")
        .addCommonParams()
        .addAll(
            buildSignedParams(
                "mobile" to mobile,
                "newPassword" to newPassword,
                "content" to content
            )
        )
    // An exception from await propagates and skips the callback below.
    json.toAwait(ForgetPasswordResponseParser()).await()
    callback()
}
