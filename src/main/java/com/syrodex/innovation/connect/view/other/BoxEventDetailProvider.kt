/*
 * Each call hands out the ObjectBox box for BoxEventDetailBean, taken from the shared box store,
 * as a no-argument function object.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
internal object BoxEventDetailProvider : () -> Box<BoxEventDetailBean> {
    override fun invoke(): Box<BoxEventDetailBean> {
        return ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
}
