/*
 * Reads and writes Long values for Gson, mapping blank or null-like input, and null output, to 0.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public final class LongDefault1Adapter implements JsonDeserializer<Long>, JsonSerializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Matches the text "" or "null" from jsonElementToString and returns 0; any exception
            // thrown by this check is swallowed.
            if (Intrinsics.areEqual(FunctionExtKt.jsonElementToString(json), "") || Intrinsics.areEqual(FunctionExtKt.jsonElementToString(json), "null")) {
                return 0L;
            }
        } catch (Exception e) {
            // fall through to the numeric parse
        }
        long asLong;
        try {
            // Gson's getAsLong also parses numeric strings, so "42" gives 42. A non-numeric string
            // such as "abc" throws NumberFormatException, which is rethrown as JsonSyntaxException
            // so Gson reports a parse error.
            asLong = json.getAsLong();
        } catch (NumberFormatException e2) {
            throw new JsonSyntaxException(e2);
        }
        return asLong;
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        // A null value is written as the number 0, never as JSON null.
        return new JsonPrimitive(Long.valueOf(src == null ? 0L : src.longValue()));
    }
}
