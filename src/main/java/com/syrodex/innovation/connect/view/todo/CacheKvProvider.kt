package com.syrodex.innovation.connect.view.todo

import com.tencent.mmkv.MMKV

/**
 * Every call asks for the "cache" ID, so all callers share the same stored data.
 */
internal object CacheKvProvider : () -> MMKV {
    /**
     * This function is used to get the MMKV instance for the ToDoDetailViewModel.
     */
    override fun invoke(): MMKV = MMKV.mmkvWithID("cache")
}
