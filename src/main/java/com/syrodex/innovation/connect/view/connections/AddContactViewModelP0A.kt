package com.syrodex.innovation.connect.view.connections

import com.syrodex.innovation.connect.base.BaseNetDataBean
import com.syrodex.innovation.connect.base.ConnectTemplateData
import lh.c

/**
 * Concrete subclass that writes out the BaseNetDataBean<ConnectTemplateData> type argument; it
 * adds no members.
 */
private class AddContactViewModelP0A : c<BaseNetDataBean<ConnectTemplateData>>()
