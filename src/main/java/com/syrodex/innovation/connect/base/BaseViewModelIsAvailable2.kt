/*
 * Runs success only if the shared flag is true; otherwise does nothing.
 */
package com.syrodex.innovation.connect.base

import kotlin.jvm.internal.Ref

internal fun isAvailableSuccess(isAvailable: Ref.BooleanRef, success: () -> Unit): () -> Unit = {
    if (isAvailable.element) success()
}
