/*
 * Shared zero-argument function whose invoke builds a new empty list of Android View objects each
 * time it is called.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewListProvider : Lambda<MutableList<View>>(0), Function0<MutableList<View>> {
    companion object {
        @JvmField
        val instance: ViewListProvider =
            com.syrodex.innovation.connect.view.connections.ViewListProvider()
    }

    override fun invoke(): MutableList<View> {
        return ArrayList()
    }
}
