/*
 * Hosts a four-page calendar screen: day, week, month and event pages sit in a ViewPager2 that is
 * driven only by a tab strip and code calls, never by swipes. Page setup runs later, posted from
 * initView, and the tabs, pager and click handlers are built in that step. Every tab switch goes
 * through selectTab, which changes the page and then posts a per-page refresh. Settings and
 * feedback updates arrive through LiveEventBus observers registered in initData and are pushed
 * into vm and the three calendar pages. A one-time guide icon is governed by showBottomGuide and
 * the key "calendar_bottom_start_guide1", and each path that hides or shows it sets both to false.
 */
package com.syrodex.innovation.connect.view.calendar

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.MainActivity
import com.syrodex.innovation.connect.MainViewModel
import com.syrodex.innovation.connect.base.AppSettingBean
import com.syrodex.innovation.connect.base.AwakenBean
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.BaseNoModelFragment2
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.customize.ViewPager2Helper
import com.syrodex.innovation.connect.databinding.FragmentCalendarBinding
import com.syrodex.innovation.connect.popup.account.LeftDrawerPopupView
import com.syrodex.innovation.connect.util.ViewUtils
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.syrodex.innovation.connect.view.event.EventFragment2
import com.syrodex.innovation.connect.view.event.SearchEventActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CalendarFragment : BaseFragment2<MainViewModel, FragmentCalendarBinding>() {

    /**
     * Title order must match fragmentList positions, since getCount and getTitleView index this
     * list directly.
     */
    private val tabTitles by lazy { arrayListOf("日", "周", "月", "事件") }
    /**
     * Every "fragmentList[n] as X" cast in this class relies on this order (0 day, 1 week, 2
     * month, 3 event), so reordering it throws ClassCastException at those casts.
     */
    private val fragmentList by lazy {
        // Reuses the pages the pager restored into childFragmentManager (tag "f" + position).
        arrayListOf<BaseNoModelFragment2<out ViewBinding>>(
            childFragmentManager.findFragmentByTag("f0") as? CalendarDayFragment2 ?: CalendarDayFragment2(),
            childFragmentManager.findFragmentByTag("f1") as? CalendarWeekFragment ?: CalendarWeekFragment(),
            childFragmentManager.findFragmentByTag("f2") as? CalendarMonthFragment ?: CalendarMonthFragment(),
            childFragmentManager.findFragmentByTag("f3") as? EventFragment2 ?: EventFragment2()
        )
    }

    /**
     * Starts true and is overwritten from kv in setupViews; once false, showBottomGuideIfNeeded
     * does nothing for the rest of this instance.
     */
    private var showBottomGuide = true

    private fun updateRedPoint(isNeedShow: Boolean) {
        vb.calendarHeaderIccMonthBtn.visibility = if (isNeedShow) View.VISIBLE else View.GONE
    }

    /**
     * The two vm calls run before the three page refreshes, and the event page at index 3 is not
     * refreshed here.
     */
    private fun onAppSettingChanged(bean: AppSettingBean) {
        vm.applySettings(bean)
        vm.initCurrentTimeOffset()
        (fragmentList[0] as CalendarDayFragment2).updateCalendarMode()
        (fragmentList[1] as CalendarWeekFragment).refreshWeekView()
        (fragmentList[2] as CalendarMonthFragment).updateCalendarMode()
    }

    /**
     * 设置视图
     */
    private fun setupViews() {
        // setupViews runs from a posted block, so the fragment may already be detached or unbound
        // by then; returning early leaves the tabs and all header click listeners unset.
        if (attachedContext == null || !isVbInitialized())return
        setupTabs()
        ViewUtils.expandTouchArea(vb.calendarHeaderTvMonthText, dpToPx(10))
        vb.calendarHeaderTvMonthText.setOnClickListener(::onLeftDrawerClick)
        vb.calendarHeaderLeftIc.setOnClickListener(::openCreateEvent)
        vb.calendarHeaderIvMonthArrow.setOnClickListener(::onSearchClick)

        // Defaults to true when the key is absent, so the guide is eligible on first launch until
        // some path writes false.
        showBottomGuide= kv.decodeBool("calendar_bottom_start_guide1",true)
        (fragmentList[0] as CalendarDayFragment2)
            .calendarFragment = this
    }

    /**
     * 打开创建事件
     */
    private fun openCreateEvent(it: View) {
        // The when below picks the putExtra overload from each value's runtime type; a value of
        // any other type is skipped without error.
        val extras = arrayOf<Pair<String, Any>>("from" to 0)
        // Throws ClassCastException if the host activity is not an AppCompatActivity, or if the
        // fragment is detached and activity is null.
        val hostActivity = activity as AppCompatActivity
        if (extras.isNotEmpty()) {
            val intent = Intent(hostActivity, CreateEventActivity::class.java)
            for ((key, value) in extras) {
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtra(key, value)
                }
            }
            hostActivity.startActivity(intent)
            hostActivity.overridePendingTransition(2130772027, 2130772029)
        } else {
            hostActivity.startActivity(Intent(hostActivity, CreateEventActivity::class.java))
            hostActivity.overridePendingTransition(2130772027, 2130772028)
        }
    }

    /**
     * 刷新已选中的Tab
     */
    private fun refreshSelectedTab(position: Int) {
        if (!isVbInitialized()) return
        // Positions outside 0..3 match no branch and refresh nothing.
        when (position) {
            0 -> (fragmentList[0] as CalendarDayFragment2).syncCalendarSelection()
            1 -> (fragmentList[1] as CalendarWeekFragment).resetWeekIfOutOfRange()
            2 -> (fragmentList[2] as CalendarMonthFragment).scrollToSelected()
            3 -> (fragmentList[3] as EventFragment2).updateListByTime()
        }
    }

    /**
     * 隐藏底部引导
     */
    fun hideBottomGuide(){
        // isShown is false when any ancestor is hidden, so in that case neither the icon, the
        // stored flag nor showBottomGuide changes.
        if (isVbInitialized()&&vb.calendarHeaderRightIc.isShown){
            vb.calendarHeaderRightIc.visibility = View.GONE
            kv.encode("calendar_bottom_start_guide1",false)
            showBottomGuide=false
        }
    }

    /**
     * 配置标签
     */
    fun setupTabs() {
        val commonNavigator = CommonNavigator(attachedContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = tabTitles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return CommonPagerTitleView(context).apply {
                    // The TextView becomes the title view's content, and the padding, text and
                    // color calls below style that TextView.
                    val titleView = TextView(context).also { setContentView(it) }
                    titleView.setPadding(dpToPx(10), 0, dpToPx(10), 0)
                    titleView.text = tabTitles[index]
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
                    titleView.gravity = Gravity.CENTER_VERTICAL
                    // Runs the same three guide-dismiss steps as hideBottomGuide, but without its
                    // isVbInitialized check.
                    setOnClickListener {
                        selectTab(index)
                        if (vb.calendarHeaderRightIc.isShown){
                            vb.calendarHeaderRightIc.visibility = View.GONE
                            kv.encode("calendar_bottom_start_guide1",false)
                            showBottomGuide=false
                        }
                    }
                    setOnPagerTitleChangeListener(object :
                        CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onDeselected(index: Int, totalPage: Int) {
                            // Unselected titles are gray and regular; onSelected switches to blue
                            // with fake bold, so color and weight alone mark the current tab.
                            titleView.setTextColor(0xFF333333.toInt())
                            titleView.paint.isFakeBoldText = false
                        }

                        override fun onSelected(index: Int, totalPage: Int) {
                            titleView.setTextColor(0xFF4D6FE3.toInt())
                            titleView.paint.isFakeBoldText = true
                        }

                        // onEnter and onLeave are empty, so the style changes at once on selection
                        // rather than blending during a scroll.
                        override fun onEnter(
                            index: Int,
                            totalPage: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onLeave(
                            index: Int,
                            totalPage: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    })
                }
            }

            // Returning null means no indicator line is drawn under the selected tab.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        vb.calendarHeaderMiTitle.navigator = commonNavigator

        // Swiping is disabled, so the page changes only through the setCurrentItem calls in this
        // class.
        vb.calendarPager.isUserInputEnabled = false
        // With four pages a limit of 4 keeps every created page attached, so refreshAllTabs and
        // onAppSettingChanged can reach pages that are off screen.
        vb.calendarPager.offscreenPageLimit = 4
        vb.calendarPager.adapter = object : FragmentStateAdapter(this) {
            // Returns the shared instance from fragmentList, so the objects the casts reach are
            // the ones the pager displays.
            override fun createFragment(position: Int): Fragment = fragmentList[position] as Fragment
            override fun getItemCount(): Int = fragmentList.size
        }
        ViewPager2Helper.bind(vb.calendarHeaderMiTitle, vb.calendarPager)
        // Opens on the page stored in vm.settingBean.boosterView without animation; ViewPager2
        // clamps an out-of-range value to 0..3.
        vb.calendarPager.setCurrentItem(vm.settingBean.boosterView, false)
    }

    /**
     * 选中Tab
     */
    fun selectTab(position: Int) {
        if (!isVbInitialized()) return
        // Selecting the page already shown is a no-op and skips the page refresh as well.
        if (vb.calendarPager.currentItem != position) {
            vb.calendarPager.setCurrentItem(position, false)
            // Posting lets the page switch be processed first; refreshSelectedTab then checks the
            // binding again, because the view may be gone by the time the block runs.
            vb.calendarPager.post {
                refreshSelectedTab(position)
            }
        }
    }

    /**
     * 选中下一个Tab
     */
    fun selectNextTab() {
        if (!isVbInitialized()) return
        // Wraps around: from page 3 the next tab is 0, and from page 1 it is 2.
        if (vb.calendarPager.currentItem == 3) {
            selectTab(0)
        } else {
            selectTab(vb.calendarPager.currentItem + 1)
        }
    }

    /**
     * 刷新所有Tab
     */
    fun refreshAllTabs() {
        if (!isVbInitialized()) return
        // The event page scrolls to today only while it is the current page; the day, week and
        // month pages update on every call.
        if (vb.calendarPager.currentItem == 3)
            (fragmentList[3] as EventFragment2).scrollToToday()
        (fragmentList[0] as CalendarDayFragment2).scrollToTodayIfNeeded()
        (fragmentList[1] as CalendarWeekFragment).jumpToSelectedDate()
        (fragmentList[2] as CalendarMonthFragment).updateSelectedDate()
        if (vb.calendarHeaderRightIc.isShown){
            vb.calendarHeaderRightIc.visibility = View.GONE
            kv.encode("calendar_bottom_start_guide1",false)
            showBottomGuide=false
        }
    }

    /**
     * 显示底部引导，只显示一次
     */
    fun showBottomGuideIfNeeded() {
        // Runs at most once per instance: it shows the icon, marks the guide as seen under the key
        // and sets the "tipCalendar" status to "F" before writing vm.userInfo under "user_info".
        if (isVbInitialized() && showBottomGuide) {
            vb.calendarHeaderRightIc.visibility = View.VISIBLE
            vb.calendarHeaderRightIc.setOnClickListener(::onGuideClick)
            kv.encode("calendar_bottom_start_guide1",false)
            vm.updateTipStatus("tipCalendar","F")
            kv.encode("user_info",vm.userInfo)
            showBottomGuide = false
        }
    }

    override fun initData() {
        vm.refreshCalendarEvents(false)
        vm.loadHolidays()

        // The red dot shows only when the stored AwakenBean has tipFeedback equal to "T"; a
        // default AwakenBean() is used when nothing is stored.
        vb.calendarHeaderIccMonthBtn.visibility = if (kv.decodeParcelable("awaken_bean", AwakenBean::class.java,AwakenBean()).tipFeedback == "T") View.VISIBLE else View.GONE
        // observe(this) ties these subscriptions to the fragment's lifecycle, so updates are
        // delivered only while it is active.
        LiveEventBus.get("show_feedback_red_point", Boolean::class.java).observe(this) {
            updateRedPoint(it)
        }
        LiveEventBus.get("update_setting_bean", AppSettingBean::class.java).observe(this) {
            onAppSettingChanged(it)
        }
        // Each emission of eventIdData jumps the pager to page 0 without animation, whatever the
        // emitted id.
        vm.eventIdData.observe(this) {
            resetToFirstTab(it)
        }
    }

    private fun resetToFirstTab(it: Long) {
        vb.calendarPager.setCurrentItem(0, false)
    }

    /**
     * 打开左侧抽屉
     */
    private fun onLeftDrawerClick(it: View) {
        throttleFragmentClick {
            // Builds a new left-side popup on each click; isDestroyOnDismiss(true) has XPopup
            // destroy it on dismiss instead of reusing it.
            val popup = XPopup.Builder(requireActivity())
                .popupPosition(PopupPosition.Left)
                .isDestroyOnDismiss(true)
            popup.asCustom(LeftDrawerPopupView(requireActivity())).show()
        }
    }

    /**
     * 打开搜索页
     */
    private fun onSearchClick(it: View) {
        // The search page is opened from inside the block passed to requireLogin, together with
        // vm.isLogin.
        requireLogin(isLogin = vm.isLogin) {
            val extras = arrayOf<Pair<String, Any>>()
            val hostActivity = activity as AppCompatActivity
            if (extras.isNotEmpty()) {
                val intent = Intent(hostActivity, SearchEventActivity::class.java)
                for ((key, value) in extras) {
                    when (value) {
                        is Int -> intent.putExtra(key, value)
                        is String -> intent.putExtra(key, value)
                        is Boolean -> intent.putExtra(key, value)
                        is Long -> intent.putExtra(key, value)
                        is Parcelable -> intent.putExtra(key, value)
                    }
                }
                hostActivity.startActivity(intent)
                hostActivity.overridePendingTransition(2130772027, 2130772029)
            } else {
                hostActivity.startActivity(Intent(hostActivity, SearchEventActivity::class.java))
                hostActivity.overridePendingTransition(2130772027, 2130772028)
            }
        }
    }

    /**
     * 引导
     */
    private fun onGuideClick(it: View) {
        vb.calendarHeaderRightIc.visibility = View.GONE
    }


    /**
     * The view model comes from the host MainActivity's scope, so it is shared with other
     * fragments of that activity; the cast throws if the host is any other activity.
     */
    override fun createViewModel(): MainViewModel =
        ViewModelProviders.of(activity as MainActivity).get(MainViewModel::class.java)


    override fun initView(savedInstanceState: View?) {
        // The parameter is a View here, and setupViews runs on a later main-thread turn through
        // its post; when it is null, setupViews is never called from this path.
        savedInstanceState?.post {
            setupViews()
        }
    }

    companion object {
        fun newInstance() = CalendarFragment()
    }

    /**
     * Uses the same numbering as tabTitles and fragmentList: 0 day, 1 week, 2 month, 3 event.
     */
    val currentTab: Int
        get() = vb.calendarPager.currentItem
}
