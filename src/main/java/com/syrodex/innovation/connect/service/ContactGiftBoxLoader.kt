/*
 * Function object that returns the ObjectBox box for BoxMemorialDayBean. It asks the shared
 * ObjectBox.boxStore for the box again on every invoke.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
object ContactGiftBoxLoader : () -> Box<BoxMemorialDayBean>{
    override fun invoke(): Box<BoxMemorialDayBean> =
        ObjectBox.boxStore.boxFor(BoxMemorialDayBean::class.java)
}
