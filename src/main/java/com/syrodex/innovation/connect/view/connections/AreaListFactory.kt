/*
 * Supplies a new, empty ArrayList of area beans every time it is invoked.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxAreaBean

object AreaListFactory : () -> List<BoxAreaBean> {
    override fun invoke(): List<BoxAreaBean> {
        return ArrayList<BoxAreaBean>()
    }
}
