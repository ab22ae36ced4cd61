/*
 * Subclassing with a fixed type argument keeps BaseNetDataBean<SummaryBean> readable from the
 * generic supertype at runtime.
 */
package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.SummaryBean
import rxhttp.wrapper.parse.SimpleParser

class BaseNetSummaryToken : SimpleParser<BaseNetDataBean<SummaryBean>>()
