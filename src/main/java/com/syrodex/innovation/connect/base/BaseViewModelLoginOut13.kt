/*
 * Empty start callback for loginOut1; invoking it has no effect.
 */
package com.syrodex.innovation.connect.base

internal val loginOut1OnStart: () -> Unit = {}
