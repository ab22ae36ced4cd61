/*
 * Supplies a new, empty androidx LongSparseArray of JsonObject on every call.
 */
package com.syrodex.innovation.connect.view.connections

import androidx.collection.LongSparseArray
import com.google.gson.JsonObject

object LongSparseJsonProvider : () -> LongSparseArray<JsonObject> {
    override fun invoke(): LongSparseArray<JsonObject> = LongSparseArray()
}
