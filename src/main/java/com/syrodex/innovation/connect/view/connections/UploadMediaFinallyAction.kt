/*
 * Passes the model's accumulated errorStr text, as one String, to onError each time it runs.
 */
package com.syrodex.innovation.connect.view.connections

internal class UploadMediaFinallyAction(
    private val onError: (String) -> Unit,
    private val model: AddContactViewModel
) : () -> Unit {
    override operator fun invoke() {
        onError.invoke(model.errorStr.toString())
    }
}
