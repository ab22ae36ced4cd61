/*
 * Verifies a captcha for the forgot-password endpoint through a signed JSON post, running success
 * only when the server answers code 0.
 */
package com.syrodex.innovation.connect.base

import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

// 验证码校验-修改密码
suspend fun BaseViewModel.checkPwdCaptcha(phoneNum:String,content:String,success:()->Unit){
    val api = "/api/user/checkCaptchaForgot"
    val params = buildSignedParams(
        "mobile" to phoneNum,
        "content" to content,
    )
    val bean= RxHttp.postJson(api)
        .addAll(params)
        .toAwait(object : SimpleParser<BaseNetDataBean<String>>() {})
        .await()
    if (bean.code==0){
        success.invoke()
    }else{
        // A failure whose message is null or empty shows nothing, whereas checkCaptcha shows a
        // fallback text.
        if (!bean.msg.isNullOrEmpty()){
            bean.msg!!.showToast2()
        }
    }
}
