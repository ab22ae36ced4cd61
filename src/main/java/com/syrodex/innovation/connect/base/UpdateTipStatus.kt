package com.syrodex.innovation.connect.base

import bh.b
import kh.p_2
import lh.c

/**
 * There is no success callback, so completion is signalled only by this suspend function
 * returning.
 */
suspend fun updateTipStatus(
    tipName: String,
    status: String
) {
    // JSON POST request with the common setup and the signed parameters
    val request = p_2.n("/api/user/updateTipStatus").commonInit()
        .y(buildSignedParams("tipName" to tipName, "status" to status))
    // Parse the response and wait for it
    b(request, object : c<BaseNetDataBean<String>>() {}).a()
}
