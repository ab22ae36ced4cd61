package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.ModifyRecordBean

/**
 * This function is used to provide a list of ModifyRecordBean objects.
 * It initializes an empty ArrayList to store the modify records.
 */
internal object ModifyRecordListProvider : () -> MutableList<ModifyRecordBean> {
    /**
     * Each call returns a new empty list, so callers never share one.
     */
    override fun invoke(): MutableList<ModifyRecordBean> = ArrayList()
}
