// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.CallFactory.
package rxhttp.wrapper

import okhttp3.Call

/** Something that can make an OkHttp call (every RxHttp request). */
interface CallFactory {
    fun newCall(): Call
}
