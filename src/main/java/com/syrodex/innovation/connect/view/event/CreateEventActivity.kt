/*
 * Creates a new calendar event or shows and edits a stored one, all on a single form. For a new
 * event, initView builds default times through initDefaultTime. For a stored one it waits for
 * vm.getEventDetail and then runs fillDetailFields and bindEventDetail, which copy the detail into
 * the inputs, time labels, participants, labels, summary, images, reminders and repeat text.
 * Pickers report back through validateTimeSelection and setDateTimeFields, which keep the view
 * model's start and end millis, day fields and date texts in step; updateRemindText and
 * updateRepeatText turn list selections into labels and codes. fillEventData flattens the form
 * into EventViewData snapshots, and onCacheTick (next to a 5-second timer from startCacheTimer)
 * and onBackPressed compare these with vm.isDifferent and save when they differ.
 */
package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopupext.popup.EndRepeatTimePickerPopup
import com.lxj.xpopupext.popup.EventDatePickerPopup
import com.lxj.xpopupext.popup.EventTimePickerPopup
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.ContactDetailBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonTextOrEmpty
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import com.syrodex.innovation.connect.popup.EventLabelPopupView
import com.syrodex.innovation.connect.popup.RemindTimePopupView
import com.syrodex.innovation.connect.popup.event.EventTimePopupView2
import com.syrodex.innovation.connect.util.ActivityStack
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.zhy.view.flowlayout.FlowLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import widemouthlibrary.wmview.WMEditText
import android.view.MotionEvent
import android.widget.CompoundButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.basic.PictureSelector
import com.syrodex.innovation.connect.base.RemindData
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.checkMediaPermission
import com.syrodex.innovation.connect.base.dp2px
import com.syrodex.innovation.connect.base.launchIo
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.toJsonList
import com.syrodex.innovation.connect.base.toWeekDay
import com.syrodex.innovation.connect.customize.GlideEngine
import com.syrodex.innovation.connect.popup.event.EditRepeatPopupView
import com.syrodex.innovation.connect.popup.guide.Guide174PopupView
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.account.LoginActivity
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.other.ModifyRecordActivity
import android.graphics.drawable.ColorDrawable
import com.syrodex.innovation.connect.base.EventViewData
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.base.toDayStartMillis
import com.syrodex.innovation.connect.base.toJsonArray
import com.zhy.view.flowlayout.TagAdapter
import com.elvishew.xlog.XLog
import java.text.ParseException
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.get
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.EventDetailBean
import com.syrodex.innovation.connect.base.addFragment
import com.syrodex.innovation.connect.base.getJsonString
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.jsonElementToString
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.Timer
import android.text.TextUtils
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.syrodex.innovation.connect.base.getJsonStringOrDefault
import com.syrodex.innovation.connect.base.getIntOrZero
import com.syrodex.innovation.connect.base.getSurnameInitial
import com.syrodex.innovation.connect.base.lastTwoChars
import com.syrodex.innovation.connect.base.parseHexColor
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.philjay.RRule
import com.syrodex.innovation.connect.util.DateUtils
import com.philjay.Frequency
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToastWithDefaults
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.syrodex.innovation.connect.base.showWarningToast
import com.syrodex.innovation.connect.popup.summary.RemoveSummarySelectPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.util.ViewUtils
import widemouthlibrary.wmview.WMToolContainer
import com.syrodex.innovation.connect.base.addFragmentAnimated
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.showActivityToast
import com.syrodex.innovation.connect.base.toDayMillis
import com.syrodex.innovation.connect.base.toMillis
import com.syrodex.innovation.connect.popup.CreateEventColorPopupView
import com.syrodex.innovation.connect.popup.summary.AddSummarySelectPopupView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import widemouthlibrary.wmview.BoldTool
import widemouthlibrary.wmview.ImageTool
import widemouthlibrary.wmview.TableTool
import widemouthlibrary.wmview.UnderlineTool

/**
 * Each instance edits one event through vm (a CreateEventViewModel) and the layout binding. Most
 * handlers sit in the companion object and take the activity as an argument, so they can reach the
 * private popups below. Every lazy popup is built once, on first use, and the same object is
 * reused for the life of the screen.
 */
@SuppressLint("SimpleDateFormat")
class CreateEventActivity : BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {

    /**
     * Despite its name, this holds the Long extra "id", or 0 when it is absent. initData copies it
     * to vm.eventId and, when it is positive, to vm.eventId2. A value of zero makes initData call
     * vm.loadRemoteId, and it lets onPersonTagClick open a contact.
     */
    private val durationMillis: Long by lazy { intent.getLongExtra("id", 0) }
    /**
     * Holds the Long extra "localId", or 0 when it is absent. initData stores it in vm.eventBoxId
     * and uses it as vm.eventId3 when it is positive. Otherwise it becomes vm.summaryId2, except
     * when a positive "id" came without it; in that case the local id is loaded instead.
     */
    private val endTimeMillis: Long by lazy { intent.getLongExtra("localId", 0) }
    /**
     * The Long extra "cal_event_id", handed out by getStartTimeMillis and stored as
     * vm.calendarEventId. Zero lets saveOrExit create the event. A positive value lets reminder
     * minutes outside the preset rows be matched in bindEventDetail and updateRemindText, and it
     * sends onDeleteClick straight to the single-event dialog.
     */
    private val calendarEventId: Long by lazy { intent.getLongExtra("cal_event_id", 0) }
    /**
     * The Long extra "connectionLocalId", read through getReminderMillis. In create mode, a
     * positive value is looked up in vm.personBox, and a person found there is added to the
     * selected participants.
     */
    private val connectionLocalId: Long by lazy { intent.getLongExtra("connectionLocalId", 0) }
    /**
     * The Int extra "from", or -1 when it is absent. initData sets vm.isSent for 2 and vm.isEdit
     * for 3. getSelectedColor hands out the raw value.
     */
    private val fromSource: Int by lazy { intent.getIntExtra("from", -1) }
    /**
     * The String extra "all_day", or "F" when it is absent; only getEventId reads it.
     */
    private val allDayFlag: String by lazy { intent.getStringExtra("all_day") ?: "F" }
    /**
     * The ContactDetailBean passed as "person_bean", or null. initData copies it to
     * vm.contactDetail through getContactDetail.
     */
    private val autoSaveOverView: ContactDetailBean? by lazy {
        intent.getParcelableExtra("person_bean")
    }
    /**
     * The calendar that the default times are built on: the "date" extra when it is 0 or more,
     * otherwise now. It is one shared instance, so the set and add calls in initDefaultTime leave
     * it moved. For example, a "date" at 14:20 ends at 15:00, the default end, when no end_date
     * applies.
     */
    private val calendar: Calendar by lazy {
        val timeMills = intent.getLongExtra("date", -1)
        val calendar = Calendar.getInstance()
        if (timeMills > -1) {
            calendar.timeInMillis = timeMills
        }
        calendar
    }
    /**
     * The Long extra "end_date", or -1 when it is absent, read through getScheduleMillis. Only a
     * value above 0 replaces the default end in initDefaultTime.
     */
    private val endDate: Long by lazy { intent.getLongExtra("end_date", -1) }
    /**
     * Shows vm.mediaList itself, so items added to or removed from that list only appear after
     * notifyDataSetChanged or an adapter call. The last item may be the "§" add placeholder.
     */
    private val mediaAdapter: MediaAdapter by lazy { MediaAdapter(data = vm.mediaList) }
    /**
     * Receives picks from both end pickers, end time and end date, so one listener serves both;
     * getTagAdapter returns it.
     */
    private val reminderAdapter: TimeConfirmListener by lazy { TimeConfirmListener(this) }
    /**
     * Receives picks from both start pickers, start time and start date; getSheetAdapter returns
     * it.
     */
    private val lazyRemindList: StartTimePickerListener by lazy { StartTimePickerListener(this) }
    private var isEditing = true

    /**
     * The time wheel for the end time, dropping below endTimeLayout at that layout's width. The
     * width is read only once, the first time onEndTimeClick or a dismiss check touches this
     * property. onEndTimeClick casts it back to EventTimePickerPopup, which works because asCustom
     * returns the popup it was given.
     */
    private val endTimePickerPopup: BasePopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false)
            .atView(viewBinding.endTimeLayout).isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(PopupPosition.Bottom)
            .popupWidth(viewBinding.endTimeLayout.width).isCenterHorizontal(true)
            .setPopupCallback(UpPopupListener(this))
            .asCustom(EventTimePickerPopup(this).setTimePickerListener(reminderAdapter))
    }

    /**
     * The time wheel for the start time, under startTimeLayout, with StartTimePopupCallback as its
     * popup callback. getDatePickerPopup returns this one, not the date wheel.
     */
    private val startTimePickerPopup: BasePopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false)
            .atView(viewBinding.startTimeLayout).isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(PopupPosition.Bottom)
            .popupWidth(viewBinding.startTimeLayout.width)
            .setPopupCallback(StartTimePopupCallback(this))
            .asCustom(EventTimePickerPopup(this).setTimePickerListener(lazyRemindList))
    }

    /**
     * The date wheel for the start date. It shares startTimeLayout as its anchor and
     * lazyRemindList as its listener with the start time wheel; getLoadingPopup4 returns it.
     */
    private val startDatePickerPopup: BasePopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false)
            .atView(viewBinding.startTimeLayout).isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(PopupPosition.Bottom)
            .popupWidth(viewBinding.startTimeLayout.width)
            .setPopupCallback(StartDatePopupCallback(this))
            .asCustom(EventDatePickerPopup(this).setTimePickerListener(lazyRemindList))
    }

    /**
     * The date wheel for the end date, anchored like the end time wheel and reporting to
     * reminderAdapter; getTimePopup returns it.
     */
    private val endDatePickerPopup: BasePopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false)
            .atView(viewBinding.endTimeLayout).isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(PopupPosition.Bottom)
            .popupWidth(viewBinding.endTimeLayout.width)
            .setPopupCallback(DownPopupListener(this))
            .asCustom(EventDatePickerPopup(this).setTimePickerListener(reminderAdapter))
    }

    private val startEventTimePopup: BasePopupView by lazy {
        XPopup.Builder(this)
            .asCustom(EventTimePopupView2(this, StartTimeApplyAction(this)))
    }

    private val endEventTimePopup: BasePopupView by lazy {
        XPopup.Builder(this)
            .asCustom(EventTimePopupView2(this, EndTimeApplyAction(this)))
    }

    /**
     * The end-of-repeat date picker. Its default date is the stored finishRepeatTime, read as
     * "yyyy-MM-dd HH:mm:ss", when one is set; otherwise it is the start day from vm.year, vm.month
     * and vm.day, so 2024, 3 and 5 give the text "2024-03-05". A text that does not parse throws
     * ParseException, while a null result falls back to now. timeSelected starts as the repeat end
     * label's text and is handed to RepeatTimePickerListener.
     */
    private val locationLazy: BasePopupView by lazy {
        val timeSelected = Ref.ObjectRef<String>().apply {
            element = viewBinding.startTimeLabel.text.toString()
        }
        var ca = Calendar.getInstance()
        if (vm.eventDetailBean.finishRepeatTime.isEmpty()) {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date =
                simpleDateFormat.parse("${vm.year}-${padZero(vm.month)}-${padZero(vm.day)}")
            ca.time = date ?: Date()
        } else {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date =
                simpleDateFormat.parse(vm.eventDetailBean.finishRepeatTime)
            ca.time = date ?: Date()
        }
        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .asCustom(
                EndRepeatTimePickerPopup(this)
                    .setDateRang(Calendar.getInstance().apply {
                        // The earliest allowed end is the start day at 00:00. onEndRepeatClick
                        // sets the range again on every open, so a start that has moved since then
                        // is picked up.
                        val dateTemp =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                .parse("${vm.year}-${padZero(vm.month)}-${padZero(vm.day)}")
                        time = dateTemp ?: Date()
                    }, Calendar.getInstance().apply {
                        // 60 years from now
                        timeInMillis += 60L * 365 * 24 * 1000 * 3600
                    })
                    .setDefaultDate(ca)
                    .setTimePickerListener(RepeatTimePickerListener(timeSelected, this))
                    .setYearRange(1960, 2060)
                    .setLunar(false)
            )
    }

    /**
     * The reminder picker over vm.remindList. updateRemindText turns its choices into the reminder
     * label and minute code. onAllDayChanged(true) and secondSeparator open it, and
     * getPermissionPopup returns it.
     */
    private val descriptionLazy: BasePopupView by lazy {
        XPopup.Builder(this)
            .asCustom(
                RemindTimePopupView(
                    this,
                    vm.remindList,
                    ClearRemindersAction(this)
                )
            )
    }

    /**
     * The label picker, with TagRefreshAction as its callback. moveUpToKeyboard(false) keeps it in
     * place while the keyboard is up. getLabelPopup returns it; endLabel, onConfirmClick and
     * onConfirmArrowClick show it.
     */
    private val confirmPopup: BasePopupView by lazy {
        XPopup.Builder(this).moveUpToKeyboard(false).asCustom(EventLabelPopupView(this, TagRefreshAction(this)))
    }

    /**
     * The repeat picker over vm.remindList2, in which bindEventDetail selects row n - 1 for repeat
     * type n. onRepeatClicked shows it only for events that last 24 hours or less.
     * resetRepeatToNone sets its last click back to row 0, and getExitPopup returns it.
     */
    private val attachmentLazy: BasePopupView by lazy {
        XPopup.Builder(this)
            .asCustom(
                RemindTimePopupView(
                    this,
                    vm.remindList2,
                    RefreshEventAction(this)
                )
            )
    }

    // Builds the "repeat until" label and stores the chosen end of repetition
    fun updateRepeatEndText(timeSelected: Ref.ObjectRef<String>, calendar: Calendar) {
        // The label leaves the year out when the year matches vm.calendar's: 5 March gives
        // "直到03月05日结束重复", and in another year "2025年" comes before the month. The stored end is
        // that day at 23:59:59, for example "2025-03-05 23:59:59", so the whole last day lies
        // before it.
        if (calendar.get(Calendar.YEAR) == vm.calendar.get(Calendar.YEAR)) {
            timeSelected.element = "直到" + padZero(calendar.get(Calendar.MONTH) + 1) + "月" +
                padZero(calendar.get(Calendar.DAY_OF_MONTH)) + "日结束重复"
        } else {
            timeSelected.element = "直到" + padZero(calendar.get(Calendar.YEAR)) + "年" +
                padZero(calendar.get(Calendar.MONTH) + 1) + "月" +
                padZero(calendar.get(Calendar.DAY_OF_MONTH)) + "日结束重复"
        }
        vm.finishRepeatTimeText = calendar.get(Calendar.YEAR).toString() + "-" +
            padZero(calendar.get(Calendar.MONTH) + 1) + "-" +
            padZero(calendar.get(Calendar.DAY_OF_MONTH)) + " 23:59:59"
    }

    /**
     * Closes at most one picker per call, checking start date, end date, end time and start time
     * in that order; the view argument is not used. Reading isShow forces each lazy popup to be
     * built the first time. hideTimePanel and eighthSeparator call this.
     */
    fun dismissPopups(it: View) {
        if (startDatePickerPopup.isShow) {
            startDatePickerPopup.dismiss()
        } else if (endDatePickerPopup.isShow) {
            endDatePickerPopup.dismiss()
        } else if (endTimePickerPopup.isShow) {
            endTimePickerPopup.dismiss()
        } else if (startTimePickerPopup.isShow) {
            startTimePickerPopup.dismiss()
        }
    }

    fun toggleTodoExpand(
        it: WMEditText,
        json: JsonObject,
        toDoLayout: LinearLayout,
        toDoLine: View,
        recoverIcon: TextView,
        handIconTwo: View
    ) {
        TransitionManager.beginDelayedTransition(viewBinding.headerFrame)
        val b = viewBinding.moreLabel.text.toString()

        if (b == "展开更多") {
            viewBinding.moreLabel.text = "收起更多"
            viewBinding.infoIcon.rotation = 270f
            it.maxLines = 1000
            val size = getJsonTextOrEmpty(json, "todoArray").length
            if (size > 5) {
                toDoLayout.visibility = View.VISIBLE
                toDoLine.visibility = View.VISIBLE
                recoverIcon.visibility = View.VISIBLE
                recoverIcon.setBackgroundColor(16777215)
                recoverIcon.text = "以下为待办"
                (recoverIcon.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                    12.dpToPx()
            }
        } else {
            viewBinding.moreLabel.text = "展开更多"
            viewBinding.infoIcon.rotation = 90f
            it.maxLines = 2
            vm.isRecurring = false
            val size = getJsonTextOrEmpty(json, "todoArray").length
            if (size > 5) {
                vm.isRecurring = true
                toDoLayout.visibility = View.GONE
                toDoLine.visibility = View.GONE
                recoverIcon.visibility = View.INVISIBLE
                (recoverIcon.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                    39.dpToPx()
            }
        }
    }

    /**
     * Answers "add_event_participant_update", ignoring the value. It marks the participants as
     * loaded, redraws the tags and enables footerTextFour.
     */
    fun onPersonsLoaded(loaded: Boolean?) {
        vm.personsLoaded = true
        refreshPersonTags()
        viewBinding.footerTextFour.isEnabled = true
    }

    /**
     * Answers "contact_data_update" with the person's id, which may be null, and redraws the tags.
     */
    fun onPersonIdChanged(personId: Long?) {
        vm.selectedPersonId = personId
        refreshPersonTags()
    }

    /**
     * Answers "operation_event_add_update_id" and every saveState, ignoring the value. The remote
     * id is fetched only while vm.eventId2 is still 0 and this activity is in ActivityStack. A
     * screen that has left the stack, or an id that is already known, therefore makes no request.
     */
    fun onSyncStateChanged(state: Boolean?) {
        if (vm.eventId2 == 0L && ActivityStack.contains(this)) {
            vm.loadRemoteId()
        }
    }

    /**
     * Example: 09:00 to 08:00 the next day is 82,800,000 ms and passes, and exactly 24 hours still
     * passes. 09:00 to 10:00 the next day is 90,000,000 ms and gets the confirm dialog. An all-day
     * event must also have the same day of month at start and end (vm.day equal to vm.endDay). The
     * picker opens after the login check, and both dialog buttons do nothing.
     */
    fun onRepeatClicked(view: View?) {
        // Repetition is only offered for events shorter than 24 hours
        if (vm.endTimeMillis - vm.startTimeMillis <= 86400000L && (vm.allDay != "T" || vm.day == vm.endDay)) {
            runAfterCheck { attachmentLazy.show() }
        } else {
            XPopup.Builder(this)
                .asConfirm("仅支持24小时内的事件重复", "", "取消", "确定", { }, { }, false, 2131493121)
                .show()
        }
    }

    // Opens the contact only while a new event is being created
    fun onPersonTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        // Acts only when no stored event is loaded (boxEventDetail is null) and no "id" extra was
        // given. Each pair is copied into the intent by the runtime type of its value, so the ids
        // go in as Long and "from" as Int. The bus message names this screen as where the contact
        // was opened from. Returning true marks the tag click as handled in every case.
        if (vm.boxEventDetail == null && durationMillis == 0L) {
            val extras = arrayOf(
                "id" to vm.selectedPersons[position].id,
                "localId" to vm.selectedPersons[position].localId,
                "from" to 0
            )
            val intent = Intent(this, AddContactActivity::class.java)
            for (extra in extras) {
                when (val value = extra.second) {
                    is Int -> intent.putExtra(extra.first, value)
                    is String -> intent.putExtra(extra.first, value)
                    is Boolean -> intent.putExtra(extra.first, value)
                    is Long -> intent.putExtra(extra.first, value)
                    is Parcelable -> intent.putExtra(extra.first, value as Parcelable)
                }
            }
            startActivity(intent)
            overridePendingTransition(2130772027, 2130772029)
            LiveEventBus.get<String>("go_to_contact_detail").post("CreateEventActivity")
        }
        return true
    }

    /**
     * Set by setupSummaryFragment and cleared by onSummaryClosed. While it is non-null,
     * onBackPressed skips its save checks. onCacheTick and onEditCountChanged call
     * saveSummary(true) on it when it is present.
     */
    var summaryFragment: SummaryFragment2? = null

    // Cleared while an auto-save runs, set again once its hint has been shown and hidden
    var autoSaveReady: Boolean = true

    /**
     * Status bar with dark font through ImmersionBar, with the navigation bar colour set from the
     * number passed.
     */
    override fun setupStatusBar() {
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).navigationBarColor(2131099805).init()
    }

    fun showEditRepeatPopup(lis: () -> Unit) {
        XPopup.Builder(this).asCustom(EditRepeatPopupView(this, "edit", vm.calendarEventId, {
            if (vm.eventStatus == 1) {
                viewBinding.swRemind.isEnabled = true
                var itemSubscription: RemindData? = null
                // Only rows whose text is "不重复" stay selected. If no row has that text, the title
                // is set from null and shows nothing.
                vm.remindList2.forEach {
                    if (it.str == "不重复") {
                        it.isSelect = true
                        itemSubscription = it
                    } else {
                        it.isSelect = false
                    }
                }

                vm.repeatType = "1"
                viewBinding.tvRemindTitle.text = itemSubscription?.str
                viewBinding.clRemindType.visibility = View.GONE
                viewBinding.clRemindTime.visibility = View.VISIBLE
                viewBinding.viewRemind1.visibility = View.GONE
                viewBinding.viewRemind2.visibility = View.GONE
                viewBinding.viewRemind3.visibility = View.GONE
                viewBinding.viewRemind4.visibility = View.GONE
                // Drop the ids of the details and of their todo items
                if (!vm.customFields.isJsonNull && vm.customFields.toString().length > 5) {
                    for (element in vm.customFields) {
                        if (element.asJsonObject.has("id")) {
                            element.asJsonObject.remove("id")
                        }
                        if (element.asJsonObject.has("localId")) {
                            element.asJsonObject.remove("localId")
                        }
                        if (element.asJsonObject.has("todoArray")
                            && element.asJsonObject.get("todoArray").isJsonArray
                            && element.asJsonObject.get("todoArray").asJsonArray.size() > 0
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

            // Set on every path before the save, including the path that turns the status into 3.
            vm.startDateTime = (EventCalendarUtil.currentDate())
            // With status 3, only the status changes here; deleteRepeatEvent later treats status 3
            // as a delete of the whole series.
            if (vm.eventStatus == 2 && (vm.repeatType.isNotEmpty() && vm.repeatType != "1")) {
                vm.eventStatus = (3)
            } else {
                vm.saveStep = 1
                vm.editEvent(
                    viewBinding.descriptionInput.text.toString().trim(),
                    viewBinding.addressInput.text.toString().trim(),
                    viewBinding.titleInput.text.toString().trim()
                )

                vm.updateEvent {}
            }

            lis.invoke()
        })).show()
    }

    /**
     * Runs the save through autoSaveDraft, then plays the saved hint on the UI thread. Each
     * delayed step checks again that the screen is alive and logged in. If the screen finishes
     * during those 3.5 s, autoSaveReady stays false, and from then on only saves with
     * vm.isFinished set get through.
     */
    fun autoSave() {
        isLoggedIn()
        // Saves are gated by autoSaveReady. Once a save completes, the flag is cleared, the hint
        // shows, the icon hides after 2500 ms and the overlay after another 1000 ms, and only then
        // is the flag set again. Calls in that window of about 3.5 s are ignored, but for the save on leaving.
        if (!isDestroyed && !isFinishing && isLoggedIn() && (autoSaveReady || vm.isFinished)) {
            autoSaveDraft(); run {
                autoSaveReady = false
                runOnUiThread {
                    isLoggedIn()
                    if (!isDestroyed && !isFinishing && isLoggedIn()) {
                        TransitionManager.beginDelayedTransition(viewBinding.autoSaveLayout)
                        viewBinding.autoSave.visibility = View.VISIBLE
                        viewBinding.autoSaveOver.visibility = View.VISIBLE
                        viewBinding.autoSave.loadImage(this, 2131230845)
                        viewBinding.autoSave.postDelayed({
                            isLoggedIn()
                            if (!isDestroyed && !isFinishing && isLoggedIn()) {
                                TransitionManager.beginDelayedTransition(viewBinding.autoSaveLayout)
                                viewBinding.autoSave.visibility = View.GONE
                                viewBinding.autoSave.postDelayed({
                                    isLoggedIn()
                                    if (!isDestroyed && !isFinishing && isLoggedIn()) {
                                        TransitionManager.beginDelayedTransition(viewBinding.autoSaveLayout)
                                        viewBinding.autoSaveOver.visibility = View.GONE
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

        /** Runs [block] when the event may be edited. */
        @JvmStatic
        fun runWithConfirmation(activity: CreateEventActivity, block: () -> Unit) = activity.runIfEditable(block)

        /** The label popup of the screen. */
        @JvmStatic
        fun getLabelPopup(activity: CreateEventActivity): BasePopupView = activity.confirmPopup

        /**
         * refreshLabelTags and showLabels both rebuild the label flow layout through
         * initTagLayout, which also resets vm.labelIndex to 0.
         */
        @JvmStatic
        fun refreshLabelTags(activity: CreateEventActivity, layout: TagFlowLayout, list: List<JsonObject>) =
            activity.initTagLayout(layout, list)

        @JvmStatic
        fun showLabels(activity: CreateEventActivity, layout: TagFlowLayout, list: List<JsonObject>) =
            activity.initTagLayout(layout, list)

        /** A date picked in a start picker ([isEnd] false) or an end picker. */
        @JvmStatic
        fun setStartDateTime(activity: CreateEventActivity, date: Date, isEnd: Boolean) =
            activity.validateTimeSelection(date, !isEnd)

        /**
         * setAllDay and refreshDateDisplay both only redraw the date and time labels. Neither
         * moves the times the way the switch listener onAllDayChanged does.
         */
        @JvmStatic
        fun setAllDay(activity: CreateEventActivity, allDay: Boolean) = activity.updateTimeViews(allDay)

        @JvmStatic
        fun refreshDateDisplay(activity: CreateEventActivity, allDay: Boolean) = activity.updateTimeViews(allDay)

        /** The first share option starts a new summary for the event. */
        @JvmStatic
        fun shareEvent(activity: CreateEventActivity) = activity.setupSummaryFragment()

        @JvmStatic
        fun refreshReminders(activity: CreateEventActivity) = activity.updateRemindText()

        @JvmStatic
        fun refreshEventView(activity: CreateEventActivity) = activity.updateRepeatText()

        @JvmStatic
        fun resetSummaryExpansion(activity: CreateEventActivity) {
            activity.vm.isSummaryExpanded = false
        }

        /** Ends the editing of the summary part; leaving the editor then refreshes what shows it. */
        @JvmStatic
        fun finishEditing(activity: CreateEventActivity) {
            activity.vm.hasPendingNotify = true
        }

        /** After a date or time picker closes, no time field stays selected. */
        @JvmStatic
        fun resetPopupState(activity: CreateEventActivity) = activity.clearSelectedStates()

        @JvmStatic
        fun showExitDialog(activity: CreateEventActivity, action: () -> Unit) = activity.confirmLeave(action)


        /**
         * When vm.isExpanded is true, the panel is collapsed and the keyboard is left alone;
         * otherwise the keyboard is hidden. dispatchTouchEvent posts this 50 ms after a touch
         * while vm.isPinned is set.
         */
        @JvmStatic
        fun closePanelOrKeyboard(activity: CreateEventActivity) {
            if ((activity.vm.isExpanded.value == true)) {
                activity.vm.isExpanded.value = false
            } else {
                KeyboardUtils.hideSoftInput(activity)
            }
        }

        /**
         * lineCount is 0 until the text has been laid out, so callers post this call. Three or
         * more lines collapse to 2 and mark the title as collapsed; 2 lines or fewer keep their
         * maxLines.
         */
        @JvmStatic
        fun collapseTitle(titleTv: WMEditText, activity: CreateEventActivity) {
            if (titleTv.lineCount > 2) {
                titleTv.setMaxLines(2)
                activity.setTitleCollapsed(true)
            }
        }

        /**
         * A height of 0 or less is taken to mean the keyboard has closed. Focus then moves to
         * focusHolder, so no input keeps it.
         */
        @JvmStatic
        fun onKeyboardHeightChanged(activity: CreateEventActivity, height: Int) {
            if (height <= 0) {
                activity.viewBinding.focusHolder.isFocusable = true
                activity.viewBinding.focusHolder.isFocusableInTouchMode = true
                activity.viewBinding.focusHolder.requestFocus()
            }
        }

        /**
         * Only a validStatusType of "3" opens the record page; any other value goes to
         * MemberCenterActivity. The record page gets vm.localEventId when that is nonzero and the
         * event does not repeat (repeatType empty or "1"), otherwise vm.eventId3. With repeatType
         * "2", for example, it always gets eventId3.
         */
        @JvmStatic
        fun onRecordClick(activity: CreateEventActivity, view: View) {
            if (activity.vm.vipInfoBean.validStatusType != "3") {
                activity.startActivity(Intent(activity, MemberCenterActivity::class.java))
                activity.overridePendingTransition(2130772027, 2130772028)
            } else {
                val extras = arrayOf<Pair<String, Any>>(
                    "from" to "event",
                    "from_local_id" to (if (activity.vm.localEventId != 0L && !(activity.vm.repeatType.isNotEmpty() && activity.vm.repeatType != "1")) activity.vm.localEventId else activity.vm.eventId3)
                )
                val intent = Intent(activity, ModifyRecordActivity::class.java)
                for (pair in extras) {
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

        /**
         * Answers "vip_info_update". Only validStatusType is copied into vm.vipInfoBean, so
         * onRecordClick sees the new status. The icon gets a width of 16 dp.
         */
        @JvmStatic
        fun onVipInfo(activity: CreateEventActivity, bean: VipInfoBean) {
            activity.vm.vipInfoBean.validStatusType = bean.validStatusType
            activity.viewBinding.ivVip.layoutParams.width = 16.dp2px()
            activity.viewBinding.ivVip.setImageResource(2131231458)
        }

        // "§" marks the add-picture placeholder in the media list
        @JvmStatic
        fun onMediaItemChildClick(activity: CreateEventActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // An open keyboard is closed first. For add, the placeholder is removed before the
            // picker opens, and the adapter is refreshed through openMediaPicker's callback. For
            // delete, the row is removed, the placeholder comes back if none is left, and
            // vm.fillMediaArray runs. For a tap, every real image is copied to selectedMedia and
            // previewed at the tapped position. That position matches selectedMedia while the
            // placeholder is last, which is where appending puts it.
            if (activity.vm.keyboardHeight > 0) {
                KeyboardUtils.hideSoftInput(activity.viewBinding.titleInput)
            }
            val id = view.id
            if (id == com.lxj.xpopupext.R.id.add) {
                if (activity.vm.mediaList.any { it.fileName == "§" }) {
                    activity.vm.mediaList.removeAt(activity.vm.mediaList.indexOfFirst { it.fileName == "§" })
                }
                activity.checkMediaPermission {
                    activity.openMediaPicker { adapter.notifyDataSetChanged() }
                }
            } else if (id == R.id.img1_delete) {
                TransitionManager.beginDelayedTransition(activity.viewBinding.layoutContainer)
                adapter.removeAt(position)
                if (activity.vm.mediaList.none { it.fileName == "§" }) {
                    activity.vm.mediaList.add(activity.vm.addNewLocalMediaBean)
                }
                activity.vm.fillMediaArray()
            } else if (id == R.id.clickView) {
                activity.vm.selectedMedia.clear()
                for (media in activity.vm.mediaList) {
                    if (media.fileName != "§") {
                        activity.vm.selectedMedia.add(media)
                    }
                }
                PictureSelector.create(activity).openPreview().isHidePreviewDownload(true)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(position, false, activity.vm.selectedMedia)
            }
        }

        /**
         * Shows the step 3 guide only while "tipGuide" holds "2", and stores "3" when the guide
         * closes, so it appears once. Neither back nor an outside tap can close it.
         */
        @JvmStatic
        fun showTipGuide(activity: CreateEventActivity) {
            if (activity.kv.decodeString("tipGuide", "") == "2") {
                XPopup.Builder(activity).popupAnimation(PopupAnimation.NoAnimation).animationDuration(0)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(Guide174PopupView(activity, 3) {
                        activity.kv.encode("tipGuide", "3")
                    }).show()
            }
        }

        /**
         * A count above 2 saves the form and any open summary editor, but only while vm.autoSave
         * is on. onBackPressed turns that flag off, so no save starts from here once leaving has
         * begun.
         */
        @JvmStatic
        fun onEditCountChanged(activity: CreateEventActivity, newValue: Int) {
            if (newValue > 2 && activity.vm.autoSave) {
                activity.autoSave()
                activity.summaryFragment?.saveSummary(true)
            }
        }

        @JvmStatic
        fun onLoginClick(activity: CreateEventActivity, view: View) {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.overridePendingTransition(2130772027, 2130772028)
        }

        /**
         * Runs when SummaryFragment2 closes. Focus goes to focusHolder, the summary background is
         * cleared, and the reference is dropped, so onBackPressed runs its save checks again.
         */
        @JvmStatic
        fun onSummaryClosed(activity: CreateEventActivity) {
            activity.viewBinding.focusHolder.isFocusable = true
            activity.viewBinding.focusHolder.isFocusableInTouchMode = true
            activity.viewBinding.focusHolder.requestFocus()
            activity.viewBinding.summaryLayout.setBackgroundColor(0)
            activity.summaryFragment = null
        }

        /**
         * descriptionInput holds the event title; fillEventData reads it as model.title. For new
         * events, initData posts this 300 ms after start.
         */
        @JvmStatic
        fun focusTitle(activity: CreateEventActivity) {
            KeyboardUtils.showSoftInput(activity, activity.viewBinding.descriptionInput)
            activity.viewBinding.descriptionInput.requestFocus()
        }

        // Keeps the parent from scrolling while a tall title is touched
        @JvmStatic
        fun onTitleTouch(activity: CreateEventActivity, view: View, event: MotionEvent): Boolean {
            // The parent is kept from intercepting only while the title is at least 160 dp tall.
            if (event.action == MotionEvent.ACTION_DOWN) {
                view.parent.requestDisallowInterceptTouchEvent(activity.viewBinding.descriptionInput.height >= 160.dp2px())
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            return false
        }

        /**
         * Runs in vm.launchIo. It marks each selected person as chosen in vm.participantList,
         * matching by id, and copies that entry's head image to the person. People not found in
         * the list are left as they are, and any exception is only printed.
         */
        @JvmStatic
        fun syncSelectedPersons(activity: CreateEventActivity) {
            if (activity.isLoggedIn() && activity.vm.selectedPersons.isNotEmpty()) {
                activity.vm.launchIo {
                    try {
                        for (person in activity.vm.selectedPersons) {
                            val index = activity.vm.participantList.indexOfFirst { it.id == person.id }
                            if (index > -1) {
                                activity.vm.participantList[index].isSelect = true
                                person.headImg = activity.vm.participantList[index].headImg
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        /**
         * Consumes every touch on the back icon. Back runs on release and also on cancel, so a
         * drag off the icon still leaves the screen; down events do nothing.
         */
        @JvmStatic
        fun onBackAreaTouch(activity: CreateEventActivity, view: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                activity.onBackPressed()
            }
            return true
        }

        /**
         * Listener for the all-day switch. The first switch to all-day on a new event (not edit
         * mode, allDayTimeReset still false) moves start and end to midnight of their own days.
         * The end then moves on by settingBean.intervalEvent hours, or gets minute 30 when that
         * value is 0 or less. Example: 14:20 to 15:00 on 5 March with an interval of 1 becomes
         * 00:00 to 01:00 that day. Later switches only redraw, and no transition plays on the
         * first load.
         */
        @JvmStatic
        fun onAllDayChanged(activity: CreateEventActivity, button: CompoundButton, isChecked: Boolean) {
            with(activity) {
                if (!vm.isFirstLoad) TransitionManager.beginDelayedTransition(viewBinding.layoutContainer)
                viewBinding.swRemind.isEnabled = true
                vm.run {
                    if (isChecked && !isEditMode && !allDayTimeReset) {
                        allDayTimeReset = true
                        startTime = "00:00"
                        val mCalendarStart = Calendar.getInstance()
                        mCalendarStart.timeInMillis = startTimeMillis
                        mCalendarStart[Calendar.HOUR_OF_DAY] = 0
                        mCalendarStart[Calendar.MINUTE] = 0
                        startDateText = (
                            mCalendarStart[Calendar.YEAR].toString() + "-" + (mCalendarStart[Calendar.MONTH] + 1).padZero() + "-" + mCalendarStart[Calendar.DAY_OF_MONTH].padZero() + " (周${mCalendarStart[Calendar.DAY_OF_WEEK].toWeekDay()}) " + startTime
                        )
                        startTimeMillis = mCalendarStart.timeInMillis
                        mCalendarStart.timeInMillis = endTimeMillis
                        mCalendarStart[Calendar.HOUR_OF_DAY] = 0
                        mCalendarStart[Calendar.MINUTE] = 0
                        if (settingBean.intervalEvent > 0) {
                            mCalendarStart.timeInMillis = mCalendarStart.timeInMillis + settingBean.intervalEvent * 60 * 60 * 1000
                        } else {
                            mCalendarStart[Calendar.MINUTE] = 30
                        }
                        endTime = mCalendarStart[Calendar.HOUR_OF_DAY].padZero() + ":" + mCalendarStart[Calendar.MINUTE].padZero()
                        endDateText = (
                            mCalendarStart[Calendar.YEAR].toString() + "-" + (mCalendarStart[Calendar.MONTH] + 1).padZero() + "-" + mCalendarStart[Calendar.DAY_OF_MONTH].padZero() + " (周${mCalendarStart[Calendar.DAY_OF_WEEK].toWeekDay()}) " + endTime
                        )
                        endTimeMillis = mCalendarStart.timeInMillis
                    }
                }
                updateTimeViews(isChecked)
            }
        }

        @JvmStatic
        fun collapseTitleText(text: WMEditText, activity: CreateEventActivity) {
            if (text.lineCount > 2) {
                text.setMaxLines(2)
                activity.setTitleCollapsed(true)
            }
        }

        /**
         * Same as dismissPopups but in the order start date, start time, end date, end time; only
         * the first open picker is closed.
         */
        @JvmStatic
        fun dismissPickers(activity: CreateEventActivity, view: View) {
            if (activity.startDatePickerPopup.isShow) {
                activity.startDatePickerPopup.dismiss()
            } else if (activity.startTimePickerPopup.isShow) {
                activity.startTimePickerPopup.dismiss()
            } else if (activity.endDatePickerPopup.isShow) {
                activity.endDatePickerPopup.dismiss()
            } else if (activity.endTimePickerPopup.isShow) {
                activity.endTimePickerPopup.dismiss()
            }
        }

        @JvmStatic
        fun onSummaryClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                // "Add summary" still shown: let the user pick how to add one
                if (activity.vb.moreText.text == "\u6dfb\u52a0\u7eaa\u8981") {
                    XPopup.Builder(activity)
                        .asCustom(AddSummarySelectPopupView(activity, ShareOptionSelectListener(activity)))
                        .show()
                } else {
                    // Once addSummaryView has replaced the header text, a tap opens the summary
                    // editor directly.
                    activity.setupSummaryFragment()
                }
            }
        }

        @JvmStatic
        fun onConfirmClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.confirmPopup.show()
            }
        }

        @JvmStatic
        fun onConfirmArrowClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.confirmPopup.show()
            }
        }

        /**
         * onAllDayChanged(true) takes the start as the time to pick and opens the reminder popup;
         * the all-day switch is not touched.
         */
        @JvmStatic
        fun onAllDayOnClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.onAllDayChanged(true)
            }
        }

        /**
         * Acts only while tvStartTime is not already selected, so a second tap does nothing.
         * Highlighted date and time labels are cleared first, the wheel is preset to
         * vm.startTimeMillis, and popupDownClick and popupUpClick are shown along with it.
         */
        @JvmStatic
        fun onStartTimeClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                if (!activity.vb.tvStartTime.isSelected) {
                    activity.clearSelectedStates()
                    activity.vb.tvStartTime.isSelected = true
                    activity.vb.tvStartTime.setTextColor(-1)
                    (activity.startTimePickerPopup as EventTimePickerPopup).setTime(activity.vm.startTimeMillis)
                    activity.startTimePickerPopup.show()
                    activity.vb.popupDownClick.visibility = View.VISIBLE
                    activity.vb.popupUpClick.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Same pattern for the start date wheel, preset to vm.startTimeMillis.
         */
        @JvmStatic
        fun onStartDateClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                if (!activity.vb.tvStartDate.isSelected) {
                    activity.clearSelectedStates()
                    activity.vb.tvStartDate.isSelected = true
                    activity.vb.tvStartDate.setTextColor(-1)
                    (activity.startDatePickerPopup as EventDatePickerPopup).setTime(activity.vm.startTimeMillis)
                    activity.startDatePickerPopup.show()
                    activity.vb.popupDownClick.visibility = View.VISIBLE
                    activity.vb.popupUpClick.visibility = View.VISIBLE
                }
            }
        }

        /**
         * onAllDayChanged(false) takes the end time and opens the colour popup.
         */
        @JvmStatic
        fun onAllDayOffClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.onAllDayChanged(false)
            }
        }

        /**
         * Same pattern for the end time wheel, preset to vm.endTimeMillis.
         */
        @JvmStatic
        fun onEndTimeClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                if (!activity.vb.tvEndTime.isSelected) {
                    activity.clearSelectedStates()
                    activity.vb.tvEndTime.isSelected = true
                    activity.vb.tvEndTime.setTextColor(-1)
                    (activity.endTimePickerPopup as EventTimePickerPopup).setTime(activity.vm.endTimeMillis)
                    activity.endTimePickerPopup.show()
                    activity.vb.popupDownClick.visibility = View.VISIBLE
                    activity.vb.popupUpClick.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Same pattern for the end date wheel, preset to vm.endTimeMillis.
         */
        @JvmStatic
        fun onEndDateClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                if (!activity.vb.tvEndDate.isSelected) {
                    activity.clearSelectedStates()
                    activity.vb.tvEndDate.isSelected = true
                    activity.vb.tvEndDate.setTextColor(-1)
                    (activity.endDatePickerPopup as EventDatePickerPopup).setTime(activity.vm.endTimeMillis)
                    activity.endDatePickerPopup.show()
                    activity.vb.popupDownClick.visibility = View.VISIBLE
                    activity.vb.popupUpClick.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun onSaveClick(activity: CreateEventActivity, view: View) {
            activity.saveOrExit()
        }

        @JvmStatic
        fun onEndRepeatClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                // locationLazy must be an EndRepeatTimePickerPopup or this cast throws.
                val popup = activity.locationLazy as EndRepeatTimePickerPopup
                // The range is rebuilt on every open from the current start day, so the earliest
                // allowed end follows a start that has moved.
                val instance = Calendar.getInstance()
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    .parse("${activity.vm.year}-${padZero(activity.vm.month)}-${padZero(activity.vm.day)}")
                instance.time = date ?: Date()
                // The repeat may end at most 60 years from now
                val instance1 = Calendar.getInstance()
                instance1.timeInMillis = System.currentTimeMillis() + 1892160000000L
                popup.setDateRang(instance, instance1)
                activity.locationLazy.show()
            }
        }

        /**
         * Keyboard height changes go to onKeyboardHeightChanged for this same activity.
         */
        @JvmStatic
        fun registerKeyboardListener(activity: CreateEventActivity) {
            KeyboardUtils.registerSoftInputChangedListener(activity) { height ->
                onKeyboardHeightChanged(activity, height)
            }
        }

        @JvmStatic
        fun onTestCrashClick(view: View) {
            throw RuntimeException("\u6d4b\u8bd5\u5d29\u6e83\u4fdd\u5b58")
        }

        @JvmStatic
        fun showMask(activity: CreateEventActivity) {
            // Semi-transparent black
            activity.vb.maskView.setBackgroundColor(0x55000000)
        }

        /**
         * 31,536,000,000 ms is 365 days. An event from 5 March to the same date a year later, with
         * no leap day between, gets the toast, while one day less is accepted. All-day events skip
         * the check. Otherwise open pickers are closed and the expandable section toggles.
         */
        @JvmStatic
        fun onExpandClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                // Events that are not all-day may span at most 365 days
                if (activity.vm.allDayMark == "F" && toDayMillis(activity.vm.endTime, true) - toMillis(activity.vm.startTime)
                    >= 31536000000L) {
                    activity.showActivityToast("\u4ec5\u652f\u6301\u521b\u5efa1\u5e74\u5185\u7684\u4e8b\u4ef6")
                } else {
                    activity.hideTimePanel()
                    activity.vb.expandLayout.toggle()
                    activity.vb.expandLayout.requestLayout()
                }
            }
        }

        /**
         * descriptionInput is the title field. Pickers are closed, the keyboard opens, and the
         * cursor goes to the end of the text.
         */
        @JvmStatic
        fun onTitleEditClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.hideTimePanel()
                KeyboardUtils.showSoftInput(activity, activity.vb.descriptionInput)
                activity.vb.descriptionInput.setSelection(activity.vb.descriptionInput.length())
            }
        }

        @JvmStatic
        fun onAddressEditClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.hideTimePanel()
                KeyboardUtils.showSoftInput(activity, activity.vb.addressInput)
                activity.vb.addressInput.setSelection(activity.vb.addressInput.length())
            }
        }

        /**
         * Needs login. A repeating event (repeatType set and not "1") first asks for the scope,
         * then runs deleteRepeatEvent. Events opened with a cal_event_id skip the scope question,
         * and every other event gets the delete confirmation with nothing extra to run.
         */
        @JvmStatic
        fun onDeleteClick(activity: CreateEventActivity, view: View) {
            activity.requireLogin(activity.vm.isLogin) {
                // A repeating event asks which occurrences to remove
                if (activity.vm.repeatType.isNotEmpty()
                    && activity.vm.repeatType != "1" && activity.vm.calendarEventId == 0L) {
                    XPopup.Builder(activity)
                        .asCustom(EditRepeatPopupView(activity, "remove") { activity.deleteRepeatEvent() }).show()
                } else {
                    activity.showDeleteEventDialog { }
                }
            }
        }

        /**
         * titleInput holds the intro; fillEventData reads it as model.intro.
         */
        @JvmStatic
        fun onRemarkEditClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.hideTimePanel()
                KeyboardUtils.showSoftInput(activity, activity.vb.titleInput)
                activity.vb.titleInput.setSelection(activity.vb.titleInput.length())
            }
        }

        /**
         * Only shows a toast; the repeat is not changed.
         */
        @JvmStatic
        fun onLocalRepeatClick(activity: CreateEventActivity, view: View) {
            activity.showActivityToast(
                "\u6765\u81ea\u672c\u5730\u65e5\u5386\u6682\u4e0d\u652f\u6301\u4fee\u6539\u91cd\u590d\u65b9\u5f0f"
            )
        }

        @JvmStatic
        fun onPhoneCalendarClick(activity: CreateEventActivity, view: View) {
            activity.showActivityToast("\u6b64\u4e8b\u4ef6\u6765\u81ea\u624b\u673a\u65e5\u5386")
        }

        /**
         * Same span check and toggle as onExpandClick.
         */
        @JvmStatic
        fun onExpandArrowClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                // Events that are not all-day may span at most 365 days
                if (activity.vm.allDayMark == "F" && toDayMillis(activity.vm.endTime, true) - toMillis(activity.vm.startTime)
                    >= 31536000000L) {
                    activity.showActivityToast("\u4ec5\u652f\u6301\u521b\u5efa1\u5e74\u5185\u7684\u4e8b\u4ef6")
                } else {
                    activity.hideTimePanel()
                    activity.vb.expandLayout.toggle()
                    activity.vb.expandLayout.requestLayout()
                }
            }
        }

        /**
         * A colour popup that an outside tap cannot dismiss. Its callback does nothing here,
         * unlike colorPopup, which stores the colour in vm.colorHex.
         */
        @JvmStatic
        fun onColorClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                XPopup.Builder(activity).dismissOnTouchOutside(false)
                    .asCustom(CreateEventColorPopupView(activity, activity.vm) { }).show()
            }
        }

        /**
         * Adds SelectParticipantFragment2 into the container with the id given and enables
         * btnFinish; onParticipantArrowClick does the same.
         */
        @JvmStatic
        fun onParticipantClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.addFragmentAnimated(2131297009, SelectParticipantFragment2())
                activity.vb.btnFinish.isEnabled = true
            }
        }

        @JvmStatic
        fun onParticipantArrowClick(activity: CreateEventActivity, view: View) {
            activity.runIfEditable {
                activity.addFragmentAnimated(2131297009, SelectParticipantFragment2())
                activity.vb.btnFinish.isEnabled = true
            }
        }

        /**
         * Runs the block at once, on the calling thread.
         */
        @JvmStatic
        fun runSuccess(success: () -> Unit) {
            success()
        }
    }

    fun fillEventData(model: EventViewData) {
        val sb = StringBuilder()
        model.setLocalId(vm.eventId3)
        model.setId(vm.eventId2)
        model.title = vb.descriptionInput.getText().toString().trim()
        // Start and end are the date label followed directly by the time label, for example
        // "2024-03-05 (周二)" then "09:30".
        model.startTime = vb.tvStartDate.getText().toString() + vb.eventStartTimeTv.getText().toString()
        model.endTime = vb.tvEndDate.getText().toString() + vb.eventEndTimeTv.getText().toString()
        model.isAllDay = if (vb.switchToggle.isChecked) "T" else "F"
        sb.clear()
        for (personBean in vm.selectedPersons) {
            sb.append(personBean.name)
            sb.append(personBean.localId)
        }
        model.eventConnectionItems = sb.toString()
        sb.clear()
        for (je in vm.customFields) {
            sb.append(
                getJsonStringOrEmpty(
                    je.asJsonObject, "title"
                )
            )
            sb.append(
                getJsonStringOrEmpty(
                    je.asJsonObject, "htmlTitle"
                )
            )
            sb.append(
                getJsonStringOrEmpty(
                    je.asJsonObject, "isStar"
                )
            )
            sb.append(
                getJsonTextOrEmpty(
                    je.asJsonObject, "images"
                )
            )
            if (hasMeaningfulValue(je.asJsonObject, "todoArray")) {
                val todoArray = je.asJsonObject["todoArray"]
                for (todoJe in toJsonArray(todoArray)) {
                    sb.append(
                        getJsonStringOrEmpty(
                            todoJe.asJsonObject, "title"
                        )
                    )
                    sb.append(
                        getJsonStringOrEmpty(
                            todoJe.asJsonObject, "isDone"
                        )
                    )
                }
            }
        }
        model.summaries = sb.toString()
        model.advanceMinute = vb.startLabel.getText().toString()
        model.repeatType = vb.hintLabelOne.getText().toString()
        model.finishRepeatTime = vb.startTimeLabel.getText().toString()
        sb.clear()
        for (je in vm.personJsonList) {
            sb.append(
                getJsonStringOrEmpty(
                    je.asJsonObject, "labelName"
                )
            )
            sb.append(
                getJsonStringOrEmpty(je.asJsonObject, "name")
            )
        }
        model.eventLabelItems = sb.toString()
        model.color = (vb.coverImage.background as ColorDrawable).color
        model.place = vb.addressInput.getText().toString()
        sb.clear()
        // Reads the adapter's list, which is the same list as vm.mediaList; the placeholder is
        // matched by path here.
        for (localMedia in mediaAdapter.data) {
            // "§" marks the add-picture placeholder item
            if (localMedia.path != "§") {
                sb.append(localMedia.path)
            }
        }
        model.images = sb.toString()
        model.intro = vb.titleInput.getText().toString()
    }

    /**
     * Despite its name, this opens a picker. True takes the hour and minute from vm.startTimeText
     * and shows the reminder popup; false takes them from vm.endTimeText and shows the colour
     * popup. Both texts must start with "HH:mm", so "09:30" gives "09" and "30"; shorter text
     * makes substring throw.
     */
    fun onAllDayChanged(isChecked: Boolean) {
        vm.isPickingStart = isChecked
        if (isChecked) {
            vm.selectHour = vm.startTimeText.substring(0, 2)
            vm.selectMinute = vm.startTimeText.substring(3, 5)
            descriptionLazy.show()
            return
        }
        vm.selectHour = vm.endTimeText.substring(0, 2)
        vm.selectMinute = vm.endTimeText.substring(3, 5)
        colorPopup.show()
    }

    /**
     * Fills vm.draftId from vm.eventId2 once and keeps the cache timer running. It sends the
     * trimmed title, address and intro to vm.editEvent, unless the event was deleted, saved
     * through the top-right button, finished, or the picture selector was open.
     * isShowPictureSelector is cleared afterwards, so the picture selector blocks only one save.
     */
    fun autoSaveDraft() {
        if (vm.draftId.length == 0) {
            vm.draftId = vm.eventId2.toString()
        }
        XLog.tag("autoSave").v("isDel = " + vm.isDeleted)
        XLog.tag("autoSave").v("isTopRight = " + vm.isTopRight)
        XLog.tag("autoSave").v("isFinish = " + vm.isFinish)
        XLog.tag("autoSave").v("isShowPictureSelector = " + vm.isShowPictureSelector)
        startCacheTimer()
        if (!vm.isDeleted && !vm.isTopRight && !vm.isFinish && !vm.isShowPictureSelector) {
            vm.editEvent(
                vb.descriptionInput.getText().toString().trim(),
                vb.addressInput.getText().toString().trim(),
                vb.titleInput.getText().toString().trim()
            )
        }
        vm.isShowPictureSelector = false
    }

    // Sets the end time to the start time plus the given number of hours
    fun applyEventDuration(calendar: Calendar, hours: Int) {
        // hours × 3,600,000 is worked out as an Int before it is added to the Long.
        // setDateTimeFields moves an end that equals the start 30 minutes on and writes this back
        // into calendar, so the texts built afterwards show the moved end: from 09:00, 0 hours
        // gives "09:30" and 2 hours gives "11:00". Fields 11, 12, 1, 2, 5 and 7 are HOUR_OF_DAY,
        // MINUTE, YEAR, MONTH (0-based, hence + 1), DAY_OF_MONTH and DAY_OF_WEEK.
        calendar.setTimeInMillis(vm.startTimeMillis + hours * 3600000)
        setDateTimeFields(false, calendar)
        vm.endTimeText = padZero(calendar[11]) + ":" + padZero(calendar[12])
        vm.endDateText =
            calendar[1].toString() + "-" + padZero(calendar[2] + 1) + "-" + padZero(calendar[5]) +
                    " (周" + toChineseWeekday(calendar[7]) + ") " + vm.endTimeText
    }

    /**
     * moreLabel, infoIcon and the two separators around them form the expand row, so they are
     * shown or hidden together.
     */
    fun setExtraFieldsVisible(visible: Boolean) {
        if (visible) {
            vb.twentySecondSeparator.setVisibility(View.VISIBLE)
            vb.moreLabel.setVisibility(View.VISIBLE)
            vb.infoIcon.setVisibility(View.VISIBLE)
            vb.twentyFirstSeparator.setVisibility(View.VISIBLE)
            return
        }
        vb.twentySecondSeparator.setVisibility(View.GONE)
        vb.moreLabel.setVisibility(View.GONE)
        vb.infoIcon.setVisibility(View.GONE)
        vb.twentyFirstSeparator.setVisibility(View.GONE)
    }

    /**
     * With no selected persons, the tag layout is hidden and tagTextThree is shown. Otherwise a
     * new TagAdapter over vm.selectedPersons is set on each call, so the layout redraws from that
     * list. Each tag has vm.dayOffset as left and right padding and vm.yearOffset as top and
     * bottom padding.
     */
    fun refreshPersonTags() {
        if (vm.selectedPersons.isEmpty()) {
            vb.tagLayoutTwo.setVisibility(View.GONE)
            vb.tagTextThree.setVisibility(View.VISIBLE)
            return
        }
        vb.tagTextThree.setVisibility(View.GONE)
        vb.tagLayoutTwo.setVisibility(View.VISIBLE)
        vb.tagLayoutTwo.setOnTagClickListener { view, position, parent ->
            onPersonTagClick(view, position, parent)
        }
        vb.tagLayoutTwo.setAdapter(object : TagAdapter<PersonBean?>(vm.selectedPersons) {
            override fun getView(
                parent: FlowLayout, position: Int, bean: PersonBean?
            ): View? {
                val textView = TextView(this@CreateEventActivity)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                textView.setTextColor(-13421773)
                textView.setText(bean?.name)
                textView.setBackgroundResource(2131231741)
                textView.setGravity(Gravity.CENTER)
                textView.setPadding(
                    vm.dayOffset,
                    vm.yearOffset,
                    vm.dayOffset,
                    vm.yearOffset
                )
                textView.setFocusable(true)
                textView.setFocusableInTouchMode(true)
                return textView
            }
        })
    }

    /**
     * Both branches split vm.startDateText and vm.endDateText at ") ": "2024-03-05 (周二) 09:30"
     * gives "2024-03-05 (周二)" for the date label and "09:30" for the time label. A text without ")
     * " throws when index 1 is read. Only the time labels' visibility and vm.allDay ("T" or "F")
     * depend on [allDay].
     */
    @SuppressLint("SetTextI18n")
    fun updateTimeViews(allDay: Boolean) {
        TransitionManager.beginDelayedTransition(vb.headerFrame)
        vb.eventStartTimeTv.setVisibility(if (allDay) View.GONE else View.VISIBLE)
        vb.eventEndTimeTv.setVisibility(if (allDay) View.GONE else View.VISIBLE)
        if (allDay) {
            val startParts = vm.startDateText.split(") ")
            vb.tvStartDate.setText(startParts[0] + ")")
            vb.eventStartTimeTv.setText(startParts[1])
            val endParts = vm.endDateText.split(") ")
            vb.tvEndDate.setText(endParts[0] + ")")
            vb.eventEndTimeTv.setText(endParts[1])
            vm.allDay = "T"
        } else {
            val startParts = vm.startDateText.split(") ")
            vb.tvStartDate.setText(startParts[0] + ")")
            vb.eventStartTimeTv.setText(startParts[1])
            val endParts = vm.endDateText.split(") ")
            vb.tvEndDate.setText(endParts[0] + ")")
            vb.eventEndTimeTv.setText(endParts[1])
            vm.allDay = "F"
        }
        updateTextSizes()
    }

    // Dates that show a year take more room, so the labels get a smaller text size
    fun updateTextSizes() {
        // The smaller size applies only when the event is not all-day and a text contains "年";
        // all-day labels always use 15 sp.
        if (!vb.switchToggle.isChecked &&
            (vm.startDateText.contains("年") || vm.endDateText.contains("年"))
        ) {
            vb.eventTimeLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            vb.eventStartTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            vb.tvStartDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            vb.eventTimeDividerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            vb.eventEndTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
            vb.tvEndDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
        } else {
            vb.eventTimeLabelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            vb.eventStartTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            vb.tvStartDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            vb.eventTimeDividerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            vb.eventEndTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
            vb.tvEndDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
        }
    }

    /**
     * Applies a picked date or time; here startCalendar holds the new end and endCalendar the new
     * start. A start pick keeps the duration (end = pick + duration). An end pick sets end = pick,
     * with start = pick - duration as the start candidate. Both are snapped to 5 minutes: with
     * 09:00 to 10:00, a start pick at 13:07 gives 13:05 to 14:05. The checks below refuse a start
     * after the repeat end, an end not after the start, a repeating event over 24 hours, and an
     * end 365 days or more on; each refusal resets the pickers and changes nothing.
     */
    @Throws(ParseException::class)
    fun validateTimeSelection(selectedTime: Date, isStartTime: Boolean) {
        // Current event duration, kept when the start time is moved
        val offsetMs = vm.endTimeMillis - vm.startTimeMillis
        val startCalendar = Calendar.getInstance()
        if (isStartTime) {
            startCalendar.setTimeInMillis(selectedTime.time + offsetMs)
        } else {
            startCalendar.setTimeInMillis(selectedTime.time)
        }
        // Minutes are snapped to 5-minute steps
        if (startCalendar[Calendar.MINUTE] % 5 != 0) {
            // roundMinute caps at 55, so minute 58 becomes 55 in the same hour rather than :00 of
            // the next.
            startCalendar[Calendar.MINUTE] = roundMinute(startCalendar[Calendar.MINUTE])
        }
        val endCalendar = Calendar.getInstance()
        if (isStartTime) {
            endCalendar.setTimeInMillis(selectedTime.time)
        } else {
            endCalendar.setTimeInMillis(selectedTime.time - offsetMs)
        }
        if (endCalendar[Calendar.MINUTE] % 5 != 0) {
            endCalendar[Calendar.MINUTE] = roundMinute(endCalendar[Calendar.MINUTE])
        }
        val referenceCalendar = Calendar.getInstance()
        // An empty finishRepeatTimeText means there is no repeat end; the reference then stays at
        // now and is not used.
        if (vm.finishRepeatTimeText.length > 0) {
            referenceCalendar.setTime(vm.dateFormat.parse(vm.finishRepeatTimeText) ?: Date())
        }
        // Compares the new start (endCalendar) with the repeat end. On refusal, both start pickers
        // go back to the stored start.
        if (vm.finishRepeatTimeText.length > 0 && isStartTime && endCalendar.getTimeInMillis() > referenceCalendar.getTimeInMillis()) {
            showToast("开始时间不能晚于结束重复时间")
            (startTimePickerPopup as EventTimePickerPopup).setTime(vm.startTimeMillis)
            (startDatePickerPopup as EventDatePickerPopup).setTime(vm.startTimeMillis)
        } else if (!isStartTime && startCalendar.getTimeInMillis() <= vm.startTimeMillis) {
            // An end equal to the stored start is refused as well.
            showToast("结束时间不能早于开始时间")
            (endTimePickerPopup as EventTimePickerPopup).setTime(vm.endTimeMillis)
            (endDatePickerPopup as EventDatePickerPopup).setTime(vm.endTimeMillis)
        } else if (vm.repeatType != "1" && !isStartTime && (startCalendar.getTimeInMillis() - vm.startTimeMillis > 86400000L || vm.allDay == "T" && vm.day != vm.endDay)) {
            // Shown for a repeating event whose end pick is more than 86,400,000 ms after the
            // start, or for an all-day event whose end falls on another day of the month. Both
            // buttons reset the repeat to none, and the end pickers go back to the stored end,
            // which stays unchanged.
            XPopup.Builder(this).asConfirm(
                "仅支持24小时内的事件重复",
                "",
                "取消",
                "确定",
                { resetRepeatToNone() }, {
                    resetRepeatToNone()
                },
                false,
                2131493121
            ).show()
            (endTimePickerPopup as EventTimePickerPopup).setTime(vm.endTimeMillis)
            (endDatePickerPopup as EventDatePickerPopup).setTime(vm.endTimeMillis)
        } else if (!isStartTime && toDayStartMillis(
                startCalendar.getTimeInMillis()
            ) - toDayStartMillis(vm.startTimeMillis) >= 31536000000L
        ) {
            // Measured between the starts of the two days. Since 31,536,000,000 ms is 365 days, 5
            // March to 4 March the next year (no leap day) passes, and 5 March to 5 March does
            // not.
            showToast("仅支持创建1年内的事件")
            (endTimePickerPopup as EventTimePickerPopup).setTime(vm.endTimeMillis)
            (endDatePickerPopup as EventDatePickerPopup).setTime(vm.endTimeMillis)
        } else {
            // For an end pick this condition is false, because an end not after the start was
            // already refused above; only start picks rewrite the start texts and fields.
            if (isStartTime || startCalendar.getTimeInMillis() < vm.startTimeMillis) {
                vm.startDateText =
                    endCalendar[1].toString() + "-" + padZero(endCalendar[2] + 1) + "-" + padZero(
                        endCalendar[5]
                    ) + " (周" + toChineseWeekday(
                        endCalendar[7]
                    ) + ") " + padZero(endCalendar[11]) + ":" + padZero(endCalendar[12])
                vm.startTimeText =
                    padZero(endCalendar[11]) + ":" + padZero(endCalendar[12])
            }
            vm.endDateText =
                startCalendar[1].toString() + "-" + padZero(startCalendar[2] + 1) + "-" + padZero(
                    startCalendar[5]
                ) + " (周" + toChineseWeekday(
                    startCalendar[7]
                ) + ") " + padZero(startCalendar[11]) + ":" + padZero(startCalendar[12])
            vm.endTimeText =
                padZero(startCalendar[11]) + ":" + padZero(startCalendar[12])
            if (isStartTime || startCalendar.getTimeInMillis() < vm.startTimeMillis) {
                vm.year = endCalendar[1]
                vm.month = endCalendar[2] + 1
                vm.day = endCalendar[5]
                // DAY_OF_WEEK - 1 gives 0 for Sunday up to 6 for Saturday.
                vm.startWeekday = endCalendar[7] - 1
            }
            vm.endYear = startCalendar[1]
            vm.endMonth = startCalendar[2] + 1
            vm.endDay = startCalendar[5]
            vm.endWeekday = startCalendar[7] - 1
            vm.endTimeMillis = startCalendar.getTimeInMillis()
            if (isStartTime || startCalendar.getTimeInMillis() < vm.startTimeMillis) {
                // The start is rebuilt as the snapped end minus the old duration, so the duration
                // is kept exactly.
                vm.startTimeMillis = startCalendar.getTimeInMillis() - offsetMs
            }
        }
    }

    /**
     * Unselects the four time and date labels and gives each one the normal text colour. It runs
     * before a picker opens and, through resetPopupState, after one closes.
     */
    fun clearSelectedStates() {
        if (vb.eventStartTimeTv.isSelected()) {
            vb.eventStartTimeTv.setSelected(false)
            vb.eventStartTimeTv.setTextColor(-11702301)
        }
        if (vb.eventEndTimeTv.isSelected()) {
            vb.eventEndTimeTv.setSelected(false)
            vb.eventEndTimeTv.setTextColor(-11702301)
        }
        if (vb.tvStartDate.isSelected()) {
            vb.tvStartDate.setSelected(false)
            vb.tvStartDate.setTextColor(-11702301)
        }
        if (vb.tvEndDate.isSelected()) {
            vb.tvEndDate.setSelected(false)
            vb.tvEndDate.setTextColor(-11702301)
        }
    }

    private val lazyRepeatList = lazy { mutableListOf<RemindData>() }
    private val endDatePopup by lazy { XPopup.Builder(this).asCustom(RemindTimePopupView(this, lazyRepeatList.value) {}) }
    /**
     * Colour popup that stores the picked colour in vm.colorHex; onAllDayChanged(false) shows it.
     */
    private val colorPopup: BasePopupView by lazy {
        XPopup.Builder(this).asCustom(CreateEventColorPopupView(this, vm) { color -> vm.colorHex = color })
    }
    private val colorLazy = lazy { colorPopup }


    /**
     * Sets the repeat back to "不重复". The repeat popup's last click goes to row 0, only rows with
     * that text stay selected, the repeat end row is hidden, and vm.repeatType becomes "1". The
     * cast holds because getExitPopup returns the RemindTimePopupView built in attachmentLazy.
     */
    fun resetRepeatToNone() {
        TransitionManager.beginDelayedTransition(viewBinding.headerFrame)
        (getExitPopup() as RemindTimePopupView).setLastClickPosition(0)
        viewBinding.thirdIcon.visibility = View.GONE
        viewBinding.startIcon.visibility = View.VISIBLE
        viewBinding.hintLabelOne.text = "不重复"
        vm.remindList2.forEach {
            it.isSelect = it.str == "不重复"
        }
        viewBinding.thirdIcon.visibility = View.GONE
        viewBinding.startIcon.visibility = View.VISIBLE
        viewBinding.twelfthSeparator.visibility = View.GONE
        viewBinding.endTimeLabel.visibility = View.GONE
        viewBinding.endIcon.visibility = View.GONE
        viewBinding.startTimeLabel.visibility = View.GONE
        viewBinding.footerTextFour.isEnabled = true
        vm.repeatType = "1"
    }


    /**
     * Reloads the stored detail into vm.boxEventDetail only while vm.needRefresh is set, which
     * setupSummaryFragment does.
     */
    fun onScrollTop() {
        if (vm.needRefresh) {
            val info = vm.findEventDetail()
            vm.boxEventDetail = info
        }
    }


    @SuppressLint("SetTextI18n")
    fun refreshItemView() {
        val childView = viewBinding.infoLayout.getChildAt(vm.selectedIndex)
        val customField: JsonObject =
            vm.customFields[vm.selectedIndex].asJsonObject
        childView?.let { view ->
            val childParent = view as ViewGroup
            if (childParent.get(1) !is WMEditText) return
            //编辑框
            val edit = childParent.get(1) as WMEditText
            // An expanded section ("收起更多") shows the whole text and hides the expand row. A
            // collapsed one is limited to 3 lines and drops to 2 after layout when the text runs
            // longer.
            if (viewBinding.moreLabel.text.toString().trim() == "收起更多") {
                edit.maxLines = 1000
                setExtraFieldsVisible(false)
            } else {
                edit.maxLines = 3
                edit.post {
                    collapseTitle(edit, this)
                }
            }
            edit.setPadding(0, 14.dpToPx(), 0, 0)
            //内容
            if (customField.hasMeaningfulValue("htmlTitle")) {
                edit.fromHtml(
                    customField.get(
                        "htmlTitle"
                    ).jsonElementToString()
                )
            } else {
                edit.setText(
                    customField.get(
                        "title"
                    ).jsonElementToString()
                )
            }

            // vm.connectionLocalId takes this summary's localId.
            vm.connectionLocalId = customField.getNonEmptyLong("localId")
            try {
                vm.isRecurring = (false)
                val imgary = view.findViewById<ImageView>(R.id.footer_clasp)
                val imgNum = view.findViewById<TextView>(R.id.footer_text_four)
                if (customField.hasMeaningfulValue("images")) {
                    imgNum.text =
                        customField.get("images").toJsonArray().size().toString()
                    imgary.visibility = View.VISIBLE
                    imgNum.visibility = View.VISIBLE
                } else {
                    imgary.visibility = View.GONE
                    imgNum.visibility = View.GONE
                }
                val todoNum = view.findViewById<TextView>(R.id.footer_check_num)
                val ivListicon = view.findViewById<ImageView>(R.id.footer_listicon)
                val viewLine = (view as ViewGroup).getChildAt(5)
                val tvTextThree = (view as ViewGroup).getChildAt(2) as TextView
                val todoList = (view as ViewGroup).getChildAt(6) as LinearLayout
                todoList.removeAllViews()
                if (customField.has("todoArray")) {
                    vm.isRecurring = (true)
                    //总待办数据长度
                    if (customField.getAsJsonArray("todoArray").size() > 0) {
                        todoNum.text = customField.getAsJsonArray("todoArray").size().toString()
                        todoNum.visibility = View.VISIBLE
                        ivListicon.visibility = View.VISIBLE
                        todoList.visibility = View.VISIBLE
                        viewLine.visibility = View.VISIBLE
                        if (viewBinding.moreLabel.text.toString().trim() == "收起更多") {
                            tvTextThree.visibility = View.VISIBLE
                            tvTextThree.setBackgroundColor(0xFFFFFF)
                            tvTextThree.text = "以下为待办"
                            (tvTextThree.layoutParams as ConstraintLayout.LayoutParams).leftMargin = 12.dpToPx()
                        } else {
                            todoList.visibility = View.GONE
                            viewLine.visibility = View.GONE
                            tvTextThree.visibility = View.INVISIBLE
                        }

                    }
                    val todoArray = customField.getAsJsonArray("todoArray")
                    //向列表中添加待办
                    for (el in todoArray) {
                        val view1 = LayoutInflater.from(this).inflate(
                            R.layout.item_event_detail_todolist,
                            todoList, false
                        )
                        val mainImg = view1.findViewById<ImageView>(R.id.item_main_check)
                        mainImg.isSelected = el.asJsonObject.getJsonString(
                            "isDone"
                        ) == "T"
                        //内容
                        val mainTv = view1.findViewById<TextView>(R.id.item_detail_main)
                        mainTv.text =
                            el.asJsonObject.getJsonString(
                                "title"
                            )
                        if (el.asJsonObject.getJsonString("isDone") == "T") {
                            mainTv.setTextColor(Color.LTGRAY)
                        }
                        todoList.addView(view1)
                    }
                    setExtraFieldsVisible(true)
                } else {
                    //关闭扩展界面显示
                    setExtraFieldsVisible(false)
                    todoNum.visibility = View.GONE
                    ivListicon.visibility = View.GONE
                    todoList.visibility = View.GONE
                    viewLine.visibility = View.GONE
                    tvTextThree.visibility = if (imgary.visibility == View.VISIBLE) View.INVISIBLE else View.GONE
                    edit.setPadding(0, 14.dpToPx(), 0, 14.dpToPx())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewBinding.footerTextFour.isEnabled = true
        }
    }


    /**
     * In edit mode, vm.removeSummary is called with empty callbacks when reminders or subtasks
     * exist. A new event without a cal_event_id is created from the trimmed title, address and
     * intro; on success, the lists are told to reload and the screen leaves through onBackPressed.
     * A new event opened with a cal_event_id does nothing here.
     */
    fun saveOrExit() {
        if (vm.isEditMode) {
            if (vm.remindList.size > 0 ||
                (vm.subtaskArray.size() > 0)
            ) {
                vm.removeSummary({

                }, {

                })
            }
        } else if (getStartTimeMillis() == 0L) {
            stopCacheTimer() // 保存 leaves: after an auto-save's add it saves the event as the leave does (a reported modify)
            vm.createEvent(
                viewBinding.descriptionInput.text.toString().trim(),
                viewBinding.addressInput.text.toString().trim(),
                viewBinding.titleInput.text.toString().trim(),
                {
                    LiveEventBus.get<Any>("event_list_update").post(vm.selectedId)
                    if (vm.isFromTodo) {
                        LiveEventBus.get<Any>("to_do_list_update_from_event")
                            .post(false)
                    }
                    // Non-repeating events post their start date as "yyyy-MM-dd"; repeating ones
                    // post a JSON object with an empty title.
                    if (vm.repeatType == "1" && vm.day == vm.day) {
                        LiveEventBus.get<Any>("date_update_from_event")
                            .post("${vm.year}-${padZero(vm.month)}-${padZero(vm.day)}")
                    } else {
                        LiveEventBus.get<Any>("repeat_date_update_from_event")
                            .post(
                                JsonObject().apply {
                                    addProperty("title", "")
                                }.toString()
                            )
                    }
                    vm.isNotify = (true)
                    // saved by the save button: leaving does not auto-save it a second time
                    vm.isTopRight = true
                    onBackPressed()
                },
                {

                }
            )
        }
    }


    /**
     * Sets a new LabelTagAdapter over the given list on each call, with vm.labelIndex starting
     * again at 0.
     */
    fun initTagLayout(layout: TagFlowLayout, list: List<JsonObject>) {
        vm.labelIndex = (0)
        layout.adapter = LabelTagAdapter(list, this)
    }


    /**
     * 点击输入框以外的区域 ---> 关闭软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Acts only on ACTION_DOWN and only while vm.enabledFlag is false. A tap outside the
        // focused EditText hides the keyboard when vm.allDay2 is set and the screen is not pinned.
        // While pinned with a focused view, closePanelOrKeyboard runs 50 ms later. The event is
        // passed on in every case.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN && !vm.enabledFlag) {
            val focusView = currentFocus
            if (isOutsideEditText(focusView, ev) && vm.allDay2 && !vm.isPinned) {
                KeyboardUtils.hideSoftInput(this)
            } else if (vm.isPinned && focusView != null) {
                val delay: Long = 50
                focusView.postDelayed(Runnable { closePanelOrKeyboard(this) }, delay)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Uses screen coordinates with strict bounds, so a tap exactly on the edge counts as outside.
     * A focused view that is not an EditText, or no focused view, returns false, so the keyboard
     * stays open.
     */
    fun isOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view is EditText) {
            val source = IntArray(2)
            view.getLocationOnScreen(source)
            val left = source[0]
            val top = source[1]
            val bottom = top + view.getHeight()
            val right = left + view.getWidth()
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so both references are set to null
     * and startCacheTimer builds new ones. This also clears vm.isLocked, which onCacheTick sets.
     */
    fun stopCacheTimer() {
        localCacheTimer?.cancel()
        localCacheTimerTask?.cancel()
        localCacheTimer = null
        localCacheTimerTask = null
        vm.isLocked = false
    }

    /**
     * Keeps at most one timer: while one exists, the call does nothing. The task first runs 5 s
     * after the start and then every 5 s, on the timer's own thread rather than the main thread.
     */
    fun startCacheTimer() {
        if (localCacheTimer == null) {
            localCacheTimer = Timer()
            localCacheTimerTask = LocalCacheTimerTask()
            localCacheTimer!!.scheduleAtFixedRate(
                localCacheTimerTask,
                5000L,
                5000L
            )
        }
    }

    /**
     * Opens a new SummaryFragment2 in secondPanel. Focus moves to focusHolder about 400 ms later:
     * 200 ms here plus 200 ms inside resetFocusAfterHide. needRefresh makes onScrollTop reload the
     * stored detail.
     */
    fun setupSummaryFragment() {
        viewBinding.secondPanel.postDelayed({ resetFocusAfterHide() }, 200L)
        vm.needRefresh = (true)
        vm.isInvalid = false
        summaryFragment = SummaryFragment2()
        addFragment(viewBinding.secondPanel.id, summaryFragment!!)
    }

    /**
     * Fills the start and end texts and fields from a loaded detail whose times read "yyyy-MM-dd
     * HH:mm:ss". For a repeating event opened with a "date" extra, the date part moves to the
     * tapped occurrence and the time is kept. substring(11, 16) takes "HH:mm", so both times need
     * at least 16 characters.
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun fillDetailFields(detail: EventDetailBean) {
        val cal = Calendar.getInstance()
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val startTime = intent.getLongExtra("date", 0L)
        val calRepStart = Calendar.getInstance()

        cal.time = fmt.parse(detail.startTime) ?: Date()
        if (detail.repeatType.isNotEmpty()) {
            if (detail.repeatType != "1" && startTime != 0L) {
                val duration = intent.getStringExtra("duration") ?: ""
                // Example: a series stored as 2024-03-04 23:00 to 2024-03-05 01:00, tapped on 10
                // March. With a "duration" starting "00:00", the start becomes 9 March 23:00 and
                // the end 10 March 01:00. With any other duration, they become 10 March 23:00 and
                // 11 March 01:00. Events within a single date keep the tapped date for both.
                if (duration.startsWith("00:00")) {
                    val originStart = detail.startTime.substring(0, 10)
                    val originEnd = detail.endTime.substring(0, 10)
                    if (originStart != originEnd) {
                        calRepStart.timeInMillis = startTime - 1000 * 60 * 60 * 24
                    } else {
                        calRepStart.timeInMillis = startTime
                    }
                } else {
                    calRepStart.timeInMillis = startTime
                }
                cal.set(Calendar.YEAR, calRepStart[Calendar.YEAR])
                cal.set(Calendar.MONTH, calRepStart[Calendar.MONTH])
                cal.set(Calendar.DAY_OF_MONTH, calRepStart[Calendar.DAY_OF_MONTH])
                // This end text is replaced at the end of the method.
                vm.endDateText = (fmt.format(cal.time))
            }
        }
        setDateTimeFields(true, cal)

        vm.startDateText = ("${cal.get(Calendar.YEAR)}-${padZero(cal.get(Calendar.MONTH) + 1)}-${
            padZero(
                cal.get(Calendar.DAY_OF_MONTH)
            )
        } (周${toChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))}) ${detail.startTime.substring(
            11,
            16
        )}")

        vm.startTime = (detail.startTime.substring(11, 16))
        // The hour and minute of the start ("HH:mm") that the time wheels begin at.
        vm.selectHour = (
            vm.startTime.substring(
                0,
                2
            )
        )
        vm.selectMinute = (
            vm.startTime.substring(
                3,
                5
            )
        )

        cal.time = fmt.parse(detail.endTime) ?: Date()
        if (detail.repeatType.isNotEmpty()) {
            if (detail.repeatType != "1" && startTime != 0L) {
                val originStart = detail.startTime.substring(0, 10)
                val originEnd = detail.endTime.substring(0, 10)
                if (originStart != originEnd) {
                    val duration = intent.getStringExtra("duration") ?: ""
                    if (!duration.startsWith("00:00")) {
                        calRepStart.timeInMillis = startTime + 1000 * 60 * 60 * 24
                    } else {
                        calRepStart.timeInMillis = startTime
                    }
                } else {
                    calRepStart.timeInMillis = startTime
                }
                cal.set(Calendar.YEAR, calRepStart[Calendar.YEAR])
                cal.set(Calendar.MONTH, calRepStart[Calendar.MONTH])
                cal.set(Calendar.DAY_OF_MONTH, calRepStart[Calendar.DAY_OF_MONTH])
                // vm.startDateTime keeps the shifted end as "yyyy-MM-dd HH:mm:ss".
                vm.startDateTime = fmt.format(cal.time)
            }
        }
        setDateTimeFields(false, cal)

        vm.endDateText = ("${cal.get(Calendar.YEAR)}-${padZero(cal.get(Calendar.MONTH) + 1)}-${
            padZero(
                cal.get(Calendar.DAY_OF_MONTH)
            )
        } (周${toChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))}) ${detail.endTime.substring(
            11,
            16
        )}")

        vm.endTime = (detail.endTime.substring(11, 16))
    }

    /**
     * Undoes the lock that bindEventDetail puts on an unsaved repeating occurrence: the three
     * inputs are enabled and the separators covering them are hidden.
     */
    fun resetFieldsEnabled() {
        viewBinding.titleInput.isEnabled = true
        viewBinding.secondSeparator.visibility = View.GONE
        viewBinding.addressInput.isEnabled = true
        viewBinding.seventhSeparator.visibility = View.GONE
        viewBinding.descriptionInput.isEnabled = true
        viewBinding.thirdSeparator.visibility = View.GONE
    }

    /**
     * Asks for the scope through showEditRepeatPopup only when all of these hold: edit mode, a
     * detail whose repeat type is not "1" (a null detail counts too), vm.eventStatus 0, no
     * overlap, and footerTextTwo not reading "创建事件". Otherwise [action] runs at once.
     */
    fun confirmLeave(action: () -> Unit) {
        if (vm.isEditMode && vm.eventDetail?.repeatType != "1" && vm.eventStatus == 0 && !vm.isOverlapping && viewBinding.footerTextTwo.text.toString() != "创建事件") {
            showEditRepeatPopup { action() }
        } else {
            action()
        }
    }

    override fun onCacheTick() {
        // The tick is skipped entirely while isVisible3 is set, or while a scope choice's split is pending
        // (eventStatus 1/2). isLocked stays true until stopCacheTimer clears it.
        if (vm.allDay3 || vm.eventStatus == 1 || vm.eventStatus == 2) {
            return
        }
        vm.isLocked = true
        if (vm.eventType >= 2) {
            vm.selectedPosition = (0)
        }
        vm.selectedPosition = (vm.eventType + 1)
        // An open summary editor saves first; the form is then copied into eventViewData for the
        // comparison below.
        summaryFragment?.saveSummary(true)
        fillEventData(vm.eventViewData)
        // An edit is sent when the form differs from draftViewData (filled when the screen loads). It is also sent for a
        // stored event (nonzero id found in the DAO) once reminderType is 2 or more. draftViewData is
        // refilled first, so the next tick compares against what is being saved now.
        if (vm.isDifferent(vm.eventViewData, vm.draftViewData) || (vm.eventId3 != 0L && vm.eventType >= 2 && vm.optBox.get(vm.eventId3) != null)) {
            fillEventData(vm.draftViewData)
            vm.editEventByTimerTask(
                viewBinding.descriptionInput.text.toString().trim(),
                viewBinding.addressInput.text.toString().trim(),
                viewBinding.titleInput.text.toString().trim()
            )
        }
    }

    var flag = false

    /**
     * Loads a detail into the form in this order: ids and hidden sections, title and colour,
     * times, the all-day switch, participants, summary, images, labels, repeat, reminders, address
     * and intro, locks, and finally the text of an RRule. Edit mode maps the server's field names
     * onto the app's; other modes parse the stored JSON strings.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun bindEventDetail(eventBean: EventDetailBean) {
        // With calEventId above 0, vm.eventId2 takes that id and vm.summaryId2 the local id.
        // footerTextTwo gets an arrow and opens the repeat end picker, and the participants,
        // summary, labels, colour, record and images are hidden.
        if (eventBean.calEventId > 0) {
            vm.summaryId2 = eventBean.localId
            vm.eventId2 = eventBean.calEventId
            viewBinding.footerTextTwo.setOnClickListener { onEndRepeatClick(this, it) }
            val drawable = resources.getDrawable(R.drawable.icon_right, theme)
            drawable.setBounds(0, dpToPx(1), dpToPx(12), dpToPx(16))
            viewBinding.footerTextTwo.setCompoundDrawables(null, null, drawable, null)
            viewBinding.participantsLayout.visibility = View.GONE
            viewBinding.participantsClick.visibility = View.GONE
            viewBinding.summaryBg.visibility = View.GONE
            viewBinding.summaryTv.visibility = View.GONE
            viewBinding.summaryAddIv.visibility = View.GONE
            viewBinding.labelBg.visibility = View.GONE
            viewBinding.labelTv.visibility = View.GONE
            viewBinding.space4.visibility = View.GONE
            viewBinding.labelAddTv.visibility = View.GONE
            viewBinding.labelAddIv.visibility = View.GONE
            viewBinding.space5.visibility = View.GONE
            viewBinding.colorTv.visibility = View.GONE
            viewBinding.colorSelectIv.visibility = View.GONE
            viewBinding.colorArrowIv.visibility = View.GONE
            viewBinding.recordImg.visibility = View.GONE
            viewBinding.recordText.visibility = View.GONE
            viewBinding.recordArrow.visibility = View.GONE
            viewBinding.imgBg.visibility = View.GONE
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.space8.visibility = View.GONE
        }
        viewBinding.fromWeChatTv.visibility = if (eventBean.dataFrom == 2) View.VISIBLE else View.GONE
        viewBinding.descriptionInput.setText(eventBean.title)
        vm.colorHex = eventBean.color
        // An empty colour falls back to "#FF4D6FE3", the same default initView uses. nameLabel
        // shows vm.colorMap's entry for the colour, or the text "null" when the map has none.
        viewBinding.colorSelectIv.setBackgroundColor(parseHexColor(eventBean.color.ifEmpty { "#FF4D6FE3" }))
        viewBinding.nameLabel.setTextColor(parseHexColor(eventBean.color.ifEmpty { "#FF4D6FE3" }))
        viewBinding.nameLabel.text = "  ${vm.colorMap[eventBean.color.ifEmpty { "#FF4D6FE3" }]}"
        vm.remark = eventBean.hideDays
        if (!vm.isEditMode) {
            viewBinding.descriptionInput.setSelection(
                eventBean.title.length
            )
        }
        // A loaded start time draws the summary, where addSummaryView returns at once while
        // customFields is empty; without a start time, the default times are built instead.
        if (eventBean.startTime.isNotEmpty()) {
            addSummaryView()
        } else {
            initDefaultTime()
        }
        // toggle() goes through setChecked, so a listener on the switch runs as well;
        // updateTimeViews below then draws the times in either case.
        if (eventBean.isAllDay == "T") {
            viewBinding.switchToggle.toggle()
            viewBinding.switchToggle.requestLayout()
            vm.allDay2 = true
        } else {
            vm.notAllDay = true
        }
        if (eventBean.repeatType != "1") {
            // For a repeating event, hasChanged2 is set only when vm.name starts with the event's
            // start date (its first 10 characters); a non-repeating event always sets it.
            if (vm.name.startsWith(eventBean.startTime.substring(0, 10))) vm.hasChanged2 = true
        }
        if (eventBean.repeatType == "1") {
            vm.hasChanged2 = true
        }
        updateTimeViews(viewBinding.switchToggle.isChecked)

        // In edit mode, only participants accepted by vm.shouldAddParticipant are kept, after name
        // and id have been mapped into connectionName and connectionId. Other modes add all of
        // them. The sync with vm.participantList is posted to participantsList.
        if ((eventBean.eventConnectionItems?.size ?: 0) > 0) {
            if (vm.isEditMode) {
                eventBean.eventConnectionItems?.forEach {
                    // For repeating events only accepted participants are added, with display
                    // fields derived from connectionName, which must be non-null. The app's own
                    // events carry the participant as name/id, the server's as connectionName/connectionId.
                    if (it.connectionName.isNullOrEmpty()) { it.connectionName = it.name; it.connectionId = it.id }
                    if (vm.shouldAddParticipant(it)) {
                        it.isSelect = true
                        it.lastTwo = lastTwoChars(it.connectionName!!)
                        it.initials = getSurnameInitial(it.connectionName!!)
                        it.name = it.connectionName!!
                        it.id = it.connectionId
                        vm.participantSelectList.add(it)
                    }
                }
            } else {
                vm.participantSelectList.addAll(eventBean.eventConnectionItems!!)
            }
            viewBinding.participantsList.post { syncSelectedPersons(this) }
        }
        refreshPersonTags()

        // Outside edit mode, summaries and labels arrive as JSON strings. Strings of 5 characters
        // or fewer are treated as empty and are not parsed.
        if (!vm.isEditMode) {
            if (eventBean.summariesStr.length > 5) {
                eventBean.summaries = JsonParser.parseString(eventBean.summariesStr).asJsonArray
            }
            if (eventBean.eventLabelItemsStr.length > 5) {
                eventBean.eventLabelItems = JsonParser.parseString(eventBean.eventLabelItemsStr).asJsonArray
            }
        }
        // Only the first summary is used. In edit mode a new object is built in which isStar
        // defaults to "F" and the create and update times to now. Its images come from the stored
        // summary in vm.summaryBox2 when there is one, otherwise from the item itself, with "[]"
        // when missing. The first summary must have a localId, or the !! throws.
        if ((eventBean.summaries?.size() ?: 0) > 0) {
            val jsonElement = eventBean.summaries!![0]
            if (vm.isEditMode) {
                val element = vm.customFields
                val newJsonObject = JsonObject()
                if (jsonElement.asJsonObject.has("localId")) {
                    newJsonObject.addProperty("localId", jsonElement.asJsonObject.getNonEmptyLong("localId"))
                    vm.summary = vm.summaryBox2[jsonElement.asJsonObject.getNonEmptyLong("localId")!!]
                }
                vm.summaryLocalId = jsonElement.asJsonObject.getNonEmptyLong("localId")!!
                vm.selectedId = jsonElement.asJsonObject.getNonEmptyLong("localId")!!
                newJsonObject.addProperty("title", jsonElement.asJsonObject["title"].jsonElementToString())
                newJsonObject.addProperty("htmlTitle", jsonElement.asJsonObject.getJsonStringOrEmpty("htmlTitle"))
                newJsonObject.addProperty("isStar", jsonElement.asJsonObject.getJsonStringOrDefault("isStar", "F"))
                newJsonObject.addProperty("localCreateTime", jsonElement.asJsonObject.getJsonStringOrDefault("localCreateTime", DateUtils.millis2String(System.currentTimeMillis())))
                newJsonObject.addProperty("localUpdateTime", jsonElement.asJsonObject.getJsonStringOrDefault("localUpdateTime", DateUtils.millis2String(System.currentTimeMillis())))
                val image = if (vm.summary != null) {
                    vm.summary!!.images!!
                } else {
                    jsonElement.asJsonObject.getJsonStringOrDefault("images", "[]")
                }
                newJsonObject.addProperty("images", image)
                // An image list longer than 5 characters fills vm.selectedTitles with the image
                // strings.
                if (image.length > 5) {
                    vm.selectedTitles.clear()
                    JsonParser.parseString(image).toJsonArray().forEach { vm.selectedTitles.add(it.asString) }
                }
                newJsonObject.addProperty("shareDesc", jsonElement.asJsonObject.getJsonStringOrEmpty("shareDesc"))
                newJsonObject.addProperty("id", jsonElement.asJsonObject.getNonEmptyLong("id"))

                if (jsonElement.asJsonObject.has("todoArray") &&
                    jsonElement.asJsonObject["todoArray"].isJsonArray &&
                    jsonElement.asJsonObject["todoArray"].asJsonArray.size() > 0
                ) {
                    newJsonObject.add("todoArray", jsonElement.asJsonObject["todoArray"].asJsonArray)
                }
                element.add(newJsonObject)
            } else {
                vm.customFields.add(jsonElement.asJsonObject)
            }
            addSummaryView()
        }
        // Image URLs (JSON array text longer than 5 characters) become LocalMedia items whose path
        // and fileName are both the URL. Putting each URL in uploadUrlMap makes MediaAdapter hide
        // its progress bar. The "§" add item is appended only when there are fewer than 3 images.
        if (eventBean.images.isNullOrEmpty() == false && eventBean.images!!.length > 5) {
            vm.mediaList.clear()
            vm.operations = JsonParser.parseString(eventBean.images!!).toJsonArray()
            vm.operations.forEach {
                val localMedia = LocalMedia()
                localMedia.fileName = it.asString
                localMedia.path = it.asString
                vm.mediaList.add(localMedia)
                vm.uploadUrlMap[it.asString] = it.asString
            }
            if (vm.mediaList.size < 3) {
                vm.mediaList.add(vm.addNewLocalMediaBean)
            }
            mediaAdapter.notifyDataSetChanged()
        }
        // Labels replace vm.personJsonList, and vm.yearOffset is set to 0 before the flow layout
        // is built.
        if ((eventBean.eventLabelItems?.size() ?: 0) > 0) {
            vm.personJsonList.clear()
            eventBean.eventLabelItems?.forEach {
                if (vm.isEditMode && it.asJsonObject.has("labelName")) {
                    // Events from the server carry labelName/labelId, copied to name/id; the app's
                    // own carry name/id already. A missing labelId becomes 0.
                    it.asJsonObject.addProperty("name", it.asJsonObject["labelName"].jsonElementToString())
                    it.asJsonObject.addProperty("id", it.asJsonObject.getIntOrZero("labelId"))
                }
                vm.personJsonList.add(it.asJsonObject)
            }
            viewBinding.labelFlow.visibility = View.VISIBLE
            vm.yearOffset = 0
            initTagLayout(viewBinding.labelFlow, vm.personJsonList)
        }
        // Repeat type n selects vm.remindList2[n - 1]. A non-numeric type selects nothing but
        // still clears row 0. With a repeat end, the label is built as in updateRepeatEndText, and
        // the end picker uses that date as its default.
        if (eventBean.repeatType != "1" && eventBean.repeatType.isNotEmpty()) {
            vm.remindList2[0].isSelect = false
            if (TextUtils.isDigitsOnly(eventBean.repeatType)) {
                vm.remindList2[eventBean.repeatType.toInt() - 1].isSelect = true
                updateRepeatText()
            }
            if (eventBean.finishRepeatTime.isNotEmpty()) {
                vm.finishRepeatTimeText = eventBean.finishRepeatTime
                val c = Calendar.getInstance()
                c.time = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(eventBean.finishRepeatTime.substring(0, 10)) ?: Date()
                if (c[Calendar.YEAR] == vm.thisYear[1]) {
                    viewBinding.startTimeLabel.text = "直到" + (c[Calendar.MONTH] + 1).padZero() + "月" + c[Calendar.DAY_OF_MONTH].padZero() + "日结束重复"
                } else {
                    viewBinding.startTimeLabel.text = "直到" + c[Calendar.YEAR].padZero() + "年" + (c[Calendar.MONTH] + 1).padZero() + "月" + c[Calendar.DAY_OF_MONTH].padZero() + "日结束重复"
                }
                (locationLazy as EndRepeatTimePickerPopup).isNeedShowEnd = true
                (locationLazy as EndRepeatTimePickerPopup).setDefaultDate(c)
            }
        } else {
            // An empty type is normalised to "1", the no-repeat value.
            eventBean.repeatType = "1"
        }
        // advanceMinute holds reminder minutes: "-1" or empty means none, and a comma separates
        // several. Preset values map to fixed rows: 0→1, 5→2, 10→3, 15→4, 30→5, 60→6, 120→7,
        // 1440→8, 2880→9 and 10080→10. Values outside the presets are matched by minute only when
        // cal_event_id is above 0. A non-numeric entry throws in toLong. Row 0 is unselected
        // afterwards and the label is rebuilt.
        if (eventBean.advanceMinute.isNotEmpty() && eventBean.advanceMinute != "-1") {
            //单选
            if (!eventBean.advanceMinute.contains(",")) {
                //先为系统给定的时间选中状态
                var remindPosition = vm.remindList.indexOfFirst {
                    it.minute == eventBean.advanceMinute.toLong()
                }
                // A match at row 0 is never left selected: this check skips it, and row 0 is
                // cleared below.
                if (remindPosition > 0) {
                    vm.remindList[remindPosition].isSelect = true
                }
                if (getStartTimeMillis() > 0L) {
                    //自定义
                    remindPosition = vm.remindList.indexOfFirst {
                        it.minute == eventBean.advanceMinute.toLong()
                    }
                    if (remindPosition > -1) {
                        vm.remindList[remindPosition].isSelect = true
                    }
                }
            } else {
                //多选
                eventBean.advanceMinute.split(",").forEach {
                    val min = it.toLong()
                    when {
                        min == 0L -> vm.remindList[1].isSelect = true
                        min == 5L -> vm.remindList[2].isSelect = true
                        min == 10L -> vm.remindList[3].isSelect = true
                        min == 15L -> vm.remindList[4].isSelect = true
                        min == 30L -> vm.remindList[5].isSelect = true
                        min == 60L -> vm.remindList[6].isSelect = true
                        min == 120L -> vm.remindList[7].isSelect = true
                        min == 1440L -> vm.remindList[8].isSelect = true
                        min == 2880L -> vm.remindList[9].isSelect = true
                        min == 10080L -> vm.remindList[10].isSelect = true
                        getStartTimeMillis() > 0L -> {
                            val remindPosition2 = vm.remindList.indexOfFirst { data ->
                                data.minute == it.toLong()
                            }
                            if (remindPosition2 > -1) {
                                vm.remindList[remindPosition2].isSelect = true
                            }
                        }
                    }
                }
            }
            vm.remindList[0].isSelect = false
            updateRemindText()
        }
        viewBinding.addressInput.setText(eventBean.place ?: "")
        viewBinding.titleInput.setText(eventBean.intro ?: "")
        vm.isFinished = false
        // For an unsaved repeating occurrence the inputs are disabled and the separators become
        // click targets: the first tap asks whether the edit is for this occurrence or the whole
        // series (confirmLeave), then the inputs are enabled and the picker opens.
        if (vm.isEditMode && vm.repeatType != "1" && vm.saveStep == 0 && !vm.isOverlapping) {
            viewBinding.topDivider.visibility = View.VISIBLE
            viewBinding.switchToggle.isEnabled = false
            viewBinding.topDivider.setOnClickListener { confirmLeave { resetFieldsEnabled(); onStartDateClick(this, it) } }
            viewBinding.thirdSeparator.visibility = View.VISIBLE
            viewBinding.titleInput.isEnabled = false
            viewBinding.thirdSeparator.setOnClickListener { confirmLeave { resetFieldsEnabled(); onStartTimeClick(this, it) } }
            viewBinding.seventhSeparator.visibility = View.VISIBLE
            viewBinding.addressInput.isEnabled = false
            viewBinding.seventhSeparator.setOnClickListener { confirmLeave { resetFieldsEnabled(); onAddressEditClick(this, it) } }
            viewBinding.secondSeparator.visibility = View.VISIBLE
            viewBinding.descriptionInput.isEnabled = false
            viewBinding.secondSeparator.setOnClickListener { confirmLeave { resetFieldsEnabled(); descriptionLazy.show() } }
        }
        // Builds the repeat text from an RRule for events with calEventId above 0 and no repeat
        // type of their own. An interval of 1 leaves the number out: weekly on MO and WE gives
        // "每周的周一、周三", and an interval of 2 gives "每2周的周一、周三". Monthly by weekday writes "第N个" or
        // "最后1个", then 2, 5 or 7 days as "周末", "周一至周五" or "整周", and any other count as the first
        // day's name.
        if (eventBean.calEventId > 0 && eventBean.rRule.isNullOrEmpty() == false && (eventBean.repeatType == "1" || eventBean.repeatType.isEmpty())) {
            val sb = StringBuilder()
            val rrule = RRule(eventBean.rRule!!)

            val dateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
            when (rrule.freq) {
                Frequency.Daily -> {
                    //每天(interval=1时 daily = 每,可省略)
                    sb.append("每${if (rrule.interval > 1) (rrule.interval).toString() else ""}天")
                }

                Frequency.Weekly -> {
                    //每周(interval=1时 weekly = 每一周,可省略)
                    sb.append("每${if (rrule.interval > 1) (rrule.interval).toString() else ""}周的")
                    rrule.byDay.forEachIndexed { index, d ->
                        if (index > 0) sb.append("、")
                        sb.append(toChineseWeekday(d.weekday.code))
                    }
                }

                Frequency.Monthly -> {
                    sb.append("每${if (rrule.interval > 1) (rrule.interval).toString() else ""}月的")
                    if (rrule.byMonthDay.isNotEmpty()) {
                        appendJoinedNumbers(rrule.byMonthDay, sb, "日")
                    } else if (rrule.byDay.isNotEmpty()) {
                        if (rrule.byDay[0].num < 0) {
                            sb.append("最后1个")
                        } else if (rrule.byDay[0].num > 0) {
                            sb.append("第${rrule.byDay[0].num}个")
                        }
                        when (rrule.byDay.size) {
                            2 -> {
                                sb.append("周末")
                            }

                            5 -> {
                                sb.append("周一至周五")
                            }

                            7 -> {
                                sb.append("整周")
                            }

                            else -> {
                                sb.append(toChineseWeekday(rrule.byDay[0].weekday.code))
                            }
                        }
                    }
                }

                Frequency.Yearly -> {
                    //每年
                    sb.append("每${if (rrule.interval > 1) (rrule.interval).toString() else ""}年的")
                    appendJoinedNumbers(rrule.byMonth, sb, "月")//月
                    appendJoinedNumbers(rrule.byMonthDay, sb, "日")//日
                }

                else -> {}
            }
            // An UNTIL date shows the repeat end row in a disabled state; a COUNT is appended only
            // when there is no UNTIL.
            if (rrule.until != null) {
                //结束条件
                viewBinding.endTimeLabel.isEnabled = false
                viewBinding.twelfthSeparator.visibility = View.VISIBLE
                viewBinding.endTimeLabel.visibility = View.VISIBLE
                viewBinding.endIcon.visibility = View.VISIBLE
                viewBinding.startTimeLabel.visibility = View.VISIBLE
                val c = Calendar.getInstance()
                c.time = rrule.until!!
                viewBinding.startTimeLabel.text = if (c[Calendar.YEAR] != vm.thisYear[1]) {
                    "直到" + dateFormat.format(rrule.until!!) + "结束重复"
                } else {
                    "直到" + (c[Calendar.MONTH] + 1).padZero() + "月" + c[Calendar.DAY_OF_MONTH].padZero() + "日结束重复"
                }
            } else if (rrule.count > 0) {
                sb.appendIfAbsent("，").append("次数${rrule.count}次")
            }
            viewBinding.hintLabelTwo.setOnClickListener { onRepeatClicked(it) }
            // Frequencies not handled above leave the builder empty, so the fallback text is
            // shown.
            viewBinding.hintLabelOne.text = if (sb.isNotEmpty()) sb.toString() else "暂不支持此重复规则"
        }
    }

// This file shows part of the class CreateEventActivity. This part holds the lifecycle
// callbacks, the default start and end time setup, and the reminder and repeat text updates.
// Members used here that are declared elsewhere in the class:
//   fun applyHourOffset(calendar: Calendar, hourOffset: Int)
//   fun appendRemindData(index: Int, builder: StringBuilder, builder1: StringBuilder, selected: Boolean)
//   fun autoSave()
//   fun stopCacheTimer()
//   fun stopCacheTimer()
//   fun fillEventData(data: EventViewData)
//   fun refreshPersonTags()
//   fun showEventDetail(bean: EventDetailBean)
//   fun startCacheTimer()
//   fun updateTextSizes()
//   val calendar: Calendar
//   val eventId: String
//   val getReminderMillis(): Long
//   val locationLazy: BasePopupView
//   val getScheduleMillis(): Long
//   val getStartTimeMillis(): Long

    override fun onBackPressed() {
        // Turning off vm.autoSave keeps onEditCountChanged from saving while the screen is
        // leaving. With the summary editor open or the screen pinned, no save is tried here.
        // Otherwise vm.isFinished lets autoSave past its ready gate. A save then runs when the
        // form differs from detailViewData, when the event is in vm.optBox, or in holiday mode.
        vm.autoSave = false
        vm.isRecurring = false
        stopCacheTimer()
        if (summaryFragment != null || vm.isPinned) {
        } else {
            vm.isFinished = true
            fillEventData(vm.eventViewData)

            // Difference found, execute save action
            val isDifferent = vm.isDifferent(vm.eventViewData, vm.detailViewData)
            if (isDifferent || (vm.eventId3 != 0L && vm.optBox[vm.eventId3] != null) || vm.holidayMode) {
                autoSave()
            } else if (vm.hasPendingNotify) {
                // No difference but sync pending
                vm.requestSave()
            }
            // Posts only when the pickers stored at least one newly made person. A missing or
            // empty list posts nothing.
            val newPersons = kv.decodeString("is_need_show_edit_new_person", "[]").toJsonArray()
            if (newPersons != null) {
                if (newPersons.size() > 0) {
                    LiveEventBus.get<Any>("is_need_show_edit_new_person").post("")
                    XLog.tag("NEED_SHOW_EDIT_NEW_PERSON").v(newPersons.toString())

                }
            }
        }

        super.onBackPressed()
    }

    /**
     * vm.postUpdateEvents runs on every destroy, including after a delete or a save, before the
     * timer is stopped.
     */
    override fun onDestroy() {
        vm.isDataLoaded = true
        vm.postUpdateEvents()
        if (isDestroyed) {
            LiveEventBus.get<Any>("the_reminder_popup_pops_up_again").post("")
        }
        stopCacheTimer()
        super.onDestroy()
    }

    /**
     * vm.isRecurring is set to true on every start. The timer is not stopped in onStop, only on
     * back, create, delete and destroy.
     */
    override fun onStart() {
        super.onStart()
        vm.isRecurring = true
        startCacheTimer()
    }

    override fun onStop() {
        // Rebuilds the reminder labels so vm.remindTypeCode matches the current selection whenever the
        // screen stops.
        updateRemindText()
        super.onStop()
    }

    /**
     * Picks the default half hour after now: 14:00 gives 14:00–14:30, 14:20 gives 14:30–15:00,
     * 14:45 gives 15:00–15:30, 23:10 gives 23:30–00:00 the next day, and 23:45 gives 00:00–00:30
     * the next day. Seconds and milliseconds of the shared calendar are zeroed first. The final
     * date texts take their date from vm.name plus the chosen time. A positive end_date then
     * replaces the end.
     */
    @SuppressLint("SetTextI18n")
    fun initDefaultTime() {
        // 初始化时间
        calendar.apply {
            set(Calendar.SECOND, 0)          // 重置秒为 0
            set(Calendar.MILLISECOND, 0)      // 重置毫秒为 0
        }
        // 1. 获取当前时间戳（毫秒）
        val timeMillis = calendar.timeInMillis
        // 2. 获取当前分钟数（0-59）
        val currentMinute = calendar.get(Calendar.MINUTE)
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        kotlin.run {
            // 分支1：当前时间在 1~30 分钟之间
            if (currentMinute in 1..<31) {
                // 3. 设置开始时间为当前整点 + 30 分钟
                vm.startTime ="${padZero(currentHour)}:30"
                vm.startDateText ="${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${calendar.get(Calendar.DAY_OF_WEEK)
                    .toChineseWeekday()})"
                calendar.set(Calendar.MINUTE, 30)
                setDateTimeFields(true, calendar)
                // 特殊处理：如果当前小时是 23 点，结束时间跨天到次日 0 点

                if (currentHour == 23) {
                    calendar.add(Calendar.MINUTE, 30)
                    vm.endDateText = ("${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${calendar.get(Calendar.DAY_OF_WEEK)
                        .toChineseWeekday()}) 00:00")
                    vm.endTime ="00:00"
                } else {
                    // 结束时间为下一小时的 00 分
                    vm.endTime ="${padZero(currentHour + 1)}:00"
                    vm.endDateText = "${vm.name} ${vm.endTime}"
                }

                // Outside the 23:00 hour, calendar still holds the start at :30, so
                // setDateTimeFields pushes the end 30 minutes on to the next :00. In the 23:00
                // hour the calendar has already moved to 00:00 and is kept.
                setDateTimeFields(false, calendar)
                vm.startDateText ="${vm.name} ${vm.startTime}"
            }
            // 分支2：当前时间在 31~59 分钟之间
            else if (currentMinute in 31..59) {
                // 特殊处理：如果当前小时是 23 点，开始时间跨天到次日 00:00
                if (currentHour == 23) {
                    // Adding 30 minutes to any time from 23:31 to 23:59 lands on the next day,
                    // whose date the texts then use.
                    calendar.setTimeInMillis(timeMillis + 30 * 60 * 1000)
                    vm.startDateText ="${calendar.get(Calendar.YEAR)}-${(padZero(calendar.get(Calendar.MONTH) + 1))}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${(calendar.get(Calendar.DAY_OF_WEEK)
                        .toChineseWeekday())})"
                    vm.startTime ="00:00"
                    vm.endTime ="00:30"
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                } else {
                    // 正常情况：设置时间为下一小时的 00-30 分
                    vm.startTime ="${padZero(currentHour + 1)}:00"
                    vm.endTime ="${padZero(currentHour + 1)}:30"
                    vm.startDateText ="${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${calendar.get(Calendar.DAY_OF_WEEK)
                        .toChineseWeekday()})"
                    calendar.set(Calendar.HOUR_OF_DAY, currentHour + 1)
                    calendar.set(Calendar.MINUTE, 0)
                }
                // 更新界面显示（开始时间 + 结束时间）
                vm.endDateText = "${vm.name} ${vm.endTime}"
                vm.startDateText ="${vm.name} ${vm.startTime}"
                // 写入开始/结束日期字段
                setDateTimeFields(true, calendar)
                // Start and end get the same instant. setDateTimeFields moves the end by 30
                // minutes only when it equals vm.startTimeMillis.
                setDateTimeFields(false, calendar)
            }
            // 分支3：当前分钟为 0
            else {
                // 开始时间为当前整点，结束时间为当前小时的 30 分
                calendar.set(Calendar.MINUTE, 0)
                vm.startTime ="${padZero(currentHour)}:00"
                vm.endTime ="${padZero(currentHour)}:30"
                vm.startDateText ="${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${padZero(calendar.get(Calendar.DAY_OF_MONTH))} (周${calendar.get(Calendar.DAY_OF_WEEK)
                    .toChineseWeekday()})"

                // 更新界面显示（开始时间 + 结束时间）
                vm.endDateText = "${vm.name} ${vm.endTime}"
                vm.startDateText ="${vm.name} ${vm.startTime}"

                // 写入开始/结束日期字段
                setDateTimeFields(true, calendar)
                setDateTimeFields(false, calendar)
            }
        }

        // applyHourOffset moves only the shared calendar by vm.dayOffset hours; the vm fields set
        // above stay as they are.
        if (vm.dayOffset != 0) applyHourOffset(
            calendar,
            vm.dayOffset
        )
        // A positive getScheduleMillis() replaces only the end date and time. The start stays as
        // computed above.
        if (getScheduleMillis() > 0) {
            calendar.setTimeInMillis(getScheduleMillis())
            setDateTimeFields(false, calendar)
            vm.endTime = "${padZero(calendar.get(Calendar.HOUR_OF_DAY))}:${
                padZero(
                    calendar.get(Calendar.MINUTE)
                )
            }"
            vm.endDateText = ("${calendar.get(Calendar.YEAR)}-${padZero(calendar.get(Calendar.MONTH) + 1)}-${
                padZero(
                    calendar.get(Calendar.DAY_OF_MONTH)
                )
            } (周${calendar.get(Calendar.DAY_OF_WEEK).toChineseWeekday()}) ${vm.endTime}")
        }

        // vm.name must contain ") ", or reading split[1] throws.
        var split = vm.name.split(") ")
        viewBinding.startTimeLabel6.text = split[0] + ")"
        viewBinding.endTimeLabel7.text = split[1]
        vm.selectHour = vm.startTime.substring(0, 2)
        vm.selectMinute = vm.startTime.substring(3, 5)
        split = vm.endDateText.split(") ")
        viewBinding.startTimeLabel5.text = split[0] + ")"
        viewBinding.endTimeLabel5.text = split[1]

        updateTextSizes()
    }


    /**
     * Zeroes the seconds (not the milliseconds) and stores the calendar's fields for the start or
     * the end; the weekday runs from 0 for Sunday to 6 for Saturday. The start must be stored
     * first: an end equal to it is moved 30 minutes on, and the calendar itself is changed, so
     * start 09:00 with end 09:00 leaves both the field and the calendar at 09:30.
     */
    fun setDateTimeFields(isStart: Boolean, cal: Calendar) {
        cal.set(Calendar.SECOND, 0)
        if (isStart) {
            vm.year = cal.get(Calendar.YEAR)
            vm.month = cal.get(Calendar.MONTH) + 1
            vm.day = cal.get(Calendar.DAY_OF_MONTH)
            vm.weekday = cal.get(Calendar.DAY_OF_WEEK) - 1
            vm.startTimeMillis = cal.timeInMillis

        } else {
            vm.endYear = cal.get(Calendar.YEAR)
            vm.endMonth = cal.get(Calendar.MONTH) + 1
            vm.endDay = cal.get(Calendar.DAY_OF_MONTH)
            vm.endWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1
            val checkTime = vm.startTimeMillis
            if (checkTime == cal.timeInMillis) {
                cal.timeInMillis = cal.timeInMillis + 30 * 60 * 1000
            }
            vm.endTimeMillis = cal.timeInMillis
        }
    }

    /**
     * Rebuilds the reminder label (startLabel) and the minute code from the selected rows of
     * vm.remindList. "不提醒" empties the label and adds "-1" to the code, and "准时" adds 0. Other
     * rows add their str and minute after appendIfAbsent(","). With a cal_event_id, a second pass
     * adds selected rows whose minute is not yet in the code. The code ends up in
     * vm.remindTypeCode, and the label is what fillEventData reads.
     */
    fun updateRemindText() {
        viewBinding.imageView21.isEnabled = true
        val startLabel = StringBuilder()
        val advanceLabel = StringBuilder()
        vm.remindList.forEach {
            if (it.isSelect()) {
                when (it.str) {
                    "不提醒" -> {
                        startLabel.delete(0, startLabel.length)
                        startLabel.append("")
                        vm.remindTypeCode ="-1"
                        advanceLabel.append("-1")
                    }

                    "准时" -> {
                        startLabel.append("准时")
                        advanceLabel.append("0")
                    }

                    else -> {
                        startLabel.appendIfAbsent(",").append(it.str)
                        advanceLabel.appendIfAbsent(",").append(it.minute)
                    }
                }
            }
        }

        if (getStartTimeMillis() > 0) {
            vm.remindList.forEachIndexed { index, data ->
                appendRemindData(index, startLabel, advanceLabel, data.isSelect() && !advanceLabel.split(",").contains(data.minute.toString()))
            }
        }
        vm.remindTypeCode = advanceLabel.toString()
        viewBinding.startLabel.text = startLabel.toString()
    }

    /**
     * Joins the numbers with "、", each followed by [suffix]: [1, 15] with "日" gives "1日、15日", and
     * an empty list adds nothing.
     */
    fun appendJoinedNumbers(
        numbers: List<Int>,
        builder: StringBuilder,
        suffix: String
    ) {
        numbers.forEachIndexed { index, num ->
            if (index > 0) builder.append("、")
            builder.append("$num$suffix")
        }
    }


    /**
     * The last selected row of vm.remindList2 decides. vm.repeatType becomes that row's minute as
     * text, or "null" when no row is selected. When the label changes, vm.description is cleared,
     * the repeat end reads "无限重复" again, and the end picker stops showing an end. "不重复" hides the
     * repeat end row; any other choice shows it.
     */
    fun updateRepeatText() {
        viewBinding.imageView21.isEnabled = true
        var item: RemindData? = null
        vm.remindList2.forEach {
            if (it.isSelect()) {
                item = it
            }
        }
        vm.repeatType = item?.minute.toString()
        if (viewBinding.hintLabelOne.text != item?.str) {
            vm.description ="" // 如果频率发生变化，取消日期选择
            viewBinding.repeatEndLabel.text = "无限重复"
            (locationLazy as EndRepeatTimePickerPopup).isNeedShowEnd =false
        }
        viewBinding.hintLabelOne.text = item?.str
        if (item?.str == "不重复") {
            viewBinding.startIcon2.visibility = View.GONE
            viewBinding.startIcon6.visibility = View.VISIBLE
            viewBinding.view3.visibility = View.GONE
            viewBinding.repeatEndTitleLabel.visibility = View.GONE
            viewBinding.endIcon2.visibility = View.GONE
            viewBinding.repeatEndLabel.visibility = View.GONE
        } else {
            viewBinding.startIcon2.visibility = View.VISIBLE
            viewBinding.startIcon6.visibility = View.GONE
            viewBinding.view3.visibility = View.VISIBLE
            viewBinding.repeatEndTitleLabel.visibility = View.VISIBLE
            viewBinding.endIcon2.visibility = View.VISIBLE
            viewBinding.repeatEndLabel.visibility = View.VISIBLE
        }
    }

    /**
     * Edit mode waits for vm.getEventDetail before filling the form, while create mode builds
     * default times at once. In both cases draftViewData and detailViewData are filled last from
     * the same form, so the cache timer and onBackPressed start with no difference.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {

        if(intent.getIntExtra("widgetType", 0) > 0){
            vm.addStatistic(3, null, intent.getIntExtra("widgetType", 0))
        }
        // "from_page" 1 sets vm.remindVisible and 0 sets vm.isRepeat; when the extra is absent,
        // neither is set.
        vm.remindVisible = intent.getIntExtra("from_page", -1) == 1
        vm.isRepeat = intent.getIntExtra("from_page", -1) == 0
        if (vm.isEditMode) {
            viewBinding.imageView23.isFocusable = true
            viewBinding.imageView23.isFocusableInTouchMode = true
            viewBinding.imageView23.requestFocus()
            viewBinding.imageView23.text = "事件详情"

            viewBinding.bottomMoreTv.visibility = View.VISIBLE
            // Reveals the memorial row; the button hides itself on the tap.
            viewBinding.bottomMoreTv.setClickListener {
                TransitionManager.beginDelayedTransition(viewBinding.scrollContainer)
                // Shared between the memorial click action and the memorial list observer
                val isUpdate = Ref.BooleanRef()
                val isDismiss = Ref.BooleanRef()
                viewBinding.bottomMoreTv.visibility = View.GONE
                viewBinding.memorialAddTv.visibility = View.VISIBLE
                viewBinding.memorialArrowIv.visibility = View.VISIBLE
                viewBinding.memorialTv.visibility = View.VISIBLE
                viewBinding.memorialTipTv.visibility = View.VISIBLE
                viewBinding.memorialTv.setClickListener(
                    MemorialDetailClickAction(
                        this,
                        isDismiss,
                        isUpdate
                    )
                )
                // The success toast shows only when a non-empty id arrives while isDismiss is set,
                // and both flags are then cleared. Without isDismiss, only isUpdate is left set.
                LiveEventBus.get("update_memorial_time_list", String::class.java)
                    .observe(this) { localIdStr ->
                        if (localIdStr.isNotEmpty()) {
                            isUpdate.element = true
                            if (isDismiss.element) {
                                showToast("创建纪念日成功")
                                isDismiss.element = false
                                isUpdate.element = false
                            }
                        }
                    }
            }
            vm.getEventDetail({
                // A null detail shows a toast, and a detail without a start time or title is
                // ignored. Otherwise fillDetailFields runs first, because bindEventDetail draws
                // the time labels from the texts it sets.
                if (vm.eventDetail == null) {
                    this@CreateEventActivity.showToast("该事件不存在")
                } else if (vm.eventDetail!!.startTime.isNotEmpty() && vm.eventDetail!!.title.isNotEmpty()) {
                    vm.eventDetail?.let {
                        fillDetailFields(it)
                        bindEventDetail(it)
                        vm.restoreJsonArrays()
                        vm.fillEventDetail(
                            viewBinding.descriptionInput.text.toString().trim(),
                            viewBinding.addressInput.text.toString().trim(),
                            viewBinding.titleInput.text.toString().trim(), null
                        )
                        fillEventData(vm.draftViewData)
                        fillEventData(vm.detailViewData)
                    }
                }
            }, { _ -> })
        } else {
            viewBinding.button8.visibility = View.GONE
            viewBinding.startIcon5.visibility = View.GONE
            viewBinding.editOnlyView.visibility = View.GONE

            initDefaultTime() //需要处理原始时间数据

            vm.date.value = vm.getEventDateTime()

            //首次处理荷载数据
            vm.fillEventDetail(
                viewBinding.descriptionInput.text.toString().trim(),
                viewBinding.addressInput.text.toString().trim(),
                viewBinding.titleInput.text.toString().trim(), null
            )

            if (vm.allDayMark == "T") {
                viewBinding.switch4.toggle()
                viewBinding.switch4.requestLayout()
            }

            // A person found in vm.personBox by the connectionLocalId extra is preselected, and
            // the participants' JSON is written into the event bean.
            if (getReminderMillis() > 0) {
                vm.personBox[getReminderMillis()]?.let {
                    vm.participantSelectList.add(it)
                    refreshPersonTags()
                    vm.eventDetailBean.eventConnectionItemsStr = vm.personsJson()
                }
            }

            // A reminder code passed in for a new event uses the same preset rows as
            // bindEventDetail, with values outside the presets ignored. The code is then written
            // back into eventDetailBean.advanceMinute.
            if (vm.remindTypeCode.isNotEmpty() && vm.remindTypeCode != "-1") {
                var index = -1
                if (!vm.remindTypeCode.contains(",")) {
                    for ((i, data) in vm.remindList.withIndex()) {
                        if (data.minute == vm.remindTypeCode.toLong()) {
                            index = i
                            break
                        }
                    }
                    if (index > 0) {
                        vm.remindList[index].setSelect(true)
                    }
                } else {
                    vm.remindTypeCode.split(",").forEach {
                        when (it.toLong()) {
                            //is in minutes
                            0L -> {
                                vm.remindList[1].setSelect(true)
                            }

                            5L -> {
                                vm.remindList[2].setSelect(true)
                            }

                            10L -> {
                                vm.remindList[3].setSelect(true)
                            }

                            15L -> {
                                vm.remindList[4].setSelect(true)
                            }

                            30L -> {
                                vm.remindList[5].setSelect(true)
                            }

                            60L -> {
                                vm.remindList[6].setSelect(true)
                            }

                            120L -> {
                                vm.remindList[7].setSelect(true)
                            }

                            1440L -> {
                                vm.remindList[8].setSelect(true)
                            }

                            2880L -> {
                                vm.remindList[9].setSelect(true)
                            }

                            10080L -> {
                                vm.remindList[10].setSelect(true)
                            }
                        }
                    }
                }
                vm.remindList[0].setSelect(false)
                updateRemindText()
                vm.eventDetailBean.advanceMinute = vm.remindTypeCode
            }
            fillEventData(vm.draftViewData)
            fillEventData(vm.detailViewData)
            // A new event shows the name of the default colour from vm.colorMap.
            val colorHex = "#FF4D6FE3"
            viewBinding.nameLabel.text = "  ${vm.colorMap[colorHex]}"
            viewBinding.nameLabel.setTextColor(colorHex.parseHexColor())
        }
    }

    /**
     * Adds one reminder to both builders when [shouldAppend] is true. updateRemindText passes
     * false for unselected rows and for minutes already in the code.
     */
    fun appendRemindData(
        index: Int,
        remindStrBuilder: StringBuilder,
        remindMinutesBuilder: StringBuilder,
        shouldAppend: Boolean
    ) {
        if (shouldAppend) {
            remindStrBuilder.appendIfAbsent(",").append(vm.remindList[index].str)
            remindMinutesBuilder.appendIfAbsent(",").append(vm.remindList[index].minute)
        }
    }

    // the delete confirmation shown last: it doesn't close itself (autoDismiss off), 取消 closes it
    private var deletePopup: BasePopupView? = null
    fun showDeleteEventDialog(onConfirm: () -> Unit) {
        deletePopup = XPopup.Builder(this)
            .customHostLifecycle(null)
            .autoDismiss(false)
            .asConfirm(
                "确定删除此事件吗？",
                if (vm.customFields.size() > 0) {
                    if (vm.isRecurring) "删除后，该事件下的纪要/待办将一并删除"
                    else "删除后，该事件内的纪要将一并删除"
                } else "",
                "取消",
                "删除",
                { confirmDelete(onConfirm) },
                { cancelDelete() },
                false,
                if (vm.customFields.size() > 0) R.layout.layout_bottom_popup
                else R.layout.layout_bottom_popup_delete
            ).show()
    }

    /**
     * Sets up what does not depend on the detail: ids, observers, listeners and insets. The kv
     * list of newly made persons starts as "[]", which onBackPressed reads back.
     */
    @SuppressLint("SuspiciousIndentation", "ClickableViewAccessibility")
    override fun initData() {


        kv.putString("is_need_show_edit_new_person", "[]")

        // 时间字段均未设置时初始化默认时间
        if (vm.year == 0 && vm.month == 0 && vm.day == 0) {
            vm.initDefaultTimes()
        }


        // When not logged in, the login page opens and this screen goes back at once, but the rest
        // of the method still runs.
        if (!vm.isLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
            overridePendingTransition(R.anim.no_anim, R.anim.bottom_out_animation)
            onBackPressed()

        }
        // (the page is tagged "CreateEventActivity1" for the analytics of the real app)
        // The tapped event, by its server id and its local id, that the detail is loaded by.
        vm.eventId = durationMillis
        vm.eventBoxId = endTimeMillis
        // An "id" without a "localId" makes the local id load from the server id; otherwise
        // vm.summaryId2 takes "localId". vm.eventId3 is then "localId" when that is positive, else
        // vm.localEventId as known at this point.
        if (durationMillis > 0 && endTimeMillis == 0L) {
            vm.eventId2 = durationMillis
            vm.loadLocalEventId()
        } else {
            vm.summaryId2 = endTimeMillis
        }
        vm.calendarEventId = getStartTimeMillis()
        vm.eventId3 = if (endTimeMillis > 0) endTimeMillis else vm.localEventId
        // Without an "id", the remote id is requested, and onSyncStateChanged asks again while it
        // is still 0.
        if (durationMillis == 0L) {
            vm.loadRemoteId()
        } else {
            vm.eventId2 = durationMillis
        }

        // 仅构建日志内容，不输出
        XLog.tag("CreateEventActivity")
        "calEventId : ${vm.eventId2}"
        XLog.tag("CreateEventActivity")
        "localId : ${vm.localEventId}"
        XLog.tag("CreateEventActivity")
        "id : ${vm.summaryId2}"

        vm.fillColorMap()

        // Every save state reaches onSyncStateChanged, and the true or false it gets is not used
        // there.
        vm.saveState.observe(this) { state ->
            onSyncStateChanged(state == 3)
        }

        vm.pendingId = vm.summaryId2
        vm.isSent = (fromSource == 2)
        vm.isEdit = (fromSource == 3)
        KeyboardUtils.adjustResize(this)
        KeyboardUtils.resetKeyboard()

        viewBinding.timeLabel.setOnClickListener {
            onStartTimeClick(this, it)
        }

        StatusBarUtils.applyStatusBarMargin(viewBinding.bottomLayout)

        StatusBarUtils.applyStatusBarMargin(viewBinding.footerTextFour)

        StatusBarUtils.applyStatusBarMargin(viewBinding.topLeftTv)
        StatusBarUtils.applyStatusBarMargin(viewBinding.backIcon)
        StatusBarUtils.applyStatusBarMargin(viewBinding.locationIcon)

        StatusBarUtils.applyStatusBarMargin(viewBinding.scrollContainer)
        StatusBarUtils.applyStatusBarMargin(viewBinding.twentyFourthSeparator)
        StatusBarUtils.applyStatusBarMargin(viewBinding.firstFrame)

        viewBinding.twentyFifthSeparator.layoutParams.height = StatusBarUtils.getStatusBarHeight()


        vm.contactDetail = getContactDetail()
        viewBinding.topLeftTv.visibility = View.GONE
        viewBinding.backIcon.visibility = View.VISIBLE

        // The screen counts as editing when a summary id or a local event id is known.
        vm.isEditing = vm.summaryId2 > 0L || vm.localEventId > 0L

        if (!vm.isLogin) {
            viewBinding.toLogin.let { pillView ->
                pillView.visibility = View.VISIBLE
                pillView.setOnClickListener { onLoginClick(this, it) }
            }
        }

        if (vm.isEditMode) {
            viewBinding.locationIcon.visibility = View.VISIBLE
            viewBinding.locationIcon.setOnClickListener { onAddressEditClick(this, it) }
        } else {
            // New events get the keyboard on the title 300 ms after start.
            viewBinding.descriptionInput.postDelayed({ focusTitle(this) }, 300)
        }

        viewBinding.descriptionInput
            .setOnTouchListener { view, event -> onTitleTouch(this, view, event) }

        viewBinding.topDivider.setOnClickListener { onStartDateClick(this, it) }

        viewBinding.dateLabel.setOnClickListener { onStartDateClick(this, it) }

        viewBinding.topLeftTv.setClickListener {
            onBackPressed()
        }
        viewBinding.backIcon.setOnTouchListener { view, event -> onBackAreaTouch(this, view, event) }

        viewBinding.switchToggle
            .setOnCheckedChangeListener { buttonView, isChecked ->
                onAllDayChanged(this, buttonView, isChecked)
            }

        // Besides showing non-empty text in bold, every change goes into vm.eventViewData, so the
        // snapshot holds the live title. The limit warning shows only while the field has focus
        // and a visible cursor, at 800 characters or more, so text set by code without focus shows
        // no warning.
        viewBinding.descriptionInput
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewBinding.descriptionInput.paint.let {
                        it.setFakeBoldText(!s.isNullOrEmpty())
                    }
                    vm.eventViewData.setTitle(s.toString())
                    if (viewBinding.descriptionInput.hasFocus()) {
                        if (viewBinding.descriptionInput.isCursorVisible && (800 - (s?.length
                                ?: 0)) <= 0
                        ) {
                            showWarningToast(
                                "已达到最大字数限制"
                            )
                        }
                    }
                }
            })

        // Address changes go into vm.eventViewData as the place.
        viewBinding.addressInput
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewBinding.addressInput.paint.let {
                        it.setFakeBoldText(!s.isNullOrEmpty())
                    }
                    vm.eventViewData.setPlace(s.toString())
                }
            })

        // titleInput, the intro, warns at 10,000 characters under the same focus rule.
        viewBinding.titleInput
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    viewBinding.titleInput.paint.let {
                        it.setFakeBoldText(!s.isNullOrEmpty())
                    }
                    vm.eventViewData.setIntro(s.toString())

                    if (viewBinding.titleInput.hasFocus()) {
                        if (viewBinding.titleInput.isCursorVisible && (10000 - (s?.length
                                ?: 0)) <= 0
                        ) {
                            showWarningToast(
                                "已达到最大字数限制"
                            )
                        }
                    }
                }
            })

        viewBinding.secondFrame.setOnClickListener { view ->
            onTitleEditClick(this, view)
        }

        viewBinding.sixthSeparator.setOnClickListener { view ->
            onAddressEditClick(this, view)
        }

        viewBinding.ninthSeparator.setOnClickListener { view ->
            onDeleteClick(this, view)
        }

        viewBinding.eighthSeparator.setOnClickListener { view ->
            dismissPopups(view)
        }

        // Bus messages from other screens: new participants, a changed contact and a new event id.
        LiveEventBus.get("add_event_participant_update", Boolean::class.java).observe(this@CreateEventActivity) {
            onPersonsLoaded(it)
        }

        LiveEventBus.get("contact_data_update", Long::class.java).observe(this@CreateEventActivity) {
            onPersonIdChanged(it)
        }
        LiveEventBus.get("operation_event_add_update_id", Boolean::class.java).observe(this@CreateEventActivity) {
            onSyncStateChanged(it)
        }

        // The label picker here needs login, while onConfirmClick needs an editable event.
        viewBinding.endLabel.setOnClickListener {
            runAfterLogin { confirmPopup.show() }
        }


        viewBinding.hintLabelTwo.setOnClickListener { view ->
            onRepeatClicked(view)
        }
        viewBinding.secondSeparator.setOnClickListener { descriptionLazy.show() }

        viewBinding.thirdIcon.setOnClickListener {
            runAfterLogin { saveOrExit() }
        }

        viewBinding.moreText.setOnClickListener { view ->
            onSummaryClick(this, view)
        }

        viewBinding.tagLabelOne.setOnClickListener { view ->
            onRemarkEditClick(this, view)
        }

        viewBinding.tagLayoutOne.setOnClickListener { view ->
            onParticipantClick(this, view)
        }

        viewBinding.switchIcon.setOnClickListener { view ->
            onColorClick(this, view)
        }

        viewBinding.tvStartTime.setOnClickListener { view ->
            onStartTimeClick(this, view)
        }

        viewBinding.tvStartDate.setOnClickListener { view ->
            onStartDateClick(this, view)
        }

        viewBinding.categoryIcon.setOnClickListener { view ->
            onExpandClick(this, view)
        }

        viewBinding.tvEndTime.setOnClickListener { view ->
            onEndTimeClick(this, view)
        }

        viewBinding.tvEndDate.setOnClickListener { view ->
            onEndDateClick(this, view)
        }

        ViewUtils.setClickListener(viewBinding.footerTextFour, 3000) { view ->
            onSaveClick(this, view)
        }

        viewBinding.endTimeLabel.setOnClickListener { view ->
            onEndRepeatClick(this, view)
        }

        // Posted so the end time layout is updated after the label is measured. An event that is opened
        // gets its time views once its detail has loaded (bindEventDetail).
        if (!vm.isEditMode) viewBinding.endTimeLabel.post { updateTimeViews(viewBinding.switchToggle.isChecked) }

        // Non-members, whose validStatusType is not "3", see the lock icon at a width of 36 dp.
        if (vm.vipInfoBean.validStatusType != "3") {
            viewBinding.arrowIcon.layoutParams.width = dpToPx(36)
            viewBinding.arrowIcon.setImageResource(R.drawable.icon_send_lock)
        }


        viewBinding.addressLabel.setOnClickListener { view ->
            onRecordClick(this, view)
        }


        LiveEventBus.get("vip_info_update", VipInfoBean::class.java).observe(this@CreateEventActivity) {
            onVipInfo(this, it)
        }

        // Three columns; bindEventDetail drops the add item at 3 images, so those fill one row.
        viewBinding.imageList.layoutManager = GridLayoutManager(this@CreateEventActivity, 3)
        viewBinding.imageList.adapter = mediaAdapter.apply {
            setOnItemChildClickListener { adapter, view, position ->
                onMediaItemChildClick(this@CreateEventActivity, adapter, view, position)
            }
        }
        // Child clicks on the preview, delete and add views go to onMediaItemChildClick.
        mediaAdapter.addChildClickViewIds(
            R.id.clickView,
            R.id.img1_delete,
            R.id.add
        )

        // Posted so the guide appears after the first layout.
        viewBinding.twentyFifthSeparator.post {
            showTipGuide(this)
        }
    }


    @SuppressLint("SetTextI18n")
    fun addSummaryView() {
        val customFields = vm.customFields

        if (customFields.size() == 0) return


        // vm.summary2 becomes a copy of vm.summary with every field passed through, or null when
        // vm.summary is null.
        vm.summary2 = vm.summary?.run { copy(localId, id, title, localCreateTime, localUpdateTime, createTime, updateTime, eventName, todoCount, eventLocalId, eId, shareDesc, refSummaryId, refArrangerId, refType, startTime, endTime, repeatType, isAllDay, time, isDel, todoArray, isStar, images, imagesCount, modifyRecordArray, htmlTitle, getAllDataDate) }

        viewBinding.footerTextFour.isEnabled = true
        // The first time the section is shown, its header text changes; onSummaryClick reads that
        // header.
        if (!viewBinding.infoLayout.isShown) {
            viewBinding.infoLayout.visibility = View.VISIBLE
            viewBinding.chevronIcon.visibility = View.GONE
            viewBinding.moreIcon.visibility = View.VISIBLE
            viewBinding.moreText.text = "事件纪要"
        }
        viewBinding.infoLayout.removeAllViews()

        val itemView = LayoutInflater.from(this).inflate(R.layout.item_summary_layout, null)

        val firstItem = customFields[0].asJsonObject
        val titleView = itemView.findViewById<WMEditText>(R.id.title)
        val toolbarView = itemView.findViewById<FrameLayout>(R.id.toolbar)
        val container = WMToolContainer(this)
        toolbarView.addView(container, FrameLayout.LayoutParams(-2, dpToPx(50)))
        container.addToolItem(TableTool())
        container.addToolItem(ImageTool())
        container.addToolItem(BoldTool())
        container.addToolItem(UnderlineTool())
        titleView.setupWithToolContainer(container)

        if (hasMeaningfulValue(firstItem, "htmlTitle")) {
            val htmlTitleElement = firstItem.get("htmlTitle")
            titleView.fromHtml(jsonElementToString(htmlTitleElement))
        } else {
            val titleElement = firstItem.get("title")
            titleView.setText(jsonElementToString(titleElement))
        }
        // lineCount is known only after layout, hence the post.
        titleView.post {
            collapseTitleText(
                titleView, this
            )
        }

        vm.selectedId = firstItem.getNonEmptyLong("localId")
        vm.selectedIndex = 0

        itemView.findViewById<View>(R.id.delete_divider).setOnClickListener {
            runAfterLogin { SummaryItemRemoveCallback(this, titleView, itemView).invoke(1) }
        }

        val todoListLayout = itemView.findViewById<LinearLayout>(R.id.toDoLayout)
        val moreTextToggle = itemView.findViewById<TextView>(R.id.more_text)

        val expandTextView = itemView.findViewById<TextView>(R.id.expand_text)
        val imageCountView = itemView.findViewById<ImageView>(R.id.image_count_view)
        val chevronView = itemView.findViewById<TextView>(R.id.chevron_view)
        val todoIconView = itemView.findViewById<ImageView>(R.id.todo_icon)
        val divider = itemView.findViewById<View>(R.id.toDoLine)
        vm.isRecurring = false
        if (hasMeaningfulValue(firstItem, "images")) {
            val imagesArray = firstItem.get("images").toJsonArray()
            expandTextView.text = imagesArray.size().toString()
            imageCountView.visibility = View.VISIBLE
            expandTextView.visibility = View.VISIBLE
        } else if (!firstItem.has("todoArray")) {
            moreTextToggle.visibility = View.GONE
        }

        if (firstItem.has("todoArray")) {
            vm.isRecurring = true
            if (firstItem.getAsJsonArray("todoArray").size() > 0) {
                chevronView.text = firstItem.getAsJsonArray("todoArray").size().toString()
                chevronView.visibility = View.VISIBLE
                todoIconView.visibility = View.VISIBLE
            }
            firstItem.getAsJsonArray("todoArray").forEach { todoItem ->
                val todoItemView = LayoutInflater.from(this)
                    .inflate(R.layout.item_todo_layout, todoListLayout, false)
                val checkbox = todoItemView.findViewById<ImageView>(R.id.checkbox)
                checkbox.isSelected = todoItem.asJsonObject.getJsonString("isDone") == "T"
                val textView = todoItemView.findViewById<TextView>(R.id.text)
                textView.text = todoItem.asJsonObject.getJsonString("title")

                if (todoItem.asJsonObject.getJsonString("isDone") == "T") {
                    textView.setTextColor(Color.LTGRAY)
                }

                todoListLayout.addView(todoItemView)
            }

            setExtraFieldsVisible(true)
        } else {
            titleView.setPadding(0, dpToPx(14), 0, dpToPx(14))
            setExtraFieldsVisible(false)
        }

        // Set again on every redraw, so the toggle always works on the current row's views and
        // first item.
        viewBinding.summaryToggleLayout.setOnClickListener { view ->
            toggleTodoExpand(
                titleView,
                firstItem,
                todoListLayout,
                divider,
                moreTextToggle,
                view
            )
        }

        viewBinding.moreIcon.setOnClickListener {
            runAfterLogin {
                XPopup.Builder(this)
                    .asCustom(RemoveSummarySelectPopupView(this) { SummaryItemRemoveCallback(this, titleView, itemView).invoke(0) })
                    .show()
            }
        }

        // No transition plays while vm.enabledFlag is set.
        if (!vm.enabledFlag) {
            TransitionManager.beginDelayedTransition(viewBinding.headerFrame)
        }

        viewBinding.infoLayout.addView(itemView)
    }

    /** Rounds a minute value to the nearest multiple of 5, at most 55. */
    fun roundMinute(minute: Int): Int {
        // Examples: 2 → 0, 3 → 5, 7 → 5, 8 → 10, 53 → 55, and 58 → 60, which is capped to 55; a
        // remainder of 3 or 4 rounds up.
        val remainder = minute % 5
        val rounded = if (remainder > 2) {
            minute + (5 - remainder)
        } else {
            minute - remainder
        }
        return if (rounded > 55) 55 else rounded
    }

    /**
     * The label keys are read once, when the popup is first requested.
     */
    // (the test playground's month and attach popups, CustomMonthPopupView/CustomTestAttachPopup,
    // are not part of the app; datePickerPopup and alertPopup are the date/time pickers declared above,
    // and exitPopup01's "exit without saving" question is asked by confirmLeave)




    fun getStartTimeMillis(): Long = calendarEventId.toLong()

    /**
     * Despite their names, these getters hand out intent extras: "connectionLocalId" here,
     * "end_date" in getScheduleMillis, "from" in getSelectedColor and "all_day" in getEventId.
     */
    fun getReminderMillis(): Long = connectionLocalId.toLong()

    /**
     * getRepeatPopup and getPhotoPopup both return the end-of-repeat picker.
     */
    fun getRepeatPopup(): BasePopupView = locationLazy

    fun getScheduleMillis(): Long = endDate.toLong()


    /**
     * getTimePopup is the end date wheel, getAlertPopup the end time wheel, getLoadingPopup4 the
     * start date wheel and getDatePickerPopup the start time wheel.
     */
    fun getTimePopup(): BasePopupView = endDatePickerPopup

    fun getSheetAdapter(): StartTimePickerListener = lazyRemindList

    fun getAlertPopup(): BasePopupView = endTimePickerPopup


    fun getLoadingPopup4(): BasePopupView = startDatePickerPopup

    fun getDatePickerPopup(): BasePopupView = startTimePickerPopup

    fun getTagAdapter(): TimeConfirmListener = reminderAdapter

    fun getSelectedColor(): Int = fromSource.toInt()



    fun getContactDetail(): ContactDetailBean? = autoSaveOverView

    fun getEventId(): String = allDayFlag




    fun getPhotoPopup(): BasePopupView = locationLazy

    /**
     * getExitPopup returns the repeat picker and getPermissionPopup the reminder picker.
     */
    fun getExitPopup(): BasePopupView = attachmentLazy

    fun getPermissionPopup(): BasePopupView = descriptionLazy

    fun getInputText(): String = viewBinding.moreText.text.toString()

    fun currentViewModel(): CreateEventViewModel = vm

    /**
     * ViewModelProviders keeps the same CreateEventViewModel for this activity across
     * configuration changes.
     */
    override fun createViewModel(): CreateEventViewModel = ViewModelProviders.of(this)[CreateEventViewModel::class.java]

    /**
     * Maps RRule weekday codes to names; any other code, "SU" included, gives "周日".
     */
    fun toChineseWeekday(s: String) = when (s) {
        "MO" -> "周一"
        "TU" -> "周二"
        "WE" -> "周三"
        "TH" -> "周四"
        "FR" -> "周五"
        "SA" -> "周六"
        else -> "周日"
    }

    /**
     * Focus moves to focusHolder 200 ms after the call.
     */
    fun resetFocusAfterHide() {
        viewBinding.contentLayout.postDelayed({
            viewBinding.focusHolder.isFocusable = true
            viewBinding.focusHolder.isFocusableInTouchMode = true
            viewBinding.focusHolder.requestFocus()
        }, 200L)
    }

    /**
     * Binds each LocalMedia. The "§" placeholder shows only the add button; real items show the
     * image and their controls, and the image loads from compressPath when the item is compressed.
     * A path found in vm.uploadUrlMap hides the progress bar. Otherwise the bar is stored in
     * vm.progressBars under the adapter position and hidden if it already stands at 100.
     */
    inner class MediaAdapter(layoutResId: Int = R.layout.item_media, data: MutableList<LocalMedia>) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: LocalMedia) {
            // An item named "§" is the placeholder that only shows the add button
            holder.setGone(com.lxj.xpopupext.R.id.add, item.fileName != "§")
                .setGone(R.id.unselected_status, item.fileName == "§")
                .setGone(R.id.image_complete, item.fileName == "§")
                .setGone(R.id.more_linear_layout, item.fileName == "§")
                .setGone(R.id.ids_progress, item.fileName == "§")
            item.path?.let {
                holder.getView<ImageView>(R.id.more_image).apply {
                    loadImage(this@CreateEventActivity, if (item.isCompressed) item.compressPath else item.path, R.mipmap.ic_default_pic)
                }
                when {
                    vm.uploadUrlMap.containsKey(item.path) -> {
                        holder.setGone(R.id.ids_progress, true)
                    }
                    else -> {
                        holder.setGone(R.id.ids_progress, false)
                        vm.progressBars.put(holder.absoluteAdapterPosition, holder.getView(R.id.ids_progress))
                        val progressBar = vm.progressBars.get(holder.absoluteAdapterPosition)
                        if (progressBar != null && progressBar.progress == 100) {
                            holder.setGone(R.id.ids_progress, true)
                        }
                    }
                }
            }
        }
    }

    /** Runs [block] only while the event may be edited. */
    fun runIfEditable(block: () -> Unit) {
        if (vm.canEdit) block()
    }

    /** Runs [block] after the login check. */
    fun runAfterLogin(block: () -> Unit) = requireLogin(vm.isLogin) { block() }

    /**
     * Same as runAfterLogin.
     */
    fun runAfterCheck(block: () -> Unit) = runAfterLogin(block)

    /**
     * Reads vm.isLogin.
     */
    fun isLoggedIn(): Boolean = vm.isLogin

    /** After an existing summary was edited in SummaryFragment2: the summary section shows it again. */
    fun refreshSummaryList() = addSummaryView()

    /** After SummaryFragment2 added the first summary: the summary section shows it. */
    fun onSummaryAdded() = addSummaryView()

    /** The back arrow of SummaryFragment2 acts as the back key, which its callback handles. */
    fun onBackClick() = onBackPressedDispatcher.onBackPressed()

    /** Once SummaryFragment2 has closed: focus leaves it and its reference is dropped. */
    fun scheduleRefresh() = onSummaryClosed(this)

    /** Header of the summary section; "事件纪要" once a summary is shown there. */
    val pageTitle: String get() = viewBinding.moreText.text.toString()

    /** Closes whichever date or time picker is open. */
    fun hideTimePanel() = dismissPopups(viewBinding.root)

    private var titleCollapsed = false

    fun setTitleCollapsed(collapsed: Boolean) {
        titleCollapsed = collapsed
    }

    /** Picks images from the gallery for the event; [done] refreshes the list. */
    fun openMediaPicker(done: () -> Unit) {
        GalleryOpener(this, mediaAdapter).invoke()
        done()
    }

    /** The stored event this screen shows (for a repeating one, its series). */
    private val storedEvent get() = vm.eventStore.get(vm.eventId3) ?: vm.findEventDetail() ?: vm.boxEventDetail

    /** Deletes the event after the confirmation: locally, from the phone calendar, and queued for the server. */
    fun confirmDelete(onConfirm: () -> Unit) {
        // Without a stored event nothing happens, and the dialog stays open because it does not
        // dismiss itself. Otherwise the timer stops and the delete runs in vm.viewModelScope,
        // followed by [onConfirm] and finish.
        val event = storedEvent ?: return
        stopCacheTimer()
        vm.viewModelScope.launch {
            vm.deleteEventCoroutine(event, false)
            onConfirm()
            finish()
        }
    }

    fun cancelDelete() { deletePopup?.dismiss() }

    /**
     * The choice made in 您正在删除重复事件: 全部事件 deletes the series as a single event is deleted; 此项事件
     * hides this day from it (hideDays) and 当前和以后全部事件 ends it before this day (finishRepeatTime), as the
     * edit scopes of the same popup do, but without the new event an edit splits off.
     */
    fun deleteRepeatEvent() {
        // on the series' first day, this and all later occurrences are the whole series
        val firstDay = storedEvent?.startTime?.let { vm.dateFormat.format(it).substring(0, 10) }
        // Status 3, or status 2 on the series' first day, deletes the whole series. Otherwise
        // vm.doEditOnlyOnceOrAfterAll gets the day as "yyyy-MM-dd" for status 1 and null for any
        // other status. The lists are then told to reload, and the screen finishes.
        if (vm.eventStatus == 3 || vm.eventStatus == 2 && firstDay == vm.getEventDateTime().substring(0, 10)) return confirmDelete { }
        stopCacheTimer()
        vm.viewModelScope.launch {
            vm.doEditOnlyOnceOrAfterAll(viewBinding.descriptionInput.text.toString().trim(),
                viewBinding.titleInput.text.toString().trim(), viewBinding.addressInput.text.toString().trim(),
                if (vm.eventStatus == 1) vm.getEventDateTime().substring(0, 10) else null, false) { }
            // the list and the calendar pages reload, as after the delete of a single event
            LiveEventBus.get<Long>("event_list_update_by_remove").post(1L)
            LiveEventBus.get<Any>("repeat_date_update_from_event").post(JsonObject().apply { addProperty("title", "") }.toString())
            finish()
        }
    }

    /** Moves [calendar] by [hours] hours. */
    private fun applyHourOffset(calendar: Calendar, hours: Int) {
        calendar.add(Calendar.HOUR_OF_DAY, hours)
    }
}
