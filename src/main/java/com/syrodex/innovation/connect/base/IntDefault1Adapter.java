/*
 * Gson adapter for Integer values. It reads empty or literal "null" text as 0 and writes a null
 * Integer as 0, so the serialized form is always a numeric primitive.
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

/**
 * description ：整型数据的解析类
 */
public final class IntDefault1Adapter implements JsonDeserializer<Integer>, JsonSerializer<Integer> {
    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // Any exception raised while reading the text form is swallowed, so parsing falls
            // through to getAsInt below.
            if (Intrinsics.areEqual(FunctionExtKt.getStringValue(json), "") || Intrinsics.areEqual(FunctionExtKt.getStringValue(json), "null")) {
                return 0;
            }
        } catch (Exception ignored) {
        }
        try {
            // A value such as "12" gives 12. Text like "abc" raises NumberFormatException, which
            // is rethrown as JsonSyntaxException so that Gson reports a parse error.
            return Integer.valueOf(json.getAsInt());
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override // com.google.gson.JsonSerializer
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(Integer.valueOf(src == null ? 0 : src.intValue()));
    }
}
