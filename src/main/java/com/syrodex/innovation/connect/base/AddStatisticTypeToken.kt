/*
 * Parser type for server responses wrapped in BaseNetDataBean, payload untyped.
 */
package com.syrodex.innovation.connect.base

import rxhttp.wrapper.parse.SimpleParser

class AddStatisticTypeToken : SimpleParser<BaseNetDataBean<Any>>()
