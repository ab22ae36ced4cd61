/*
 * Gson type token that captures SummaryBean for reflective parsing.
 */
package com.syrodex.innovation.connect.view.other

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.SummaryBean

class SummaryBeanTypeToken : TypeToken<SummaryBean>()
