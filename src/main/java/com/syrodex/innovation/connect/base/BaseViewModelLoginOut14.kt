/*
 * Empty finish callback for loginOut1; invoking it has no effect.
 */
package com.syrodex.innovation.connect.base

internal val loginOut1OnFinish: () -> Unit = {}
