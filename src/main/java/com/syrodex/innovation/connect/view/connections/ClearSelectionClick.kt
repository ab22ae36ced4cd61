/*
 * Clears the shared selection, resets the view model's cursor to -1 and its extraJson, and runs
 * the shared reset callback after those fields are cleared.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import com.google.gson.JsonObject
import kotlin.jvm.internal.Ref.ObjectRef

internal class ClearSelectionClick(
    private val selected: ObjectRef<JsonObject?>,
    private val activity: AddContactActivity,
    private val reset: ObjectRef<() -> Unit>
) : (View) -> Unit {
    override fun invoke(view: View) {
        selected.element = null
        activity.vm.cursor = -1
        activity.vm.extraJson = null
        reset.element.invoke()
        activity.vm.hidden = true
    }
}
