package com.syrodex.innovation.connect.view.todo

import com.syrodex.innovation.connect.base.BoxEventDetailBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box
/**
 * Each call looks the box up again from the shared ObjectBox.boxStore. Nothing is cached here.
 */
internal object EventDetailBoxProvider : () -> Box<BoxEventDetailBean> {
    /**
     * This function is used to get the Box instance for the BoxEventDetailBean class.
     */
    override fun invoke(): Box<BoxEventDetailBean> =
        ObjectBox.boxStore.boxFor(BoxEventDetailBean::class.java)
}
