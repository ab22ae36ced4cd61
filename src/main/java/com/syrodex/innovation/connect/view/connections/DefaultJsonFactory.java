/*
 * Creates the starting JsonObject for a custom field: isSys "F", delStatus "F" and type 3, the
 * same default as CustomFieldViewModel.fieldType. Each invoke builds a fresh object.
 */
package com.syrodex.innovation.connect.view.connections;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.gson.JsonObject;

public final class DefaultJsonFactory extends Lambda<JsonObject> implements Function0<JsonObject> {
    public static final DefaultJsonFactory INSTANCE = new DefaultJsonFactory();

   public DefaultJsonFactory() {
      super(0);
   }

   @Override
   public final JsonObject invoke() {
       JsonObject json = new JsonObject();
      json.addProperty("isSys", "F");
      json.addProperty("delStatus", "F");
      json.addProperty("type", Integer.valueOf(3));
      return json;
   }
}
