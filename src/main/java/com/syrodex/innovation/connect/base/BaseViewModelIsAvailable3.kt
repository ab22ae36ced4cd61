/*
 * Sets the shared flag to true when the network is available; it never resets it to false.
 */
package com.syrodex.innovation.connect.base

import com.syrodex.innovation.connect.util.NetworkUtils
import kotlin.jvm.internal.Ref

internal fun isAvailableRecheck(isAvailable: Ref.BooleanRef): () -> Unit = {
    if (NetworkUtils.isNetworkAvailable()) isAvailable.element = true
}
