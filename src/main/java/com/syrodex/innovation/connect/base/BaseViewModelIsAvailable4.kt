/*
 * Reads the shared flag once and calls exactly one of success or failed.
 */
package com.syrodex.innovation.connect.base

import kotlin.jvm.internal.Ref

internal fun isAvailableResult(
    isAvailable: Ref.BooleanRef,
    success: () -> Unit,
    failed: () -> Unit
): () -> Unit = {
    if (isAvailable.element) {
        success()
    } else {
        failed()
    }
}
