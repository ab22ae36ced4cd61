/*
 * Sends a password change as a JSON POST to /api/user/modifyPassword and reports back through a
 * callback. The request carries common params plus signed params: old password, new password, and
 * the device type read through kv.
 */
package com.syrodex.innovation.connect.view.account

import androidx.lifecycle.rxLifeScope
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.handleErrorOrRun
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class ChangePasswordViewModel : BaseViewModel() {

    fun changePassword(oldPwd: String, newPwd: String, success: () -> Unit) {
        // The arguments are the request block, an error handler, and two empty hooks that run at
        // start and at finish.
        rxLifeScope .launch({
            val request = RxHttp.postJson("/api/user/modifyPassword").addCommonParams()
                .addAll(
                    buildSignedParams(
                        "password" to oldPwd,
                        "newPassword" to newPwd,
                        "type" to DeviceTypeHelper.instance.getDeviceType(kv)
                    )
                )

            // The body is parsed as a String and then discarded; only completion without an
            // exception matters before success runs.
            val call = request.toAwait(object : ResponseParser<String>() {})
            call.await()
            // 修改成功后，显示提示并退出当前页面
            success()
        }, { e-> handleErrorOrRun(e, success) }, {}, { })
    }
}
