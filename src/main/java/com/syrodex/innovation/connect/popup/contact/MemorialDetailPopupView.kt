/*
 * Shows a full-screen editor for one memorial day held in vm.currentBean, and writes each edit
 * onto that bean as the user changes name, date, repeat rule, advance reminders and participants.
 * onCreate wires the listeners once. doAfterShow resets the shared selection lists on the view
 * model each time the popup is shown, then fills the widgets either for a fresh bean or from an
 * existing one, keeping a copy of the existing one in vm.originalBean. Both back paths go through
 * saveMemorial, which dismisses an untouched new entry, asks about an empty or duplicate name, or
 * calls vm.saveCurrent. A non-null eventVm takes the date from an event, locks it, and adds a
 * tappable line that copies the event title into the name.
 */
package com.syrodex.innovation.connect.popup.contact

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.MemorialDatePickerPopup
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BoxMemorialDayBean
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.codePointLength
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.formatCalendarDate
import com.syrodex.innovation.connect.base.runAsyncThenMain
import com.syrodex.innovation.connect.base.safeSubstringByCodePoints
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.toChineseWeekday
import com.syrodex.innovation.connect.databinding.DialogMemorialDetailBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.connections.MemorialDayViewModel
import com.syrodex.innovation.connect.view.event.CreateEventViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import java.util.Calendar
import java.util.Date

/**
 * context1 is cast to AppCompatActivity for the keyboard listener, the soft input and the contact
 * screen, so it has to be an activity. A non-null eventVm switches the popup into the
 * event-derived mode.
 */
class MemorialDetailPopupView(
    private val context1: Context,
    var vm: MemorialDayViewModel,
    var eventVm: CreateEventViewModel? = null
) : BaseFullScreenPopupView(context1) {
    private lateinit var binding: DialogMemorialDetailBinding
    /**
     * Not destroyed on dismiss, so the same picker instance keeps the listener set in onCreate
     * across repeated shows; doAfterShow pushes the current date type and time into it before each
     * use.
     */
    private val datePopup: BasePopupView by lazy {
        XPopup.Builder(context1)
            .isDestroyOnDismiss(false)
            .asCustom(MemorialDatePickerPopup(context1))
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_memorial_detail
    }


    override fun getMaxWidth(): Int {
        return 0
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogMemorialDetailBinding.bind(popupImplView)

        //默认日期为当前时间
        vm.nowCalendar.timeInMillis = System.currentTimeMillis()
        // The popup is full screen, so the title and back button are pushed down by the status bar
        // height to stay clear of it.
        val marginValue = StatusBarUtils.getStatusBarHeight()
        (binding.title.layoutParams as ConstraintLayout.LayoutParams).topMargin = marginValue
        (binding.back.layoutParams as ConstraintLayout.LayoutParams).topMargin = marginValue

        // The back button and onBackPressed share saveMemorial, so neither way out skips the
        // empty-name and duplicate-name checks.
        binding.back.setOnClickListener {
            saveMemorial()
        }

        //日期
        binding.day.setClickListener {
            // The picker opens only for stand-alone entries; an event-derived date must match the
            // event, so a notice with a hidden cancel button is shown instead.
            if (eventVm == null) {
                datePopup.show()
            } else {
                XPopup.Builder(context1)
                    .asConfirm(
                        "日期不可更改",
                        "从事件中创建纪念日，日期需保持和事件一致，暂不支持修改",
                        "",
                        "知道了",
                        null,
                        null,
                        true,
                        2131493118
                    )
                    .show()
            }
        }
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // This runs on every keystroke, so currentBean always holds the unsaved name; the
                // abandon paths of saveMemorial put the original name back.
                vm.currentBean?.name = s?.toString() ?: ""
            }
        })
        // In XPopup's asConfirm the first lambda is the confirm action, here the delete button,
        // and the second is cancel. The cancel view is hidden for new entries in doAfterShow, so
        // only an existing memorial can be deleted.
        binding.cancel.setClickListener {
            XPopup.Builder(context1)
                .asConfirm(
                    "确定删除此纪念日吗？",
                    "",
                    "取消",
                    "删除",
                    {
                        vm.deleteCurrent()
                        dismiss()
                    },
                    {},
                    false,
                    2131493121
                )
                .show()
        }
        // The recorded height drives the keyboard handling elsewhere: saveMemorial and
        // beforeDismiss hide the keyboard only when it is above 0, and the "go fill in" path
        // reopens it only when it is 0. The cursor shows only while the keyboard is up.
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) { keyboardHeight ->
            binding.name.isCursorVisible = keyboardHeight > 0
            vm.keyboardHeight = keyboardHeight
        }
        (datePopup as MemorialDatePickerPopup).setTimePickerListener(object : TimePickerListener {
            override fun onTimeChanged(date: Date?) {
            }

            // The confirming view's tag carries the calendar type picked in the picker, and it is
            // stored before the date is formatted. With type "1" the solar date string is kept;
            // any other type stores the lunar string converted from that solar date. The raw Date
            // goes into date either way.
            override fun onTimeConfirm(date: Date?, v: View?) {
                if (date != null) {
                    if (v != null) {
                        vm.currentBean?.dateType = v.tag.toString()
                    }
                    vm.nowCalendar.time = date
                    // A missing bean or date type counts as solar ("1").
                    val type = vm.currentBean?.dateType ?: "1"
                    vm.currentBean?.commemorationDate = if (type == "1") {
                        vm.nowCalendar.formatCalendarDate()
                    } else {
                        LunarCalendar.getSolarToLunarStr(vm.nowCalendar.formatCalendarDate())
                    }
                    vm.currentBean?.date = date
                    refreshDateText()
                }
            }
        })
        // The repeat list is opened in mode 0 over upcomingReminders. The selected item's minute
        // becomes repeatType, and "6" is used when nothing is selected. The label shows "1", "4"
        // and "5" explicitly, and every other value, "6" included, is shown with the yearly label.
        binding.minute.setClickListener {
            XPopup.Builder(context1)
                .asCustom(
                    MemorialRepeatPopupView(
                        context1,
                        vm.upcomingReminders,
                        0
                    ) {
                        val find = vm.upcomingReminders.firstOrNull { it.isSelect }

                        vm.currentBean?.let {
                            it.repeatType = find?.minute?.toString() ?: "6"
                        }
                        val repeatType = vm.currentBean?.repeatType
                        val text = when (repeatType) {
                            "1" -> {
                                "不重复"
                            }

                            "4" -> {
                                "每周"
                            }

                            "5" -> {
                                "每月"
                            }

                            else -> {
                                "每年"
                            }
                        }
                        binding.confirm.text = text
                    }
                )
                .show()
        }
        // When the popup is opened for one fixed connection, the participant row is dimmed. Its
        // click handler and the tag clicks in refreshParticipants both do nothing in that case.
        if (vm.connectionId != 0L) {
            binding.quanshan.alpha = 0.5f
        }
        binding.tixing.setClickListener {
            if (vm.connectionId == 0L) {
                XPopup.Builder(context1)
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(
                        SelectContactPopupView(context1, vm, null) {
                            refreshParticipants()
                        }
                    )
                    .show()
            }
        }
        // A contact-list change clears the current selection, reloads the connected persons and
        // redraws the tags. The observer is bound to this popup's lifecycle.
        LiveEventBus.get("contact_list_update", Boolean::class.java)
            .observe(this) {
                vm.participantSelectList.clear()
                vm.loadConnectedPersons()
                refreshParticipants()
            }
        // The past-reminder list is opened in mode 1. Display text and ids are built in parallel
        // over every selected item. The no-reminder item contributes "-1" instead of its minute,
        // and the resulting ids go to advanceDay. doAfterShow later splits advanceDay on commas to
        // restore the selection.
        binding.remindTimeLayout.setClickListener {
            XPopup.Builder(context1)
                .asCustom(
                    MemorialRepeatPopupView(
                        context1,
                        vm.pastReminders,
                        1
                    ) {
                        val str = StringBuilder()
                        val ids = StringBuilder()
                        for (item in vm.pastReminders) {
                            if (item.isSelect) {
                                if (item.str == "不提醒") {
                                    str.append(item.str)
                                    ids.append("-1")
                                } else {
                                    str.appendIfAbsent(",").append(item.str)
                                    ids.appendIfAbsent(",").append(item.minute)
                                }
                            }
                        }
                        vm.currentBean?.advanceDay = ids.toString()
                        binding.tips.text = str.toString()
                    }
                )
                .show()
        }
        if (eventVm != null) {
            binding.yuangaoMsg.visibility = View.VISIBLE
            binding.detailText.visibility = View.VISIBLE
            binding.detailText.movementMethod = LinkMovementMethod.getInstance()
            // The title is shortened first, so the sentence fits the text view.
            var str = "把事件“" + ellipsizeEventName(eventVm!!.eventTitle) + "”作为纪念日名称，一键填入"

            val spannableString = SpannableString(str)
            // 设置点击事件
            val startIndex = spannableString.indexOf("一键填入") // 获取“一键填入”的索引位置
            // 0xffffff as an Int has a zero alpha byte, so the press highlight is fully
            // transparent.
            binding.detailText.setHighlightColor(0xffffff)  //点击后消除背景色

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The full event title is inserted, not the shortened one. The TextWatcher
                    // then copies it into currentBean, and the cursor is moved to the end.
                    binding.name.setText(eventVm!!.eventTitle)
                    binding.name.setSelection(binding.name.text.length)
                }

                // The override does not call super, so the default link underline and link color
                // are not applied; only this ARGB color is set.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = 0xff4d6fe3.toInt()

                }
            }
            spannableString.setSpan(

                clickableSpan, startIndex, startIndex + "一键填入".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.detailText.text = spannableString
        }
    }

    /**
     * Returning true stops the popup's default back handling from dismissing it; saveMemorial
     * decides whether and how to close.
     */
    override fun onBackPressed(): Boolean {
        saveMemorial()
        return true
    }

    /**
     * There are three outcomes: silent dismiss for an untouched new entry, a dialog for an empty
     * name or a duplicate name, or save and dismiss.
     */
    private fun saveMemorial() {
        //处理返回与保存
        val name = binding.name.text.trim()
        // Counts as untouched when all of these hold: the name is blank, the date string still
        // equals searchKeyword3 as recorded at show time, the type equals calendarType, repeatType
        // is "6", advanceDay is "0", and the participants JSON is under 5 characters ("[]" is 2)
        // or equals the original copy's.
        if (name.isEmpty() && vm.currentBean!!.let {
                it.commemorationDate == vm.searchKeyword3
                        && it.dateType == vm.calendarType
                        && it.repeatType == "6"
                        && it.advanceDay == "0"
                        && (it.connectionArray.length < 5
                        || vm.originalBean != null && it.connectionArray == vm.originalBean!!.connectionArray)
            }
        ) {
            dismiss()
            return
        }
        val name2 = binding.name.text.trim()
        // The name is blank but something else changed, so the user must either fill in a name or
        // abandon the edit.
        if (name2.isEmpty()) {
            if (vm.keyboardHeight > 0) {
                KeyboardUtils.hideSoftInput(binding.name)
            }
            XPopup.Builder(context1)
                .asConfirm(
                    "名称不可为空，可填写名称后再返回",
                    "",
                    "放弃并返回",
                    "去填写",
                    {
                        // Confirm means "go fill in". The keyboard is reopened only if it is down;
                        // the 300 ms delay lets the dialog close first, and isDismiss skips this
                        // if the popup has already gone.
                        if (vm.keyboardHeight == 0) {
                            binding.name.postDelayed({
                                if (!isDismiss()) {
                                    KeyboardUtils.showSoftInput(binding.name)
                                }
                            }, 300)
                        }
                    },
                    {
                        // Cancel means "abandon". The original name, or "" for a new entry, is put
                        // back only when the bean's name is empty; then the popup closes without
                        // saving.
                        vm.currentBean!!.name.ifEmpty {
                            vm.currentBean!!.name = vm.originalBean?.name ?: ""
                        }
                        dismiss()
                    },
                    false,
                    2131493121
                )
                .show()
        } else {
            val name3 = binding.name.text.trim().toString()
            //检查重名并弹窗提示
            if (vm.hasConflictingName(name3, vm.currentBean!!.localId)) {
                if (vm.keyboardHeight > 0) {
                    KeyboardUtils.hideSoftInput(binding.name)
                }
                XPopup.Builder(context1)
                    .asConfirm(
                        "纪念日名称已存在",
                        "",
                        "放弃并返回",
                        "去修改",
                        {},
                        {
                            // For a new entry originalBean is null, so the typed name stays on the
                            // bean. In both cases nothing is saved.
                            vm.originalBean?.let { vm.currentBean!!.name = it.name }
                            dismiss()
                        },
                        false,
                        2131493121
                    )
                    .show()
            } else {
                vm.saveCurrent()
                dismiss()
            }
        }
    }

    /**
     * Keeps the tag view, the placeholder and the bean's connectionArray in line with
     * participantSelectList. The "[]" written for an empty list is what the length-under-5 test in
     * saveMemorial treats as having no participants.
     */
    private fun refreshParticipants() {
        if (vm.participantSelectList.isEmpty()) {
            binding.tabLayout.visibility = View.GONE
            binding.content.visibility = View.VISIBLE
            vm.currentBean!!.connectionArray = "[]"
        } else {
            binding.content.visibility = View.GONE
            binding.tabLayout.visibility = View.VISIBLE
            // Tapping a tag opens that person in AddContactActivity with from = 5, but only when
            // the popup is not bound to a fixed connection. The listener returns true either way.
            binding.tabLayout.setOnTagClickListener { _, position, _ ->
                if (vm.connectionId == 0L) {
                    val activity = context1 as AppCompatActivity
                    val values = arrayOf(
                        "id" to vm.participantSelectList[position].id,
                        "localId" to vm.participantSelectList[position].localId,
                        "from" to 5
                    )
                    val jumpIntent = Intent(activity, AddContactActivity::class.java)
                    for (value in values) {
                        // The when picks the putExtra overload by runtime type; a value of any
                        // other type is left out.
                        when (val second = value.second) {
                            is Int -> jumpIntent.putExtra(value.first, second)
                            is String -> jumpIntent.putExtra(value.first, second)
                            is Boolean -> jumpIntent.putExtra(value.first, second)
                            is Long -> jumpIntent.putExtra(value.first, second)
                            is Parcelable -> jumpIntent.putExtra(value.first, second as Parcelable)
                        }
                    }
                    activity.startActivity(jumpIntent)
                    activity.overridePendingTransition(
                        R.anim.add_contact_slide_in,
                        R.anim.add_contact_slide_out
                    )
                }
                true
            }
            // Serialises each selected person as an object with name, id, localId and headImg, for
            // example one person gives [{"name":…,"id":…,"localId":…,"headImg":…}].
            vm.currentBean!!.connectionArray = JsonArray()
                .also { jsonArray ->
                    vm.participantSelectList.forEach {
                        JsonObject().apply {
                            addProperty("name", it.name)
                            addProperty("id", it.id)
                            addProperty("localId", it.localId)
                            addProperty("headImg", it.headImg)
                        }.also(jsonArray::add)
                    }
                }.toString()
            // The adapter is rebuilt on every refresh, so the tags always reflect the current
            // list.
            binding.tabLayout.adapter = object : TagAdapter<PersonBean>(vm.participantSelectList) {
                override fun getView(
                    parent: FlowLayout?,
                    position: Int,
                    t: PersonBean?
                ): View {
                    val participantView = TextView(context1)
                    participantView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    participantView.setTextColor(0xff333333.toInt())
                    participantView.text = t?.name

                    // 设置背景并更新样式
                    participantView.setBackgroundResource(R.drawable.bg_detail_tag)

                    participantView.gravity = Gravity.CENTER
                    participantView.setPadding(
                        vm.maxAdvanceDays,
                        vm.minAdvanceDays,
                        vm.maxAdvanceDays,
                        vm.minAdvanceDays
                    )
                    participantView.isFocusable = true
                    participantView.isFocusableInTouchMode = true
                    return participantView
                }
            }
        }
    }

    /**
     * Both lines come from nowCalendar. month shows the primary calendar with a weekday suffix and
     * year shows the other one, so type "2" puts the lunar form first and any other type the solar
     * form.
     */
    private fun refreshDateText() {
        if ((vm.currentBean?.dateType ?: "") == "2") {
            binding.month.text =
                LunarCalendar.getSolarToMemorialLunarStr(vm.nowCalendar.formatCalendarDate()) +
                        " (周${vm.nowCalendar.get(Calendar.DAY_OF_WEEK).toChineseWeekday()})"
            binding.year.text = vm.nowCalendar.formatCalendarDate()
        } else {
            binding.month.text = vm.nowCalendar.formatCalendarDate() +
                    " (周${vm.nowCalendar.get(Calendar.DAY_OF_WEEK).toChineseWeekday()})"
            binding.year.text =
                LunarCalendar.getSolarToMemorialLunarStr(vm.nowCalendar.formatCalendarDate())
        }
        binding.hour.text = if ((vm.currentBean?.dateType ?: "") == "2") "农历" else "公历"
    }

    /**
     * The keyboard is hidden only when the listener last reported it open.
     */
    override fun beforeDismiss() {
        super.beforeDismiss()
        if (vm.keyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(binding.name)
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // The view model's lists are shared across shows, so selections are cleared before this
        // entry's state is applied.
        vm.participantSelectList.clear()
        vm.participantList.clear()
        vm.upcomingReminders.forEach {
            it.isSelect = false
        }
        vm.pastReminders.forEach {
            it.isSelect = false
        }
        if (vm.currentBean == null) {
            binding.title.text = "创建纪念日"
            binding.cancel.visibility = View.GONE
            binding.name.postDelayed({
                if (context1 != null) {
                    KeyboardUtils.showSoftInput(context1 as AppCompatActivity, binding.name)
                }
            }, 300)
            // A new entry starts with fixed default rows selected in both reminder lists.
            vm.upcomingReminders[3].isSelect = true
            vm.pastReminders[1].isSelect = true
            vm.currentBean = BoxMemorialDayBean()
            // calendarType and searchKeyword3 capture the starting state that saveMemorial
            // compares against to detect an untouched new entry.
            vm.calendarType = vm.currentBean!!.dateType ?: "1"
            vm.originalBean = null
            if (eventVm != null) {
                // In event mode the date, the event link and any event participants are taken from
                // the event before the date strings are recorded.
                vm.nowCalendar.timeInMillis = eventVm!!.startTimeMillis
                vm.currentBean?.eventLocalId = eventVm!!.eventId3
                if (eventVm!!.participantSelectList.isNotEmpty()) {
                    vm.participantSelectList.addAll(eventVm!!.participantSelectList)
                    vm.loadConnectedPersons()
                    refreshParticipants()
                }
            }
            vm.currentBean?.commemorationDate = vm.nowCalendar.formatCalendarDate()
            vm.searchKeyword3 = vm.nowCalendar.formatCalendarDate()
        } else {
            //查看详情
            //保存一份当前纪念日对象的拷贝
            vm.originalBean = vm.currentBean!!.copy()

            binding.title.text = "纪念日详情"
            binding.cancel.visibility = View.VISIBLE
            binding.name.setText(vm.currentBean!!.name)
            binding.name.setSelection(vm.currentBean!!.name.length)
            vm.searchKeyword3 = vm.currentBean!!.commemorationDate
            vm.calendarType = vm.currentBean!!.dateType ?: "1"
            vm.nowCalendar.time = vm.currentBean!!.date
            val repeatType = vm.currentBean?.repeatType
            val text = when (repeatType) {
                "1" -> {
                    "不重复"
                }

                "4" -> {
                    "每周"
                }

                "5" -> {
                    "每月"
                }

                else -> {
                    "每年"
                }
            }
            binding.confirm.text = text

            for (item in vm.upcomingReminders) {
                // Exactly the reminder whose minute string equals repeatType is marked; for an
                // unmatched value none is.
                item.isSelect = vm.currentBean!!.repeatType == item.minute.toString()
            }
            val checkReminderStr = StringBuilder()
            // For example, advanceDay "1,3" selects the items whose minute is 1 or 3. Once the
            // no-reminder text is in the builder, every later match is left unselected.
            for (item in vm.pastReminders) {
                if (vm.currentBean!!.advanceDay.split(",").contains(item.minute.toString()) &&
                    // 已选“不提醒”时不再拼接
                    !checkReminderStr.contains("不提醒")
                ) {
                    item.isSelect = true
                    checkReminderStr.appendIfAbsent(",").append(item.str)
                } else {
                    item.isSelect = false
                }
            }
            binding.tips.text = checkReminderStr.toString()
            vm.loadConnectedPersons()
            refreshParticipants()
            // 将焦点移至标题
            binding.name.isCursorVisible = false
            binding.title.isFocusable = true
            binding.title.isFocusableInTouchMode = true
            binding.title.requestFocus()
        }
        // After vm.updateParticipantList runs, the fixed connection is preselected as a
        // participant, but only for a new entry; the hidden cancel view marks that mode.
        runAsyncThenMain(vm, {
            vm.updateParticipantList()
        }, {
            if (vm.connectionId > 0 && binding.cancel.visibility != View.VISIBLE) {
                val index = vm.participantList.indexOfFirst { it.localId == vm.connectionId }
                if (index > -1) {
                    vm.participantList[index].isSelect = true
                    vm.participantSelectList.add(vm.participantList[index])
                    refreshParticipants()
                }
            }
        })
        // Runs after both branches have set calendarType and nowCalendar, so the labels and the
        // reused picker start from this entry's values.
        refreshDateText()
        (datePopup as MemorialDatePickerPopup).setDateType(vm.calendarType)
        (datePopup as MemorialDatePickerPopup).setTime(vm.nowCalendar.timeInMillis)
    }

    /**
     * Recurses until the measured width fits 150 dp. Each pass drops the last 5 code points and
     * adds "...". A 20 code-point title becomes 15 plus "..." (18); the next pass cuts that to 13
     * plus "...", so each pass keeps 2 fewer of the title's own characters.
     */
    private fun ellipsizeEventName(eventTitle: String): String {
        val textWidth = binding.detailText.paint.measureText(eventTitle)
        val maxWidth = 150.dpToPx()
        return if (textWidth > maxWidth) {
            val length = eventTitle.codePointLength()
            val substring = eventTitle.safeSubstringByCodePoints(0, length - 5)
            ellipsizeEventName("$substring...")
        } else {
            eventTitle
        }
    }
}
