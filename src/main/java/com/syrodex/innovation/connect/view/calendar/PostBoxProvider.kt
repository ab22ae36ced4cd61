/*
 * Returns the ObjectBox box for BoxPostBean from the shared ObjectBox.boxStore. The box is looked
 * up again on each call instead of being kept here, and instance holds one reusable provider.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.BoxPostBean
import com.syrodex.innovation.connect.base.ObjectBox

import io.objectbox.Box

class PostBoxProvider : () -> Box<BoxPostBean> {
    companion object {
        val instance = PostBoxProvider()
    }

    override fun invoke(): Box<BoxPostBean> {
        return ObjectBox.boxStore.boxFor(BoxPostBean::class.java)
    }
}
