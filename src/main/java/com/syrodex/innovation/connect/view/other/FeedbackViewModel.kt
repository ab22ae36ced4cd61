/*
 * Keeps the state of a feedback form with image attachments: the picked images with an add-picture
 * placeholder, a progress bar per list position, and the server URL returned for each uploaded
 * image, keyed by its local path. uploadImg sends one image and stores its URL when the upload
 * completes. submitFeedback then posts the text fields along with those URLs joined in list order.
 * Only uploads that have finished by then contribute a URL.
 */
package com.syrodex.innovation.connect.view.other

import android.os.Build
import android.util.ArrayMap
import android.util.SparseArray
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.rxLifeScope
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.ResponseParser
import com.syrodex.innovation.connect.base.addCommonJsonParams
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.util.FileUtils
import java.io.File
import rxhttp.toClass
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.upload
import com.elvishew.xlog.XLog

class FeedbackViewModel : BaseViewModel() {
    // "§" marks the add-picture slot, not a picked image
    val placeholderMedia: LocalMedia = LocalMedia().apply { fileName = "§" }
    val pendingMedia: ArrayList<LocalMedia> by lazy { ArrayList() }
    /**
     * Created holding only the placeholder.
     */
    val mediaList: MutableList<LocalMedia> by lazy { mutableListOf<LocalMedia>() .apply { add(placeholderMedia) } }
    val progressBars: SparseArray<ProgressBar> by lazy { SparseArray() }
    val uploadedUrls: ArrayMap<String, String> by lazy { ArrayMap() }

    /**
     * Walks mediaList in order and skips the placeholder. A comma is added before the URL check
     * whenever text already exists, so with A (url a), B (no url), C (url c) the result is "a,,c".
     * If only B has a URL, the result is "b".
     */
    private fun joinUploadedUrls(): String {
        val sb = StringBuilder()
        for (media in mediaList) {
            if (media.fileName == "§") continue
            if (sb.isNotEmpty()) sb.append(",")
            if (uploadedUrls.containsKey(media.path)) {
                sb.append(uploadedUrls[media.path])
            }
        }
        return sb.toString()
    }

    fun uploadImg(lm: LocalMedia, position: Int) {
        rxLifeScope.launch({
            RxHttp.postForm("/api/feedback/uploadImg")
                .addCommonParams()
                .addFile(
                    "headImg",
                    File(if (lm.isCompressed) lm.compressPath else lm.path).apply {
                        XLog.tag("图片压缩").v(FileUtils.formatFileSize(this))
                    },
                ).upload(this) {
                    // The bar is looked up by position on every progress callback, and positions
                    // with no registered bar are skipped. The bar is shown while progress is below
                    // 100.
                    val progressBar = progressBars.get(position)
                    if (progressBar != null) {
                        progressBar?.progress = it.progress
                        if (it.progress != 100)
                            progressBar?.visibility = View.VISIBLE
                    }
                    it.toString()
                }
                .toParser(object : ResponseParser<JsonObject>() {})
                .await().apply {
                    // Keyed by lm.path so that joinUploadedUrls can match it against the paths of
                    // mediaList entries.
                    uploadedUrls.put(lm.path, getJsonStringOrEmpty("url"))
                    progressBars.get(position)?.visibility = View.GONE
                }
        }, { it.printStackTrace() }, {}, {})

    }

    fun submitFeedback(
        contact: String,
        content: String,
        acceptContact: Boolean,
        success: () -> Unit,
        failed: (String) -> Unit,
    ) {
        rxLifeScope.launch({
            RxHttp.postJson("/api/feedback/add")
                .addCommonJsonParams()
                .addAll(
                    buildSignedParams(
                        "contact" to contact,
                        "content" to content,
                        "isAcceptContact" to if (acceptContact) "T" else "F",
                        "deviceName" to "${Build.BRAND} ${Build.MODEL}",
                        "deviceSystemVersion" to Build.VERSION.RELEASE,
                        if (mediaList.isEmpty()) "" to "" else ("imgUrl" to joinUploadedUrls())
                    )
                )
                .toClass<BaseNetDataBean<String>>()
                .await()
            // Runs only after the response is awaited without error. Any thrown error reaches
            // failed with the message from getErrorMessage.
            success()
        }, {
            failed(it.getErrorMessage())
        }, {}, {})
    }
}
