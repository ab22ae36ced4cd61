/*
 * Invokes the activity's refreshMembership, the same call the two other refresh actions make.
 */
package com.syrodex.innovation.connect.view.account

import kotlin.jvm.functions.Function0

class RefreshPolicyAction(private val activity: MemberCenterActivity) : Function0<Unit> {
    override operator fun invoke() = activity.refreshMembership()
}
