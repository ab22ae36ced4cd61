/*
 * ResponseParser typed to a list of BoxContactLabelBean, adding no behaviour.
 */
package com.syrodex.innovation.connect.view.other

import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.ResponseParser

class ContactLabelListParser : ResponseParser<List<BoxContactLabelBean>>()
