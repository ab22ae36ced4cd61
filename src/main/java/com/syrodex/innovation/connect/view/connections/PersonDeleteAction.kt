/*
 * Callback that first removes matching personBox records, unless localOnly is set. It then always
 * passes person to model.refreshPerson.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.PersonFilterBean1_

class PersonDeleteAction(
    private val localOnly: Boolean,
    private val model: AddContactViewModel,
    private val person: PersonBean
) : () -> Unit {
    override fun invoke() {
        // 删除该联系人对应的筛选数据
        if (!localOnly) {
            // Deletes every personBox record whose personLocalId equals person.localId. When
            // nothing matches, nothing is removed.
            model.pFilterBox.query()
                .equal(PersonFilterBean1_.personLocalId, person.localId)
                .build()
                .remove()
        }
        model.refreshPerson(person)
    }
}
