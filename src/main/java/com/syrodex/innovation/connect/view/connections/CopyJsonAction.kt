/*
 * Callback that, when run, replaces the shared reference's value with a separate copy of one JSON
 * object.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref.ObjectRef

class CopyJsonAction(
    private val target: ObjectRef<JsonObject?>,
    private val element: JsonElement
) : Function0<Unit> {

    override fun invoke() {
        copyJsonFromElement()
    }

    /** 从元素复制JSON对象 */
    fun copyJsonFromElement() {
        // asJsonObject throws if element is not a JSON object, and deepCopy keeps later edits to
        // either object apart.
        target.element = element.asJsonObject.deepCopy()
    }
}
