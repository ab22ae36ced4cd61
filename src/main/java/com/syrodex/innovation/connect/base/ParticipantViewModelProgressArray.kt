/*
 * Creates a new empty SparseArray that maps int keys to ProgressBar views on each call.
 */
package com.syrodex.innovation.connect.base

import android.util.SparseArray
import android.widget.ProgressBar

object ParticipantViewModelProgressArray : Function0<SparseArray<ProgressBar>> {
    override fun invoke(): SparseArray<ProgressBar> {
        return SparseArray()
    }
}
