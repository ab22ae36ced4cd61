/*
 * Singleton supplier that builds a new, empty JsonArray on every call.
 */
package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonArray

private object NewJsonArraySupplier : () -> JsonArray {

    override fun invoke(): JsonArray {
        return JsonArray()
    }
}
