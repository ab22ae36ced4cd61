/*
 * Gson TypeToken capturing ArrayList<BoxCompanyBean>, so the element type that erasure would drop
 * stays visible to Gson.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxCompanyBean
import java.util.ArrayList

internal class CompanyListType : TypeToken<ArrayList<BoxCompanyBean>>()
