/*
 * Supplies a new, empty LongSparseArray, keyed by Long with JsonObject values, on each call.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.collection.LongSparseArray
import com.google.gson.JsonObject

object JsonLongSparseProvider : () -> LongSparseArray<JsonObject> {
    override fun invoke(): LongSparseArray<JsonObject> {
        return LongSparseArray()
    }
}
