package com.syrodex.innovation.connect.view.other

import bh.b
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import kh.p_2

/**
 * The parsed result is discarded, and callback is the only signal of completion.
 */
internal suspend fun updateMobileCoroutine(
    newMobile: String,
    oldContent: String,
    newContent: String,
    callback: () -> Unit,
) {
    val json = p_2.n("/api/user/updateMobile")
        .addCommonParams()
        .y(
            buildSignedParams(
                "newMobile" to newMobile,
                "oldContent" to oldContent,
                "newContent" to newContent
            )
        )
    // If this call throws, callback is skipped and the exception reaches the caller.
    json.b(UpdateMobileResponseParser()).a()
    callback()
}
