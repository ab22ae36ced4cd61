/*
 * Returns MMKV's default instance, so MMKV must be initialized before any invoke.
 */
package com.syrodex.innovation.connect.service

import com.tencent.mmkv.MMKV

object MmkvProvider : () -> MMKV {
    override fun invoke(): MMKV = MMKV.defaultMMKV()
}
