/*
 * Function object that returns the default MMKV instance when invoked.
 */
package com.syrodex.innovation.connect.base

import com.tencent.mmkv.MMKV

object KvInitializer : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.defaultMMKV()
    }
}
