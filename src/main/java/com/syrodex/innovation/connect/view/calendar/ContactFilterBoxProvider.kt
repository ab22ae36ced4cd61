/*
 * A function object that, on each call, asks the shared ObjectBox store for the box holding
 * ContactCommonFilterBean entities.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.ContactCommonFilterBean
import com.syrodex.innovation.connect.base.ObjectBox
import io.objectbox.Box

private object ContactFilterBoxProvider : () -> Box<ContactCommonFilterBean> {
    override fun invoke(): Box<ContactCommonFilterBean> =
        ObjectBox.boxStore.boxFor(ContactCommonFilterBean::class.java)
}
