/*
 * Wraps a function that takes a person list, and hands each received list to it unchanged, with no
 * copying or filtering.
 */
package com.syrodex.innovation.connect.view.calendar

import com.syrodex.innovation.connect.base.PersonBean

/**
 * 联系人列表回调适配器。
 * 将收到的联系人列表转交给回调函数。
 */
private class PersonListCallback(
    private val callback: (List<PersonBean>) -> Unit
) : (List<PersonBean>) -> Unit {
    /**
     * 转交联系人列表。
     * @param list 联系人列表数据。
     */
    override fun invoke(list: List<PersonBean>) {
        callback(list)
    }
}
