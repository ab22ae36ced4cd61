/*
 * Posts the given id, signed and with the common parameters, to the close-protocol-update
 * endpoint, then awaits the reply without reading it.
 */
package com.syrodex.innovation.connect.base

import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

suspend fun BaseViewModel.closeProtocolUpdate(id:Long){
    val api = "/api/privacyPolicy/closeProtocolUpdate"
    val params = buildSignedParams(
        "id" to id,
    )
    RxHttp.postJson(api)
        .addCommonParams()
        .addAll(params).toAwait(object : SimpleParser<BaseNetDataBean<String>>() {})
        .await()
}
