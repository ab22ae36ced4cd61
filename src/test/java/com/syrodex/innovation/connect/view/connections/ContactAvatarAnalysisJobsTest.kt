/*
 * Checks that a contact's avatar, picked through the picture selector, is uploaded and its address
 * stored on the contact. One server runs for the whole class, and its address is published through
 * a system property. Each test resets the picker's static state before and after it runs.
 * openContact signs a user in by captcha and code, stores the token, saves a contact and opens it;
 * the test then feeds the picker's result callback directly and polls until the stored headImg
 * points at the server's files.
 */
package com.syrodex.innovation.connect.view.connections

import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import com.google.gson.JsonParser
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.addCommonParams
import com.syrodex.innovation.connect.base.buildSignedParams
import com.syrodex.innovation.connect.base.decodeResponseData
import com.syrodex.innovation.connect.base.getDefaultKey
import com.syrodex.innovation.connect.popup.contact.ContactAnalysisPopupView
import com.syrodex.innovation.connect.popup.contact.EditAvatarPopupView
import com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.tencent.mmkv.MMKV
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.wrapper.param.RxHttp

/** Job 25: a contact's avatar, uploaded to the stand-in server. (Job 38, the analysis: ContactDetailsJobsTest.) */
@RunWith(RobolectricTestRunner::class)
class ContactAvatarAnalysisJobsTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass @JvmStatic
        fun start() {
            // The server's AES codec uses the app's default key, with Base64 output written
            // without line wraps.
            server = BackendServer(0, BackendServer.aes(getDefaultKey(), { Base64.encodeToString(it, Base64.NO_WRAP) }, { Base64.decode(it, Base64.DEFAULT) }))
            System.setProperty("connect.baseUrl", server.url())
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.close()
            // Cleared so that test classes run later in the same JVM don't pick up this closed
            // server's address.
            System.clearProperty("connect.baseUrl")
        }
    }

    /** The picker keeps its config and the time of its last opening in statics (another class's test may have opened it): both go back to their start. */
    @Before
    @After
    fun forgetPicker() {
        // Drops the config that an earlier opening of the picker left behind, including its result
        // listener.
        SelectorProviders.getInstance().destroy()
        // Resets the picker's double-tap guard, so the first tap of a test is not swallowed as a
        // repeat of one made in another test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    private val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s). Each pass runs the main looper first. On
     * timeout it returns silently, so the caller's next assertion reports the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /**
     * A synchronous signed request with the common params. The reply's "data" string is decoded
     * before it is returned. body!! throws if the reply has no body.
     */
    private fun post(path: String, vararg p: Pair<String, Any?>): String = decodeResponseData(JsonParser.parseString(
        RxHttp.postJson(path).addCommonParams().addAll(buildSignedParams(*p)).execute().body!!.string()).asJsonObject["data"].asString)

    /** A signed-in user's stored contact, open on its screen. */
    private fun openContact(phone: String): Pair<AddContactActivity, PersonBean> {
        post("/api/user/sendCaptcha", "mobile" to phone)
        // The login code is the one the server recorded for this phone after the captcha request
        // above.
        val user = JsonParser.parseString(post("/api/user/login/code", "mobile" to phone, "content" to server.smsCode(phone))).asJsonObject
        MMKV.defaultMMKV().encode("token", user["token"].asString)
        MMKV.defaultMMKV().encode("is_login", true)
        // An empty JSON field list, so the screen opens the contact with no template values.
        val p = PersonBean().apply { name = "Lucy"; fieldList = "[]" }
        persons.put(p)
        // localId is read after put, once the box has assigned it.
        val intent = Intent(RuntimeEnvironment.getApplication(), AddContactActivity::class.java).putExtra("localId", p.localId)
        val activity = Robolectric.buildActivity(AddContactActivity::class.java, intent).setup().get()
        // The screen loads the stored contact in the background; waiting here keeps the tests from
        // acting on a form that is not yet loaded.
        waitFor { activity.vm.isStored }
        return activity to p
    }

    private fun <T : BasePopupView> popup(activity: AddContactActivity, type: Class<T>): T {
        val decor = activity.window.decorView as ViewGroup
        waitFor { (0 until decor.childCount).any { type.isInstance(decor.getChildAt(it)) } }
        // The last match is taken, so the newest popup of that type wins when several are stacked.
        return type.cast((0 until decor.childCount).map { decor.getChildAt(it) }.last { type.isInstance(it) })
    }

    /** Job 25: the avatar picked in the picker is uploaded, and its address is stored on the contact. */
    @Test
    fun job25_pickedAvatarIsUploadedAndStored() {
        val (activity, p) = openContact("13900000025")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        activity.vb.avatarEditIcon.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the picker ignores a tap within 600 ms of the clock's start
        popup(activity, EditAvatarPopupView::class.java).vb.subtitleText.performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val picked = File(RuntimeEnvironment.getApplication().cacheDir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Marked as compressed, so the compressPath, not an original path, names the file that is
        // picked.
        val media = LocalMedia().apply { isCompressed = true; compressPath = picked.path }
        // The picker's result is delivered through its stored listener, as it would arrive when
        // the selector activity returns.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        waitFor { persons.get(p.localId).headImg.orEmpty().startsWith(server.url() + "/files/") }
        // Downloading the stored address gives back the same three bytes that were written.
        assertEquals(listOf(1, 2, 3).map { it.toByte() }, java.net.URL(persons.get(p.localId).headImg).readBytes().toList())
    }
}
