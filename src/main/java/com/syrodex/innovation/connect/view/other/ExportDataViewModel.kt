/*
 * Requests an export of logs from the server and turns the reply into share text for the caller.
 * getExportUrl posts its parameters as JSON inside the view model's lifecycle scope, decodes the
 * wrapped response and reports the outcome through the success or failed callback.
 */
package com.syrodex.innovation.connect.view.other

import androidx.lifecycle.rxLifeScope
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.ExportDataBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.getErrorMessage
import rxhttp.wrapper.parse.SimpleParser
import java.util.Calendar
import rxhttp.toAwait
import rxhttp.wrapper.param.RxHttp

class ExportDataViewModel : BaseViewModel() {
    /**
     * Parser tied to the generic response type, so toAwait can decode the body as BaseNetDataBean
     * holding ExportDataBean.
     */
    private class ExportResultType :
        SimpleParser<BaseNetDataBean<ExportDataBean>>()

    /**
     * Key-value store opened under the ID cache on first access.
     */
    val mmkvCache: MMKV by lazy { MMKV.mmkvWithID("cache") }
    val exportCalendar: Calendar by lazy { Calendar.getInstance() }
    val currentCalendar: Calendar by lazy { Calendar.getInstance() }
    var startTimeMillis = 0L
    var endTimeMillis = 0L
    var allTime = false

    fun getExportUrl(
        allTime: Boolean,
        startTime: String,
        endTime: String,
        moduleType: String,
        success: (String) -> Unit,
        failed: (String) -> Unit
    ) {
        // The second lambda receives any exception thrown in the first, including one from a null
        // data; the last two are empty.
        rxLifeScope.launch({
            // Each of writing, connecting and reading gets a 20000 ms timeout; allTime is sent as
            // T or F.
            val request = RxHttp.postJson("/api/exportLog/export").addCommonParams()
                .addAll(
                    buildSignedParams(
                        "allTime" to if (allTime) "T" else "F",
                        "startTime" to startTime,
                        "endTime" to endTime,
                        "moduleType" to moduleType,
                    )
                )
                .writeTimeout(20000).connectTimeout(20000).readTimeout(20000)
            request.toAwait<BaseNetDataBean<ExportDataBean>>(
                ExportResultType()
            )
                .await()
                .apply {
                    // Code 0 means success; any other code sends the server's msg to failed, or a
                    // fixed no-network text when msg is null.
                    if (code == 0) {
                        data!!.run {
                            // The share text embeds fileUrl and downloadCode.
                            success("Hi,这是我用WOLB给您导出的文件～点击这段链接即可获取。\n链接：${fileUrl}\n下载码：${this.downloadCode}")
                        }
                    } else {
                        failed(msg ?: "当前网络不可用，请检查网络")
                    }
                }
        }, {
            failed(it.getErrorMessage())
        }, {}, {})
    }
}
