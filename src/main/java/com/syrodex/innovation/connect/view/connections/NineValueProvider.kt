/*
 * Returns the result of dpToPx for 9, computed again on each call.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.dpToPx

private val NineValueProvider: () -> Int = { dpToPx(9) }
