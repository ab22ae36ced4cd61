/*
 * An empty SimpleParser subclass for replies typed as BaseNetDataBean wrapping a JsonObject.
 */
package com.syrodex.innovation.connect.view.connections

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.BaseNetDataBean
import rxhttp.wrapper.parse.SimpleParser

private class AddContactViewModelP2A : SimpleParser<BaseNetDataBean<JsonObject>>()
