/*
 * Clears a shared reference to a JSON result, so code sharing that Ref then reads null.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject

import kotlin.jvm.internal.Ref

class ClearResultAction(private val result: Ref.ObjectRef<JsonObject?>) : () -> Unit {
    override fun invoke() {
        result.element = null
    }

}
