/*
 * A no-op Function0<Unit> singleton; invoke returns Unit at once and touches nothing.
 */
package com.syrodex.innovation.connect.view.account

import kotlin.jvm.functions.Function0

object NoOpPolicyAction : Function0<Unit> {
    override operator fun invoke() {}
}
