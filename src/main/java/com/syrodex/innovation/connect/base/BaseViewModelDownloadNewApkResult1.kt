package com.syrodex.innovation.connect.base

import hh.g_2

// Forwards each download progress update to the caller
internal fun downloadNewApkProgress(success: (Int) -> Unit): suspend (g_2<String>) -> Unit = { progress ->
    success(progress.b())
}
