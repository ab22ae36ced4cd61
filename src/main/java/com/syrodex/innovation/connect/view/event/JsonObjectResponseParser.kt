/*
 * A ResponseParser fixed to JsonObject; the image upload uses it to await its reply.
 */
package com.syrodex.innovation.connect.view.event

import com.google.gson.JsonObject
import com.syrodex.innovation.connect.base.ResponseParser

internal class JsonObjectResponseParser : ResponseParser<JsonObject>()
