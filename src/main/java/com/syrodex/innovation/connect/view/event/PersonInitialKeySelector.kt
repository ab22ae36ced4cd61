/*
 * The key is a Boolean. false sorts before true, so initials "#" map to true and go last.
 */
package com.syrodex.innovation.connect.view.event

import com.syrodex.innovation.connect.base.PersonBean

/** 联系人首字母排序键选择器：首字母为 "#" 的排在后面。 */
internal object PersonInitialKeySelector : Function1<PersonBean, Comparable<*>> {
    override fun invoke(it: PersonBean): Comparable<*> = (it.initials == "#")
}
