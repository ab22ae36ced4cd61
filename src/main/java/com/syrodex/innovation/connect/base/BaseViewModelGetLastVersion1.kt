/*
 * Returns a coroutine block that fetches the latest version with common params and
 * buildEncryptedParams output, hands the parsed VersionBean to success first, then caches it in
 * model.kv: the protocol update, a copy under version_data, and the type "4" policy URLs.
 */
package com.syrodex.innovation.connect.base

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

internal fun getLastVersionBlock(
    success: (VersionBean) -> Unit,
    model: BaseViewModel
): suspend CoroutineScope.() -> Unit = {
    val request = RxHttp.postJson("/api/version/getLatestVersion")
        .addCommonParams()
        .addAll(
            buildEncryptedParams(
                "/api/version/getLatestVersion",
                "sysType" to 0,
                "currentVersion" to "1.8.8"
            )
        )
    val response = request.toAwait(versionResponseParser()).await()
    success(response)
    response.protocolUpdate?.let {
        // The update is stored when isLogin is "T", or else when id is positive; in any other case
        // the key is left untouched.
        if ("T" == it.isLogin) {
            model.kv.encode("need_show_protocol_update", response.protocolUpdate)
        } else if (it.id > 0) {
            model.kv.encode("need_show_protocol_update", response.protocolUpdate)
        }
    }
    model.versionBean = response.copy()
    model.kv.encode("version_data", model.versionBean)
    if (response.agreementPolicyArray.isNotEmpty()) {
        val builder = StringBuilder()
        val list: ArrayList<PolicyBean> =
            Gson().fromJson(
                response.agreementPolicyArray,
                type
            )
        // Only entries whose type is "4" contribute, and several are appended with no separator.
        list.forEach {
            if ("4" == it.type) {
                builder.append(it.url)
            }
        }
        model.kv.encode(
            "policy_type_4",
            builder.toString()
        )
    }
}
