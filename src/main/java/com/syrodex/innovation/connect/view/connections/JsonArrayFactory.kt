/*
 * Supplies a fresh, empty Gson JsonArray each time it is invoked.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonArray

object JsonArrayFactory : () -> JsonArray {
    override fun invoke(): JsonArray = JsonArray()
}
