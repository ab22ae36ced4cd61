package com.syrodex.innovation.connect.view.event

import com.lxj.xpopup.XPopup
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.checkMediaPermission
import com.syrodex.innovation.connect.base.dp2px
import com.syrodex.innovation.connect.base.launchIo
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.toJsonList
import com.syrodex.innovation.connect.base.toWeekDay
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import com.syrodex.innovation.connect.popup.event.EditRepeatPopupView
import com.syrodex.innovation.connect.popup.guide.Guide174PopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.account.LoginActivity
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.other.ModifyRecordActivity
import com.lxj.xpopup.enums.PopupAnimation
import widemouthlibrary.wmview.WMEditText
import java.util.Calendar

@SuppressLint("SimpleDateFormat")
class CreateEventActivity : BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {

    var summaryFragment: SummaryFragment2? = null

    // Cleared while an auto-save runs, set again once its hint has been shown and hidden
    var autoSaveReady: Boolean

    override fun initStatusBar() {
        n7.h_2.h0(this).d0(true, 0.2F).K(2131099805).C()
    }

    fun showEditRepeatPopup(lis: () -> Unit) {
        XPopup.Builder(this).asCustom(EditRepeatPopupView(this, null, vm.editRepeatType(), {
            // Scope 1 resets the repeat choice to the option named "不重复" and turns reminders back
            // on. It also shows the reminder-time row in place of the reminder-type row.
            if (vm.repeatScope() == 1) {
                binding.swRemind.isEnabled = true
                var itemSubscription: RemindData? = null
                vm.repeatOptions().forEach {
                    if (it.name == "不重复") {
                        it.isSelected = true
                        itemSubscription = it
                    } else {
                        it.isSelected = false
                    }
                }

                vm.setRepeatId(itemSubscription?.id?.toString() ?: "null")
                binding.tvRemindTitle.text = itemSubscription?.name
                binding.clRemindType.visibility = View.GONE
                binding.clRemindTime.visibility = View.VISIBLE
                binding.viewRemind1.visibility = View.GONE
                binding.viewRemind2.visibility = View.GONE
                binding.viewRemind3.visibility = View.GONE
                binding.viewRemind4.visibility = View.GONE
                // Drop the ids of the details and of their todo items
                if (!vm.detailArray().isJsonNull && vm.detailArray().toString().length > 5) {
                    for (element in vm.detailArray()) {
                        if (element.asJsonObject.has("id")) {
                            element.asJsonObject.remove("id")
                        }
                        if (element.asJsonObject.has("localId")) {
                            element.asJsonObject.remove("localId")
                        }
                        if (element.asJsonObject.has("todoArray")
                            && element.asJsonObject.get("todoArray").isJsonArray
                            && element.asJsonObject.get("todoArray").asJsonArray.size() > 5
                        ) {
                            val todos = element.asJsonObject.get("todoArray")
                            for (todo in todos.toJsonList()) {
                                if (todo.asJsonObject.has("id")) {
                                    todo.asJsonObject.remove("id")
                                }
                                if (todo.asJsonObject.has("localId")) {
                                    todo.asJsonObject.remove("localId")
                                }
                            }
                        }
                    }
                }
            }

            // The repeat date becomes today in both branches.
            vm.setRepeatDate(EventCalendarUtil.currentDate())
            // Scope 2 on an event that already repeats only moves the scope to 3 and saves nothing
            // here. Every other case adds the repeat day, saves and caches before lis runs.
            if (vm.repeatScope() == 2 && vm.isRepeatEvent()) {
                vm.setRepeatScope(3)
            } else {
                addRepeatDay()
                vm.saveEvent(
                    binding.edtTitle.text.toString().trim(),
                    binding.tvDestination.text.toString().trim(),
                    binding.edtDes.text.toString().trim()
                )

                saveCache()
            }

            lis.invoke()
        })).show()
    }

    fun autoSave() {
        isLoggedIn()
        // Saves are gated by autoSaveReady. Once a save completes, the flag is cleared, the hint
        // shows, the icon hides after 2500 ms and the overlay after another 1000 ms, and only then
        // is the flag set again. Calls in that window of about 3.5 s are ignored.
        if (!isDestroyed && !isFinishing && isLoggedIn() && autoSaveReady) {
            vm.saveDraft {
                autoSaveReady = false
                // View changes are posted to the UI thread so the save callback can run on any
                // thread.
                runOnUiThread {
                    isLoggedIn()
                    if (!isDestroyed && !isFinishing && isLoggedIn()) {
                        TransitionManager.beginDelayedTransition(binding.autoSaveLayout)
                        binding.autoSave.visibility = View.VISIBLE
                        binding.autoSaveOver.visibility = View.VISIBLE
                        binding.autoSave.loadImage(this, 2131230845)
                        binding.autoSave.postDelayed({
                            isLoggedIn()
                            // Each delayed step checks the activity state again. If a check fails,
                            // autoSaveReady is not set back to true.
                            if (!isDestroyed && !isFinishing && isLoggedIn()) {
                                TransitionManager.beginDelayedTransition(binding.autoSaveLayout)
                                binding.autoSave.visibility = View.GONE
                                binding.autoSave.postDelayed({
                                    isLoggedIn()
                                    if (!isDestroyed && !isFinishing && isLoggedIn()) {
                                        TransitionManager.beginDelayedTransition(binding.autoSaveLayout)
                                        binding.autoSaveOver.visibility = View.GONE
                                        autoSaveReady = true
                                    }
                                }, 1000L)
                            }
                        }, 2500L)
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun closePanelOrKeyboard(activity: CreateEventActivity) {
            // Each call closes one thing. The panel closes first, and the keyboard is hidden only
            // when no panel is shown.
            if (activity.vm.isPanelShown()) {
                activity.vm.setPanelShown(false)
            } else {
                KeyboardUtils.hideKeyboard(activity)
            }
        }

        @JvmStatic
        fun collapseTitle(titleTv: WMEditText, activity: CreateEventActivity) {
            // A title longer than two lines is cut to two lines and marked collapsed.
            if (titleTv.lineCount > 2) {
                titleTv.setMaxLines(2)
                activity.setTitleCollapsed(true)
            }
        }

        @JvmStatic
        fun onKeyboardHeightChanged(activity: CreateEventActivity, height: Int) {
            // A height of zero or less means the keyboard is closed. Focus moves to focusHolder so
            // the text fields lose it.
            if (height <= 0) {
                activity.binding.focusHolder.isFocusable = true
                activity.binding.focusHolder.isFocusableInTouchMode = true
                activity.binding.focusHolder.requestFocus()
            }
        }

        @JvmStatic
        fun onRecordClick(activity: CreateEventActivity, view: View) {
            // Any vip type other than "3" opens the member center instead of the records.
            if (activity.vm.vipType().get() != "3") {
                activity.startActivity(Intent(activity, MemberCenterActivity::class.java))
                activity.overridePendingTransition(2130772027, 2130772028)
            } else {
                val extras = arrayOf<Pair<String, Any>>(
                    "from" to "event",
                    "from_local_id" to (if (activity.vm.sourceLocalId() != 0L && !activity.vm.isRepeatEvent()) activity.vm.sourceLocalId() else activity.vm.localId())
                )
                val intent = Intent(activity, ModifyRecordActivity::class.java)
                for (pair in extras) {
                    // Values of any other type are not put into the intent.
                    when (val value = pair.second) {
                        is Int -> intent.putExtra(pair.first, value)
                        is String -> intent.putExtra(pair.first, value)
                        is Boolean -> intent.putExtra(pair.first, value)
                        is Long -> intent.putExtra(pair.first, value)
                        is Parcelable -> intent.putExtra(pair.first, value)
                    }
                }
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772027, 2130772029)
            }
        }

        @JvmStatic
        fun onVipInfo(activity: CreateEventActivity, bean: VipInfoBean) {
            // This is the value that onRecordClick compares with "3".
            activity.vm.vipType().set(bean.type)
            activity.binding.ivVip.layoutParams.width = 16.dp2px()
            activity.binding.ivVip.setImageResource(2131231458)
        }

        // "§" marks the add-picture placeholder in the media list
        @JvmStatic
        fun onMediaItemChildClick(activity: CreateEventActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            if (activity.vm.keyboardHeight() > 0) {
                KeyboardUtils.hideKeyboardFrom(activity.binding.edtDes)
            }
            val id = view.id
            if (id == com.lxj.xpopupext.R.id.add) {
                // At most one placeholder is removed before the picker opens. The picker callback
                // only refreshes the adapter.
                if (activity.vm.mediaList().any { it.fileName == "§" }) {
                    activity.vm.mediaList().removeAt(activity.vm.mediaList().indexOfFirst { it.fileName == "§" })
                }
                activity.checkMediaPermission {
                    activity.openMediaPicker { adapter.notifyDataSetChanged() }
                }
            } else if (id == 2131297765) {
                TransitionManager.beginDelayedTransition(activity.binding.layoutContainer)
                adapter.removeAt(position)
                // After a delete, the placeholder is added back if it is missing, so an add slot
                // stays in the list.
                if (activity.vm.mediaList().none { it.fileName == "§" }) {
                    activity.vm.mediaList().add(activity.vm.addPlaceholder())
                }
                activity.vm.updateMedia()
            } else if (id == 2131297929) {
                // The preview list is rebuilt on every tap and leaves out the placeholder. The
                // adapter position is passed to it unchanged.
                activity.vm.previewMedia().clear()
                for (media in activity.vm.mediaList()) {
                    if (media.fileName != "§") {
                        activity.vm.previewMedia().add(media)
                    }
                }
                PictureSelector.create(activity).openPreview().isHidePreviewDownload(true)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(position, false, activity.vm.previewMedia())
            }
        }

        @JvmStatic
        fun showTipGuide(activity: CreateEventActivity) {
            // The guide shows only while "tipGuide" is "2". Closing it stores "3", so it does not
            // show again.
            if (activity.mmkv().h("tipGuide", "") == "2") {
                XPopup.Builder(activity).popupAnimation(PopupAnimation.NoAnimation).animationDuration(0)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(Guide174PopupView(activity, 3) {
                        activity.kv.o("tipGuide", "3")
                    }).show()
            }
        }

        @JvmStatic
        fun onEditCountChanged(activity: CreateEventActivity, newValue: Int) {
            // Auto-save starts only after more than two edits, and only when canAutoSave allows
            // it.
            if (newValue > 2 && activity.vm.canAutoSave()) {
                activity.autoSave()
                activity.summaryFragment?.refresh()
            }
        }

        @JvmStatic
        fun onLoginClick(activity: CreateEventActivity, view: View) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.overridePendingTransition(2130772027, 2130772028)
        }

        @JvmStatic
        fun onSummaryClosed(activity: CreateEventActivity) {
            activity.binding.focusHolder.isFocusable = true
            activity.binding.focusHolder.isFocusableInTouchMode = true
            activity.binding.focusHolder.requestFocus()
            activity.binding.summaryLayout.setBackgroundColor(0)
            // With the reference cleared, the refresh call in onEditCountChanged does nothing.
            activity.summaryFragment = null
        }

        @JvmStatic
        fun focusTitle(activity: CreateEventActivity) {
            KeyboardUtils.showKeyboard(activity, activity.binding.edtTitle)
            activity.binding.edtTitle.requestFocus()
        }

        // Keeps the parent from scrolling while a tall title is touched
        @JvmStatic
        fun onTitleTouch(activity: CreateEventActivity, view: View, event: MotionEvent): Boolean {
            // 0 is ACTION_DOWN. The parent is kept from intercepting only while the title is at
            // least 160 dp tall.
            if (event.action == 0) {
                view.parent.requestDisallowInterceptTouchEvent(activity.binding.edtTitle.height >= 160.dp2px())
            } else if (event.action == 1 || event.action == 3) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event to the edit text itself.
            return false
        }

        @JvmStatic
        fun syncSelectedPersons(activity: CreateEventActivity) {
            if (activity.isLoggedIn() && activity.vm.selectedPersons().isNotEmpty()) {
                // The sync runs on IO. A matching person is marked selected and its avatar is
                // copied to the selected entry. Unmatched ids are left unchanged, and an exception
                // is printed and ends the loop.
                activity.vm.launchIo {
                    try {
                        for (person in activity.vm.selectedPersons()) {
                            val index = activity.vm.persons().indexOfFirst { it.id == person.id }
                            if (index > -1) {
                                activity.vm.persons()[index].isSelected = true
                                person.avatar = activity.vm.persons()[index].avatar
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        @JvmStatic
        fun onBackAreaTouch(activity: CreateEventActivity, view: View, event: MotionEvent): Boolean {
            // Back fires once, on up or cancel, never on down or move.
            if (event.action == 1 || event.action == 3) {
                activity.onBackPressed()
            }
            // Every event is consumed so nothing behind the area receives it.
            return true
        }

        @JvmStatic
        fun onAllDayChanged(activity: CreateEventActivity, button: CompoundButton, isChecked: Boolean) {
            with(activity) {
                // No transition is run while the screen is still initializing.
                if (!vm.isInitializing()) TransitionManager.beginDelayedTransition(binding.layoutContainer)
                binding.swRemind.isEnabled = true
                vm.run {
                    // This reset runs at most once, for a new all-day event. The start moves to
                    // 00:00 on its own day. The end moves to 00:00 on its day plus defaultDuration
                    // hours, or to 00:30 when that is not positive. For example, a duration of 2
                    // adds 2*60*60*1000 = 7,200,000 ms, so the end is 02:00.
                    if (isAllDay() && isCreateMode() && !isAllDayTimeReset()) {
                        setAllDayTimeReset(true)
                        setStartTime("00:00")
                        val mCalendarStart = Calendar.getInstance()
                        mCalendarStart.timeInMillis = startTimeMillis()
                        mCalendarStart[Calendar.HOUR_OF_DAY] = 0
                        mCalendarStart[Calendar.MINUTE] = 0
                        // The label is "yyyy-MM-dd (周weekday) HH:mm". The month gets +1 because
                        // Calendar.MONTH counts from zero.
                        setStartDate(
                            mCalendarStart[Calendar.YEAR].toString() + "-" + (mCalendarStart[Calendar.MONTH] + 1).padZero() + "-" + mCalendarStart[Calendar.DAY_OF_MONTH].padZero() + " (周${mCalendarStart[Calendar.DAY_OF_WEEK].toWeekDay()}) " + startTime()
                        )
                        setStartTimeMillis(mCalendarStart.timeInMillis)
                        // The same Calendar is reused for the end time.
                        mCalendarStart.timeInMillis = endTimeMillis()
                        mCalendarStart[Calendar.HOUR_OF_DAY] = 0
                        mCalendarStart[Calendar.MINUTE] = 0
                        if (eventSettings().defaultDuration() > 0) {
                            mCalendarStart.timeInMillis = mCalendarStart.timeInMillis + eventSettings().defaultDuration() * 60 * 60 * 1000
                        } else {
                            mCalendarStart[Calendar.MINUTE] = 30
                        }
                        setEndTime(mCalendarStart[Calendar.HOUR_OF_DAY].padZero() + ":" + mCalendarStart[Calendar.MINUTE].padZero())
                        setEndDate(
                            mCalendarStart[Calendar.YEAR].toString() + "-" + (mCalendarStart[Calendar.MONTH] + 1).padZero() + "-" + mCalendarStart[Calendar.DAY_OF_MONTH].padZero() + " (周${mCalendarStart[Calendar.DAY_OF_WEEK].toWeekDay()}) " + endTime()
                        )
                        setEndTimeMillis(mCalendarStart.timeInMillis)
                    }
                }
                // applyAllDay runs whether or not the reset above took place.
                applyAllDay(isChecked)
            }
        }

        @JvmStatic
        fun collapseTitleText(text: WMEditText, activity: CreateEventActivity) {
            if (text.lineCount > 2) {
                text.setMaxLines(2)
                activity.setTitleCollapsed(true)
            }
        }

        @JvmStatic
        fun dismissPickers(activity: CreateEventActivity, view: View) {
            // Only the first open popup in this order is dismissed per call.
            if (activity.datePickerPopup().isShow) {
                activity.datePickerPopup().dismiss()
            } else if (activity.timePickerPopup().isShow) {
                activity.timePickerPopup().dismiss()
            } else if (activity.remindPopup().isShow) {
                activity.remindPopup().dismiss()
            } else if (activity.repeatPopup().isShow) {
                activity.repeatPopup().dismiss()
            }
        }
    }
}
