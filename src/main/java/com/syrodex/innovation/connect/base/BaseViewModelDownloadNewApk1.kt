package com.syrodex.innovation.connect.base

import android.content.Context
import bh.f_2
import kh.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal fun downloadNewApkBlock(
    vb: VersionBean,
    localPath: String,
    model: BaseViewModel,
    context1: Context,
    success: (Int) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val url = p_2.j(vb.url)
    val result =
        f_2.a(url, localPath, Dispatchers.Main, downloadNewApkProgress(success)).a()
    model.apkPath = result
    model.versionBean?.let {
        it.localPath = model.apkPath
        model.kv.encode("version_data", it)
    }
    model.requestInstallPermission(context1)
}
