package com.syrodex.innovation.connect.view.connections

import bh.b
import com.google.gson.JsonObject
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.jsonBody
import com.syrodex.innovation.connect.util.FileUtils
import kh.b
import kh.p_2
import lh.c
import kotlinx.coroutines.CoroutineScope
import com.elvishew.xlog.XLog
import java.io.File

private class UploadMediaAction(
    private val media: LocalMedia,
    private val onUrl: (String) -> Unit,
    private val model: AddContactViewModel
) {
    /**
     * The same 20000 value goes to x, f and o. The file part uses compressPath when compressed,
     * otherwise cutPath.
     */
    suspend operator fun CoroutineScope.invoke() {
        p_2
            .m("api/connection/uploadHeadImg")
            .addCommonParams()
            .x(20000)
            .f(20000)
            .o(20000)
            .b(
                "params",
                jsonBody(JsonObject().apply {
                    // localId goes inside the JSON string sent as the "params" part, not as a
                    // separate field.
                    addProperty(
                        "localId",
                        model.contactDetail.localId
                    )
                }.toString())
            )
            .y(
                "headImg",
                File(if (media.isCompressed) media.compressPath else media.cutPath)
                    .also { XLog.tag("resp_log").v("图片压缩${FileUtils.formatFileSize(it)}") }
            )
            .b(this) {}
            .b(object : c<BaseNetDataBean<JsonObject>>() {})
            .a()
            .also {
                // Success needs both code 0 and non-null data. Any other result appends msg, or ""
                // when it is null, to errorStr, which this class never clears.
                if (it.code == 0 && it.data != null) {
                    // The returned "url" goes to onUrl; getStrNotNull is used so a string is
                    // always passed.
                    onUrl(it.data!!.getStrNotNull("url"))
                } else {
                    model.errorStr.append(it.msg ?: "")
                }
            }
    }
}
