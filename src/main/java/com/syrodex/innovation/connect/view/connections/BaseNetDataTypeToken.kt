/*
 * Parser for a server reply whose data is a ContactEventBean, adding nothing to SimpleParser.
 */
package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.ContactEventBean
import rxhttp.wrapper.parse.SimpleParser

class BaseNetDataTypeToken : SimpleParser<BaseNetDataBean<ContactEventBean>>() {
    // do nothing
}
