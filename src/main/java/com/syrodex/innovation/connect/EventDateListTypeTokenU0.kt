package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.DateEventBean
import lh.c

/**
 * Keeps BaseNetDataBean<List<DateEventBean>> as c's type argument in the generic superclass
 * signature.
 */
class EventDateListTypeTokenU0 : c<BaseNetDataBean<List<DateEventBean>>>() {

}
