/*
 * Runs the signed-in main screen: a bottom navigation bar rebuilt from a stored order, switching
 * among four tab fragments that are found by tag and shown or hidden rather than recreated. A
 * gesture lock guards the contacts tab, app entry, widget and notification intents and reminder
 * screens, and its timing compares AppGlobals.unlockTime with AppGlobals.unlockInterval. Intents
 * that arrive while a lock is due are saved in pendingWidgetIntent and replayed once
 * "back_contact_detail_time" reports an unlock. Startup registers many LiveEventBus observers,
 * starts the InitDataService sync and runs the version and protocol check, which leads to
 * initAppServices. State is shared through vm, the kv store and AppGlobals, and delayed work goes
 * through mainHandler or view posts.
 */
package com.syrodex.innovation.connect

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import app.push.PushHelper
import com.amap.api.maps.MapsInitializer
import com.example.verificationcodedemo.network.Configuration
import com.google.gson.JsonParser
import com.hjq.toast.Toaster
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.analytics.MobclickAgent
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.CrashHandler
import com.syrodex.innovation.connect.base.FromHtmlBean
import com.syrodex.innovation.connect.base.GestureBean
import com.syrodex.innovation.connect.base.ProtocolUpdateBean
import com.syrodex.innovation.connect.base.RemindBean
import com.syrodex.innovation.connect.base.TipQuestionSurveyBean
import com.syrodex.innovation.connect.base.VersionBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.addAndHideFragment
import com.syrodex.innovation.connect.base.addFragment
import com.syrodex.innovation.connect.base.addStatistic
import com.syrodex.innovation.connect.base.asClickable
import com.syrodex.innovation.connect.base.showHideFragment
import com.syrodex.innovation.connect.base.toJsonString
import com.syrodex.innovation.connect.base.toPx
import com.syrodex.innovation.connect.base.toast
import com.syrodex.innovation.connect.databinding.ActivityMainBinding
import com.syrodex.innovation.connect.popup.NewVersionPopupView
import com.syrodex.innovation.connect.popup.ProtocolUpdatePopupView
import com.syrodex.innovation.connect.popup.QuestionSurveyGuidePopupView
import com.syrodex.innovation.connect.popup.contact.CycleTodayListPopupView
import com.syrodex.innovation.connect.popup.contact.MemorialDetailPopupView
import com.syrodex.innovation.connect.popup.guide.Guide174PopupView
import com.syrodex.innovation.connect.popup.other.EditNewPersonPopupView
import com.syrodex.innovation.connect.push.PushActivity
import com.syrodex.innovation.connect.service.InitDataService
import com.syrodex.innovation.connect.service.JobIntentService
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.util.AppGlobals
import com.syrodex.innovation.connect.util.AppHelper
import com.syrodex.innovation.connect.util.AppUtils
import com.syrodex.innovation.connect.util.DeviceTypeHelper
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.util.NetworkUtils
import com.syrodex.innovation.connect.util.NotificationUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.account.GestureUnlockActivity
import com.syrodex.innovation.connect.view.account.LoginActivity
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.account.NeedLoginActivity
import com.syrodex.innovation.connect.view.calendar.CalendarFragment
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.connections.ContactListFragment
import com.syrodex.innovation.connect.view.connections.MemorialDayViewModel
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.syrodex.innovation.connect.view.other.GlobalSearchActivity
import com.syrodex.innovation.connect.view.other.RemindActivity
import com.syrodex.innovation.connect.view.summary.SummaryListFragment
import com.syrodex.innovation.connect.view.todo.CreateToDoActivity
import com.syrodex.innovation.connect.view.todo.ToDoDetailActivity
import com.syrodex.innovation.connect.view.todo.ToDoFragment
import java.text.SimpleDateFormat
import java.util.Date
import com.elvishew.xlog.XLog

class MainActivity : BaseActivity2<MainViewModel, ActivityMainBinding>() {

    /**
     * The fragment now shown in R.id.frameLayout, set in the initData post and by
     * replaceCurrentFragment. The casts in onNavigationItemChosen, onBackPressed and
     * handleIntentExtras expect its class to match vm.selectedIdIndex.
     */
    private var currentFragment: Fragment? = null
    /**
     * Time in ms when checkGestureUnlock last started or found a lock screen. Calls within 1000 ms
     * of it report the lock state without opening anything.
     */
    var lastUnlockCheckTime = 0L
    /**
     * A trimmed copy of a widget or notification intent, held while a lock is due. It is replayed
     * by the "back_contact_detail_time" observer and nulled 1 s later; onNewIntent and
     * saveWidgetIntent reset it first.
     */
    var pendingWidgetIntent : Intent? = null

    /**
     * Main-looper handler for reminder runnables, refresh retries and the calendar-day post.
     * onDestroy drops every callback on it, and so does scheduleRemindTasks whenever reminders
     * were already scheduled.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Reminder localIds already opened by openRemindActivity, each preceded by a space. After ids
     * 5 and 12 it holds " 5 12"; the check wraps the candidate in spaces, so id 1 finds no match
     * inside "12".
     */
    var pendingRemindIds = ""

    /**
     * Applies ImmersionBar after the base setup: white status bar with dark icons and a white
     * navigation bar. fitsSystemWindows(false) lets content draw under the status bar, so initData
     * adds the status bar height as a top margin on the fragment container.
     */
    override fun setupStatusBar() {
        super.setupStatusBar()
        com.gyf.immersionbar.ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.color_FFFFFF)
            .init()
    }

    /**
     * ViewModelProviders.of(this) scopes MainViewModel to this activity, so the same instance
     * survives configuration changes.
     */
    override fun createViewModel(): MainViewModel {
        val mainViewModel = ViewModelProviders.of(this)[MainViewModel::class.java]
        return mainViewModel
    }

    /**
     * Set just before a widget intent switches tabs programmatically. When the switch leaves the
     * contacts tab, the selection listener then skips recording a fresh unlock time, and it clears
     * the flag afterwards either way.
     */
    var suppressLockRecord = false
    /**
     * Time of the last onNavigationItemChosen call. A second tap on the already selected item less
     * than 300 ms after it counts as a double tap.
     */
    var lastNavClickTime = 0L

    /**
     * Set by a double tap. A single tap on the calendar tab posts selectNextTab 300 ms later, and
     * that post checks the flag: it clears the flag and skips the tab change.
     */
    var skipNextFragmentRefresh = false

    /**
     * Loads the gesture lock state, then for signed-in users registers the event observers,
     * restores the stored unlock time and lock counters, and either handles the launch intent or
     * saves it when an app-entry lock is due. It also starts the version check for every user.
     */
    @SuppressLint("SimpleDateFormat")
    override fun initView() {
        vm.getGestureData()
        vm.starTimes()
        // The unlock time is restored from kv, so a lock started in an earlier process is still
        // timed from the same moment.
        AppGlobals.unlockTime = kv.decodeLong("unlock_time", 0L)

        if (vm.isLogin) {
            // Guard for the new-person popup. Repeated events cannot queue a second popup until
            // the popup's callback clears the guard.
            var newPersonShow = false
            LiveEventBus.get("is_need_show_edit_new_person", String::class.java)
                .observe(this) {
                    if (!newPersonShow) {
                        newPersonShow = true
                        // The popup opens 1.5 s after the event and cannot be dismissed by back,
                        // outside touch or drag; only its own callback closes it.
                        vb.fragmentContainer.postDelayed(
                            {
                                XPopup.Builder(this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .enableDrag(false)
                                    .asCustom(EditNewPersonPopupView(this) {
                                        newPersonShow = false
                                        kv.encode("is_need_show_edit_new_person", "[]")
                                    }).show()
                            },
                            1500
                        )
                    }
                }

            // Asks for a type-3 (contacts) lock check and passes the event payload as the "from"
            // extra of the lock screen.
            LiveEventBus.get("go_to_contact_detail", String::class.java).observe(this) {
                checkGestureUnlock(3, false, it)
            }

            // Receives the unlock time from the lock flow. Only positive values count. The
            // observer records the time, cancels a pending relock, then replays either the saved
            // intent or the saved fromHtmlBean.
            LiveEventBus.get("back_contact_detail_time", Long::class.java)
                .observe(this) {
                    if (it > 0) {
                        AppGlobals.unlockTime = it
                        kv.encode("unlock_time", AppGlobals.unlockTime)
                        vm.isRelockPending = false
                        // The replay passes isBackPressed = true, so handleIntentExtras skips its
                        // 2-second age limit for widget clicks.
                        if (pendingWidgetIntent != null) {
                            XLog.tag("fromOtherIntent").v("434")
                            handleIntentExtras(pendingWidgetIntent!!, isBackPressed = true)

                            // The saved intent is cleared 1 s later, and only while the activity
                            // is alive, so a replay that is still running within that second keeps
                            // its data.
                            vb.bottomNavigation.postDelayed(
                                {
                                    if (isActivityAlive()) {
                                        pendingWidgetIntent = null
                                    }
                                },
                                1000
                            )
                        } else if (fromHtmlBean != null) {
                            handleFromHtml()
                        }
                    }
                }

            // Rebuilds every scheduled reminder from fresh data; see scheduleRemindTasks.
            LiveEventBus.get("need_update_main_view_remind_data", Boolean::class.java).observe(this) {
                scheduleRemindTasks()
            }

            // Fired when a reminder screen finishes. It opens the next reminder that shares the
            // same delay, as found by showNextRemind.
            LiveEventBus.get("the_reminder_popup_pops_up_again", String::class.java)
                .observe(this) {
                    showNextRemind()
                }

            LiveEventBus.get("need_vip_info_update", Boolean::class.java).observe(this) {
                vm.enabled = true
            }

            // Runs InitDataService again with the "update" extra. It uses job id 1, the same id
            // openMainData uses.
            LiveEventBus.get("update_html_data_bean", Boolean::class.java).observe(this) {
                val intent = Intent()
                intent.putExtra("update", true)
                JobIntentService.enqueueWork(
                    this,
                    InitDataService::class.java,
                    1,
                    intent
                )
            }
        }

        // Runs for signed-in and signed-out users alike. Its callbacks lead to initAppServices
        // unless a newer version is offered.
        checkAppVersion(false)

        if (vm.isLogin) {
            // Once the gesture setup is loaded, the bean is read back from kv. The error counters
            // are reset once per minute, then an app-entry (type 2) lock check runs.
            vm.loadGestureSetup {
                vm.gesture =
                    kv.decodeParcelable(
                        "gesture_bean",
                        GestureBean::class.java,
                        GestureBean()
                    )
                // The stored value is a minute string in the format yyyy-MM-dd HH:mm. A value
                // stored at 10:41, read at 10:42, differs from the current string, so both
                // counters go back to 5 and the new minute is stored.
                val gestureErrorTime = kv.decodeString("gesture_error_time", "")
                val time =
                    SimpleDateFormat(
                        "yyyy-MM-dd HH:mm"
                    ).format(Date())
                // 每分钟重置一次手势错误次数
                if (gestureErrorTime != time) {
                    kv.encode("gesture_error_check_num", 5)
                    kv.encode("gesture_error_unlock_num", 5)
                    kv.encode("gesture_error_time", time)
                    kv.encode("gesture_bean", vm.gesture)
                }
                vm.gestureErrorUnlockNum = kv.decodeInt("gesture_error_unlock_num", 5)
                checkGestureUnlock(2, false, "MainActivity")
            }
            // While a type-2 lock is due, the launch intent is only saved. It is handled after the
            // unlock by the "back_contact_detail_time" observer.
            if (!isUnlockNeededMode2()) {
                handleIntentExtras(intent, false)
            } else {
                saveWidgetIntent(intent)
            }
            // A gesture changed in settings. If it differs from the current one, it is copied,
            // stored, sent through addOrEditGesture, and any pending check is dropped.
            LiveEventBus.get("update_gesture_unlock_info", GestureBean::class.java)
                .observe(this) {
                    vm.getGestureData()
                    if (vm.gesture != it) {
                        vm.gesture = it.copy(it.type, it.gesture, it.isTrajectory, it.localId, it.localUpdateTime, it.localCreateTime, it.id)
                        kv.encode("gesture_bean", vm.gesture)
                        vm.addOrEditGesture(it.gesture)
                        vm.isGestureCheckPending = false
                    }
                    // In memory the lock counts as just unlocked, so this session asks for
                    // nothing. The stored value is already one interval old, so a restart that
                    // reads unlock_time finds the lock due.
                    AppGlobals.unlockTime = System.currentTimeMillis()
                    kv.encode("unlock_time", AppGlobals.unlockTime - AppGlobals.unlockInterval)
                }
            // Reloads the gesture from kv. Type 1 never triggers a lock in checkGestureUnlock; any
            // other type moves unlockTime back one interval, so the next check finds the lock due,
            // and marks a check for onRestart.
            LiveEventBus.get("update_gesture_unlock_info_b", Boolean::class.java)
                .observe(this) {
                    vm.gesture =
                        kv.decodeParcelable(
                            "gesture_bean",
                            GestureBean::class.java,
                            GestureBean()
                        )
                    if (vm.gesture.type != 1) {
                        AppGlobals.unlockTime = AppGlobals.unlockTime - AppGlobals.unlockInterval
                        kv.encode("unlock_time", AppGlobals.unlockTime)

                        vm.isGestureCheckPending = true
                    } else {
                        vm.isGestureCheckPending = false
                    }
                }

            // Moves the selection off the contacts tab: to item 1 when item 0 is the contacts tab,
            // otherwise to item 0.
            LiveEventBus.get("unlock_scroll_back_to_last", String::class.java)
                .observe(this) {
                    vb.bottomNavigation.selectedItemId =
                        if (vb.bottomNavigation.menu.getItem(0).itemId == R.id.connections) {
                            vb.bottomNavigation.menu.getItem(1).itemId
                        } else {
                            vb.bottomNavigation.menu.getItem(0).itemId
                        }
                    vm.isRelockPending = true
                    // The selection change above has already run the listener, which may record a
                    // fresh unlock time. 300 ms later that time is moved back one interval, and
                    // isRelockPending lets the next contacts tap lock again.
                    vb.fragmentContainer.postDelayed(
                        {
                            AppGlobals.unlockTime = AppGlobals.unlockTime - AppGlobals.unlockInterval
                            kv.encode("unlock_time", AppGlobals.unlockTime)
                        },
                        300
                    )
                    // A return from CreateEventActivity also refreshes the event lists by day and
                    // by time.
                    if (it == "CreateEventActivity") {
                        LiveEventBus.get<Any>("update_event_from_days").post("")
                        LiveEventBus.get<Any>("event_list_update_by_time").post(0L)
                    }
                }

            // Both listeners are lazy singletons, so the same instances are unregistered in
            // onDestroy.
            NetworkUtils.registerNetworkStatusChangedListener(networkListener)
            AppHelper.registerAppStatusChangedListener(
                appStatusListener
            )

            Configuration.packageId = kv.decodeString("packageId", "")

            // A bean handed in from outside and kept in kv. It is handled now unless an app-entry
            // lock is due; in that case the unlock observer calls handleFromHtml.
            fromHtmlBean = kv.decodeParcelable(
                "from_html_data_bean",
                FromHtmlBean::class.java,
                null
            )
            if (!isUnlockNeededMode2()) {
                handleFromHtml()
            }
            // Re-reads the stored bean. For a positive eventId it removes the stored copy first,
            // so a later event does not reopen it, then opens the event editor 600 ms later.
            LiveEventBus.get("show_event_detail", Boolean::class.java)
                .observe(this) {
                    val fromHtmlBean =
                        kv.decodeParcelable(
                            "from_html_data_bean",
                            FromHtmlBean::class.java,
                            null
                        )
                    if (fromHtmlBean.eventId > 0) {
                        kv.removeValueForKey("from_html_data_bean")
                        vb.bottomNavigation.postDelayed({
                            startActivity(
                                Intent(this, CreateEventActivity::class.java)
                                    .putExtra("id", fromHtmlBean.eventId)
                            )
                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                        }, 600)
                    }
                }

            // Switches to the event tab and reloads the summary list, if that fragment has already
            // been added.
            LiveEventBus.get("show_summary_view_success", Boolean::class.java)
                .observe(this) {
                    vb.bottomNavigation.selectedItemId =
                        R.id.event
                    supportFragmentManager.findFragmentByTag("SummaryListFragment")
                        ?.let { (it as SummaryListFragment).initData() }
                }

            // 支付宝签约结束
            if (kv.containsKey("is_alipay_sign")) {
                // The member center opens only when the key exists and holds true. The flag is not
                // cleared here, and onNewIntent repeats the same check.
                if (kv.decodeBool("is_alipay_sign", false)) {
                    startActivity(Intent(this, MemberCenterActivity::class.java))
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_keep)
                }
            }

            // 高德地图隐私合规
            MapsInitializer.updatePrivacyShow(context, true, true)
            // Records privacy display and consent with the map SDK before any map component
            // initializes it.
            MapsInitializer.updatePrivacyAgree(context, true)

            // On API 33 and above this runs once: the flag is stored as false before the blank
            // notification with id 123 is posted. Tapping the notification opens PushActivity.
            if (Build.VERSION.SDK_INT >= 33
                && kv.decodeBool("post_notification_33", true)
            ) {
                kv.encode("post_notification_33", false)
                NotificationUtils.notifyDefault(123) {
                    it.setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(" ").setContentText(" ").setContentIntent(
                            PendingIntent.getActivity(
                                this,
                                0,
                                Intent(
                                    this,
                                    PushActivity::class.java
                                ), PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        ).setAutoCancel(true)
                }
            }
        }
    }

    /**
     * Set from kv in initView. handleFromHtml consumes it and nulls it after 1 s; the
     * calendar-load observer in initData waits while it is set.
     */
    var fromHtmlBean: FromHtmlBean? = null

    /** Whether this screen is still in use (neither finishing nor destroyed), for work posted with a delay. */
    fun isActivityAlive(): Boolean = !isFinishing && !isDestroyed

    /**
     * Restores cached VIP data and, for signed-in users, decides when to start the main data sync
     * and registers session observers. Signed-out users are sent to login. It then builds the
     * navigation bar, adds the first fragment and installs the tab-selection listener.
     */
    @SuppressLint("ClickableViewAccessibility", "SimpleDateFormat")
    override fun initData() {
        // A missing key reads as "F" and is left as it is. Any other value is set to "T" here, and
        // loadStartupData's callback later sets it to "1" and shows guide 1.
        if (kv.decodeString("tipGuide", "F") != "F") {
            kv.encode("tipGuide", "T")
        }

        vm.vipInfo =
            kv.decodeParcelable(
                "vip_info_data",
                VipInfoBean::class.java,
                VipInfoBean()
        )

        ActivityStack.reset()

        if (vm.isLogin) {
            vm.getGestureData()

            // A "from" extra of 2 skips both the refresh and the sync start below.
            if (intent.getIntExtra("from", -1) != 2) {
                vm.refreshData()
            }

            // -1 marks an unset device type, so the default is stored only once.
            if (kv.decodeInt("android_device_type", -1) == -1) {
                kv.encode("android_device_type", DeviceTypeHelper.instance.getDefaultDeviceType())
            }
            // With data not fully loaded and the calendar tab selected, the sync waits for the
            // calendar load event. With from == 2 or all data loaded, it starts at once.
            if (
                intent.getIntExtra("from", -1) != 2
                && !EventCalendarUtil.isAllDataLoaded()
            ) {
                if (vb.bottomNavigation.selectedItemId == R.id.calendar) {
                    LiveEventBus.get("calendar_data_load_over", Boolean::class.java)
                        .observe(this) {
                            XLog.tag("INTI_DATA_SERVICE").v("calendarDayDataOver = ${vm.calendarDayDataOver}")
                            XLog.tag("INTI_DATA_SERVICE").v("calendarWeekDataOver = ${vm.calendarWeekDataOver}")
                            XLog.tag("INTI_DATA_SERVICE").v("calendarMonthDataOver = ${vm.calendarMonthDataOver}")
                            XLog.tag("INTI_DATA_SERVICE").v("fromHtmlBean = $fromHtmlBean")
                            XLog.tag("INTI_DATA_SERVICE").v("intent.action = ${intent.action ?: ""}")
                            // The sync starts only after the day and month loads are both done,
                            // with no pending fromHtmlBean, and when the intent action does not
                            // contain that prefix.
                            if (vm.calendarDayDataOver && vm.calendarMonthDataOver && fromHtmlBean == null
                                && !(intent.action ?: "").contains("com.example.android")
                            ) {
                                vm.launchSync { openMainData() }
                            }
                        }
                }
            } else {
                // A tab other than the calendar, with data still incomplete, matches neither
                // branch here; the check after the listener setup starts the sync for that case.
                kv.encode("from_login", true)
                vm.launchSync { openMainData() }
            }

            // Opens NeedLoginActivity. The type extra is added only when the event carries a
            // value.
            LiveEventBus.get("need_login_again", Int::class.java)
                .observe(this@MainActivity) { type ->
                    val loginIntent = Intent(this, NeedLoginActivity::class.java)
                    if (type != null) {
                        loginIntent.putExtra("type", type)
                    }
                    startActivity(loginIntent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                }

            LiveEventBus.get("model_sort_update", String::class.java)
                .observe(this) {
                    vm.updateModelSort(it)
                }

            LiveEventBus.get("bottom_navigation_sort_update", Boolean::class.java)
                .observe(this) {
                    initBottomNavigation()
                }

            // After startup data loads: fetch the account and notification data, announce the
            // launch, and advance the first guide step.
            vm.loadStartupData {
                fetchStartupData()

                LiveEventBus.get<Any>("app_launch_update").post(false)

                if (kv.decodeString("tipGuide", "F") != "F") {
                    kv.encode("tipGuide", "1")
                    showGuidePopup(1)
                }
            }


        } else {
            // Signed-out users get an empty token, go to login, and this activity finishes.
            // Execution still continues below, so the navigation bar is built on the finishing
            // activity.
            kv.encode("token", "")
            startActivity(Intent(this, LoginActivity::class.java))
            overridePendingTransition(R.anim.activity_in, R.anim.activity_keep)
            finish()
        }
        Toaster.setView(R.layout.layout_toaster)
        initBottomNavigation()

        // Marks item 0 as checked before the real selection is applied further down.
        val menu = vb.bottomNavigation.menu
        menu.getItem(0).isChecked = true
        menu.getItem(1).isChecked = false
        menu.getItem(2).isChecked = false
        menu.getItem(3).isChecked = false

        // 确保fragmentContainer布局完成后再显示Fragment
        vb.fragmentContainer.post {
            // lastSelectId picks the first fragment, and calendar is the default. These tag
            // strings must match replaceCurrentFragment and createFragment, or the fragment is not
            // found later and a duplicate is added.
            val fragment = when (vm.lastSelectId) {
                R.id.connections -> ContactListFragment()
                R.id.event -> SummaryListFragment()
                R.id.todo -> ToDoFragment()
                else -> CalendarFragment.newInstance()
            }
            currentFragment = fragment
            addFragment(
                R.id.frameLayout,
                fragment,
                when (vm.lastSelectId) {
                    R.id.connections -> "ContactListFragment"
                    R.id.event -> "SummaryListFragment"
                    R.id.todo -> "ToDoFragment"
                    else -> "CalendarFragment"
                }
            )
            (vb.fragmentContainer.layoutParams as FrameLayout.LayoutParams).topMargin =
                StatusBarUtils.getStatusBarHeight()
            // Matches the fitsSystemWindows(false) set in setupStatusBar: content starts below a
            // spacer view as tall as the status bar.
            vb.statusBarView.layoutParams.height = StatusBarUtils.getStatusBarHeight()
        }

        // 屏蔽底部导航项的长按提示
        (vb.bottomNavigation[0] as? ViewGroup)?.let {
            // The first child of the navigation view holds the item views. Returning true consumes
            // each long press.
            for (v in it.children) {
                v.setOnLongClickListener {
                    true
                }
            }
        }

        // Tinting is turned off so each item shows its own drawable. The selected and grey icons
        // are swapped by hand below.
        vb.bottomNavigation.itemIconTintList = null
        // When this runs, vm.selectedIdIndex still holds the tab being left. The first when greys
        // that tab's icon if a different item was tapped and sets lastSelectId to that tab's id;
        // the second when hands the tapped item to onNavigationItemChosen.
        vb.bottomNavigation.setOnItemSelectedListener {

            when (vm.selectedIdIndex) {
                vm.navigationIndexMap[R.id.calendar] -> {
                    if (it.itemId != R.id.calendar) {
                        vb.bottomNavigation.menu
                            .getItem(vm.selectedIdIndex)
                            .setIcon(
                                R.drawable.ic_calendar_selected_gray
                            )
                    }
                    vm.lastSelectId = R.id.calendar
                }

                vm.navigationIndexMap[R.id.connections] -> {
                    if (it.itemId != R.id.connections) {
                        // Leaving the contacts tab records now as the unlock time, so a return
                        // within unlockInterval does not lock again. A widget-driven switch skips
                        // this through suppressLockRecord. Lock screens are closed and the leave
                        // time is stored.
                        if (!suppressLockRecord) {
                            AppGlobals.unlockTime = System.currentTimeMillis()
                            kv.encode("unlock_time", AppGlobals.unlockTime)
                        }
                        suppressLockRecord = false
                        vb.bottomNavigation.menu
                            .getItem(vm.selectedIdIndex)
                            .setIcon(R.drawable.ic_contact_selected_gray)

                        kv.encode("left_contact_time", System.currentTimeMillis())
                        ActivityStack.finishActivities(
                            GestureUnlockActivity::class.java
                        )
                    }
                    vm.lastSelectId = R.id.connections
                }

                vm.navigationIndexMap[R.id.event] -> {
                    if (it.itemId != R.id.event) {
                        vb.bottomNavigation.menu
                            .getItem(vm.selectedIdIndex)
                            .setIcon(
                                R.drawable.ic_period_selected_gray
                            )
                    }
                    vm.lastSelectId = R.id.event
                }

                vm.navigationIndexMap[R.id.todo] -> {
                    if (it.itemId != R.id.todo) {
                        vb.bottomNavigation.menu
                            .getItem(vm.selectedIdIndex)
                            .setIcon(
                                R.drawable.ic_todo_selected_gray
                            )
                    }
                    vm.lastSelectId = R.id.todo
                }
            }

            when (it.itemId) {
                R.id.calendar -> {
                    onNavigationItemChosen(
                        vm.navigationIndexMap[R.id.calendar]!!,
                        it,
                        R.drawable.ic_calendar_selected
                    )
                }

                // In type-3 mode, a lock that is due, or a pending relock (isForResume = true),
                // opens the lock screen, and the switch runs 300 ms later. Otherwise it runs at
                // once.
                R.id.connections -> {
                    if (vm.gesture.type == 3
                        && checkGestureUnlock(
                            3,
                            true,
                            "MainActivity"
                        )
                    ) {
                        vb.bottomNavigation.postDelayed({
                            onNavigationItemChosen(
                                vm.navigationIndexMap[R.id.connections]!!,
                                it,
                                R.drawable.ic_contact_selected
                            )
                        }, 300)
                    } else {
                        onNavigationItemChosen(
                            vm.navigationIndexMap[R.id.connections]!!,
                            it,
                            R.drawable.ic_contact_selected
                        )
                    }
                }

                R.id.event -> {
                    onNavigationItemChosen(
                        vm.navigationIndexMap[R.id.event]!!,
                        it,
                        R.drawable.ic_period_selected
                    )
                }

                R.id.todo -> {
                    onNavigationItemChosen(
                        vm.navigationIndexMap[R.id.todo]!!,
                        it,
                        R.drawable.ic_todo_selected
                    )
                    (currentFragment as? ToDoFragment)?.let { toDoFragment ->
                        toDoFragment.setUseGuide(true)
                        toDoFragment.showGuideIfNeeded()
                    }
                }
            }
            // Returning true shows the tapped item as selected.
            true
        }

        // Applies the restored selection now that the listener is installed.
        vb.bottomNavigation.selectedItemId = vm.lastSelectId

        // The calendar-load wait in the branch above applies only to the calendar tab. Any other
        // starting tab starts the sync here.
        if (vm.lastSelectId != R.id.calendar) {
            vm.launchSync { openMainData() }
        }
    }

    /**
     * Read in onNavigationItemChosen before vm.selectedIdIndex is updated, so there it still names
     * the tab being left.
     */
    val currentNavIndex
        get() =
            vm.selectedIdIndex

    /**
     * Handles a tap on the item at checkNavIndex. A tap on the current item is a double tap when
     * it comes within 300 ms of the last tap (refresh or scroll to top); otherwise the calendar
     * tab moves to its next sub-tab. A different item gets its index and icon updated and the
     * fragment swapped. The click time is recorded every time.
     */
    fun onNavigationItemChosen(
        checkNavIndex: Int,
        it: MenuItem,
        @DrawableRes selectedIcon: Int
    ) {
        val lastNavIndex = vm.selectedIdIndex

        // Leaving the calendar tab hides its bottom guide while currentFragment is still the
        // calendar fragment.
        if (lastNavIndex == vm.navigationIndexMap[R.id.calendar]
            && checkNavIndex != currentNavIndex
        ) {
            (currentFragment as CalendarFragment).hideBottomGuide()
        }
        // Calendar tapped twice, 200 ms apart: the first tap posts selectNextTab for 300 ms later,
        // and the second sets skipNextFragmentRefresh and calls refreshAllTabs. When the first
        // post runs, it finds the flag, clears it and changes no tab.
        if (currentNavIndex == checkNavIndex) {
            // 300ms 内再次点击当前项视为双击
            if (
                System.currentTimeMillis() - lastNavClickTime < 300L
            ) {
                skipNextFragmentRefresh = true
                when (lastNavIndex) {
                    vm.navigationIndexMap[R.id.calendar] -> {
                        (currentFragment as CalendarFragment).refreshAllTabs()
                    }

                    vm.navigationIndexMap[R.id.connections] -> {
                        (currentFragment as ContactListFragment).scrollToTop()
                    }

                    vm.navigationIndexMap[R.id.event] -> {
                        (currentFragment as SummaryListFragment).scrollToTop()
                    }

                    vm.navigationIndexMap[R.id.todo] -> {
                        (currentFragment as ToDoFragment).scrollToTop()
                    }
                }
            } else if (currentFragment != null) {
                when (lastNavIndex) {
                    vm.navigationIndexMap[R.id.calendar] -> {
                        // 延迟执行，期间若发生双击则跳过本次刷新
                        vb.bottomNavigation.postDelayed({
                            if (skipNextFragmentRefresh) {
                                skipNextFragmentRefresh = false
                            } else {
                                (currentFragment as? CalendarFragment)?.selectNextTab()
                            }
                        }, 300L)
                    }
                }
            }
        }

        // currentFragment is still the outgoing fragment here, so a to-do fragment being left has
        // its guide turned off before the swap.
        if (currentNavIndex != checkNavIndex) {
            (currentFragment as? ToDoFragment)?.setUseGuide(false)

            vm.selectedIdIndex = checkNavIndex
            it.setIcon(selectedIcon)

            replaceCurrentFragment()
        }
        lastNavClickTime = System.currentTimeMillis()
    }

    /**
     * Maps vm.selectedIdIndex to a tag. A fragment already added under that tag is shown and the
     * current one hidden; otherwise a new one is added while the current one is hidden; with no
     * current fragment it is just added. An index with no match gives an empty tag, which
     * createFragment turns into a summary list.
     */
    fun replaceCurrentFragment() {
        val tag = when (vm.selectedIdIndex) {
            vm.navigationIndexMap[R.id.calendar] -> "CalendarFragment"
            vm.navigationIndexMap[R.id.connections] -> "ContactListFragment"
            vm.navigationIndexMap[R.id.event] -> "SummaryListFragment"
            vm.navigationIndexMap[R.id.todo] -> "ToDoFragment"
            else -> ""
        }
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        currentFragment?.let { current ->
            fragment?.let {
                showHideFragment(it, current)
                currentFragment = it
            } ?: run {
                val newFragment = createFragment(tag)
                addAndHideFragment(R.id.frameLayout, newFragment, tag, current)
                currentFragment = newFragment
            }
        } ?: run {
            val newFragment = createFragment(tag)
            addFragment(R.id.frameLayout, newFragment, tag)
            currentFragment = newFragment
        }
    }

    /**
     * Any tag not named here, the empty one included, produces a SummaryListFragment.
     */
    private fun createFragment(tag: String): Fragment {
        return when (tag) {
            "ContactListFragment" -> ContactListFragment()
            "CalendarFragment" -> CalendarFragment.newInstance()
            "ToDoFragment" -> ToDoFragment()
            else -> SummaryListFragment()
        }
    }

    /**
     * Lazy, so the same instance is registered in initView and unregistered in onDestroy. It only
     * logs the move to background.
     */
    val appStatusListener by lazy {
        object : AppUtils.OnAppStatusChangedListener {
            override fun onForeground(activity: Activity) {
            }

            override fun onBackground(activity: Activity) {
                XLog.tag("on_foreground").v("on_foreground: 后台")
            }
        }
    }

    /**
     * Each reconnect runs the same start refresh as onStart, retries included.
     */
    val networkListener by lazy {
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                refreshDataOnStart()
            }

            override fun onDisconnected() {
            }
        }
    }

    /**
     * On the to-do tab, back first leaves batch mode and is consumed; only when no batch mode is
     * active does the activity handle back.
     */
    override fun onBackPressed() {
        val lastNavIndex = vm.selectedIdIndex

        if (lastNavIndex == vm.navigationIndexMap[R.id.todo]) {
            if ((currentFragment as ToDoFragment).exitBatchModeIfActive()) {
                return
            }
        }

        super.onBackPressed()
    }

    /**
     * The destroy time and selected item stored here are read by onStart, which rebuilds the
     * activity when it comes back within 1000 ms. Removing all mainHandler callbacks also cancels
     * scheduled reminders and refresh retries.
     */
    override fun onDestroy() {
        super.onDestroy()
        kv.encode("last_main_activity_time", System.currentTimeMillis())
        kv.encode("last_main_activity_bottom_navigation_s_id", vb.bottomNavigation.selectedItemId)

        MobclickAgent.onKillProcess(MyApplication.instance.applicationContext)
        mainHandler.removeCallbacksAndMessages(null)
        AppHelper.unregisterAppStatusChangedListener(appStatusListener)
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener)
    }

    /**
     * Clears any earlier saved intent. When a lock of the current gesture type is due, the new
     * intent is saved for the unlock replay and the lock screen is opened; otherwise it is handled
     * at once.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        pendingWidgetIntent = null

        if (intent != null) {
            // 需要解锁时先保存，解锁后再处理
            if (checkGestureUnlock(vm.gesture.type)) {
                saveWidgetIntent(intent)
                return
            }
            handleIntentExtras(intent, false)
        }

        // The same member-center check as in initView; it runs for every new intent that was not
        // saved for a lock.
        if (kv.containsKey("is_alipay_sign")) {
            if (kv.decodeBool("is_alipay_sign", false)) {
                startActivity(Intent(this, MemberCenterActivity::class.java))
                overridePendingTransition(R.anim.activity_in, R.anim.activity_keep)
            }
        }

    }

    /**
     * A tipGuide value of "3" shows guide 4. A check marked pending by
     * "update_gesture_unlock_info_b" runs once, and only while the contacts tab is selected.
     */
    override fun onRestart() {
        super.onRestart()
        if (kv.decodeString("tipGuide", "") == "3") {
            showGuidePopup(4)
        }

        if (vm.isGestureCheckPending && vm.isLogin) {
            vm.isGestureCheckPending = false
            if (vb.bottomNavigation.selectedItemId == R.id.connections) {
                checkGestureUnlock(
                    3,
                    false,
                    "MainActivity"
                )
            }
        }
    }

    /**
     * Checks the item at selectedIdIndex again. The catch covers an index past the end of a
     * rebuilt menu.
     */
    override fun onResume() {
        super.onResume()

        try {
            vb.bottomNavigation.menu.getItem(vm.selectedIdIndex).isChecked = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For signed-in users: marks the app as in the foreground, shows the calendar day view 500 ms
     * after a notification launch, and refreshes. It then restores a one-shot saved tab selection,
     * or rebuilds this activity when it was destroyed less than 1 s ago.
     */
    override fun onStart() {
        super.onStart()
        if (vm.isLogin) {
            kv.encode("on_foreground", true)
            if (vm.isOpenedFromNotification) {
                vm.isOpenedFromNotification = false

                mainHandler.postDelayed({ showCalendarDayFragment() }, 500)
            }
            refreshDataOnStart()

            // The saved id is read once and reset to -1. A missing "is_from_splash" reads as true,
            // so the first start skips the restore, and the flag is set to false further down.
            val currentBottomNavIds = kv.decodeInt("activity_bottom_navigation_s_id", -1)
            kv.encode("activity_bottom_navigation_s_id", -1)
            if (!kv.decodeBool("is_from_splash", true)) {
                if (currentBottomNavIds != -1) {
                    val activity = this
                    vb.bottomNavigation.postDelayed(
                        {
                            activity.vb.bottomNavigation
                                .selectedItemId = currentBottomNavIds
                        },
                        600
                    )
                } else {
                    XLog.tag("last_main_activity_time").v("${System.currentTimeMillis() - kv.decodeLong("last_main_activity_time", 0)}ms")
                    // 页面刚被销毁又立即回到前台时，重建主页并恢复底部导航选中项
                    if (System.currentTimeMillis() - kv.decodeLong("last_main_activity_time", 0) < 1000) {
                        kv.encode("activity_bottom_navigation_s_id",
                            kv.decodeInt("last_main_activity_bottom_navigation_s_id", -1)
                        )
                        ActivityStack.finishActivity(this)
                        ActivityStack.startActivity(MainActivity::class.java)
                    }
                }
            }
            kv.encode("is_from_splash", false)
        } else {
            // Signed-out starts only set the global flag.
            AppGlobals.loginRequired = true
        }
    }

    /**
     * Set from outside. It receives touches that no child view consumed, but only while the
     * calendar tab is active and its pager is on page 1.
     */
    var touchInterceptor: TouchInterceptor? = null

    interface TouchInterceptor {
        fun intercept(event: MotionEvent): Boolean
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (touchInterceptor != null && event != null) {
            if (currentNavIndex == vm.navigationIndexMap[R.id.calendar]) {
                val fragment = currentFragment
                if (fragment is CalendarFragment && fragment.vb.calendarPager.currentItem == 1) {
                    return touchInterceptor!!.intercept(event)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Keeps only the extras handleIntentExtras reads, and only for a widget intent (widgetType >
     * -1) or a notification intent (id > 0). Anything else leaves pendingWidgetIntent null.
     */
    fun saveWidgetIntent(intent: Intent?) {
        pendingWidgetIntent = null
        if ((intent?.getIntExtra("widgetType", -1)
                ?: -1) > -1
            || intent!!.getLongExtra("id", 0) > 0
        ) {
            pendingWidgetIntent = Intent()
            pendingWidgetIntent!!.putExtra(
                "widgetType", intent!!.getIntExtra(
                    "widgetType", -1
                )
            )
            pendingWidgetIntent!!.putExtra(
                "click_time_millis", intent.getLongExtra(
                    "click_time_millis", 0
                )
            )
            pendingWidgetIntent!!.putExtra(
                "id", intent.getLongExtra(
                    "id", 0
                )
            )
            pendingWidgetIntent!!.putExtra(
                "localId",
                intent.getLongExtra("localId", 0)
            )
            // "type" is copied as an Int for widgets and as a String for notifications. This
            // matches the getIntExtra and getStringExtra reads in handleIntentExtras.
            if (intent.getIntExtra("widgetType", -1) > -1) {
                pendingWidgetIntent!!.putExtra(
                    "type", intent.getIntExtra(
                        "type", -1
                    )
                )
            } else if (intent.getLongExtra("id", 0) > 0) {
                pendingWidgetIntent!!.putExtra(
                    "type",
                    intent.getStringExtra("type")
                )
            }
        }
    }

    /**
     * Cancels any scheduled reminders, loads new ones, and 1 s later posts one runnable per
     * distinct delay. Clearing uses removeCallbacksAndMessages(null), so refresh retries and the
     * calendar-day post are dropped too.
     */
    fun scheduleRemindTasks() {
        if (vm.remindRunnables.isNotEmpty()) {
            vm.remindRunnables.forEach {
                mainHandler.removeCallbacks(it)
            }
            vm.remindLiveData.removeObservers(this)
            mainHandler.removeCallbacksAndMessages(null)
        }
        vm.remindRunnables.clear()
        vm.reminders.clear()
        vm.loadReminders {
            // 已安排过的延迟时间，以 § 分隔
            var tempDelayMillis = ""
            vb.fragmentContainer.postDelayed({
                vm.reminders
                    .forEach {
                        // Each handled delay is appended to tempDelayMillis with a trailing §, and
                        // a leading § is added for the search, so only whole values match. Delays
                        // 0, 5000, 5000 schedule the first two and skip the third. A delay of 0 is
                        // scheduled only when it comes first: in 3000, 0 the zero is skipped.
                        if (!"§$tempDelayMillis".contains("§${it.delayMillis}§")) {
                            // Type 0 reminders are scheduled even if already marked shown; other
                            // types only when not shown. The scheduled one is marked shown, so
                            // showNextRemind later picks the others that share its delay.
                            if (it.type == 0) {
                                if (it.delayMillis > 0
                                    || (it.delayMillis == 0L && tempDelayMillis.isEmpty())
                                ) {
                                    vm.remindRunnables.add(Runnable { showRemindPopup(this, it) })
                                    mainHandler.postDelayed(
                                        vm.remindRunnables[vm.remindRunnables.size - 1],
                                        it.delayMillis
                                    )
                                    it.isShowed = true
                                }
                            } else if (!it.isShowed) {
                                if (it.delayMillis > 0
                                    || (it.delayMillis == 0L && tempDelayMillis.isEmpty())
                                ) {
                                    vm.remindRunnables.add(Runnable { showRemindActivityLater(this, it) })
                                    mainHandler.postDelayed(
                                        vm.remindRunnables[vm.remindRunnables.size - 1],
                                        it.delayMillis
                                    )
                                    it.isShowed = true
                                }
                            }
                        }
                        // Appended for every reminder, including skipped ones, so no later
                        // reminder with the same delay is posted.
                        tempDelayMillis += it.delayMillis.toString() + "§"
                    }
            }, 1000)
        }
    }

    /**
     * Refreshes now. When the view model asks for repeats, three more refreshes follow at 1, 2 and
     * 3 s on mainHandler, and onDestroy or scheduleRemindTasks can cancel them.
     */
    fun refreshDataOnStart() {
        vm.refreshOnStart()

        if (vm.needRepeatRefresh()) {
            mainHandler.postDelayed({ refreshDataDelayed1(this) }, 1000)
            mainHandler.postDelayed({ refreshDataDelayed2(this) }, 2000)
            mainHandler.postDelayed({ refreshDataDelayed3(this) }, 3000)
        }
    }

    /**
     * This helper and the next two all call refreshOnStart on the given activity; they differ only
     * in the delay refreshDataOnStart posts them with.
     */
    private fun refreshDataDelayed1(activity: MainActivity) {
        activity.vm.refreshOnStart()
    }

    private fun refreshDataDelayed2(activity: MainActivity) {
        activity.vm.refreshOnStart()
    }

    private fun refreshDataDelayed3(activity: MainActivity) {
        activity.vm.refreshOnStart()
    }

    /**
     * Rebuilds the menu in the stored order, "1,2,3,4" by default, and records each tab's index in
     * vm.navigationIndexMap. It then selects lastSelectId and gives that item its selected icon.
     */
    fun initBottomNavigation() {
        val menu = vb.bottomNavigation.menu
        val numberList = (kv
            .decodeParcelable("settings", AppSettingBean::class.java, AppSettingBean())
            .bottomNavigationSort ?: "1,2,3,4")
            .split(",")
        // Keeps only values 1 to 4, without repeats and in their original order. "3,1,3,9,,2"
        // keeps 3, 1, 2, which gives the tabs to-do, calendar and contacts at indices 0, 1 and 2.
        val onlyFiveList = ArrayList<String>()
        for (s in numberList) {
            if (s.isEmpty()) continue
            if (TextUtils.isDigitsOnly(s) && s.toInt() < 5 && s.toInt() > 0 && !onlyFiveList.contains(
                    s
                )) {
                onlyFiveList.add(s)
            }
        }

        // 0 means no tab chosen yet, so the first stored entry decides it. Otherwise the id of the
        // item checked in the old menu is kept, and the last checked item wins.
        if (vm.lastSelectId == 0) {
            vm.lastSelectId = when (onlyFiveList[0]) {
                "1" -> {
                    R.id.calendar
                }

                "2" -> {
                    R.id.connections
                }

                "3" -> {
                    R.id.todo
                }

                else -> {
                    R.id.event
                }
            }
        } else {
            val size = menu.size()
            if (size > 0) {
                var i = 0
                while (true) {
                    val item = menu.getItem(i)
                    if (item.isChecked) {
                        vm.lastSelectId = item.itemId
                    }
                    if (++i >= size) break
                }
            }
        }
        // All four items are removed and added again in the new order, with each item's position
        // written to navigationIndexMap.
        menu.removeItem(R.id.calendar)
        menu.removeItem(R.id.connections)
        menu.removeItem(R.id.todo)
        menu.removeItem(R.id.event)
        var index = 0
        for (s in onlyFiveList) {
            when (s) {
                "1" -> {
                    menu.add(Menu.NONE, R.id.calendar, Menu.NONE, "日历")
                        .setIcon(R.drawable.ic_calendar_selected_gray)
                    vm.navigationIndexMap[R.id.calendar] = index
                }

                "2" -> {
                    menu.add(Menu.NONE, R.id.connections, Menu.NONE, "人脉")
                        .setIcon(R.drawable.ic_contact_selected_gray)
                    vm.navigationIndexMap[R.id.connections] = index
                }

                "3" -> {
                    menu.add(Menu.NONE, R.id.todo, Menu.NONE, "待办")
                        .setIcon(R.drawable.ic_todo_selected_gray)
                    vm.navigationIndexMap[R.id.todo] = index
                }

                else -> {
                    menu.add(Menu.NONE, R.id.event, Menu.NONE, "纪要")
                        .setIcon(R.drawable.ic_period_selected_gray)
                    vm.navigationIndexMap[R.id.event] = index
                }
            }
            index++
        }

        // The !! needs lastSelectId to have an entry in navigationIndexMap.
        vm.selectedIdIndex = vm.navigationIndexMap[vm.lastSelectId]!!

        // Here the event tab gets ic_period_checked; the tap listener uses ic_period_selected.
        vb.bottomNavigation.menu
            .getItem(vm.selectedIdIndex)
            .setIcon(
                when (vm.selectedIdIndex) {
                    vm.navigationIndexMap[R.id.event] -> {
                        R.drawable.ic_period_checked
                    }

                    vm.navigationIndexMap[R.id.todo] -> {
                        R.drawable.ic_todo_selected
                    }

                    vm.navigationIndexMap[R.id.connections] -> {
                        R.drawable.ic_contact_selected
                    }

                    else -> {
                        R.drawable.ic_calendar_selected
                    }
                }
            )

        vb.bottomNavigation.itemIconTintList = null

        // Reapplies the selection on the rebuilt menu.
        vb.bottomNavigation.selectedItemId = vm.lastSelectId

        vb.bottomNavigation.invalidate()
    }

    /**
     * Starts push, the crash handler and the device token upload. It is reached when the version
     * check fails, finds no newer version, or the protocol step completes.
     */
    private fun initAppServices() {
        LiveEventBus.get("device_token_update", Boolean::class.java)
            .observe(this) {
                vb.fragmentContainer.postDelayed({
                    // Each device token update repeats the account check 1 s later.
                    vm.checkPassword(VipInfoConsumer, AwakenConsumer)
                }, 1000)
            }

        PushHelper.init(applicationContext)

        CrashHandler.getInstance()?.init2(this)

        vm.uploadDeviceToken {}
    }

    /**
     * The first callback stores the VIP info. The second stores its bean and shows a message
     * notification that has a URL, then stops. Otherwise it parses a survey JSON string longer
     * than 5 characters, shows the survey once, marks the tip as "F" and caches the parsed bean.
     */
    private fun fetchStartupData() {
        vm.checkPassword({ vib ->
            vm.vipInfo = vib
        }, { ab ->
            vm.awaken = ab
            val version = ab.messageNotification
            if (version != null && version.url.isNotEmpty()) {
                XPopup.Builder(this)
                    .asCustom(NewVersionPopupView(this, version) {}).show()
                return@checkPassword
            }
            val survey = ab.tipQuestionSurvey
            if (!survey.isNullOrEmpty() && survey.length > 5) {
                val gson = GsonUtil.buildGson()
                val element = JsonParser.parseString(survey)
                val bean = gson.fromJson(element.toJsonString(), TipQuestionSurveyBean::class.java)
                // The popup needs isShow "T" and no earlier display recorded by the view model.
                if (bean.isShow == "T" && !vm.isSurveyShown()) {
                    XPopup.Builder(this)
                        .asCustom(QuestionSurveyGuidePopupView(this, bean, SurveyTipAction(this))).show()
                    vm.updateTipStatus("tipQuestionSurvey", "F")
                }
                kv.encode("tipQuestionSurvey", bean)
            }
        })
    }

    /**
     * Marks the database for clearing and enqueues InitDataService with an empty intent under job
     * id 1.
     */
    private fun openMainData() {
        XLog.tag("INTI_DATA_SERVICE").v("enqueueW 1780")
        kv.encode("is_need_clear_database", true)
        // The sync counts as running from here: the start refresh (refreshOnStart) then queues no update over it.
        EventCalendarUtil.instance.setSyncing(true)
        JobIntentService.enqueueWork(this, InitDataService::class.java, 1, Intent())
    }

    /**
     * Fetches the latest version. A newer one installs an already downloaded file or shows an
     * update popup. Otherwise a manual check only shows a toast, while the automatic check clears
     * any stale download path and moves on to the protocol update. The failure callback runs
     * initAppServices.
     */
    fun checkAppVersion(isShowLatest: Boolean = false) {
        vm.getLastVersion({
            val versionBean =
                kv.decodeParcelable(
                    "version_data",
                    VersionBean::class.java,
                    VersionBean()
                )
            // The comparison is strict, so a server versionCode of exactly 86 counts as not newer.
            if (86 < it.versionCode) {

                vm.isVersionChecked = true

                if (versionBean.localPath.isNotEmpty()) {
                    vm.apkPath = versionBean.localPath
                    vm.requestInstallPermission(this)
                } else {
                    // isForce "F" gives a popup wired to VersionUpdateAction; any other value
                    // gives one that back, outside touches and auto-dismiss cannot close.
                    if (it.isForce == "F") {
                        val activity = this
                        XPopup.Builder(this)
                            .asCustom(NewVersionPopupView(
                                activity,
                                it,
                                VersionUpdateAction(activity, it)
                            )).show()
                    } else {
                        XPopup.Builder(this)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .autoDismiss(false)
                            .asCustom(NewVersionPopupView(
                                this,
                                it
                            ) {}).show()
                    }
                }
            } else {
                // A manual check stops at the toast, so neither the protocol step nor
                // initAppServices runs from here.
                if (isShowLatest) {
                    toast("当前为最新版本")
                } else {

                    vm.isVersionChecked = true

                    if (versionBean.localPath.isNotEmpty()) {
                        versionBean.localPath = ""
                        kv.encode("version_data", versionBean)
                    }

                    handleProtocolUpdate(it.protocolUpdate)
                }
            }
        }, { initAppServices() })
    }

    /**
     * A null bean or an id of 0 or less goes straight to initAppServices. isLogin "T" signs the
     * user out and returns to login. A positive id shows the protocol popup first.
     */
    fun handleProtocolUpdate(b: ProtocolUpdateBean?) {
        if (b != null) {
            if (b.isLogin == "T") {
                vm.loginOut1 {}
                kv.remove("is_login")
                kv.remove("token")

                startActivity(Intent(this, LoginActivity::class.java))
                overridePendingTransition(R.anim.activity_in, R.anim.activity_keep)
                finish()
            } else {
                if (b.id > 0) {
                    XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(ProtocolUpdatePopupView(
                            this,
                            b.title,
                            b.content,
                            b.btnNo,
                            b.btnYes
                        ) {
                            // true means the user declined and the activity finishes. false closes
                            // the update on the server side and continues to initAppServices.
                            if (it) {
                                finish()
                            } else {
                                vm.closeProtocolUpdate(b.id)

                                initAppServices()
                            }
                        }).show()
                } else {
                    initAppServices()
                }
            }
        } else {
            initAppServices()
        }
    }

    /**
     * Acts on fromHtmlBean for signed-in users only. The name picks a target opened 600 ms later;
     * any other name switches to the event tab after 300 ms. Some names also record a statistic.
     * The in-memory bean is cleared 1 s later.
     */
    fun handleFromHtml() {
        val bean = fromHtmlBean
        if (bean != null && vm.isLogin
        ) {
            when (bean.name) {
                "WeChat" -> {
                    vb.bottomNavigation.postDelayed({
                        startActivity(
                            Intent(this, CreateEventActivity::class.java)
                                .putExtra("id", bean.eventId)
                        )
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    }, 600)
                }

                "addToDo" -> {
                    vb.bottomNavigation.postDelayed({
                        vb.bottomNavigation.selectedItemId = R.id.todo
                        startActivity(Intent(this, CreateToDoActivity::class.java))
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_keep)
                    }, 600)

                    addStatistic(2, 2, null)
                }

                "globalSearch" -> {
                    vb.bottomNavigation.postDelayed({
                        startActivity(Intent(this, GlobalSearchActivity::class.java))
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_keep)
                    }, 600)

                    addStatistic(2, 3, null)
                }

                "createEvent" -> {
                    vb.bottomNavigation.postDelayed({
                        startActivity(Intent(this, CreateEventActivity::class.java))
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_keep)
                    }, 600)

                    addStatistic(2, 1, null)
                }

                else -> {
                    vb.bottomNavigation.postDelayed({
                        vb.bottomNavigation.selectedItemId = R.id.event
                    }, 300)
                }
            }
            // With a summary id the stored bean is kept and the summary list reloaded; otherwise
            // the stored copy is removed.
            if (bean.summaryId > 0) {
                supportFragmentManager.findFragmentByTag("SummaryListFragment")
                    ?.let { (it as SummaryListFragment).initData() }
            } else {
                kv.removeValueForKey("from_html_data_bean")
            }
            vb.bottomNavigation.postDelayed({
                if (isActivityAlive()) {
                    fromHtmlBean = null
                }
            }, 1000)
        }
    }

    /**
     * Widget intents (widgetType > -1) pick a tab and screen by their Int "type". Intents with id
     * > 0 are treated as notifications and pick a screen by their String "type". Each tab switch
     * happens only when another tab is showing, and sets suppressLockRecord first.
     */
    fun handleIntentExtras(intent: Intent, isBackPressed: Boolean = false) {
        val widgetType = intent.getIntExtra("widgetType", -1)

        if (widgetType > -1) {
            XLog.tag("fromOtherIntent").v("970")
            // A widget click is handled when it is replayed, carries no click time, or arrives
            // within 2000 ms. A click at T that arrives at T+2500 is dropped.
            val oriLanuchTimeMillis =
                intent.getLongExtra("click_time_millis", 0L)

            // 点击超过 2 秒后才到达的小组件事件不再处理
            if (isBackPressed || oriLanuchTimeMillis <= 0L || System.currentTimeMillis() - oriLanuchTimeMillis <= 2000L) {
                XLog.tag("fromOtherIntent").v("974")
                if (vm.isLogin) {
                    LiveEventBus.get<Any>("birth_list_dismiss").post("MainActivity")
                    // Types 4 and 6 open calendar sub-tabs 3 and 1; types 0 and 9 open to-do
                    // screens; types 2 and 7 open the event editor; type 5 shows the to-do list;
                    // type 8 opens the birthday list. Types not listed do nothing.
                    when (intent.getIntExtra("type", -1)) {
                        0 -> {
                            vb.bottomNavigation.postDelayed({
                                if (currentFragment !is ToDoFragment) {
                                    suppressLockRecord = true
                                    vb.bottomNavigation.selectedItemId = R.id.todo
                                }
                                startActivity(
                                    Intent(this, ToDoDetailActivity::class.java)
                                        .putExtra("id", intent.getLongExtra("id", 0L))
                                        .putExtra("localId", intent.getLongExtra("localId", 0L))
                                        .putExtra("from", "list")
                                )
                                overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                                LiveEventBus.get<Any>("to_do_list_update").post(false)
                            }, 600)
                        }

                        2 -> {
                            XLog.tag("fromOtherIntent").v("1016")
                            vb.bottomNavigation.postDelayed({
                                if (currentFragment !is CalendarFragment) {
                                    suppressLockRecord = true
                                    vb.bottomNavigation.selectedItemId =
                                        R.id.calendar
                                }
                                XLog.tag("fromOtherIntent").v("1024")
                                startActivity(
                                    Intent(this, CreateEventActivity::class.java)
                                        .putExtra("id", intent.getLongExtra("id", 0L))
                                        .putExtra("localId", intent.getLongExtra("localId", 0L))
                                )
                                overridePendingTransition(R.anim.activity_in, R.anim.activity_out)

                                XLog.tag("fromOtherIntent").v("1029")
                            }, 300)
                        }

                        // The cast runs in the same post right after the tab switch and needs
                        // currentFragment to be the calendar fragment by then.
                        4 -> {
                            vb.bottomNavigation.postDelayed({
                                if (currentFragment !is CalendarFragment) {
                                    suppressLockRecord = true
                                    vb.bottomNavigation.selectedItemId =
                                        R.id.calendar
                                }
                                (currentFragment as CalendarFragment)
                                    .selectTab(3)
                            }, 600)
                            addStatistic(3, null, intent.getIntExtra("widgetType", 0))
                        }

                        5 -> {
                            vb.bottomNavigation.postDelayed({
                                LiveEventBus.get<Any>("to_do_list_update").post(false)
                                if (currentFragment !is ToDoFragment) {
                                    suppressLockRecord = true
                                    vb.bottomNavigation.selectedItemId =
                                        R.id.todo
                                }
                            }, 600)
                            addStatistic(3, null, intent.getIntExtra("widgetType", 0))
                        }

                        6 -> {
                            vb.bottomNavigation.postDelayed({
                                if (currentFragment !is CalendarFragment) {
                                    suppressLockRecord = true
                                    vb.bottomNavigation.selectedItemId =
                                        R.id.calendar
                                }
                                (currentFragment as CalendarFragment)
                                    .selectTab(1)
                            }, 600)
                            // This type records the statistic with a fixed value of 3 rather than
                            // the widgetType extra.
                            addStatistic(3, null, 3)
                        }

                        7 -> {
                            vb.bottomNavigation.postDelayed({
                                if (currentFragment !is CalendarFragment) {
                                    suppressLockRecord = true
                                    vb.bottomNavigation.selectedItemId =
                                        R.id.calendar
                                }
                                (currentFragment as CalendarFragment)
                                    .selectTab(1)
                                startActivity(
                                    Intent(this, CreateEventActivity::class.java)
                                        .putExtra("id", intent.getLongExtra("id", 0L))
                                        .putExtra("localId", intent.getLongExtra("localId", 0L))
                                )
                                overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                            }, 600)
                        }

                        8 -> {
                            // A stored true flag ends handling here, before anything is posted or
                            // recorded.
                            if (kv.decodeBool(
                                    "open_birth_list_popup",
                                    false
                                )
                            ) {
                                return
                            }
                            vb.bottomNavigation.postDelayed({
                                if (currentFragment !is ContactListFragment) {
                                    vb.bottomNavigation.selectedItemId = R.id.connections
                                    // When the tab has to change, the popup event goes out 600 ms
                                    // after the switch; on the contacts tab it goes out at once.
                                    vb.bottomNavigation.postDelayed({
                                        LiveEventBus.get<Any>("open_birth_list_popup").post("")
                                    }, 600)
                                } else {
                                    LiveEventBus.get<Any>("open_birth_list_popup").post("")
                                }
                            }, 600)

                            addStatistic(3, null, intent.getIntExtra("widgetType", 0))
                        }

                        9 -> {
                            XLog.tag("fromOtherIntent").v("1040")
                            vb.bottomNavigation.postDelayed({
                                val notOnToDo = currentFragment !is ToDoFragment
                                if (notOnToDo) {
                                    suppressLockRecord = true
                                    vb.bottomNavigation.selectedItemId =
                                        R.id.todo
                                }
                                startActivity(
                                    Intent(this, CreateToDoActivity::class.java)
                                        .putExtra("id", intent.getLongExtra("id", 0L))
                                        .putExtra("localId", intent.getLongExtra("localId", 0L))
                                        .putExtra("from", "list")
                                )
                                overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                                if (notOnToDo) {
                                    XLog.tag("fromOtherIntent").v("1060")
                                }
                                LiveEventBus.get<Any>("to_do_list_update").post(false)
                            }, 600)
                        }
                    }
                } else {
                    // Signed out: the widget opens login, then this activity handles back.
                    startActivity(
                        Intent(
                            this,
                            LoginActivity::class.java
                        )
                    )
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_keep)
                    onBackPressed()
                }
            }
        } else {
            if (intent.getLongExtra("id", 0) > 0) {
                // Makes onStart post the calendar day view 500 ms later.
                vm.isOpenedFromNotification = true
                when (intent.getStringExtra("type")) {
                    "todo" -> {
                        startActivity(
                            Intent(this@MainActivity, ToDoDetailActivity::class.java)
                                .putExtra("id", intent.getLongExtra("id", 0L))
                        )
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    }

                    "event" -> {
                        startActivity(
                            Intent(this@MainActivity, CreateEventActivity::class.java)
                                .putExtra("id", intent.getLongExtra("id", 0L))
                        )
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    }

                    "connect" -> {
                        startActivity(
                            Intent(this@MainActivity, AddContactActivity::class.java)
                                .putExtra("id", intent.getLongExtra("id", 0L))
                        )
                        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    }

                    "commemoration" -> {
                        // A new view model instance holds only the looked-up memorial day, and the
                        // popup opens only when a day was found.
                        val memorialDayModel = MemorialDayViewModel()
                        memorialDayModel.currentBean =
                            vm.findMemorialDay(
                                intent.getLongExtra("id", 0)
                            )
                        if (memorialDayModel.currentBean != null) {
                            XPopup.Builder(this)
                                .hasShadowBg(false)
                                .isDestroyOnDismiss(true)
                                .asCustom(MemorialDetailPopupView(
                                    this,
                                    memorialDayModel
                                )).show()
                        }
                    }

                    "connectCycle" -> {
                        XPopup.Builder(this)
                            .isDestroyOnDismiss(true)
                            .asCustom(CycleTodayListPopupView(
                                this
                            )).show()
                    }
                }
            }
        }
    }

    /**
     * Returns true when a lock of gestureType is due: a gesture is set, its type is not 1 and
     * matches, and more than unlockInterval has passed since unlockTime. It then opens the lock
     * screen unless it is already on top. A pending relock with isForResume in type-3 mode also
     * opens it once.
     */
    fun checkGestureUnlock(gestureType: Int, isForResume: Boolean = false, from: String = ""): Boolean {
        // Checks within one second of the last lock screen start nothing. They report whether a
        // lock of this type is still due.
        if (System.currentTimeMillis() - lastUnlockCheckTime < 1000L) {
            // With unlockInterval 60000 and unlockTime 0, a call at 61000 ms reports true and one
            // at 59000 reports false. This early return skips the relock path.
            return vm.gesture.gesture.isNotEmpty() && vm.gesture.type != 1
                    && vm.gesture.type == gestureType
                    && System.currentTimeMillis() - AppGlobals.unlockTime > AppGlobals.unlockInterval
        }
        // Reloaded each time so a gesture changed elsewhere is seen.
        vm.getGestureData()
        if (vm.gesture.gesture.isNotEmpty()
            && vm.gesture.type != 1
            && vm.gesture.type == gestureType) {
            if (System.currentTimeMillis() - AppGlobals.unlockTime
                > AppGlobals.unlockInterval) {
                if (ActivityStack.topActivityClass()
                    != GestureUnlockActivity::class.java
                ) {
                    val intent =
                        Intent(this, GestureUnlockActivity::class.java).apply {
                            putExtra("from", from)
                        }
                    startActivity(intent)
                    overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                    // The second call replaces the first, so the lock screen opens without an
                    // animation.
                    overridePendingTransition(0, 0)
                }
                lastUnlockCheckTime = System.currentTimeMillis()
                return true
            }
        }
        // Triggers even when the interval has not passed; the flag is cleared so it fires only
        // once.
        if (vm.isRelockPending && isForResume && vm.gesture.type == 3) {
            vm.isRelockPending = false
            if (ActivityStack.topActivityClass()
                != GestureUnlockActivity::class.java
            ) {
                val intent =
                    Intent(this, GestureUnlockActivity::class.java).apply {
                        putExtra("from", from)
                    }
                startActivity(intent)
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
                overridePendingTransition(0, 0)
            }
            lastUnlockCheckTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    private fun showCalendarDayFragment() {
        LiveEventBus.get<Any>("show_calendar_day_fragment2").post(false)
    }

    /**
     * Opens the reminder screen only while this activity is on top. The delay is stored so
     * showNextRemind can find other reminders with the same delay.
     */
    private fun showRemindPopup(activity: MainActivity, it: RemindBean) {
        if (ActivityStack.isTopActivity(activity)) {
            activity.startActivity(
                Intent(activity, RemindActivity::class.java)
                    .putExtra("localId", it.localId)
                    .putExtra("cal_event_id", it.calEventId)
            )
            activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
            activity.vm.pendingPosition = it.delayMillis
        }
    }

    /**
     * The same on-top rule for non-zero reminder types, opened through openRemindActivity.
     * Exceptions are only printed.
     */
    private fun showRemindActivityLater(activity: MainActivity, it: RemindBean) {
        try {
            if (ActivityStack.isTopActivity(activity)) {
                activity.openRemindActivity(it.localId, it.type)
                activity.vm.pendingPosition = it.delayMillis
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens nothing while a type-2 or type-3 lock is due, but still returns true. For types other
     * than 4, every reminder with this localId is removed, and an id already in pendingRemindIds
     * returns false. Type 4 skips both.
     */
    private fun openRemindActivity(localId: Long, type: Int): Boolean {
        if (!isUnlockNeededMode2() && !isUnlockNeededMode3()) {
            if (type != 4) {
                vm.reminders.removeIf { matchRemindLocalId(localId, it) }
                if ("$pendingRemindIds ".contains(" $localId ")) {
                    return false
                }
                pendingRemindIds = "$pendingRemindIds $localId"
            }
            startActivity(
                Intent(this, RemindActivity::class.java)
                    .putExtra("localId", localId)
                    .putExtra("type", type)
            )
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
        }
        // false therefore means only "already opened", which is what showNextRemind needs to try
        // the next one.
        return true
    }

    /**
     * App-entry mode. Blocks intent and fromHtmlBean handling at start, and reminder screens.
     */
    fun isUnlockNeededMode2(): Boolean {
        return vm.gesture.gesture.isNotEmpty() && vm.gesture.type == 2
                && System.currentTimeMillis() - AppGlobals.unlockTime >
                AppGlobals.unlockInterval
    }

    /**
     * Contacts mode. In this file it blocks only reminder screens; the contacts tab uses
     * checkGestureUnlock.
     */
    fun isUnlockNeededMode3(): Boolean {
        return vm.gesture.gesture.isNotEmpty() && vm.gesture.type == 3
                && System.currentTimeMillis() - AppGlobals.unlockTime >
                AppGlobals.unlockInterval
    }

    fun setSelectAllState(isSelected: Boolean) {
        vb.toDoSelectIv.isSelected = isSelected
    }

    /**
     * showBatchActionBar starts it at 0.5.
     */
    fun setBatchBarAlpha(alpha: Float) {
        vb.toDoDelTv.alpha = alpha
    }

    private fun matchRemindLocalId(
        localId: Long,
        it: RemindBean
    ) = it.localId == localId

    /**
     * Listeners are attached only while the bar is GONE. hideBatchActionBar only slides the bar
     * down, so after the first show the callbacks passed on later calls are not attached.
     */
    fun showBatchActionBar(
        allSelect: () -> Unit,
        cancel: () -> Unit,
        remove: () -> Unit,
    ) {
        // 只执行一次点击事件的初始化
        if (vb.rootLayout.visibility == View.GONE) {
            vb.toDoSelectIv.asClickable {
                allSelect()
            }
            vb.toDoSelectTv.asClickable {
                allSelect()
            }
            // Cancel goes through ViewClickTransitionHandler with this activity instead of a plain
            // lambda.
            vb.toDoCancelTv.asClickable(ViewClickTransitionHandler(cancel, this))
            vb.toDoDelTv.asClickable {
                remove()
            }
        }

        // 使用 TransitionManager 平滑显示批量操作栏
        TransitionManager.beginDelayedTransition(vb.rootLayout)
        // Visibility and position change inside the delayed transition, so the bar animates in.
        vb.rootLayout.visibility = View.VISIBLE
        vb.rootLayout.translationY = 0f
        setBatchBarAlpha(0.5f)
    }

    /**
     * Slides the bar 60 dp down with a transition; it stays VISIBLE.
     */
    fun hideBatchActionBar() {
        // 使用 TransitionManager 平滑隐藏批量操作栏
        TransitionManager.beginDelayedTransition(vb.rootLayout)
        vb.rootLayout.translationY = 60.toPx().toFloat()
    }

    /**
     * Takes the first unshown reminder at the stored delay and removes it from the list. Type 0
     * opens the reminder screen directly. Other types go through openRemindActivity, and when it
     * returns false (already opened) the next one is tried. Each call removes one entry, so the
     * recursion ends.
     */
    fun showNextRemind() {
        vm.reminders.firstOrNull { bean ->
            bean.delayMillis == vm.pendingPosition && !bean.isShowed
        }?.let { nextRemind ->
            vm.pendingPosition = nextRemind.delayMillis
            vm.reminders.remove(nextRemind)

            // 根据提醒类型打开不同的页面
            if (nextRemind.type == 0) {
                startActivity(
                    Intent(this, RemindActivity::class.java)
                        .putExtra("localId", nextRemind.localId)
                        .putExtra("cal_event_id", nextRemind.calEventId)
                )
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
            } else {
                // 未能弹出时继续查找下一条
                try {
                    if (!openRemindActivity(
                            nextRemind.localId,
                            nextRemind.type
                        )) {
                        showNextRemind()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Shows guide step i without animation and without a dismiss by back or outside touch. Steps 4
     * and 7 have no shadow background.
     */
    fun showGuidePopup(i: Int) {
        XPopup.Builder(this)
            .popupAnimation(PopupAnimation.NoAnimation)
            .animationDuration(0)
            .hasShadowBg(i !in listOf(4, 7))
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(Guide174PopupView(
                this,
                i,
                TabGuideAction(i, this)
            )).show()
    }
}
