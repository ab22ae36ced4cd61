package com.syrodex.innovation.connect.view.connections

import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.BaseViewModel

/**
 * Activity in the intent/state style: the screen sends intents of type [I] to its view model and
 * draws every state of type [S] that the view model publishes. The binding type [VB] is found by
 * BaseNoModelActivity2 among the type arguments, as for every BaseActivity2.
 */
abstract class BaseMviActivity2<I : Any, S : Any, VM : BaseViewModel, VB : ViewBinding> :
    BaseActivity2<VM, VB>() {

    /** The states the view model publishes; observed from [initData]. */
    abstract fun states(): LiveData<S>

    /** Hands a user intent to the view model. */
    abstract fun sendIntent(intent: I)

    /** Draws one state. */
    abstract fun render(state: S)

    /** Starts drawing the view model's states; called once the binding exists. */
    fun observeStates() {
        states().observe(this) { render(it) }
    }
}
