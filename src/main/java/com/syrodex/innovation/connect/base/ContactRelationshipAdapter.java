/*
 * Converts BoxRelationshipBean to and from JSON for Gson. Reading takes each field through the
 * FunctionExtKt helpers and builds the bean with the current time as localCreateTime. Input that
 * is null or not a JSON object yields a bean built entirely from defaults. Writing emits twelve
 * fields with localId as a string and leaves localCreateTime out, so a bean read back gets a new
 * creation time.
 */
package com.syrodex.innovation.connect.base;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * 联系人关系序列化适配器
 */
public final class ContactRelationshipAdapter implements JsonDeserializer<BoxRelationshipBean>, JsonSerializer<BoxRelationshipBean> {

    @Override
    public BoxRelationshipBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // 解析 JSON
        if ((json != null) && json.isJsonObject()) {
            JsonObject jsob = json.getAsJsonObject();
            // Read with getNonEmptyLong, which matches serialize writing localId as a string
            // rather than a number.
            long localId = FunctionExtKt.getNonEmptyLong(jsob,"localId");
            String solarDate = FunctionExtKt.getStrNotNull(jsob,"solarDate");
            String connectionLocalId = FunctionExtKt.getStrNotNull(jsob,"connectionLocalId");
            String gender = FunctionExtKt.getStrNotNull(jsob,"gender");
            String lunarDate = FunctionExtKt.getStrNotNull(jsob,"lunarDate");
            String name = FunctionExtKt.getStrNotNull(jsob,"name");
            String remark = FunctionExtKt.getStrNotNull(jsob,"remark");
            String relationshipLocalId = FunctionExtKt.getStrNotNull(jsob,"relationshipLocalId");
            String myLocalId = FunctionExtKt.getStrNotNull(jsob,"myLocalId");
            String remindType = FunctionExtKt.getStrNotNull(jsob,"remindType");

            // A JSON object under birthVal is kept as its JSON text through getJsonTextOrEmpty.
            // Any other value, or a missing key, goes through getStrNotNull; the inner and outer
            // fallbacks are the same call.
            String birthVal = jsob.has("birthVal")
                    ? jsob.get("birthVal").isJsonObject()
                    ? FunctionExtKt.getJsonTextOrEmpty(jsob,"birthVal")
                    : FunctionExtKt.getStrNotNull(jsob,"birthVal")
                    : FunctionExtKt.getStrNotNull(jsob,"birthVal");
            String advanceGiftDay = FunctionExtKt.getStrNotNull(jsob,"advanceGiftDay");
            // The creation time is not taken from the JSON; each deserialized bean is stamped with
            // the moment it was read.
            Date localCreateTime = new Date();
            return new BoxRelationshipBean(localId, solarDate, connectionLocalId, gender, lunarDate, name, remark, relationshipLocalId, myLocalId, remindType,
                    birthVal,advanceGiftDay, localCreateTime);
        } else {
            // 8191 is 2^13 − 1, so all thirteen bits are set and the mask constructor substitutes
            // its defaults for every argument passed here.
            return new BoxRelationshipBean(0L, null, null, null, null, null, null, null, null, null, null, null, null, 8191, null);
        }
    }

    @Override
    public JsonElement serialize(BoxRelationshipBean src, Type typeOfSrc, JsonSerializationContext context) {
        // 生成 JSON
        if (src == null) {
            // A null source becomes JSON null instead of an empty object.
            return JsonNull.INSTANCE;
        } else {
            JsonObject jsob = new JsonObject();
            // Written as a string, so the value appears quoted in the output.
            jsob.addProperty("localId", String.valueOf(src.getLocalId()));
            jsob.addProperty("solarDate", src.getSolarDate());
            jsob.addProperty("connectionLocalId", src.getConnectionLocalId());
            jsob.addProperty("gender", src.getGender());
            jsob.addProperty("lunarDate", src.getLunarDate());
            jsob.addProperty("name", src.getName());
            jsob.addProperty("remark", src.getRemark());
            jsob.addProperty("relationshipLocalId", src.getRelationshipLocalId());
            jsob.addProperty("myLocalId", src.getMyLocalId());
            jsob.addProperty("remindType", src.getRemindType());
            jsob.addProperty("birthVal", src.getBirthVal());
            jsob.addProperty("advanceGiftDay", src.getAdvanceGiftDay());
            return jsob;
        }
    }
}
