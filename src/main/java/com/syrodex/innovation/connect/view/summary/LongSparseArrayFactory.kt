/*
 * A no-argument function that creates a new, empty LongSparseArray of Long values on every call.
 */
package com.syrodex.innovation.connect.view.summary

import androidx.collection.LongSparseArray

class LongSparseArrayFactory : () -> LongSparseArray<Long> {
    override fun invoke(): LongSparseArray<Long> = LongSparseArray()

    companion object {
        val instance = LongSparseArrayFactory()
    }
}
