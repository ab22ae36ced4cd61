package com.syrodex.innovation.connect.base

import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

/**
 * There is no success callback, so completion is signalled only by this suspend function
 * returning.
 */
suspend fun updateTipStatus(
    tipName: String,
    status: String
) {
    // JSON POST request with the common setup and the signed parameters
    val request = RxHttp.postJson("/api/user/updateTipStatus").commonInit()
        .addAll(buildSignedParams("tipName" to tipName, "status" to status))
    // Parse the response and wait for it
    request.toAwait(object : SimpleParser<BaseNetDataBean<String>>() {}).await()
}
