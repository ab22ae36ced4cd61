package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BaseNetDataBean
import lh.c

/**
 * Has the same BaseNetDataBean<String> shape as SetPasswordResultParser, exposing code and msg.
 */
internal class ResetPasswordResultParser :
    c<BaseNetDataBean<String>>() {

}
