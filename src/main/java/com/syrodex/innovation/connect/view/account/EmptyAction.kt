/*
 * A shared callback that does nothing when invoked, for any place that needs a Function0<Unit>.
 */
package com.syrodex.innovation.connect.view.account

import kotlin.jvm.functions.Function0

object EmptyAction : Function0<Unit> {
    override operator fun invoke() {}
}
