package com.syrodex.innovation.connect.view.connections

/**
 * Does nothing when invoked.
 */
private object UploadMediaErrorAction : () -> Unit {
    override operator fun invoke() {
    }
}
