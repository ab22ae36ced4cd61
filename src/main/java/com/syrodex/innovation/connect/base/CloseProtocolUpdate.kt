package com.syrodex.innovation.connect.base

import bh.b
import kh.p_2
import lh.c

/**
 * Returns nothing and does not check the response code.
 */
suspend fun BaseViewModel.closeProtocolUpdate(id:Long){
    val api = "/api/privacyPolicy/closeProtocolUpdate"
    val params = buildSignedParams(
        "id" to id,
    )
    p_2.n(api)
        .addCommonParams()
        .y(params).b(object : c<BaseNetDataBean<String>>() {})
        .a()
}
