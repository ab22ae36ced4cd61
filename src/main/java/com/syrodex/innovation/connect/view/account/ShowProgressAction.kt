/*
 * Makes the activity's loading view visible; PrivilegeViewsUpdater hides it again once the
 * privilege section is rebuilt.
 */
package com.syrodex.innovation.connect.view.account

import android.view.View
import kotlin.jvm.functions.Function0

class ShowProgressAction(private val activity: MemberCenterActivity) : Function0<Unit> {
    override operator fun invoke() = showProgress()

    private fun showProgress() {
        activity.vb.loadingView.visibility = View.VISIBLE
    }
}
