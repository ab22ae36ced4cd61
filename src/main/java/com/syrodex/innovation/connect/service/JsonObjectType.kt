/*
 * Gson type token for reading JSON text into a JsonObject.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class JsonObjectType: TypeToken<JsonObject>()
