package com.syrodex.innovation.connect.view.other

import bh.b
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import kh.p_2

/**
 * The result body is ignored, and callback runs only if the request returns without throwing.
 */
internal suspend fun changePasswordCoroutine(
    password: String,
    newPassword: String,
    model: SettingsViewModel,
    callback: () -> Unit
) {
    val json = p_2.n("/api/user/modifyPassword")
        .addCommonParams()
        .y(
            buildSignedParams(
                "password" to password,
                "newPassword" to newPassword,
                "type" to DeviceTypeHelper.instance.getDeviceType(model.kv)
            )
        )
    json.b(ChangePasswordResponseParser()).a()
    callback()
}
