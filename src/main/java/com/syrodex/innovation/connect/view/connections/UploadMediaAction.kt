/*
 * Posts the picked image as a multipart form and awaits the parsed reply. The form carries the
 * common params, a JSON params field with the contact's localId, and the compressPath file if the
 * media is compressed, otherwise the cutPath file. Read, write and connect timeouts are 20000
 * each. Code 0 with data sends the reply's url to onUrl; any other reply adds its msg to the
 * model's shared errorStr. Because this is a CoroutineScope extension, the scope is passed to
 * upload().
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.jsonBody
import com.syrodex.innovation.connect.util.FileUtils
import rxhttp.wrapper.param.upload
import rxhttp.wrapper.parse.SimpleParser
import kotlinx.coroutines.CoroutineScope
import com.elvishew.xlog.XLog
import java.io.File
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

internal class UploadMediaAction(
    private val media: LocalMedia,
    private val onUrl: (String) -> Unit,
    private val model: AddContactViewModel
) {
    suspend operator fun CoroutineScope.invoke() {
        RxHttp
            .postForm("api/connection/uploadHeadImg")
            .addCommonParams()
            .writeTimeout(20000)
            .connectTimeout(20000)
            .readTimeout(20000)
            .add(
                "params",
                JsonObject().apply {
                    addProperty(
                        "localId",
                        model.contactDetail.localId
                    )
                }.toString()
            )
            .addFile(
                "headImg",
                File(if (media.isCompressed) media.compressPath else media.cutPath)
                    .also { XLog.tag("resp_log").v("图片压缩${FileUtils.formatFileSize(it)}") }
            )
            .upload(this) {}
            .toAwait(object : SimpleParser<BaseNetDataBean<JsonObject>>() {})
            .await()
            .also {
                // Both checks must pass: a zero code with null data goes to the else branch, as
                // does any nonzero code.
                if (it.code == 0 && it.data != null) {
                    onUrl(it.data!!.getStrNotNull("url"))
                } else {
                    // A null msg appends nothing. errorStr is never cleared here, so text from
                    // earlier failures stays in it.
                    model.errorStr.append(it.msg ?: "")
                }
            }
    }
}
