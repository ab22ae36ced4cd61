package com.syrodex.innovation.connect.view.summary

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.FromHtmlBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.buildOperation
import com.syrodex.innovation.connect.base.getDefaultKey
import com.syrodex.innovation.connect.base.requestOperation
import com.syrodex.innovation.connect.popup.summary.SummaryImportPopupView
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** Job 62: a summary shared as an import link is fetched from the server and stored as the user's own. */
@RunWith(RobolectricTestRunner::class)
class SummaryImportTest {

    companion object {
        private val cipher = BackendServer.aes(getDefaultKey(), { Base64.encodeToString(it, Base64.NO_WRAP) }, { Base64.decode(it, Base64.DEFAULT) })
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun start() {
            server = BackendServer(0, cipher)
            System.setProperty("connect.baseUrl", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.close()
            System.clearProperty("connect.baseUrl")
        }
    }

    private fun post(path: String, vararg fields: Pair<String, String>): JsonObject {
        val body = JsonObject().apply {
            addProperty("timestamp", "1"); addProperty("sign", "s"); addProperty("nonce", "n")
            fields.forEach { addProperty(it.first, it.second) }
        }
        val request = Request.Builder().url(server.url().trimEnd('/') + "/" + path)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        return JsonParser.parseString(OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !check()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    @Test
    fun job62_aSharedSummaryIsImportedFromItsLink() {
        post("api/user/sendCaptcha", "mobile" to "13800000062")
        val signIn = post("api/user/login/code", "mobile" to "13800000062", "content" to server.smsCode("13800000062"))
        val token = JsonParser.parseString(cipher.open(signIn.get("data").asString)).asJsonObject.get("token").asString
        MMKV.defaultMMKV().encode("token", token)
        MMKV.defaultMMKV().encode("is_login", true)
        val shared = runBlocking {
            requestOperation(buildOperation("api/summary/add", "summary", "add", 900L, System.currentTimeMillis()).apply {
                add("interfaceParam", JsonObject().apply {
                    addProperty("localId", 900L); addProperty("title", "shared notes"); addProperty("htmlTitle", "")
                })
            })
        }.data[0].dataId
        // What the splash screen stores for an opened import link.
        MMKV.defaultMMKV().encode("from_html_data_bean", FromHtmlBean("Wang", Date(), shared, 0L, 0, 0L, 5L))

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SummaryListFragment()).commitNow()
        var popup: SummaryImportPopupView? = null
        waitFor { popup = find(activity.window.decorView); popup != null }
        popup!!.vb.addButton.performClick()
        val summaries = ObjectBox.boxStore.boxFor(SummaryBean::class.java)
        waitFor { summaries.all.isNotEmpty() }
        val copy = summaries.all.single()
        assertEquals("shared notes", copy.title)
        assertEquals(shared, copy.refSummaryId)
        assertTrue(ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java).get(copy.localId).operationLogArray.contains("api/summary/add"))
    }

    private fun find(v: View): SummaryImportPopupView? {
        if (v is SummaryImportPopupView) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
}
