/*
 * Function object that returns the ObjectBox box for BoxOccasionBean. Each call looks it up again
 * in the shared ObjectBox.boxStore.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxOccasionBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
object OccasionBoxProvider : () -> Box<BoxOccasionBean> {
    override fun invoke(): Box<BoxOccasionBean> =
        ObjectBox.boxStore.boxFor(BoxOccasionBean::class.java)
}
