/*
 * A second no-op Function0<Unit> singleton; invoking it has no effect and returns Unit.
 */
package com.syrodex.innovation.connect.view.account

import kotlin.jvm.functions.Function0

object EmptyAction2 : Function0<Unit> {
    override operator fun invoke() {}
}
