/*
 * Lets Gson parse a JSON array as ArrayList<BoxMemorialDayBean> with its element type.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.reflect.TypeToken
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import java.util.ArrayList

class MemorialDayListType: TypeToken<ArrayList<BoxMemorialDayBean>>()
