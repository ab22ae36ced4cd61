package com.syrodex.innovation.connect.base

import x4.e_2

internal val isAvailableError: (Throwable) -> Unit = {
    it.printStackTrace()
    e_2.b("failed()")
}
