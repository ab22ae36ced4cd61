package com.syrodex.innovation.connect.base

import bh.b
import com.syrodex.innovation.connect.util.DeviceInfo
import kh.p_2
import lh.c

/**
 * Device info, the entered phone and str are sent as one newline-separated crashInfo string, with
 * type fixed at "2".
 */
suspend fun uploadErrorMsg(
    phone: String,
    str: String
) {
    // JSON POST request with the common setup and the signed parameters
    val request = p_2.n("/api/user/crash").commonInit()
        .y(
            buildSignedParams(
                "crashInfo" to "设备信息：${DeviceInfo.getDeviceInfo()} \n输入框手机号：${phone} \n错误信息：${str}",
                "type" to "2"
            )
        )
    // Parse the response and wait for it
    b(request, object : c<BaseNetDataBean<Any>>() {}).a()
}
