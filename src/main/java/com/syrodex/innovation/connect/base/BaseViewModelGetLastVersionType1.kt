/*
 * Gson Type for ArrayList<PolicyBean>, captured through an anonymous TypeToken subclass.
 */
package com.syrodex.innovation.connect.base

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal val type: Type = object : TypeToken<ArrayList<PolicyBean>>() {}.type
