/*
 * Creates a new empty ArrayMap from String to String on each call.
 */
package com.syrodex.innovation.connect.base

import android.util.ArrayMap

object ParticipantViewModelImgMap : Function0<ArrayMap<String, String>> {
    override fun invoke(): ArrayMap<String, String> {
        return ArrayMap()
    }
}
