/*
 * Reads and writes Long values for Gson, but blank or null-like input yields EventCalendarUtil's
 * default long instead of 0. Null output is still written as 0.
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
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.lang.reflect.Type;

public final class LongDefault2Adapter implements JsonDeserializer<Long>, JsonSerializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            if (Intrinsics.areEqual(FunctionExtKt.jsonElementToString(json), "") || Intrinsics.areEqual(FunctionExtKt.jsonElementToString(json), "null")) {
                // Returned whenever jsonElementToString gives "" or "null"; exceptions from that
                // test are ignored.
                return EventCalendarUtil.INSTANCE.getDefaultLong();
            }
        } catch (Exception e) {
            // fall through to the numeric parse
        }
        long asLong;
        try {
            asLong = json.getAsLong();
        } catch (NumberFormatException e2) {
            // Only NumberFormatException is wrapped; other exceptions from getAsLong propagate
            // unchanged.
            throw new JsonSyntaxException(e2);
        }
        return asLong;
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        // A null value becomes 0 rather than the default long read above, so a null written here
        // reads back as 0.
        return new JsonPrimitive(Long.valueOf(src == null ? 0L : src.longValue()));
    }
}
