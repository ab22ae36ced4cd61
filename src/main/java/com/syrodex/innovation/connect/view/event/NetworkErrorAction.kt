/*
 * Shows a toast telling the user the network is unavailable.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.showToast

object NetworkErrorAction : () -> Unit {
    override fun invoke() {
        showToast("当前网络不可用，请检查网络")
    }
}
