/*
 * Provides a reusable error handler that prints a throwable's stack trace.
 */
package com.syrodex.innovation.connect.view.connections

/**
 * Output goes to standard error through Throwable.printStackTrace, and the throwable is not
 * rethrown.
 */
val printErrorStackTrace: (it: Throwable) -> Unit = { it.printStackTrace() }
