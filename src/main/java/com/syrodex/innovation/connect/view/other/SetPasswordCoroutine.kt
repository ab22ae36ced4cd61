/*
 * Posts only the new password as signed JSON to the set-password endpoint. It then checks the
 * wrapped result's code itself, so it decides between success and a toast.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.showToast
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

suspend fun setPasswordCoroutine(
    newPassword: String,
    model: SettingsViewModel,
    callback: () -> Unit
) {
    val json = RxHttp.postJson("/api/user/setPassword")
        .addCommonParams()
        .addAll(
            buildSignedParams(
                "newPassword" to newPassword
            )
        )
    val bean = json.toAwait(SetPasswordResultParser()).await()
    // Code 0 stores isPassword as T in the model's key-value store before calling back. Any other
    // code shows a toast with the server message, or with a fixed fallback text when that message
    // is null.
    if (bean.code == 0) {
        model.kv.encode("isPassword", "T")
        callback()
    } else showToast(bean.msg ?: "当前网络不可用，请检查网络")
}
