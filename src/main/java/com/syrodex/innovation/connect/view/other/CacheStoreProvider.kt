/*
 * Each invoke returns the MMKV instance with ID "cache"; nothing held here.
 */
package com.syrodex.innovation.connect.view.other

import com.tencent.mmkv.MMKV

object CacheStoreProvider : () -> MMKV {
    override fun invoke(): MMKV {
        return MMKV.mmkvWithID("cache")
    }
}
