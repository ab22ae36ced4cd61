/*
 * Gives a callback the shape of a plain function that, when called, runs the callback and then
 * clears the model's pending-changes flag.
 */
package com.syrodex.innovation.connect.view.calendar

class CallbackThenHideAction(
    private val callback: () -> Unit,
    private val model: BaseConnectLabelViewModel
) : () -> Unit {
    fun runCallbackAndHide() {
        callback()
        // This runs only after the callback returns, so if the callback throws, the flag stays
        // set.
        model.hasPendingChanges = false
    }

    override fun invoke() {
        runCallbackAndHide()
    }
}
