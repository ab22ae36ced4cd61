/*
 * No-op start callback for the APK download request; invoking it does nothing.
 */
package com.syrodex.innovation.connect.base

internal val downloadNewApkOnStart: () -> Unit = {}
