package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.base.showToast
import j8.h_2
import kotlin.jvm.internal.Ref

/**
 * Sets popupShowing when h runs. If createdSuccess is set, it shows one toast and clears both
 * flags so the toast does not repeat.
 */
class CreateSuccessPopupListener(
    private val popupShowing: Ref.BooleanRef,
    private val createdSuccess: Ref.BooleanRef
) : h_2() {

    override fun h(popupView: BasePopupView?) {
        super.h(popupView)
        popupShowing.element = true
        if (createdSuccess.element) {
            showToast("创建纪念日成功")
            popupShowing.element = false
            createdSuccess.element = false
        }
    }
}
