package com.syrodex.innovation.connect.base

import bh.b
import kh.p_2
import lh.c

// 验证码校验-修改密码
suspend fun BaseViewModel.checkPwdCaptcha(phoneNum:String,content:String,success:()->Unit){
    val api = "/api/user/checkCaptchaForgot"
    val params = buildSignedParams(
        "mobile" to phoneNum,
        "content" to content,
    )
    val bean= p_2.n(api)
        .y(params)
        .b(object : c<BaseNetDataBean<String>>() {})
        .a()
    // Only code 0 runs success; a null or empty msg shows no toast, unlike checkCaptcha.
    if (bean.code==0){
        success.invoke()
    }else{
        if (!bean.msg.isNullOrEmpty()){
            bean.msg!!.showToast2()
        }
    }
}
