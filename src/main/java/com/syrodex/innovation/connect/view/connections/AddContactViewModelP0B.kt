/*
 * An empty ResponseParser subclass that fixes its type argument to ContactDetailBean and adds no
 * behaviour.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.ContactDetailBean
import com.syrodex.innovation.connect.base.ResponseParser

private class AddContactViewModelP0B() : ResponseParser<ContactDetailBean>()
