/*
 * Reacts to activity resume and pause callbacks on behalf of MainActivity. On resume it moves the
 * stored day forward and reloads launch data when the date changed, and marks the app as
 * foregrounded in MMKV. It then schedules a gesture-unlock check through navigateToCurrentTab,
 * rebuilds the calendar fragment when its date is stale, and may refresh calendar data. On pause
 * it may record an unlock time, clears the foreground flag and refreshes widgets. Both callbacks
 * read shared state from mainActivity.vm and take the current screen from ActivityStack, not from
 * the activity argument.
 */
package com.syrodex.innovation.connect

import android.Manifest
import android.app.Activity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.addFragment
import com.syrodex.innovation.connect.base.formatCalendarDate
import com.syrodex.innovation.connect.base.refreshWidgetsByProviderIds
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.util.AppStatusTracker
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.view.account.GestureUnlockActivity
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.connections.TemplateActivity
import com.syrodex.innovation.connect.view.other.ContactCycleRemindActivity
import com.syrodex.innovation.connect.view.other.DataBackupActivity
import com.syrodex.innovation.connect.view.other.ExportDataActivity
import com.hjq.permissions.XXPermissions
import java.util.Calendar

/**
 * app切换前后台回调
 */
class MainActivityForegroundListener(private val mainActivity: MainActivity) :
    AppStatusTracker.ActivityLifecycleListener {

    /**
     * 根据解锁方式与当前页面弹出解锁校验
     */
    private fun navigateToCurrentTab(mainActivity: MainActivity) {
        // Lock mode 2 always gets a check, whatever screen is on top; from is "MainActivity" only
        // when MainActivity itself is on top, otherwise an empty string. Lock modes other than 2
        // and 3 get no check.
        if (mainActivity.vm.gesture.lockMode()==2) {
            mainActivity.checkGestureUnlock(
                mainActivity.vm.gesture.lockMode(), from = if (ActivityStack.currentActivity()==mainActivity)"MainActivity" else "")
        }else if (mainActivity.vm.gesture.lockMode()==3) {
            // For lock mode 3, yearOffset is the selected bottom-menu index (onActivityPaused
            // reads menu.getItem(yearOffset)); it equals colorMap[R.id.bottom_contact] when the
            // contact tab is selected.
            val checkedItem = mainActivity.vm.yearOffset
            val isLastSelectItem =
                mainActivity.vm.colorMap[R.id.bottom_contact] == checkedItem
            // When another tab is selected or isLoading3 is set, only the backup, cycle-remind,
            // export and add-contact screens get a check. AddContactActivity's call omits from, so
            // checkGestureUnlock's default applies there.
            if (!isLastSelectItem || mainActivity.vm.isLoading3) {
                if (ActivityStack.currentActivity()::class.java == DataBackupActivity::class.java) {
                    mainActivity.checkGestureUnlock(mainActivity.vm.gesture.lockMode(), from = if (ActivityStack.currentActivity()==mainActivity)"MainActivity" else "")
                }else if (ActivityStack.currentActivity()::class.java == ContactCycleRemindActivity::class.java) {
                    mainActivity.checkGestureUnlock(mainActivity.vm.gesture.lockMode(), from = if (ActivityStack.currentActivity()==mainActivity)"MainActivity" else "")
                }else if (ActivityStack.currentActivity()::class.java == ExportDataActivity::class.java) {
                    mainActivity.checkGestureUnlock(mainActivity.vm.gesture.lockMode(), from = if (ActivityStack.currentActivity()==mainActivity)"MainActivity" else "")
                }else if (ActivityStack.currentActivity()::class.java == AddContactActivity::class.java) {
                    mainActivity.checkGestureUnlock(mainActivity.vm.gesture.lockMode())
                }
            }else {
                // When the contact tab is selected and isLoading3 is false, the check runs only
                // while MainActivity is on top, tagged "ContactPage".
                if (ActivityStack.currentActivity()==mainActivity){
                    mainActivity.checkGestureUnlock(mainActivity.vm.gesture.lockMode(), from = "ContactPage")
                }
            }
        }
    }

    /**
     * The activity argument is unused, and nothing runs unless mainActivity.isActivityAlive()
     * returns true.
     */
    override fun onActivityResumed(activity: Activity) {
        if (mainActivity.isActivityAlive()) {
            // DATE, MONTH and YEAR are compared together because one field alone can miss a
            // change: stored March 5 and now April 5 differ only in MONTH.
            val todayCal1 = Calendar.getInstance()
            // If the calendar date differs from the stored calendar, the stored calendar moves to
            // now and launch data is fetched again.
            if (mainActivity.vm.todayCal[Calendar.DATE] != todayCal1[Calendar.DATE] || mainActivity.vm.todayCal[Calendar.MONTH] != todayCal1[Calendar.MONTH] || mainActivity.vm.todayCal[Calendar.YEAR] != todayCal1[Calendar.YEAR]) {
                mainActivity.vm.todayCal.timeInMillis = todayCal1.timeInMillis
                mainActivity.fetchAppDataOnLaunch()
            }
            // Set on each live resume and removed in onActivityPaused, so the key is present
            // between a resume and the next pause.
            mainActivity.mmkv.putBoolean("on_foreground",true)
            mainActivity.vm.initUserSession()
            // An exception thrown in the tab check is printed, and the date, permission and timer
            // steps below still run.
            try {
                // return@checkTab skips only the delayed unlock check. For example, with
                // TemplateActivity on top the empty branch falls through and the check is posted.
                // With another screen on top and a non-contact tab selected, dirty is set and
                // nothing is posted.
                run checkTab@{
                    if (ActivityStack.currentActivity()==mainActivity||ActivityStack.currentActivity()::class.java == AddContactActivity::class.java||ActivityStack.currentActivity()::class.java == ContactCycleRemindActivity::class.java||ActivityStack.currentActivity()::class.java == DataBackupActivity::class.java||ActivityStack.currentActivity()::class.java == ExportDataActivity::class.java||ActivityStack.currentActivity()::class.java == TemplateActivity::class.java){
                    }else {
                        val checkedItem = mainActivity.vm.yearOffset
                        val isLastSelectItem = mainActivity.vm.colorMap[R.id.bottom_contact] == checkedItem
                        if (!isLastSelectItem || mainActivity.vm.isLoading3) {
                            mainActivity.vm.dirty = true
                            return@checkTab
                        }
                    }
                    // After 500 ms navigateToCurrentTab runs and reads ActivityStack again, so it
                    // sees whichever screen is on top at that moment.
                    mainActivity.viewBinding.bottomNavigation.postDelayed({
                        navigateToCurrentTab(mainActivity)
                    }, 500)
                }
            }catch (e :Exception){
                e.printStackTrace()
            }
            // todayCal may have just been moved to today above, so a formatted date that differs
            // from lastQuery means the calendar shows an old day.
            if (formatCalendarDate(mainActivity.vm.todayCal) != mainActivity.vm.lastQuery) {
                val fragment = mainActivity.supportFragmentManager.findFragmentByTag("CalendarFragment")
                // A CalendarFragment that is found is always removed. It is re-added and made
                // current only when yearOffset equals colorMap[R.id.bottom_add_contact], and
                // commitAllowingStateLoss does not throw if state is already saved.
                if (fragment != null) {
                    mainActivity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
                    val checkedItem = mainActivity.vm.yearOffset
                    val isLastSelectItem = mainActivity.vm.colorMap[R.id.bottom_add_contact] == checkedItem
                    if (isLastSelectItem) {
                        val calendar = mainActivity.createFragmentForTagStatic(
                            "CalendarFragment"
                        )
                        mainActivity.addFragment(
                            R.id.home_frame,
                            calendar,
                            "CalendarFragment"
                        )
                        mainActivity.setCurrentFragment(calendar)
                    }
                }
                // Posted on every date mismatch, even when no CalendarFragment exists.
                LiveEventBus.get<Long>("event_list_update_by_time").post(0L)
            }
            // Requires both calendar permissions, the stored permission_calendar flag (false when
            // absent) and a logged-in vm.
            if (XXPermissions.isGranted(
                    MyApplication.instance.applicationContext,
                    Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR)&&mainActivity.mmkv.getBoolean("permission_calendar",false)&&mainActivity.vm.isLogin){
                mainActivity.viewBinding.fragmentContainer.postDelayed({
                    refreshViewModel(mainActivity)
                }, 500)
            }
            mainActivity.vm.starTimes()
        }
    }
    override fun onActivityPaused(activity: Activity) {
        mainActivity.vm.initUserSession()
        try {
            // Lock mode 3 records a time only in two cases: isLoading3 is set with a cycle-remind,
            // backup or export screen on top, or the contact tab is selected, isLoading3 is false
            // and MainActivity is on top. It never records while GestureUnlockActivity is on top.
            if (mainActivity.vm.isLoading3&&(ActivityStack.currentActivity()::class.java == ContactCycleRemindActivity::class.java||ActivityStack.currentActivity()::class.java == DataBackupActivity::class.java||ActivityStack.currentActivity()::class.java == ExportDataActivity::class.java)
                ||(mainActivity.viewBinding.bottomNavigation.menu.getItem(mainActivity.vm.yearOffset).itemId== R.id.bottom_contact&&!mainActivity.vm.isLoading3&&ActivityStack.currentActivity()==mainActivity)
                ||mainActivity.vm.gesture.lockMode()==2) {
                if (ActivityStack.currentActivity()::class.java != GestureUnlockActivity::class.java &&mainActivity.vm.gesture.lockMode()==3){
                    EventCalendarUtil.recordUnlockTime(System.currentTimeMillis())
                }
            }
            // Lock mode 2 records on every pause except while GestureUnlockActivity is on top.
            if (ActivityStack.currentActivity() ::class.java != GestureUnlockActivity::class.java &&mainActivity.vm.gesture.lockMode()==2){
                EventCalendarUtil.recordUnlockTime(System.currentTimeMillis())
            }
        }catch (e :Exception){
            e.printStackTrace()
        }
        mainActivity.mmkv.remove("on_foreground")
        // Widgets are refreshed on every pause, after on_foreground is removed, with all four
        // flags passed as true.
        refreshWidgetsByProviderIds(
            mainActivity,
            true,
            true,
            true,
            true
        )
    }
    /**
     * 刷新数据
     */
    private fun refreshViewModel(mainActivity: MainActivity){
        // Hands vm and a block calling setFlagDefault to runAsync.
        runAsync(mainActivity.vm) {
            mainActivity.vm.setFlagDefault()
        }
    }
}
