package com.syrodex.innovation.connect.details

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.provider.ContactsContract
import android.telephony.SmsManager
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.base.BoxMassBean
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.databinding.DialogCreateMassTestingBinding
import com.syrodex.innovation.connect.popup.contact.ContactReviewCountListPopupView
import com.syrodex.innovation.connect.popup.contact.SendSmsGuidePopupView
import com.syrodex.innovation.connect.popup.other.CreateMassTextingPopupView
import com.syrodex.innovation.connect.popup.other.SelectRecipientPopupView
import com.syrodex.innovation.connect.view.connections.ContactReviewActivity
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.await
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.popup
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.received
import com.syrodex.innovation.connect.view.connections.ContactsTestSupport.tap
import com.syrodex.innovation.connect.view.other.MassTextActivity
import com.syrodex.innovation.connect.view.other.PhoneContactActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSmsManager

/** Jobs 40 (人脉复盘) and 44 (群发短信), from the 人脉 tab's top menu. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReviewAndMassTextTest.RecordingSmsManager::class])
class ReviewAndMassTextTest {
    companion object {
        @BeforeClass @JvmStatic fun start() = ContactsTestSupport.startServer()
        @AfterClass @JvmStatic fun stop() = ContactsTestSupport.stopServer()
    }

    /** The device's SmsManager, keeping every message it was given to send (number and text). */
    @Implements(SmsManager::class)
    class RecordingSmsManager : ShadowSmsManager() {
        companion object {
            val sent: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(ArrayList())
        }

        @Implementation
        override fun sendMultipartTextMessage(destinationAddress: String, scAddress: String?, parts: ArrayList<String>,
                                              sentIntents: ArrayList<PendingIntent>?, deliveryIntents: ArrayList<PendingIntent>?) {
            sent.add(destinationAddress to parts.joinToString(""))
            super.sendMultipartTextMessage(destinationAddress, scAddress, parts, sentIntents, deliveryIntents)
        }

        /** A short text is one part (the device's radio service, which splits long ones, is not here). */
        @Implementation
        fun divideMessage(text: String): ArrayList<String> = arrayListOf(text)
    }

    /**
     * SmsManager.getDefault() is one object for the whole sandbox, made with the shadow of whichever test class came
     * first: for this test it carries a RecordingSmsManager, and gets its own back afterwards.
     */
    private val smsShadow = SmsManager::class.java.getDeclaredField("__robo_data__").apply { isAccessible = true }
    private var ownShadow: Any? = null

    @Before
    fun recordSms() {
        ownShadow = smsShadow.get(SmsManager.getDefault())
        smsShadow.set(SmsManager.getDefault(), RecordingSmsManager())
    }

    @After
    fun restoreSms() {
        smsShadow.set(SmsManager.getDefault(), ownShadow)
    }

    /** Job 40: 人脉复盘 counts the contacts added on the tab; a tap on a count's words lists its contacts, on 本周 picks the period. */
    @Test
    @Config(qualifiers = "w360dp-h760dp-xhdpi")
    fun job40_reviewCountsContacts() {
        val (_, main) = ContactsTestSupport.signUpToContacts()
        ContactsTestSupport.addContact(main, "甲")
        ContactsTestSupport.addContact(main, "乙")
        val review = ToolsSupport.open<ContactReviewActivity>(main, "人脉复盘")
        await { review.viewBinding.categoryText.text.toString() == "2人" }
        assertEquals("2人", review.viewBinding.categoryText.text.toString())
        tapWords(review, "未互动人数")
        assertEquals("本周全部人脉未互动人数", popup(review, ContactReviewCountListPopupView::class.java).binding.title.text.toString())
        review.onBackPressed()
        tapWords(review, "本周")
        tapWords(review, "上月")
        assertEquals("上月", review.viewBinding.textView9ExtraTwo21.text.toString())
    }

    /** A finger on the middle of the words [text] shown over [activity]: the tap goes to whatever lies there. */
    private fun tapWords(activity: android.app.Activity, text: String) {
        val words = RunApp.findText(activity.window.decorView, text) ?: throw AssertionError("no \"$text\" shown")
        assertTrue(text, RunApp.inReach(words))
        val at = IntArray(2).also { words.getLocationInWindow(it) }
        val (x, y) = at[0] + words.width / 2f to at[1] + words.height / 2f
        com.syrodex.innovation.connect.util.ViewUtils.DebouncedClickListener.clickEnabled = true
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        RunApp.idle(2)
    }

    /** Two contacts with phones, imported from the device (job 42's way). */
    private fun importTwo(main: MainActivity) {
        Robolectric.setupContentProvider(ContactToolsTest.FakeContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val phoneContacts = ToolsSupport.open<PhoneContactActivity>(main, "导入人脉")
        await { phoneContacts.viewBinding.recyclerView.adapter!!.itemCount == 2 }
        tap(phoneContacts.viewBinding.back)
        tap(phoneContacts.viewBinding.add)
        await { ObjectBox.boxStore.boxFor(PersonBean::class.java).count() == 2L }
    }

    /** Job 44: a text to both contacts, picked as recipients, goes out through the device's SmsManager and is reported. */
    @Test
    fun job44_massTextSentToTwoRecipients() {
        RecordingSmsManager.sent.clear()
        val (phone, main) = ContactsTestSupport.signUpToContacts()
        importTwo(main)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimState(TelephonyManager.SIM_STATE_READY)

        val screen = ToolsSupport.open<MassTextActivity>(main, "群发短信")
        tap(screen.viewBinding.add)
        val editor = DialogCreateMassTestingBinding.bind(popup(screen, CreateMassTextingPopupView::class.java).popupImplView)
        editor.etName.setText("周末聚会，欢迎参加")
        // A new text's recipient opener shows its word, on the screen.
        val choose = RunApp.findText(editor.root, "选择收件人")
        assertTrue(RunApp.inReach(choose))
        tap(choose)
        val recipients = popup(screen, SelectRecipientPopupView::class.java)
        await { recipients.binding.recyclerView.adapter!!.itemCount == 2 }
        listOf("全部", "公司", "群组").forEach { ContactsTestSupport.word(recipients.popupImplView, it) }
        tap(ContactsTestSupport.word(recipients.popupImplView, "全选"))
        await { recipients.binding.contactList.adapter!!.itemCount == 2 }
        tap(recipients.binding.backButton)
        assertEquals("选择收件人 (2)", editor.testPlatform.text.toString())
        tap(editor.ivStatus)
        // The first send explains the SMS permission; the user goes on without the settings.
        tap(popup(screen, SendSmsGuidePopupView::class.java).popupImplView.findViewById<View>(R.id.cancel))
        RunApp.idle(2)

        try { await { RecordingSmsManager.sent.size == 2 } } catch (e: AssertionError) {
            throw AssertionError("sent ${RecordingSmsManager.sent}, toast ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}, state ${screen.vm.massState}, " +
                "recipients ${screen.vm.connectionList.map { it.name + "/" + it.mobile + "/" + it.isSend }}, sender ${com.syrodex.innovation.connect.util.SmsSender.instance?.registered}, key ${screen.vm.lastContent}, mass ${screen.vm.currentMass?.localId}")
        }
        assertEquals(setOf("13800000001" to "周末聚会，欢迎参加", "13800000002" to "周末聚会，欢迎参加"),
            RecordingSmsManager.sent.map { it.first.filter(Char::isDigit) to it.second }.toSet())
        // Leaving the editor keeps the sent text with its recipients.
        tap(editor.backButton)
        val masses = ObjectBox.boxStore.boxFor(BoxMassBean::class.java)
        await { masses.all.any { it.content == "周末聚会，欢迎参加" } && received(phone, "api/sms/addOrEdit").isNotEmpty() }
        val sent = received(phone, "api/sms/addOrEdit").joinToString { it.toString() }
        assertTrue(sent, sent.contains("李雷") && sent.contains("韩梅梅"))
    }
}
