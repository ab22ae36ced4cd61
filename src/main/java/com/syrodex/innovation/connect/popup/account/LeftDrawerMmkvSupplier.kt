package com.syrodex.innovation.connect.popup.account

import com.tencent.mmkv.MMKV

/**
 * Returns MMKV.defaultMMKV() on every call and keeps no instance of its own.
 */
object LeftDrawerMmkvSupplier : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.defaultMMKV()
    }
}
