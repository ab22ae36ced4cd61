package com.syrodex.innovation.connect.base

import android.view.View
import android.widget.ProgressBar
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.util.FileUtils
import kh.p_2
import kh.u_2
import kotlinx.coroutines.CoroutineScope
import com.elvishew.xlog.XLog
import java.io.File

internal suspend fun ParticipantViewModel.uploadInteractionImgFile(scope: CoroutineScope, lm: LocalMedia, position: Int) {
    val params = p_2.m("/api/connectionInteractionRecord/uploadImg")
        .addCommonParams()
        .let { form ->
            val file = File(
                if (lm.isCompressed) {
                    lm.compressPath
                } else {
                    lm.path
                }
            ).also {
                XLog.tag("图片压缩").v(FileUtils.formatFileSize(it))
            }
            form.y("img", file)
        }

    // Upload with progress, then parse the response body as JsonObject
    val deferred = bh.f_2.b(u_2.b(params, scope) { progress ->
        if (progressArray[position] != null) {
            (progressArray[position] as ProgressBar?)?.progress = progress.b()
            // Visibility is set only for values other than 100. The bar is hidden once the
            // response arrives.
            if (progress.b() != 100) {
                (progressArray[position] as ProgressBar?)?.visibility = View.VISIBLE
            }
        }
        progress.toString()
    }, object : ResponseParser<JsonObject>() {})

    deferred.a().apply {
        // Keyed by lm.path even when the compressed file was sent, so lookups must use the
        // original path.
        imgMap[lm.path] = this.getJsonStringOrEmpty("url")
        (progressArray[position] as ProgressBar?)?.visibility = View.GONE
    }
}
