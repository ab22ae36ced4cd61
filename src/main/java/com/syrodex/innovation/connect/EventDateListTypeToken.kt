package com.syrodex.innovation.connect

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.DateEventBean
import lh.c

/**
 * Fixes c's type argument to BaseNetDataBean<List<DateEventBean>> in this class's superclass
 * signature.
 */
class EventDateListTypeToken : c<BaseNetDataBean<List<DateEventBean>>>() {

}
