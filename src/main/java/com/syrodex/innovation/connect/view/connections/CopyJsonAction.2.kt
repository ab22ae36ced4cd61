package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref.ObjectRef

internal class CopyJsonAction(
    private val target: ObjectRef<JsonObject?>,
    private val element: JsonElement
) : () -> Unit {
    override fun invoke() {
        // Gson's deepCopy gives the snapshot its own tree, so later edits to the element do not
        // change it.
        target.element = element.asJsonObject.deepCopy()
    }
}
