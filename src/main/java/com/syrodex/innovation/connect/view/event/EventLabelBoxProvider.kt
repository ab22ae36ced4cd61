/*
 * Looks up the event label box from the shared ObjectBox.boxStore each time it is invoked, so
 * callers get the box without holding the store.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
internal object EventLabelBoxProvider : () -> Box<BoxEventLabelBean> {
    override fun invoke(): Box<BoxEventLabelBean> {
        return ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java)
    }
}
