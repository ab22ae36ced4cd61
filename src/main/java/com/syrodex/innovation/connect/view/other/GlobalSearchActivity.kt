/*
 * Runs the global search screen: a search box, a tab strip and a five-page pager that share one
 * GlobalSearchViewModel. Typing stores the keyword in the view model and starts a search. Clearing
 * the text empties the four result lists and bumps resultCount so the pages redraw. Tab clicks
 * write selectedTab, and its observer moves the pager. Update events for to-dos, summaries,
 * contacts and events rerun the search while a keyword is present. A tap outside the focused
 * EditText hides the keyboard and moves focus to the cancel text.
 */
package com.syrodex.innovation.connect.view.other

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.customize.ViewPager2Helper
import com.syrodex.innovation.connect.databinding.ActivityGlobalSearchBinding
import com.syrodex.innovation.connect.util.KeyboardUtils

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class GlobalSearchActivity : BaseActivity2<GlobalSearchViewModel, ActivityGlobalSearchBinding>() {
    /** 调度一次搜索：立即触发一次搜索，并在短延迟后尝试触发一次刷新（当关键字已变化时） */
    private fun scheduleSearch() {
        // The search runs at once. After 500 ms it runs again only if no search is running, the
        // keyword is not empty and it differs from vm.lastKeyword, which catches text typed while
        // the first search ran.
        vm.search()
        vb.searchEt.postDelayed({
            if (!vm.isSearching && vm.lastKeyword != vm.keyword && vm.keyword.isNotEmpty()) vm.search()
        }, 500)
    }
    /**
     * Only ACTION_DOWN is tested, so each tap is checked once. The event always goes on to super,
     * so the touched view still receives it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v != null && isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideSoftInput(vb.searchEt)
                vb.searchEt.clearFocus()
                // The cancel text is made focusable first because requestFocus has no effect on a
                // view that cannot take focus.
                vb.cancelText.isFocusable = true
                vb.cancelText.isFocusableInTouchMode = true
                vb.cancelText.requestFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun createViewModel(): GlobalSearchViewModel {
        return ViewModelProviders.of(this).get(GlobalSearchViewModel::class.java)
    }

    override fun initView() {
        // The pager scrolls with animation to whatever index selectedTab holds; the tab titles in
        // setupTabs are what write it.
        vm.selectedTab.observe(this) { index -> vb.viewPager.setCurrentItem(index, true) }
    }

    override fun initData() {
        setupTabs()

        //打开软键盘
        KeyboardUtils.showSoftInput(vb.searchEt)
        // 事件监听
        // 返回
        vb.cancelText.setOnClickListener { onBackPressed() }

        // 搜索变更
        vb.searchEt.bindFocusListener(vb.clear)
        // Setting empty text fires afterTextChanged with an empty Editable, which runs the
        // clearing branch below.
        vb.clear.setOnClickListener { vb.searchEt.setText("") }
        vb.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // The keyword is stored before branching so that vm.search reads the current
                    // text.
                    vm.keyword = s.toString()
                    vb.clear.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                    if (s.isEmpty()) {
                        vm.eventList.clear()
                        vm.contactResults.clear()
                        vm.todoResults.clear()
                        vm.summaryResults.clear()
                        vm.keyword = ""
                        // resultCount serves as a change counter that the result pages observe,
                        // for example 0 becomes 1. The !! requires that it already holds a value.
                        vm.resultCount.postValue(vm.resultCount.value!!+ 1)
                    } else {
                        scheduleSearch()
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //实时监听到待办变化
        LiveEventBus.get("to_do_list_update_from_event", Boolean::class.java).observe(this) {
            // An update from elsewhere reruns the search only when there is a keyword; with an
            // empty keyword the cleared results stay as they are.
            if (vm.keyword.isNotEmpty()) {
                scheduleSearch()
            }
        }
        //实时监听到日程摘要数据变化
        LiveEventBus.get("summary_list_update", Boolean::class.java).observe(this) {
            if (vm.keyword.isNotEmpty()) {
                scheduleSearch()
            }
        }
        //实时监听到联系人变化
        LiveEventBus.get("contact_list_update", Boolean::class.java).observe(this) {
            if (vm.keyword.isNotEmpty()) {
                scheduleSearch()
            }
        }
        //实时监听到事件变化
        LiveEventBus.get("event_list_update_by_time", Long::class.java).observe(this) {
            // This bus carries a Long, but only the arrival matters; the value is ignored.
            if (vm.keyword.isNotEmpty()) {
                scheduleSearch()
            }
        }
    }

    /** 键盘若打开后点击其他控件则隐藏键盘 */
    private fun isTouchOutsideEditText(v: View?, event: MotionEvent): Boolean {
        // Only a focused EditText is tested; any other focused view returns false, so the keyboard
        // is left alone.
        if (v is EditText) {
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            val x = location[0]
            val y = location[1]
            val w = v.width
            val h = v.height
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For
            // example, with x=100 and width 200, rawX 150 is inside and rawX 300 is outside.
            return !(event.rawX > x && event.rawX < (x + w) && event.rawY > y && event.rawY < (y + h))
        }
        return false
    }

    private fun setupTabs() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles across the full indicator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = vm.tabTitles.size
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                val lineColor = 0xFF333333.toInt()
                indicator.setColors(lineColor, lineColor, lineColor, lineColor, lineColor)
                indicator.lineHeight = 2.dpToPx().toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.text = vm.tabTitles[index]
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                titleView.normalColor = 0xFF999999.toInt()
                titleView.selectedColor = 0xFF333333.toInt()
                titleView.paint.isFakeBoldText = true
                // A click goes through selectedTab rather than the pager, and the observer in
                // initView does the scroll.
                titleView.setOnClickListener { vm.selectedTab.value = index }
                return titleView
            }
        }
        vb.indicator.navigator = commonNavigator
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The count is fixed at 5 and pages come from vm.fragments by position, so that list
            // needs at least five entries; the title count comes separately from vm.tabTitles.
            override fun getItemCount(): Int = 5
            override fun createFragment(position: Int): Fragment = vm.fragments[position]
        }
        ViewPager2Helper.bind(vb.indicator, vb.viewPager)
        // A limit of 5 keeps all five pages around once they are created.
        vb.viewPager.offscreenPageLimit = 5
    }
}
