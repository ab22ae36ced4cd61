/*
 * Posts the new mobile number and the old and new content values as signed JSON to the
 * update-mobile endpoint. It runs the callback once the response has been parsed.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

internal suspend fun updateMobileCoroutine(
    newMobile: String,
    oldContent: String,
    newContent: String,
    callback: () -> Unit,
) {
    val json = RxHttp.postJson("/api/user/updateMobile")
        .addCommonParams()
        .addAll(
            buildSignedParams(
                "newMobile" to newMobile,
                "oldContent" to oldContent,
                "newContent" to newContent
            )
        )
    // A thrown error propagates out of await and skips the callback.
    json.toAwait(UpdateMobileResponseParser()).await()
    callback()
}
