/*
 * A ResponseParser typed for a list of JsonObject that adds no members of its own.
 */
package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.ResponseParser

private class JsonListResponseParser : ResponseParser<List<JsonObject>>()
