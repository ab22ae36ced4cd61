/*
 * Logs every outgoing request as one bordered JSON message under the request_log tag, then hands
 * the unchanged request to the next interceptor. The message holds the URL and headers, plus the
 * parsed "params" payload when the body is JSON text that carries it.
 */
package com.syrodex.innovation.connect.customize

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.syrodex.innovation.connect.base.unescapeJson
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import java.io.IOException

class RequestLoggerInterceptor : Interceptor {
    private val logger: Logger = XLog.tag("request_log").enableBorder().build()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val json = JSONObject()
        json.put("url", request.url.toString())
        json.put("headers", request.headers.toMap())
        request.body?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            // The body is copied into a private buffer only for logging; chain.proceed below still
            // receives the original request object.
            val bodyStr = buffer.readUtf8()
            if (bodyStr.startsWith("{") && bodyStr.contains("params")) {
                // The "params" field holds an escaped JSON string
                var jsonObject = JSON.parse(bodyStr) as JSONObject
                val paramsStr = jsonObject.getString("params")
                // If unescaping or parsing fails, or the result is not a JSON object, return@let
                // leaves the block, so only url and headers are logged.
                jsonObject = runCatching { JSON.parse(unescapeJson(paramsStr)) }.getOrNull() as? JSONObject ?: return@let
                json.put("params", jsonObject)
                if (jsonObject.containsKey("operationLogArray")) {
                    val operationLogArray = jsonObject.getJSONArray("operationLogArray")
                    json.put("params", operationLogArray)
                }
            }
        }
        logger.json(json.toString())

        return chain.proceed(request)
    }
}
