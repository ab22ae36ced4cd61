package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Parcelable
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

@SuppressLint("SimpleDateFormat")
class CreateEventActivity : BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {
    lateinit var summaryFragment: SummaryFragment2

    private val durationMillis: Long by lazy { intent.getLongExtra("id", 0) }
    private val endTimeMillis: Long by lazy { intent.getLongExtra("localId", 0) }
    private val calendarEventId: Long by lazy { intent.getLongExtra("cal_event_id", 0) }
    private val connectionLocalId: Long by lazy { intent.getLongExtra("connectionLocalId", 0) }
    private val fromSource: Int by lazy { intent.getIntExtra("from", -1) }
    private val allDayFlag: String by lazy { intent.getStringExtra("all_day") ?: "F" }
    private val autoSaveOverView: ContactDetailBean? by lazy {
        intent.getParcelableExtra("person_bean")
    }
    private val calendar: Calendar by lazy {
        val timeMills = intent.getLongExtra("date", -1)
        val calendar = Calendar.getInstance()
        if (timeMills > -1) {
            calendar.timeInMillis = timeMills
        }
        calendar
    }
    private val endDate: Long by lazy { intent.getLongExtra("end_date", -1) }
    private val mediaAdapter: MediaAdapter by lazy { MediaAdapter(data = vm.mediaList) }
    private val reminderAdapter: TimeConfirmListener by lazy { TimeConfirmListener(this) }
    private val lazyRemindList: StartTimePickerListener by lazy { StartTimePickerListener(this) }
    private var isEditing = true

    private val endTimePickerPopup: BasePopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false)
            .atView(viewBinding.endTimeLayout).isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(PopupPosition.Bottom)
            .popupWidth(viewBinding.endTimeLayout.width).isCenterHorizontal(true)
            .setPopupCallback(EndTimePopupCallback(this))
            .asCustom(EventTimePickerPopup(this).setTimePickerListener(reminderAdapter))
    }

    private val startTimePickerPopup: BasePopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false)
            .atView(viewBinding.startTimeLayout).isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(PopupPosition.Bottom)
            .popupWidth(viewBinding.startTimeLayout.width)
            .setPopupCallback(StartTimePopupCallback(this))
            .asCustom(EventTimePickerPopup(this).setTimePickerListener(lazyRemindList))
    }

    private val startDatePickerPopup: BasePopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false)
            .atView(viewBinding.startTimeLayout).isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(PopupPosition.Bottom)
            .popupWidth(viewBinding.startTimeLayout.width)
            .setPopupCallback(StartDatePopupCallback(this))
            .asCustom(EventDatePickerPopup(this).setTimePickerListener(lazyRemindList))
    }

    private val endDatePickerPopup: BasePopupView by lazy {
        XPopup.Builder(this).hasShadowBg(false)
            .atView(viewBinding.endTimeLayout).isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.ScrollAlphaFromTop).popupPosition(PopupPosition.Bottom)
            .popupWidth(viewBinding.endTimeLayout.width)
            .setPopupCallback(EndDatePopupCallback(this))
            .asCustom(EventDatePickerPopup(this).setTimePickerListener(reminderAdapter))
    }

    private val startEventTimePopup: BasePopupView by lazy {
        XPopup.Builder(this)
            .asCustom(EventTimePopupView2(this, StartEventTimeAction(this)))
    }

    private val endEventTimePopup: BasePopupView by lazy {
        XPopup.Builder(this)
            .asCustom(EventTimePopupView2(this, EndEventTimeAction(this)))
    }

    private val locationLazy: BasePopupView by lazy {
        val timeSelected = Ref.ObjectRef<String>().apply {
            element = viewBinding.startTimeLabel.text.toString()
        }
        var ca = Calendar.getInstance()
        if (vm.eventDetailBean.repeatEndTime.isEmpty()) {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date =
                simpleDateFormat.parse("${vm.year2}-${padZero(vm.month2)}-${padZero(vm.day2)}")
            ca.time = date ?: Date()
        } else {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val date =
                simpleDateFormat.parse(vm.eventDetailBean.repeatEndTime)
            ca.time = date ?: Date()
        }
        XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .asCustom(
                EndRepeatTimePickerPopup(this)
                    .setDateRang(Calendar.getInstance().apply {
                        val dateTemp =
                            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                .parse("${vm.year2}-${padZero(vm.month2)}-${padZero(vm.day2)}")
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

    private val confirmPopup: BasePopupView by lazy {
        XPopup.Builder(this).moveUpToKeyboard(false).asCustom(EventLabelPopupView(this, TagRefreshAction(this)))
    }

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
        if (calendar.get(Calendar.YEAR) == vm.startCalendar.get(Calendar.YEAR)) {
            timeSelected.element = "直到" + padZero(calendar.get(Calendar.MONTH) + 1) + "月" +
                padZero(calendar.get(Calendar.DAY_OF_MONTH)) + "日结束重复"
        } else {
            timeSelected.element = "直到" + padZero(calendar.get(Calendar.YEAR)) + "年" +
                padZero(calendar.get(Calendar.MONTH) + 1) + "月" +
                padZero(calendar.get(Calendar.DAY_OF_MONTH)) + "日结束重复"
        }
        vm.repeatEndTime = calendar.get(Calendar.YEAR).toString() + "-" +
            padZero(calendar.get(Calendar.MONTH) + 1) + "-" +
            padZero(calendar.get(Calendar.DAY_OF_MONTH)) + " 23:59:59"
    }

    fun dismissPopups(it: View) {
        if (loadingPopup4.isShow) {
            loadingPopup4.dismiss()
        } else if (timePopup.isShow) {
            timePopup.dismiss()
        } else if (alertPopup.isShow) {
            alertPopup.dismiss()
        } else if (datePickerPopup.isShow) {
            datePickerPopup.dismiss()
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
            vm.recurring = false
            val size = getJsonTextOrEmpty(json, "todoArray").length
            if (size > 5) {
                vm.recurring = true
                toDoLayout.visibility = View.GONE
                toDoLine.visibility = View.GONE
                recoverIcon.visibility = View.INVISIBLE
                (recoverIcon.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                    39.dpToPx()
            }
        }
    }

    fun onPersonsLoaded(loaded: Boolean?) {
        vm.personsLoaded = true
        refreshPersonTags()
        viewBinding.footerTextFour.isEnabled = true
    }

    fun onPersonIdChanged(personId: Long?) {
        vm.selectedPersonId = personId
        refreshPersonTags()
    }

    fun onSyncStateChanged(state: Boolean?) {
        if (vm.eventId2 == 0L && ActivityStack.contains(this)) {
            vm.getRemoteId()
        }
    }

    fun onRepeatClicked(view: View?) {
        // Repetition is only offered for events shorter than 24 hours
        if (vm.endTime - vm.startTime <= 86400000L && (vm.allDay != "T" || vm.day2 == vm.endDay)) {
            runAfterCheck { repeatPopup.show() }
        } else {
            XPopup.Builder(this)
                .asConfirm("仅支持24小时内的事件重复", "", "取消", "确定", { }, { }, false, 2131493121)
                .show()
        }
    }

    // Opens the contact only while a new event is being created
    fun onPersonTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
        if (vm.existingEvent == null && durationMillis == 0L) {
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
                    is Parcelable -> intent.putExtra(extra.first, value)
                }
            }
            startActivity(intent)
            overridePendingTransition(2130772027, 2130772029)
            LiveEventBus.get<String>("go_to_contact_detail").post("CreateEventActivity")
        }
        return true
    }
}
