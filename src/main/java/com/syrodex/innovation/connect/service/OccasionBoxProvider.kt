package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.ObjectBox
import oa.a_2

/**
 * Fetches the box from the shared ObjectBox.boxStore on every call; nothing is cached here.
 */
object OccasionBoxProvider : () -> a_2<BoxOccasionBean> {
    override fun invoke(): a_2<BoxOccasionBean> =
        ObjectBox.boxStore.i(BoxOccasionBean::class.java)
}
