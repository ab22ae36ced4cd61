package com.syrodex.innovation.connect.base

import android.content.Context
import bh.f_2
import kh.p_2
import qe.i0_2
import qe.t0_2

internal fun downloadNewApkBlock(
    vb: VersionBean,
    localPath: String,
    model: BaseViewModel,
    context1: Context,
    success: (Int) -> Unit
): suspend i0_2.() -> Unit = {
    val url = p_2.j(vb.url)
    val result =
        f_2.a(url, localPath, t0_2.c(), downloadNewApkProgress(success)).a()
    model.apkPath = result
    model.versionBean?.let {
        it.localPath = model.apkPath
        model.kv.n("version_data", it)
    }
    model.requestInstallPermission(context1)
}
