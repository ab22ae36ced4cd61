/*
 * Invoking it passes the drawer's context1 and the given VersionBean to view.vm.downloadNewApk
 * with two empty callbacks; it builds no dialog itself.
 */
package com.syrodex.innovation.connect.popup.account

import com.syrodex.innovation.connect.base.VersionBean

class ShowUpdateDialogAction(
    private val view: LeftDrawerPopupView,
    private val bean: VersionBean
) : () -> Unit {
    private fun showUpdateDialog() {
        view.vm
            .downloadNewApk(
                view.context1,
                bean,
                {},
                {}
            )
    }

    override fun invoke() {
        showUpdateDialog()
    }
}
