/*
 * Sends a statistic event as an encrypted JSON post with the common parameters, then awaits the
 * reply without reading it.
 */
package com.syrodex.innovation.connect.base

import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

suspend fun BaseViewModel.addStatistic(type:Int,
                                       longPressType:Int?=null,widgetType:Int?=null){
    val api = "/api/statistic/add"
    // The longPressType and widgetType arguments default to null and are handed on to
    // buildEncryptedParams unchanged.
    val params = buildEncryptedParams(
        api,
        "type" to type,
        "longPressType" to longPressType,
        "widgetType" to widgetType
    )
    RxHttp.postJson(api)
        .addCommonParams()
        .addAll(params).toAwait(object : SimpleParser<BaseNetDataBean<String>>() {})
        .await()
}
