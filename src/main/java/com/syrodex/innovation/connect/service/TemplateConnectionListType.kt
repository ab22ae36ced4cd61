/*
 * Lets Gson parse a JSON array as ArrayList<TemplateConnectionBean>, keeping the generic type at
 * runtime.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.TemplateConnectionBean
import java.util.ArrayList

class TemplateConnectionListType: TypeToken<ArrayList<TemplateConnectionBean>>()
