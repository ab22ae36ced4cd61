/*
 * Private Gson TypeToken that fixes JsonObject as the target type and is visible only in this
 * file.
 */
package com.syrodex.innovation.connect.service

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

private class HeadImageResponseType : TypeToken<JsonObject>()
