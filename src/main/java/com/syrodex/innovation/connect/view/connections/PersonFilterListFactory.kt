/*
 * Creates a separate, empty mutable list of PersonFilterBean1 on every call.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.PersonFilterBean1

private val PersonFilterListFactory: () -> MutableList<PersonFilterBean1> = { mutableListOf<PersonFilterBean1>() }
