package com.syrodex.innovation.connect.view.summary

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.SummaryBean
import lh.c

/**
 * Subclassing keeps the full generic type BaseNetDataBean<SummaryBean> in the class signature.
 */
class BaseNetSummaryToken : c<BaseNetDataBean<SummaryBean>>()
