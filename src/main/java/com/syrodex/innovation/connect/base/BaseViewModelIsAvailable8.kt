/*
 * No-op finish callback for the availability request; invoking it does nothing.
 */
package com.syrodex.innovation.connect.base

internal val isAvailableOnFinish: () -> Unit = {}
