/*
 * Supplies the ObjectBox Box for BoxEventDetailBean as a no-argument function, looking it up from
 * the shared ObjectBox.boxStore on every call.
 */
package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
class BoxEventDetailProvider : () -> Box<BoxEventDetailBean> {
    override fun invoke(): Box<BoxEventDetailBean> =
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)

    companion object {
        val instance = BoxEventDetailProvider()
    }
}
