package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BaseNetDataBean
import lh.c

/**
 * A named subclass keeps BaseNetDataBean<String> in its superclass signature.
 */
class StringResponseType : c<BaseNetDataBean<String>>()
