package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref.ObjectRef

internal class CopyJsonElementAction(
    private val target: ObjectRef<JsonObject?>,
    private val element: JsonElement
) : () -> Unit {
    override fun invoke() {
        // deepCopy keeps the snapshot independent of later edits; asJsonObject throws if the
        // element is not an object.
        target.element = element.asJsonObject.deepCopy()
    }
}
