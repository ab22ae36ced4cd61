/*
 * Forwards each ArrayList of JsonObject, as the same instance, to the wrapped callback unchanged.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject

class JsonListCallback(private val callback: (ArrayList<JsonObject>) -> Unit) :
    (ArrayList<JsonObject>) -> Unit {
    override fun invoke(p1: ArrayList<JsonObject>) {
        callback(p1)
    }
}
