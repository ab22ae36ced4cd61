/*
 * Converts a Gson JsonArray property to and from JSON text for ObjectBox storage. Writing turns
 * null into "[]" and any array into its toString() text. Reading turns null or empty text into a
 * new empty JsonArray and parses anything else.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.objectbox.converter.PropertyConverter;

public final class FieldListConverter implements PropertyConverter<JsonArray, String> {

    @Override
    public String convertToDatabaseValue(JsonArray jsonArray) {
        if (jsonArray != null) {
            String value = jsonArray.toString();
            Intrinsics.checkNotNullExpressionValue(value, "entityProperty.toString()");
            return value;
        }
        // A null property is stored as empty-array text, so reading it back yields an empty
        // JsonArray rather than null.
        return "[]";
    }

    @Override
    public JsonArray convertToEntityProperty(String databaseValue) {
        boolean isEmpty;
        if (databaseValue != null && databaseValue.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        if (!isEmpty) {
            // Malformed text makes Gson's parser throw, so a bad stored value fails the read
            // instead of producing an empty array.
            JsonElement parseString = JsonParser.parseString(databaseValue);
            Intrinsics.checkNotNullExpressionValue(parseString, "parseString(databaseValue)");
            return FunctionExtKt.toJsonArray(parseString);
        }
        return new JsonArray();
    }
}
