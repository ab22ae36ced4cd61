package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

/** Looks up the memorial-day Box from the shared ObjectBox.boxStore on each call. */
object MemorialBoxProvider : () -> Box<BoxMemorialDayBean> {
    override fun invoke(): Box<BoxMemorialDayBean> {
        return ObjectBox.boxStore.boxFor(BoxMemorialDayBean::class.java)
    }
}
