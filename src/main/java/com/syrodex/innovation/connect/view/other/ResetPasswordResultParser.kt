/*
 * RxHttp SimpleParser that reads the response body into a BaseNetDataBean wrapping a String
 * payload.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BaseNetDataBean
import rxhttp.wrapper.parse.SimpleParser

internal class ResetPasswordResultParser :
    SimpleParser<BaseNetDataBean<String>>() {

}
