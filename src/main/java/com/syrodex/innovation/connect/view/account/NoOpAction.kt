/*
 * A no-op Function0<Unit> singleton; calling it does nothing and keeps no state.
 */
package com.syrodex.innovation.connect.view.account

import kotlin.jvm.functions.Function0

object NoOpAction : Function0<Unit> {
    override operator fun invoke() {}
}
