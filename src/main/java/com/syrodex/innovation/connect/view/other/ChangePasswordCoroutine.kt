/*
 * Posts signed JSON to the modify-password endpoint, then runs the callback. The JSON holds the
 * current password, the new password and the device type, which is read from the model's key-value
 * store.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

internal suspend fun changePasswordCoroutine(
    password: String,
    newPassword: String,
    model: SettingsViewModel,
    callback: () -> Unit
) {
    val json = RxHttp.postJson("/api/user/modifyPassword")
        .addCommonParams()
        .addAll(
            buildSignedParams(
                "password" to password,
                "newPassword" to newPassword,
                "type" to DeviceTypeHelper.instance.getDeviceType(model.kv)
            )
        )
    // If await throws, the exception propagates and the callback on the next line never runs.
    json.toAwait(ChangePasswordResponseParser()).await()
    callback()
}
