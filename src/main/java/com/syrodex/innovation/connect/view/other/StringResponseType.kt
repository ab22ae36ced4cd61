/*
 * RxHttp parser type for a BaseNetDataBean response that carries a String.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BaseNetDataBean
import rxhttp.wrapper.parse.SimpleParser

class StringResponseType : SimpleParser<BaseNetDataBean<String>>()
