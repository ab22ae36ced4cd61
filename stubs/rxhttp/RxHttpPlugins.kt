// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.RxHttpPlugins, the global setup,
// plus the default domain that rxhttp-compiler takes from the app's @DefaultDomain field.
package rxhttp

import com.google.gson.Gson
import com.syrodex.innovation.connect.base.Url
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import rxhttp.wrapper.callback.IConverter
import java.lang.reflect.Type

/** The OkHttp client, converter and default domain that every request uses. */
object RxHttpPlugins {

    private var client: OkHttpClient? = null
    private var converter: IConverter = GsonConverter(Gson())
    private var debug = false

    /** Base URL put before relative request paths; the app's Url.baseUrl unless set. */
    @JvmStatic
    var defaultDomain: String = Url.baseUrl
        private set

    @JvmStatic
    fun init(okHttpClient: OkHttpClient): RxHttpPlugins {
        client = okHttpClient
        return this
    }

    fun setDebug(debug: Boolean): RxHttpPlugins {
        this.debug = debug
        return this
    }

    fun setConverter(converter: IConverter): RxHttpPlugins {
        this.converter = converter
        return this
    }

    /** Points relative request paths at [domain] (the app's base-URL setting). */
    fun setDefaultDomain(domain: String): RxHttpPlugins {
        defaultDomain = domain
        return this
    }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = client ?: OkHttpClient().also { client = it }

    @JvmStatic
    fun getConverter(): IConverter = converter

    private class GsonConverter(private val gson: Gson) : IConverter {
        override fun <T> convert(value: T): RequestBody =
            gson.toJson(value).toRequestBody("application/json; charset=utf-8".toMediaType())

        override fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T =
            body.use { gson.fromJson(it.charStream(), type) }
    }
}
