package com.syrodex.innovation.connect.view.summary

import android.content.ClipboardManager
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.BackendServer
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.decode
import com.syrodex.innovation.connect.base.getDefaultKey
import com.syrodex.innovation.connect.databinding.DialogSummaryCollatorBinding
import com.syrodex.innovation.connect.databinding.DialogSummaryShareBinding
import com.syrodex.innovation.connect.popup.summary.SummaryCollatorPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryMorePopupView
import com.syrodex.innovation.connect.popup.summary.SummarySharePopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Job 61: share a summary from the long-press menu (against the stand-in server), setting the arranger name on the first share. */
@RunWith(RobolectricTestRunner::class)
class SummaryShareTest {

    companion object {
        private val cipher = BackendServer.aes(getDefaultKey(), { android.util.Base64.encodeToString(it, 2) }, { android.util.Base64.decode(it, 0) })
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

    private fun post(path: String, vararg fields: Pair<String, String>): com.google.gson.JsonObject {
        val body = com.google.gson.JsonObject().apply {
            addProperty("timestamp", "1"); addProperty("sign", "s"); addProperty("nonce", "n")
            fields.forEach { addProperty(it.first, it.second) }
        }
        val request = okhttp3.Request.Builder().url(server.url().trimEnd('/') + "/" + path)
            .post(okhttp3.RequestBody.create("application/json".toMediaType(), body.toString())).build()
        return JsonParser.parseString(okhttp3.OkHttpClient().newCall(request).execute().body!!.string()).asJsonObject
    }

    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && !check()) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
    }

    private fun <T : View> all(root: View, type: Class<T>): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) out.add(type.cast(v))
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    @Test
    fun job61_firstShareAsksTheArrangerNameThenCopiesTheImportLink() {
        post("api/user/sendCaptcha", "mobile" to "13800000061")
        val signIn = post("api/user/login/code", "mobile" to "13800000061", "content" to server.smsCode("13800000061"))
        MMKV.defaultMMKV().encode("token", JsonParser.parseString(cipher.open(signIn.get("data").asString)).asJsonObject.get("token").asString)
        MMKV.defaultMMKV().encode("is_login", true)
        ObjectBox.boxStore.boxFor(SummaryBean::class.java).put(SummaryBean().apply { title = "minutes"; id = 31L })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SummaryListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        waitFor { fragment.vm.summaryList.isNotEmpty() }
        val decor = activity.window.decorView
        fragment.vb.recyclerView.measure(0, 0); fragment.vb.recyclerView.layout(0, 0, 1080, 1920)
        fragment.vb.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.bg).performLongClick()
        ShadowLooper.idleMainLooper()
        all(decor, SummaryMorePopupView::class.java).single().findViewById<TextView>(R.id.share).performClick()
        ShadowLooper.idleMainLooper()

        val collator = DialogSummaryCollatorBinding.bind(all(decor, SummaryCollatorPopupView::class.java).single().popupImplView)
        collator.input.setText("Lin")
        collator.label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        waitFor { all(decor, ConfirmPopupView::class.java).isNotEmpty() }
        all(all(decor, ConfirmPopupView::class.java).last(), TextView::class.java).last { it.text.toString() == "知道了" }.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("Lin", ObjectBox.boxStore.boxFor(ArrangerBean::class.java).all.single().name)
        // Signed in, the arranger's add goes to the server at once.
        waitFor { server.operations("13800000061").any { it.toString().contains("api/summaryArranger/add") } }
        assertTrue(server.operations("13800000061").any { it.toString().contains("api/summaryArranger/add") })
        val share = DialogSummaryShareBinding.bind(all(decor, SummarySharePopupView::class.java).single().popupImplView)
        assertEquals("Lin的纪要分享", share.editText1.text.toString())
        share.view2.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        waitFor { clipboard.primaryClip != null }
        val text = clipboard.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(text, text.startsWith("Lin的纪要分享，点击这段链接即可一键导入。\n链接：https://share.example/wxshare/index.html#/?name=Lin&time="))
        // The link carries the share record the server made for this share.
        val message = JsonParser.parseString(decode(text.substringAfter("&message=").replace("_", "/").replace("-", "+"))).asJsonObject
        assertEquals(31L, message.get("summaryId").asLong)
        assertTrue(message.get("sId").asLong > 0L)
        assertEquals(fragment.vm.summaryId, message.get("sId").asLong)
    }
}
