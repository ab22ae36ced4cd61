package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BasePopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.ContactDetailBean
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.databinding.ActivityCreateEventBinding
import java.util.Calendar

@SuppressLint("SimpleDateFormat")
class CreateEventActivity : BaseActivity2<CreateEventViewModel, ActivityCreateEventBinding>() {

    private val mediaAdapter = lazy { MediaAdapter(R.layout.item_media, arrayListOf()) }

    private val durationMillis = lazy { 1000L }
    private val endTimeMillis = lazy { (vm.getTime() + " " + endTime).ms }
    /**
     * Date and time are joined with one space before parsing. Being lazy, this is computed on
     * first access and later edits to the start time are not seen.
     */
    private val calendarEventId = lazy { (vm.getTime() + " " + startTime).ms }
    /**
     * With no second start time this falls back to the parsed start time, so it never parses a
     * date followed by a blank time.
     */
    private val connectionLocalId = lazy { if (startTime2.isBlank()) calendarEventId.value else (vm.getTime() + " " + startTime2).ms }

    private val fromSource = lazy { Color.parseColor("#40E0BF") }
    private val allDayFlag = lazy { "全天" }
    private val autoSaveOverView = lazy { ContactDetailBean("", "", "", "", "", "", "", "", "", "", "", "", mutableListOf("", "", "", "", ""), "", "") }
    private val calendar = lazy { Calendar.getInstance() }
    /**
     * This is 0 when the intent has no "timeMillis" extra.
     */
    private val endDate = lazy { intent.getLongExtra("timeMillis", 0L) }
    private val lazyRemindList = lazy { SheetAdapter01(R.layout.layout_bottom_sheet_adapter, arrayListOf()) }
    /**
     * The label keys are read once, when the popup is first requested.
     */
    private val datePickerPopup = lazy { createPopup(this@CreateEventActivity, CustomMonthPopupView(this@CreateEventActivity, vm.getLabelMap().keys.toList())) }
    private val alertPopup = lazy { createPopup(this@CreateEventActivity, CustomTestAttachPopup(this@CreateEventActivity, endTime.ms)) }
    private val colorLazy = lazy { createPopup(this@CreateEventActivity, PopConfirmView(this@CreateEventActivity, intent.getBooleanExtra("isShowDeleteBtn", false), activityContext = this@CreateEventActivity)) }
    private val lazyRepeatList = lazy { createPopup(this@CreateEventActivity, TestAttachPopup(this@CreateEventActivity, vm.getContactModelRepeatBean())) }
    private val colorPopup = lazy { createPopup(this@CreateEventActivity, Test1AttachPopup01(this@CreateEventActivity)) }
    private val locationLazy = lazy { createPopup(this@CreateEventActivity, SendListPopup02(this@CreateEventActivity, intent.getStringExtra("eventId"), this@CreateEventActivity)) }
    private val descriptionLazy = lazy { createPopup(this@CreateEventActivity, TwoLevelTabPopup01(this@CreateEventActivity)) }
    private val reminderAdapter = lazy { AdapterUtil4() }

    /**
     * Action codes and labels are paired by index, so both lists must keep the same order and
     * length.
     */
    private val confirmPopup = lazy { createPopup1(this@CreateEventActivity, ConfirmPopupView(this@CreateEventActivity, listOf(0x12001, 0x12002), listOf("创建子事件", "创建在线会议"),vm), true, endTime.ms) }
    private val exitPopup01 = lazy { createPopup1(this@CreateEventActivity, CustomTestAttachPopup01(this@CreateEventActivity,"退出编辑将不保存当前编辑的内容",intent.getStringExtra("from") ?: ""), true,listOf("继续编辑","保存并退出") ,endTime.ms) }
    private val attachmentLazy = lazy { createPopup(this@CreateEventActivity, AttachmentPopup(this@CreateEventActivity, "")) }

    fun getMediaAdapter(): MediaAdapter = mediaAdapter.value



    fun getStartTimeMillis(): Long = calendarEventId.value.toLong()

    fun getReminderMillis(): Long = connectionLocalId.value.toLong()

    fun getRepeatPopup(): BasePopupView = colorPopup.value

    fun getScheduleMillis(): Long = endDate.value.toLong()

    fun getColorPopup(): BasePopupView = lazyRepeatList.value

    fun getTimePopup(): BasePopupView = alertPopup.value

    fun getSheetAdapter(): StartTimePickerListener = lazyRemindList.value

    fun getAlertPopup(): BasePopupView = datePickerPopup.value

    fun getDurationMillis(): Long = durationMillis.value.toLong()

    fun getLoadingPopup4(): BasePopupView = colorLazy.value

    fun getDatePickerPopup(): BasePopupView = confirmPopup.value

    fun getTagAdapter(): TimeConfirmListener = reminderAdapter.value

    fun getSelectedColor(): Int = fromSource.value.toInt()

    fun getCalendar(): Calendar = calendar.value

    fun getConfirmPopup(): BasePopupView =  exitPopup01.value

    fun getContactDetail(): ContactDetailBean = autoSaveOverView.value

    fun getEventId(): String = allDayFlag.value



    fun getEndTimeMillis(): Long = endTimeMillis.value.toLong()

    fun getPhotoPopup(): BasePopupView = locationLazy.value

    fun getExitPopup(): BasePopupView = attachmentLazy.value

    fun getPermissionPopup(): BasePopupView = descriptionLazy.value

    fun getInputText(): String = viewBinding.moreText.text.toString()

    fun currentViewModel(): CreateEventViewModel = vm

    override fun createViewModel(): CreateEventViewModel = ViewModelProviders.of(this)[CreateEventViewModel::class.java]

    /**
     * Any code other than MO to SA, including an empty or unknown one, maps to Sunday.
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

    fun resetFocusAfterHide() {
        // The focus reset is delayed 200 ms instead of run at once.
        viewBinding.contentLayout.postDelayed({ resetFocus(this) }, 200L)
    }

    inner class MediaAdapter(layoutResId: Int = R.layout.item_media, data: MutableList<LocalMedia>) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: LocalMedia) {
            // An item named "§" is the placeholder that only shows the add button
            holder.setGone(com.lxj.xpopupext.R.id.add, item.fileName != "§")
                .setGone(R.id.unselected_status, item.fileName == "§")
                .setGone(R.id.image_complete, item.fileName == "§")
                .setGone(R.id.more_linear_layout, item.fileName == "§")
                .setGone(R.id.ids_progress, item.fileName == "§")
            // Rows with a null path get only the visibility toggles above. Their image and
            // progress bar keep whatever state the recycled view had.
            item.path?.let {
                holder.getView<ImageView>(R.id.more_image).apply {
                    // The compressed file is shown when present; the default picture covers
                    // loading failures.
                    loadImage(this@CreateEventActivity, if (item.isCompressed) item.compressPath else item.path, R.mipmap.ic_default_pic)
                }
                when {
                    // Paths already keyed in the label map never show the progress bar and are not
                    // registered.
                    vm.getLabelMap().containsKey(item.path) -> {
                        holder.setGone(R.id.ids_progress, true)
                    }
                    else -> {
                        holder.setGone(R.id.ids_progress, false)
                        // The bar is keyed by adapter position, so a recycled row overwrites the
                        // entry for that position. Reading it straight back only lets a bar
                        // already at 100 be hidden at once.
                        vm.getProgressBars().put(holder.absoluteAdapterPosition, holder.getView(R.id.ids_progress))
                        val progressBar = vm.getProgressBars().get(holder.absoluteAdapterPosition)
                        if (progressBar != null && progressBar.progress == 100) {
                            holder.setGone(R.id.ids_progress, true)
                        }
                    }
                }
            }
        }
    }
}
