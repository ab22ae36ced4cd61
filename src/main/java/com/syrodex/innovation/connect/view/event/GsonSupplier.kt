package com.syrodex.innovation.connect.view.event

import com.google.gson.Gson
import com.syrodex.innovation.connect.util.GsonUtil

private object GsonSupplier : () -> Gson {

    override fun invoke(): Gson {
        // Delegates to GsonUtil.buildGson on every call; nothing is cached here.
        return GsonUtil.buildGson()
    }
}
