/*
 * Builds and caches three Gson instances that share lenient adapters: String fields accept any
 * JSON shape, Date fields fall back to the current time, and primitive int, double and long fields
 * read empty or "null" text as zero. One variant writes and reads only @Expose fields, and another
 * replaces the zero default for long with a generated local id. The toJson helpers pick one of the
 * cached instances. The date serializer shares one formatter from getDateFormat and locks on it
 * while formatting.
 */
package com.syrodex.innovation.connect.util;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.syrodex.innovation.connect.base.FunctionExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class GsonUtil {

  /**
   * Each cached Gson is null until its build method first runs; after that, the same instance is
   * returned.
   */
  public static Gson gson;
  public static Gson localIdGson;
  public static Gson exposeGson;
  /**
   * Created lazily by getDateFormat and shared by all date serialization, so writers lock on it
   * while formatting.
   */
  public static SimpleDateFormat dateFormat;
  /**
   * Used by the nested adapters to reach getDateFormat, which is an instance method.
   */
  public static final GsonUtil instance = new GsonUtil();

  /**
   * Built on first call and cached in the static field; HTML-sensitive characters such as < and &
   * are written unescaped. Integer.TYPE, Double.TYPE and Long.TYPE match only primitive fields, so
   * boxed Integer, Double and Long fields keep Gson's own handling.
   */
  public static final Gson buildGson() {
    if (gson == null) {
      gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss")
          .registerTypeAdapter(String.class, new StringAdapter()).registerTypeAdapter(Date.class, new DateDefault0Adapter()).registerTypeAdapter(Integer.TYPE, new IntegerDefault0Adapter()).registerTypeAdapter(Double.TYPE, new DoubleDefault0Adapter()).registerTypeAdapter(Long.TYPE, new LongDefault0Adapter()).create();
    }
    Gson gson = GsonUtil.gson;
    Intrinsics.checkNotNull(gson);
    return gson;
  }

  public final Gson buildExposeGson() {
    if (exposeGson == null) {
      exposeGson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss")
          .registerTypeAdapter(String.class, new StringAdapter()).registerTypeAdapter(Date.class, new DateDefault0Adapter()).registerTypeAdapter(Integer.TYPE, new IntegerDefault0Adapter()).registerTypeAdapter(Double.TYPE, new DoubleDefault0Adapter()).registerTypeAdapter(Long.TYPE, new LongDefault0Adapter()).excludeFieldsWithoutExposeAnnotation().create();
    }
    Gson gson = exposeGson;
    Intrinsics.checkNotNull(gson);
    return gson;
  }

  /**
   * Same as buildGson, except primitive long fields get a fresh local id instead of 0 when
   * missing or invalid.
   */
  public final Gson buildLocalIdGson() {
    if (localIdGson == null) {
      // Cached apart from gson because the two instances disagree on how a bad long is read.
      localIdGson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss")
          .registerTypeAdapter(String.class, new StringAdapter()).registerTypeAdapter(Date.class, new DateDefault0Adapter()).registerTypeAdapter(Integer.TYPE, new IntegerDefault0Adapter()).registerTypeAdapter(Double.TYPE, new DoubleDefault0Adapter()).registerTypeAdapter(Long.TYPE, new LongDefaultLocalIdAdapter()).create();
    }
    Gson gson = localIdGson;
    Intrinsics.checkNotNull(gson);
    return gson;
  }

  /**
   * Uses the same pattern as the builders' setDateFormat. SimpleDateFormat is not thread-safe, so
   * the serializer synchronizes on this instance.
   */
  @SuppressLint("SimpleDateFormat")
  public final SimpleDateFormat getDateFormat() {
    if (dateFormat == null) {
      dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }
    return dateFormat;
  }

  public final String toJsonString(Object obj) {
    String json = buildGson().toJson(obj);
    Intrinsics.checkNotNullExpressionValue(json, "buildGson().toJson(`object`)");
    return json;
  }

  public final JsonArray toJsonArray(Object obj) {
    JsonElement parseString = JsonParser.parseString(buildExposeGson().toJson(obj));
    Intrinsics.checkNotNullExpressionValue(parseString, "parseString(buildExposeGson().toJson(`object`))");
    return FunctionExtKt.toJsonArray(parseString);
  }

  public final String toExposeJsonString(Object obj) {
    String json = buildExposeGson().toJson(obj);
    Intrinsics.checkNotNullExpressionValue(json, "buildExposeGson().toJson(`object`)");
    return json;
  }

  /**
   * Builds a tree with the default Gson without producing text. getAsJsonObject throws
   * IllegalStateException when b serializes to an array, a primitive or null, for example a List
   * or a String.
   */
  public final JsonObject toJsonObject(Object b) {
    JsonObject asJsonObject = buildGson().toJsonTree(b).getAsJsonObject();
    Intrinsics.checkNotNullExpressionValue(asJsonObject, "buildGson().toJsonTree(b).asJsonObject");
    return asJsonObject;
  }

  /**
   * Reads dates leniently rather than failing: blank text, the text "null", and anything
   * DateUtils.string2Date rejects all become the current time.
   */
  public static final class DateDefault0Adapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      // getAsString throws for objects and most arrays; the catch lets such input fall through to
      // the parse below, which fails too and so yields the current time.
      try {
        if (Intrinsics.areEqual(json.getAsString(), "")) {
          return new Date(System.currentTimeMillis());
        }
        if (Intrinsics.areEqual(json.getAsString(), "null")) {
          return new Date(System.currentTimeMillis());
        }
      } catch (Exception unused) {
      }
      Date date;
      try {
        date = DateUtils.string2Date(json.getAsString());
      } catch (Exception unused2) {
        // 无法解析时退回当前时间
        json.toString();
        date = new Date();
      }
      return date;
    }

    /**
     * Writes "yyyy-MM-dd HH:mm:ss" using the shared format, with ASCII digits in any locale.
     */
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
      Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
      Intrinsics.checkNotNullParameter(context, "context");
      String str = null;
      if (src != null) {
        SimpleDateFormat dateFormat = instance.getDateFormat();
        Intrinsics.checkNotNull(dateFormat);
        // Locks the shared formatter because SimpleDateFormat keeps mutable state across format
        // calls.
        synchronized (dateFormat) {
          str = dateFormat.format(src);
        }
      }
      return new JsonPrimitive(str);
    }
  }

  /**
   * Accepts any JSON shape for a String field. Primitives give their text, so the number 5 reads
   * as "5" and true as "true". Objects and arrays give their JSON text, so {"a":1} reads as the
   * string {"a":1}.
   */
  public static final class StringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      if (json instanceof JsonPrimitive) {
        String asString = json.getAsString();
        Intrinsics.checkNotNullExpressionValue(asString, "{\n                json.getAsString()\n            }");
        return asString;
      }
      String jsonElement = json.toString();
      Intrinsics.checkNotNullExpressionValue(jsonElement, "{\n                json.toString()\n            }");
      return jsonElement;
    }

    public JsonElement serialize(String str, Type typeOfSrc, JsonSerializationContext context) {
      Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
      Intrinsics.checkNotNullParameter(context, "context");
      return str == null ? new JsonPrimitive("") : new JsonPrimitive(str);
    }
  }

  /**
   * Reads primitive int fields: "" or "null" gives 0, "42" or 42 gives 42, and text such as "abc"
   * raises JsonSyntaxException.
   */
  public static final class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      // Exceptions from getAsString, for example on a JSON object, are ignored here. getAsInt
      // below then throws its own exception, which is not a NumberFormatException and so
      // propagates as is.
      try {
        if (Intrinsics.areEqual(json.getAsString(), "")) {
          return 0;
        }
        if (Intrinsics.areEqual(json.getAsString(), "null")) {
          return 0;
        }
      } catch (Exception unused) {
      }
      try {
        return Integer.valueOf(json.getAsInt());
      } catch (NumberFormatException e) {
        // Wrapping reports a bad number as a syntax error of the document, as Gson's built-in
        // number adapters do.
        throw new JsonSyntaxException(e);
      }
    }

    /**
     * Writes the number unchanged; the zero fallback applies only when reading.
     */
    public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
      Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
      Intrinsics.checkNotNullParameter(context, "context");
      return new JsonPrimitive(src);
    }
  }

  /**
   * Applies the int adapter's rules to primitive double fields: blank or "null" gives 0.0, "3.5"
   * gives 3.5, and unparseable text throws JsonSyntaxException.
   */
  public static final class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      try {
        if (Intrinsics.areEqual(json.getAsString(), "")) {
          return 0.0d;
        }
        if (Intrinsics.areEqual(json.getAsString(), "null")) {
          return 0.0d;
        }
      } catch (Exception unused) {
      }
      try {
        return Double.valueOf(json.getAsDouble());
      } catch (NumberFormatException e) {
        throw new JsonSyntaxException(e);
      }
    }

    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
      Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
      Intrinsics.checkNotNullParameter(context, "context");
      return new JsonPrimitive(src);
    }
  }

  /**
   * Every failure path returns a new value from EventCalendarUtil.instance.createLocalId(): blank
   * or "null" text, a JSON object, and unparseable text such as "abc". Each failing field gets its
   * own call, while a valid 42 is kept as 42.
   */
  public static final class LongDefaultLocalIdAdapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      try {
        if (Intrinsics.areEqual(json.getAsString(), "")) {
          return Long.valueOf(EventCalendarUtil.instance.createLocalId());
        }
        if (Intrinsics.areEqual(json.getAsString(), "null")) {
          return Long.valueOf(EventCalendarUtil.instance.createLocalId());
        }
      } catch (Exception unused) {
        return Long.valueOf(EventCalendarUtil.instance.createLocalId());
      }
      try {
        return Long.valueOf(json.getAsLong());
      } catch (NumberFormatException unused2) {
        return Long.valueOf(EventCalendarUtil.instance.createLocalId());
      }
    }

    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
      Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
      Intrinsics.checkNotNullParameter(context, "context");
      return new JsonPrimitive(src);
    }
  }

  /**
   * Blank or "null" text gives 0. Unlike the int and double adapters, a failing getAsString (on a
   * JSON object, say) also gives 0 instead of an exception. Unparseable text such as "abc" still
   * throws JsonSyntaxException.
   */
  public static final class LongDefault0Adapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      Intrinsics.checkNotNullParameter(json, "json");
      Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
      Intrinsics.checkNotNullParameter(context, "context");
      try {
        if (Intrinsics.areEqual(json.getAsString(), "")) {
          return 0L;
        }
        if (Intrinsics.areEqual(json.getAsString(), "null")) {
          return 0L;
        }
      } catch (Exception unused) {
        return 0L;
      }
      try {
        return Long.valueOf(json.getAsLong());
      } catch (NumberFormatException e) {
        throw new JsonSyntaxException(e);
      }
    }

    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
      Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
      Intrinsics.checkNotNullParameter(context, "context");
      return new JsonPrimitive(src);
    }
  }
}
