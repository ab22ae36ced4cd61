/*
 * Fetches the privacy-policy reminder text with a signed JSON POST ("sysType" set to 0) and passes
 * the result to caller callbacks.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.rxLifeScope
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.buildSignedParams
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class SplashViewModel() : BaseViewModel() {

    var enabled = true
    /**
     * The success callback only ever gets non-null content. The failed callback runs when the
     * response has no data and also when the request throws, through the launch error block.
     */
    fun  getReminderContent(success: (String) -> Unit, failed: () -> Unit) {
        rxLifeScope
            .launch(
                {
                    val result = RxHttp.postJson("/api/privacyPolicy/reminderContent")
                            .addAll(buildSignedParams("sysType" to 0)).toAwait(
                        object : SimpleParser<BaseNetDataBean<String>>() {}
                    ).await()
                    // Missing content is reported the same way as a failed request
                    if (result.data != null) {
                        success(result.data!!)
                    } else {
                        failed()
                    }
                },
                {
                    failed()
                },
                {},
                {}
            )
    }
}
