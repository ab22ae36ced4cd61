package com.syrodex.innovation.connect.view.event

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.billy.android.swipe.SmartSwipe
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SwipeListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.util.getItemView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.SummaryBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.clearAll
import com.syrodex.innovation.connect.base.closeKeyboard
import com.syrodex.innovation.connect.base.dp2px
import com.syrodex.innovation.connect.base.hasArray
import com.syrodex.innovation.connect.base.hasValue
import com.syrodex.innovation.connect.base.isTrue
import com.syrodex.innovation.connect.base.longOrDefault
import com.syrodex.innovation.connect.base.longValue
import com.syrodex.innovation.connect.base.onSingleClick
import com.syrodex.innovation.connect.base.readValue
import com.syrodex.innovation.connect.base.runOnMain
import com.syrodex.innovation.connect.base.safeString
import com.syrodex.innovation.connect.base.showTip
import com.syrodex.innovation.connect.base.toJsonArray
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.customize.selectable.OnSelectListener
import com.syrodex.innovation.connect.customize.selectable.SelectableTextHelper4
import com.syrodex.innovation.connect.databinding.FragmentSummaryBinding
import com.syrodex.innovation.connect.popup.summary.SummaryCollatorPopupView
import com.syrodex.innovation.connect.popup.summary.SummarySharePopupView
import com.syrodex.innovation.connect.util.DateUtils
import com.syrodex.innovation.connect.util.EventCalendarUtil
import com.syrodex.innovation.connect.util.GsonUtil
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.ScreenUtils
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.other.ModifyRecordActivity
import com.syrodex.innovation.connect.view.summary.BaseSummaryDetailFragment
import java.util.Date
import com.billy.android.swipe.consumer.SlidingConsumer

class SummaryFragment : BaseSummaryDetailFragment<FragmentSummaryBinding>() {

    /**
     * Scoped to the hosting CreateEventActivity, so the fragment and the activity read the same
     * instance; the cast throws if the host is another activity. When the fragment has no activity
     * yet, a standalone instance is created. Because the value is lazy, that first result is then
     * kept for the fragment's whole lifetime.
     */
    private val viewModel: CreateEventViewModel by lazy {
        if (activity != null) {
            ViewModelProviders.of(requireActivity() as CreateEventActivity).get(CreateEventViewModel::class.java)
        } else {
            CreateEventViewModel()
        }
    }

    private var focusedEditText: EditText? = null // 当前获得焦点的 EditText 引用
    /**
     * Milliseconds from System.currentTimeMillis. The HUAWEI branch of convert compares it against
     * a 100 ms window to tell a quick refocus of the same row.
     */
    private var lastFocusTime: Long = 0L // 上一次 EditText 获得焦点的时间

    /**
     * Stays null on samsung devices, because setupViews builds it only for other manufacturers;
     * every use goes through a safe call.
     */
    private var selectHelper: SelectableTextHelper4? = null

    // 自定义数据适配器
    private val toDoAdapter by lazy {
        ToDoAdapter(R.layout.todo_item, viewModel.toDoList)
    }

    /**
     * Incremented in onSwipeOpened and decremented in onSwipeClosed. A value above 0 makes scroll
     * touches, row focus and row edits call swipeGroup.markNoCurrent.
     */
    var swipeOpenCount = 0

    /**
     * Enabled from construction. setupViews registers it and onDestroy removes it. It clears the
     * editing and showing flags before handing control to backFromSummary, so the activity sees
     * the summary as closed when it takes over.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 处理返回逻辑
                viewModel.setSummaryEditing(false)
                viewModel.setSummaryShowing(false)
                closeKeyboard()
                (requireActivity() as CreateEventActivity).backFromSummary()
            }
        }
    }

    /**
     * Written by the row child-click handler before deleteConfirmPopup is shown, and -1 until the
     * first click. The popup's confirm action reads it as the row to delete.
     */
    private var selectedPosition = -1

    /**
     * Built once on first use and reused. Confirm copies selectedPosition into a local variable,
     * so the success callback removes the row that was selected when the user confirmed. The steps
     * after deleteToDo (markChanged, enabling save, markNoCurrent and the detail update posts) run
     * right after the call, without waiting for its success or failure callback. Cancel only calls
     * markNoCurrent.
     */
    private val deleteConfirmPopup: ConfirmPopupView by lazy {
        XPopup.Builder(activity)
            .asConfirm(
                "确定删除此待办吗？", "", "取消", "删除",
                {
                    val position = selectedPosition
                    viewModel.deleteToDo(
                        viewModel.toDoList[position].id,
                        viewModel.toDoList[position].localId,
                        position, {
                            // The delayed transition is started before removeAt, so the removal
                            // and the relayout of the rows below it animate.
                            TransitionManager.beginDelayedTransition(vb.frameContent)
                            toDoAdapter.data.removeAt(position)
                            toDoAdapter.notifyDataSetChanged()
                            refreshShareVisibility()
                            // Other screens are told the to-do list changed only after the
                            // deletion has succeeded.
                            LiveEventBus.get<Boolean>("to_do_list_update_from_event").post(false)
                            updateEmptyState()
                        }, {
                            // 删除日程失败
                        })
                    viewModel.markChanged(true)
                    vb.labelEighth.isEnabled = true
                    swipeGroup.markNoCurrent()
                    // The detail screens are notified only when the view model reports that this
                    // screen was reached from them.
                    if (viewModel.isFromToDoDetail()) {
                        LiveEventBus.get<String>("to_do_detail_update").post("event")
                    }
                    if (viewModel.isFromSummaryDetail()) {
                        LiveEventBus.get<String>("summary_detail_update").post("event")
                    }
                }, {
                    swipeGroup.markNoCurrent()
                }, false, R.layout.custom_confirm_popup
            )
    }

    // 用于管理所有 SwipeConsumer 的互斥组
    private val swipeGroup = SwipeConsumerExclusiveGroup2()

    companion object {
        // Jumps the scroll container to its end. It then looks up the content view of the last
        // row, and if that is an empty EditText it hands it to swipeGroup as the focus view and
        // opens the keyboard. getViewByPosition gives null when that row has no view yet, and then
        // nothing else happens; addToDo2 posts this call so the new row exists first.
        private fun scrollToBottom(fragment: SummaryFragment) {
            fragment.vb.scrollContainer.fullScroll(View.FOCUS_DOWN)
            fragment.toDoAdapter.getViewByPosition(
                fragment.toDoAdapter.data.size - 1,
                R.id.content
            )?.let {
                if (it is EditText) {
                    if (it.text.isEmpty()) {
                        fragment.swipeGroup.setFocusView(it)
                        KeyboardUtils.showSoftInput(it)
                    }
                }
            }
        }

        fun setupViews(fragment: SummaryFragment) {
            //重写返回键事件
            (fragment.activity as FragmentActivity?)?.onBackPressedDispatcher?.addCallback(fragment.backCallback)

            // Unlike backCallback, this returns to the activity without resetting the editing and
            // showing flags.
            fragment.vb.labelSeventh.setOnClickListener {
                fragment.closeKeyboard()
                (fragment.requireActivity() as CreateEventActivity).backFromSummary()
            }
            // 测试用：点击后抛出异常
            fragment.vb.labelFirst.setOnClickListener {
                throw RuntimeException("测试崩溃保存")
            }

            // Share is visible by default. Create mode and a zero share id hide it again below.
            fragment.vb.share.visibility = View.VISIBLE
            fragment.vb.more.visibility = View.GONE

            // 软键盘显示或者隐藏的状态监听工具类
            val touchY = floatArrayOf(0f)
            // Screen height minus 74 dp, computed on first use. For example, 2400 px at density 3
            // gives 2400 - 222 = 2178.
            val screenHeight by lazy { ScreenUtils.getScreenHeight() - dp2px(74) }
            // Every height is stored as viewModel.keyboardHeight, which the row focus listener (<
            // 10) and onPause (> 0) read. When the keyboard is shown, the container shrinks from
            // its current height by the keyboard plus 50 dp. For example, 2000 - 900 - 150 = 950
            // at density 3.
            KeyboardUtils.registerSoftInputChangedListener(fragment.requireActivity()) { height ->
                fragment.viewModel.keyboardHeight = height
                if (fragment.isVbInitialized()) {
                    if (height > 0) {
                        val layoutParams = fragment.vb.scrollContainer.layoutParams as FrameLayout.LayoutParams
                        layoutParams.height = fragment.vb.scrollContainer.height - height - dp2px(50)
                        fragment.vb.divider.setBackgroundResource(R.drawable.shape_line_d4d4d4_horizontal)
                        // After 300 ms, if the title still has focus and the last touch lies below
                        // the visible area (screenHeight - height), the view scrolls so that point
                        // moves up by 150 dp. For example, touchY 1500 > 2178 - 900 = 1278, so it
                        // scrolls to 1500 - 450 = 1050. Any exception is printed and the scroll is
                        // skipped.
                        fragment.vb.titleEt.postDelayed({
                            try {
                                if (fragment.isVbInitialized() && fragment.vb.titleEt.hasFocus() && touchY[0] > (screenHeight - height)) {
                                    fragment.vb.scrollContainer.smoothScrollTo(0, touchY[0].toInt() - dp2px(150))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }, 300)
                    } else {
                        // Keyboard hidden: the full height is restored and focus moves to
                        // labelSeventh, so no EditText keeps focus or a cursor.
                        val layoutParams = fragment.vb.scrollContainer.layoutParams as FrameLayout.LayoutParams
                        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                        fragment.vb.divider.setBackgroundColor(Color.WHITE)
                        fragment.vb.labelSeventh.isFocusable = true
                        fragment.vb.labelSeventh.isFocusableInTouchMode = true
                        fragment.vb.labelSeventh.requestFocus()
                    }
                }
            }

            // Only records the touch y. Returning false lets the touch go on to the children.
            fragment.vb.contentLayout.setOnTouchListener { _, event ->
                touchY[0] = event.y
                false
            }

            // Cleared on every setup, so rows from a previous summary never carry over into this
            // one.
            fragment.viewModel.toDoList.clear()
            // Edit mode needs both a selected index and a non-empty array; otherwise the screen
            // starts as a new summary.
            if (fragment.viewModel.selectedIndex > -1 && fragment.viewModel.summaryTitleArray.size() > 0) {
                // 编辑操作
                fragment.vb.labelSixth.text = "编辑纪要"

                val currentSummary = fragment.viewModel.summaryTitleArray[fragment.viewModel.selectedIndex].asJsonObject
                //处理todoArray
                if (currentSummary.has("todoArray") && currentSummary.get("todoArray").isJsonArray && currentSummary.get("todoArray").asJsonArray.size() > 0) {
                    fragment.viewModel.toDoList.clear()
                    val tempGson = GsonUtil.buildGson()
                    currentSummary.get("todoArray").asJsonArray.forEach { jsonElement ->
                        val toDoBean = tempGson.fromJson(jsonElement.asJsonObject, ToDoBean::class.java).apply {
                            // For any fromType other than 0 or 3, a to-do that carries a server id
                            // is reset to id 0 with a fresh localCreateTime. saveSummary's edit
                            // branch then writes localCreateTime instead of id for it.
                            if (fragment.viewModel.fromType != 0 && fragment.viewModel.fromType != 3 && id > 0L) {
                                id = 0L
                                localCreateTime = EventCalendarUtil.nowDate()
                            }
                        }
                        fragment.viewModel.toDoList.add(toDoBean)
                    }
                    fragment.toDoAdapter.notifyDataSetChanged()
                }

                // The title watcher is attached later in setupViews, so this setText does not run
                // onTitleChanged. The bold style, the share tint and the save button keep their
                // layout defaults until the user edits the title.
                fragment.vb.titleEt.isEnabled = false
                fragment.vb.titleEt.setText(currentSummary.get("title").safeString())
                fragment.vb.titleEt.isEnabled = true

                // 系统分享顶部栏信息
                if (currentSummary.hasValue("shareDesc")) {
                    fragment.vb.titleText.text = currentSummary.get("shareDesc").safeString()
                    fragment.vb.titleText.visibility = View.VISIBLE
                    fragment.vb.separatorBottom.visibility = View.VISIBLE
                    fragment.vb.separatorTop.visibility = View.VISIBLE
                } else {
                    fragment.vb.titleText.visibility = View.GONE
                    fragment.vb.separatorBottom.visibility = View.GONE
                    fragment.vb.separatorTop.visibility = View.GONE
                }

                //判断是否分享纪要
                val params = fragment.vb.share.layoutParams as FrameLayout.LayoutParams
                params.setMargins(0, 0, dp2px(8), 0)
                params.marginEnd = dp2px(8)
                fragment.vb.share.layoutParams = params
                fragment.vb.share.requestLayout()
                // Share stays visible only when currentSummaryLazy2 exists and its shareId is
                // non-zero.
                if (fragment.viewModel.currentSummaryLazy2 != null) {
                    if (fragment.viewModel.currentSummaryLazy2!!.shareId == 0L) {
                        fragment.vb.share.visibility = View.GONE
                    }
                } else {
                    fragment.vb.share.visibility = View.GONE
                }

                //处理会员标记
                if (currentSummary.has("localId") && currentSummary.longValue("id") > 0) {
                    // A status other than "3" shows the 36 dp member icon. The vip_info_update
                    // observer below switches to the 16 dp icon.
                    if (fragment.viewModel.vipInfoBean.validStatusType != "3") {
                        fragment.vb.iconSixth.layoutParams.width = dp2px(36)
                        fragment.vb.iconSixth.setImageResource(R.drawable.icon_1_2_member)
                    }
                    // With a status other than "3" this opens MemberCenterActivity; with "3" it
                    // opens ModifyRecordActivity for this summary.
                    fragment.vb.iconSecond.setOnClickListener {
                        //跳转会员页面或者修改记录页面
                        val isVip = fragment.viewModel.vipInfoBean.validStatusType == "3"
                        if (!isVip) {
                            val activity = fragment.activity as AppCompatActivity
                            activity.startActivity(Intent(activity, MemberCenterActivity::class.java))
                            activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out)
                        } else {
                            val activity = fragment.activity as AppCompatActivity
                            with(activity) {
                                val intent =
                                    Intent(this, ModifyRecordActivity::class.java).apply {
                                        putExtra("from", "summary")
                                        // readValue returns Any?, so the when picks the putExtra
                                        // overload that matches the runtime type. A null value or
                                        // any type not listed adds no from_local_id extra.
                                        val fromLocalId: Any? = currentSummary.readValue("localId")
                                        when (fromLocalId) {
                                            is Int -> putExtra("from_local_id", fromLocalId)
                                            is String -> putExtra("from_local_id", fromLocalId)
                                            is Boolean -> putExtra("from_local_id", fromLocalId)
                                            is Long -> putExtra("from_local_id", fromLocalId)
                                            is Parcelable -> putExtra("from_local_id", fromLocalId)
                                        }
                                    }
                                startActivity(intent)
                                overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out_2)
                            }
                        }
                    }

                    // The observer is bound to the fragment's lifecycle. Whatever status arrives
                    // is stored, and the icon becomes icon_s_vip at 16 dp.
                    LiveEventBus.get("vip_info_update", VipInfoBean::class.java).observe(fragment) {
                        fragment.viewModel.vipInfoBean.validStatusType = it.validStatusType
                        fragment.vb.iconSixth.layoutParams.width = dp2px(16)
                        fragment.vb.iconSixth.setImageResource(R.drawable.icon_s_vip)
                    }
                } else {
                    // A summary without a stored server id hides the member, history and divider
                    // views.
                    fragment.vb.iconFifth.visibility = View.GONE
                    fragment.vb.iconSixth.visibility = View.GONE
                    fragment.vb.dividerLower.visibility = View.GONE
                    fragment.vb.iconSecond.visibility = View.GONE
                }
            } else {
                // 新建操作
                fragment.viewModel.currentSummaryLazy2 = SummaryBean()
                fragment.vb.titleEt.requestFocus()
                // The keyboard is opened 300 ms after the title requests focus.
                fragment.vb.titleEt.postDelayed({
                    KeyboardUtils.showSoftInput(fragment.requireActivity(), fragment.vb.titleEt)
                }, 300)
                fragment.vb.share.visibility = View.GONE
                fragment.vb.iconFifth.visibility = View.GONE
                fragment.vb.iconSixth.visibility = View.GONE
                fragment.vb.dividerLower.visibility = View.GONE
                fragment.vb.iconSecond.visibility = View.GONE
            }

            //初始化图片列表
            fragment.setupImageList(fragment.viewModel, fragment.vb.imgRecyclerView, fragment.vb.imgLine)

            //初始化收藏
            val imgRight = fragment.resources.getDrawable(
                if (fragment.viewModel.currentSummaryLazy2!!.isStar.isTrue()) {
                    R.drawable.icon_1_1_collected
                } else {
                    R.drawable.icon_1_1_collection
                }, null
            )
            // setCompoundDrawables uses these explicit bounds: 19 dp square, pushed 2 dp down. At
            // density 3 that is (0, 6, 57, 63).
            imgRight.setBounds(
                0,
                dp2px(2),
                dp2px(19),
                dp2px(21)
            )
            //把图片放到TextVIew的右边
            fragment.vb.labelSixth.setCompoundDrawables(
                null, null, imgRight, null
            )

            // Flips isStar between "T" and "F" according to isTrue, marks the summary changed and
            // redraws the icon with the same bounds as the initial draw.
            fragment.vb.viewFirst.setOnClickListener {
                fragment.viewModel.currentSummaryLazy2!!.isStar =
                    if (fragment.viewModel.currentSummaryLazy2!!.isStar.isTrue()) "F" else "T"
                fragment.viewModel.markChanged(true)
                val imgRight = fragment.resources.getDrawable(
                    if (fragment.viewModel.currentSummaryLazy2!!.isStar.isTrue()) {
                        R.drawable.icon_1_1_collected
                    } else {
                        R.drawable.icon_1_1_collection
                    }, null
                )
                imgRight.setBounds(
                    0,
                    dp2px(2),
                    dp2px(19),
                    dp2px(21)
                )
                //把图片放到TextVIew的右边
                fragment.vb.labelSixth.setCompoundDrawables(
                    null, null, imgRight, null
                )
            }

            // Does nothing while the title is empty. When a collator must be chosen, the popup
            // returns a name; if the view model's arranger has a non-empty name, a tip is shown
            // whose confirm button shares. Otherwise the first collator entry becomes the
            // arranger, which throws if the list is empty or the entry is not an ArrangerBean. An
            // arranger with id > 0 shares at once; one without an id is saved by name first, and
            // sharing continues in that callback.
            fragment.vb.share.setOnClickListener {
                if (!fragment.vb.titleEt.text.isNullOrEmpty()) {
                    if (fragment.viewModel.collatorInfo.needSelect) {
                        // 选择整理人
                        XPopup.Builder(fragment.mContext)
                            .asCustom(SummaryCollatorPopupView(fragment.requireActivity(), fragment.viewModel) { name: String ->
                                if (name.isNotEmpty() && fragment.viewModel.arranger != null) {
                                    if (fragment.viewModel.arranger!!.name.isNotEmpty()) {
                                        XPopup.Builder(fragment.mContext)
                                            .asConfirm(
                                                "整理人名称设置成功",
                                                "可在「个人中心」-「设置」-「纪要选项」中\n的“整理人名称”进行修改",
                                                "", "知道了",
                                                { fragment.shareOrSave() }, { }, true, R.layout.custom_tip_popup
                                            ).show()
                                    }
                                }
                            }).show()
                    } else {
                        fragment.viewModel.arranger = fragment.viewModel.collatorInfo.list[0] as ArrangerBean
                        if (fragment.viewModel.arranger!!.id > 0L) {
                            fragment.shareOrSave()
                        } else {
                            fragment.viewModel.saveArrangerName(fragment.viewModel.arranger!!.name) {
                                fragment.shareOrSave()
                            }
                        }
                    }
                }
            }

            // Sharing is retried only when the posted string is null or empty.
            LiveEventBus.get("get_summary_id_success", String::class.java).observe(fragment) {
                if (it.isNullOrEmpty()) {
                    fragment.shareOrSave()
                }
            }

            fragment.updateEmptyState()
            // Saving needs a non-empty title. A summary with only to-dos is not saved here, though
            // onPause does save it.
            fragment.vb.labelEighth.setOnClickListener {
                val contentStr = fragment.vb.titleEt.text.toString()
                if (contentStr.isEmpty()) {
                    fragment.context?.showTip(fragment.tipHost, "请输入纪要内容")
                } else {
                    fragment.saveSummary()

                    // 关闭软键盘
                    KeyboardUtils.hideSoftInput(fragment.vb.titleEt)
                    fragment.closeKeyboard()
                }
            }

            fragment.vb.listSecondary.layoutManager = LinearLayoutManager(fragment.activity)
            fragment.vb.listSecondary.adapter = fragment.toDoAdapter
            // item_root has no branch in the when below, so clicking it only updates
            // selectedPosition.
            fragment.toDoAdapter.addChildClickViewIds(R.id.middle_button, R.id.icon, R.id.item_root)
            fragment.toDoAdapter.setOnItemChildClickListener { adapter, view, position ->
                // 子控件点击事件
                fragment.selectedPosition = position
                when (view.id) {
                    // The done toggle is ignored for untitled rows and for rows with neither a
                    // server id nor a local id. isDone "T" calls markToDoUndone and anything else
                    // calls markToDoDone. The local flag, the redraw and the save button change
                    // only in the success callback.
                    R.id.icon -> {
                        if (fragment.viewModel.toDoList[position].title.isEmpty()) {
                            return@setOnItemChildClickListener
                        }
                        if (fragment.viewModel.toDoList[position].id <= 0 && fragment.viewModel.toDoList[position].localId <= 0) {
                            return@setOnItemChildClickListener
                        }

                        if (fragment.viewModel.toDoList[position].isDone == "T") {
                            //更新待办日程状态
                            fragment.viewModel.markToDoUndone(position, {
                                //修改界面
                                fragment.viewModel.toDoList[position].isDone = "F"
                                adapter.notifyDataSetChanged()
                                //启用保存按钮
                                fragment.vb.labelEighth.isEnabled = true
                                LiveEventBus.get<Boolean>("to_do_list_update_from_event").post(false)
                            }, {
                                // 更新日程失败
                            })
                        } else {
                            //更新待办日程状态
                            fragment.viewModel.markToDoDone(position, {
                                //修改界面
                                fragment.viewModel.toDoList[position].isDone = "T"
                                adapter.notifyDataSetChanged()
                                //启用保存按钮
                                fragment.vb.labelEighth.isEnabled = true
                                LiveEventBus.get<Boolean>("to_do_list_update_from_event").post(false)
                            }, {
                                // 更新日程失败
                            })
                        }
                    }

                    // A row with no server id and an empty title is removed at once, together with
                    // its local database row when localId > 0. Every other row goes through
                    // deleteConfirmPopup.
                    R.id.middle_button -> {
                        if (fragment.viewModel.toDoList[position].id <= 0 && fragment.viewModel.toDoList[position].title
                                .isEmpty()
                        ) {
                            if (fragment.viewModel.toDoList[position].localId > 0) {
                                fragment.viewModel.toDoDao.deleteById(fragment.viewModel.toDoList[position].localId)
                            }
                            TransitionManager.beginDelayedTransition(fragment.vb.frameContent)
                            adapter.data.removeAt(position)
                            adapter.notifyDataSetChanged()
                            fragment.updateEmptyState()
                            //启用保存按钮
                            fragment.vb.labelEighth.isEnabled = true
                        } else {
                            fragment.deleteConfirmPopup.show()
                        }
                    }
                }
            }

            fragment.vb.addImgIv.onSingleClick {
                fragment.selectImages()
            }

            fragment.vb.addToDoIv.onSingleClick {
                fragment.addToDo2()
            }

            // On HUAWEI devices, focusing the title drops the focus of whichever row EditText was
            // last recorded.
            if ("HUAWEI" == Build.MANUFACTURER) {
                fragment.vb.titleEt.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        fragment.focusedEditText?.clearFocus()// 清除之前的焦点
                        fragment.focusedEditText = null
                    }
                }
            }
            fragment.vb.titleEt.setOnClickListener {

            }

            fragment.vb.labelFifth.visibility = View.GONE
            fragment.vb.titleEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    fragment.onTitleChanged(editable)
                }
            })

            // The selection helper is built for every manufacturer except samsung. Selecting text
            // drops row focus, addToDo adds a titled row for the selected text, and onTouchY
            // forwards the touch y.
            if ("samsung" != Build.MANUFACTURER.lowercase()) {
                fragment.selectHelper = SelectableTextHelper4.Builder(fragment.vb.titleEt, null)
                    .build()
                fragment.selectHelper?.setActivity(fragment.requireActivity())
                fragment.selectHelper?.setSelectListener(object : OnSelectListener {
                    override fun onTextSelected(content: CharSequence?) {
                        // 取消输入框的编辑状态
                        fragment.focusedEditText?.clearFocus()// 清除之前的焦点
                        fragment.focusedEditText = null
                    }

                    override fun afterTextChanged(editable: Editable?) {
                        fragment.onTitleChanged(editable)
                    }

                    override fun shareText(text: String?) {
                    }

                    override fun addToDo(text: CharSequence?) {
                        // 添加到待办事项
                        text?.let {
                            fragment.toDoAdapter.addData(ToDoBean(title = it.toString()))
                            fragment.updateEmptyState()
                        }
                    }

                    override fun onTouchY(y: Float) {
                        // Passes the touch y to SlidingConsumer through its static field.
                        SlidingConsumer.touchY = y
                    }
                })
            }

            // 触摸 ScrollView 时，若有左滑打开则全部重置
            fragment.vb.scrollContainer.setOnTouchListener { _, _ ->
                if (fragment.swipeOpenCount > 0) {
                    fragment.swipeGroup.markNoCurrent()
                }
                false
            }
        }
    }

    /**
     * Adds an untitled row and updates the to-do header. scrollToBottom is posted to the list so
     * it runs after the new row has been laid out.
     */
    private fun addToDo2() {
        toDoAdapter.addData(ToDoBean(title = ""))
        updateEmptyState()
        vb.listSecondary.post { scrollToBottom(this) }
    }

    /**
     * A non-empty title enables save, bolds the text and tints share black. An empty title only
     * removes bold and greys share; it does not disable save. The text is mirrored into the hidden
     * labelFifth, and the trimmed title is stored on currentSummaryLazy2.
     */
    private fun onTitleChanged(editable: Editable?) {
        val isEnable = !editable.isNullOrEmpty()
        if (isEnable) {
            vb.labelEighth.isEnabled = true
            vb.titleEt.paint.isFakeBoldText = true
            vb.share.imageTintList = ColorStateList.valueOf(Color.BLACK)
        } else {
            vb.titleEt.paint.isFakeBoldText = false
            vb.share.imageTintList = ColorStateList.valueOf(0xFF999999.toInt())
        }
        vb.labelFifth.text = editable ?: ""
        viewModel.currentSummaryLazy2?.title = editable.toString().trim()
    }

    /**
     * prepareSave runs first, then one of three paths: empty-content cleanup, an in-place update
     * of the selected summary, or replacement of the array with one new summary. skipReloadImages
     * only suppresses the activity callback at the end.
     */
    private fun saveSummary(skipReloadImages: Boolean = false) {
        viewModel.prepareSave()
        // 清理无内容的选项
        if (vb.titleEt.text.isNullOrEmpty() && viewModel.toDoList.size <= 0 && (viewModel.currentSummaryLazy2!!.images ?: "").length <= 5) {
            if (viewModel.summaryTitleArray.size() > 0 && viewModel.summaryTitleArray[0].asJsonObject.longOrDefault("id", 0L) == 0L) {
                viewModel.summaryTitleArray.forEach {
                    if (it.asJsonObject.longValue("localId") > 0 && it.asJsonObject.longOrDefault("id", 0L) == 0L) {
                        viewModel.summaryDao.deleteById(it.asJsonObject.longValue("localId"))
                        if (it.asJsonObject.hasArray("todoArray")) {
                            it.asJsonObject.get("todoArray").toJsonArray().forEach { toDoElement ->
                                if (toDoElement.asJsonObject.longValue("localId") > 0) {
                                    viewModel.toDoDao.deleteById(toDoElement.asJsonObject.longValue("localId"))
                                }
                            }
                        }
                    }
                }
                if (viewModel.eventId3 > 0) {
                    viewModel.deleteOptLogById(viewModel.eventId3)
                }
                viewModel.summaryTitleArray.clearAll()
            }
            return
        }

        // Edit mode updates the selected JsonObject in place.
        if (viewModel.selectedIndex > -1) {
            // 编辑模式：更新现有纪要
            val currentSummary = viewModel.summaryTitleArray[viewModel.selectedIndex].asJsonObject
            // 更新标题
            if (!vb.titleEt.text.isNullOrEmpty()) {
                currentSummary.addProperty("title", vb.titleEt.text.toString())
            }

            // localCreateTime is written only once, while localUpdateTime is refreshed on every
            // save.
            if (!currentSummary.has("localCreateTime")) {
                currentSummary.addProperty(
                    "localCreateTime",
                    DateUtils.date2String(Date())
                )
            }
            currentSummary.addProperty(
                "localUpdateTime",
                DateUtils.date2String(Date())
            )
            currentSummary.addProperty(
                "isStar",
                viewModel.currentSummaryLazy2?.isStar ?: "F"
            )
            currentSummary.addProperty(
                "images",
                viewModel.currentSummaryLazy2?.images ?: "[]"
            )

            // 处理todoArray
            if (viewModel.toDoList.size > 0) {
                viewModel.toDoList.filter { it.title.isNotEmpty() }.takeIf { it.isNotEmpty() }
                    ?.let { toDoList ->
                        viewModel.markChanged(true)
                        currentSummary.add("todoArray", JsonArray().apply {
                            toDoList.forEach { item ->
                                add(JsonObject().apply {
                                    // A row with a server id is written by id. Otherwise it
                                    // carries its own localCreateTime, which includes the rows
                                    // reset at load time.
                                    if (item.id > 0) {
                                        addProperty("id", item.id)
                                    } else {
                                        addProperty("localCreateTime", DateUtils.date2String(item.localCreateTime))
                                    }
                                    if (item.localId > 0) {
                                        addProperty("localId", item.localId)
                                    }
                                    if (item.isDone.isNotEmpty()) {
                                        addProperty("isDone", item.isDone)
                                    }
                                    addProperty(
                                        "localUpdateTime",
                                        DateUtils.date2String(Date())
                                    )
                                    addProperty("title", item.title)
                                    item.eventId?.let { eventId -> addProperty("eventId", eventId) }
                                    item.eventName?.let { eventName -> addProperty("eventName", eventName) }
                                })
                            }
                        })
                    } ?: currentSummary.remove("todoArray")
            } else {
                currentSummary.remove("todoArray")
            }


            viewModel.summaryTitleArray[viewModel.selectedIndex] = currentSummary
            // The activity refreshes its summary list unless the caller asked to skip it.
            if (!skipReloadImages) {
                if (activity != null) {
                    (requireActivity() as CreateEventActivity).refreshSummaryList()
                }
            }
        } else {
            // 保存之前清理上一次的保存
            if (viewModel.summaryTitleArray.size() > 0) {
                // Create mode first deletes the local rows of every summary already in the array,
                // and of their to-dos, because the array is then cleared and holds only the new
                // summary.
                viewModel.summaryTitleArray.forEach { item ->
                    if (item.asJsonObject.longValue("localId") > 0) {
                        viewModel.summaryDao
                            .deleteById(
                                item.asJsonObject.longValue("localId")
                            )
                    }
                    if (item.asJsonObject.hasArray("todoArray")) {
                        item.asJsonObject.get("todoArray").toJsonArray()
                            .forEach {
                                if (it.asJsonObject.longValue("localId") > 0) {
                                    viewModel.toDoDao
                                        .deleteById(
                                            it.asJsonObject.longValue("localId")
                                        )
                                }
                            }
                    }
                }
            }
            viewModel.summaryTitleArray.clearAll()

            // 创建模式：添加新纪要
            viewModel.summaryTitleArray.add(JsonObject().apply {
                // An empty title is saved as "未命名纪要".
                addProperty("title", vb.titleEt.text.takeIf {
                    !it.isNullOrEmpty()
                }?.toString() ?: "未命名纪要")
                addProperty(
                    "localUpdateTime",
                    DateUtils.date2String(Date())
                )
                addProperty(
                    "localCreateTime",
                    DateUtils.date2String(Date())
                )
                addProperty(
                    "isStar",
                    viewModel.currentSummaryLazy2?.isStar ?: "F"
                )
                addProperty(
                    "images",
                    viewModel.currentSummaryLazy2?.images ?: "[]"
                )
                // 添加待办事项
                if (viewModel.toDoList.size > 0) {
                    // Unlike edit mode, every written row here gets isDone (default "F") and a
                    // fresh localCreateTime.
                    viewModel.toDoList.filter { it.title.isNotEmpty() }.takeIf { it.isNotEmpty() }
                        ?.let { toDoList ->
                            viewModel.markChanged(true)
                            add("todoArray", JsonArray().apply {
                                toDoList.forEach { item ->
                                    add(JsonObject().apply {
                                        if (item.id > 0) {
                                            addProperty("id", item.id)
                                        }
                                        if (item.localId > 0) {
                                            addProperty("localId", item.localId)
                                        }
                                        if (item.isDone.isNotEmpty()) {
                                            addProperty("isDone", item.isDone)
                                        } else {
                                            addProperty("isDone", "F")
                                        }
                                        addProperty(
                                            "localUpdateTime",
                                            DateUtils.date2String(Date())
                                        )
                                        addProperty(
                                            "localCreateTime",
                                            DateUtils.date2String(Date())
                                        )
                                        addProperty("title", item.title)
                                        item.eventId?.let { eventId -> addProperty("eventId", eventId) }
                                        item.eventName
                                            ?.let { eventName -> addProperty("eventName", eventName) }
                                    })
                                }
                            })
                        }
                }
            })

            if (!skipReloadImages) {
                if (activity != null) {
                    (requireActivity() as CreateEventActivity).onSummaryAdded()
                    // After clearAll and one add the size is 1, so selectedIndex becomes 0. Later
                    // saves, including the one in onPause, then take the edit branch instead of
                    // creating the summary again.
                    viewModel.selectedIndex = viewModel.summaryTitleArray.size() - 1
                }
            }
        }
    }

    /**
     * The to-do header and its divider are shown only while the adapter has rows.
     */
    private fun updateEmptyState() {
        if (toDoAdapter.data.isEmpty()) {
            vb.labelFourth.visibility = View.GONE
            vb.viewSecond.visibility = View.GONE
        } else {
            vb.labelFourth.visibility = View.VISIBLE
            vb.viewSecond.visibility = View.VISIBLE
        }
    }

    // 自定义数据适配器
    inner class ToDoAdapter(
        @LayoutRes layoutResId: Int = R.layout.todo_item,
        data: MutableList<ToDoBean>
    ) : BaseQuickAdapter<ToDoBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Each row is wrapped in a SmartSwipe wrapper with a SlidingConsumer and its own right
         * drawer, which is inflated without a parent. The wrapper joins swipeGroup. Opening a
         * drawer drops row focus, moves focus to the drawer's middle_button (again after 200 ms)
         * and counts up swipeOpenCount; closing counts it down.
         */
        override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val rightDrawerView = LayoutInflater.from(context).inflate(R.layout.item_right_drawer, null)
            val middleButton = rightDrawerView.findViewById<View>(R.id.middle_button)
            val wrapper = SmartSwipe.wrap(parent.getItemView(viewType))
                .addConsumer(SlidingConsumer())
                .setRightDrawerView(rightDrawerView)
                .addToExclusiveGroup(swipeGroup) // 添加到互斥组
                .addListener(object : SwipeListener {
                    override fun onConsumerAttachedToWrapper(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?
                    ) {
                    }

                    override fun onConsumerDetachedFromWrapper(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?
                    ) {
                    }

                    override fun onSwipeStart(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        direction: Int
                    ) {
                    }

                    override fun onSwipeProcess(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        direction: Int,
                        settling: Boolean,
                        progress: Float
                    ) {
                    }

                    override fun onSwipeRelease(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        direction: Int,
                        progress: Float,
                        xVelocity: Float,
                        yVelocity: Float
                    ) {
                    }

                    override fun onSwipeStateChanged(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        state: Int,
                        direction: Int,
                        progress: Float
                    ) {
                    }

                    override fun onSwipeOpened(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        direction: Int
                    ) {
                        focusedEditText?.clearFocus()
                        middleButton.isFocusable = true
                        middleButton.isFocusableInTouchMode = true
                        middleButton.requestFocus()
                        // 延迟后再次请求焦点
                        middleButton.postDelayed({
                            middleButton.requestFocus()
                        }, 200)
                        swipeOpenCount++
                    }

                    override fun onSwipeClosed(
                        wrapper: SmartSwipeWrapper?,
                        consumer: SwipeConsumer?,
                        direction: Int
                    ) {
                        swipeOpenCount--
                    }
                })
                .getWrapper()
            // Hands the wrapper to BaseQuickAdapter's view-based createBaseViewHolder, so the
            // holder's root is the wrapper.
            return createBaseViewHolder(wrapper)
        }

        override fun convert(holder: BaseViewHolder, item: ToDoBean) {
            // Done rows ("T") get the first text color and all others the second. The top line is
            // hidden for position 0 only.
            holder.setTextColor(
                R.id.content,
                if (item.isDone == "T") {
                    0xFFBDC6D0.toInt()
                } else {
                    0xFF333333.toInt()
                }
            ).setGone(
                R.id.left_line,
                holder.absoluteAdapterPosition == 0
            ) // 控制顶部线的显示与隐藏
            holder.getView<ImageView>(R.id.icon).isSelected = item.isDone == "T"
            // The watcher from the previous bind is kept in tag and removed before setText.
            // Otherwise the new text would be written into the old row's data, and watchers would
            // pile up on recycled views.
            holder.getView<EditText>(R.id.content).apply {
                (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                setText(item.title)
                // 标题输入框事件
                // 光标管理核心逻辑：确保同时只有一个EditText处于激活状态（光标连贯）
                if ("HUAWEI" == Build.MANUFACTURER) {
                    setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) {
                            if (swipeOpenCount > 0) {
                                swipeGroup.markNoCurrent()
                            }
                        }

                        // 检查是否是 不同EditText获得焦点,是才进行处理
                        if (hasFocus && focusedEditText != this) {
                            // 清除标题输入框的焦点
                            vb.titleEt.clearFocus()
                            // 记录当前点击的EditText和时间
                            focusedEditText = this
                            lastFocusTime = System.currentTimeMillis()
                        } else if (System.currentTimeMillis() - lastFocusTime < 100 && focusedEditText == this) {
                            // 短时间内同一个EditText重复获得焦点，强制维持
                            requestFocus()
                        }
                        selectHelper?.hideView()
                    }
                } else {
                    // On other devices, a focus gain while a drawer is open resets the drawers and
                    // requests focus again. When keyboardHeight is below 10, the container scrolls
                    // 50 dp down after 300 ms. The cursor is shown only while the row has focus.
                    setOnFocusChangeListener { v, hasFocus ->
                        if (hasFocus) {
                            if (swipeOpenCount > 0) {
                                swipeGroup.markNoCurrent()
                                v.requestFocus()
                            }
                        }

                        if (hasFocus && viewModel.keyboardHeight < 10) { // 获得焦点且键盘未弹出时，延迟向下滚动
                            vb.scrollContainer.postDelayed({
                                vb.scrollContainer.smoothScrollBy(0, dp2px(50)) // 向下移动的距离 (正数为向下移动，负数为向上移动)
                            }, 300)
                        }
                        selectHelper?.hideView()
                        isCursorVisible = hasFocus
                    }
                }
                // Enter or IME_ACTION_NONE adds a new row through addToDo2 and consumes the event.
                setOnEditorActionListener { _, actionId, event ->
                    if (actionId == EditorInfo.IME_ACTION_NONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                        this@SummaryFragment.runOnMain {
                            addToDo2()
                        }
                        true
                    } else {
                        false
                    }
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    // The text is written back at the holder's current absoluteAdapterPosition, so
                    // edits land on the right item after rows above it are removed. Any edit also
                    // enables save.
                    override fun afterTextChanged(editable: Editable?) {
                        swipeGroup.markNoCurrent()
                        vb.labelEighth.isEnabled = true
                        editable?.let {
                            data[holder.absoluteAdapterPosition].title = it.toString()
                        }
                        if (swipeOpenCount > 0) {
                            swipeGroup.markNoCurrent()
                        }
                    }
                }.also { tag = it })
            }
        }
    }

    /**
     * Despite its name, only the share button's margin changes, and only while the delete view is
     * not visible. The change is posted so it runs after layout.
     */
    fun refreshShareVisibility() {
        if (vb.delete.visibility != View.VISIBLE) {
            vb.share.post {
                adjustShareMargin(this)
            }
        }
    }

    private fun adjustShareMargin(fragment: SummaryFragment) {
        val params = fragment.vb.share.layoutParams as FrameLayout.LayoutParams
        // Sets an 8 dp end margin through setMargins and requests a new layout.
        params.setMargins(0, 0, dp2px(8), 0)
        fragment.vb.share.requestLayout()
    }

    /**
     * A summary with shareId 0 is saved first when it has a title or to-dos, then synced through
     * shareSummary with the template event's id, calendar id and start time. The success callback
     * calls this method again only when shareId is now above 0, which opens the popup instead;
     * with shareId still 0 it stops, so the calls cannot loop. A non-zero shareId opens the share
     * popup directly without moving it up for the keyboard.
     */
    private fun shareOrSave() {
        if (viewModel.currentSummaryLazy2!!.shareId == 0L) {
            //如果有编辑，自动保存
            val contentStr = vb.titleEt.text.toString()
            if (contentStr.isNotEmpty() || viewModel.toDoList.size > 0) {
                saveSummary()
            }
            //同步分享
            viewModel.shareSummary(
                viewModel.templateEvent.id,
                viewModel.templateEvent.calendarId,
                viewModel.templateEvent.startTime,
                {
                    if (viewModel.currentSummaryLazy2!!.shareId > 0) {
                        // 同步成功后再次进入分享
                        shareOrSave()
                    }
                }, {
                })
        } else {
            // 弹出编辑分享页面
            XPopup.Builder(mContext)
                .moveUpToKeyboard(java.lang.Boolean.FALSE)
                .asCustom(SummarySharePopupView(requireActivity(), viewModel)).show()
        }
    }

    override fun onDestroy() {
        // Removes the callback registered in setupViews, so a destroyed fragment no longer handles
        // back presses.
        backCallback.remove()
        super.onDestroy()
    }

    override fun onPause() {
        // Auto-saves whenever there is a title or any to-do row. The keyboard is hidden only when
        // a height above 0 was last recorded.
        if (!vb.titleEt.text.isNullOrEmpty() || viewModel.toDoList.size > 0) {
            saveSummary()
        }
        if (viewModel.keyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Reapplies the share margin each time the fragment becomes visible.
        refreshShareVisibility()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * setupViews is posted so it runs once the view is attached and measured. The lint suppression
     * covers the touch listeners that return false without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View?) {
        view?.post {
            setupViews(this)
        }
    }

    override fun initData() {}

}
