/*
 * Looks up the ObjectBox Box for BoxEventDetailBean from the shared ObjectBox.boxStore each time
 * it is invoked, rather than caching the Box.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

object EventDetailBoxProvider : () -> Box<BoxEventDetailBean> {
    override fun invoke(): Box<BoxEventDetailBean> {
        return ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
}
