/*
 * Click handler that, when the placeholder is visible and the shared flag is set, empties
 * contactEt's text and tag and sets vm.isHidden; otherwise the click is ignored.
 */
package com.syrodex.innovation.connect.view.connections

import android.view.View
import android.widget.EditText
import kotlin.jvm.internal.Ref.BooleanRef

// 视图点击处理器
class ViewClickHandler(
    private val placeholder: View,
    private val flag: BooleanRef,
    private val contactEt: EditText,
    private val activity: AddContactActivity
) : Function1<View, Unit> {
    /** 处理视图点击 */
    fun onViewClick(it: View) {
        // flag is a BooleanRef, so its owner can change it after this handler is created.
        if (placeholder.visibility == View.VISIBLE && flag.element) {
            contactEt.setText("")
            contactEt.tag = ""
            activity.vm.isHidden = true
        }
    }

    override fun invoke(it: View) {
        onViewClick(it)
    }
}
