/*
 * Gson type token for reading a response into a JsonObject.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class ResponseJsonType: TypeToken<JsonObject>()
