package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Fetches the box from the shared ObjectBox.boxStore on every call; nothing is cached here.
 */
object ContactGiftBoxLoader : () -> a_2<BoxMemorialDayBean>{
    override fun invoke(): a_2<BoxMemorialDayBean> =
        ObjectBox.boxStore.i(BoxMemorialDayBean::class.java)
}
