/*
 * Suspending entry point that simply calls the given dismiss callback once.
 */
package com.syrodex.innovation.connect.view.connections

suspend fun searchStartCoroutine(
    dismissCreateCommonFilterWindow: () -> Unit
) {
    dismissCreateCommonFilterWindow.invoke()
}
