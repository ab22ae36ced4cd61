/*
 * Converts RxHttp request objects to JSON bodies and response bodies back to objects, using a
 * supplied Gson. For a response it may decode the whole text first, returns the text as is for
 * String targets, and posts a re-login event for code 1012. It then decrypts the data field,
 * re-embeds it as an object, array or string, and lets Gson map the result to the requested type.
 * Any failure inside the parse is saved as an ExceptionCrashBean in ObjectBox and rethrown as an
 * IOException, and the body is closed in the finally block.
 */
package com.syrodex.innovation.connect.base;

import codec.ResponseDecoder;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.syrodex.innovation.connect.util.AesDecryptor;
import com.syrodex.innovation.connect.util.GsonUtil;

import io.objectbox.Box;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

import kotlin.text.Charsets;

import com.elvishew.xlog.XLog;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.callback.IConverter;

public class ParserConverter implements IConverter {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;

    public ParserConverter(Gson gson) {
        this.gson = gson;
    }

    /**
     * Creates an instance that uses {@code gson} for conversion.
     */
    public static ParserConverter create(Gson gson) {
        // Rejects a null Gson up front; the public constructor does no such check.
        if (gson == null) throw new NullPointerException("gson == null");
        return new ParserConverter(gson);
    }

    @Override
    public <T> RequestBody convert(T value) throws IOException {
        // The adapter is chosen from the runtime class of value, so generic type arguments are not
        // seen by Gson, and a null value throws here.
        TypeToken<?> typeToken = TypeToken.get(value.getClass());
        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(typeToken);

        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), Charsets.UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the bytes
        // before this could miss buffered output.
        jsonWriter.close();

        return RequestBody.create(buffer.readByteString(), MEDIA_TYPE);
    }

    @Override
    public <T> T convert(ResponseBody responseBody, Type type, boolean isEncrypted) throws IOException {
        String result = responseBody.string();
        String data = null;
        // Decoding comes before the String check, so a String target receives the decoded text.
        if (isEncrypted) {
            result = ResponseDecoder.decode(result);
        }
        try {
            // String targets skip JSON parsing and the 1012 check entirely.
            if (type == String.class) {
                // 直接使用服务器返回的数据 （加解密逻辑）
                return (T) result;
            }
            // 将服务器返回的json数据转化 json Object
            JSONObject jsonObject = new JSONObject(result);
            // code 为 1012 时通知重新登录
            if (jsonObject.has("code") && jsonObject.getInt("code") == 1012) {
                // The post does not stop the flow, so a 1012 reply still goes on to
                // deserialization.
                LiveEventBus.get("need_login_again").post(1012);
            }
            // 将data内的结果单独抠出来 进行解析 实现一个服务器返回多种多样 data结果
            if (jsonObject.has("data") && !jsonObject.isNull("data") && !jsonObject.getString("data").equals("null")) {
                // The check above treats a missing key, JSON null and the literal text "null"
                // alike and sends all three to the remove branch. Here the data text is decrypted
                // with the full response passed alongside it.
                data = AesDecryptor.INSTANCE.decrypt(jsonObject.getString("data"), result);
                // getInt throws when code is absent, which lands in the catch block; for a
                // non-zero code the decrypted data is logged under the rxhttp tag.
                if (jsonObject.getInt("code") != 0) {
                    XLog.tag("rxhttp").v(data);
                }

                // The first character chooses the form: "{" re-embeds a JSONObject, "[" a
                // JSONArray, and anything else stays a plain string, so Gson sees structured data
                // rather than a quoted string.
                if (data.startsWith("{")) {
                    jsonObject.put("data", new JSONObject(data));
                } else if (data.startsWith("[")) {
                    jsonObject.put("data", new JSONArray(data));
                } else {
                    jsonObject.put("data", data);
                }
            } else {
                //部分接口只返回了响应的code
                //data为null，将导致整个内容不能返回
                jsonObject.remove("data");
            }
            return gson.fromJson(jsonObject.toString(), type);

        } catch (Exception e) {
            // Records the raw result, the decrypted data (null if the failure came earlier), the
            // target type and the exception before wrapping the cause in an IOException.
            Box<ExceptionCrashBean> exceptionCrashBeanBox = ObjectBox.boxStore.boxFor(ExceptionCrashBean.class);
            ExceptionCrashBean exceptionCrashBean = new ExceptionCrashBean();
            exceptionCrashBean.setCrashInfo("result=" + result + "\ndata=" + data + "\ntype=" + type + "\nexception=" + e);
            exceptionCrashBeanBox.put(exceptionCrashBean);
            throw new IOException(e);
        } finally {
            responseBody.close();
        }

    }
    // 静态的创建
    public static ParserConverter createDefault() {
        // Builds the converter with GsonUtil.buildGson() as its Gson instance.
        return ParserConverter.create(GsonUtil.buildGson());
    }

}
