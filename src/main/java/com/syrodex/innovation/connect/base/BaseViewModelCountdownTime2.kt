/*
 * Creates a new MutableLiveData starting at 61 on each call.
 */
package com.syrodex.innovation.connect.base

import androidx.lifecycle.MutableLiveData

internal val liveDataCountdownTime: () -> MutableLiveData<Int> = { MutableLiveData(61) }
