package com.syrodex.innovation.connect.view.connections

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxContactLabelBean
import com.syrodex.innovation.connect.base.BoxOperationLogBean
import com.syrodex.innovation.connect.base.ObjectBox
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 28: contact labels on the contact label screen, and the label-name rules. */
@RunWith(RobolectricTestRunner::class)
class ContactLabelJobsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun offline() {
            // No server: every report fails at once and stays queued as an operation log.
            System.setProperty("connect.baseUrl", "http://127.0.0.1:9")
        }
    }

    private val labels get() = ObjectBox.boxStore.boxFor(BoxContactLabelBean::class.java)
    private val logs get() = ObjectBox.boxStore.boxFor(BoxOperationLogBean::class.java)

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun operations(api: String) = logs.all.filter { it.operationLogArray.contains("\"$api\"") }

    private fun typeAndConfirm(activity: Activity, name: String) {
        activity.findViewById<EditText>(R.id.labelEt).setText(name)
        activity.findViewById<android.view.View>(R.id.confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Job 28: a label added on the contact label screen is stored, listed and queued. */
    @Test
    fun job28_addContactLabel() {
        val activity = Robolectric.buildActivity(ContactLabelListActivity::class.java).setup().get()
        activity.viewBinding.addIv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        typeAndConfirm(activity, "同学")
        waitFor { operations("api/connectionLabel/add").isNotEmpty() }
        assertEquals(listOf("同学"), labels.all.map { it.name })
        assertEquals(listOf("同学"), activity.vm.labelList.map { it.name })
        assertEquals(1, operations("api/connectionLabel/add").size)
    }

    /** Rules of job 28: an empty label name and a duplicate label name store nothing more. */
    @Test
    fun rules_labelNameEmptyOrDuplicate() {
        val activity = Robolectric.buildActivity(ContactLabelListActivity::class.java).setup().get()
        listOf("同事", "同事", "").forEach { name ->
            activity.viewBinding.addIv.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            typeAndConfirm(activity, name)
            waitFor { operations("api/connectionLabel/add").isNotEmpty() }
        }
        assertEquals(listOf("同事"), labels.all.map { it.name })
        assertEquals(1, activity.vm.labelList.size)
        assertEquals(1, operations("api/connectionLabel/add").size)
    }
}
