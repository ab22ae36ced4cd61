/*
 * Uploads one picked image as a multipart form and shows progress on the bar at the given
 * position. It records the returned URL under the media's original path. Then it preloads that URL
 * into Glide's disk cache, hides the bar and rebuilds the media array.
 */
package com.syrodex.innovation.connect.view.event

import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.toLoadableUrl
import com.syrodex.innovation.connect.util.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.upload

private suspend fun CreateEventViewModel.uploadEventImgCoroutine(
    scope: CoroutineScope,
    lm: LocalMedia,
    position: Int,
) {
    val request = RxHttp.postForm("/api/event/uploadImg")
        .addCommonParams()
    // The compressed file is sent when present, but uploadUrlMap is keyed by lm.path either way.
    val file = if (lm.isCompressed) {
        File(lm.compressPath)
    } else {
        File(lm.path)
    }
    // Logs the formatted size of the file actually being sent.
    com.elvishew.xlog.XLog.tag("\u56fe\u7247\u538b\u7f29").v(FileUtils.formatFileSize(file))
    val form = request.addFile("img", file)
    // reports upload progress on the item's progress bar
    val upload = form.upload(scope) { progress ->
        if (progressBars[position] != null) {
            (progressBars[position] as ProgressBar?)?.progress = progress.progress
            // Every update below 100 makes the bar visible; it is hidden only after the await.
            if (progress.progress != 100) {
                (progressBars[position] as ProgressBar?)?.visibility = View.VISIBLE
            }
        }
        progress.toString()
    }
    // Suspends until the reply is parsed; if this throws, no URL is recorded and the bar stays as
    // it was.
    val result: JsonObject = upload.toAwait(JsonObjectResponseParser()).await()
    uploadUrlMap[lm.path] = result.getStrNotNull("url")
    Glide.with(MyApplication.instance)
        .downloadOnly()
        .load(result.getStrNotNull("url").toLoadableUrl())
        .signature(com.bumptech.glide.signature.ObjectKey(result.getStrNotNull("url")))
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
        .preload()
    (progressBars[position] as ProgressBar?)?.visibility = View.GONE
    fillMediaArray()
}
