/*
 * Declares an argument-free subclass of c whose type argument is fixed as
 * BaseNetDataBean<ConnectTemplateData>.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.ConnectTemplateData
import rxhttp.wrapper.parse.SimpleParser

class ConnectTemplateTypeToken : SimpleParser<BaseNetDataBean<ConnectTemplateData>>()
