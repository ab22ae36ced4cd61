/*
 * Error handler function that shows the throwable's derived error message as a toast.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.showToast

internal object ErrorToastHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        showToast(it.getErrorMessage())
    }
}
