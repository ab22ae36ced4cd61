package com.syrodex.innovation.connect.view.connections

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonObject
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MyApplication
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.base.getDefaultKey
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.ViewUtils
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Base64
import java.util.concurrent.TimeUnit

/**
 * The contact jobs' start: the stand-in server, a new account signed up from the launcher (RunApp's start),
 * the 人脉 tab, and the user's taps on the contact screen's rows.
 */
object ContactsTestSupport {
    lateinit var server: BackendServer
    private var phones = 0

    fun startServer() {
        server = BackendServer(0, BackendServer.aes(getDefaultKey(),
            { Base64.getEncoder().encodeToString(it) }, { Base64.getDecoder().decode(it) }))
        System.setProperty(MyApplication.BASE_URL_SETTING, server.url())
    }

    fun stopServer() {
        server.close()
        System.clearProperty(MyApplication.BASE_URL_SETTING)
    }

    /** Signs a new number up from the launcher and opens the 人脉 tab; returns the number. */
    fun signUpToContacts(): Pair<String, MainActivity> {
        val phone = String.format("135%08d", ++phones)
        val main = RunApp.signUp(server, phone, "abc12345") { _, _ -> }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // As a user waits for the first sync: the contact data and the account's contact template.
        await { EventCalendarUtil.isShowHolidays() && MMKV.mmkvWithID("cache").decodeString("default_template_data", "")!!.length > 5 }
        // ... until it has ended: no request for a second and a half (a later answer would store its rows again)
        RunApp.settle(1500)
        main.vb.bottomNavigation.selectedItemId = R.id.connections
        RunApp.idle(1)
        return phone to main
    }

    fun tab(main: MainActivity): ContactListFragment =
        main.supportFragmentManager.findFragmentByTag("ContactListFragment") as ContactListFragment

    /** A tap as the user makes it (the app ignores a second tap within a second). */
    fun tap(view: View) {
        ViewUtils.DebouncedClickListener.clickEnabled = true
        view.performClick()
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
    }

    /**
     * A finger on the middle of the words (or the hint) [text] shown on top over [activity] (the last popup first), scrolled into
     * reach: the touch goes to whatever lies there, as Android dispatches it.
     */
    fun touchText(activity: Activity, text: String) {
        ShadowLooper.idleMainLooper()
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && (v.text.toString() == text || v.text.isEmpty() && v.hint?.toString() == text) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val decor = activity.window.decorView as ViewGroup
        val words = (decor.childCount - 1 downTo 0).firstNotNullOfOrNull { find(decor.getChildAt(it)) }
            ?: throw AssertionError("no \"$text\" shown")
        words.requestRectangleOnScreen(android.graphics.Rect(0, 0, words.width, words.height), true)
        ShadowLooper.idleMainLooper()
        // A scroller that doesn't scroll itself to a word (the contact form's ControlScrollView) is dragged, slowly, as a finger does.
        for (drag in 1..10) {
            if (RunApp.inReach(words)) break
            val top = IntArray(2).also { words.getLocationInWindow(it) }[1]
            val h = decor.height.toFloat()
            val by = (top + words.height - h * 3 / 4).coerceIn(-h / 2, h / 2)
            val t0 = android.os.SystemClock.uptimeMillis()
            for (i in 0..20) decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t0, t0 + 400L * i,
                if (i == 0) android.view.MotionEvent.ACTION_DOWN else if (i == 20) android.view.MotionEvent.ACTION_UP else android.view.MotionEvent.ACTION_MOVE,
                decor.width / 2f, h / 2 + by / 2 - by * i / 20, 0))
            ShadowLooper.idleMainLooper()
        }
        org.junit.Assert.assertTrue(text, RunApp.inReach(words))
        val at = IntArray(2).also { words.getLocationInWindow(it) }
        ViewUtils.DebouncedClickListener.clickEnabled = true
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50L * action, action,
                at[0] + words.width / 2f, at[1] + words.height / 2f, 0))
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
    }

    fun await(done: () -> Boolean) = RunApp.waitFor { done() }

    /** The control in [root] that reads [text], checked to be on the screen, as a user aims at it. */
    fun word(root: View, text: String): View =
        RunApp.findText(root, text)!!.also { org.junit.Assert.assertTrue(text, RunApp.inReach(it)) }

    /** The tab's "+" opens a new contact screen. */
    fun openNewContact(main: MainActivity): AddContactActivity {
        tap(tab(main).vb.add)
        return RunApp.next(main) as AddContactActivity
    }

    /** The form row of the contact screen whose label is [label]. */
    fun row(activity: AddContactActivity, label: String): View {
        val rows = activity.vb.tagRow
        for (i in 0 until rows.childCount) {
            val label1 = rows.getChildAt(i).findViewById<TextView?>(R.id.llTextLabel)
            if (label1 != null && label1.text.toString() == label) return rows.getChildAt(i)
        }
        throw AssertionError("no row $label in " + labels(activity))
    }

    fun labels(activity: AddContactActivity): List<String> = (0 until activity.vb.tagRow.childCount).mapNotNull {
        activity.vb.tagRow.getChildAt(it).findViewById<TextView?>(R.id.llTextLabel)?.text?.toString()
    }

    fun edit(activity: AddContactActivity, label: String): EditText = row(activity, label).findViewById(R.id.llTextEdit)

    /** The popup of [type] shown last over [activity]. */
    fun <T : BasePopupView> popup(activity: Activity, type: Class<T>): T {
        ShadowLooper.idleMainLooper()
        val decor = activity.window.decorView as ViewGroup
        for (i in decor.childCount - 1 downTo 0) {
            val child = decor.getChildAt(i)
            if (type.isInstance(child) && (child as BasePopupView).isShow) return type.cast(child)
        }
        throw AssertionError("no " + type.simpleName + " shown")
    }

    /** The row view at [position] of a list, laid out on a phone-sized screen. */
    fun rowAt(list: RecyclerView, position: Int): View {
        val exactly = View.MeasureSpec.EXACTLY
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun findText(root: View, text: String): View? = RunApp.findText(root, text)

    /** Whether [list] has laid out a row that shows [name]. */
    fun showsRow(list: RecyclerView, name: String): Boolean = findText(list, name)?.let { it.isShown && it.height > 0 } == true

    val persons get() = ObjectBox.boxStore.boxFor(PersonBean::class.java)

    /** 人脉 tab → "+" → name and phone → 完成; returns the stored contact. */
    fun addContact(main: MainActivity, name: String, mobile: String = ""): PersonBean {
        val activity = openNewContact(main)
        await { activity.vb.tagRow.childCount > 2 }
        activity.vb.nameInput.setText(name)
        if (mobile.isNotEmpty()) edit(activity, "电话").setText(mobile)
        tap(activity.vb.tagLabel)
        await { persons.all.any { it.name == name } }
        return persons.all.first { it.name == name }
    }

    /** Taps the tab's top-menu entry called [name]. */
    fun tapMenu(main: MainActivity, name: String) {
        val fragment = tab(main)
        val index = fragment.vm.sortTypes.indexOf(name)
        if (index < 0) throw AssertionError("no menu entry $name in " + fragment.vm.sortTypes)
        ViewUtils.DebouncedClickListener.clickEnabled = true
        rowAt(fragment.vb.userListRcl, index).performClick()
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
    }

    /** Taps the text [text] in the popup shown last over [activity] (list rows are laid out in turn). */
    fun tapText(activity: Activity, text: String) {
        val decor = activity.window.decorView as ViewGroup
        val spec = View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is RecyclerView -> (0 until (v.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                v.scrollToPosition(i); v.measure(spec, spec); v.layout(0, 0, 1920, 1920)
                v.findViewHolderForAdapterPosition(i)?.let { find(it.itemView) }
            }
            v is ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val view = (decor.childCount - 1 downTo 0).firstNotNullOfOrNull { find(decor.getChildAt(it)) }
            ?: throw AssertionError("no \"$text\" shown")
        var target: View = view
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        tap(target)
    }

    /**
     * The name field, confirm and delete views of the create/edit popup shown over [activity]: that of a company or
     * position ([company]) or that of a group or label.
     */
    fun entryEditor(activity: Activity, company: Boolean): Triple<EditText, View, View> =
        if (company) com.syrodex.innovation.connect.databinding.DialogCreateCompanyBinding.bind(
            popup(activity, com.syrodex.innovation.connect.popup.contact.CreateCompanyPopupView::class.java).popupImplView)
            .let { Triple(it.nameInput, it.desc, it.editTextLength) }
        else com.syrodex.innovation.connect.databinding.DialogCreateConnectLabelBinding.bind(
            popup(activity, com.syrodex.innovation.connect.popup.contact.CreateConnectLabelPopupView::class.java).popupImplView)
            .let { Triple(it.nameInput, it.desc, it.editTextLength) }

    /**
     * Waits until the picker [picker] shows its tree or its empty notice (till then its short sheet lays 搜索 over 编辑,
     * and the load of a manage list opened from it is dropped, as a tree load asked while one runs is).
     */
    fun awaitTree(picker: com.syrodex.innovation.connect.popup.ConnectLabelPopupView2) =
        await { picker.vb.leftLayout.isShown || picker.labelAdapter.data.isNotEmpty() }

    /**
     * The manage list [manage]'s 新建, once the list shows its count as a user sees it loaded (a create's reload asked
     * while the list's first load runs is dropped, and the new entry would not be listed).
     */
    fun tapNew(manage: BasePopupView) {
        val list = com.syrodex.innovation.connect.databinding.DialogConnectLabelBinding.bind(manage.popupImplView)
        await { list.titleText.text.isNotEmpty() }
        tap(list.frameContainer)
    }

    /** Types [name] in the create popup ([entryEditor]) shown over [activity] and confirms it. */
    fun createEntry(activity: Activity, company: Boolean, name: String) {
        val (input, confirm) = entryEditor(activity, company)
        input.setText(name)
        tap(confirm)
    }

    /**
     * Top menu 批量编辑 → 选择要编辑的人脉: picks [people] (the picker has to list all [listed] contacts first) →
     * 添加群组 or 添加标签 ([group]) → the entry [entry], made in the list's 管理 when it is new → 确定 (by its word); returns the popup
     * once the server got the bind.
     */
    fun batchAdd(main: MainActivity, phone: String, listed: Int, people: List<String>, group: Boolean, entry: String):
            com.syrodex.innovation.connect.popup.contact.BatchEditPopupView {
        val binds = received(phone, "api/connection/bindBatch").size
        tapMenu(main, "批量编辑")
        val batch = popup(main, com.syrodex.innovation.connect.popup.contact.BatchEditPopupView::class.java)
        tap(batch.vb.selectCount)
        val picker = popup(main, com.syrodex.innovation.connect.popup.contact.SelectContactPopupView::class.java)
        await { picker.vm.participantList.size == listed }
        people.forEach { tapText(main, it) }
        tap(picker.vb.topLeftTv)
        await { batch.vb.recyclerView.adapter!!.itemCount == people.size }
        tap(if (group) batch.vb.addGroup else batch.vb.addLabel)
        val list = popup(main, com.syrodex.innovation.connect.popup.ConnectLabelPopupView2::class.java)
        awaitTree(list)
        val names = { list.labelAdapter.data.map { (it as com.syrodex.innovation.connect.base.BaseContactLabelBean).name } }
        if (entry !in names()) {
            tap(list.vb.counterText)
            val manage = popup(main, com.syrodex.innovation.connect.popup.contact.ConnectLabelPopupView::class.java)
            tapNew(manage)
            createEntry(main, false, entry)
            manage.dismiss()
        }
        await { entry in names() }
        rowAt(list.vb.listRecycler, names().indexOf(entry)).findViewById<View>(R.id.itemBg).performClick()
        touchText(main, "确定")
        await { received(phone, "api/connection/bindBatch").size > binds }
        return batch
    }

    /** The operations the account of [phone] reported with [api] as interface name. */
    fun received(phone: String, api: String): List<JsonObject> =
        server.operations(phone).filter { it.get("interfaceName").asString.trimStart('/') == api }
}
