package com.syrodex.innovation.connect.base

import bh.f_2
import com.google.gson.Gson
import kh.p_2
import kotlinx.coroutines.CoroutineScope

internal fun getLastVersionBlock(
    success: (VersionBean) -> Unit,
    model: BaseViewModel
): suspend CoroutineScope.() -> Unit = {
    val result = p_2.n("/api/version/getLatestVersion")
    val data = result
        .addCommonParams()
        .y(
            buildRequestParams(
                "/api/version/getLatestVersion",
                "sysType" to 0,
                "currentVersion" to "1.8.8"
            )
        )
    val response = f_2.b(data, versionResponseParser()).a()
    success(response)
    response.protocolUpdate?.let {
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
