package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.google.gson.JsonObject
import com.lxj.xpopupext.bean.SelectDateBean
import com.lxj.xpopupext.utils.ChinaDate
import com.lxj.xpopupext.utils.LunarCalendar
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.ageToBirthDate
import com.syrodex.innovation.connect.base.calculateYearsSince
import com.syrodex.innovation.connect.base.getStrNotNull
import com.syrodex.innovation.connect.base.hasMeaningfulValue
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.databinding.FragmentBirthBinding
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.lxj.xpopup.XPopup

@SuppressLint("ViewConstructor", "SetTextI18n")
class BirthPopupView(
    private val context: Context, // 上下文
    private val data: JsonObject? = null, // 初始数据
    private val callback: (JsonObject) -> Unit // 数据回调
) : BaseBottomPopupView(context) {

    // 绑定视图
    private lateinit var vb: FragmentBirthBinding

    private var yearPickerShown = false

    private var currentAlarmMode = 1

    private var selectBean: SelectDateBean? = null // 选中的日期数据
    private var ageToggle = true // 默认选择年龄模式

    private var themeName = ""
    private var themeDesc = ""
    private var reminder1On = false
    private var reminder2On = false
    private var reminder3On = false
    private var name1 = ""
    private var name2 = ""
    private var name3 = ""
    private var time1 = ""
    private var time2 = ""
    private var time3 = ""
    private var repeat1 = "当天"
    private var repeat2 = "当天"
    private var repeat3 = "当天"
    private var gift = false

    /**
     * 初始化视图 & 绑定逻辑
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        vb = FragmentBirthBinding.bind(popupImplView)

        // 初始化文本样式
        vb.defaultSelectedIcon.isSelected = true
        vb.defaultSelectedLabel.isSelected = true


        // 加载并处理 数据
        try {
            // With null data nothing is bound and the views keep their layout defaults.
            data?.let { birthJson ->
                // 如果有年龄，则根据年龄计算生日
                if (birthJson.getStrNotNull("age").isNotEmpty()) {
                    // newDate is used as a year string: it is appended with "-00-00", passed to
                    // toInt() and shown before "年", so it must be a numeric year.
                    val newDate = ageToBirthDate(birthJson.getStrNotNull("age"), 1, 1)

                    // 如果原来没有值，则默认阳历
                    if (!hasMeaningfulValue(birthJson, "birthVal")) {
                        // On first open the solar date starts as the derived year with month and
                        // day unknown, for example "1990-00-00".
                        birthJson.addProperty("solarDate", "$newDate-00-00")

                        val data = JsonObject().apply {
                            addProperty("selected", "solar")
                            addProperty("solarDate", newDate)
                            addProperty("lunarDate", "")
                        }
                        birthJson.add("birthVal", data)
                    } else {
                        // 取出上次选中的值
                        val birthValJson = toJsonObject(birthJson["birthVal"])
                        // Only "solar" counts as solar here; any other value falls through to the
                        // lunar check below.
                        val sign = birthValJson.getStrNotNull("selected") == "solar"

                        // 1. 如果选中阳历，但是阳历保持原来的
                        if (sign && birthJson.getStrNotNull("solarDate").contains("2121")) {
                            // 更新阳历
                            birthJson.addProperty("solarDate", birthJson.getStrNotNull("solarDate").replace("2121", newDate))
                            // The stored birthVal solar date has the year prefixed here, so
                            // "05-12" with newDate 1990 becomes "1990-05-12".
                            birthValJson.addProperty("solarDate", "${newDate}-${birthValJson.getStrNotNull("solarDate")}")
                            // 更新农历
                            if (!birthJson.getStrNotNull("solarDate").contains("-00")) {
                                birthJson.addProperty("lunarDate", LunarCalendar.getSolarToLunarStr(birthJson.getStrNotNull("solarDate")))
                                birthValJson.addProperty("lunarDate", LunarCalendar.getLunarStr(birthJson.getStrNotNull("solarDate")))
                            }
                        } else if (birthValJson.getStrNotNull("selected") == "lunar" && birthJson.getStrNotNull("lunarDate").contains("2121")) {
                            // 2. 如果选中农历，但是农历保持原来的
                            // 更新农历
                            birthJson.addProperty("lunarDate", birthJson.getStrNotNull("lunarDate").replace("2121", newDate))
                            // The lunar display string puts the zodiac year from
                            // ChinaDate.AnimalsYear before the numeric year and the stored
                            // month-day text.
                            birthValJson.addProperty("lunarDate", "${ChinaDate.AnimalsYear(newDate.toInt())}年 ${newDate}年${birthValJson.getStrNotNull("lunarDate")}")
                            // 更新阳历
                            if (!birthJson.getStrNotNull("lunarDate").contains("-00")) {
                                birthJson.addProperty("solarDate", LunarCalendar.lunarToSolar(birthJson.getStrNotNull("lunarDate")))
                                birthValJson.addProperty("solarDate", birthJson.getStrNotNull("solarDate"))
                            }
                        } else if (birthJson.getStrNotNull("solarDate").length == 10 || birthJson.getStrNotNull("lunarDate").length == 10) {

                            // 3. 计算中的年龄和已保存的年龄不等时，弹窗取确认用户的操作
                            // 计算年龄
                            val calculateYearsSince =
                                calculateYearsSince(birthJson.getStrNotNull("solarDate").replace("-00", "-01"), birthJson.getStrNotNull("lunarDate").replace("-00", "-01"), birthValJson.getStrNotNull("selected") == "solar")
                            // The age is compared as a string, so the dialog appears on any text
                            // difference, not only a numeric one.
                            if (birthJson.getStrNotNull("age") != calculateYearsSince) {
                                // 年龄不等于计算年龄，弹窗提示
                                XPopup.Builder(context)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(SelectAgeYearUniformlyPopupView(context) { clickType ->
                                        if (clickType == "year") {
                                            // 显示年龄选择框
                                            yearPickerShown = true
                                        } else if (clickType == "age") {
                                            // 更新数据为当前的年
                                            if (birthJson.getStrNotNull("solarDate").isNotEmpty()) {
                                                // substring(0, 4) expects the date to start with a
                                                // four-digit year; replace() swaps every occurrence
                                                // of that text, not only the prefix.
                                                val solarYear = birthJson.getStrNotNull("solarDate").substring(0, 4)
                                                birthJson.addProperty("solarDate", birthJson.getStrNotNull("solarDate").replace(solarYear, newDate))
                                                birthValJson.addProperty("solarDate", birthValJson.getStrNotNull("solarDate").replace(solarYear, newDate))
                                                // 更新农历
                                                if (!birthJson.getStrNotNull("solarDate").contains("-00")) {
                                                    birthJson.addProperty("lunarDate", LunarCalendar.getSolarToLunarStr(birthJson.getStrNotNull("solarDate")))
                                                    birthValJson.addProperty("lunarDate", LunarCalendar.getLunarStr(birthJson.getStrNotNull("solarDate")))
                                                }
                                            } else if (birthJson.getStrNotNull("lunarDate").isNotEmpty()) {
                                                val lunarYear = birthJson.getStrNotNull("lunarDate").substring(0, 4)
                                                birthJson.addProperty("lunarDate", birthJson.getStrNotNull("lunarDate").replace(lunarYear, newDate))
                                                birthValJson.addProperty("lunarDate", birthValJson.getStrNotNull("lunarDate").replace(lunarYear, newDate))
                                            }
                                            // This callback runs after onCreate has already bound
                                            // the UI, so the edited data is re-attached and saved
                                            // here rather than through bindData.
                                            birthJson.add("birthVal", birthValJson)
                                            saveBirthData(birthJson)
                                        } else {
                                            // 隐藏年龄选择框
                                            yearPickerShown = false
                                            // Any click type other than "year" or "age" closes the
                                            // whole popup.
                                            dismiss()
                                        }
                                    }).show()
                            }
                        }
                        // The edited birthVal is re-attached so birthJson carries the changes
                        // whether or not toJsonObject returned the same instance.
                        birthJson.add("birthVal", birthValJson)
                    }
                }
                // 最后绑定UI
                bindData(birthJson)
            }
        } catch (e: Exception) {
            // Any parse or conversion failure is only logged. bindData is then skipped, the popup
            // keeps its defaults, and the listeners below are still attached.
            e.printStackTrace()
        }

        // The awaken data is read once when the popup is created, so later MMKV writes are not
        // seen by the explanation click.
        val mmkv = MMKV.defaultMMKV()
        val defValue = AwakenBean()
        val awakenData =
            mmkv.decodeParcelable("awaken_bean", AwakenBean::class.java, defValue)

        vb.remindExplanationView.setOnClickListener {
            showRemindExplanation(awakenData)
        }
        vb.yearSetView.setOnClickListener { onYearSetClick() }
        vb.ageView.setOnClickListener { onAgeClick() }
        vb.lunarToggleView.setOnClickListener { onLunarToggleClick() }
        vb.leapToggleView.setOnClickListener { onLeapToggleClick() }
        vb.ageAltView.setOnClickListener { onAgeClick2() }
        vb.ageModeView.setOnClickListener { onAgeModeClick() }
        vb.confirmView.setOnClickListener { onConfirmClick() }
        vb.tipView.setOnClickListener { onTipClick() }
        vb.lunarTabView.setOnClickListener { onLunarTabClick() }
        vb.solarTabView.setOnClickListener { onSolarTabClick() }
        vb.yearPickerView.setOnClickListener { onYearPickerClick() }

        // 两个入口共用同一个监听
        val giftUpgradeListener = View.OnClickListener { showGiftUpgradeTip() }
        vb.giftUpgradeView.setOnClickListener(giftUpgradeListener)
        vb.giftUpgradeTipView.setOnClickListener(giftUpgradeListener)

        vb.dayRemindView.setOnClickListener { onDayRemindClick() }
        vb.prepRemindView.setOnClickListener { onPrepRemindClick() }
        vb.prepGiftToggleView.setOnClickListener { onPrepGiftToggleClick() }
    }

}
