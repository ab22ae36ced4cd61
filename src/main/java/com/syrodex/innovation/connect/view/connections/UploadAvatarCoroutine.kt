/*
 * Uploads the image at path as the multipart field headImg to api/connection/uploadHeadImg, along
 * with the common params and a JSON params body carrying the contact's localId. It then awaits a
 * reply parsed into a BaseNetDataBean of JsonObject. On success the url string from data goes to
 * onUploaded; otherwise the server message is appended to errorStr.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.toJsonBody
import com.syrodex.innovation.connect.util.FileUtils
import rxhttp.toAwait
import rxhttp.wrapper.parse.SimpleParser
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.upload
import kotlinx.coroutines.coroutineScope
import com.elvishew.xlog.XLog
import java.io.File

suspend fun AddContactViewModel.uploadAvatar(path: String, onUploaded: (String) -> Unit) {
    // coroutineScope supplies the scope passed to upload, whose progress callback is empty. The
    // function returns only after the reply is handled. Request or parse exceptions are not caught
    // here, so they reach the caller.
    coroutineScope {
        RxHttp.postForm("api/connection/uploadHeadImg")
            .addCommonParams()
            .readTimeout(20000)
            .connectTimeout(20000)
            .writeTimeout(20000)//添加额外参数
            .add("params", JsonObject().also {
                it.addProperty("localId", contactDetail.localId)
            }.toString().toJsonBody())
            .run {
                val f = File(path)
                // The file size is logged before the file is attached to the form.
                XLog.tag("resp_log").v("图片压缩" + FileUtils.formatFileSize(f))
                addFile("headImg", f)
            }
            .upload(this) {}
            .toAwait(object : SimpleParser<BaseNetDataBean<JsonObject>>() {})
            .await()
            .run {
                // Both conditions are required: a code of 0 with null data still counts as a
                // failure.
                if (code == 0 && data != null) {
                    onUploaded.invoke(data!!.getStrNotNull("url"))
                } else {
                    // On failure onUploaded is not called. The server message, or nothing if msg
                    // is null, is appended to errorStr.
                    errorStr.append(msg ?: "")
                }
            }
    }
}
