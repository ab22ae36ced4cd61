/*
 * Converts FunctionCollectData to and from a JSON object carrying only functionType, collectType
 * and currentTotalTimes; FunctionCollectData attaches it through @JsonAdapter. Deserializing
 * always yields a non-null bean with a newly drawn localId, and serializing never writes localId.
 * As a result, a JSON round trip keeps the three numbers but changes the id.
 */
package com.syrodex.innovation.connect.base;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.syrodex.innovation.connect.util.EventCalendarUtil;

import java.lang.reflect.Type;

public final class FunctionCollectDataAdapter implements JsonDeserializer<FunctionCollectData>, JsonSerializer<FunctionCollectData> {
    @Override
    public FunctionCollectData deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        if (element != null) {
            if (element.isJsonObject()) {
                JsonObject jsonObject = element.getAsJsonObject();
                // A fresh id is drawn for every parsed object, and no localId is read from the
                // JSON. Parsing the same JSON twice therefore gives two beans that are unequal by
                // equals.
                long localId = EventCalendarUtil.INSTANCE.nextSnowflakeId();
                Intrinsics.checkNotNullExpressionValue(jsonObject, "jsob");
                // Each of the three numbers is read through FunctionExtKt.getNonEmptyLong under
                // the same key that serialize writes.
                return new FunctionCollectData(localId, FunctionExtKt.getNonEmptyLong(jsonObject, "functionType"), FunctionExtKt.getNonEmptyLong(jsonObject, "collectType"), FunctionExtKt.getNonEmptyLong(jsonObject, "currentTotalTimes"));
            }
        }
        // A null element or any non-object element, such as an array, a primitive or JsonNull,
        // becomes the default bean. That bean has all counters at 0 and also gets a fresh
        // snowflake id through mask bit 1.
        return new FunctionCollectData(0L, 0L, 0L, 0L, 15, null);
    }

    @Override
    public JsonElement serialize(FunctionCollectData functionCollectData, Type type, JsonSerializationContext context) {
        if (functionCollectData == null) {
            // A null bean serializes as JSON null instead of an empty object.
            JsonNull jsonNull = JsonNull.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(jsonNull, "INSTANCE");
            return jsonNull;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("functionType", Long.valueOf(functionCollectData.getFunctionType()));
        jsonObject.addProperty("collectType", Long.valueOf(functionCollectData.getCollectType()));
        jsonObject.addProperty("currentTotalTimes", Long.valueOf(functionCollectData.getCurrentTotalTimes()));
        return jsonObject;
    }
}
