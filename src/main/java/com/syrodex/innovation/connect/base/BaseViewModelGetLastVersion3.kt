/*
 * No-op start callback for the latest-version request; invoking it does nothing.
 */
package com.syrodex.innovation.connect.base

internal val getLastVersionOnStart: () -> Unit = {}
