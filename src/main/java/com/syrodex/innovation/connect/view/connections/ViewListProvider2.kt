/*
 * Separate class with the same behavior as ViewListProvider: its static instance returns a new,
 * empty, mutable list of Views on each invoke.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewListProvider2 : Lambda<MutableList<View>>(0), Function0<MutableList<View>> {
    companion object {
        @JvmField
        val instance: ViewListProvider2 =
            com.syrodex.innovation.connect.view.connections.ViewListProvider2()
    }

    override fun invoke(): MutableList<View> {
        return ArrayList()
    }
}
