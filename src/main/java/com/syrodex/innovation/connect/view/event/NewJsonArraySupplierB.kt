/*
 * Singleton function object that returns a fresh empty JsonArray each time.
 */
package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonArray

private object NewJsonArraySupplierB : () -> JsonArray {

    override fun invoke(): JsonArray {
        return JsonArray()
    }
}
