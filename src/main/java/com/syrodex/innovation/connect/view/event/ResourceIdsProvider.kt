/*
 * Returns the three view_tab_all view IDs as a new array on every call, in header, body, payload
 * order.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.R

/** 资源 ID 数组提供器。 */
internal object ResourceIdsProvider : Function0<IntArray> {
    override fun invoke(): IntArray = intArrayOf(
        R.id.view_tab_all_header,
        R.id.view_tab_all_body,
        R.id.view_tab_all_payload
    )
}
