/*
 * A zero-argument Gson supplier with one shared companion instance; each call returns the Gson
 * built by GsonUtil's buildLocalIdGson.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.Gson
import com.syrodex.innovation.connect.util.GsonUtil
import kotlin.jvm.internal.Lambda

class GsonProvider : Lambda<Gson>(0), Function0<Gson> {
    companion object {
        @JvmField
        val instance: GsonProvider = com.syrodex.innovation.connect.view.connections.GsonProvider()
    }

    override fun invoke(): Gson {
        return GsonUtil.instance.buildLocalIdGson()
    }
}
