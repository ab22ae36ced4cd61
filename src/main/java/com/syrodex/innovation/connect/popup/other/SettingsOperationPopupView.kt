package com.syrodex.innovation.connect.popup.other

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.popup.base.BaseBottomPopupView
import com.syrodex.innovation.connect.view.other.SettingsActivity
import com.syrodex.innovation.connect.view.other.SettingsViewModel

/**
 * Settings > 操作: the add button's place (1 right, 2 centre, 3 left; AppSettingBean.buttonPosition)
 * and the order of the bottom tabs (bottomNavigationSort, "1,2,3,4" = 日历, 人脉, 待办, 纪要).
 * On dismiss, a change is saved and uploaded (updateSettings) and announced to the open screens.
 */
@SuppressLint("ViewConstructor")
class SettingsOperationPopupView(private val context1: Context) : BaseBottomPopupView(context1) {

    private val vm by lazy {
        ViewModelProviders.of(context1 as SettingsActivity).get(SettingsViewModel::class.java)
    }

    private val tabNames = mapOf("1" to "日历", "2" to "人脉", "3" to "待办", "4" to "纪要")

    private var initialPosition = 0
    private var initialSort = ""
    private val order = ArrayList<String>()

    override fun getImplLayoutId(): Int = R.layout.dialog_settings_operation

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        initialPosition = vm.settingBean.buttonPosition
        initialSort = vm.settingBean.bottomNavigationSort ?: "1,2,3,4"
        order.addAll(initialSort.split(",").filter { it in tabNames })
        // Tabs missing from a stored order keep their place at the end.
        tabNames.keys.filterNot { it in order }.forEach { order.add(it) }
        findViewById<TextView>(R.id.operationBack).setOnClickListener { dismiss() }
        listOf(R.id.operationRight to 1, R.id.operationCenter to 2, R.id.operationLeft to 3).forEach { (id, position) ->
            findViewById<TextView>(id).setOnClickListener {
                vm.settingBean.buttonPosition = position
                showPosition()
            }
        }
        showPosition()
        showTabs()
    }

    private fun showPosition() {
        val position = vm.settingBean.buttonPosition
        findViewById<TextView>(R.id.operationRight).isSelected = position != 2 && position != 3
        findViewById<TextView>(R.id.operationCenter).isSelected = position == 2
        findViewById<TextView>(R.id.operationLeft).isSelected = position == 3
    }

    /** One row a tab; "上移" swaps it with the tab before it. */
    private fun showTabs() {
        val list = findViewById<LinearLayout>(R.id.operationTabs)
        list.removeAllViews()
        order.forEachIndexed { index, code ->
            val row = LinearLayout(context1)
            row.gravity = Gravity.CENTER_VERTICAL
            row.addView(TextView(context1).apply { text = tabNames[code] }, LinearLayout.LayoutParams(0, -2, 1f))
            if (index > 0) {
                row.addView(TextView(context1).apply {
                    text = "上移"
                    setOnClickListener {
                        order[index] = order[index - 1]
                        order[index - 1] = code
                        vm.settingBean.bottomNavigationSort = order.joinToString(",")
                        showTabs()
                    }
                })
            }
            list.addView(row)
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        val sortChanged = (vm.settingBean.bottomNavigationSort ?: "1,2,3,4") != initialSort
        if (!sortChanged && vm.settingBean.buttonPosition == initialPosition) return
        vm.updateSettings()
        LiveEventBus.get<Any>("update_setting_bean").post(vm.settingBean)
        if (sortChanged) LiveEventBus.get<Any>("bottom_navigation_sort_update").post(true)
    }
}
