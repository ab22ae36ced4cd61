/*
 * Gson TypeToken capturing ArrayList<BoxOccasionBean>, which keeps the element type that generic
 * erasure would otherwise lose.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxOccasionBean
import java.util.ArrayList

internal class OccasionListType : TypeToken<ArrayList<BoxOccasionBean>>()
