/*
 * Stand-in for RxLife-Coroutine's RxLifeScope and its rxLifeScope properties
 * (com.github.liujingxing.rxlife:rxlife-coroutine, published only on JitPack; the library puts
 * them in package androidx.lifecycle): launch runs a coroutine on the main thread that ends with
 * its owner (a ViewModel when it is cleared, a LifecycleOwner when it is destroyed), and calls
 * onStart before the block, onError with what the block throws, and onFinally at the end.
 */
package androidx.lifecycle

import java.io.Closeable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class RxLifeScope() : Closeable {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    constructor(lifecycleOwner: LifecycleOwner, lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) : this() {
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == lifeEvent) {
                    source.lifecycle.removeObserver(this)
                    close()
                }
            }
        })
    }

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)? = null,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Job = scope.launch {
        try {
            coroutineScope {
                onStart?.invoke()
                block()
            }
        } catch (e: Throwable) {
            if (e !is CancellationException) {
                if (onError != null) onError(e) else e.printStackTrace()
            }
        } finally {
            onFinally?.invoke()
        }
    }

    override fun close() {
        scope.cancel()
    }
}

private const val JOB_KEY = "androidx.lifecycle.RxLifeScope.JOB_KEY"

val ViewModel.rxLifeScope: RxLifeScope
    get() {
        val scope: RxLifeScope? = getTag(JOB_KEY)
        if (scope != null) return scope
        return setTagIfAbsent(JOB_KEY, RxLifeScope())
    }

private val ownerScopes = java.util.WeakHashMap<LifecycleOwner, RxLifeScope>()

val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = synchronized(ownerScopes) {
        ownerScopes.getOrPut(this) {
            RxLifeScope(this).also { scope ->
                lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            source.lifecycle.removeObserver(this)
                            synchronized(ownerScopes) { ownerScopes.remove(source) }
                        }
                    }
                })
            }
        }
    }
