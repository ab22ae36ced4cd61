/*
 * Shows a full-screen popup listing contact birthdays from vm.birthdayList, either all of them or
 * only those falling within a chosen number of days from today. onCreate binds the views, wires a
 * sticky year header to the RecyclerView and registers LiveEventBus observers; its local variables
 * hold filter, scroll and last-click state that the click, filter and event closures share.
 * Tapping a row's check view opens BirthPopupView, and the edited JSON is merged into the stored
 * birthday JSON and saved through vm.saveBirthdayInfo; the other child views open
 * AddContactActivity. Any "contact_list_update" event is turned into a "contact_birth_list_update"
 * with false, which reloads the list once the first vm.loadBirthdayList has finished and restores
 * the scroll position. BirthListAdapter renders each PersonBirthdayBean, and giftListChanged helps
 * decide whether an edit needs saving.
 */
package com.syrodex.innovation.connect.popup.contact

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.text.StaticLayout
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseNoModelActivity2
import com.syrodex.innovation.connect.base.PersonBirthdayBean
import com.syrodex.innovation.connect.base.clickDelay
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.formatMonthDay
import com.syrodex.innovation.connect.base.getJsonString
import com.syrodex.innovation.connect.base.hasJsonValue
import com.syrodex.innovation.connect.base.htmlToSpanned
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.throttlePopupClick
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.base.toJsonObject
import com.syrodex.innovation.connect.customize.sticky.OnStickyChangeListener
import com.syrodex.innovation.connect.customize.sticky.StickyItemDecoration
import com.syrodex.innovation.connect.databinding.DialogBirthListBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.connections.ContactListViewModel
import com.lxj.xpopup.XPopup
import com.elvishew.xlog.XLog

/**
 * Full-screen popup bound to a ContactListViewModel whose birthdayList, todayMillis, pageSize, kv
 * and birthdayBox it reads and writes; context1 is used both as the popup context and, for
 * navigation, as the hosting activity.
 */
@SuppressLint("NotifyDataSetChanged","ViewConstructor")
class BirthListPopupView(private val context1: Context, val vm: ContactListViewModel) : BaseFullScreenPopupView(context1) {
    /**
     * ViewBinding 实例，用于访问对话框视图中的控件。
     */
    private lateinit var vb: DialogBirthListBinding

    /**
     * 列表适配器。
     *
     * 使用懒加载方式初始化，管理联系人列表数据的展示、布局和交互响应。
     */
    private val adapter by lazy { BirthListAdapter(data = arrayListOf()) }

    /**
     * 获取实现视图布局的资源ID。
     *
     * @return 当前视图实现的布局资源ID。
     */
    override fun getImplLayoutId(): Int {
        // The layout inflated here is the one DialogBirthListBinding.bind attaches to in onCreate.
        return R.layout.dialog_birth_list
    }

    /**
     * 获取视图的最大宽度。
     *
     * @return 固定返回 `0`。
     */
    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Runs after the popup closes and sets the "open_birth_list_popup" flag back to false; the
     * "unlock_contact_list_hide" observer sets it to true while the popup is shown.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        vm.kv.putBoolean("open_birth_list_popup", false)
    }
    /**
     * 初始化联系人列表弹窗的 UI 组件及交互逻辑。
     *
     * 该方法在视图创建时被调用，负责绑定布局、设置适配器、处理点击事件以及监听 LiveEventBus 事件。
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // vb is lateinit, so every later access, including those in the event observers, depends
        // on this bind running first.
        vb = DialogBirthListBinding.bind(popupImplView)

        // Both the top bar and the close button are pushed down by the status bar height, because
        // the popup covers the whole screen.
        val height = StatusBarUtils.getStatusBarHeight()
        (vb.topBar.layoutParams as ConstraintLayout.LayoutParams).topMargin = height
        (vb.close.layoutParams as ConstraintLayout.LayoutParams).topMargin = height

        vb.recyclerView.layoutManager = LinearLayoutManager(context1)
        vb.recyclerView.adapter = adapter

        // The sticky header shows the currentYear of the row at pos; the value may carry the font
        // tag that filterByDays adds, which is why it goes through htmlToSpanned, and with no data
        // the header is hidden.
        vb.stickyHeadContainer.setDataCallback { pos ->
            if (adapter.data.isNotEmpty()) {
                val key = adapter.data[pos].currentYear
                vb.stickyTitleTv.text = htmlToSpanned(key ?: "")
                vb.stickyHeadContainer.visibility = View.VISIBLE
            } else {
                vb.stickyHeadContainer.visibility = View.INVISIBLE
            }
        }
        // The 1 passed here matches the view type that getItemViewType returns for rows whose
        // currentYear contains 年.
        vb.recyclerView.addItemDecoration(StickyItemDecoration(vb.stickyHeadContainer, 1).apply {
            setOnStickyChangeListener(object : OnStickyChangeListener {
                // Called when the decoration has no header to show; the container is reset and
                // then hidden.
                override fun onInVisible() {
                    vb.stickyHeadContainer.reset()
                    vb.stickyHeadContainer.visibility = View.INVISIBLE
                }

                // Moves the header by dy while rows scroll, but only when the list has data;
                // otherwise the header stays hidden.
                override fun onScrollable(dy: Int) {
                    if (adapter.data.isNotEmpty()) {
                        vb.stickyHeadContainer.scrollChild(dy)
                        vb.stickyHeadContainer.visibility = View.VISIBLE
                        vb.stickyHeadContainer.requestLayout()
                    } else {
                        vb.stickyHeadContainer.visibility = View.INVISIBLE
                    }
                }
            })
        })

        vb.close.setOnClickListener { dismiss() }

        /**
         * 上次选择的筛选天数，0 表示全部。
         */
        var lastSelectIndex = 0

        /**
         * 全部列表下记录的位置索引，用于恢复滚动位置。
         */
        var lastPosition = 0

        /**
         * 记录位置上条目的顶部偏移量，用于恢复滚动位置。
         */
        var lastOffset = dpToPx(33)

        /**
         * 上次点击条目的本地 ID。
         */
        var lastClickLocalId: Long = 0

        /**
         * 上次点击条目在同一本地 ID 的条目集合中的索引。
         */
        var lastClickSegmentIndex = 0

        // 首次加载完成后才处理列表更新事件
        var doLiveEventBus = false

        // Of these five views, mCheckedIV opens the birthday editor and the other four open the
        // contact page, as decided inside the click listener.
        adapter.addChildClickViewIds(R.id.mCheckedIV, R.id.mIHeadIv, R.id.mLastNameTV, R.id.mBirthpInfoTV, R.id.mNameTV)
        adapter.setOnItemChildClickListener { _, view, position ->
            throttlePopupClick {
                // A localId can appear on several rows, so the click is recorded as a localId plus
                // its index among those rows; for example, if rows 3, 7 and 12 share a localId and
                // row 7 is tapped, lastClickSegmentIndex becomes 1, and after a reload the second
                // matching row is the one scrolled to.
                lastClickLocalId = adapter.data[position].localId
                val otherSegmentLocalIds = adapter.data.filter { it.localId == lastClickLocalId }
                lastClickSegmentIndex = otherSegmentLocalIds.indexOf(adapter.data[position])
                // The scroll anchor is saved only in the full list (lastSelectIndex 0); offset is
                // the top of the row's mCheckedIV view, or 0 when that row has no bound view.
                if (lastSelectIndex == 0) {
                    lastPosition = position
                    val powerView = adapter.getViewByPosition(position, R.id.mCheckedIV)
                    lastOffset = powerView?.top ?: 0
                }
                if (view.id == R.id.mCheckedIV) {
                    // 设置生日
                    val tmpData = vm.birthdayBox.get(adapter.data[position].localId)
                    // The callback receives the editor's result JSON; the code below compares it
                    // with the stored JSON and saves only when something differs.
                    XPopup.Builder(context1).moveUpToKeyboard(false).asCustom(BirthPopupView(context1, JsonParser.parseString((tmpData ?: adapter.data[position]).jsonStr).toJsonObject(),
                        { json ->
                            // 旧生日数据
                            val oldJson = JsonParser.parseString((tmpData ?: adapter.data[position]).jsonStr).toJsonObject()
                            // Participant rows keep their birthday details under "birthVal", other
                            // rows under "val"; when the key is missing, the comparison runs
                            // against an empty object.
                            val oldVal = if (adapter.data[position].isParticipant && oldJson.hasJsonValue("birthVal")) {
                                oldJson.get("birthVal").toJsonObject()
                            } else if (!adapter.data[position].isParticipant && oldJson.hasJsonValue("val")) {
                                oldJson.get("val").toJsonObject()
                            } else {
                                JsonObject()
                            }
                            // 新生日数据
                            val newVal = if (json.hasJsonValue("val")) json.get("val").toJsonObject() else JsonObject()

                            // Gift equality covers five scalar fields here, and the gift list
                            // itself is checked separately by giftListChanged.
                            val sameGift = oldVal.getJsonString("giftRemark") == newVal.getJsonString("giftRemark") && oldVal.getJsonString("selected") == newVal.getJsonString("selected")
                                    && oldVal.getJsonString("isUncertainBirth") == newVal.getJsonString("isUncertainBirth") && oldVal.getJsonString("isUncertainYear") == newVal.getJsonString("isUncertainYear")
                                    && oldVal.getJsonString("selectedYear") == newVal.getJsonString("selectedYear")

                            // When every top-level field and every gift field matches, the list is
                            // only redrawn and nothing is saved.
                            when {
                                oldJson.getJsonString("advanceGiftDay") == json.getJsonString("advanceGiftDay")
                                        && oldJson.getJsonString("remindType") == json.getJsonString("remindType")
                                        && oldJson.getJsonString("solarDate") == json.getJsonString("solarDate")
                                        && oldJson.getJsonString("lunarDate") == json.getJsonString("lunarDate")
                                        && oldJson.getJsonString("age") == json.getJsonString("age")
                                        && sameGift && !giftListChanged(oldVal, newVal) -> {
                                    adapter.notifyDataSetChanged()
                                }

                                else -> {
                                    // Merges the edit into the old JSON: a participant's new "val"
                                    // is stored as "birthVal" and its "age" key is dropped, while
                                    // other rows keep it under "val"; keys missing from the result
                                    // keep their old values.
                                    if (adapter.data[position].isParticipant) {
                                        if (json.has("val")) {
                                            oldJson.add("birthVal", json.get("val"))
                                            if (oldJson.has("age")) {
                                                oldJson.remove("age")
                                            }
                                        }
                                    } else {
                                        if (json.has("val")) {
                                            oldJson.add("val", json.get("val"))
                                        }
                                    }
                                    if (json.has("lunarDate")) {
                                        oldJson.add("lunarDate", json.get("lunarDate"))
                                    }
                                    if (json.has("solarDate")) {
                                        oldJson.add("solarDate", json.get("solarDate"))
                                    }
                                    if (json.has("remindType")) {
                                        oldJson.add("remindType", json.get("remindType"))
                                    }
                                    if (json.has("advanceGiftDay")) {
                                        oldJson.add("advanceGiftDay", json.get("advanceGiftDay"))
                                    }
                                    if (json.has("selectedYear")) {
                                        oldJson.add("selectedYear", json.get("selectedYear"))
                                    }
                                    if (json.has("isUncertainYear")) {
                                        oldJson.add("isUncertainYear", json.get("isUncertainYear"))
                                    }
                                    if (json.has("isUncertainBirth")) {
                                        oldJson.add("isUncertainBirth", json.get("isUncertainBirth"))
                                    }
                                    // Saves under the row's localId and pId, with a null pValIndex
                                    // sent as 0.
                                    vm.saveBirthdayInfo(
                                        adapter.data[position].localId,
                                        adapter.data[position].isParticipant,
                                        oldJson,
                                        adapter.data[position].pId,
                                        adapter.data[position].pValIndex ?: 0
                                    )
                                }
                            }
                        })
                    ).show()
                } else {
                    // Needs the popup to be created with a BaseNoModelActivity2 as context1,
                    // because this cast throws for any other context; the row's pId is passed as
                    // the "localId" extra.
                    val activity = context1 as BaseNoModelActivity2<*>
                    val intent = Intent(activity, AddContactActivity::class.java)
                    intent.putExtra("localId", adapter.data[position].pId)
                    activity.startActivity(intent)
                    activity.overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left)
                }
            }
            
        }
        // 生日筛选
        vb.check.clickDelay {
            // The filter popup is given the current selection, and its callback gets either 0 for
            // all rows or a number of days; lastSelectIndex is updated only after the new list is
            // in place, so the checks above still see the previous selection.
            XPopup.Builder(context1).atView(vb.filterLayout).isDestroyOnDismiss(true).asCustom(BirthListCheckPopupView(context1, lastSelectIndex) { position ->
                if (position == 0) {
                    // 全部
                    adapter.setList(vm.birthdayList)
                    vb.check.text = "全部"
                    vb.emptyLayout.visibility = if (vm.birthdayList.isEmpty()) View.VISIBLE else View.GONE
                    if (vm.birthdayList.isEmpty()) {
                        vb.emptyTv.text = "无人脉和相关人过生日"
                    }
                    (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(lastPosition, lastOffset)
                } else {
                    // The anchor is saved only when leaving the full list, so moving from one day
                    // filter to another keeps the position that "全部" returns to.
                    if (lastSelectIndex == 0) {
                        lastPosition = (vb.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val view = adapter.getViewByPosition(lastPosition, R.id.mCheckedIV)
                        lastOffset = view?.top ?: 0
                    }
                    vb.check.text = "近${position}天即将过生日"
                    filterByDays(position)
                    (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, dpToPx(33))
                }
                lastSelectIndex = position
            }).show()
        }

        /**
         * 上次处理生日列表更新事件的时间戳（毫秒），用于 1 秒内的更新去重。
         */
        var lastUpdateTimeMillis: Long = 0

        // 联系人列表更新时，刷新生日列表
        LiveEventBus.get("contact_list_update", Boolean::class.java).observe(this) { isUpdate ->
            LiveEventBus.get<Any>("contact_birth_list_update").post(false)
        }
        // 收到该事件时关闭弹窗
        LiveEventBus.get("unlock_scroll_back_to_last", String::class.java)
            .observe(this) {
                // Any "unlock_scroll_back_to_last" event closes the popup, whatever its payload.
                dismiss()
            }
        // 生日列表弹窗关闭
        LiveEventBus.get("birth_list_dismiss", String::class.java)
            .observe(this) {
                dismiss()
            }
        // 根据状态显示或隐藏模糊背景
        LiveEventBus.get("unlock_contact_list_hide", Int::class.java)
            .observe(this) {
                // A value of 0 shows the blur overlay and any other value hides it.
                vb.blurView.visibility = if (it == 0) View.VISIBLE else View.GONE
                // The flag is set only while the popup is on screen; doAfterDismiss clears it
                // again.
                if (isShown) {
                    vm.kv.putBoolean("open_birth_list_popup", true)
                }
            }
        // 生日列表页列表更新监听
        LiveEventBus.get("contact_birth_list_update", Boolean::class.java).observe(this) {
            // Events are dropped if they come within 1000 ms of the last one handled; for example,
            // after one handled at 1000 ms, an event at 1500 ms is ignored. The timestamp is
            // updated even while doLiveEventBus is still false.
            if (System.currentTimeMillis() - lastUpdateTimeMillis > 1000) {
                // A false payload, which is what the "contact_list_update" observer posts, forgets
                // the last clicked row, so the reload restores the saved position instead.
                if (!it) {
                    lastClickLocalId = 0
                }
                // Reloads are skipped until the first loadBirthdayList callback in onCreate sets
                // doLiveEventBus.
                if (doLiveEventBus) {
                    // With no clicked row to return to, the first visible row of the full list
                    // becomes the anchor before reloading.
                    if (lastSelectIndex == 0 && lastClickLocalId == 0L) {
                        lastPosition = (vb.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val view = adapter.getViewByPosition(lastPosition, R.id.mCheckedIV)
                        lastOffset = view?.top ?: 0
                    }
                    // Once reloaded, the full list jumps back to the clicked row or to the saved
                    // anchor, while a day filter is applied again and scrolled to the top.
                    vm.loadBirthdayList {
                        if (lastSelectIndex == 0) {
                            adapter.setList(vm.birthdayList)
                            if (lastClickLocalId > 0) {
                                val lastSegments =  vm.birthdayList.filter { it.localId == lastClickLocalId }
                                // The segment index recorded at click time may be out of range if
                                // the reload changed how many rows share that localId, so it is
                                // checked against the new count.
                                if (lastSegments.isNotEmpty() && lastSegments.size > lastClickSegmentIndex) {
                                    // The index in vm.birthdayList equals the adapter position,
                                    // because the adapter was just given that same list.
                                    val index = vm.birthdayList.indexOf(lastSegments[lastClickSegmentIndex])
                                    (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, lastOffset)
                                    XLog.tag("UPDATE_CONTACT_BIRTH_LIST").v(adapter.data[index].localId)
                                }
                                // The clicked row is used only once; later reloads fall back to
                                // the saved anchor.
                                lastClickLocalId = 0
                            } else {
                                (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(lastPosition, lastOffset)
                            }
                            vb.emptyLayout.visibility = if (vm.birthdayList.isEmpty()) View.VISIBLE else View.GONE
                            if (vm.birthdayList.isEmpty()) {
                                vb.emptyTv.text = "无人脉和相关人过生日"
                            }
                        } else {
                            // The filter is applied again to the fresh vm.birthdayList, using the
                            // current day count.
                            filterByDays(lastSelectIndex)
                            (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, dpToPx(33))
                        }
                    }
                }
                lastUpdateTimeMillis = System.currentTimeMillis()
            }
        }
        // First load: the list opens filtered by vm.pageSize days, and the full-list anchor is
        // whatever row is first visible at that moment.
        vm.loadBirthdayList {
            if (lastSelectIndex == 0) {
                lastPosition = (vb.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val view = adapter.getViewByPosition(lastPosition, R.id.mCheckedIV)
                lastOffset = view?.top ?: 0
            }
            vb.check.text = "近${vm.pageSize}天即将过生日"
            // From here on, "contact_birth_list_update" events trigger reloads.
            doLiveEventBus = true
            filterByDays(vm.pageSize)
            (vb.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, dpToPx(33))
            lastSelectIndex = vm.pageSize
            // vm.pageSize is read once as the opening filter and is then set to 10 for later
            // readers.
            vm.pageSize = 10
        }
    }

    /**
     * 根据用户选择的天数筛选出在该时间范围内的生日提醒数据。
     *
     * @param selectPosition 筛选天数（10、15、30，其它按 7 天计算）
     */
    @SuppressLint("SetTextI18n")
    private fun filterByDays(selectPosition: Int) {
        // 计算选定的时间范围结束时间戳
        val selectMonthDayMillis = vm.todayMillis + when(selectPosition) {
            15 -> 14L
            30 -> 29L
            10 -> 9L
            else -> 6L
        } * 24 * 60 * 60 * 1000

        // 从生日列表中筛选出从今天起、到选定时间为止的记录
        val todayAfterTodayDatas = vm.birthdayList.filter { (it.currentSolarTimeMillis ?: 0) >= vm.todayMillis && (it.currentSolarTimeMillis ?: 0) <= selectMonthDayMillis } as MutableList<PersonBirthdayBean>

        // 如果结果非空，修改第一条记录的年份显示格式（添加 HTML 颜色标签）
        if (todayAfterTodayDatas.isNotEmpty() && !(todayAfterTodayDatas[0].currentYear ?: "").contains("color")) {
            // The colour tag is applied to the result of copy(), not to the element taken from
            // vm.birthdayList. The contains("color") check above stops a row that already carries
            // the tag from being wrapped a second time.
            todayAfterTodayDatas[0] = todayAfterTodayDatas[0].copy()
            // A year value Y becomes Y年 inside a font tag; because it now contains 年, this row
            // gets view type 1 and shows mYearIv in convert.
            todayAfterTodayDatas[0].currentYear = "<font color='#4d6fe3'>${todayAfterTodayDatas[0].currentYear}" + "年</font>"
        }

        // 更新适配器数据
        adapter.setList(todayAfterTodayDatas)

        // 控制空状态视图显示/隐藏
        vb.emptyLayout.visibility = if (todayAfterTodayDatas.isEmpty()) View.VISIBLE else View.GONE

        // 若无数据，自定义空状态提示文字
        if (todayAfterTodayDatas.isEmpty()) {
            vb.emptyTv.text = "近${selectPosition}天内无人脉和相关人过生日"
        }
    }
    /**
     * An inner class, so convert can read vm and context1 from the popup.
     */
    inner class BirthListAdapter(layoutId: Int = R.layout.item_contact_birth, data: MutableList<PersonBirthdayBean>) :
        BaseQuickAdapter<PersonBirthdayBean, BaseViewHolder>(layoutId, data) {
        var name = ""
        var age = ""

        /**
         * Binds one row. Because holders are reused, each branch sets colours, alpha, visibility
         * and tints for every view it touches, so no state carries over from the previous item.
         */
        @SuppressLint("ClickableViewAccessibility","SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: PersonBirthdayBean) {
            // 姓名
            val name = if (item.isParticipant) (item.participantBirthName ?: "未命名") else item.name
            // Participant rows show participantBirthName (or 未命名), hide the lastTwo initials, show
            // participantPName + participantBirthStr, and show the avatar only for
            // non-participants that have a headImg. mYearAgeTV appears only when both month-day
            // strings are empty; its text strips the known font tags to get the bare year and adds
            // (本年) when currentYear equals vm.defaultText. currentYear must not be null here, or
            // the !! throws.
            holder.setText(R.id.mNameTV, name)
                    .setText(R.id.mLastNameTV, item.lastTwo)
                    .setVisible(R.id.mIHeadIv, (!item.isParticipant && !item.headImg.isNullOrEmpty()))
                    .setGone(R.id.mLastNameTV, item.isParticipant)
                    .setText(R.id.mBirthpInfoTV, item.participantPName + item.participantBirthStr)
                    .setGone(R.id.mBirthpInfoTV, !item.isParticipant)
                    .setText(R.id.mSolarMonthDayTV, item.currentSolarMonthDay)
                    .setGone(R.id.mSolarMonthDayTV, item.currentSolarMonthDay.isNullOrEmpty())
                    .setText(R.id.mLunarMonthDayTV, item.currentLunarMonthDay)
                    .setGone(R.id.mLunarMonthDayTV, item.currentLunarMonthDay.isNullOrEmpty())
                    .setGone(R.id.mYearAgeTV, !(item.currentSolarMonthDay.isNullOrEmpty() && item.currentLunarMonthDay.isNullOrEmpty()))
                    .setText(R.id.mYearAgeTV, "没有设置具体生日无法计算${item.currentYear!!.let { if (it.contains("font")) it.replace("<font color='#4d6fe3'>","").replace("<font color='#333333'>","").replace("<font color='#999999'>","").replace("年</font>","") else it }}" + (if (item.currentYear == vm.defaultText) "(本年)" else "年") + "生日")
            // The year label appears only for rows whose currentYear contains 年, such as the first
            // row marked by filterByDays.
            if (item.currentYear?.contains("年") == true) {
                holder.setGone(R.id.mYearIv, false)
                holder.setText(R.id.mYearIv, htmlToSpanned(item.currentYear ?: ""))
            } else {
                holder.setGone(R.id.mYearIv, true)
            }
            // A birthday before todayMillis (null counts as 0) uses the alternate colour set and
            // 0.7 alpha; all other rows get the normal colours and full alpha.
            if ((item.currentSolarTimeMillis ?: 0) < vm.todayMillis) {
                holder
                        .setTextColor(R.id.mNameTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mSolarMonthDayTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mLunarMonthDayTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mBirLunarTitleTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mBirLunarTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mBirSolarTitleTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mBirSolarTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mRemindTitleTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mRemindDescTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mAgeTV, 0xFF999999.toInt())
                        .setTextColor(R.id.mBirthpInfoTV, 0xFFA7B8F1.toInt())
                        .setTextColor(R.id.mYearAgeTV, 0xFFF7AAAA.toInt())
                holder.getView<View>(R.id.mLastNameTV).alpha = 0.7f
                holder.getView<View>(R.id.mIHeadIv).alpha = 0.7f
                holder.getView<View>(R.id.mBirLunarIv).alpha = 0.7f
                holder.getView<View>(R.id.mBirSolarIv).alpha = 0.7f
            } else {
                holder.setTextColor(R.id.mNameTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mSolarMonthDayTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mLunarMonthDayTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mBirLunarTitleTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mBirLunarTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mBirSolarTitleTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mBirSolarTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mRemindTitleTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mRemindDescTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mAgeTV, 0xFF333333.toInt())
                        .setTextColor(R.id.mBirthpInfoTV, 0xFF4D6FE3.toInt())
                        .setTextColor(R.id.mYearAgeTV, 0xFFF05757.toInt())
                holder.getView<View>(R.id.mLastNameTV).alpha = 1f
                holder.getView<View>(R.id.mIHeadIv).alpha = 1f
                holder.getView<View>(R.id.mBirLunarIv).alpha = 1f
                holder.getView<View>(R.id.mBirSolarIv).alpha = 1f
            }
            // The lunar birthday title, text and icon are shown or hidden together.
            if (item.lunarStr.isNotEmpty() && item.lunarStr.length > 0) {
                holder.setGone(R.id.mBirLunarTitleTV, false).setGone(R.id.mBirLunarTV, false).setGone(R.id.mBirLunarIv, false).setText(R.id.mBirLunarTV, item.lunarStr)
            } else {
                holder.setGone(R.id.mBirLunarTitleTV, true).setGone(R.id.mBirLunarTV, true).setGone(R.id.mBirLunarIv, true)
            }
            // The solar birthday title, text and icon follow the same rule as the lunar ones.
            if (item.solarStr.isNotEmpty() && item.solarStr.length > 0) {
                holder.setGone(R.id.mBirSolarTitleTV, false).setGone(R.id.mBirSolarTV, false).setGone(R.id.mBirSolarIv, false).setText(R.id.mBirSolarTV, item.solarStr)
            } else {
                holder.setGone(R.id.mBirSolarTitleTV, true).setGone(R.id.mBirSolarTV, true).setGone(R.id.mBirSolarIv, true)
            }
            // Hidden first; shown only when solarDate in the row's JSON splits on "-" into at
            // least three parts, where a value A-B-C gives formatMonthDay(B, C).
            holder.setGone(R.id.mSolarDateTV, true)
            val str = JsonParser.parseString(item.jsonStr).toJsonObject()
            val date = str.getJsonString("solarDate")
            val array = date.split("-")
            if (array.isNotEmpty() && array.size > 2) {
                holder.getView<TextView>(R.id.mSolarDateTV).run {
                    text = formatMonthDay(array[1], array[2])
                    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            // Age is shown only when the string lengths match the expected layouts: solar takes
            // the difference of the first four characters, lunar the difference of characters 3–6.
            // For example, 1234 and 1200 give 34岁.
            val result = holder.getView<TextView>(R.id.mAgeTV)
            result.visibility = View.GONE
            if (item.isSolar && item.solarStr.length == 10 && (item.currentSolarMonthDay ?: "").length == 13) {
                result.visibility = View.VISIBLE
                result.text = "${(item.currentSolarMonthDay ?: "").substring(0, 4).toInt() - item.solarStr.substring(0, 4).toInt()}岁"
            } else if (!item.isSolar && item.lunarStr.length == 12 && (item.currentLunarMonthDay ?: "").length == 12) {
                result.visibility = View.VISIBLE
                result.text = "${(item.currentLunarMonthDay ?: "").substring(3, 7).toInt() - item.lunarStr.substring(3, 7).toInt()}岁"
            }
            // A negative difference produces a "-" in the text, and that hides the age.
            if (result.text.contains("-")) {
                result.visibility = View.GONE
            }
            // remindType 1 highlights the lunar icon, 2 the solar icon, 3 both, and any other
            // value neither.
            when (item.remindType) {
                1 -> {
                    holder.getView<ImageView>(R.id.mBirLunarIv).imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
                    holder.getView<ImageView>(R.id.mBirSolarIv).imageTintList = ColorStateList.valueOf(0xFF878787.toInt())
                }
                2 -> {
                    holder.getView<ImageView>(R.id.mBirLunarIv).imageTintList = ColorStateList.valueOf(0xFF878787.toInt())
                    holder.getView<ImageView>(R.id.mBirSolarIv).imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
                }
                3 -> {
                    holder.getView<ImageView>(R.id.mBirLunarIv).imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
                    holder.getView<ImageView>(R.id.mBirSolarIv).imageTintList = ColorStateList.valueOf(0xFF4D6FE3.toInt())
                }
                else -> {
                    holder.getView<ImageView>(R.id.mBirLunarIv).imageTintList = ColorStateList.valueOf(0xFF878787.toInt())
                    holder.getView<ImageView>(R.id.mBirSolarIv).imageTintList = ColorStateList.valueOf(0xFF878787.toInt())
                }
            }
            // With no advance days the reminder rows are hidden; for any type other than 1–3, the
            // wording follows isSolar.
            if (item.advanceDay > 0) {
                holder.setGone(R.id.mRemindDescTV, false).setGone(R.id.mRemindTitleTV, false).setText(R.id.mRemindDescTV, when (item.remindType) {
                    1 -> {
                        "农历生日，提前${item.advanceDay}天提醒"
                    }

                    2 -> {
                        "公历生日，提前${item.advanceDay}天提醒"
                    }

                    3 -> {
                        "农历、公历生日，提前${item.advanceDay}天提醒"
                    }

                    else -> {
                        if (item.isSolar) {
                            "公历生日，提前${item.advanceDay}天提醒"
                        } else {
                            "农历生日，提前${item.advanceDay}天提醒"
                        }
                    }
                })
            } else {
                holder.setGone(R.id.mRemindDescTV, true).setGone(R.id.mRemindTitleTV, true)
            }

            // The avatar is loaded only when headImg is non-empty; its visibility was already set
            // at the top of convert.
            if (!item.headImg.isNullOrEmpty()) {
                holder.getView<ImageView>(R.id.mIHeadIv).loadImage(context1, item.headImg ?: "")
            }

            // Line count is known only after layout, so a one-shot pre-draw listener checks it.
            // Beyond two lines, participantPName loses its last 6 characters and gains "...", so a
            // 24-character name becomes 21 characters, and ellipsizeText then shortens it further
            // if needed.
            if (!item.participantPName.isNullOrEmpty() && item.participantPName!!.length > 20) { // 超过 20 个字符且超过两行时截断为省略号
                val infoTV = holder.getView<TextView>(R.id.mBirthpInfoTV)
                infoTV.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        infoTV.viewTreeObserver.removeOnPreDrawListener(this)
                        XLog.tag("viewTreeObserver").v(infoTV.text)
                        if (!item.participantBirthStr.isNullOrEmpty() && infoTV.lineCount > 2) {
                            val name = item.participantBirthStr!!
                            val truncatedPName = item.participantPName!!.substring(0, item.participantPName!!.length - 6) + "..."
                            infoTV.text = ellipsizeText(infoTV, name, truncatedPName)
                        }

                        return true
                    }
                })
            }
            // 是否不确定生日
            if (item.uncertainBirth != null && item.uncertainYear != null) {
                // Runs only when both flags are non-null; "T" in either one shows the tag on the
                // lunar or solar side, depending on isSolar.
                val uncertainBirth = item.uncertainBirth == "T" || item.uncertainYear == "T"
                holder
                        .setVisible(R.id.mLunarTagV, !item.isSolar && uncertainBirth)
                        .setVisible(R.id.mSolarTagV, item.isSolar && uncertainBirth)
            }
        }
        /**
         * Lays out age followed by name at the TextView's measured width and shortens age until it
         * fits in two lines; it returns the text in the same pName-then-birth order as
         * mBirthpInfoTV, and the StaticLayout.Builder it uses needs API 23.
         */
        @RequiresApi(Build.VERSION_CODES.M)
        private fun ellipsizeText(textView: TextView, name: String, age: String): String {
            val staticLayout = StaticLayout.Builder.obtain("${age}${name}", 0, "${age}${name}".length, textView.paint, textView.width).build()
            return if (staticLayout.lineCount > 2 && age.length >= 6) {
                // Each pass shortens the name by a net 3 characters until the text fits in two
                // lines at the TextView's current width and paint, or the name is too short to cut.
                ellipsizeText(textView, name, age.substring(0, age.length - 6) + "...")
            } else {
                // Returned unchanged once the text fits in two lines, or once age is shorter than
                // 6 characters and cannot be cut further.
                age + name
            }
        }
        /**
         * Rows whose currentYear contains 年 get type 1 and all others type 2; empty data and the
         * last position use the base type. For example, with 5 rows, position 4 uses the base
         * type.
         */
        override fun getItemViewType(position: Int): Int {
            return if (data.isEmpty() || position >= data.size - 1) super.getItemViewType(position) else {
                if ((data[position].currentYear ?: "").contains("年")) 1 else 2
            }
        }
    }
    /**
     * Compares only the giftRemark of each connectionGiftList entry by index; a missing list
     * counts as empty.
     */
    private fun giftListChanged(oldVal: JsonObject, newVal: JsonObject): Boolean {
        val oldList = if (oldVal.hasJsonValue("connectionGiftList")) oldVal.get("connectionGiftList").toJsonArray() else JsonArray()
        val newList = if (newVal.hasJsonValue("connectionGiftList")) newVal.get("connectionGiftList").toJsonArray() else JsonArray()

        // A different number of gifts counts as a change, whatever the entries contain.
        if (oldList.size() != newList.size()) return true

        // Two empty lists pass this check and count as unchanged; the loop can index newList
        // safely because the sizes already match.
        if (!oldList.isEmpty() && !newList.isEmpty()) {
            for ((index, oldItem) in oldList.withIndex()) {
                val oldGiftName = oldItem.asJsonObject.getJsonString("giftRemark")
                val newGiftName = newList[index].toJsonObject().getJsonString("giftRemark")
                if (oldGiftName != newGiftName) {
                    return true
                }
            }
        }

        return false
    }
}
