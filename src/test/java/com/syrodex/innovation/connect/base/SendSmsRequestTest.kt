package com.syrodex.innovation.connect.base

import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.RxHttpPlugins

/**
 * Job 3 (SMS-code login): sendSms posts its signed request through RxHttp to the server of the base-URL
 * setting; ParserConverter and ResponseParser read the {code,msg,data} answer, and SendSmsResultHandler
 * turns it into success or failure.
 */
@RunWith(RobolectricTestRunner::class)
class SendSmsRequestTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // The base-URL setting, pointed at the local server; MyApplication set up the rest of the stack.
        RxHttpPlugins.setDefaultDomain(server.url("/").toString())
    }

    @After
    fun tearDown() = server.shutdown()

    private fun send(): Pair<Boolean, Throwable?> {
        var sent = false
        var failure: Throwable? = null
        val handler = SendSmsResultHandler({ failure = it }) { sent = true }
        runBlocking {
            try {
                sendSms("13800000000") { sent = true }
            } catch (e: Throwable) {
                handler(e)
            }
        }
        return sent to failure
    }

    @Test
    fun signedRequestReachesServerAndServerCodeReachesCaller() {
        server.enqueue(MockResponse().setBody("""{"code":0,"msg":"发送成功"}"""))
        server.enqueue(MockResponse().setBody("""{"code":1002,"msg":"验证码错误"}"""))

        val (sent, failure) = send()
        assertTrue(sent)
        assertEquals(null, failure)
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/user/sendCaptcha", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertTrue(body["params"].asString.contains("13800000000"))
        assertTrue(body.has("sign") && body.has("timestamp") && body.has("nonce"))

        val (sent2, failure2) = send()
        assertFalse(sent2)
        assertEquals(1002, failure2!!.errorCode)
        assertEquals("验证码错误", failure2.message)
    }
}
