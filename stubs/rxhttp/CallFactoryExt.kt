// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): the coroutine extensions of package rxhttp
// (toAwait, toParser, toClass, toDownloadAwait, toFlow, tryAwait, async), sent through OkHttp.
package rxhttp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.exception.HttpStatusCodeException
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SimpleParser
import java.io.File
import kotlin.coroutines.CoroutineContext

/** Sends the request (on the IO dispatcher) when awaited and reads the answer with [parser]. */
fun <T> CallFactory.toAwait(parser: Parser<T>): Await<T> = object : Await<T> {
    override suspend fun await(): T = withContext(Dispatchers.IO) {
        newCall().execute().use { parser.onParse(it) }
    }
}

/** Reads the whole answer as T. */
inline fun <reified T> CallFactory.toAwait(): Await<T> = toAwait(object : SimpleParser<T>() {})

/** Same as [toAwait] with a parser. */
fun <T> CallFactory.toParser(parser: Parser<T>): Await<T> = toAwait(parser)

/** Reads the whole answer as T. */
inline fun <reified T> CallFactory.toClass(): Await<T> = toAwait(object : SimpleParser<T>() {})

/** The answer, read with [parser], as a one-element flow. */
fun <T> CallFactory.toFlow(parser: Parser<T>): Flow<T> = flow { emit(toAwait(parser).await()) }

/** Writes the answer body to [destPath], reporting progress; the result is [destPath]. */
fun CallFactory.toDownloadAwait(
    destPath: String,
    context: CoroutineContext? = null,
    progress: (suspend (ProgressT<String>) -> Unit)? = null,
): Await<String> = object : Await<String> {
    override suspend fun await(): String = withContext(Dispatchers.IO) {
        newCall().execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw HttpStatusCodeException(response)
            val total = body.contentLength()
            var done = 0L
            File(destPath).also { it.parentFile?.mkdirs() }.sink().buffer().use { sink ->
                val source = body.source()
                val buffer = okio.Buffer()
                while (true) {
                    val read = source.read(buffer, 8192)
                    if (read == -1L) break
                    sink.write(buffer, read)
                    done += read
                    if (progress != null && total > 0) {
                        val p = ProgressT<String>((done * 100 / total).toInt(), done, total)
                        if (context != null) withContext(context) { progress(p) } else progress(p)
                    }
                }
            }
            if (progress != null) {
                val p = ProgressT(100, done, total, destPath)
                if (context != null) withContext(context) { progress(p) } else progress(p)
            }
            destPath
        }
    }
}

/** The answer, or null when the request or its parsing fails. */
suspend fun <T> Deferred<T>.tryAwait(): T? = try {
    await()
} catch (e: Throwable) {
    if (e is kotlinx.coroutines.CancellationException) throw e
    null
}

/** Starts the request now in [scope]; its result, or its failure, is kept for a later await. */
fun <T> Await<T>.async(scope: CoroutineScope): Deferred<T> {
    val result = CompletableDeferred<T>()
    scope.launch {
        try {
            result.complete(await())
        } catch (e: Throwable) {
            result.completeExceptionally(e)
        }
    }
    return result
}
