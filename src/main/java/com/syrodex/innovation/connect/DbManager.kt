package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.GestureBean
import com.tencent.mmkv.MMKV

/** Reads the settings that the app keeps on the device. */
object DbManager {

    /** The gesture-lock setting stored in MMKV "gesture_bean", or null when none was stored. */
    fun getGestureData(): GestureBean? =
        MMKV.defaultMMKV().decodeParcelable("gesture_bean", GestureBean::class.java)
}
