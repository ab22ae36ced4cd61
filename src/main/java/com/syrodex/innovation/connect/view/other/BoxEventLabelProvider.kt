/*
 * Each call hands out the ObjectBox box for BoxEventLabelBean, taken from the shared box store, as
 * a no-argument function object.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
internal object BoxEventLabelProvider : () -> Box<BoxEventLabelBean> {
    override fun invoke(): Box<BoxEventLabelBean> {
        return ObjectBox.boxStore.boxFor(BoxEventLabelBean::class.java)
    }
}
