/*
 * A click callback that triggers the activity's membership refresh, the same call
 * RefreshMemberAction makes.
 */
package com.syrodex.innovation.connect.view.account

import kotlin.jvm.functions.Function0

class RefreshMemberOnClick(private val activity: MemberCenterActivity) : Function0<Unit> {
    override operator fun invoke() = activity.refreshMembership()
}
