/*
 * Converts an interaction record to and from a flat JSON object for Gson, key by key; the bean
 * names this class in its JsonAdapter annotation. Reading builds the bean through its full
 * constructor but takes the two Date fields from local sources rather than from the JSON:
 * interactionTimeDate is parsed from the interactionTime text, and getAllDataDate is the moment of
 * parsing. Writing emits the same keys except those two dates, so both are rebuilt on every read.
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
import com.syrodex.innovation.connect.util.DateUtils;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * description ：互动记录的解析类
 */
public final class InteractionRecordAdapter implements JsonDeserializer<InteractionRecordBean>, JsonSerializer<InteractionRecordBean> {
    @Override
    public InteractionRecordBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Null or non-object input does not fail. It yields a bean with every field at its
        // default, because mask 8191 covers all 13 parameters: a freshly generated localId, empty
        // strings, type "0", zero ids and images "[]".
        if (json == null || !json.isJsonObject()) {
            return new InteractionRecordBean(0, null, null, null, null, null, 0, 0, 0, null, null, null, null, 8191, null);
        }
        JsonObject jsob = json.getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(jsob, "jsob");
        long localId = FunctionExtKt.getNonEmptyLong(jsob, "localId");
        // The string results are checked for null here because the bean constructor rejects null
        // for content, the three time strings, type and connectionLocalIds.
        String content = FunctionExtKt.getJsonStringOrEmpty(jsob, "content");
        Intrinsics.checkNotNullExpressionValue(content, "jsob.getStrNotNull(\"content\")");
        String interactionTime = FunctionExtKt.getJsonStringOrEmpty(jsob, "interactionTime");
        Intrinsics.checkNotNullExpressionValue(interactionTime, "jsob.getStrNotNull(\"interactionTime\")");
        String localCreateTime = FunctionExtKt.getJsonStringOrEmpty(jsob, "localCreateTime");
        Intrinsics.checkNotNullExpressionValue(localCreateTime, "jsob.getStrNotNull(\"localCreateTime\")");
        String localUpdateTime = FunctionExtKt.getJsonStringOrEmpty(jsob, "localUpdateTime");
        Intrinsics.checkNotNullExpressionValue(localUpdateTime, "jsob.getStrNotNull(\"localUpdateTime\")");
        String type = FunctionExtKt.getJsonStringOrEmpty(jsob, "type");
        Intrinsics.checkNotNullExpressionValue(type, "jsob.getStrNotNull(\"type\")");
        long id = FunctionExtKt.getNonEmptyLong(jsob, "id");
        long connectionId = FunctionExtKt.getNonEmptyLong(jsob, "connectionId");
        long connectionLocalId = FunctionExtKt.getNonEmptyLong(jsob, "connectionLocalId");
        JsonElement connectionLocalIdsElement = jsob.get("connectionLocalIds");
        // connectionLocalIds keeps the raw JSON text of whatever element is present, so an array
        // [3,5] is stored as the string "[3,5]". A missing key gives an empty string.
        String connectionLocalIds = connectionLocalIdsElement == null ? "" : connectionLocalIdsElement.toString();
        Intrinsics.checkNotNullExpressionValue(connectionLocalIds, "jsob.get(\"connectionLocalIds\").toString()");
        // interactionTime is read a second time so that DateUtils.string2Date can derive
        // interactionTimeDate from it. getAllDataDate is stamped with the current time on each
        // deserialization, not copied from the input.
        return new InteractionRecordBean(localId, content, interactionTime, localCreateTime, localUpdateTime, type, id, connectionId, connectionLocalId, connectionLocalIds, DateUtils.string2Date(FunctionExtKt.getJsonStringOrEmpty(jsob, "interactionTime")), new Date(), FunctionExtKt.getJsonTextOrEmpty(jsob, "images"));
    }

    @Override
    public JsonElement serialize(InteractionRecordBean interactionRecordBean, Type typeOfSrc, JsonSerializationContext context) {
        if (interactionRecordBean != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("localId", Long.valueOf(interactionRecordBean.getLocalId()));
            jsonObject.addProperty("content", interactionRecordBean.getContent());
            jsonObject.addProperty("interactionTime", interactionRecordBean.getInteractionTime());
            jsonObject.addProperty("localCreateTime", interactionRecordBean.getLocalCreateTime());
            jsonObject.addProperty("localUpdateTime", interactionRecordBean.getLocalUpdateTime());
            jsonObject.addProperty("type", interactionRecordBean.getType());
            jsonObject.addProperty("id", Long.valueOf(interactionRecordBean.getId()));
            jsonObject.addProperty("connectionId", Long.valueOf(interactionRecordBean.getConnectionId()));
            jsonObject.addProperty("connectionLocalId", Long.valueOf(interactionRecordBean.getConnectionLocalId()));
            // connectionLocalIds is written as a JSON string property, not as a nested array.
            jsonObject.addProperty("connectionLocalIds", interactionRecordBean.getConnectionLocalIds());
            // A null images value is written as an empty string, so the images key is present in
            // every serialized object.
            if (interactionRecordBean.getImages() == null) {
                jsonObject.addProperty("images", "");
            } else {
                jsonObject.addProperty("images", interactionRecordBean.getImages());
            }
            return jsonObject;
        }
        // A null bean becomes JsonNull rather than an empty object.
        JsonNull jsonNull = JsonNull.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(jsonNull, "INSTANCE");
        return jsonNull;
    }
}
