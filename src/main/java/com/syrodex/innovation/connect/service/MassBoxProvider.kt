/*
 * Function object that returns the ObjectBox box for BoxMassBean. Each invoke reads
 * ObjectBox.boxStore, so the store must be open at call time.
 */
package com.syrodex.innovation.connect.service

import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
object MassBoxProvider : () -> Box<BoxMassBean> {
    override fun invoke(): Box<BoxMassBean> =
        ObjectBox.boxStore.boxFor(BoxMassBean::class.java)
}
