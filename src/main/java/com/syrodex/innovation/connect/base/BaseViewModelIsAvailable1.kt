package com.syrodex.innovation.connect.base

import com.syrodex.innovation.connect.util.NetworkUtils
import kotlin.jvm.internal.Ref

// Sets the shared flag once the network is reachable
internal fun isAvailableCheck(isAvailable: Ref.BooleanRef): () -> Unit = {
    if (NetworkUtils.isNetworkAvailable()) isAvailable.element = true
}
