/*
 * Function object that passes a non-null picked person to addCreatedPerson and ignores a null
 * result.
 */
package com.syrodex.innovation.connect.popup.other

import com.syrodex.innovation.connect.base.PersonBean

class PersonPickCallback(private val popup: SelectRecipientPopupView) : (PersonBean?) -> Unit {
    override fun invoke(bean: PersonBean?) {
        if (bean != null) {
            popup.addCreatedPerson(bean)
        }
    }
}
