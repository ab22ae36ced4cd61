package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.DateEventBean
import rxhttp.wrapper.parse.SimpleParser

/**
 * Empty parser whose generic supertype fixes the result: BaseNetDataBean holding a list of
 * DateEventBean.
 */
class EventDateListTypeToken : SimpleParser<BaseNetDataBean<List<DateEventBean>>>() {

}
