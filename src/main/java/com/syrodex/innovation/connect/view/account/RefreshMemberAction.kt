/*
 * A callback that asks the activity to reload membership data when invoked.
 */
package com.syrodex.innovation.connect.view.account

import kotlin.jvm.functions.Function0

class RefreshMemberAction(private val activity: MemberCenterActivity) : Function0<Unit> {
    override operator fun invoke() = activity.refreshMembership()
}
