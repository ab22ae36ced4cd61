/*
 * Sorts by the initials string in plain string order. For example, "#" sorts before "A", and "A"
 * before "B".
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.PersonBean

/** 联系人姓名排序键选择器。 */
internal object PersonNameKeySelector : Function1<PersonBean, Comparable<*>> {
    override fun invoke(it: PersonBean): Comparable<*> = it.initials
}
