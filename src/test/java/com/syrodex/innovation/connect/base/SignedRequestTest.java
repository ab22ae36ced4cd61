/*
 * Checks that the tip-status call signs its request: the test stores a token in MMKV, swaps
 * RxHttp's client for one whose interceptor records each request and answers with a code-0 JSON
 * body, runs the suspend call to completion, then reads the single recorded request's token header
 * and JSON body and recomputes the MD5 sign.
 */
package com.syrodex.innovation.connect.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrodex.innovation.connect.util.Md5Utils;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import rxhttp.RxHttpPlugins;

/** Job 2: the tip-status request the app sends carries the token and its params signed with timestamp, nonce and sign. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    @Test
    public void tipStatusRequestIsSigned() throws Exception {
        MMKV.defaultMMKV().encode("token", "tok-1");
        List<Request> sent = new ArrayList<>();
        // The interceptor returns its own response instead of calling chain.proceed, so the port-9
        // default domain is never contacted.
        RxHttpPlugins.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":0,\"msg\":\"\"}", MediaType.get("application/json")))
                    .build();
        }).build()).setDefaultDomain("http://127.0.0.1:9");

        // runBlocking returns only after the suspend call finishes, so the list of sent requests
        // is complete before the asserts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> UpdateTipStatusKt.updateTipStatus("tipGuide", "T", continuation));

        assertEquals(1, sent.size());
        assertEquals("tok-1", sent.get(0).header("token"));
        Buffer buffer = new Buffer();
        sent.get(0).body().writeTo(buffer);
        JsonObject body = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();
        // params arrives as a JSON string inside the body, so it is parsed a second time; the sign
        // is checked over that raw string, not the parsed object.
        JsonObject params = JsonParser.parseString(body.get("params").getAsString()).getAsJsonObject();
        assertEquals("tipGuide", params.get("tipName").getAsString());
        assertEquals("T", params.get("status").getAsString());
        String timestamp = body.get("timestamp").getAsString();
        String nonce = body.get("nonce").getAsString();
        assertTrue(nonce.length() > 8);
        // The order of the joined parts matters: params, then timestamp, then nonce, then the
        // default key.
        assertEquals(Md5Utils.md5(body.get("params").getAsString() + timestamp + nonce + Md5Utils.getDefaultKey()),
                body.get("sign").getAsString());
    }
}
