/*
 * Returns a new, empty mutable list of ViewGroup on every call.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.ViewGroup

object ViewGroupListFactory : () -> List<ViewGroup> {
    override fun invoke() = mutableListOf<ViewGroup>()
}
