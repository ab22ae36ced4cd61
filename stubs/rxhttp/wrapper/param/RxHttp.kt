// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): the class rxhttp-compiler generates into
// rxhttp.wrapper.param (RxHttp with its JSON, form and no-body requests), sent through OkHttp.
package rxhttp.wrapper.param

import okhttp3.Call
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.callback.IConverter
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * A request being built: its method, url, parameters, headers and timeouts. Relative urls are put
 * after the default domain ([RxHttpPlugins.defaultDomain]).
 */
abstract class RxHttp<R : RxHttp<R>> protected constructor(val method: String, val url: String) : CallFactory {

    protected val params = LinkedHashMap<String, Any?>()
    private val headers = Headers.Builder()
    private var connectTimeout = 0L
    private var readTimeout = 0L
    private var writeTimeout = 0L

    @Suppress("UNCHECKED_CAST")
    protected fun self(): R = this as R

    fun add(key: String, value: Any?): R {
        params[key] = value
        return self()
    }

    open fun addAll(map: Map<String, *>): R {
        params.putAll(map)
        return self()
    }

    fun addHeader(key: String, value: String): R {
        headers.add(key, value)
        return self()
    }

    fun connectTimeout(millis: Long): R {
        connectTimeout = millis
        return self()
    }

    fun readTimeout(millis: Long): R {
        readTimeout = millis
        return self()
    }

    fun writeTimeout(millis: Long): R {
        writeTimeout = millis
        return self()
    }

    /** Sends the request on this thread and returns OkHttp's response. */
    fun execute(): Response = newCall().execute()

    override fun newCall(): Call {
        val converter = RxHttpPlugins.getConverter()
        val request = Request.Builder()
            .headers(headers.build())
            .tag(IConverter::class.java, converter)
            .also { build(it, fullUrl(), converter) }
            .build()
        var client = RxHttpPlugins.getOkHttpClient()
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            client = client.newBuilder().apply {
                if (connectTimeout > 0) connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                if (readTimeout > 0) readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                if (writeTimeout > 0) writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            }.build()
        }
        return client.newCall(request)
    }

    /** Sets the url and the method with its body on [builder]. */
    protected abstract fun build(builder: Request.Builder, url: String, converter: IConverter)

    private fun fullUrl(): String {
        if (url.startsWith("http")) return url
        val domain = RxHttpPlugins.defaultDomain
        return when {
            domain.endsWith("/") && url.startsWith("/") -> domain + url.substring(1)
            domain.endsWith("/") || url.startsWith("/") -> domain + url
            else -> "$domain/$url"
        }
    }

    companion object {
        @JvmStatic
        fun get(url: String): RxHttpNoBodyParam = RxHttpNoBodyParam("GET", url)

        @JvmStatic
        fun postForm(url: String): RxHttpFormParam = RxHttpFormParam("POST", url)

        @JvmStatic
        fun postJson(url: String): RxHttpJsonParam = RxHttpJsonParam("POST", url)
    }
}

/** Parameters go into the query string. */
class RxHttpNoBodyParam(method: String, url: String) : RxHttp<RxHttpNoBodyParam>(method, url) {
    override fun build(builder: Request.Builder, url: String, converter: IConverter) {
        val httpUrl = url.toHttpUrl().newBuilder()
        params.forEach { (k, v) -> httpUrl.addQueryParameter(k, v?.toString()) }
        builder.url(httpUrl.build()).method(method, null)
    }
}

/** Parameters go into a JSON object body, written by the converter. */
class RxHttpJsonParam(method: String, url: String) : RxHttp<RxHttpJsonParam>(method, url) {

    fun addAll(jsonObject: com.google.gson.JsonObject): RxHttpJsonParam {
        jsonObject.entrySet().forEach { (k, v) -> params[k] = v }
        return this
    }

    override fun build(builder: Request.Builder, url: String, converter: IConverter) {
        builder.url(url).method(method, converter.convert(LinkedHashMap(params)))
    }
}

/** Parameters go into a form body; with files, a multipart one whose upload progress is reported. */
class RxHttpFormParam(method: String, url: String) : RxHttp<RxHttpFormParam>(method, url) {

    private val files = ArrayList<Pair<String, File>>()
    internal var progressCallback: ((Int, Long, Long) -> Unit)? = null

    fun addFile(key: String, file: File): RxHttpFormParam {
        files.add(key to file)
        return this
    }

    override fun build(builder: Request.Builder, url: String, converter: IConverter) {
        val body: RequestBody = if (files.isEmpty()) {
            FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v?.toString() ?: "") } }.build()
        } else {
            MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                params.forEach { (k, v) -> addFormDataPart(k, v?.toString() ?: "") }
                // In this stub, each file part is sent as application/octet-stream whatever its
                // name, unlike RxHttp, which takes the media type from the file name's extension.
                files.forEach { (k, f) ->
                    addFormDataPart(k, f.name, f.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                }
            }.build()
        }
        val callback = progressCallback
        builder.url(url).method(method, if (callback == null) body else ProgressRequestBody(body, callback))
    }

    private class ProgressRequestBody(
        private val body: RequestBody,
        private val callback: (Int, Long, Long) -> Unit,
    ) : RequestBody() {
        override fun contentType(): MediaType? = body.contentType()
        override fun contentLength(): Long = body.contentLength()
        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            var lastPercent = -1
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    val percent = if (total > 0) (written * 100 / total).toInt() else 0
                    if (percent != lastPercent) {
                        lastPercent = percent
                        callback(percent, written, total)
                    }
                }
            }.buffer()
            body.writeTo(counting)
            counting.flush()
        }
    }
}
