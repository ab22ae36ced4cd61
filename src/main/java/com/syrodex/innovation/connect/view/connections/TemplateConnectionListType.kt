/*
 * Gson TypeToken that keeps the full generic type ArrayList<TemplateConnectionBean> available to
 * Gson.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.TemplateConnectionBean

class TemplateConnectionListType : TypeToken<ArrayList<TemplateConnectionBean>>()
