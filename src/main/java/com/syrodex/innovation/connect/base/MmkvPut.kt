package com.syrodex.innovation.connect.base

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * Stores [value] under [key] in the form MMKV keeps for its type: booleans, numbers, strings and
 * parcelables through the matching encode, any other value (a list of beans, say) as its JSON text;
 * null removes the key.
 */
fun <T> MMKV.put(key: String, value: T) {
    when (value) {
        null -> removeValueForKey(key)
        is Boolean -> encode(key, value)
        is Int -> encode(key, value)
        is Long -> encode(key, value)
        is Float -> encode(key, value)
        is Double -> encode(key, value)
        is Short, is Byte -> encode(key, (value as Number).toInt())
        is String -> encode(key, value)
        is Parcelable -> encode(key, value)
        else -> encode(key, Gson().toJson(value))
    }
}
