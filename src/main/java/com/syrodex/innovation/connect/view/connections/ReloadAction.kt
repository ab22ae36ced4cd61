/*
 * No-argument action that passes the view model's loadParams result straight into isPhoneVisible.
 */
package com.syrodex.innovation.connect.view.connections

import kotlin.jvm.functions.Function0

class ReloadAction(
    private val activity: AddContactActivity
) : Function0<Unit> {
    override fun invoke() {
        reloadData()
    }

    private fun reloadData() {
        activity.vm.isPhoneVisible(activity.vm.loadParams())
    }
}
