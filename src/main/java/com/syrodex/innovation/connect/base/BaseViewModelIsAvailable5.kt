/*
 * Posts to an empty path with common params and awaits the reply; the debug log runs only if the
 * await does not throw.
 */
package com.syrodex.innovation.connect.base

import rxhttp.wrapper.parse.SimpleParser
import kotlinx.coroutines.CoroutineScope
import com.elvishew.xlog.XLog
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

internal val isAvailableRequest: suspend CoroutineScope.() -> Unit = {
    RxHttp.postJson("").addCommonParams().toAwait(object :
        SimpleParser<BaseNetDataBean<String>>() {}).await()
    XLog.d("success()")
}
