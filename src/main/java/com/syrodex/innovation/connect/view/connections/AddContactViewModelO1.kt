/*
 * Returns 12 dp converted to pixels by dpToPx, worked out again on each call.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.dpToPx

private object AddContactViewModelO1 : () -> Int {
    override operator fun invoke() = dpToPx(12)
}
