package com.syrodex.innovation.connect.base

import bh.f_2
import kh.p_2
import lh.c
import qe.i0_2
import x4.e_2

internal val isAvailableRequest: suspend i0_2.() -> Unit = {
    val originalResult = p_2.n("")
    f_2.b(originalResult.addCommonParams(), object :
        c<BaseNetDataBean<String>>() {}).a()
    e_2.b("success()")
}
