/*
 * ResponseParser typed to a list of BoxEventLabelBean, adding no behaviour.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxEventLabelBean
import com.syrodex.innovation.connect.base.ResponseParser

class EventLabelListParser : ResponseParser<List<BoxEventLabelBean>>()
