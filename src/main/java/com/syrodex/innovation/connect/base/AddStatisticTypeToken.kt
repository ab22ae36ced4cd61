package com.syrodex.innovation.connect.base

import lh.c

/**
 * Concrete subclass that fixes the type argument to BaseNetDataBean<Any>.
 */
class AddStatisticTypeToken : c<BaseNetDataBean<Any>>()
