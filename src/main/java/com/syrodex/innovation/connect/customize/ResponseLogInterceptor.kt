/*
 * Logs each response body as JSON under the resp_log tag after the request has completed, and
 * passes the response itself back to the caller. The whole body is buffered, checked for text-like
 * leading characters, cloned and parsed. An escaped "data" string is expanded, and the request URL
 * and unescaped "params" are merged in before logging. Four offline page list URLs are skipped.
 * Any Exception or Error thrown while building the log is caught and logged with the raw body
 * text, and the response is still returned.
 */
package com.syrodex.innovation.connect.customize

import com.alibaba.fastjson2.JSON
import com.alibaba.fastjson2.JSONObject
import com.syrodex.innovation.connect.base.unescapeJson
import kotlin.text.Charsets
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog
import java.io.EOFException
import java.io.IOException

class ResponseLogInterceptor : Interceptor {
    private val logger: Logger = XLog.tag("resp_log").enableBorder().build()

    // Looks at up to 16 code points of the first 64 bytes for control characters
    private fun isPlaintext(buffer: Buffer): Boolean {
        return try {
            val prefix = Buffer()
            // Caps the sample at 64 bytes; a 10-byte body copies 10 bytes and the loop stops early
            // once exhausted() is true.
            val byteCount = if (buffer.size < 64L) buffer.size else 64L
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                // Tab, newline and carriage return are ISO controls but also whitespace, so they
                // pass; a NUL byte fails.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false // Truncated UTF-8 sequence.
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        var logStr: String = ""
        val responseBody = response.body
        if (responseBody != null) {
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE bytes buffers the entire body into source.buffer, so the
            // clone below reads a copy and the caller can still consume the body.
            source.request(Long.MAX_VALUE)
            val bodyBuffer = source.buffer
            // Used when the Content-Type has no charset parameter.
            val responseCharset = Charsets.UTF_8
            val contentType = responseBody.contentType()
            if (contentType != null) {
                try {
                    val url = response.request.url.toString()
                    // Offline page lists are not logged
                    if (!url.contains("event/offline/page/list") &&
                        !url.contains("connection/offline/page/list") &&
                        !url.contains("summary/offline/page/list") &&
                        !url.contains("todo/offline/page/list")
                    ) {
                        val charset = contentType.charset(responseCharset)
                        if (isPlaintext(bodyBuffer)) {
                            if (charset != null) {
                                // contentLength() is -1 when the length is unknown, so only a
                                // declared empty body is skipped.
                                if (responseBody.contentLength() != 0L) {
                                    logStr = bodyBuffer.clone().readString(charset)
                                    val json = JSON.parse(logStr) as JSONObject

                                    if (json.containsKey("data")) {
                                        var data: Any? = null
                                        // A null "data" stays null; otherwise its string form is
                                        // unescaped and reparsed, so nested JSON is logged as
                                        // structure rather than as a quoted string.
                                        if (json.get("data") != null) {
                                            val dataStr = json.getString("data")
                                            data = JSON.parse(unescapeJson(dataStr))
                                        }
                                        json.put("data", data)
                                    }
                                    json.put("url", response.request.url.toString())
                                    response.request.body?.let {
                                        val buffer = Buffer()
                                        it.writeTo(buffer)
                                        val bodyStr = buffer.readUtf8()
                                        // A parse or cast failure here goes to the catch below,
                                        // and this response is then not logged as JSON.
                                        if (bodyStr.contains("params")) {
                                            var jsonObject = JSON.parse(bodyStr) as JSONObject
                                            val paramsStr = jsonObject.getString("params")
                                            jsonObject =
                                                JSON.parse(unescapeJson(paramsStr)) as JSONObject
                                            json.put("params", jsonObject)
                                            if (jsonObject.containsKey("operationLogArray")) {
                                                val operationLogArray = jsonObject.getJSONArray("operationLogArray")
                                                json.put("params", operationLogArray)
                                                // The logged url becomes the interfaceName of the
                                                // first operation log entry, which the next step
                                                // prints as the header line.
                                                json.put("url", operationLogArray.getJSONObject(0).getString("interfaceName"))
                                            }
                                        }
                                    }
                                    logger.d(json.getString("url"))
                                    logger.json(json.toString())
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    logger.e(e)
                    // logStr is still empty if the failure came before the body text was read.
                    logger.d(logStr)
                    e.printStackTrace()
                } catch (e: Error) {
                    logger.e(e)
                    logger.d(logStr)
                    e.printStackTrace()
                }
            }
        }
        return response
    }
}
