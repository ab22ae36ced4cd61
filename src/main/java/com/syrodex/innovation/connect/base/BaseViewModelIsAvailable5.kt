package com.syrodex.innovation.connect.base

import bh.f_2
import kh.p_2
import lh.c
import kotlinx.coroutines.CoroutineScope
import com.elvishew.xlog.XLog

internal val isAvailableRequest: suspend CoroutineScope.() -> Unit = {
    val originalResult = p_2.n("")
    f_2.b(originalResult.addCommonParams(), object :
        c<BaseNetDataBean<String>>() {}).a()
    XLog.d("success()")
}
