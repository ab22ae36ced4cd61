/*
 * Posts to the secret-log endpoint with the common parameters plus one signed pair: either the
 * generation flag or a user-entered secret. Each request runs in rxLifeScope, and the success
 * callback runs only when the parsed response code is 0.
 */
package com.syrodex.innovation.connect.view.account

import androidx.lifecycle.rxLifeScope
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.SuccessBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.handleErrorOrRun
import com.syrodex.innovation.connect.base.showToast2
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class SetSecretKeyViewModel : BaseViewModel() {

    var secretEnabled: Boolean = false
    var generationEnabled: Boolean = false

    /**
     * The body is parsed as BaseNetDataBean<String>, but only its code is read. The three empty
     * lambdas give no error, start or finish handling, so a thrown error or a non-zero code ends
     * silently without calling success.
     */
    fun reportGeneration(success: () -> Unit) {
        rxLifeScope
            .launch(
                {
                    var result =
                        RxHttp
                            .postJson("/api/secretLog/add")
                            .addCommonParams()
                            .addAll(
                                buildSignedParams("isGeneration" to "T"),
                            )
                            .toAwait(object : SimpleParser<BaseNetDataBean<String>>() {})
                            .await()

                    if (result.code == 0) {
                        success.invoke()
                    }
                },
                {},
                {},
                {},
            )
    }

    /**
     * Unlike reportGeneration, a thrown error goes to handleErrorOrRun, which also receives
     * success.
     */
    fun setSecret(secret: String, success: () -> Unit) {
        rxLifeScope
            .launch(
                {
                    var result =
                        RxHttp
                            .postJson("/api/secretLog/add")
                            .addCommonParams()
                            .addAll(
                                buildSignedParams("secret" to secret),
                            )
                            .toAwait(object : SimpleParser<SuccessBean>() {})
                            .await()

                    if (result.code == 0) {
                        success.invoke()
                    } else {
                        // When the server returns a non-zero code with a null msg, a fixed
                        // network-unavailable message is shown instead.
                        showToast2(result.msg ?: "当前网络不可用，请检查网络")
                    }
                },
                { handleErrorOrRun(it, success) },
                {},
                {},
            )
    }
}
