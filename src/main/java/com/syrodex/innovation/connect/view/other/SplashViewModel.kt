package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.rxLifeScope
import bh.f_2
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.buildSignedParams
import kh.p_2
import lh.c

class SplashViewModel() : BaseViewModel() {

    var enabled = true
    /**
     * Reports through exactly one of the callbacks per outcome: success with the reminder text, or
     * failed().
     */
    fun  getReminderContent(success: (String) -> Unit, failed: () -> Unit) {
        rxLifeScope
            .launch(
                {
                    // The signed request carries sysType 0.
                    val result = f_2.b(
                        p_2.n("/api/privacyPolicy/reminderContent")
                            .y(buildSignedParams("sysType" to 0)),
                        object : c<BaseNetDataBean<String>>() {}
                    ).a()
                    // Missing content is reported the same way as a failed request
                    if (result.data != null) {
                        success(result.data!!)
                    } else {
                        failed()
                    }
                },
                {
                    // A request that throws also ends in failed().
                    failed()
                },
                {},
                {}
            )
    }
}
