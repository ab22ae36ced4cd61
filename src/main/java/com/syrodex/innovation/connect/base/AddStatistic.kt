package com.syrodex.innovation.connect.base

import bh.b
import kh.p_2
import lh.c

/**
 * Returns nothing and does not check the response, so callers cannot see the result.
 */
suspend fun BaseViewModel.addStatistic(type:Int,
                                       longPressType:Int?=null,widgetType:Int?=null){
    val api = "/api/statistic/add"
    // Null longPressType or widgetType values are still passed in as pairs.
    val params = buildEncryptedParams(
        api,
        "type" to type,
        "longPressType" to longPressType,
        "widgetType" to widgetType
    )
    p_2.n(api)
        .addCommonParams()
        .y(params).b(object : c<BaseNetDataBean<String>>() {})
        .a()
}
