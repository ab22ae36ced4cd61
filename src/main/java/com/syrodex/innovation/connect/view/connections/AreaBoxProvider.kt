/*
 * Fetches the ObjectBox Box for BoxAreaBean from ObjectBox.boxStore each time it is called.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxAreaBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object AreaBoxProvider : () -> Box<BoxAreaBean> {
    override fun invoke(): Box<BoxAreaBean> {
        return ObjectBox.boxStore.boxFor(BoxAreaBean::class.java)
    }
}
