/*
 * A no-argument function returning a new empty ArrayList, typed as a read-only List of
 * ModifyRecordBean, on every call.
 */
package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.base.ModifyRecordBean

class ModifyRecordListFactory2 : () -> List<ModifyRecordBean> {
    override fun invoke(): List<ModifyRecordBean> = ArrayList()

    companion object {
        val instance = ModifyRecordListFactory2()
    }
}
