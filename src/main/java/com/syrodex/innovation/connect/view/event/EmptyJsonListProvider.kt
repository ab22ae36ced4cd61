/*
 * Returns a new, empty, mutable list of JSON objects on each call.
 */
package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonObject

internal object EmptyJsonListProvider : () -> List<JsonObject> {
    override fun invoke(): List<JsonObject> {
        return arrayListOf()
    }
}
