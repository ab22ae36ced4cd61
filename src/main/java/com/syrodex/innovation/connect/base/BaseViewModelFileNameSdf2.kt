/*
 * Creates a new yyyyMMdd SimpleDateFormat in the default locale per call.
 */
package com.syrodex.innovation.connect.base

import java.text.SimpleDateFormat
import java.util.Locale

internal val fileNameSdf: () -> SimpleDateFormat = { SimpleDateFormat("yyyyMMdd", Locale.getDefault()) }
