/*
 * Shows a toast saying the network is unavailable.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.showToast

object NetworkUnavailableAction : () -> Unit{
    override fun invoke() {
        showToast("当前网络不可用，请检查网络")
    }
}
