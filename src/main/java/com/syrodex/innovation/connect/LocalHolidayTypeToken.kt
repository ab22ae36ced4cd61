package com.syrodex.innovation.connect

import com.google.gson.JsonArray
import com.syrodex.innovation.connect.base.BaseNetDataBean
import lh.c

/**
 * Fixes c's type argument to BaseNetDataBean<JsonArray> in this class's generic superclass.
 */
class LocalHolidayTypeToken : c<BaseNetDataBean<JsonArray>>() {

}
