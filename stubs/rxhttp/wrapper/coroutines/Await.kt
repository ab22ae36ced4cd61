// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.coroutines.Await.
package rxhttp.wrapper.coroutines

/** A request not yet sent; await() sends it and returns the parsed answer. */
interface Await<T> {
    suspend fun await(): T
}
