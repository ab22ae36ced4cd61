/*
 * Gson TypeToken subclass that fixes JsonArray as the target type when parsing.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken

internal class CityArrayTypeToken : TypeToken<JsonArray>()
