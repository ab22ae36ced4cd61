package com.syrodex.innovation.connect.base

import com.syrodex.innovation.connect.util.DeviceInfo
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

/**
 * Device info, the entered phone and errorMsg are sent as one newline-separated crashInfo string, with
 * type fixed at "2".
 */
suspend fun uploadErrorMsg(
    phone: String,
    errorMsg: String
) {
    // JSON POST request with the common setup and the signed parameters
    val request = RxHttp.postJson("/api/user/crash").commonInit()
        .addAll(
            buildSignedParams(
                "crashInfo" to "设备信息：${DeviceInfo.instance.getDeviceInfo()} \n输入框手机号：${phone} \n错误信息：${errorMsg}",
                "type" to "2"
            )
        )
    // Parse the response and wait for it
    request.toAwait(object : SimpleParser<BaseNetDataBean<Any>>() {}).await()
}
