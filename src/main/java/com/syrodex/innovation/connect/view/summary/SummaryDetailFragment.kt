package com.syrodex.innovation.connect.view.summary

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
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
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.billy.android.swipe.SmartSwipeWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.ConfirmPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.exitFragmentToActivity
import com.syrodex.innovation.connect.base.isTrueFlag
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.setClickListener
import com.syrodex.innovation.connect.base.showIconToast
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.throttleFragmentClick
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.customize.selectable.OnSelectListener
import com.syrodex.innovation.connect.customize.selectable.SelectableTextHelper4
import com.syrodex.innovation.connect.databinding.FragmentSummaryBinding
import com.syrodex.innovation.connect.popup.summary.SummaryCollatorPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryEventSelectPopupView
import com.syrodex.innovation.connect.popup.summary.SummarySharePopupView
import com.syrodex.innovation.connect.popup.summary.SummaryTopRightPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.ScreenUtils
import com.syrodex.innovation.connect.view.account.LoginActivity
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.event.CreateEventActivity
import com.syrodex.innovation.connect.view.other.ModifyRecordActivity
import java.util.Locale
import java.util.Timer
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.util.getItemView
import com.billy.android.swipe.consumer.SlidingConsumer
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.listener.SwipeListener

class SummaryDetailFragment : BaseSummaryDetailFragment<FragmentSummaryBinding>() {
    /**
     * Only the focus listener used on one device maker records a row here. The record is cleared
     * when text is selected in vb.B, when vb.B gains focus on that maker, and focus is cleared
     * when a row's drawer opens.
     */
    private var focusedEditText: EditText? = null // 保存当前获得焦点的 EditText
    /**
     * Time in milliseconds when focusedEditText was last recorded. It sets the start of the 100 ms
     * refocus window in convert.
     */
    private var lastFocusTime: Long = 0
    /**
     * Set on every row child click and read later by deleteTodo, after the confirm popup closes,
     * so it must still name the row that was clicked.
     */
    private var currentPosition = -1
    /**
     * Goes up in onSwipeOpened and down in onSwipeClosed. A value above zero means some drawer was
     * reported open, and focus and touch handlers then call swipeGroup.markNoCurrent.
     */
    private var openSwipeCount = 0
    /**
     * Stays null on devices whose lowercased manufacturer matches the skipped string, so every use
     * goes through ?.
     */
    private var selectHelper: SelectableTextHelper4? = null

    /**
     * Built once and reused for every row deletion that needs confirming. Confirm deletes the row
     * at currentPosition, enables vb.H again and calls markNoCurrent; cancel only calls
     * markNoCurrent.
     */
    private val confirmPopup: ConfirmPopupView by lazy {
        XPopup.Builder(activity).asConfirm(
            "确定删除此待办吗？",
            "",
            "取消",
            "删除",
            {
                deleteTodo()
                vb.H.isEnabled = true

                swipeGroup.markNoCurrent()
            },
            {
                swipeGroup.markNoCurrent()
            },
            false,
            R.layout.drawer_delete_layout
        )
    }
    /**
     * Computed once, as the screen height minus 74dp. With density 3 and a 2400 px screen this is
     * 2400 - 222 = 2178. The keyboard listener compares touchY against this value minus the
     * keyboard height.
     */
    private val screenHeight: Int by lazy {
        ScreenUtils.getScreenHeight() - dpToPx(74)
    }

    private val adapter: ToDoAdapter by lazy {
        ToDoAdapter(data = viewModel.todoList)
    }
    /**
     * Every row's swipe wrapper joins this group in onCreateDefViewHolder. The focus, touch and
     * text handlers call markNoCurrent on it.
     */
    private val swipeGroup = SwipeConsumerExclusiveGroup2()

    /**
     * Created enabled. It is registered in setupViews and removed in onDestroy, and it sends
     * system back presses to handleBack instead of the activity's own handling.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
    }

    // 添加一个标志位来记录是否正在返回
    private var isNavigatingBack = false
    /**
     * loadSummary runs again whenever summary_detail_update carries "event". This flag keeps the
     * get_summary_id_success observer from being registered a second time.
     */
    private var summaryIdObserved = false
    /**
     * The first access decides the instance. If an activity is present, this is the view model
     * shared with SummaryDetailActivity. Without one it is a new, unshared SummaryDetailViewModel,
     * and it stays that way for this fragment.
     */
    private val viewModel: SummaryDetailViewModel by lazy {
        if (activity != null) {
            ViewModelProviders.of(activity as SummaryDetailActivity)[SummaryDetailViewModel::class.java]
        } else {
            SummaryDetailViewModel()
        }
    }

    /**
     * Runs once, posted from initView, after the binding exists. The listeners set up here all
     * read and write state through viewModel.
     */
    private fun setupViews() {
        //监听返回事件,拦截Activity处理
        activity?.onBackPressedDispatcher?.addCallback(backCallback)

        // vb.F follows the same path as a system back press.
        vb.F.setOnClickListener {
            handleBack()
        }
        // 测试崩溃按钮
        vb.j.setOnClickListener {
            throw RuntimeException("测试崩溃保存")
        }
        // vb.D is only shown and wired when the user is not logged in. Otherwise it keeps whatever
        // visibility the layout gives it.
        if (!viewModel.isLogin()) {
            vb.D.visibility = View.VISIBLE
            vb.D.setOnClickListener {
                val intent = Intent(activity, LoginActivity::class.java)
                (activity as AppCompatActivity).startActivity(intent)
                (activity as AppCompatActivity).overridePendingTransition(
                    R.anim.activity_open_enter_anim,
                    R.anim.activity_open_exit_anim
                )
            }
        }
        // Shared by several closures. The touch listeners on vb.J and vb.w and
        // selectHelper.onTouchY write it, and the delayed scroll in the keyboard listener reads
        // it.
        var touchY = 0f
        // 设置键盘高度监听
        KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
            viewModel.keyboardHeight = height
            // The listener is registered on the activity, so it can fire when the binding is not
            // ready. In that case only keyboardHeight is recorded.
            if (isVbInitialized()) {
                if (height > 0) {
                    // 键盘弹出时，调整布局高度
                    val layoutParams = vb.w.layoutParams as FrameLayout.LayoutParams
                    // Shrinks vb.w so it ends above the keyboard and a 50dp strip. Example: height
                    // 2000 px, keyboard 800 px, density 3 gives 2000 - 800 - 150 = 1050.
                    layoutParams.height = vb.w.height - height - dpToPx(50) // 减去键盘高度和底部按钮高度
                    vb.d.setBackgroundResource(R.drawable.bg_horizontal_white_gray)
                    // 标题输入框有焦点且点击位置被键盘遮挡时，滚动到点击位置
                    vb.B.postDelayed({
                        // Checked again after the 300 ms delay, because the binding or focus may
                        // have changed while waiting.
                        if (isVbInitialized() && vb.B.hasFocus()) {
                            // Scrolls only when the last touch lies under the keyboard. Example:
                            // threshold 2178 - 800 = 1378, touchY 1500 scrolls to 1500 - 150 =
                            // 1350 at density 3.
                            if (touchY > screenHeight - height) {
                                vb.w.smoothScrollTo(
                                    0,
                                    touchY.toInt() - dpToPx(150)
                                )
                            }
                        }
                    }, 300)
                } else {
                    // 键盘收起时，恢复布局高度
                    val layoutParams = vb.w.layoutParams as FrameLayout.LayoutParams
                    // When the keyboard closes, vb.w is given its full height back.
                    layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                    vb.d.setBackgroundColor(Color.WHITE)
                    // Making vb.F focusable and requesting focus pulls focus away from vb.B and
                    // the row inputs once the keyboard closes.
                    vb.F.isFocusable = true
                    vb.F.isFocusableInTouchMode = true
                    vb.F.requestFocus()
                }
            }
        }
        // This only records the touch position. Returning false lets the touch go on to normal
        // handling.
        vb.J.setOnTouchListener { view, event ->
            touchY = event.y
            false
        }
        // 加载纪要数据
        loadSummary()
        // A "remove" value closes the page and an "event" value reloads the summary. Any other
        // value is ignored.
        val summaryDetailObserver = Observer<String> { value ->
            if (value == "remove") {
                (requireActivity() as SummaryDetailActivity).closePage()
            } else if (value == "event") {
                loadSummary()
            }
        }
        // Observed with this fragment as the lifecycle owner, so delivery follows the fragment's
        // lifecycle.
        LiveEventBus.get("summary_detail_update", String::class.java).observe(this, summaryDetailObserver)

        // 保存按钮的点击事件
        vb.H.setOnClickListener {
            // 检查 B 的内容是否为空
            if (vb.B.text.toString().isEmpty()) {
                // 设置错误显示
                context?.let {
                    // The check uses isEmpty, so text made only of spaces passes and goes on to
                    // save.
                    showIconToast(it, this@SummaryDetailFragment.toastPopup, "请输入纪要内容")
                }
            } else {
                // 如果内容不为空，则执行保存操作并收起键盘
                saveIfChanged()
                // After saving, the keyboard is hidden and the fragment exits through
                // exitFragmentToActivity.
                KeyboardUtils.hideSoftInput(vb.B)

                exitFragmentToActivity()
            }
        }

        // While a drawer is open, giving vb.B focus calls markNoCurrent.
        vb.B.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus && openSwipeCount > 0) {
                swipeGroup.markNoCurrent()
            }
        }
        // Rows are laid out vertically with a LinearLayoutManager.
        vb.v.layoutManager = LinearLayoutManager(activity)
        vb.v.adapter = adapter
        // Only views with these ids are passed to the child click listener below.
        adapter.addChildClickViewIds(R.id.del_layout, R.id.check_layout)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            currentPosition = position
            when (view.id) {
                R.id.check_layout -> {
                    // Rows with an empty title ignore clicks on the check view.
                    if (viewModel.todoList[position].title.isNotEmpty()) {
                        // A row with an id or a localId is toggled through the view model. Its
                        // isDone flag flips only in the success callback, and the failure callback
                        // is empty, so on failure the row keeps its state.
                        if (viewModel.todoList[position].id > 0 || viewModel.todoList[position].localId > 0) {
                            if (viewModel.todoList[position].isDone == "T") {
                                // On success the row is marked undone, the list is redrawn, vb.H
                                // is enabled again and to_do_list_update_from_event is posted with
                                // false.
                                viewModel.revertTodo(position, {
                                    viewModel.todoList[position].isDone = "F"
                                    adapter.notifyDataSetChanged()
                                    vb.H.isEnabled = true
                                    // 发送 LiveEventBus 事件以刷新已完成列表（首页的待办事项已完成列表）
                                    LiveEventBus.get("to_do_list_update_from_event").post(false)

                                }, {
                                })
                            } else {
                                // This is the same flow as the revert branch, but it marks the row
                                // "T".
                                viewModel.finishTodo(position, {
                                    viewModel.todoList[position].isDone = "T"
                                    adapter.notifyDataSetChanged()
                                    vb.H.isEnabled = true
                                    // 发送 LiveEventBus 事件以刷新已完成列表（首页的待办事项已完成列表）
                                    LiveEventBus.get("to_do_list_update_from_event").post(false)

                                }, {
                                })
                            }
                        } else {//新建出来的待办
                            // A row with neither id set flips between "T" and "F" locally only. No
                            // view model call is made and vb.H is not re-enabled here.
                            if (viewModel.todoList[position].isDone == "T") {
                                viewModel.todoList[position].isDone = "F"
                            } else {
                                viewModel.todoList[position].isDone = "T"
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }

                R.id.del_layout -> {
                    // A row with no positive id and an empty title is removed at once, with no
                    // confirmation. Any other row goes to confirmPopup.
                    if (viewModel.todoList[position].id <= 0 && viewModel.todoList[position].title.isEmpty()) {
                        if (viewModel.todoList[position].localId > 0) {
                            // If the row has a localId, repository.deleteOptLog is called before
                            // the row is dropped.
                            viewModel.repository.deleteOptLog(viewModel.todoList[position].localId)
                        }
                        // The row is removed from adapter.data by index, and the empty state is
                        // refreshed.
                        adapter.data.removeAt(position)
                        adapter.notifyDataSetChanged()
                        updateEmptyState()
                        vb.H.isEnabled = true
                    } else {
                        // The deletion itself happens later, in confirmPopup's confirm action,
                        // through deleteTodo and currentPosition.
                        confirmPopup.show()
                    }
                }
            }
        }
        vb.b.setClickListener {
            chooseImage()  // 调用选择图片的功能
        }

        // 需求：点击添加图标，创建一条空白待办，并自动聚焦
        vb.c.setClickListener {
            // Adds a row whose title is the text selected in vb.B, or an empty row when nothing is
            // selected.
            addTodoFromSelection()
        }

        // On devices from this maker, this assignment replaces the vb.B focus listener set above.
        // Gaining focus in vb.B then clears the recorded row input instead of calling
        // markNoCurrent.
        if (Build.MANUFACTURER == "HUAWEI") {
            vb.B.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    focusedEditText?.clearFocus()
                    focusedEditText = null
                }
            }
        }
        // vb.C is hidden here, yet onTitleChanged still copies each edit into it.
        vb.C.visibility = View.GONE
        // 添加 TextWatcher 监听 B 控件
        vb.B.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every change to vb.B runs onTitleChanged, which updates the style, vb.H and
                // summaryBean.title.
                onTitleChanged(s)
            }
        })
        // 注册 LiveEventBus 监听
        val customTextProcessingObserver = Observer<String> { value ->
            val todoItem = ToDoBean(
                title = value
            )
            // Each custom_text_processing value becomes a new row whose title is that text.
            adapter.addData(todoItem)
            updateEmptyState()
        }
        LiveEventBus.get("custom_text_processing", String::class.java)
            .observe(this, customTextProcessingObserver)

        // 初始化 SelectableTextHelper
        if (Build.MANUFACTURER.lowercase(Locale.ROOT) != "samsung") {
            // Attached to vb.B with a null second argument.
            selectHelper = SelectableTextHelper4.Builder(vb.B, null)
                .build()

            // Callbacks from the selection helper are routed into this fragment's shared state.
            selectHelper?.setSelectListener(object : OnSelectListener {
                override fun onTouchY(y: Float) {
                    // Keeps touchY current for the keyboard scroll check.
                    touchY = y
                }

                /**
                 * 选择文本
                 * @param content
                 */
                override fun onTextSelected(content: CharSequence?) {
                    // 当选中文本时，清空记录的焦点，让 EditText 失去焦点
                    focusedEditText?.clearFocus()
                    // Selecting text in vb.B clears focus from the recorded row input and forgets
                    // it.
                    focusedEditText = null // 清除记录的 EditText 对象


                }

                /**
                 * 文本框内容修改
                 */
                override fun afterTextChanged(s: Editable?) {
                    // Edits made through the helper go through the same onTitleChanged path as the
                    // TextWatcher on vb.B.
                    onTitleChanged(s)
                }

                /**
                 * 添加待办
                 */
                override fun addToDo(title: CharSequence?) {
                    // A null title adds nothing. Any other title, even an empty one, becomes a new
                    // row.
                    if (title != null) {
                        adapter.addData(ToDoBean(title = title.toString()))
                        updateEmptyState()
                    }
                }


                /**
                 * 分享文本
                 */
                override fun shareText(text: String?) {

                }
            })
        }
        // Works like the vb.J listener, and also calls markNoCurrent while a drawer is open.
        vb.w.setOnTouchListener { v, event ->
            if (openSwipeCount > 0) {
                swipeGroup.markNoCurrent()
            }
            touchY = event.y
            false
        }

        // When vipLevel is not "3", the width is set to 36dp and summary_not_member is shown.
        // Otherwise the layout's own size and image stay.
        if (viewModel.userInfo.vipLevel != "3") {
            vb.s.layoutParams.width = dpToPx(36)
            vb.s.setImageResource(R.drawable.summary_not_member)
        }
        vb.u.setOnClickListener {
            // The click sends the user to ModifyRecordActivity or MemberCenterActivity, depending
            // on vipLevel.
            openModifyOrMemberCenter()
        }
        // On any vip_info_update value, the new level is copied and vb.s switches to
        // summary_member at 16dp.
        val vipInfoUpdate = Observer<VipInfoBean> { value -> // it: VipInfoBean
            viewModel.userInfo.vipLevel = value.vipLevel
            vb.s.layoutParams.width = dpToPx(16)
            vb.s.setImageResource(R.drawable.summary_member)
        }
        LiveEventBus.get("vip_info_update", VipInfoBean::class.java).observe(this, vipInfoUpdate)

    }

    /**
     * Adds a row from the current selection in vb.B, then focuses it after layout.
     */
    private fun addTodoFromSelection() {
        // 创建一个待办事项并自动聚焦
        val selectedLocation = vb.B.selectionStart
        // The start and end can arrive in either order, and both are -1 when vb.B has no
        // selection.
        val selectedEndLocation = vb.B.selectionEnd
        // Only a selection of nonzero length is copied. minOf and maxOf handle a reversed range,
        // so a selection of 8 to 3 yields substring(3, 8). Equal ends produce an empty title.
        val selectedString = if (selectedLocation > -1 && selectedEndLocation > -1 && selectedLocation != selectedEndLocation) {
            vb.B.text.toString().substring(minOf(selectedLocation, selectedEndLocation), maxOf(selectedLocation, selectedEndLocation))
        } else {
            ""
        }
        adapter.addData(
            ToDoBean(title = selectedString)
        )
        // The empty state is refreshed right after the row is added.
        updateEmptyState()
        // Posted so the RecyclerView has laid out the new row before focusLastItem looks it up.
        vb.v.post { focusLastItem() }
    }


    /**
     * Scrolls vb.w to the bottom and opens the keyboard on the newest row, but only when that
     * row's text is empty.
     */
    private fun focusLastItem() {
        // 滚动到 ScrollView 底部
        vb.w.fullScroll(View.FOCUS_DOWN)

        // 获取刚刚添加的最后一个项的位置
        val lastItemPosition = adapter.data.size - 1
        // getViewByPosition returns null when the row has no bound holder. The is-EditText test
        // below rejects that case.
        val lastItemView = adapter.getViewByPosition(lastItemPosition, R.id.content)

        // 如果视图不为空，聚焦 EditText
        if (lastItemView is EditText && lastItemView.text.isEmpty()) {
            // The row is marked in swipeGroup as the focus view, and then the keyboard is shown
            // for it.
            swipeGroup.setFocusView(lastItemView)
            KeyboardUtils.showSoftInput(lastItemView)  // 使用 KeyboardUtils 弹出键盘
        }
    }
    /**
     * An inner class, so its listeners can reach swipeGroup, openSwipeCount, focusedEditText,
     * selectHelper and vb. The default layoutResId is a fixed resource id.
     */
    inner class ToDoAdapter(layoutResId: Int = 2131493041, data: MutableList<ToDoBean>) :
        BaseQuickAdapter<ToDoBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Each holder gets its own drawer view, inflated without a parent. That drawer holds
         * del_layout.
         */
        @SuppressLint("InflateParams")
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // summary_detail_delete is inflated once for each holder and used as that row's right
            // drawer.
            val view = LayoutInflater.from(context).inflate(R.layout.summary_detail_delete, null)
            val delLayout = view.findViewById<View>(R.id.del_layout)
            // The item view is wrapped by SmartSwipe with a SlidingConsumer and added to
            // swipeGroup. The wrapper is what becomes the holder's itemView.
            return createBaseViewHolder(
                SmartSwipe.wrap(parent.getItemView(viewType))
                    .addConsumer(SlidingConsumer())
                    .setRightDrawerView(view)
                    .addToExclusiveGroup(swipeGroup)
                    .addListener(object : SwipeListener {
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
                            xVelocity: Float,
                            yVelocity: Float,
                            progress: Float
                        ) {
                        }

                        // Opening a drawer clears focus from the recorded row input and moves
                        // focus to the drawer's del_layout. The request is repeated after 200 ms,
                        // and the open count goes up.
                        override fun onSwipeOpened(
                            wrapper: SmartSwipeWrapper?,
                            consumer: SwipeConsumer?,
                            direction: Int
                        ) {
                            // 拉开时，立即使 EditText 失去焦点，消除光标
                            focusedEditText?.clearFocus()
                            delLayout.isFocusable = true
                            delLayout.isFocusableInTouchMode = true
                            delLayout.requestFocus()
                            delLayout.postDelayed({
                                delLayout.requestFocus()
                            }, 200)
                            openSwipeCount += 1
                        }

                        override fun onSwipeClosed(
                            wrapper: SmartSwipeWrapper?,
                            consumer: SwipeConsumer?,
                            direction: Int
                        ) {
                            // Matches the increment in onSwipeOpened. The count only goes down
                            // when a drawer reports closed.
                            openSwipeCount -= 1
                        }

                        override fun onSwipeStateChanged(
                            wrapper: SmartSwipeWrapper?,
                            consumer: SwipeConsumer?,
                            state: Int,
                            direction: Int,
                            progress: Float
                        ) {
                        }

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
                    }).wrapper
            )
        }

        /**
         * Runs on every bind. It sets the done color and check state, hides the separator on the
         * first row, and rebinds the input's listeners.
         */
        override fun convert(helper: BaseViewHolder, item: ToDoBean) {
            helper
                .setTextColor(R.id.content, if (item.isDone == "T") -0x423930 else -0xcccccd)
                .setGone(R.id.separator_text, helper.absoluteAdapterPosition == 0)
            helper.getView<ImageView>(R.id.check_layout).isSelected = (item.isDone == "T")

            // The watcher from an earlier bind is stored in the view's tag and removed before
            // setText. Without this, a recycled view would write this item's text into the earlier
            // item, and setText would trigger the save re-enable.
            val editText = helper.getView<EditText>(R.id.content)
            (editText.getTag(R.id.content) as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
            editText.setText(item.title)

            // On this maker, gaining focus on a different row clears vb.B's focus and records this
            // row. A focus change on the same row within 100 ms of recording asks for focus again.
            // Example: recorded at t=1000, a loss at 1050 refocuses, while a loss at 1150 does
            // not.
            if (Build.MANUFACTURER == "HUAWEI") {
                editText.onFocusChangeListener =
                    View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                        if (hasFocus && openSwipeCount > 0) {
                            swipeGroup.markNoCurrent()
                        }
                        if (hasFocus && focusedEditText != editText) {
                            vb.B.clearFocus()
                            focusedEditText = editText // Record as focused
                            lastFocusTime = System.currentTimeMillis()
                        } else if (System.currentTimeMillis() - lastFocusTime < 100 && focusedEditText == editText) {
                            editText.requestFocus() // 刚获得焦点后 100ms 内的焦点变化，重新获取焦点
                        }
                        selectHelper?.hideView()
                    }
            } else {
                // On other devices, gaining focus while a drawer is open calls markNoCurrent and
                // asks for focus again. The cursor is shown only while the row has focus.
                editText.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus && openSwipeCount > 0) {
                        swipeGroup.markNoCurrent()
                        editText.requestFocus()
                    }
                    // A keyboardHeight under 10 is taken to mean the keyboard is not shown yet. In
                    // that case vb.w scrolls down 50dp after 300 ms.
                    if (hasFocus && viewModel.keyboardHeight < 10) {
                        // 当输入框获得焦点时，向下滚动一段距离
                        vb.w.postDelayed({
                            vb.w.smoothScrollBy(0, dpToPx(50))
                        }, 300)
                    }
                    selectHelper?.hideView()
                    editText.isCursorVisible = hasFocus // 获得焦点时显示光标
                }
            }

            // IME_ACTION_NONE or Enter adds a new row instead of a line break, through a throttle.
            // Returning true consumes the event.
            editText.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_NONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    throttleFragmentClick {
                        addTodoFromSelection()
                    }
                    return@setOnEditorActionListener true
                }
                false
            }

            // 需求：编辑过后，监听文本变化，添加TextWatcher
            val watcher = object : TextWatcher {


                // Each edit writes the text into the item at the holder's current position. It
                // also calls markNoCurrent and enables vb.H again.
                override fun afterTextChanged(editable: Editable?) {
                    swipeGroup.markNoCurrent()
                    vb.H.isEnabled = true //修改后重新可以保存
                    editable?.let {
                        data[helper.absoluteAdapterPosition].title = it.toString()
                    }
                    if (openSwipeCount > 0) {
                        swipeGroup.markNoCurrent()
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }
            }
            // The watcher is saved in the tag so the next bind of this view can remove it.
            editText.addTextChangedListener(watcher)
            editText.setTag(R.id.content, watcher)
        }
    }

    // 添加图片选择功能
    private fun chooseImage() {
        showPictureSelector()
    }

    /**
     * vb.z and vb.A are shown together only when at least one row exists.
     */
    private fun updateEmptyState() {
        if (adapter.data.isEmpty()) {
            vb.z.visibility = View.GONE
            vb.A.visibility = View.GONE
        } else {
            vb.z.visibility = View.VISIBLE
            vb.A.visibility = View.VISIBLE
        }
    }

    /**
     * Called from the vb.B TextWatcher and from the selection helper.
     */
    private fun onTitleChanged(s: Editable?) {
        // Empty text turns off the bold style and gives vb.x a gray tint, and vb.H is left as it
        // is.
        if (s.isNullOrEmpty()) {
            // 字体不加粗
            vb.B.paint.isFakeBoldText = false
            vb.x.imageTintList = ColorStateList.valueOf(-0x666667)
        } else {
            // Non-empty text enables vb.H, makes vb.B bold and tints vb.x black.
            vb.H.isEnabled = true
            // 字体加粗
            vb.B.paint.isFakeBoldText = true
            vb.x.imageTintList = ColorStateList.valueOf(Color.BLACK)
        }
        vb.C.text = s ?: ""
        // The trimmed text becomes summaryBean.title. That is the value showShareDialog compares
        // against summaryTitle.
        viewModel.summaryBean?.title = s.toString().trim()
    }

    /**
     * Shared by system back, vb.F and a deleted summary. Setting offline and isNavigatingBack
     * makes the following onStop skip its last onCacheTimer call.
     */
    private fun handleBack() {
        com.elvishew.xlog.XLog.tag("SummaryDetailFragment").v("onBackPressed11")
        // The keyboard is hidden only when the binding exists, because handleBack can run through
        // the back callback at other times.
        if (isVbInitialized()) KeyboardUtils.hideSoftInput(vb.B)
        viewModel.offline = true
        // 标记正在返回
        isNavigatingBack = true
        exitFragmentToActivity()
        (requireActivity() as SummaryDetailActivity).finishWithoutAnimation()
    }

    /**
     * Cancels the timer task and the timer, then clears the saving flag. Called from onStop.
     */
    private fun stopTimers() {
        localCacheTimerTask?.cancel()
        localCacheTimer?.cancel()
        viewModel.setSaving(false)
    }

    /**
     * Creates a new Timer and task on each onStart, because a cancelled Timer cannot be reused.
     * The first run is 5 s after start, then one run every 5 s.
     */
    private fun startTimers() {
        viewModel.setSaving(true)
        localCacheTimer = Timer()
        localCacheTimerTask = LocalCacheTimerTask()
        localCacheTimer!!.scheduleAtFixedRate(localCacheTimerTask, 5000, 5000)
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun initView(view: View?) {
        // setupViews is posted to the view's queue, so it runs after the base initView has
        // finished setting things up.
        super.initView(view)
        // 使用 post 方法将 UI 更新推迟到下一个消息循环执行
        view?.post { setupViews() }
    }

    /**
     * Share requests from the menu and from get_summary_id_success come through here.
     */
    private fun callShare() {
        showShareDialog()
    }

    /**
     * A summary whose id is 0 is created instead, and no popup opens. The get_summary_id_success
     * observer calls callShare again when it receives a null or empty value.
     */
    private fun showShareDialog() {
        if (viewModel.summaryBean!!.id == 0L) {
            viewModel.createSummary()
        } else {
            // Saves first only when the title differs from summaryTitle, the value recorded when
            // the summary was loaded.
            if (viewModel.summaryTitle != viewModel.summaryBean!!.title) {
                saveIfChanged()
            }
            // 显示分享对话框
            XPopup.Builder(mContext).moveUpToKeyboard(false)
                .asCustom(SummarySharePopupView(requireActivity(), viewModel)).show()
        }
    }

    /**
     * Cancels the timers without restarting them. It then saves at most once per second: it
     * returns early while uploading, before the binding exists, or within 1000 ms of
     * lastFocusTimeValue. Example: a save at t=5000 blocks calls until t=6001.
     */
    private fun saveIfChanged() {
        // 取消定时器
        localCacheTimerTask?.cancel()
        localCacheTimer?.cancel()
        viewModel.setSaving(false)
        if (!viewModel.isUploading && isVbInitialized() && System.currentTimeMillis() - viewModel.lastFocusTimeValue > 1000) {
            viewModel.setLastFocusTime(System.currentTimeMillis())
            // Creates the summary only while vb.E does not yet hold the text set by loadSummary,
            // the id is not positive and isNewSummary is set. Every other case updates the summary
            // through saveSummary.
            if (vb.E.text.toString() != "纪要详情" && (viewModel.summaryBean?.id ?: 0L) <= 0L && viewModel.isNewSummary) {
                viewModel.createSummary()
            } else {
                viewModel.saveSummary()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // The keyboard is hidden only if one was recorded as shown.
        if (viewModel.keyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        // Focus moves to vb.E so no input keeps focus while the fragment is paused.
        vb.E.isFocusable = true
        vb.E.isFocusableInTouchMode = true
        vb.E.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Clears the pending flag that showEventLabel and openModifyOrMemberCenter set before
        // starting another activity.
        viewModel.setModifyRecordAddPending(false)
    }
    override fun onStart() {
        super.onStart()
        // Paired with stopTimers in onStop, so the periodic task runs only while the fragment is
        // started.
        startTimers()
    }

    override fun onStop() {
        super.onStop()
        // The timers stop first, then one last onCacheTimer save runs, unless the page is leaving
        // through handleBack or offline is set.
        stopTimers()

        if (!viewModel.offline && !isNavigatingBack) {
            onCacheTimer()
        }
        // setFlagNew(false) is called on every stop, whether or not the last save ran.
        viewModel.setFlagNew(false)
    }

    override fun onDestroy() {
        // The back callback is detached before super.onDestroy, so it no longer receives back
        // presses after this fragment is destroyed.
        backCallback.remove()
        super.onDestroy()
    }

    /**
     * Makes no call while a load is in progress. Otherwise it sets saving and uses the same
     * create-or-save test as saveIfChanged, but without the one-second limit.
     */
    override fun onCacheTimer() {
        if (viewModel.isLoading) return
        com.elvishew.xlog.XLog.tag("resp_log").v("doLocalCacheTimerTaskRun(summary)")
        viewModel.setSaving(true)
        if (vb.E.text.toString() != "纪要详情" && (viewModel.summaryBean?.id ?: 0L) <= 0L && viewModel.isNewSummary) {
            viewModel.createSummary()
        } else {
            viewModel.saveSummary()
        }
    }


    private fun deleteTodo() {
        // The item is read before the async call. The success callback then removes that object,
        // not an index, so it is unaffected if positions shift while waiting.
        val todo = viewModel.todoList[currentPosition]
        // The failure callback is empty, so on failure the row stays in the list.
        viewModel.deleteTodoAsync(
            todo.id,
            todo.localId,
            {
                adapter.data.remove(todo)
                adapter.notifyDataSetChanged()
                // 发送 LiveEventBus 事件以刷新已完成列表（首页的待办事项已完成列表）
                LiveEventBus.get("to_do_list_update_from_event").post(false)
                updateEmptyState()
            },
            {
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "UseCompatLoadingForDrawables")
    private fun loadSummary() {
        viewModel.todoList.clear()
        adapter.notifyDataSetChanged()
        viewModel.loadSummary {
            // UI 更新操作都在回调中执行
            if (viewModel.summaryBean != null) {
                if (viewModel.summaryBean!!.todoCount > 0) {
                    viewModel.todoList.addAll(
                        viewModel.summaryBean!!.todos.toMutableList()
                    )
                    adapter.notifyDataSetChanged()
                }
                // vb.B is disabled around setText and enabled again after the title is loaded.
                vb.B.isEnabled = false
                vb.B.setText(viewModel.summaryBean!!.title)
                vb.B.isEnabled = true
                // The loaded title becomes the baseline that showShareDialog compares with
                // summaryBean.title.
                viewModel.summaryTitle = viewModel.summaryBean!!.title
                // From here on, saveIfChanged and onCacheTimer see this header text and call
                // saveSummary, not createSummary.
                vb.E.text = "纪要详情"
                // vb.e, vb.g and vb.f are shown or hidden together, based on infoText.
                if (viewModel.summaryBean!!.infoText.isNotEmpty()) {
                    vb.e.text = viewModel.summaryBean!!.infoText
                    vb.e.visibility = View.VISIBLE
                    vb.g.visibility = View.VISIBLE
                    vb.f.visibility = View.VISIBLE
                } else {
                    vb.e.visibility = View.GONE
                    vb.g.visibility = View.GONE
                    vb.f.visibility = View.GONE
                }
                // A summary with id 0 hides vb.q. Its click listener is still set just below.
                if (viewModel.summaryBean!!.id == 0L) {
                    vb.q.visibility = View.GONE
                }
                // Opens a popup under vb.q, shifted 5dp right and 15dp up. Each menu action runs
                // only inside requireLogin.
                vb.q.setOnClickListener {
                    // 右上角菜单
                    XPopup.Builder(activity).atView(vb.q).popupPosition(PopupPosition.Bottom)
                        .offsetX(dpToPx(5)).offsetY(-dpToPx(15))
                        .asCustom(
                            SummaryTopRightPopupView(
                                requireActivity(),
                                viewModel.summaryBean!!.eventLocalId,
                                viewModel.summaryBean!!.openState ?: "F",
                                false
                            ) { menuId ->
                                requireLogin(viewModel.isLogin()) {
                                    when (menuId) {
                                        // 删除纪要
                                        2131296796 -> {
                                            KeyboardUtils.hideSoftInput(vb.B)
                                            val bean = viewModel.summaryBean!!
                                            val content = if (bean.eventId <= 0L) {
                                                if (bean.eventLocalId <= 0L) {
                                                    if (bean.todoCount > 0) "删除后，该纪要下的待办将一并删除" else ""
                                                } else {
                                                    "删除后，该纪要将从所属事件中移除"
                                                }
                                            } else {
                                                "删除后，该纪要将从所属事件中移除"
                                            }
                                            XPopup.Builder(activity).asConfirm(
                                                "确定删除此纪要吗？",
                                                content,
                                                "取消",
                                                "删除",
                                                {
                                                    // After the view model deletes the summary, the page
                                                    // leaves through handleBack.
                                                    viewModel.deleteSummary {
                                                        handleBack()
                                                    }
                                                },
                                                {
                                                },
                                                false,
                                                R.layout.drawer_delete_layout
                                            ).show()
                                        }
                                        // 选择所属事件
                                        2131296919 -> {
                                            // The popup is destroyed when dismissed. Its callback
                                            // redraws the event label after a choice.
                                            XPopup.Builder(requireActivity()).popupAnimation(PopupAnimation.TranslateFromRight).isDestroyOnDismiss(true)
                                                .asCustom(SummaryEventSelectPopupView(requireActivity(), viewModel) {
                                                    showEventLabel()
                                                }).show()
                                        }
                                        // 设置整理人后分享
                                        2131297931 -> {
                                            // Sharing needs a network and a non-empty vb.B. If the
                                            // network check fails, a toast is shown and nothing
                                            // else happens.
                                            KeyboardUtils.hideSoftInput(vb.B)
                                            viewModel.checkNetwork({
                                                if (!vb.B.text.isNullOrEmpty()) {
                                                    // When needSelect is set, the user picks an arranger
                                                    // first. A non-empty name with a named
                                                    // selectedArranger shows a notice, and its confirm
                                                    // button calls callShare.
                                                    if (viewModel.arrangerConfig.needSelect) {
                                                        XPopup.Builder(mContext)
                                                            .asCustom(SummaryCollatorPopupView(requireActivity(), viewModel) { name ->
                                                                if (name.isNotEmpty() && viewModel.selectedArranger != null) {
                                                                    if (viewModel.selectedArranger!!.name.isNotEmpty()) {
                                                                        XPopup.Builder(mContext).asConfirm(
                                                                            "整理人名称设置成功",
                                                                            "可在「个人中心」-「设置」-「纪要选项」中\n的“整理人名称”进行修改",
                                                                            "",
                                                                            "知道了",
                                                                            {
                                                                                callShare()
                                                                            },
                                                                            {
                                                                            },
                                                                            true,
                                                                            2131493118
                                                                        ).show()
                                                                    }
                                                                }
                                                            }).show()
                                                    } else {
                                                        // Otherwise the first configured arranger is used.
                                                        // It is shared right away if it has a positive id,
                                                        // or created first through createArranger and shared
                                                        // in that callback.
                                                        viewModel.selectedArranger =
                                                            viewModel.arrangerConfig.arrangers[0] as ArrangerBean
                                                        if (viewModel.selectedArranger!!.id > 0L) {
                                                            callShare()
                                                        } else {
                                                            viewModel.createArranger(viewModel.selectedArranger!!.name) {
                                                                callShare()
                                                            }
                                                        }
                                                    }
                                                }
                                            }, {
                                                showToast("当前网络不可用，请检查网络")
                                            })
                                        }
                                    }
                                }
                            }
                        ).show()
                }
            } else {
                // No summaryBean means a new summary. The keyboard opens on vb.B, initNewSummary
                // runs, the menu is hidden, and vb.t, vb.s, vb.u and vb.r become INVISIBLE so they
                // keep their space.
                KeyboardUtils.showSoftInput(requireActivity(), vb.B)
                viewModel.initNewSummary()
                vb.q.visibility = View.GONE
                vb.t.visibility = View.INVISIBLE
                vb.s.visibility = View.INVISIBLE
                vb.u.visibility = View.INVISIBLE
                vb.r.visibility = View.INVISIBLE
            }
            // These steps run for both new and loaded summaries. The code after this line
            // dereferences summaryBean with !!.
            viewModel.loadImageList()

            // shareRecord receives the view model along with vb.o and vb.n.
            shareRecord(viewModel, vb.o, vb.n)
            // setCompoundDrawables draws using the bounds already on the drawable. Here that is a
            // 19dp square moved 2dp down, with the icon chosen from openState.
            vb.E.setCompoundDrawables(
                null,
                null,
                resources.getDrawable(
                    if (isTrueFlag(viewModel.summaryBean!!.openState)) R.drawable.summary_open else R.drawable.summary_close,
                    null
                ).apply {
                    setBounds(0, dpToPx(2), dpToPx(19), dpToPx(21))
                },
                null
            )
            // Flips openState between "T" and "F" on the loaded bean and redraws the icon. This
            // handler makes no save call itself.
            vb.y.setOnClickListener {
                viewModel.summaryBean!!.openState =
                    if (isTrueFlag(viewModel.summaryBean!!.openState)) "F" else "T"
                vb.E.setCompoundDrawables(
                    null,
                    null,
                    resources.getDrawable(
                        if (isTrueFlag(viewModel.summaryBean!!.openState)) R.drawable.summary_open else R.drawable.summary_close,
                        null
                    ).apply {
                        setBounds(0, dpToPx(2), dpToPx(19), dpToPx(21))
                    },
                    null
                )
            }

            // The cached time for this summary's localId is set to 0 on every load.
            viewModel.cachedTime.put(viewModel.summaryBean!!.localId, 0L)
            // 监听事件
            val getSummaryIdSuccess = Observer<String> { value ->
                if (value.isNullOrEmpty()) callShare()
            }
            // Registered on the first load only. A reload triggered by an "event" update does not
            // add a second observer.
            if (!summaryIdObserved) {
                summaryIdObserved = true
                LiveEventBus.get("get_summary_id_success", String::class.java)
                    .observe(this, getSummaryIdSuccess)
            }
            // The event label and the empty state are refreshed last, once the rows and bean are
            // in place.
            showEventLabel()
            updateEmptyState()
        }
    }

    /**
     * Does nothing when eventName is empty. When a name exists, it shows vb.l and vb.m with the
     * name and makes vb.m open CreateEventActivity.
     */
    private fun showEventLabel() {
        if (viewModel.summaryBean!!.eventName.isNotEmpty()) {
            vb.l.visibility = View.VISIBLE
            vb.m.visibility = View.VISIBLE
            vb.m.text = "所属事件：" + viewModel.summaryBean!!.eventName
            vb.m.setOnClickListener {
                // Sets the pending flag before leaving. onResume clears it on return.
                viewModel.setModifyRecordAddPending(true)
                val intent = Intent(activity, CreateEventActivity::class.java).apply {
                    // The event's id and localId are passed along, with from_page 1 and from 3.
                    putExtra("id", viewModel.summaryBean!!.eventId)
                    putExtra("localId", viewModel.summaryBean!!.eventLocalId)
                    putExtra("from_page", 1)
                    putExtra("from", 3)
                }
                (activity as AppCompatActivity).startActivity(intent)
                (activity as AppCompatActivity).overridePendingTransition(
                    R.anim.activity_open_enter_anim,
                    2130772029
                )
            }
        }
    }

    /**
     * A vipLevel of "3" opens ModifyRecordActivity with this summary's local id. Any other level
     * opens MemberCenterActivity. Both set the pending flag that onResume clears.
     */
    private fun openModifyOrMemberCenter() {
        viewModel.setModifyRecordAddPending(true)
        val isNotMember = viewModel.userInfo.vipLevel != "3"
        // The target activity is chosen before the branch below. Only the ModifyRecordActivity
        // path adds extras.
        val intent = Intent(activity, if (isNotMember) MemberCenterActivity::class.java else ModifyRecordActivity::class.java)
        if (!isNotMember) {
            intent.apply {
                putExtra("from", "summary")
                putExtra("from_local_id", viewModel.summaryLocalId)
            }
            (activity as AppCompatActivity).startActivity(intent)
            (activity as AppCompatActivity).overridePendingTransition(
                R.anim.activity_open_enter_anim,
                2130772029
            )
        } else {
            // 启动 MemberCenterActivity
            (activity as AppCompatActivity).startActivity(intent)
            (activity as AppCompatActivity).overridePendingTransition(
                R.anim.activity_open_enter_anim,
                R.anim.activity_open_exit_anim
            )
        }
    }
}
