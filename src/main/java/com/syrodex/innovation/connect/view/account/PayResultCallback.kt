/*
 * Ignores the payment result map and asks the activity to refresh, whatever the payment outcome
 * was.
 */
package com.syrodex.innovation.connect.view.account

import kotlin.jvm.functions.Function1

class PayResultCallback(private val activity: MemberCenterActivity) : Function1<Map<String, String>, Unit> {
    override operator fun invoke(p1: Map<String, String>) = activity.refreshAfterPayment()
}
