/*
 * Gson TypeToken capturing ArrayList<BoxPostBean>, keeping the element type that generic erasure
 * would otherwise lose at runtime.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxPostBean
import java.util.ArrayList

internal class PostListType : TypeToken<ArrayList<BoxPostBean>>()
