/*
 * Sends the stored QR-code uuid to a confirm or a cancel endpoint, signed and with common
 * parameters. Each call reports back through a string callback, where an empty string means
 * success. Both calls run in rxLifeScope and read the shared uuid field, which must be set first.
 */
package com.syrodex.innovation.connect.popup.other

import androidx.lifecycle.rxLifeScope
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait

class QRCodeViewModel : BaseViewModel() {
    /**
     * Empty until a caller assigns it, and a successful cancel clears it again.
     */
    var uuid = ""

    fun cancel(function: (msg: String) -> Unit) {
        rxLifeScope.launch({
            val result =
                RxHttp.postJson("/api/user/cancel").addCommonParams().addAll(buildSignedParams("uuid" to uuid)).toAwait<BaseNetDataBean<Any>>(CancelResultType())
                    .await()
            // Code 0 is success; any other code passes on the server's msg, or a fixed network
            // message when msg is null.
            if (result.code == 0) {
                uuid=""
                function("")
            } else {
                function(result.msg ?: "当前网络不可用，请检查网络")
            }
        }, {
            // Runs when the request or parsing throws, so the caller still gets a non-empty
            // message.
            function("当前网络不可用，请检查网络")
            it.printStackTrace()
        }, {

        }, {

        })
    }

    fun login(function: (msg: String) -> Unit) {
        rxLifeScope.launch({
            val result =
                RxHttp.postJson("/api/user/confirm").addCommonParams().addAll(buildSignedParams("uuid" to uuid)).toAwait<BaseNetDataBean<Any>>(LoginResultType())
                    .await()
            if (result.code == 0) {
                uuid = uuid
                function("")
            } else {
                // Code 1102 has its msg replaced with a fixed message before it is passed on.
                if (result.code==1102){
                    result.msg="请重新扫描二维码"
                }
                function(result.msg ?: "当前网络不可用，请检查网络")
            }
        }, {
            function("当前网络不可用，请检查网络")
            it.printStackTrace()
        }, {

        }, {

        })
    }



    /**
     * Parsers given to toAwait so each response is read as a BaseNetDataBean with an untyped
     * payload.
     */
    private class LoginResultType : SimpleParser<BaseNetDataBean<Any>>()
    private class CancelResultType : SimpleParser<BaseNetDataBean<Any>>()
}
