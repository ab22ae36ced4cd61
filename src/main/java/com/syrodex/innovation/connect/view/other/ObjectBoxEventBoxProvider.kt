/*
 * Each invocation calls boxFor on the global BoxStore to get the box that holds BoxEventDetailBean
 * entities.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
object ObjectBoxEventBoxProvider {
    val instance: () -> Box<BoxEventDetailBean> = {
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
    }
}
