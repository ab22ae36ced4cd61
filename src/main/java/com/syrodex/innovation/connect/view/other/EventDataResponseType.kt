/*
 * RxHttp parser type for a response that wraps BoxEventData in BaseNetDataBean.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.BoxEventData
import rxhttp.wrapper.parse.SimpleParser

class EventDataResponseType : SimpleParser<BaseNetDataBean<BoxEventData>>()
