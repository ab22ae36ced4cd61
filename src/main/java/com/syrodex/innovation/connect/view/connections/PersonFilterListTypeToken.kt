/*
 * Gson type token that keeps the generic type MutableList of PersonFilterBean1 for deserializing.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.PersonFilterBean1

class PersonFilterListTypeToken : TypeToken<MutableList<PersonFilterBean1>>()
