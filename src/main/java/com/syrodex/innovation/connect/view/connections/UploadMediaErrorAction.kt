/*
 * A no-argument error callback whose body does nothing when invoked.
 */
package com.syrodex.innovation.connect.view.connections

internal object UploadMediaErrorAction : () -> Unit {
    override operator fun invoke() {
    }
}
