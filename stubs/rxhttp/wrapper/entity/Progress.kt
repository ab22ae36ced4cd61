// Stand-in for RxHttp (com.github.liujingxing.rxhttp, not served): rxhttp.wrapper.entity.Progress.
package rxhttp.wrapper.entity

/** Upload/download progress: percent done (0..100) and bytes. */
open class Progress(val progress: Int, val currentSize: Long, val totalSize: Long) {
    override fun toString() = "Progress(progress=$progress, currentSize=$currentSize, totalSize=$totalSize)"
}

/** Progress of a download whose result (the file path) is known once it ends. */
class ProgressT<T>(progress: Int, currentSize: Long, totalSize: Long, val result: T? = null) :
    Progress(progress, currentSize, totalSize)
