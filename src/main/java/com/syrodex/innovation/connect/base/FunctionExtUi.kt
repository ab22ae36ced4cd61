@file:JvmName("FunctionExtKt")
@file:JvmMultifileClass

package com.syrodex.innovation.connect.base

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.util.ApplicationHolder
import com.syrodex.innovation.connect.util.DensityUtils
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

// =====================================================================================================
// Sizes
// =====================================================================================================

/** dp to px at the display density (rounded). */
fun Int.dpToPx(): Int = DensityUtils.dp2px(toFloat())

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = DensityUtils.dp2px(dp.toFloat())

fun Float.dpToPx(): Int = DensityUtils.dp2px(this)
fun Double.dpToPx(): Int = DensityUtils.dp2px(toFloat())
@JvmName("dpToPxOfFloat")
fun dpToPx(dp: Float): Int = DensityUtils.dp2px(dp)
fun Int.toPx(): Int = dpToPx()
val Int.dpToPx: Int get() = dpToPx()
val Int.dp: Int get() = dpToPx()
val Float.dp: Int get() = dpToPx()
fun Int.dp2px(): Int = dpToPx()
fun Double.dp2px(): Int = dpToPx()
fun Float.dp2px(): Int = dpToPx()

@JvmName("dp2pxOf")
fun dp2px(dp: Int): Int = DensityUtils.dp2px(dp.toFloat())

@JvmName("dp2pxOfFloat")
fun dp2px(dp: Float): Int = DensityUtils.dp2px(dp)
fun Float.floatDpToPx(): Int = DensityUtils.dp2px(this)

@JvmName("floatDpToPxOf")
fun floatDpToPx(dp: Float): Int = DensityUtils.dp2px(dp)

/** px to dp at the display density (rounded). */
fun Int.pxToDp(): Int = Math.round(this / android.content.res.Resources.getSystem().displayMetrics.density)
fun Float.pxToDp(): Int = Math.round(this / android.content.res.Resources.getSystem().displayMetrics.density)

// =====================================================================================================
// Views
// =====================================================================================================

/** GONE when [hidden], else VISIBLE. */
fun View.setViewHidden(hidden: Boolean) {
    visibility = if (hidden) View.GONE else View.VISIBLE
}

@JvmName("setViewHiddenOf")
fun setViewHidden(view: View, hidden: Boolean) = view.setViewHidden(hidden)

fun View.goneIf(gone: Boolean) = setViewHidden(gone)

/** VISIBLE when [visible], else GONE. */
fun View.vmVisibleGone(visible: Boolean) = setViewHidden(!visible)

/** A click listener that lets one click through per second ([ViewUtils.setClickListener]). */
fun View.setClickListener(listener: (View) -> Unit) {
    ViewUtils.setClickListener(this) { listener(it) }
}

@JvmName("setClickListenerOf")
fun setClickListener(view: View, listener: (View) -> Unit) = view.setClickListener(listener)

fun View.onClick(listener: (View) -> Unit) = setClickListener(listener)
fun View.asClickable(listener: (View) -> Unit) = setClickListener(listener)
fun View.click(listener: (View) -> Unit) = setClickListener(listener)
fun View.clickDelay(listener: (View) -> Unit) = setClickListener(listener)
fun View.debouncedClick(listener: (View) -> Unit) = setClickListener(listener)
fun View.onSingleClick(listener: (View) -> Unit) = setClickListener(listener)
fun View.singleClick(listener: (View) -> Unit) = setClickListener(listener)
fun setOnSingleClickListener(view: View, listener: (View) -> Unit) = view.setClickListener(listener)

/** The time of the last throttled click of each screen or popup. */
private val lastThrottledClicks = java.util.WeakHashMap<Any, Long>()

/** Runs [block] unless another throttled click of [owner] ran less than half a second ago. */
private fun throttleClick(owner: Any, block: () -> Unit) {
    val now = System.currentTimeMillis()
    if (now - (lastThrottledClicks[owner] ?: 0L) < 500L) return
    lastThrottledClicks[owner] = now
    block()
}

fun Fragment.throttleFragmentClick(block: () -> Unit) = throttleClick(this, block)
fun Activity.throttleActivityClick(block: () -> Unit) = throttleClick(this, block)
fun Any.throttlePopupClick(block: () -> Unit) = throttleClick(this, block)
fun Any.safeClick(block: () -> Unit) = throttleClick(this, block)

@JvmName("throttlePopupClickOf")
fun throttlePopupClick(owner: Any, block: () -> Unit) = throttleClick(owner, block)

/** Shows [clear] while the field has text and focus; tapping it empties the field. */
fun EditText.bindClearButton(clear: View) {
    clear.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    clear.setOnClickListener { setText("") }
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            clear.visibility = if (s.isNullOrEmpty() || !hasFocus()) View.GONE else View.VISIBLE
        }
    })
    setOnFocusChangeListener { _, hasFocus ->
        clear.visibility = if (hasFocus && !text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }
}

@JvmName("bindClearButtonOf")
fun bindClearButton(editText: EditText, clear: View) = editText.bindClearButton(clear)

fun EditText.bindClearIconToEditText(clear: View) = bindClearButton(clear)

@JvmName("bindClearIconToEditTextOf")
fun bindClearIconToEditText(editText: EditText, clear: View) = editText.bindClearButton(clear)

fun EditText.bindFocusListener(clear: View) = bindClearButton(clear)

@JvmName("bindFocusListenerOf")
fun bindFocusListener(editText: EditText, clear: View) = editText.bindClearButton(clear)

fun EditText.clearEditText(clear: View) = bindClearButton(clear)

/**
 * Puts the add button at the place the settings give ([position] "1" bottom right, "2" bottom centre, "3"
 * bottom left), above the view [anchorId] of the layout.
 */
fun ConstraintLayout.alignAddIcon(addView: View, anchorId: Int, position: String?) {
    val set = ConstraintSet()
    set.clone(this)
    set.clear(addView.id, ConstraintSet.START)
    set.clear(addView.id, ConstraintSet.END)
    when (position) {
        "2" -> {
            set.connect(addView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(addView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        "3" -> set.connect(addView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 16.dpToPx())
        else -> set.connect(addView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 16.dpToPx())
    }
    if (findViewById<View>(anchorId) != null) {
        set.clear(addView.id, ConstraintSet.BOTTOM)
        set.connect(addView.id, ConstraintSet.BOTTOM, anchorId, ConstraintSet.TOP, 16.dpToPx())
    }
    set.applyTo(this)
}

/** [position] as AppSettingBean.buttonPosition holds it. */
fun ConstraintLayout.alignAddIcon(addView: View, anchorId: Int, position: Int) = alignAddIcon(addView, anchorId, position.toString())

@JvmName("alignAddIconOf")
fun alignAddIcon(layout: ConstraintLayout, addView: View, anchorId: Int, position: String?) = layout.alignAddIcon(addView, anchorId, position)

fun setAddButtonLocation(layout: ConstraintLayout, addView: View, anchorId: Int, position: String?) = layout.alignAddIcon(addView, anchorId, position)

/** The contact's groups and labels as tags in the row's groupLabelLayout. */
fun Context.bindTagLayout(holder: BaseViewHolder, person: PersonBean, paddingSE: Int, paddingTB: Int) {
    val layout = holder.itemView.findViewById<View>(R.id.groupLabelLayout) as? ViewGroup ?: return
    layout.removeAllViews()
    val tags = (person.groupLabelList ?: emptyList<String>()).filter { it.isNotEmpty() }
    layout.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
    tags.forEach { tag ->
        layout.addView(TextView(this).apply {
            text = tag
            textSize = 11f
            setPadding(paddingSE / 2, paddingTB / 2, paddingSE / 2, paddingTB / 2)
        })
    }
}

@JvmName("bindTagLayoutOf")
fun bindTagLayout(context: Context, holder: BaseViewHolder, person: PersonBean, paddingSE: Int, paddingTB: Int) =
    context.bindTagLayout(holder, person, paddingSE, paddingTB)

/** The top bar of a page: the title, the right-hand text (hidden when empty) and the back button. */
fun setFragmentTopView(fragment: Fragment, root: View, title: String, right: String) {
    root.findViewById<TextView>(R.id.topCenterTv)?.text = title
    root.findViewById<TextView>(R.id.topRightTv)?.let {
        it.text = right
        it.visibility = if (right.isEmpty()) View.GONE else View.VISIBLE
    }
    root.findViewById<View>(R.id.back)?.setOnClickListener { fragment.exitFragmentToActivity() }
}

fun setActivityTopView(activity: Activity, title: String, right: String) {
    activity.findViewById<TextView>(R.id.topCenterTv)?.text = title
    activity.findViewById<TextView>(R.id.topRightTv)?.let {
        it.text = right
        it.visibility = if (right.isEmpty()) View.GONE else View.VISIBLE
    }
    activity.findViewById<View>(R.id.back)?.setOnClickListener { activity.finish() }
}

/** Status and navigation bars drawn over the page, with dark icons where asked. */
fun Activity.setupImmersive(fullScreen: Boolean, darkStatusIcons: Boolean, darkNavigationIcons: Boolean, keepScreen: Boolean) {
    androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, !fullScreen)
    val controller = androidx.core.view.WindowInsetsControllerCompat(window, window.decorView)
    controller.isAppearanceLightStatusBars = darkStatusIcons
    controller.isAppearanceLightNavigationBars = darkNavigationIcons
    window.statusBarColor = android.graphics.Color.TRANSPARENT
    if (keepScreen) window.navigationBarColor = android.graphics.Color.TRANSPARENT
    if (keepScreen) window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

// =====================================================================================================
// Keyboard
// =====================================================================================================

fun Fragment.hideKeyboard() {
    activity?.let { KeyboardUtils.hideSoftInput(it) }
}

// the participant picker's back handlers: the keyboard goes with the page
@JvmName("hideKeyboardOf")
fun hideKeyboard(fragment: Fragment) = fragment.exitFragmentToActivity()

fun Fragment.closeKeyboard() = hideKeyboard()

/** Hides the keyboard before the page goes. */
fun Fragment.clearOnExit() = hideKeyboard()

// =====================================================================================================
// Fragments
// =====================================================================================================

/** Adds the fragment to the container (with [tag]) and shows it. */
fun AppCompatActivity.addFragment(containerId: Int, fragment: Fragment, tag: String? = null) {
    supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss()
}

@JvmName("addFragmentOf")
fun addFragment(activity: AppCompatActivity, containerId: Int, fragment: Fragment) = activity.addFragment(containerId, fragment)

/** Adds the fragment sliding in from the right, on the back stack. */
fun AppCompatActivity.addFragmentAnimated(containerId: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        .add(containerId, fragment)
        .addToBackStack(null)
        .commitAllowingStateLoss()
}

@JvmName("addFragmentAnimatedOf")
fun addFragmentAnimated(activity: AppCompatActivity, containerId: Int, fragment: Fragment) = activity.addFragmentAnimated(containerId, fragment)

/** Replaces what the container shows with the fragment; [tag] names it. */
@JvmOverloads
fun AppCompatActivity.showFragment(containerId: Int, fragment: Fragment, tag: String? = null) {
    supportFragmentManager.beginTransaction().replace(containerId, fragment, tag).commitAllowingStateLoss()
}

@JvmName("showFragmentOf")
fun showFragment(activity: AppCompatActivity, containerId: Int, fragment: Fragment) = activity.showFragment(containerId, fragment)

/** The same as [showFragment]: the detail fragment in the activity's detail container. */
@JvmOverloads
fun AppCompatActivity.eventDetailDefault(containerId: Int, fragment: Fragment, tag: String? = null) = showFragment(containerId, fragment, tag)

/** Adds [fragment] (tagged) and hides [current]. */
fun AppCompatActivity.addAndHideFragment(containerId: Int, fragment: Fragment, tag: String?, current: Fragment?) {
    val t = supportFragmentManager.beginTransaction().add(containerId, fragment, tag)
    if (current != null) t.hide(current)
    t.commitAllowingStateLoss()
}

/** Shows [show] and hides [hide]. */
fun AppCompatActivity.showHideFragment(show: Fragment, hide: Fragment?) {
    val t = supportFragmentManager.beginTransaction().show(show)
    if (hide != null && hide !== show) t.hide(hide)
    t.commitAllowingStateLoss()
}

/** Removes the fragment from its activity. */
fun AppCompatActivity.removeFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}

@JvmName("removeFragmentOf")
fun removeFragment(activity: AppCompatActivity, fragment: Fragment) = activity.removeFragment(fragment)

fun AppCompatActivity.removeFragmentWithAnimation(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        .remove(fragment).commitAllowingStateLoss()
}

/** Leaves the fragment page: it is popped or removed and its activity shows again. */
fun Fragment.exitFragmentToActivity() {
    hideKeyboard()
    if (!isAdded) return
    val manager = parentFragmentManager
    if (manager.backStackEntryCount > 0) manager.popBackStack()
    else manager.beginTransaction().remove(this).commitAllowingStateLoss()
}

@JvmName("exitFragmentToActivityOf")
fun exitFragmentToActivity(fragment: Fragment) = fragment.exitFragmentToActivity()

fun Fragment.exitFragmentToTab() = exitFragmentToActivity()
fun exitFragmentToHome(fragment: Fragment) = fragment.exitFragmentToActivity()

// =====================================================================================================
// Work off the main thread
// =====================================================================================================

/** Work is not tied to the owner's life: it finishes (and reports to the main thread) even after the owner went. */
private fun scopeOf(owner: Any?): CoroutineScope = GlobalScope

/** One worker thread, so that tasks which fill the same lists and maps of a view model run one after another. */
private val worker = java.util.concurrent.Executors.newSingleThreadExecutor().asCoroutineDispatcher()

/** Runs [task] on a worker thread. */
fun ViewModel.runAsync(task: () -> Unit) {
    scopeOf(this).launch(worker) {
        try {
            task()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

@JvmName("runAsyncOf")
fun runAsync(owner: ViewModel, task: () -> Unit) = owner.runAsync(task)

/** Makes a value on a worker thread and hands it to [callback] on the main thread. */
fun <T> ViewModel.runAsync(producer: () -> T, callback: (T) -> Unit) = runAsyncWithResult(producer, callback)

/** Runs [task] on a worker thread, then [onComplete] on the main thread (also after a failure). */
fun ViewModel.runAsyncThenMain(task: () -> Unit, onComplete: () -> Unit) = runInBackground(this, task, onComplete)

@JvmName("runAsyncThenMainOf")
fun runAsyncThenMain(owner: Any?, task: () -> Unit, onComplete: () -> Unit) = runInBackground(owner, task, onComplete)

fun ViewModel.launchTask(task: () -> Unit, onComplete: () -> Unit) = runInBackground(this, task, onComplete)

@JvmName("launchTaskOf")
fun launchTask(owner: Any?, task: () -> Unit, onComplete: () -> Unit) = runInBackground(owner, task, onComplete)

private fun runInBackground(owner: Any?, task: () -> Unit, onComplete: () -> Unit) {
    scopeOf(owner).launch(worker) {
        try {
            task()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        withContext(Dispatchers.Main) { onComplete() }
    }
}

/** Makes a value on a worker thread and hands it to [callback] on the main thread. */
fun <T> ViewModel.runAsyncWithResult(inputProducer: () -> T, callback: (T) -> Unit) = produceInBackground(this, inputProducer, callback)

@JvmName("runAsyncWithResultOf")
fun <T> runAsyncWithResult(owner: Any?, inputProducer: () -> T, callback: (T) -> Unit) = produceInBackground(owner, inputProducer, callback)

private fun <T> produceInBackground(owner: Any?, producer: () -> T, callback: (T) -> Unit) {
    scopeOf(owner).launch(worker) {
        val value = try {
            producer()
        } catch (e: Exception) {
            e.printStackTrace()
            return@launch
        }
        withContext(Dispatchers.Main) { callback(value) }
    }
}

/** Runs the suspend [block] on the IO dispatcher of the view model. */
fun ViewModel.launchIo(block: suspend CoroutineScope.() -> Unit) {
    scopeOf(this).launch(Dispatchers.IO, block = block)
}

/** Runs [block] on the main thread. */
fun runOnMainDispatcher(block: () -> Unit) {
    GlobalScope.launch(Dispatchers.Main) { block() }
}

fun Fragment.runOnMain(block: () -> Unit) {
    activity?.runOnUiThread(block)
}

/** Runs [block] on the activity's main thread. */
fun Activity.runOnActivity(block: () -> Unit) = runOnUiThread(block)

/** Runs [block], printing what it throws. */
fun Any.runSafely(block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun safeRun(owner: Any?, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// =====================================================================================================
// Login, permissions, pages
// =====================================================================================================

private const val LOGIN_ACTIVITY = "com.syrodex.innovation.connect.view.account.LoginActivity"
private const val MAIN_ACTIVITY = "com.syrodex.innovation.connect.MainActivity"

/** Opens the login page. */
fun openLogin(context: Context) {
    context.startActivity(Intent().setClassName(context, LOGIN_ACTIVITY).apply {
        if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })
}

/** Runs [block] when the user is logged in, else opens the login page. */
fun Activity.requireLogin(isLogin: Boolean, block: () -> Unit) {
    if (isLogin) block() else openLogin(this)
}

@JvmName("requireLoginOf")
fun requireLogin(activity: Activity, isLogin: Boolean, block: () -> Unit) = activity.requireLogin(isLogin, block)

fun Fragment.requireLogin(isLogin: Boolean, block: () -> Unit) {
    if (isLogin) block() else context?.let { openLogin(it) }
}

@JvmName("requireLoginOfFragment")
fun requireLogin(fragment: Fragment, isLogin: Boolean, block: () -> Unit) = fragment.requireLogin(isLogin, block)

fun Fragment.checkLogin(isLogin: Boolean, block: () -> Unit) = requireLogin(isLogin, block)

/** Opens the main page; a [newTask] start is for callers outside an activity. */
fun launchPage(context: Context, newTask: Boolean = false) {
    context.startActivity(Intent().setClassName(context, MAIN_ACTIVITY).apply {
        if (newTask || context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })
}

/** Runs [block] once every permission is held; asks for the missing ones otherwise. */
fun Activity.withPermissions(permissions: Array<String>, block: () -> Unit) {
    val missing = permissions.filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
    if (missing.isEmpty()) block() else ActivityCompat.requestPermissions(this, missing.toTypedArray(), 100)
}

fun AppCompatActivity.requestStoragePermission(block: () -> Unit) = withPermissions(
    if (android.os.Build.VERSION.SDK_INT >= 33) arrayOf("android.permission.READ_MEDIA_IMAGES")
    else arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
    block
)

@JvmName("requestStoragePermissionOf")
fun requestStoragePermission(activity: AppCompatActivity, block: () -> Unit) = activity.requestStoragePermission(block)

fun AppCompatActivity.checkMediaPermission(block: () -> Unit) = requestStoragePermission(block)

fun AppCompatActivity.requestCameraPermission(block: () -> Unit) = withPermissions(arrayOf(android.Manifest.permission.CAMERA), block)

@JvmName("requestCameraPermissionOf")
fun requestCameraPermission(activity: AppCompatActivity, block: () -> Unit) = activity.requestCameraPermission(block)

fun AppCompatActivity.requestCameraPermission2(block: () -> Unit) = requestCameraPermission(block)

fun AppCompatActivity.requestCalendarPermission(block: () -> Unit) = withPermissions(
    arrayOf(android.Manifest.permission.READ_CALENDAR, android.Manifest.permission.WRITE_CALENDAR), block
)

@JvmName("requestCalendarPermissionOf")
fun requestCalendarPermission(activity: AppCompatActivity, block: () -> Unit) = activity.requestCalendarPermission(block)

fun requestSmsPermission(activity: AppCompatActivity, block: () -> Unit) =
    activity.withPermissions(arrayOf(android.Manifest.permission.SEND_SMS), block)

// =====================================================================================================
// Widgets and refreshes
// =====================================================================================================

private const val WIDGET_PACKAGE = "com.syrodex.innovation.connect.widget."

/**
 * Asks the home-screen widgets to redraw: the schedule ones ([events]: today's schedule, week calendar,
 * event list), the to-do ones ([todos]), the birthday list ([births]) and, with [all], every provider.
 * Each provider gets its "update" broadcast with the ids the widget manager holds for it.
 */
@JvmOverloads
fun refreshWidgetsByProviderIds(context: Context, events: Boolean = true, todos: Boolean = true, births: Boolean = true, all: Boolean = true) {
    val names = ArrayList<String>()
    if (events || all) names += listOf("StackWidgetProvider", "CalendarWeek44StackWidgetProvider", "Event2StackWidgetProvider")
    if (todos || all) names += listOf("ToDo22StackWidgetProvider", "ToDo42StackWidgetProvider", "ToDo44StackWidgetProvider")
    if (births || all) names += "BirthListWidgetProvider"
    val manager = AppWidgetManager.getInstance(context) ?: return
    names.distinct().forEach { name ->
        val component = ComponentName(context.packageName, WIDGET_PACKAGE + name)
        val ids = try {
            manager.getAppWidgetIds(component)
        } catch (e: Exception) {
            IntArray(0)
        }
        if (ids.isEmpty()) return@forEach
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).apply {
            this.component = component
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        })
        context.sendBroadcast(Intent("update").apply { this.component = component })
    }
}

/** Redraws the to-do widgets (after the to-do list changed, [isOnline] or not). */
fun updateWidgetState(context: Context, isOnline: Boolean) = refreshWidgetsByProviderIds(context, false, true, false, false)

/** Tells the main page to reload the to-do tab and redraws the to-do widgets. */
fun refreshMainPage(context: Context, refreshTodo: Boolean) {
    if (refreshTodo) {
        LiveEventBus.get<Any>("update_to_do_list").post(true)
        updateWidgetState(context, true)
    }
}

/** Tells the event pages to reload and redraws the schedule widgets. */
fun syncPendingEvents(context: Context, isShowPending: Boolean) {
    LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
    refreshWidgetsByProviderIds(context, true, false, false, false)
}

// =====================================================================================================
// Toasts
// =====================================================================================================

/** A short system toast. */
fun showToast(msg: String) {
    val context = ApplicationHolder.getContext() ?: return
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

fun showToast2(msg: String) = showToast(msg)

@JvmName("showToastExt")
fun String.showToast() = showToast(this)
fun toast(msg: String) = showToast(msg)
@JvmName("showToast2Ext")
fun String.showToast2() = showToast(this)

/** A short toast; [type] is not shown by the system toast. */
@JvmOverloads
fun Context.showToast(msg: String, type: Int? = null) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastOf")
fun showToast(context: Context, msg: String) = context.showToast(msg)

fun Context.toast(msg: String) = showToast(msg)
fun Context.showActivityToast(msg: String) = showToast(msg)
fun Context.showMessage(msg: String) = showToast(msg)
fun Context.showToastWithContext(msg: String) = showToast(msg)
fun Context.showToastWithDefaults(msg: String) = showToast(msg)

@JvmOverloads
fun Context.showToastWithOptions(msg: String, type: Int? = null) = showToast(msg, type)

@JvmOverloads
fun Context.showToastInContext(msg: String, type: Int? = null) = showToast(msg, type)

@JvmOverloads
fun Context.showHint(msg: String, type: Int? = null) = showToast(msg, type)

@JvmOverloads
fun Context.showTip(msg: String, type: Int? = null) = showToast(msg, type)
fun showActivityMessage(context: Context, msg: String) = context.showToast(msg)
fun showMessageToast(context: Context, msg: String) = context.showToast(msg)
fun showTipDialog(context: Context, msg: String) = context.showToast(msg)
fun Activity.showTipMessage(msg: String) = showToast(msg)
