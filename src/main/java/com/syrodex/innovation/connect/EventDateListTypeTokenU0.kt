package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.DateEventBean
import rxhttp.wrapper.parse.SimpleParser

/**
 * Parser subclass whose type argument alone selects BaseNetDataBean wrapping a DateEventBean list.
 */
class EventDateListTypeTokenU0 : SimpleParser<BaseNetDataBean<List<DateEventBean>>>() {

}
