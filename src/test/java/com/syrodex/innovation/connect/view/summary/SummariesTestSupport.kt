package com.syrodex.innovation.connect.view.summary

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.RunApp
import com.syrodex.innovation.connect.base.ObjectBox
import com.syrodex.innovation.connect.base.SummaryBean
import androidx.recyclerview.widget.RecyclerView
import com.syrodex.innovation.connect.util.ViewUtils
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The summaries' and to-dos' tests: a new user who signs up from the launcher (RunApp's start, on its stand-in server),
 * the user's taps, and what the server received.
 */
object SummariesTestSupport {
    lateinit var mobile: String

    /** A new user from the launcher to MainActivity, on tab [item] (e.g. R.id.event), whose fragment is returned. */
    fun <T : Fragment> signUpOnTab(item: Int, tag: String): Pair<MainActivity, T> {
        mobile = RunApp.newPhone()
        val main = RunApp.signUp(mobile, "abc12345")
        main.vb.bottomNavigation.selectedItemId = item
        RunApp.idle(1)
        @Suppress("UNCHECKED_CAST")
        return main to main.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** The activity [from] started last (of [type], skipping others), opened; its controller, to leave it. */
    fun <T : Activity> opened(from: Activity, type: Class<T>): ActivityController<T> {
        var intent: android.content.Intent? = null
        waitFor("${type.simpleName} started") { intent = startedOf(from, type); intent != null }
        val screen = Robolectric.buildActivity(type, intent).setup()
        settle(300)
        return screen
    }

    /** Leaves a screen with back, as the user does; it stops as it would on a device. */
    fun back(screen: ActivityController<out Activity>) {
        Thread.sleep(550)
        ViewUtils.DebouncedClickListener.clickEnabled = true
        screen.get().onBackPressed()
        settle(300)
        screen.pause().stop()
        settle(300)
    }

    /** The interface names of the operations the server received from this user, in order. */
    fun received(): List<String> = RunApp.server.operations(mobile).map { it.get("interfaceName").asString }

    fun receivedCount(name: String): Int = received().count { it == name }

    /** A tap as the user makes it: a half second after the last (the app drops quicker taps), then the screen settles. */
    fun tap(view: View) {
        press(view)
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    /** The tap alone, without the settling that follows it. */
    fun press(view: View) {
        Thread.sleep(550)
        ViewUtils.DebouncedClickListener.clickEnabled = true
        view.performClick()
    }

    fun longPress(view: View) {
        Thread.sleep(550)
        view.performLongClick()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    fun waitFor(what: String = "condition", check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
    }

    /** Lets the server's answers arrive (other threads) and the main looper run for [ms] of real time. */
    fun settle(ms: Long = 1000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(30)
        }
    }

    /** The popup of [type] shown last over [activity]. */
    fun <T : BasePopupView> popup(activity: Activity, type: Class<T>): T {
        var found: T? = null
        waitFor(type.simpleName) {
            found = all(activity.window.decorView, type).lastOrNull { it.isShow }
            found != null
        }
        return found!!
    }

    fun <T : View> all(root: View, type: Class<T>): List<T> {
        val out = ArrayList<T>()
        fun walk(v: View) {
            if (type.isInstance(v)) out.add(type.cast(v)!!)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /** The last shown text view under [root] that reads [text]. */
    fun text(root: View, text: String): TextView =
        all(root, TextView::class.java).lastOrNull { it.text.toString() == text && it.isShown }
            ?: throw AssertionError("no \"$text\" shown")

    /** The started activity of [from] whose class is [type], skipping others; null when none. */
    fun startedOf(from: Activity, type: Class<*>): android.content.Intent? {
        while (true) {
            val next = shadowOf(from).nextStartedActivity ?: return null
            if (next.component?.className == type.name) return next
        }
    }

    val summaries get() = ObjectBox.boxStore.boxFor(SummaryBean::class.java)

    /** Writes a summary from the tab's add button: the title typed ([toDo], words of it, made a to-do), then back; returns it once the server gave it an id. */
    @JvmOverloads fun writeSummary(main: MainActivity, tab: SummaryListFragment, title: String, toDo: String? = null): SummaryBean {
        tap(tab.vb.firstImage)
        val screen = opened(main, SummaryDetailActivity::class.java)
        val editor = screen.get().getDetailFragment()
        editor.vb.titleEt.setText(title)
        if (toDo != null) {
            editor.vb.titleEt.setSelection(title.indexOf(toDo), title.indexOf(toDo) + toDo.length)
            tap(editor.vb.addToDoIv)
            waitFor("the to-do row") { editor.vb.toDoRecyclerView.adapter!!.itemCount == 1 }
        }
        back(screen)
        waitFor("$title stored with its server id") { summaries.all.any { it.title == title && it.id > 0 } }
        return summaries.all.single { it.title == title }
    }

    /** The row of the tab's list at [position] (the list's header comes first), laid out. */
    fun row(list: RecyclerView, position: Int): View {
        waitFor("row $position laid out") { layOut(list); list.findViewHolderForAdapterPosition(position + 1) != null }
        return list.findViewHolderForAdapterPosition(position + 1)!!.itemView
    }

    /**
     * The button reading [word] in the swipe drawer of [list]'s row at [position] (not in the row itself): the row laid
     * out on the screen and dragged open from right to left as a finger does; the button must then be in reach.
     */
    fun drawerButton(list: RecyclerView, position: Int, word: String): View {
        val row = row(list, position)
        list.requestLayout()
        settle(300)
        val t = android.os.SystemClock.uptimeMillis()
        val xs = listOf(row.width - 10f, row.width - 40f, row.width / 2f, 10f, 10f)
        xs.forEachIndexed { i, x ->
            val action = if (i == 0) android.view.MotionEvent.ACTION_DOWN else if (i == xs.size - 1) android.view.MotionEvent.ACTION_UP else android.view.MotionEvent.ACTION_MOVE
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20L * i, action, x, row.height / 2f, 0))
        }
        settle(500)
        val drawer = (0 until (row as ViewGroup).childCount).map { row.getChildAt(it) }.filter { it !== (row as com.billy.android.swipe.SmartSwipeWrapper).contentView }
        val button = drawer.flatMap { all(it, TextView::class.java) }.firstOrNull { it.isShown && it.text.toString() == word } ?: throw AssertionError("no \"$word\" in the drawer")
        assertTrue("\"$word\" in reach", RunApp.inReach(button))
        return button
    }

    /** Lays a list out on a phone-sized screen, so that its rows are made. */
    fun layOut(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    val toDos get() = ObjectBox.boxStore.boxFor(com.syrodex.innovation.connect.base.ToDoBean::class.java)

    /** Creates a to-do from the to-do tab's add button: the title typed, then back; returns it once the server gave it an id. */
    fun createToDo(main: MainActivity, tab: com.syrodex.innovation.connect.view.todo.ToDoFragment, title: String): com.syrodex.innovation.connect.base.ToDoBean {
        tap(tab.vb.firstImage)
        val screen = opened(main, com.syrodex.innovation.connect.view.todo.CreateToDoActivity::class.java)
        screen.get().viewBinding.titleInput.setText(title)
        back(screen)
        waitFor("$title stored with its server id") { toDos.all.any { it.title == title && it.id > 0 } }
        // as the user sees it listed before making the next (the tab skips an update that comes while it reloads)
        waitFor("$title listed") { tab.vm.toDoList.any { it.title == title } }
        return toDos.all.single { it.title == title }
    }
}
