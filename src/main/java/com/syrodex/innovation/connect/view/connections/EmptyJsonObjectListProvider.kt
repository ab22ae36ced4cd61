/*
 * Returns a new empty mutable ArrayList of JsonObject on every call, never a shared list.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject

internal object EmptyJsonObjectListProvider : () -> List<JsonObject> {
    override fun invoke(): List<JsonObject> {
        return ArrayList()
    }
}
