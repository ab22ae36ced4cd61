/*
 * Same behavior as JsonObjectListProvider in a separate class: its static instance returns a fresh
 * empty JsonObject list each time.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import kotlin.jvm.internal.Lambda

class JsonObjectListProvider2 : Lambda<MutableList<JsonObject>>(0), Function0<MutableList<JsonObject>> {
    companion object {
        @JvmField
        val instance: JsonObjectListProvider2 =
            com.syrodex.innovation.connect.view.connections.JsonObjectListProvider2()
    }

    override fun invoke(): MutableList<JsonObject> {
        return ArrayList()
    }
}
