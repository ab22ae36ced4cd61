/*
 * Zero-argument function, shared through one static instance, that returns a new empty EditText
 * list on each call.
 */
package com.syrodex.innovation.connect.view.connections

import android.widget.EditText
import kotlin.jvm.internal.Lambda

class EditTextListProvider : Lambda<MutableList<EditText>>(0), Function0<MutableList<EditText>> {
    companion object {
        @JvmField
        val instance: EditTextListProvider = EditTextListProvider()
    }

    override fun invoke(): MutableList<EditText> {
        return ArrayList()
    }
}
