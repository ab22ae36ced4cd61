/*
 * Verifies a phone captcha with the server through a signed JSON post.
 */
package com.syrodex.innovation.connect.base

import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

// 验证码校验
suspend fun BaseViewModel.checkCaptcha(phoneNum:String,content:String,success:()->Unit){
    val api = "/api/user/checkCaptcha"
    val params = buildSignedParams(
        "mobile" to phoneNum,
        "content" to content,
    )
    val bean= RxHttp.postJson(api)
        .addAll(params)
        .toAwait(object : SimpleParser<BaseNetDataBean<String>>() {})
        .await()
    // On code 0 the success callback runs; otherwise a toast shows msg, falling back to a
    // network-unavailable text only when msg is null.
    if (bean.code==0){
        success.invoke()
    }else{
        (bean.msg ?: "当前网络不可用，请检查网络").showToast2()
    }
}
