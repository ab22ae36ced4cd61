package com.syrodex.innovation.connect.base

import rxhttp.wrapper.entity.ProgressT

// Forwards each download progress update to the caller
internal fun downloadNewApkProgress(success: (Int) -> Unit): suspend (ProgressT<String>) -> Unit = { progress ->
    success(progress.progress)
}
