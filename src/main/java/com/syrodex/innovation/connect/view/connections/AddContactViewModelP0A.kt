/*
 * An empty SimpleParser subclass whose type argument, BaseNetDataBean of ConnectTemplateData, sets
 * the parsed shape.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.ConnectTemplateData
import rxhttp.wrapper.parse.SimpleParser

private class AddContactViewModelP0A : SimpleParser<BaseNetDataBean<ConnectTemplateData>>()
