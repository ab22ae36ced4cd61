/*
 * Lets the user set a birthday as a lunar or solar date, turn lunar and solar reminders and an
 * advance gift reminder on or off, and reports the choice as a JsonObject through resultCallback.
 * initView posts setupView, which registers the back callback, restores any earlier record from
 * initData into the view model and the pickers, and then wires the click handlers. The view model
 * keeps two date pairs: lunarDate with lunarSolarDate for lunar mode (calendarType 0), and
 * solarDate with solarLunarDate for solar mode (calendarType 1). The lazy fields and
 * resultCallback must be assigned before setupView or onStop runs. Saving happens either from the
 * save button, which sets isConfirmed, or from onStop as an auto save when nothing was confirmed.
 */
package com.syrodex.innovation.connect.view.connections

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopupext.popup.TimePickerLunarPopup
import com.lxj.xpopupext.popup.TimePickerSolarPopup
import com.lxj.xpopupext.utils.LunarCalendar
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.exitFragmentToActivity
import com.syrodex.innovation.connect.base.exitFragmentToTab
import com.syrodex.innovation.connect.base.getIntOrDefault
import com.syrodex.innovation.connect.base.getJsonStringOrEmpty
import com.syrodex.innovation.connect.base.jsonElementToString
import com.syrodex.innovation.connect.base.lunarDayToInt
import com.syrodex.innovation.connect.base.lunarMonthToInt
import com.syrodex.innovation.connect.base.setViewHidden
import com.syrodex.innovation.connect.base.showTip
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding

@SuppressLint("SetTextI18n")
class BirthFragment : BaseFragment2<BirthViewModel, FragmentBirthBinding>() {
    /**
     * Receives the object built by saveRemindData; it is also called from onStop, so it must be
     * set before the fragment can stop.
     */
    lateinit var resultCallback: (JsonObject) -> Unit
    /**
     * Earlier record to restore; when null, setupView keeps the defaults with lunar mode selected.
     */
    var initData:JsonObject? = null
    /**
     * Each getter below reads the Lazy's value, so the matching lateinit Lazy must be assigned
     * before the first access.
     */
    lateinit var backCallbackLazy:Lazy<BackCallback>
    val backCallback: BackCallback get() = backCallbackLazy.value

    /**
     * timePopup picks the gift lead time; lunarPopup and solarPopup are cast to
     * TimePickerLunarPopup and TimePickerSolarPopup in the picker setters, so their lazies must
     * yield those types.
     */
    lateinit var timePopupLazy:Lazy<BasePopupView>
    val timePopup get() = timePopupLazy.value
    lateinit var lunarPopupLazy:Lazy<BasePopupView>
    val lunarPopup get() = lunarPopupLazy.value
    lateinit var solarPopupLazy:Lazy<BasePopupView>
    val solarPopup get() = solarPopupLazy.value


    /**
     * The handlers take the fragment as an explicit self argument instead of reaching it through
     * this.
     */
    companion object{
        fun setupView(self: BirthFragment){
            // Registered without a lifecycle owner, so it stays on the dispatcher until onDestroy
            // removes it.
            self.activity?.onBackPressedDispatcher?.addCallback(self.backCallback)
            self.vb.lunarTypeView.isSelected = true
            self.initData?.let { initData ->
                if (initData.has("val") && !initData["val"].isJsonNull) {
                    val valJson = if(initData["val"].isJsonObject)
                        initData.getAsJsonObject("val") else JsonParser.parseString(
                            initData.getJsonStringOrEmpty("val")
                        ).asJsonObject
                    // A solar date longer than 5 characters is a full year-month-day such as
                    // "1990-05-12" rather than a short "05-12", and only then is the solar pair
                    // filled with the same values so both modes show one date.
                    self.vm.lunarDate = valJson["lunarDate"].jsonElementToString()
                    self.vm.lunarSolarDate = valJson["solarDate"].jsonElementToString()
                    if(self.vm.lunarSolarDate.length > 5){
                        self.vm.solarLunarDate = self.vm.lunarDate
                        self.vm.solarDate = self.vm.lunarSolarDate
                    }
                    //动历切换
                    if (valJson["selected"].jsonElementToString() == "solar") {
                        // In solar mode the lunar pair copies the solar values only when solarDate
                        // is complete; otherwise the lunar side falls back to the placeholder
                        // "请设置" with no companion date.
                        self.vb.solarTypeView.isSelected = true
                        self.vb.lunarTypeView.isSelected = false
                        self.vm.calendarType = 1
                        self.vm.solarLunarDate = valJson["lunarDate"].jsonElementToString()
                        self.vm.solarDate = valJson["solarDate"].jsonElementToString()
                        if(self.vm.solarDate.length > 5){
                            self.vm.lunarDate = self.vm.solarLunarDate
                            self.vm.lunarSolarDate = self.vm.solarDate
                        }else{
                            self.vm.lunarDate = "请设置"
                            self.vm.lunarSolarDate = ""
                        }
                        self.updateDateLabels(self.vm.solarDate, self.vm.solarLunarDate)
                    }else {
                        // The labels show the active mode's pair, main date first and companion
                        // date second.
                        self.updateDateLabels(self.vm.lunarDate, self.vm.lunarSolarDate)
                    }
                    // A full companion date places the lunar picker directly; otherwise a lunar
                    // text split on 月 is converted through LunarCalendar.lunarToSolar with year
                    // 1900 and no leap month, and the result's month is shifted down by one for
                    // the picker, as setLunarPicker does.
                    if(self.vm.lunarSolarDate.length > 5){
                        self.setLunarPicker(self.vm.lunarSolarDate.split("-"))
                    }else if(self.vm.lunarDate.isNotEmpty() && self.vm.lunarDate != "请设置"){
                        val date = self.vm.lunarDate.split("月")

                        val li = LunarCalendar.lunarToSolar(1900,date[0].lunarMonthToInt(), date[1].lunarDayToInt(), false)
                        val lp = self.lunarPopup as TimePickerLunarPopup
                        lp.setPicker(li[0],li[1] - 1,li[2])
                    }

                    // A short solar date gets year 1899 prepended before splitting, e.g. "05-12"
                    // becomes ["1899", "05", "12"].
                    if(self.vm.solarDate.length > 5){
                        self.setSolarPicker(self.vm.solarDate.split("-"))
                    }else if(self.vm.solarDate.isNotEmpty() && self.vm.solarDate != "请设置"){
                        self.setSolarPicker(("1899-"+self.vm.solarDate).split("-"))
                    }
                    // Same encoding that saveRemindData writes: 1 lunar, 2 solar, 3 both; any
                    // other value leaves both reminders off.
                    initData.getIntOrDefault("remindType",0).let {
                        when(it){
                            1-> {self.vb.lunarRemindIv.isSelected = true}
                            2-> {self.vb.solarRemindIv.isSelected = true}
                            3-> {self.vb.lunarRemindIv.isSelected = true;self.vb.solarRemindIv.isSelected = true}
                            else ->{}
                        }
                    }

                    // Any non-empty value turns the gift switch on. "0" shows as 5天, text already
                    // containing 天 is shown unchanged, and otherwise 天 is appended, e.g. "3"
                    // becomes "3天".
                    if(initData.has("advanceGiftDay") && !initData.get("advanceGiftDay").isJsonNull && initData.get("advanceGiftDay").jsonElementToString().isNotEmpty()){
                        self.vb.prepGiftSwitch.isSelected = true
                        setViewHidden(self.vb.prepGiftRemindTv, false)
                        setViewHidden(self.vb.prepTextIv, false)
                        setViewHidden(self.vb.prepTextTv, false)
                        setViewHidden(self.vb.giftLine, false)
                        self.vb.prepTextTv.text = if(initData.get("advanceGiftDay").jsonElementToString() == "0"){
                            "5天"
                        }else if(initData.get("advanceGiftDay").jsonElementToString().contains("天")){
                            initData.get("advanceGiftDay").jsonElementToString()
                        }else {
                            "${initData.get("advanceGiftDay").jsonElementToString()}天"
                        }
                    }
                }
            }
            // The back button goes through onSelectDateClick, which calls exitFragmentToTab.
            self.vb.backBtn.setOnClickListener { onSelectDateClick(self,it) }
            self.vb.saveBtn.setOnClickListener { onConfirmClick(self,it) }
            self.vb.prepGiftRemindTv.setOnClickListener { onTimePickerClick(self,it) }
            self.vb.solarTypeLayout.setOnClickListener { onSolarModeClick(self,it) }
            self.vb.lunarTypeLayout.setOnClickListener { onLunarModeClick(self,it) }
            self.vb.birthDateLayout.setOnClickListener { onDatePickerClick(self,it) }
            self.vb.lunarRemindTv.setOnClickListener { onLunarRemindToggle(self,it) }
            self.vb.solarRemindTv.setOnClickListener { onSolarRemindToggle(self,it) }
            self.vb.prepGiftSwitchLayout.setOnClickListener { onGiftRemindToggle(self,it) }
        }

        /**
         * calendarType 0 opens the lunar picker; any other value opens the solar picker.
         */
        fun onDatePickerClick(self: BirthFragment,view: View) {
            if (self.vm.calendarType == 0) {
                self.lunarPopup.show()
            } else {
                self.solarPopup.show()
            }
        }

        /**
         * The toggle and the enabling of the save button happen only after validateDate confirms a
         * date exists; otherwise it shows a tip and nothing changes.
         */
        fun onLunarRemindToggle(self: BirthFragment,view: View) {
            if(self.validateDate()){
                self.vb.saveBtn.isEnabled = true
                self.vb.lunarRemindIv.isSelected = !self.vb.lunarRemindIv.isSelected
            }
        }

        fun onSolarRemindToggle(self: BirthFragment,view: View) {
            if(self.validateDate()) {
                self.vb.saveBtn.isEnabled = true
                self.vb.solarRemindIv.isSelected = !self.vb.solarRemindIv.isSelected
            }
        }

        fun onGiftRemindToggle(self: BirthFragment,view: View) {
            if(self.validateDate()) {
                self.vb.saveBtn.isEnabled = true
                self.vb.prepGiftSwitch.isSelected = !self.vb.prepGiftSwitch.isSelected
                // beginDelayedTransition must come before the visibility changes below for them to
                // be animated.
                TransitionManager.beginDelayedTransition(self.vb.contentLayout)
                if (self.vb.prepGiftSwitch.isSelected) {
                    setViewHidden(self.vb.prepGiftRemindTv, false)
                    setViewHidden(self.vb.prepTextIv, false)
                    setViewHidden(self.vb.prepTextTv, false)
                    setViewHidden(self.vb.giftLine, false)
                } else {
                    setViewHidden(self.vb.prepGiftRemindTv, true)
                    setViewHidden(self.vb.prepTextIv, true)
                    setViewHidden(self.vb.prepTextTv, true)
                    setViewHidden(self.vb.giftLine, true)
                }
            }
        }

        fun onConfirmClick(self: BirthFragment,view: View) {
            // Set before saving so that the onStop that follows the exit skips the second,
            // auto-saved report.
            self.vm.isConfirmed = true
            self.saveRemindData(false)
            self.exitFragmentToActivity()
        }

        /**
         * Switching mode only changes which pair is shown; the stored dates of both pairs stay as
         * they were.
         */
        fun onSolarModeClick(self: BirthFragment,view: View) {
            self.vm.calendarType = 1
            self.vb.lunarTypeView.isSelected = false
            self.vb.solarTypeView.isSelected = true
            self.updateDateLabels(self.vm.solarDate, self.vm.solarLunarDate)
        }

        fun onLunarModeClick(self: BirthFragment,view: View) {
            self.vm.calendarType = 0
            self.vb.lunarTypeView.isSelected = true
            self.vb.solarTypeView.isSelected = false
            self.updateDateLabels(self.vm.lunarDate, self.vm.lunarSolarDate)
        }

        fun onSelectDateClick(self: BirthFragment,view: View) {
            self.exitFragmentToTab()
        }

        fun onTimePickerClick(self: BirthFragment,view: View) {
            self.timePopup.show()
        }

    }

    /**
     * Checks only the active mode's date; the placeholder "请设置" means no date was chosen and
     * blocks the reminder toggles.
     */
    fun validateDate():Boolean{
        return if (vm.calendarType == 0 && vm.lunarDate == "请设置") {
            context?.showTip(toastPopup,"请先设置出生日期")
            false
        }else if (vm.calendarType == 1 &&  vm.solarDate == "请设置"){
            context?.showTip(toastPopup,"请先设置出生日期")
            false
        }else {
            true
        }
    }

    /**
     * Builds the reported object: advanceGiftDay, val holding the selected mode with both dates,
     * top-level lunarDate and solarDate, remindType, and auto_save on the onStop path.
     */
    fun saveRemindData(autoSave:Boolean) {
        val jsonObject = JsonObject()
        val valJson = JsonObject()
        // The gift lead time is sent without 天 and only while the switch is on and a value was
        // picked, e.g. "3天" is sent as "3".
        if((vb.prepTextTv.text.isNotEmpty() && vb.prepTextTv.text.toString() != "请选择") && vb.prepGiftSwitch.isSelected){
            jsonObject.addProperty("advanceGiftDay",vb.prepTextTv.text.toString().replace("天",""))
        }else if(jsonObject.has("advanceGiftDay")){
            jsonObject.remove("advanceGiftDay")
        }
        // In lunar mode a companion solar date is sent only when the lunar text contains 年,
        // meaning it carries a year; otherwise solarDate is empty. val is omitted while the date
        // is unset, but top-level lunarDate is always sent from submitLunarDate.
        if (vm.calendarType == 0) {
            if(vm.lunarDate != "请设置") {
                valJson.addProperty("selected", "lunar")
                valJson.addProperty("lunarDate", vm.lunarDate)
                if(vm.lunarDate.contains("年"))
                    valJson.addProperty("solarDate", vm.lunarSolarDate)
                else valJson.addProperty("solarDate", "")

                jsonObject.add("val",valJson)
            }
            jsonObject.addProperty("lunarDate",vm.submitLunarDate)
            if(vm.lunarDate.contains("年"))
                jsonObject.addProperty("solarDate", vm.lunarSolarDate)
            else jsonObject.addProperty("solarDate", "")
        } else {
            // In solar mode the lunar date is sent only when solarDate is longer than 6
            // characters, e.g. "1990-05-12" (10) qualifies and "05-12" (5) does not.
            if(vm.solarDate != "请设置") {
                valJson.addProperty("selected", "solar")
                if(vm.solarDate.length > 6)
                    valJson.addProperty("lunarDate", vm.solarLunarDate)
                else valJson.addProperty("lunarDate","")
                valJson.addProperty("solarDate", vm.solarDate)
                jsonObject.add("val",valJson)
            }
            if(vm.solarDate.length > 6)
                jsonObject.addProperty("lunarDate", vm.submitLunarDate)
            else jsonObject.addProperty("lunarDate","")
            jsonObject.addProperty("solarDate", vm.submitSolarDate)
        }

        // A reminder counts only when its switch is both selected and shown, so a switch hidden by
        // updateDateLabels is ignored: both give 3, lunar alone 1, solar alone 2, neither 0.
        val remindType = if (vb.lunarRemindIv.isShown && vb.lunarRemindIv.isSelected && vb.solarRemindIv.isSelected && vb.solarRemindIv.isShown) 3 else if (vb.lunarRemindIv.isShown && vb.lunarRemindIv.isSelected) 1 else if (vb.solarRemindIv.isShown && vb.solarRemindIv.isSelected) 2 else 0
        jsonObject.addProperty("remindType",remindType)
        if(autoSave){
            // Marks reports made by the onStop auto save rather than the save button.
            jsonObject.addProperty("auto_save","T")
        }

        resultCallback(jsonObject)
    }

    /**
     * Expects [year, month, day] strings; a leading zero is stripped and the month becomes
     * zero-based, e.g. ["1990", "05", "12"] sets 1990, 4, 12.
     */
    fun setLunarPicker(date:List<String>){
        (lunarPopup as TimePickerLunarPopup).setPicker(date[0].toInt(),(if(date[1].startsWith("0")) date[1].replace("0","") else date[1]).toInt() - 1,(if(date[2].startsWith("0")) date[2].replace("0","") else date[2]).toInt())
    }

    /**
     * With a companion date, the main date moves to the small extra label, the companion date
     * fills dateTv, and both reminder rows are shown; without one, dateTv shows the main date and
     * only the active mode's reminder row stays visible.
     */
    fun updateDateLabels(mainDate: String, subDate: String) {
        TransitionManager.beginDelayedTransition(vb.contentLayout)
        if (subDate.isNotEmpty()) {
            vb.dateExtraTv.visibility = View.VISIBLE
            vb.dateExtraTv.text = mainDate
            vb.dateTv.text = subDate
            setViewHidden(vb.lunarRemindTv,false)
            setViewHidden(vb.lunarRemindIv,false)
            setViewHidden(vb.remindLine,false)
            setViewHidden(vb.solarRemindTv,false)
            setViewHidden(vb.solarRemindIv,false)
        } else {
            vb.dateExtraTv.visibility = View.GONE
            vb.dateExtraTv.text = subDate
            vb.dateTv.text = mainDate
            if (vm.calendarType == 0) {
                setViewHidden(vb.solarRemindTv,true)
                setViewHidden(vb.solarRemindIv,true)
                setViewHidden(vb.lunarRemindTv,false)
                setViewHidden(vb.lunarRemindIv,false)
            }else {
                setViewHidden(vb.lunarRemindTv,true)
                setViewHidden(vb.lunarRemindIv,true)
                setViewHidden(vb.solarRemindTv,false)
                setViewHidden(vb.solarRemindIv,false)
            }
            setViewHidden(vb.remindLine,true)
        }
        // The placeholder gets a larger bold style at 15sp so an unset date stands out; a real
        // date uses 12sp normal text.
        if (vb.dateTv.text.toString() == "请设置"){
            vb.dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            vb.dateTv.setTypeface(null, Typeface.BOLD)
            vb.dateTv.setTextColor(0xFF4D6FE3.toInt())
        }else {
            vb.dateTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            vb.dateTv.setTypeface(null, Typeface.NORMAL)
            vb.dateTv.setTextColor(0xFF999999.toInt())
        }
        vb.dateTv.invalidate()
    }

    /**
     * Same parsing as setLunarPicker, applied to the solar picker.
     */
    fun setSolarPicker(date:List<String>){
        (solarPopup as TimePickerSolarPopup).setPicker(date[0].toInt(),(if(date[1].startsWith("0")) date[1].replace("0","") else date[1]).toInt() - 1,(if(date[2].startsWith("0")) date[2].replace("0","") else date[2]).toInt())
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        // Deferred to the view's message queue instead of running inside initView.
        view?.post {
            setupView(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback added in setupView; reading backCallback here also creates it if
        // setupView never ran.
        backCallback.remove()
    }

    override fun onStop() {
        // Leaving without pressing save still reports the current state, flagged with auto_save.
        if(!vm.isConfirmed)
            saveRemindData(true)
        super.onStop()
    }

    override fun createViewModel(): BirthViewModel {
        // Scoped to this fragment, so the view model and its dates survive configuration changes
        // of the fragment.
        return ViewModelProviders.of(this).get(BirthViewModel::class.java)
    }
}
