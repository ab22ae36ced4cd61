package com.syrodex.innovation.connect

import com.google.gson.JsonArray
import com.syrodex.innovation.connect.base.BaseNetDataBean
import rxhttp.wrapper.parse.SimpleParser

/**
 * Parser type for a BaseNetDataBean response whose payload is a raw JsonArray.
 */
class LocalHolidayTypeToken : SimpleParser<BaseNetDataBean<JsonArray>>() {

}
