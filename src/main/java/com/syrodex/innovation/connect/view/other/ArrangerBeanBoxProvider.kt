/*
 * Each call hands out the ObjectBox box for ArrangerBean, taken from the shared box store, as a
 * no-argument function object.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
internal object ArrangerBeanBoxProvider : () -> Box<ArrangerBean> {
    override fun invoke(): Box<ArrangerBean> {
        return ObjectBox.boxStore.boxFor(ArrangerBean::class.java)
    }
}
