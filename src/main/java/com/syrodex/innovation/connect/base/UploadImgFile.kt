/*
 * Uploads one picked image as a multipart form file named img, sending the compressed copy when
 * the media is marked compressed and the original path otherwise. The call suspends until the
 * reply is parsed, while progress callbacks drive the progress view stored for this position. The
 * returned url is then recorded in imgMap under the media's original path, and that progress view
 * is hidden.
 */
package com.syrodex.innovation.connect.base

import android.view.View
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.util.FileUtils
import kotlinx.coroutines.CoroutineScope
import com.elvishew.xlog.XLog
import java.io.File
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.upload

internal suspend fun ParticipantViewModel.uploadImgFile(scope: CoroutineScope, lm: LocalMedia, position: Int) {
    val params = RxHttp.postForm("/api/connectionGift/uploadImg")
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
            form.addFile("img", file)
        }

    // Upload with progress, then parse the response body as JsonObject
    val deferred = params.upload(scope) { progress ->
        if (progressArray[position] != null) {
            progressArray[position]?.progress = progress.progress
            // A reading of 100 leaves visibility untouched, so the view is hidden only after the
            // response arrives.
            if (progress.progress != 100) {
                progressArray[position]?.visibility = View.VISIBLE
            }
        }
        progress.toString()
    }.toAwait(object : ResponseParser<JsonObject>() {})

    deferred.await().apply {
        // Keyed by lm.path even when compressPath was sent, so lookups by the picked media's path
        // still match.
        imgMap[lm.path] = this.getJsonStringOrEmpty("url")
        progressArray[position]?.visibility = View.GONE
    }
}
