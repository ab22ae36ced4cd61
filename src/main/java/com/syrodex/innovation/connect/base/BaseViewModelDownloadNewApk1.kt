/*
 * Returns a coroutine block that downloads vb.url to localPath with progress sent to success on
 * the main dispatcher, saves the path, then requests install permission.
 */
package com.syrodex.innovation.connect.base

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import rxhttp.toDownloadAwait
import rxhttp.wrapper.param.RxHttp

internal fun downloadNewApkBlock(
    vb: VersionBean,
    localPath: String,
    model: BaseViewModel,
    context: Context,
    success: (Int) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val url = RxHttp.get(vb.url)
    val result =
        url.toDownloadAwait(localPath, Dispatchers.Main, downloadNewApkProgress(success)).await()
    model.apkPath = result
    model.versionBean?.let {
        // The bean persisted here is model.versionBean, not vb; if it is null, nothing is saved,
        // but install permission is still requested.
        it.localPath = model.apkPath
        model.kv.encode("version_data", it)
    }
    model.requestInstallPermission(context)
}
