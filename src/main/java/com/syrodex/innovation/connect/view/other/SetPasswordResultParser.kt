/*
 * Reads the set-password body into a BaseNetDataBean<String>; setPasswordCoroutine checks its
 * code.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BaseNetDataBean
import rxhttp.wrapper.parse.SimpleParser

internal class SetPasswordResultParser :
    SimpleParser<BaseNetDataBean<String>>() {

}
