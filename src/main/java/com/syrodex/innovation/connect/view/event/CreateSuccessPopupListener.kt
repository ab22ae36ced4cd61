/*
 * Runs when the memorial detail popup is dismissed. It sets popupShowing to true, and if
 * createdSuccess is set, it shows a success toast and clears both flags.
 */
package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.base.showToast
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlin.jvm.internal.Ref

class CreateSuccessPopupListener(
    private val popupShowing: Ref.BooleanRef,
    private val createdSuccess: Ref.BooleanRef
) : SimpleCallback() {

    override fun onDismiss(popupView: BasePopupView?) {
        super.onDismiss(popupView)
        // Both refs are shared with the caller, so changes made here are visible wherever the same
        // refs are read.
        popupShowing.element = true
        if (createdSuccess.element) {
            showToast("创建纪念日成功")
            popupShowing.element = false
            createdSuccess.element = false
        }
    }
}
