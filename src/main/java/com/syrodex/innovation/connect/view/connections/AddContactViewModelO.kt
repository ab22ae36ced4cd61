/*
 * Supplies a new, empty, mutable ArrayList of BoxAreaBean, typed as a read-only List.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxAreaBean

private object AddContactViewModelO : () -> List<BoxAreaBean> {
    override operator fun invoke() = ArrayList<BoxAreaBean>()
}
