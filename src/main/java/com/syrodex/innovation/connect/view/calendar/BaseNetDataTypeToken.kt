/*
 * An empty subclass that fixes SimpleParser's type argument to BaseNetDataBean wrapping a
 * JsonObject.
 */
package com.syrodex.innovation.connect.view.calendar

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BaseNetDataBean
import rxhttp.wrapper.parse.SimpleParser

private class BaseNetDataTypeToken : SimpleParser<BaseNetDataBean<JsonObject>>()
