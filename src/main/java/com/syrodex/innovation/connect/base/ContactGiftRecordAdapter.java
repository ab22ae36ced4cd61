/*
 * Converts ContactGiftBean to and from JSON for Gson. deserialize reads each field through the
 * FunctionExtKt helpers and also builds giftDateDate by parsing the giftDate text with a noon
 * time. serialize writes thirteen properties back and leaves out both Date fields. An input that
 * is missing or not an object still yields a bean built entirely from defaults, never null.
 */
package com.syrodex.innovation.connect.base;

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

public final class ContactGiftRecordAdapter implements JsonDeserializer<ContactGiftBean>, JsonSerializer<ContactGiftBean> {
    @Override
    public ContactGiftBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null element, or any non-object such as an array or a primitive, falls through to the
        // all-defaults bean below.
        if (json != null && json.isJsonObject()) {
            JsonObject jsob = json.getAsJsonObject();
            long localId = FunctionExtKt.getNonEmptyLong(jsob, "localId");
            long id = FunctionExtKt.getNonEmptyLong(jsob, "id");
            long connectionId = FunctionExtKt.getNonEmptyLong(jsob, "connectionId");
            long connectionLocalId = FunctionExtKt.getNonEmptyLong(jsob, "connectionLocalId");
            String name = FunctionExtKt.getStrNotNull(jsob, "name");//姓名
            String type = FunctionExtKt.getStrNotNull(jsob, "type");//礼物类型
            String state = FunctionExtKt.getStrNotNull(jsob, "state");//状态
            String giftDate = FunctionExtKt.getStrNotNull(jsob, "giftDate");//送礼日期
            String priceRange = FunctionExtKt.getStrNotNull(jsob, "priceRange");//礼物价位
            String remark = FunctionExtKt.getStrNotNull(jsob, "remark");//备注
            String localCreateTime = FunctionExtKt.getStrNotNull(jsob, "localCreateTime");//本地创建时间
            String localUpdateTime = FunctionExtKt.getStrNotNull(jsob, "localUpdateTime");//本地更新时间
            String images = FunctionExtKt.getJsonTextOrEmpty(jsob, "images");//礼物照片
            // This reads the same giftDate key again and appends " 12:00:00" before
            // DateUtils.string2Date parses it. getAllDataDate is never read from JSON.
            Date giftDateDate = DateUtils.string2Date(FunctionExtKt.getStrNotNull(jsob, "giftDate") + " 12:00:00");
            // mask 16384: only the last parameter takes its default
            return new ContactGiftBean(localId, id, connectionId, connectionLocalId,name, type, state, giftDate, priceRange, remark, localCreateTime, localUpdateTime, images, giftDateDate,null, 16384, null);
        }
        // mask 32767: every parameter takes its default
        return new ContactGiftBean(0, 0, 0, 0, null,  null, null, null, null, null, null, null, null, null,null, 32767, null);
    }

    @Override
    public JsonElement serialize(ContactGiftBean src, Type typeOfSrc, JsonSerializationContext context) {
        // A null bean becomes JsonNull rather than an empty object.
        if (src != null) {
            JsonObject json = new JsonObject();
            // The ids go out as JSON numbers. A string getter that returns null is written as JSON
            // null by addProperty.
            json.addProperty("localId", src.getLocalId());//本地ID
            json.addProperty("id", src.getId());//礼物ID
            json.addProperty("connectionId", src.getConnectionId()); //联系人ID
            json.addProperty("connectionLocalId", src.getConnectionLocalId()); //联系人本地id
            json.addProperty("name", src.getName());//姓名
            json.addProperty("type", src.getType());//礼物类型
            json.addProperty("state", src.getState());//状态
            json.addProperty("giftDate", src.getGiftDate());//送礼日期
            json.addProperty("priceRange", src.getPriceRange());//礼物价位
            json.addProperty("remark", src.getRemark());//备注
            json.addProperty("localCreateTime", src.getLocalCreateTime());//本地创建时间
            json.addProperty("localUpdateTime", src.getLocalUpdateTime());//本地更新时间
            // Neither Date field is written. After a round trip, giftDateDate is rebuilt from
            // giftDate, and getAllDataDate is left to the constructor.
            json.addProperty("images", src.getImages());//礼物照片
            return json;
        }
        return JsonNull.INSTANCE;
    }


}
