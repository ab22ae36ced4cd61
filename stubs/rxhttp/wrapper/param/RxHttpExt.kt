// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): the Kotlin extensions rxhttp-compiler
// generates into rxhttp.wrapper.param: upload(...) and toResponse(), the latter from @Parser on the app's
// ResponseParser.
package rxhttp.wrapper.param

import com.syrodex.innovation.connect.base.ResponseParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import rxhttp.toAwait
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.Progress

/** Reports the upload progress of this form to [progressCallback], run in [coroutine]. */
fun RxHttpFormParam.upload(
    coroutine: CoroutineScope,
    progressCallback: suspend (Progress) -> Unit,
): RxHttpFormParam {
    this.progressCallback = { percent, current, total ->
        coroutine.launch { progressCallback(Progress(percent, current, total)) }
    }
    return this
}

/** Sends the request and reads its {code,msg,data} answer with the app's ResponseParser. */
inline fun <reified T> CallFactory.toResponse(): Await<T> = toAwait(object : ResponseParser<T>() {})
