/*
 * Lets the user pick data modules and an optional date range, then requests a download link for an
 * export and offers to copy it. initData wires every control and restores two per-user values from
 * the view model's cache: the time of the last phone verification and how many exports are left.
 * The export button checks the choices and then either exports directly or first runs a
 * phone-number check popup. startExport sends the switch state, the displayed dates and a module
 * list built from the four selection icons to the view model, and on success uses up one export
 * and persists the new count. The two time pickers write straight into the view model's calendars,
 * which the export button compares before any request.
 */
package com.syrodex.innovation.connect.view.other

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.formatCalendarDate
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.showToastWithContext
import com.syrodex.innovation.connect.databinding.ActivityExportDataBinding
import com.syrodex.innovation.connect.popup.ExportDataDescPopupView
import com.syrodex.innovation.connect.popup.other.CheckPhoneNumPopupView
import com.syrodex.innovation.connect.popup.other.LoadingPopupView
import com.syrodex.innovation.connect.util.ClipboardUtils
import java.util.Calendar
import java.util.Date

class ExportDataActivity :
    BaseActivity2<ExportDataViewModel, ActivityExportDataBinding>() {

    /**
     * Set only when the unlock event arrives, so that this exit skips posting the contact-detail
     * time event in onBackPressed.
     */
    private var exportDone = false
    
    /**
     * Built once on first use and reused by startExport, which shows it before the request and
     * dismisses it in both the success and the error callback.
     */
    private val exportLoadingPopup: BasePopupView by lazy { 
        (XPopup.Builder(this)
            .asCustom(LoadingPopupView(this)) as LoadingPopupView).apply { 
                setLoadingStr("正在导出数据...")
            }
    }

    /**
     * Lazy, so vm.exportCalendar is read as the default date only when the popup is first built.
     * Calendar months are zero-based, so the range runs from 1 January 1970 to 31 December 2099.
     */
    private val startTimePopup by lazy { 
        XPopup.Builder(this)
            .asCustom(TimePickerPopup(this@ExportDataActivity, "起始时间")
                .setDateRang(Calendar.getInstance().apply { set(1970, 0, 1) }, Calendar.getInstance().apply { set(2099, 11, 31) })
                .setDefaultDate(vm.exportCalendar)
                .setTimePickerListener(StartTimeListener(this))
            ) 
    }
    
    /**
     * Mirrors the start picker but defaults to vm.currentCalendar, and its listener rejects dates
     * before the start.
     */
    private val endTimePopup by lazy { 
        XPopup.Builder(this)
            .asCustom(TimePickerPopup(this@ExportDataActivity, "截止时间")
                .setDateRang(Calendar.getInstance().apply { set(1970, 0, 1) }, Calendar.getInstance().apply { set(2099, 11, 31) })
                .setDefaultDate(vm.currentCalendar)
                .setTimePickerListener(EndTimeListener(this))
            ) 
    }

    override fun onBackPressed() {
        // super runs first, so the event below is posted while the activity is already finishing.
        super.onBackPressed()
        if (!exportDone) {
            // Posts the current time on every ordinary back exit; the unlock path sets exportDone
            // first to avoid it.
            LiveEventBus.get<Any>("back_contact_detail_time").post(System.currentTimeMillis())
        }
    }

    override fun initView() {}

    override fun initData() {
        // The user id is appended to each key, so every user keeps separate values. endTimeMillis
        // holds the last verification time and startTimeMillis the exports left; both default to
        // 0, which forces verification on first use.
        vm.endTimeMillis = vm.mmkvCache.getLong("last_export_data_time" + kv.decodeString("userId"), 0)
        vm.startTimeMillis = vm.mmkvCache.getLong("last_export_data_count" + kv.decodeString("userId"), 0)
        
        viewBinding.backBtn.setOnClickListener { 
            onBackPressed() 
        }
        
        viewBinding.allTimeSwitch.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(viewBinding.clContent)
            if (isChecked) {
                viewBinding.startTimeClickView.visibility = View.GONE
                viewBinding.endTimeClickView.visibility = View.GONE
                viewBinding.startTimeDivider.visibility = View.GONE
                viewBinding.endTimeDivider.visibility = View.GONE
                viewBinding.startTimeLabel.visibility = View.GONE
                viewBinding.startTimeTv.visibility = View.GONE
                viewBinding.endTimeLabel.visibility = View.GONE
                viewBinding.endTimeTv.visibility = View.GONE
            } else {
                viewBinding.startTimeClickView.visibility = View.VISIBLE
                viewBinding.endTimeClickView.visibility = View.VISIBLE
                viewBinding.startTimeDivider.visibility = View.VISIBLE
                viewBinding.endTimeDivider.visibility = View.VISIBLE
                viewBinding.startTimeLabel.visibility = View.VISIBLE
                viewBinding.startTimeTv.visibility = View.VISIBLE
                viewBinding.endTimeLabel.visibility = View.VISIBLE
                viewBinding.endTimeTv.visibility = View.VISIBLE
            }
        }
        
        viewBinding.startTimeClickView.setOnClickListener { 
            startTimePopup.show() 
        }
        
        viewBinding.endTimeClickView.setOnClickListener { 
            endTimePopup.show() 
        }
        
        viewBinding.tipsIv.setOnClickListener { 
            showExportDataDescPopupView() 
        }
        
        // All four modules start selected, and each tap toggles one.
        viewBinding.eventSelectIv.setSelectStatus() 
        viewBinding.contactSelectIv.setSelectStatus() 
        viewBinding.summarySelectIv.setSelectStatus() 
        viewBinding.toDoSelectIv.setSelectStatus() 
        
        viewBinding.startTimeTv.setTextColor(0xFF4D6FE3.toInt())
        viewBinding.startTimeTv.text = vm.exportCalendar.formatCalendarDate()
        viewBinding.endTimeTv.setTextColor(0xFF4D6FE3.toInt())
        viewBinding.endTimeTv.text = vm.currentCalendar.formatCalendarDate()
        
        // Receiving this event marks the flow finished and leaves the screen without the back
        // event.
        LiveEventBus.get("unlock_scroll_back_to_last", String::class.java).observe(this) {
            exportDone = true
            onBackPressed()
        }
        
        viewBinding.exportBtn.setOnClickListener {
            if (!viewBinding.eventSelectIv.isSelected && !viewBinding.contactSelectIv.isSelected && !viewBinding.summarySelectIv.isSelected && !viewBinding.toDoSelectIv.isSelected) {
                "请至少选择一种模块数据".showToast()
                return@setOnClickListener
            }
            
            // Needed because the start picker never compares against the end, so a later start can
            // still produce an inverted range.
            if (vm.currentCalendar.timeInMillis < vm.exportCalendar.timeInMillis) {
                "截止时间不能早于起始时间".showToast()
                return@setOnClickListener
            }
            
            // Verification stays valid for 10 minutes while exports remain
            vm.allTime = (System.currentTimeMillis() - vm.endTimeMillis < 10 * 60 * 1000) && vm.startTimeMillis > 0
            if (vm.allTime) {
                startExport()
                return@setOnClickListener
            }
            
            // The callback runs only after the phone check passes. It records the current time,
            // resets the allowance, persists both values and then exports.
            XPopup.Builder(this)
                .asCustom(CheckPhoneNumPopupView(this, vm, "身份验证") {
                    vm.endTimeMillis = System.currentTimeMillis()
                    // Each verification grants five exports within its ten-minute window.
                    vm.startTimeMillis = 5
                    vm.mmkvCache.putLong("last_export_data_time" + kv.decodeString("userId"), vm.endTimeMillis)
                    vm.mmkvCache.putLong("last_export_data_count" + kv.decodeString("userId"), vm.startTimeMillis)
                    vm.allTime = true
                    startExport()
                })
                .show() 
        }
    }

    override fun createViewModel(): ExportDataViewModel {
        return ViewModelProviders.of(this).get(ExportDataViewModel::class.java)
    }

    private fun startExport() {
        exportLoadingPopup.show()
        // Dates are read from the text views, so they arrive in formatCalendarDate's format even
        // when the switch hides them. On success one export is taken off the allowance and the
        // count is saved before the link dialog opens.
        vm.getExportUrl(viewBinding.allTimeSwitch.isChecked, viewBinding.startTimeTv.text.toString().trim(), viewBinding.endTimeTv.text.toString().trim(), buildModuleSelection(), { url ->
            vm.startTimeMillis--
            vm.mmkvCache.putLong("last_export_data_count" + kv.decodeString("userId"), vm.startTimeMillis)
            exportLoadingPopup.dismiss()
            
            // Only the confirm button copies the link; cancel does nothing.
            XPopup.Builder(this)
                .asConfirm("文件下载链接已生成", "复制链接(有效期12小时)，输入下载码进行下载", "取消", "复制链接", {
                    ClipboardUtils.copyText(url)
                    "链接复制成功".showToast()
                }, {}, false, R.layout.layout_xpopup_with_msg_content) 
                .show()
        }, { errorMessage ->
            exportLoadingPopup.dismiss()
            // On failure the loading popup is closed and the message is shown; the export count is
            // left unchanged.
            showToastWithContext(errorMessage)
        })
    }
    
    /**
     * Joins the ids of the selected modules with commas in the fixed order 1 to 4. For example,
     * event and summary selected give "1,3". The result is empty only if nothing is selected,
     * which the export button blocks beforehand.
     */
    private fun buildModuleSelection(): String {
        val selected = StringBuilder()
        if (viewBinding.eventSelectIv.isSelected) {
            selected.append(1)
        }
        if (viewBinding.contactSelectIv.isSelected) {
            if (selected.isNotEmpty()) {
                selected.append(",")
            }
            selected.append(2)
        }
        if (viewBinding.summarySelectIv.isSelected) {
            if (selected.isNotEmpty()) {
                selected.append(",")
            }
            selected.append(3)
        }
        if (viewBinding.toDoSelectIv.isSelected) {
            if (selected.isNotEmpty()) {
                selected.append(",")
            }
            selected.append(4)
        }
        return selected.toString()
    }
    
    /**
     * Marks the icon selected and toggles it on each tap. Only the contact icon's state is written
     * to kv; the other three are not persisted.
     */
    private fun ImageView.setSelectStatus() {
        isSelected = true
        setClickListener {
            isSelected = !isSelected
            if (this == viewBinding.contactSelectIv) {
                kv.encode("ExportDataActivityContactSelected", isSelected)
            }
        }
    }
    
    private fun showExportDataDescPopupView() {
        XPopup.Builder(this).asCustom(ExportDataDescPopupView(this)).show()
    }
    
    /**
     * A nested, not inner, class, so it reaches vm and viewBinding through the activity passed in.
     * Only confirmed, non-null dates are applied.
     */
    class StartTimeListener(private val activity: ExportDataActivity) : TimePickerListener {
        override fun onTimeChanged(date: Date?) {}
        
        override fun onTimeConfirm(date: Date?, v: View?) {
            date?.let {
                activity.vm.exportCalendar.time = it
                activity.viewBinding.startTimeTv.text = activity.vm.exportCalendar.formatCalendarDate()
            }
        }
    }

    class EndTimeListener(private val activity: ExportDataActivity) :
        TimePickerListener {
        override fun onTimeChanged(date: Date?) {}

        override fun onTimeConfirm(date: Date?, v: View?) {
            date?.let {
                // A date earlier than the start shows a toast and returns, leaving the previous
                // end date and its label unchanged.
                if (it.time < activity.vm.exportCalendar.timeInMillis) {
                    activity.showToastWithContext("截止时间不能早于起始时间")
                    return
                }
                activity.vm.currentCalendar.time = it
                activity.viewBinding.endTimeTv.text = activity.vm.currentCalendar.formatCalendarDate()
            }
        }
    }
}
