package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.transition.TransitionManager
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.EventDetailBean
import com.syrodex.innovation.connect.base.addFragment
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonString
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.padZero
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import com.syrodex.innovation.connect.popup.RemindTimePopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import widemouthlibrary.wmview.WMEditText

@SuppressLint("SimpleDateFormat")
class CreateEventActivity : BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {
    private val lazyRepeatList = lazy { mutableListOf<RemindTimeData>() }
    private val lazyRemindList = lazy {
        listOf(
            RemindTimeData("不重复"),
            RemindTimeData("工作日"),
            RemindTimeData("每周"),
            RemindTimeData("每月"),
            RemindTimeData("每年"),
            RemindTimeData("自定义")
        )
    }
    private val descriptionLazy by lazy { RemindTimePopup("请选择重复频次", lazyRemindList.value, "") }
    private val endDatePopup by lazy { RemindTimePopup("截止日期", lazyRepeatList.value, "3") }
    private val connectionLocalId by lazy { intent.getLongExtra("connectionLocalId", 0L) }
    private val colorPopup by lazy {
        ColorSelectPopup("背景色", "code")
    }
    private val colorLazy = lazy { ColorSelectPopup("背景色", vm.defaultColor) }
    var summaryFragment: SummaryFragment2? = null


    fun resetRepeatToNone() {
        // The delayed transition must start before the visibility changes so that they animate.
        TransitionManager.beginDelayedTransition(viewBinding.headerFrame)
        (getExitPopup() as RemindTimePopupView).setLastClickPosition(0)
        viewBinding.thirdIcon.visibility = View.GONE
        viewBinding.startIcon.visibility = View.VISIBLE
        viewBinding.hintLabelOne.text = "不重复"
        // This leaves exactly one entry selected: "不重复".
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
        vm.frequency = "1"
    }


    fun onScrollTop() {
        if (vm.shouldReloadDetail) {
            val info = vm.findEventDetail()
            vm.bindEventDetail(info)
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
            // "收起更多" means the list is expanded. maxLines 1000 is effectively unlimited. When
            // collapsed, limitTitleLines is posted so it runs after the edit has been laid out.
            if (viewBinding.moreLabel.text.toString().trim() == "收起更多") {
                edit.maxLines = 1000
                setExtraFieldsVisible(false)
            } else {
                edit.maxLines = 3
                edit.post {
                    limitTitleLines(edit, this)
                }
            }
            edit.setPadding(0, 14.dpToPx(), 0, 0)
            //内容
            if (customField.hasMeaningfulValue("htmlTitle")) {
                edit.d(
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

            vm.connectionLocalId = customField.getNonEmptyLong("localId")
            try {
                vm.setRecurring(false)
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
                    vm.setRecurring(true)
                    //总待办数据长度
                    if (customField.getAsJsonArray("todoArray").size() > 0) {
                        todoNum.text = customField.getAsJsonArray("todoArray").size().toString()
                        todoNum.visibility = View.VISIBLE
                        ivListicon.visibility = View.VISIBLE
                        todoList.visibility = View.VISIBLE
                        viewLine.visibility = View.VISIBLE
                        if (viewBinding.moreLabel.text.toString().trim() == "收起更多") {
                            tvTextThree.visibility = View.VISIBLE
                            // 0xFFFFFF has a zero alpha byte, so the background is fully
                            // transparent, not white.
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
                    setExtraFieldsVisible()
                } else {
                    //关闭扩展界面显示
                    setExtraFieldsVisible(false)
                    todoNum.visibility = View.GONE
                    ivListicon.visibility = View.GONE
                    todoList.visibility = View.GONE
                    viewLine.visibility = View.GONE
                    // The label keeps its space when the image icon is visible, and collapses
                    // otherwise.
                    tvTextThree.visibility = if (imgary.visibility == View.VISIBLE) View.INVISIBLE else View.GONE
                    edit.setPadding(0, 14.dpToPx(), 0, 14.dpToPx())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewBinding.footerTextFour.isEnabled = true
        }
    }


    fun saveOrExit() {
        if (vm.isRepeating) {
            if (vm.remindList.size > 0 ||
                (vm.subtaskArray.size > 0)
            ) {
                vm.removeSummary({

                }, {

                })
            }
        } else if (getStartTimeMillis() == 0L) {
            vm.createEvent(
                viewBinding.descriptionInput.text.toString().trim(),
                viewBinding.addressInput.text.toString().trim(),
                viewBinding.titleInput.text.toString().trim(),
                {
                    LiveEventBus.get<Any>("event_list_update").post(vm.selectedId)
                    if (vm.isTodoLinked) {
                        LiveEventBus.get<Any>("to_do_list_update_from_event")
                            .post(false)
                    }
                    // A non-repeating event still on its original day posts a single zero-padded
                    // "yyyy-MM-dd". Every other case posts a repeat update whose JSON has an empty
                    // title.
                    if (vm.repeatType == "1" && vm.day2 == vm.day) {
                        LiveEventBus.get<Any>("date_update_from_event")
                            .post("${vm.year2}-${padZero(vm.month2)}-${padZero(vm.day2)}")
                    } else {
                        LiveEventBus.get<Any>("repeat_date_update_from_event")
                            .post(
                                JsonObject().apply {
                                    addProperty("title", "")
                                }.toString()
                            )
                    }
                    vm.setNotifyAttendees(true)
                    onBackPressed()
                },
                {

                }
            )
        }
    }


    fun initTagLayout(layout: TagFlowLayout, list: List<JsonObject>) {
        // The tag index is reset each time a new adapter is attached.
        vm.setTagIndex(0)
        layout.adapter = object : TagAdapter<JsonObject>(list) {
            override fun getView(parent: FlowLayout, position: Int, t: JsonObject): View {
                return TextView(this@CreateEventActivity).apply {
                    text = t.getJsonString("title")
                }
            }
        }
    }


    /**
     * 点击输入框以外的区域 ---> 关闭软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is inspected, and only while isEnabledFlag is false. The event is
        // always passed on to super.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN && !vm.isEnabledFlag) {
            val focusView = currentFocus
            // The keyboard is hidden only when focus is on an EditText and the touch lands outside
            // it.
            if (isOutsideEditText(focusView, ev) && vm.isAllDay2 && !vm.isPinned2) {
                KeyboardUtils.hideSoftInput(this)
            } else if (vm.isPinned2 && focusView != null) {
                val delay: Long = 50
                // onRootClick runs 50 ms later on the focused view, after this touch has been
                // dispatched.
                focusView.postDelayed(Runnable { onRootClick(this) }, delay)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun isOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view is EditText) {
            val source = IntArray(2)
            view.getLocationOnScreen(source)
            val x2 = source[0]
            val y2 = source[1]
            val y = y2 + view.getHeight()
            val x = x2 + view.getWidth()
            // The comparisons are strict, so a touch exactly on the edit's border counts as
            // outside.
            return !(event.rawX > x2 && event.rawX < x && event.rawY > y2 && event.rawY < y)
        }
        // A null or non-EditText focus never counts as outside, so the keyboard is left as is.
        return false
    }

    /**
     * A cancelled java.util.Timer cannot schedule again. Both fields are nulled so startCacheTimer
     * creates fresh ones.
     */
    fun stopCacheTimer() {
        localCacheTimer?.cancel()
        localCacheTimerTask?.cancel()
        localCacheTimer = null
        localCacheTimerTask = null
        vm.isLocked = false
    }

    /**
     * The null check keeps repeated calls from stacking timers. The first tick comes after 5 s,
     * then every 5 s at a fixed rate.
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

    fun setupSummaryFragment() {
        // onScrollTouch is delayed 200 ms, giving the fragment added below time to attach.
        viewBinding.secondPanel.postDelayed({ onScrollTouch(this) }, 200L)
        vm.setNeedUpdate(true)
        vm.setValid(false)
        summaryFragment = SummaryFragment2()
        addFragment(this, R.id.second_panel, summaryFragment!!)
    }

    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun fillDetailFields(detail: EventDetailBean) {
        val cal = Calendar.getInstance()
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val startTime = intent.getLongExtra("date", 0L)
        val calRepStart = Calendar.getInstance()

        // If parsing yields null, the current time is used. A malformed string throws
        // ParseException, which is declared on this method.
        cal.time = fmt.parse(detail.startTime) ?: Date()
        if (detail.repeatType.isNotEmpty()) {
            if (detail.repeatType != "1" && startTime != 0L) {
                val duration = intent.getStringExtra("duration") ?: ""
                if (duration.startsWith("00:00")) {
                    // This assumes startTime and endTime are "yyyy-MM-dd HH:mm:ss". Indices 0..10
                    // give the date, and 11..16 give "HH:mm". A shorter string throws
                    // StringIndexOutOfBoundsException.
                    val originStart = detail.startTime.substring(0, 10)
                    val originEnd = detail.endTime.substring(0, 10)
                    if (originStart != originEnd) {
                        // For a repeating instance whose duration starts with "00:00" and whose
                        // stored start and end fall on different days, the start date is set one
                        // day (86,400,000 ms) before the passed instance date. Otherwise the
                        // instance date is used as is.
                        calRepStart.timeInMillis = startTime - 1000 * 60 * 60 * 24
                    } else {
                        calRepStart.timeInMillis = startTime
                    }
                } else {
                    calRepStart.timeInMillis = startTime
                }
                // Only year, month and day are taken from the instance. The hour, minute and
                // second still come from the stored start time.
                cal.set(Calendar.YEAR, calRepStart[Calendar.YEAR])
                cal.set(Calendar.MONTH, calRepStart[Calendar.MONTH])
                cal.set(Calendar.DAY_OF_MONTH, calRepStart[Calendar.DAY_OF_MONTH])
                vm.setLocation3(fmt.format(cal.time))
            }
        }
        setDateTimeFields(true, cal)

        // Calendar.MONTH is zero-based, hence the + 1. The label reads "yyyy-MM-dd (周X) HH:mm",
        // with zero-padded month and day.
        vm.setTitle3("${cal.get(Calendar.YEAR)}-${padZero(cal.get(Calendar.MONTH) + 1)}-${
            padZero(
                cal.get(Calendar.DAY_OF_MONTH)
            )
        } (周${toChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))}) ${detail.startTime.substring(
            11,
            16
        )}")

        vm.setTitle2(detail.startTime.substring(11, 16))
        // customFieldsText must hold at least 5 characters, or these substrings throw.
        vm.setThemeColor(
            vm.customFieldsText.substring(
                0,
                2
            )
        )
        vm.setOwnerName(
            vm.customFieldsText.substring(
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
                        // This mirrors the start-side rule. For a multi-day event whose duration
                        // does not start with "00:00", the end date is pushed one day after the
                        // instance date.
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
                vm.setSummary(fmt.format(cal.time))
            }
        }
        setDateTimeFields(false, cal)

        vm.setLocation("${cal.get(Calendar.YEAR)}-${padZero(cal.get(Calendar.MONTH) + 1)}-${
            padZero(
                cal.get(Calendar.DAY_OF_MONTH)
            )
        } (周${toChineseWeekday(cal.get(Calendar.DAY_OF_WEEK))}) ${detail.endTime.substring(
            11,
            16
        )}")

        vm.setDescription3(detail.endTime.substring(11, 16))
    }

    fun resetFieldsEnabled() {
        viewBinding.titleInput.isEnabled = true
        viewBinding.secondSeparator.visibility = View.GONE
        viewBinding.addressInput.isEnabled = true
        viewBinding.seventhSeparator.visibility = View.GONE
        viewBinding.descriptionInput.isEnabled = true
        viewBinding.thirdSeparator.visibility = View.GONE
    }

    fun confirmLeave(action: () -> Unit) {
        // The repeat editor is shown only when editing an existing repeating instance (repeatType
        // not "1", modifyType 0, not overlapping, not in create mode). Otherwise the action runs
        // immediately.
        if (vm.isRepeating && vm.eventDetail.repeatType != "1" && vm.modifyType == 0 && !vm.isOverlapping && viewBinding.footerTextTwo.text.toString() != "创建事件") {
            showRepeatEditor { action() }
        } else {
            action()
        }
    }

    override fun onCacheTimerTick() {
        // The tick is skipped entirely while isVisible3 is set. isLocked stays true until
        // stopCacheTimer clears it.
        if (vm.isVisible3) {
            return
        }
        vm.isLocked = true
        // From reminderType 2 on, position is first reset to 0. It is then always set to
        // reminderType + 1.
        if (vm.reminderType >= 2) {
            vm.setPosition(0)
        }
        vm.setPosition(vm.reminderType + 1)
        summaryFragment?.saveSummary(true)
        fillEventData(vm.eventViewData)
        // An edit is sent when the form differs from originalEvent. It is also sent for a stored
        // event (nonzero id found in the DAO) once reminderType is 2 or more. originalEvent is
        // refilled first, so the next tick compares against what is being saved now.
        if (vm.isDifferent(vm.eventViewData, vm.originalEvent) || (vm.getEventId3 != 0L && vm.reminderType >= 2 && vm.eventDao.findById(vm.getEventId3) != null)) {
            fillEventData(vm.originalEvent)
            vm.editEventByTimerTask(
                viewBinding.descriptionInput.text.toString().trim(),
                viewBinding.addressInput.text.toString().trim(),
                viewBinding.titleInput.text.toString().trim()
            )
        }
    }
}
