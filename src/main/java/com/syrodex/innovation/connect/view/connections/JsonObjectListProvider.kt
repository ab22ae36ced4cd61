/*
 * Shared zero-argument function that hands out a new, empty list of Gson JsonObject on every
 * invoke, so no two callers share a list.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import kotlin.jvm.internal.Lambda

class JsonObjectListProvider : Lambda<MutableList<JsonObject>>(0), Function0<MutableList<JsonObject>> {
    companion object {
        @JvmField
        val instance: JsonObjectListProvider =
            com.syrodex.innovation.connect.view.connections.JsonObjectListProvider()
    }

    override fun invoke(): MutableList<JsonObject> {
        return ArrayList()
    }
}
