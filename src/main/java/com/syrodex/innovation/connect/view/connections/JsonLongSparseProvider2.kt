/*
 * Creates and returns an empty LongSparseArray of JsonObject each time it is invoked.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.collection.LongSparseArray
import com.google.gson.JsonObject

object JsonLongSparseProvider2 : () -> LongSparseArray<JsonObject> {
    override fun invoke(): LongSparseArray<JsonObject> {
        return LongSparseArray()
    }
}
