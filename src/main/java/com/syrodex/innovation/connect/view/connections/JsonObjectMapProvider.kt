/*
 * Shared zero-argument function that creates a new empty androidx ArrayMap from String keys to
 * Gson JsonObject values on every call. The instance itself holds no map.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.collection.ArrayMap
import com.google.gson.JsonObject
import kotlin.jvm.internal.Lambda

class JsonObjectMapProvider : Lambda<ArrayMap<String, JsonObject>>(0), Function0<ArrayMap<String, JsonObject>> {
    companion object {
        @JvmField
        val instance: JsonObjectMapProvider =
            com.syrodex.innovation.connect.view.connections.JsonObjectMapProvider()
    }

    override fun invoke(): ArrayMap<String, JsonObject> {
        return ArrayMap()
    }
}
