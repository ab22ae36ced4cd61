/*
 * Converts TemplateOptionBean to and from Gson JSON. Serializing keeps only localId, written under
 * the key "id", and name; itemLocalId, itemName, templateLocalId and the date are not written.
 * Deserializing reads those two keys back, fills the other fields with defaults, and falls back to
 * an all-default bean for any input that is not a JSON object.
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

public final class TemplateOptionAdapter implements JsonDeserializer<TemplateOptionBean>, JsonSerializer<TemplateOptionBean> {

    @Override
    public JsonElement serialize(TemplateOptionBean src, Type typeOfSrc, JsonSerializationContext context) {
        // A null bean serializes as JSON null.
        if (src != null) {
            JsonObject json = new JsonObject();
            json.addProperty("id", src.getLocalId());
            json.addProperty("name", src.getName());
            return json;
        } else {
            JsonNull jn = JsonNull.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(jn, "INSTANCE");
            return jn;
        }
    }

    @Override
    public TemplateOptionBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A missing "id" takes a freshly generated local id, name is read through getStrNotNull,
        // and itemLocalId and itemName are given 0 and "" directly.
        if (json != null && json.isJsonObject()) {
            JsonObject jsob = json.getAsJsonObject();

            // mask 48: templateLocalId and getAllDataDate take their defaults
            return new TemplateOptionBean(
                    FunctionExtKt.getLongOrDefault(jsob, "id", EventCalendarUtil.Companion.generateLocalId()),
                    0L,
                    FunctionExtKt.getStrNotNull(jsob, "name"),
                    "",
                    0L,
                    null,
                    48,
                    null
            );
        }
        // Null or non-object input such as an array, a primitive or JSON null yields the no-arg
        // bean: generated localId, empty strings, zero ids and the current date.
        return new TemplateOptionBean();
    }


}
