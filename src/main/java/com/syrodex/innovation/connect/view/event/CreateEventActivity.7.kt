package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.appendIfAbsent
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.getJsonString
import com.syrodex.innovation.connect.base.getNonEmptyLong
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showWarningToast
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import com.syrodex.innovation.connect.popup.summary.RemoveSummarySelectPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.util.ViewUtils
import com.syrodex.innovation.connect.view.account.LoginActivity
import widemouthlibrary.wmview.WMEditText
import widemouthlibrary.wmview.WMToolContainer

@SuppressLint("SimpleDateFormat")
class CreateEventActivity : BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {

    var summaryFragment: SummaryFragment2? = null

    lateinit var connectionLocalId: Lazy<Long>
    lateinit var allDayFlag: Lazy<Boolean>

    var isEditing = false

    lateinit var colorLazy: Lazy<String>

    lateinit var datePickerPopup: Lazy<*>

    lateinit var alertPopup: Lazy<*>

    lateinit var colorPopup: Lazy<*>
    lateinit var descriptionLazy: Lazy<*>

    fun appendRemindData(
        index: Int,
        remindStrBuilder: StringBuilder,
        remindMinutesBuilder: StringBuilder,
        shouldAppend: Boolean
    ) {
        // When shouldAppend is false both builders stay unchanged, and one index feeds both, so
        // each label stays aligned with its minute value.
        if (shouldAppend) {
            remindStrBuilder.appendIfAbsent(",").append(vm.remindDataList[index].str)
            remindMinutesBuilder.appendIfAbsent(",").append(vm.remindDataList[index].minute)
        }
    }

    fun showDeleteEventDialog(onConfirm: () -> Unit) {
        XPopup.Builder(this)
            .customAnimator(null)
            .autoDismiss(false)
            .asConfirm(
                "确定删除此事件吗？",
                if (vm.customFields.size > 0) {
                    // The extra line names summaries and to-dos for recurring events and only
                    // summaries otherwise; with no custom fields it is empty and the delete layout
                    // is used.
                    if (vm.isRecurring) "删除后，该事件下的纪要/待办将一并删除"
                    else "删除后，该事件内的纪要将一并删除"
                } else "",
                "取消",
                "删除",
                { confirmDelete(onConfirm) },
                { cancelDelete() },
                false,
                if (vm.customFields.size > 0) R.layout.layout_bottom_popup
                else R.layout.layout_bottom_popup_delete
            ).show()
    }

    @SuppressLint("SuspiciousIndentation", "ClickableViewAccessibility")
    override fun initData() {


        // Reset the stored value to an empty JSON array each time the screen initialises.
        kv.putString("is_need_show_edit_new_person", "[]")

        // 时间字段均未设置时初始化默认时间
        if (vm.year2 == 0 && vm.month2 == 0 && vm.day2 == 0) {
            vm.initDefaultTimes()
        }


        // When not logged in, the login screen opens and this one is closed; the rest of initData
        // still runs in this call.
        if (!vm.isLogin) {
            startActivity(Intent(this, LoginActivity::class.java))
            overridePendingTransition(R.anim.no_anim, R.anim.bottom_out_animation)
            onBackPressed()

        }
        setPageTag("CreateEventActivity1")
        // With durationMillis > 0 and endTimeMillis == 0, endMillis takes durationMillis and the
        // box event id is loaded; otherwise summaryId2 takes endTimeMillis.
        if (durationMillis > 0 && endTimeMillis == 0L) {
            vm.endMillis = durationMillis
            vm.loadBoxEventId()
        } else {
            vm.summaryId2 = endTimeMillis
        }
        vm.eventId2 = startTimeMillis
        vm.startTime = vm.localEventId
        // A durationMillis of 0 loads the remote id instead; any other value, negative included,
        // overwrites endMillis with it.
        if (durationMillis == 0L) {
            vm.loadRemoteId()
        } else {
            vm.endMillis = durationMillis
        }

        // 仅构建日志内容，不输出
        tag
        "calEventId : ${vm.endMillis}"
        tag
        "localId : ${vm.localEventId}"
        tag
        "id : ${vm.summaryId2}"

        vm.fillColorMap()

        vm.saveState.observe(this) { state ->
            onStepChanged(state)
        }

        // pendingId copies summaryId2 as set above, so this has to stay after that branch.
        vm.pendingId = vm.summaryId2
        // A selectedColor of 2 sets syncRequested and 3 sets labelEdited; any other value clears
        // both.
        vm.syncRequested = (selectedColor == 2)
        vm.labelEdited = (selectedColor == 3)
        // The keyboard is initialised before it is reset.
        KeyboardUtils.initKeyboard(this)
        KeyboardUtils.resetKeyboard(this)

        binding.timeLabel.setOnClickListener {
            onTimeLabelClick(it)
        }

        StatusBarUtils.applyClickEffect(binding.bottomLayout)

        StatusBarUtils.applyClickEffect(binding.footerTextFour)

        StatusBarUtils.applyClickEffect(binding.topLeftTv)
        StatusBarUtils.applyClickEffect(binding.backIcon)
        StatusBarUtils.applyClickEffect(binding.locationIcon)

        StatusBarUtils.applyClickEffect(binding.scrollContainer)
        StatusBarUtils.applyClickEffect(binding.twentyFourthSeparator)
        StatusBarUtils.applyClickEffect(binding.firstFrame)

        // The spacer matches the status bar height so content below it is not drawn under the bar.
        binding.twentyFifthSeparator.layoutParams.height = StatusBarUtils.statusBarHeight()


        vm.contact = contactDetail
        binding.topLeftTv.visibility = View.GONE
        binding.backIcon.visibility = View.VISIBLE

        // Sync is enabled only when at least one of the two ids is positive; with both zero it
        // stays off.
        vm.syncEnabled = vm.summaryId2 > 0L || vm.localEventId > 0L

        if (!vm.isLogin) {
            binding.toLogin.let { pillView ->
                pillView.visibility = View.VISIBLE
                pillView.setOnClickListener { onLoginPillClick(it) }
            }
        }

        // Repeating events show the location icon; otherwise the keyboard is requested 300 ms
        // later.
        if (vm.isRepeating) {
            binding.locationIcon.visibility = View.VISIBLE
            binding.locationIcon.setOnClickListener { onLocationIconClick(it) }
        } else {
            binding.eventContentEt.postDelayed({ showKeyboardForInput() }, 300)
        }

        binding.eventContentEt
            .setOnTouchListener { view, event -> onScrollTouch(view, event) }

        binding.topDivider.setOnClickListener { onTopDividerClick(it) }

        binding.dateLabel.setOnClickListener { onDateLabelClick(it) }

        binding.topLeftTv.setClickListener {
            onBackPressed()
        }
        binding.backIcon.setOnTouchListener { view, event -> onTouchDismiss(view, event) }

        binding.switchToggle
            .setOnCheckedChangeListener { buttonView, isChecked ->
                onAllDayChanged(buttonView, isChecked)
            }

        binding.eventContentEt
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Text is bold only while non-empty, and every change is copied into
                // templateEvent.
                override fun afterTextChanged(s: Editable?) {
                    binding.eventContentEt.paint.let {
                        it.setFakeBoldText(!s.isNullOrEmpty())
                    }
                    vm.templateEvent.content = s.toString()
                    if (binding.eventContentEt.hasFocus()) {
                        // The warning fires once the length reaches 800 (800 - 800 = 0) and again
                        // on every later edit at or past it, but only while this field has focus
                        // and a visible cursor.
                        if (binding.eventContentEt.isCursorVisible && (800 - (s?.length
                                ?: 0)) <= 0
                        ) {
                            showWarningToast(
                                "已达到最大字数限制"
                            )
                        }
                    }
                }
            })

        binding.placeEt
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    binding.placeEt.paint.let {
                        it.setFakeBoldText(!s.isNullOrEmpty())
                    }
                    vm.templateEvent.place = s.toString()
                }
            })

        binding.descEt
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    binding.descEt.paint.let {
                        it.setFakeBoldText(!s.isNullOrEmpty())
                    }
                    vm.templateEvent.desc = s.toString()

                    if (binding.descEt.hasFocus()) {
                        // Same check as the content field with a limit of 10000: at 10000
                        // characters the result is 0 and the toast shows.
                        if (binding.descEt.isCursorVisible && (10000 - (s?.length
                                ?: 0)) <= 0
                        ) {
                            showWarningToast(
                                "已达到最大字数限制"
                            )
                        }
                    }
                }
            })

        binding.secondFrame.setOnClickListener { view ->
            onSecondFrameClick(view)
        }

        binding.sixthSeparator.setOnClickListener { view ->
            onSixthSeparatorClick(view)
        }

        binding.ninthSeparator.setOnClickListener { view ->
            onFinishOrRemoveClick(view)
        }

        binding.eighthSeparator.setOnClickListener { view ->
            dismissPopups(view)
        }

        LiveEventBus.get("add_event_participant_update", Boolean::class.java).observe(this@CreateEventActivity) {
            onSaveEnabled(it)
        }

        LiveEventBus.get("contact_data_update", Long::class.java).observe(this@CreateEventActivity) {
            onCalendarEventSelected(it)
        }
        LiveEventBus.get("operation_event_add_update_id", Boolean::class.java).observe(this@CreateEventActivity) {
            onAccountChecked(it)
        }

        binding.endLabel.setOnClickListener {
            runAfterLogin { selectPopup.show() }
        }


        binding.hintLabelTwo.setOnClickListener { view ->
            onRepeatClicked(view)
        }

        binding.thirdIcon.setOnClickListener {
            runAfterLogin { onFinishClick() }
        }

        binding.moreText.setOnClickListener { view ->
            onMoreClick(view)
        }

        binding.tagLabelOne.setOnClickListener { view ->
            onTagLabelOneClick(view)
        }

        binding.tagLayoutOne.setOnClickListener { view ->
            onTagLayoutOneClick(view)
        }

        binding.switchIcon.setOnClickListener { view ->
            onSwitchIconClick(view)
        }

        binding.tagButtonFour.setOnClickListener { view ->
            onTagButtonFourClick(view)
        }

        binding.tagButtonThree.setOnClickListener { view ->
            onTagButtonThreeClick(view)
        }

        binding.categoryIcon.setOnClickListener { view ->
            onCategoryIconClick(view)
        }

        binding.tagButtonTwo.setOnClickListener { view ->
            onTagButtonTwoClick(view)
        }

        binding.tagButtonOne.setOnClickListener { view ->
            onTagButtonOneClick(view)
        }

        ViewUtils.setClickListener(binding.footerTextFour, 3000) { view ->
            onFooterTextFourClick(view)
        }

        binding.endTimeLabel.setOnClickListener { view ->
            onEndTimeLabelClick(view)
        }

        // Posted so the end time layout is updated after the label is measured.
        binding.endTimeLabel.post { updateEndTimeLayout() }

        // Any VIP value other than "3" gets the lock icon at 36dp width.
        if (vm.vipInfoBean.value != "3") {
            binding.arrowIcon.layoutParams.width = dpToPx(36)
            binding.arrowIcon.setImageResource(R.drawable.icon_send_lock)
        }


        binding.addressLabel.setOnClickListener { view ->
            openRecordEditor(view)
        }


        LiveEventBus.get("vip_info_update", VipInfoBean::class.java).observe(this@CreateEventActivity) {
            onVipInfoLoaded(it)
        }

        // Three-column grid; taps on the three registered child ids go to onMediaItemClick.
        binding.imageList.layoutManager = GridLayoutManager(this@CreateEventActivity, 3)
        binding.imageList.adapter = mediaAdapter.apply {
            setOnItemChildClickListener { adapter, view, position ->
                onMediaItemClick(adapter, view, position)
            }
        }
        mediaAdapter.addChildClickViewIds(
            R.id.clickView,
            R.id.img1_delete,
            R.id.add
        )

        // Posted so the tip guide shows only after the first layout.
        binding.twentyFifthSeparator.post {
            showTipGuide()
        }
    }


    /**
     * Renders only the first entry of customFields and rebuilds infoLayout from scratch on each
     * call; with no fields it returns and leaves the layout as it was.
     */
    @SuppressLint("SetTextI18n")
    fun addSummaryView() {
        val customFields = vm.customFields

        if (customFields.size == 0) return


        // summary2 holds a copy of summary; it is null when summary is null.
        vm.summary2 = vm.summary?.copy()

        binding.footerTextFour.isEnabled = true
        // The header is switched to summary mode only while infoLayout is not yet shown.
        if (!binding.infoLayout.isShown) {
            binding.infoLayout.visibility = View.VISIBLE
            binding.chevronIcon.visibility = View.GONE
            binding.moreIcon.visibility = View.VISIBLE
            binding.moreText.text = "事件纪要"
        }
        binding.infoLayout.removeAllViews()

        val itemView = LayoutInflater.from(this).inflate(R.layout.item_summary_layout, null)

        val firstItem = customFields[0].asJsonObject
        val titleView = itemView.findViewById<WMEditText>(R.id.title)
        val toolbarView = itemView.findViewById<FrameLayout>(R.id.toolbar)
        val container = WMToolContainer(this)
        // -2 is WRAP_CONTENT for the width; the height is fixed at 50dp.
        toolbarView.addView(container, FrameLayout.LayoutParams(-2, dpToPx(50)))
        container.c(rh.i())
        container.c(rh.g())
        container.c(rh.c())
        container.c(rh.o())
        titleView.setupWithToolContainer(container)

        // An htmlTitle with a meaningful value wins over the plain title.
        if (hasMeaningfulValue(firstItem, "htmlTitle")) {
            val htmlTitleElement = firstItem.get("htmlTitle")
            titleView.d(jsonElementToString(htmlTitleElement))
        } else {
            val titleElement = firstItem.get("title")
            titleView.setText(jsonElementToString(titleElement))
        }
        // Posted so the line limit is applied once the title has been laid out.
        titleView.post {
            limitTextLines(
                titleView
            )
        }

        // The selection is always the first field, matching the single entry rendered here.
        vm.selectedId = firstItem.getNonEmptyLong("localId")
        vm.selectedIndex = 0

        itemView.findViewById<View>(R.id.delete_divider).setOnClickListener {
            runAfterLogin { deleteSummary() }
        }

        val todoListLayout = itemView.findViewById<LinearLayout>(R.id.toDoLayout)
        val moreTextToggle = itemView.findViewById<TextView>(R.id.more_text)

        val expandTextView = itemView.findViewById<TextView>(R.id.expand_text)
        val imageCountView = itemView.findViewById<ImageView>(R.id.image_count_view)
        val chevronView = itemView.findViewById<TextView>(R.id.chevron_view)
        val todoIconView = itemView.findViewById<ImageView>(R.id.todo_icon)
        val divider = itemView.findViewById<View>(R.id.toDoLine)
        vm.recurring = false
        if (hasMeaningfulValue(firstItem, "images")) {
            val imagesArray = firstItem.get("images").toJsonArray()
            expandTextView.text = imagesArray.size().toString()
            imageCountView.visibility = View.VISIBLE
            expandTextView.visibility = View.VISIBLE
        } else if (!firstItem.has("todoArray")) {
            moreTextToggle.visibility = View.GONE
        }

        if (firstItem.has("todoArray")) {
            vm.recurring = true
            if (firstItem.getAsJsonArray("todoArray").size() > 0) {
                chevronView.text = firstItem.getAsJsonArray("todoArray").size().toString()
                chevronView.visibility = View.VISIBLE
                todoIconView.visibility = View.VISIBLE
            }
            firstItem.getAsJsonArray("todoArray").forEach { todoItem ->
                val todoItemView = LayoutInflater.from(this)
                    .inflate(R.layout.item_todo_layout, todoListLayout, false)
                val checkbox = todoItemView.findViewById<ImageView>(R.id.checkbox)
                // An isDone of exactly "T" means checked; those rows also get grey text. Any other
                // value leaves the row unchecked.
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

        binding.summaryToggleLayout.setOnClickListener { view ->
            toggleTodoExpand(
                titleView,
                firstItem,
                todoListLayout,
                divider,
                moreTextToggle,
                view
            )
        }

        binding.moreIcon.setOnClickListener {
            runAfterLogin {
                XPopup.Builder(this)
                    .asCustom(RemoveSummarySelectPopupView(this) { removeSummary(titleView, itemView) })
                    .show()
            }
        }

        // The layout change is animated only when sync is disabled.
        if (!vm.isEnabledSync) {
            TransitionManager.beginDelayedTransition(binding.headerFrame)
        }

        binding.infoLayout.addView(itemView)
    }

}
