/*
 * Lets Gson parse a JSON array as ArrayList<BoxRelationshipBean>, keeping the generic type at
 * runtime.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxRelationshipBean
import java.util.ArrayList

class BoxRelationshipListType: TypeToken<ArrayList<BoxRelationshipBean>>()
