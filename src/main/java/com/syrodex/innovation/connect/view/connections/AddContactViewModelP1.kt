/*
 * Returns 8 dp converted to pixels by dpToPx, worked out again on each call.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.dpToPx

private object AddContactViewModelP1 : () -> Int {
    override operator fun invoke() = dpToPx(8)
}
