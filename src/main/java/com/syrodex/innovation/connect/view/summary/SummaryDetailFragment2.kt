/*
 * Shows and edits a single summary held in the SummaryDetailViewModel shared with
 * SummaryDetailActivity. loadSummary rebuilds the rich-text toolbar, asks the view model for the
 * summary bean, then fills the title editor, the to-do list, the remark row and the event row.
 * setupViews runs once, posted from initView. It wires the back dispatcher, keyboard-height
 * handling, touch tracking, LiveEventBus channels and to-do row clicks. Edits go back into the
 * view model's bean through saveContent (manual, throttled to one per second) or onCacheTimer,
 * which onStop also calls. focusCount counts to-do rows whose swipe drawer is open, so focus and
 * touch handlers know when to close them with markNoCurrent.
 */
package com.syrodex.innovation.connect.view.summary

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.SwipeConsumerExclusiveGroup
import com.billy.android.swipe.listener.SwipeListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.syrodex.innovation.connect.base.ToDoBean
import com.syrodex.innovation.connect.base.click
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.isTrue
import com.syrodex.innovation.connect.base.requireLogin
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.customize.selectable.SelectableTextHelper4
import com.syrodex.innovation.connect.databinding.FragmentSummary2Binding
import com.syrodex.innovation.connect.popup.summary.SummaryEventSelectPopupView
import com.syrodex.innovation.connect.popup.summary.SummaryTopRightPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.ScreenUtils
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.billy.android.swipe.listener.SimpleSwipeListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.ConfirmPopupView
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.ArrangerBean
import com.syrodex.innovation.connect.base.VipInfoBean
import com.syrodex.innovation.connect.base.clearOnExit
import com.syrodex.innovation.connect.base.debouncedClick
import com.syrodex.innovation.connect.base.dp2px
import com.syrodex.innovation.connect.base.loadGif
import com.syrodex.innovation.connect.base.runSafely
import com.syrodex.innovation.connect.customize.SwipeConsumerExclusiveGroup2
import com.syrodex.innovation.connect.customize.selectable.OnSelectListener
import com.syrodex.innovation.connect.popup.summary.SummaryCollatorPopupView
import com.syrodex.innovation.connect.popup.summary.SummarySharePopupView
import com.syrodex.innovation.connect.view.account.LoginActivity
import com.syrodex.innovation.connect.view.account.MemberCenterActivity
import com.syrodex.innovation.connect.view.other.ModifyRecordActivity
import java.util.Locale
import java.util.Timer
import widemouthlibrary.wmview.WMToolContainer
import com.billy.android.swipe.SmartSwipe
import com.chad.library.adapter.base.util.getItemView
import com.billy.android.swipe.consumer.SlidingConsumer
import widemouthlibrary.wmview.BoldTool
import widemouthlibrary.wmview.ImageTool
import widemouthlibrary.wmview.TableTool
import widemouthlibrary.wmview.UnderlineTool

/**
 * Host-specific detail screen; the view binding `vb`, the cache timer fields and setupImageList
 * come from the generic base class.
 */
class SummaryDetailFragment2 :
    BaseSummaryDetailFragment<FragmentSummary2Binding>() {

    /**
     * requireContext() throws when the fragment is detached, so this is read only from popup
     * callbacks that run while the fragment is attached.
     */
    private val hostContext: Context
        get() = requireContext()

    // 待办滑动菜单的互斥组
    private val swipeWrapGroup = SwipeConsumerExclusiveGroup()

    private val popupMaxHeight by lazy { ScreenUtils.getScreenHeight() - dpToPx(74) }

    private val networkUnavailableAction: () -> Unit = {
        showToast("当前网络不可用，请检查网络")
    }

    private val ignoreError: (Throwable) -> Unit = {}

    private val ignoreRefreshError: (Throwable) -> Unit = {}

    private val ignoreSaveError: (Throwable) -> Unit = {}

    // 整理人名称设置成功后提示修改入口
    private val onArrangerNameSet: (String) -> Unit = { name ->
        if (name.isNotEmpty() && vm.arranger != null && vm.arranger!!.name.isNotEmpty()) {
            XPopup.Builder(hostContext)
                .asConfirm(
                    "整理人名称设置成功",
                    "可在「个人中心」-「设置」-「纪要选项」中\n的“整理人名称”进行修改",
                    "",
                    "知道了",
                    { saveSummary() },
                    {},
                    true,
                    2131493118
                ).show()
        }
    }

    private val onArrangerNameSkipped: () -> Unit = {
        saveSummary()
    }

    /**
     * Top-bar listeners are installed at once, while the rest of the setup waits for the posted
     * setupViews call.
     */
    override fun initView(view: View?) {
        installViewListeners()
        realLazyLoadData(view)
    }

    private fun installViewListeners() {
        // 右上角更多操作
        vb.more.click {
            // The popup anchors below the more button, 5 dp right and 15 dp up. It reads
            // summaryDetailBean with !!, so it expects loadSummary to have produced a bean before
            // the button is tapped.
            XPopup.Builder(activity)
                .atView(vb.more)
                .popupPosition(PopupPosition.Bottom)
                .offsetX(dpToPx(5))
                .offsetY(-dpToPx(15))
                .asCustom(
                    SummaryTopRightPopupView(
                        requireActivity(),
                        vm.summaryDetailBean!!.eId,
                        vm.summaryDetailBean!!.isStar ?: "F",
                        false
                    ) { id ->
                        requireLogin(vm.isLogin) {
                            // Every menu action passes through the requireLogin gate with the view
                            // model's login flag before it is dispatched.
                            onTopRightMenuClick(id)
                        }
                    }
                ).show()
        }

        // 标记 / 取消标记纪要
        vb.star.click {
            // Flips the flag between "T" and "F": "T" becomes "F", and anything isTrue rejects
            // becomes "T". The icon and toast then follow the new value.
            vm.summaryDetailBean!!.isStar = if (isTrue(vm.summaryDetailBean!!.isStar)) "F" else "T"
            // A null flag is treated as "F" when picking the icon.
            vb.star.setImageResource(if ((vm.summaryDetailBean!!.isStar ?: "F") == "F") 2131231653 else 2131231654)
            showToast(if (vm.summaryDetailBean!!.isStar == "T") "已标记纪要" else "已取消标记纪要")
        }
    }

    /**
     * Dispatches the id handed back by SummaryTopRightPopupView; ids that match no branch do
     * nothing.
     */
    private fun onTopRightMenuClick(id: Int) {
        when (id) {
            // 删除纪要
            2131296796 -> {
                // Hides the keyboard so the confirm dialog is not covered by it.
                KeyboardUtils.hideSoftInput(vb.titleEt)
                val content = when {
                    vm.summaryDetailBean!!.eventLocalId > 0L -> "删除后，该纪要将从所属事件中移除"
                    vm.summaryDetailBean!!.eId > 0L -> "删除后，该纪要将从所属事件中移除"
                    vm.summaryDetailBean!!.todoCount > 0 -> "删除后，该纪要下的待办将一并删除"
                    else -> ""
                }
                // Only the confirm button acts: the view model removes the summary, and exit runs
                // in its callback so the screen closes after removal.
                XPopup.Builder(activity)
                    .asConfirm(
                        "确定删除此纪要吗？",
                        content,
                        "取消",
                        "删除",
                        { vm.removeSummary { exit() } },
                        {},
                        false,
                        2131493121
                    ).show()
            }
            // 选择归属事件
            2131296919 -> {
                // The selector slides in from the right and is destroyed on dismiss. Its callback
                // refreshes the event row through initEvents.
                XPopup.Builder(requireActivity())
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .isDestroyOnDismiss(true)
                    .asCustom(SummaryEventSelectPopupView(requireActivity(), vm) { initEvents() })
                    .show()
            }
            // 分享选中的文字
            2131297931 -> {
                // Falls back to an empty string when no selectable helper was built (see the
                // manufacturer check in setupViews).
                vm.shareText = selectableHelper?.selectTextStr ?: ""
                shareSelectText()
            }
            // 标记 / 取消标记纪要
            2131298019 -> {
                // Toggles the same flag as the star button, with the same "T"/"F" rule.
                vm.summaryDetailBean!!.isStar = if (isTrue(vm.summaryDetailBean!!.isStar)) "F" else "T"
                showToast(if (vm.summaryDetailBean!!.isStar == "T") "已标记纪要" else "已取消标记纪要")
            }
            else -> {}
        }
    }

    /**
     * Thin wrapper kept as the selector popup's callback target.
     */
    private fun initEvents() {
        updateBelongingEvent()
    }

    /**
     * Delegates to onShareClick, which reads vm.shareText set just before.
     */
    private fun shareSelectText() {
        onShareClick()
    }

    /**
     * Delegates to saveContent.
     */
    private fun saveSummary() {
        saveContent()
    }

    inner class ToDoTextWatcher(
        private val adapter: BaseQuickAdapter<*, *>,
        private val holder: BaseViewHolder,
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // mark no current
            swipeWrapGroup.markNoCurrent()
            vb.save.isEnabled = true

            if (s != null) {
                (adapter.data[holder.absoluteAdapterPosition] as ToDoBean).title = s.toString()
            }

            if (focusCount > 0) {
                swipeWrapGroup.markNoCurrent()
                return
            }
        }
    }

    inner class SwipeFocusListener(
        private val view: View
    ) : SwipeListener {
        override fun onSwipeProcess(
            wrapper: SmartSwipeWrapper?,
            consumer: SwipeConsumer?,
            direction: Int,
            settling: Boolean,
            progress: Float
        ) {
        }

        override fun onSwipeClosed(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int) {
            focusCount -= 1
        }

        override fun onSwipeStart(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int) {
        }

        override fun onSwipeStateChanged(
            wrapper: SmartSwipeWrapper?,
            consumer: SwipeConsumer?,
            state: Int,
            direction: Int,
            progress: Float
        ) {
        }

        override fun onConsumerAttachedToWrapper(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?) {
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

        override fun onConsumerDetachedFromWrapper(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?) {
        }

        override fun onSwipeOpened(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int) {
            // 清除当前输入框的焦点
            getFocusedEditText()?.clearFocus()

            view.isFocusable = true
            view.isFocusableInTouchMode = true

            view.requestFocus()
            view.postDelayed({ view.requestFocus() }, 200)

            focusCount += 1
        }
    }

    private fun getFocusedEditText() = activity?.currentFocus as? EditText

    /**
     * Raised by a row's swipe-open callback and lowered by its swipe-close callback. A value above
     * zero means a row drawer is open, which makes focus and touch handlers call
     * swipeGroup.markNoCurrent.
     */
    var focusCount = 0
    /**
     * The cast requires the host to be SummaryDetailActivity so the view model is shared with it.
     * Without an activity, a fresh unshared instance is created and kept by the lazy delegate.
     */
    val vm: SummaryDetailViewModel by lazy {
        activity?.let {
            ViewModelProviders.of(it as SummaryDetailActivity)[SummaryDetailViewModel::class.java]
        } ?: SummaryDetailViewModel()
    }

    // 自动保存提示动画未在播放时为 true
    private var autoSaveEnabled: Boolean = true

    /**
     * Keeps the get_summary_id_success observer from being registered again each time loadSummary
     * runs.
     */
    private var summaryIdObserved = false

    /**
     * Enabled from creation. It is added to the dispatcher in setupViews and removed in onDestroy,
     * so back presses route through exit.
     */
    val callBack by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                exit()
            }
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun initData() {
        super.initData()
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    fun realLazyLoadData(rootView: View?) {
        rootView?.post {
            setupViews()

        }
    }

    private fun setupViews() {
        // Skips all wiring when the fragment is no longer attached.
        val activity = activity ?: return
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(callBack)
        vb.back.setOnClickListener {
            exit()
        }
        // Only sync states above 2 show the hint; for example 3 shows it and 2 does not.
        vm.syncState.observe(this@SummaryDetailFragment2) { newValue ->
            if (newValue > 2) {
                showAutoSaveHint()
            }
        }

        vb.crash.setOnClickListener {
            // 主动抛出一个RuntimeException，用于测试崩溃保存
            throw RuntimeException("测试崩溃保存")
        }

        // The login entry is only made visible and clickable when the user is not logged in.
        if (!vm.isLogin) {
            vb.toLogin.visibility = View.VISIBLE
            vb.toLogin.setOnClickListener {
                val activity = this@SummaryDetailFragment2.activity as AppCompatActivity
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                // Applies the enter/exit animation pair to the login screen transition.
                activity.overridePendingTransition(2130772027, 2130772028)
            }
        }
        // A one-element array so the touch, selection and keyboard lambdas can all write and read
        // the last touch y.
        val touchY = floatArrayOf(0f)
        // Full display height from system resources, computed on first use inside the keyboard
        // callback.
        val screenHeight by lazy {
            // 屏幕高度
            Resources.getSystem().displayMetrics.heightPixels
        }
        // The height is stored in the view model before the binding check, so onPause and the
        // to-do focus handlers see it even after the view is gone.
        KeyboardUtils.registerSoftInputChangedListener(activity) { height ->
            vm.keyboardHeight = height
            if (!isVbInitialized()) return@registerSoftInputChangedListener
            if (height > 0) {
                val params = vb.scrollView.layoutParams as FrameLayout.LayoutParams
                // Shrinks the scroll area by the keyboard plus 50 dp. For example, height 2000 px,
                // keyboard 800 px and 50 dp = 150 px gives 1050 px.
                params.height = vb.scrollView.height - height - dpToPx(50)
                vb.mainLayout.setBackgroundResource(2131230944)

                // After 300 ms, scrolls only if the title still has focus and the last touch lay
                // below the keyboard's top. For example, screen 2400, keyboard 900, touch 1800 >
                // 1500 scrolls to 1800 − 150 dp.
                vb.toDoTitle.postDelayed({
                    // 触摸点位置在键盘以上时，不用自动定位
                    if (isVbInitialized() && vb.titleEt.hasFocus() && touchY[0] > screenHeight - height) {
                        vb.scrollView.smoothScrollTo(0, touchY[0].toInt() - dpToPx(150))
                    }
                }, 300)
                vb.editorContainer.visibility = View.VISIBLE
            } else {
                val params = vb.scrollView.layoutParams as FrameLayout.LayoutParams
                // -1 is MATCH_PARENT, restoring the full height once the keyboard closes.
                params.height = -1
                vb.mainLayout.setBackgroundColor(Color.WHITE)
                // Parks focus on the back button so neither editor keeps focus after the keyboard
                // hides.
                vb.back.run {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                vb.editorContainer.visibility = View.GONE
            }
        }

        // Records the touch y and returns false so the touch still reaches the child views.
        vb.contentLayout.setOnTouchListener { v, event ->
            touchY[0] = event.y
            false
        }
        loadSummary()
        // "remove" fades the activity out, "event" reloads the summary, and any other message is
        // ignored.
        LiveEventBus.get(
            "summary_detail_update", String::class.java
        ).observe(
            this@SummaryDetailFragment2
        ) { msg ->
            if (msg == "remove") {
                (requireActivity() as SummaryDetailActivity).startFadeOut()
            } else if (msg == "event") {
                loadSummary()
            }
        }

        // When a row drawer is open, focusing the title closes it. The manufacturer branch below
        // replaces this listener.
        vb.titleEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && focusCount > 0) {
                swipeGroup.markNoCurrent()
            }
        }

        vb.toDoRecyclerView.layoutManager = LinearLayoutManager(activity)       // 初始化待办列表
        vb.toDoRecyclerView.adapter = toDoAdapter
        // Registers delete and the done toggle as child views, so taps on them reach the item
        // child listener.
        toDoAdapter.addChildClickViewIds(R.id.delete, R.id.over)

        // Stores the tapped index for deleteTodo, because the confirm popup is a single lazy
        // instance with no position of its own.
        toDoAdapter.setOnItemChildClickListener { adapter, view, i ->
            selectedPosition = i
            when (view.id) {
                R.id.delete -> {
                    // A to-do with a server id needs confirmation and goes through vm.removeToDo.
                    // A local-only one is removed from the adapter at once.
                    if (vm.toDoList[i].id > 0L) {
                        deleteConfirmPopup.show()
                    } else {
                        // A local to-do attached to an event also has its pending operation log
                        // cleared.
                        if ((vm.toDoList[i].eventId ?: 0L) > 0L) {
                            vm.clearOperationLog(vm.toDoList[i].localId)
                        }
                        adapter.data.removeAt(i)
                        adapter.notifyDataSetChanged()
                        updateEmptyState()
                        vb.save.isEnabled = true
                    }
                }

                R.id.over -> {
                    // To-dos with an empty title cannot be toggled.
                    if (vm.toDoList[i].title.isNotEmpty()) {
                        // A to-do with neither id nor eventId flips its flag locally. The others
                        // call the view model and flip only in the success callback; failures are
                        // ignored.
                        if (vm.toDoList[i].id <= 0L && (vm.toDoList[i].eventId ?: 0L) <= 0L) {
                            if (vm.toDoList[i].isDone == "T") {
                                vm.toDoList[i].isDone = "F"
                            } else {
                                vm.toDoList[i].isDone = "T"
                            }
                            adapter.notifyDataSetChanged()
                        } else if (vm.toDoList[i].isDone == "T") {
                            vm.revertToDo(i, {
                                vm.toDoList[i].isDone = "F"
                                adapter.notifyDataSetChanged()
                                vb.save.isEnabled = true
                                // Notifies other listeners of the to-do change with a false
                                // payload.
                                LiveEventBus.get<Any>("to_do_list_update_from_event")
                                    .post(false)
                            }, {})
                        } else {
                            vm.overToDo(i, {
                                vm.toDoList[i].isDone = "T"
                                adapter.notifyDataSetChanged()
                                vb.save.isEnabled = true
                                LiveEventBus.get<Any>("to_do_list_update_from_event")
                                    .post(false)
                            }, {})
                        }

                    }
                }
            }
        }

        // The debounced click keeps rapid taps from opening several pickers.
        vb.addImgIv.debouncedClick {
            showPictureSelector()
        }
        vb.addToDoIv.debouncedClick {
            // Turns the current title selection (or an empty title) into a new to-do row.
            addSelectedTextAsTodo()
        }

        // 华为手机：编辑器获焦时清除待办输入框的焦点
        if (Build.MANUFACTURER == "HUAWEI") {
            // This replaces the listener set above, so on these devices focusing the title clears
            // the tracked to-do field instead of closing an open drawer.
            vb.titleEt.setOnFocusChangeListener { _, isFocus ->
                if (isFocus) {
                    focusedEditText?.clearFocus()
                    focusedEditText = null
                }
            }
        }

        // The preview stays hidden; onEditorFocusChanged still keeps its text current.
        vb.previewText.visibility = View.GONE
        // Text posted on this channel becomes a new to-do row.
        LiveEventBus.get("custom_text_processing", String::class.java).observe(this@SummaryDetailFragment2) {
            toDoAdapter.addData(ToDoBean().apply { title = it })
            updateEmptyState()
        }
        // The selection helper is built on every device except the one matched here. When it is
        // null, shared selection text is empty and onEditorFocusChanged is never called.
        if (Build.MANUFACTURER.lowercase(Locale.ROOT) != "samsung") {
            selectableHelper = SelectableTextHelper4.Builder(vb.titleEt, null).build()
            selectableHelper?.run {
                setSelectListener(object : OnSelectListener {
                    // Selecting text in the title drops focus from the tracked to-do field.
                    override fun onTextSelected(content: CharSequence?) {
                        focusedEditText?.clearFocus()
                        focusedEditText = null
                    }

                    // Null content is shared as an empty string.
                    override fun shareText(content: String?) {
                        vm.shareText = content ?: ""
                        onShareClick()
                    }

                    // Null content adds nothing; otherwise the text is appended as a to-do and the
                    // to-do section is shown.
                    override fun addToDo(content: CharSequence?) {
                        content?.run {
                            toDoAdapter.addData(
                                ToDoBean().apply { title = content.toString()
                                 }
                            )
                            updateEmptyState()
                        }
                    }

                    // Keeps the shared touch y current for the keyboard auto-scroll.
                    override fun onTouchY(y: Float) {
                        touchY[0] = y
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Title text changes drive the save button, the hint styling and the
                        // preview.
                        onEditorFocusChanged(s)
                    }
                })
            }
        }


        // Any touch on the scroll area closes an open row drawer, records the y, and returns false
        // so scrolling continues.
        vb.scrollView.setOnTouchListener { v, event ->
            if (focusCount > 0) {
                swipeGroup.markNoCurrent()
            }
            touchY[0] = event.y
            false
        }
        // Any status other than "3" gets the 36 dp icon variant.
        if (vm.vipInfo.validStatusType != "3") {
            vb.vipLevelIv.layoutParams.width = dpToPx(36)
            vb.vipLevelIv.setImageResource(2131231457)
        }

        // isShareAllowed is set before leaving the screen and reset to false in onResume.
        vb.recordLayout.setOnClickListener {
            vm.isShareAllowed = true
            val activity = this@SummaryDetailFragment2.activity as AppCompatActivity
            // Status "3" counts as member. Others go to the member center; members open
            // ModifyRecordActivity with this summary's local id.
            val isMemberI = vm.vipInfo.validStatusType == "3"

            if (!isMemberI) {
                val memberCenterIntent = Intent(
                    activity,
                    MemberCenterActivity::class.java
                )
                activity.startActivity(memberCenterIntent)
                activity.overridePendingTransition(2130772027, 2130772028)
            } else {
                val intent = Intent(
                    activity,
                    ModifyRecordActivity::class.java
                )
                intent.putExtra("from", "summary")
                intent.putExtra("from_local_id", vm.summaryLocalId)
                activity.startActivity(intent)
                activity.overridePendingTransition(2130772027, 2130772029)
            }

        }
        // On a VIP update, the status is copied into the view model and the 16 dp icon is applied,
        // whatever the new status.
        LiveEventBus.get(
            "vip_info_update", VipInfoBean::class.java
        ).observe(this@SummaryDetailFragment2) {
            vm.vipInfo.validStatusType = it.validStatusType
            vb.vipLevelIv.layoutParams.width = dpToPx(16)
            vb.vipLevelIv.setImageResource(2131231458)  // 设置图标
        }
    }

    /**
     * One lazy dialog is reused for every to-do delete. Both buttons close any open drawer, and
     * only the confirm button deletes and enables save.
     */
    private val deleteConfirmPopup: ConfirmPopupView by lazy {
        // 删除待办 弹窗
        XPopup.Builder(activity)
            .asConfirm("确定删除此待办吗？", "", "取消", "删除", {
                deleteTodo()
                vb.save.isEnabled = true
                swipeGroup.markNoCurrent()
            }, { swipeGroup.markNoCurrent() }, false, 2131493121)
    }

    /**
     * The exclusive group every to-do row wrapper joins, so only one drawer can be open at a time.
     */
    private val swipeGroup = SwipeConsumerExclusiveGroup2()
    /**
     * -1 until a row child is tapped; deleteTodo indexes with it.
     */
    private var selectedPosition: Int = -1 // 最近一次点击的待办位置

    /**
     * Time the tracked to-do field took focus; a focus loss within 100 ms of that is undone.
     */
    private var lastFocusTime: Long = 0  // 避免快速点击导致多次获取焦点

    /**
     * Created on first use, backed by the view model's to-do list.
     */
    private val toDoAdapter: ToDoAdapter by lazy {
        ToDoAdapter(data = vm.toDoList)
    }
    /**
     * Set by exit; onStop reads it to skip the final cache save.
     */
    var exiting = false
        private set

    /**
     * Null when the manufacturer check skipped building it.
     */
    private var selectableHelper: SelectableTextHelper4? = null

    /**
     * Removal from the adapter happens only in the success callback; failures leave the row in
     * place.
     */
    private fun deleteTodo() {
        vm.removeToDo(vm.toDoList[selectedPosition].id,
            vm.toDoList[selectedPosition].localId, {
                toDoAdapter.data.removeAt(selectedPosition)
                toDoAdapter.notifyDataSetChanged()
                LiveEventBus.get<Any>("to_do_list_update_from_event").post(false)
                updateEmptyState()
            }, {})
    }

    /**
     * The to-do field that last took focus; cleared when the title gains focus or text is
     * selected.
     */
    private var focusedEditText: EditText? = null

    /**
     * Fired by title text changes. Non-empty text enables save and darkens the hint, while empty
     * text only restyles and leaves the save state alone.
     */
    private fun onEditorFocusChanged(s: Editable?) {
        if (!s.isNullOrEmpty()) {
            // 有内容时，启用保存按钮，加粗提示语
            vb.save.isEnabled = true
            vb.toDoTitle.paint.isFakeBoldText = true   // 加粗
            vb.todoIcon.imageTintList = ColorStateList.valueOf(Color.BLACK)
        } else {
            vb.toDoTitle.paint.isFakeBoldText = false   // 不加粗
            // Opaque grey tint for the empty state.
            vb.todoIcon.imageTintList = ColorStateList.valueOf(0xFF999999.toInt())
        }
        // A null editable clears the preview.
        vb.previewText.text = s ?: ""
    }


    /**
     * Cancels the task and the timer and resets the cache counter and flag, so a stopped screen
     * writes no cache.
     */
    private fun stopTimers() {
        localCacheTimerTask?.cancel()
        localCacheTimer?.cancel()
        vm.cacheSaveCount = 0
        vm.localCacheEnabled = false
    }

    /**
     * A cancelled java.util.Timer cannot be reused, so each onStart creates a new one. The first
     * run comes after 5000 ms, then every 5000 ms.
     */
    private fun startTimers() {
        vm.localCacheEnabled = true
        localCacheTimer = Timer()
        localCacheTimerTask = LocalCacheTimerTask()
        localCacheTimer!!.scheduleAtFixedRate(localCacheTimerTask, 5000, 5000)
    }

    /**
     * Does nothing after the summary is deleted or once the binding is gone.
     */
    override fun onCacheTimer() {
        if (!vm.isDeleted) {
            if (!isVbInitialized()) {
                return
            }
            // The counter cycles 1, 2, 1, 2: at 2 it resets to 0 and is then raised to 1.
            if (vm.cacheSaveCount >= 2) {
                vm.cacheSaveCount = 0
            }
            vm.cacheSaveCount = vm.cacheSaveCount + 1
            vm.localCacheEnabled = true
            vm.summaryDetailBean?.title = vb.titleEt.text.toString()
            vm.summaryDetailBean?.htmlTitle = vb.titleEt.html
            // Captures the toolbar's tool state only when a WMToolContainer is the container's
            // first child.
            if (isVbInitialized() && vb.editorContainer.childCount > 0) {
                val tool = (vb.editorContainer[0] as? WMToolContainer)
                if (tool != null) {
                    vm.toolState = tool.tools
                }
            }
            // A new summary is saved only when the header has not yet been set to 纪要详情, the bean
            // has no positive id, and vm.isCreate is set; otherwise doFinish runs.
            if (vb.titleTv.text.toString() != "纪要详情" && (vm.summaryDetailBean?.id ?: 0L) <= 0 && vm.isCreate) {
                vm.saveNewSummary()
            } else {
                vm.doFinish()
            }
        }
    }

    /**
     * autoSaveEnabled blocks a second hint while one is still animating, and the guards skip the
     * hint once the host is gone.
     */
    private fun showAutoSaveHint() {
        if (activity == null || !isVbInitialized() || requireActivity().isDestroyed || requireActivity().isFinishing || !autoSaveEnabled) return
        run {
            autoSaveEnabled = false
            // Runs the animation on the UI thread whatever thread the caller is on.
            requireActivity().runOnUiThread {
                TransitionManager.beginDelayedTransition(vb.autoSaveLayout)
                vb.autoSave.visibility = View.VISIBLE
                vb.autoSaveOver.visibility = View.VISIBLE
                vb.autoSave.loadGif(requireActivity(), 2131230845)
                // Timeline: both views appear at 0 ms, the gif hides at 2500 ms, and the second
                // view hides at 3500 ms, re-enabling the hint. If the host goes away mid-way,
                // autoSaveEnabled stays false.
                vb.autoSave.postDelayed({
                    if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing && isVbInitialized()) {
                        TransitionManager.beginDelayedTransition(vb.autoSaveLayout)
                        vb.autoSave.visibility = View.GONE
                        vb.autoSave.postDelayed({
                            if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing && isVbInitialized()) {
                                TransitionManager.beginDelayedTransition(vb.autoSaveLayout)
                                vb.autoSaveOver.visibility = View.GONE
                                autoSaveEnabled = true
                            }
                        }, 1000)
                    }
                }, 2500)
            }
        }
    }

    private fun addSelectedTextAsTodo() {
        // min/max handles reversed selections: start 8, end 3 gives substring(3, 8). No selection,
        // or an empty one, yields a to-do with an empty title.
        val selectedText = if (vb.titleEt.selectionStart > -1 && vb.titleEt.selectionEnd > -1 && vb.titleEt.selectionStart != vb.titleEt.selectionEnd) {
            vb.titleEt.text.toString().substring(
                minOf(vb.titleEt.selectionStart, vb.titleEt.selectionEnd),
                maxOf(vb.titleEt.selectionStart, vb.titleEt.selectionEnd)
            )
        } else {
            ""
        }
        toDoAdapter.addData(ToDoBean().apply { title = selectedText })
        updateEmptyState()
        // Scrolls down and focuses the new row.
        scrollToBottom()
    }

    /**
     * Posted so the new row is laid out. Only an empty last field gets focus and the keyboard; if
     * the row view is not found, only the scroll happens.
     */
    private fun scrollToBottom() {
        vb.toDoRecyclerView.post {
            vb.scrollView.fullScroll(View.FOCUS_DOWN)

            val lastViewHolder = toDoAdapter.getViewByPosition(
                toDoAdapter.data.size - 1,
                com.lxj.xpopupext.R.id.content
            )
            if (lastViewHolder is EditText) {
                if (lastViewHolder.text.isEmpty()) {
                    swipeGroup.setFocusView(lastViewHolder)
                    KeyboardUtils.showSoftInput(lastViewHolder)
                }
            }
        }
    }

    /**
     * Hides the to-do block and its divider when the list is empty.
     */
    private fun updateEmptyState() {
        if (toDoAdapter.data.isEmpty()) {
            vb.toDoLayout.visibility = View.GONE
            vb.toDoLine.visibility = View.GONE
        } else {
            vb.toDoLayout.visibility = View.VISIBLE
            vb.toDoLine.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the keyboard first. The share flow runs only if vm.isAvailable calls its first lambda
     * and the title is not empty; the failure lambda does nothing.
     */
    private fun onShareClick() {
        KeyboardUtils.hideSoftInput(vb.titleEt)
        vm.isAvailable({
            if (!vb.titleEt.text.isNullOrEmpty()) {
                // When an arranger must be picked, the collator popup chooses one before sharing.
                // Otherwise the first arranger is used, so the list must hold at least one
                // ArrangerBean.
                if (vm.arrangerInfo.needSelect) {
                    XPopup.Builder(attachedContext)
                        .asCustom(
                            SummaryCollatorPopupView(
                                requireActivity(), vm
                            ) {
                                showSharePopup()
                            }
                        ).show()
                } else {
                    vm.arranger = vm.arrangerInfo.arrangers[0] as ArrangerBean
                    // An arranger with a positive id is already stored. Otherwise its name is
                    // saved first and the popup opens in that callback.
                    if (vm.arranger!!.id > 0) {
                        showSharePopup()
                    } else {
                        vm.saveArrangerName(vm.arranger!!.name) {
                            showSharePopup()
                        }
                    }
                }
            }
        }, {})
    }

    /**
     * A summary with id 0 is saved instead of shared. The observer registered in loadSummary calls
     * onShareClick again when that channel delivers an empty string.
     */
    private fun showSharePopup() {
        if (vm.summaryDetailBean!!.id == 0L) {
            vm.saveNewSummary()
        } else {
            // Saves first if the title changed since load, so the shared content is current.
            if (vm.initTitle != vm.summaryDetailBean!!.title) {
                saveContent()
            }
            XPopup.Builder(attachedContext).moveUpToKeyboard(false).asCustom(
                SummarySharePopupView(
                    requireActivity(),
                    vm
                )
            ).show()
        }
    }

    /**
     * Hides the keyboard only while the binding exists, then sets both exit flags before
     * clearOnExit and the fade-out. requireActivity throws if called after detach.
     */
    private fun exit() {
        com.elvishew.xlog.XLog.tag("SummaryDetailFragment").v("onBackPressed11")
        if (isVbInitialized()) {
            KeyboardUtils.hideSoftInput(vb.titleEt)
        }
        vm.isExiting = true
        exiting = true
        clearOnExit()
        (requireActivity() as SummaryDetailActivity).startFadeOut()
    }

    /**
     * The timer is always stopped and the manual flag set, even when the save itself is skipped.
     * The timer starts again only on the next onStart.
     */
    fun saveContent() {
        localCacheTimerTask?.cancel()
        localCacheTimer?.cancel()
        vm.localCacheEnabled = false
        vm.isManualSave = true

        // Throttles saves: with lastSaveTime 10000 and now 10600 the save is skipped, while at
        // 11001 it proceeds.
        if (!vm.isSubmitting && isVbInitialized() && System.currentTimeMillis() - vm.lastSaveTime > 1000) {
            vm.lastSaveTime = System.currentTimeMillis()
            vm.summaryDetailBean?.title = vb.titleEt.text.toString().trim()
            // The html form is blanked when the trimmed plain title is empty.
            vm.summaryDetailBean?.htmlTitle =
                if (vm.summaryDetailBean?.title
                        .isNullOrEmpty()
                ) "" else vb.titleEt.html.trim()
            // Expects loadSummary to have placed a WMToolContainer as the container's first child;
            // the cast throws otherwise.
            vm.toolState = (vb.editorContainer[0] as WMToolContainer).tools
            // Same create-or-update choice as onCacheTimer.
            if (vb.titleTv.text.toString() != "纪要详情" && (vm.summaryDetailBean?.id ?: 0L) <= 0 && vm.isCreate
            ) {
                vm.saveNewSummary()
            } else {
                vm.doFinish()
            }
        }
    }

    override fun onDestroy() {
        // Detaches the back callback so it no longer holds this fragment.
        callBack.remove()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // 键盘弹出时收起键盘
        if (vm.keyboardHeight > 0) {
            KeyboardUtils.hideSoftInput(requireActivity())
        }
        // Moves focus onto the header so no editor keeps it while paused.
        vb.titleTv.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag set before opening the record screen.
        vm.isShareAllowed = false
    }

    override fun onStart() {
        super.onStart()
        // Pairs with stopTimers in onStop, so caching only runs while the fragment is started.
        startTimers()
    }

    override fun onStop() {
        super.onStop()
        stopTimers()
        // One last cache write on stop, skipped after delete or exit.
        if (!vm.isDeleted && !exiting) {
            onCacheTimer()
        }
        vm.isForeground = false
    }

    /**
     * An empty event name hides the event icon and label.
     */
    private fun updateBelongingEvent() {
        if (vm.summaryDetailBean!!.eventName.isNotEmpty()) {
            vb.eventIv.visibility = View.VISIBLE
            vb.eventTv.visibility = View.VISIBLE
            vb.eventTv.text = "所属事件：" + vm.summaryDetailBean!!.eventName
        } else {
            vb.eventIv.visibility = View.GONE
            vb.eventTv.visibility = View.GONE
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n", "UseCompatLoadingForDrawables", "SuspiciousIndentation")
    fun loadSummary() {
        vm.toDoList.clear()    // 清空列表
        toDoAdapter.notifyDataSetChanged()
        val container = WMToolContainer(requireActivity())
        vb.editorContainer.removeAllViews()
        // Width -2 (WRAP_CONTENT), height 50 dp.
        vb.editorContainer.addView(
            container,
            FrameLayout.LayoutParams(-2, dpToPx(50))
        )
        container.addToolItem(TableTool())
        container.addToolItem(ImageTool())
        container.addToolItem(BoldTool())
        container.addToolItem(UnderlineTool())
        // Links the title editor to the toolbar just added, before any content is loaded.
        vb.titleEt.setupWithToolContainer(container)
        // The callback runs once the view model has tried to load the bean; a null bean takes the
        // new-summary branch.
        vm.initSummaryBean {
            if (vm.summaryDetailBean != null) {
                // To-dos are copied from the bean only when its count is positive.
                if (vm.summaryDetailBean!!.todoCount > 0) {
                    vm.toDoList
                        .addAll(vm.summaryDetailBean!!.todo.toList())
                    toDoAdapter.notifyDataSetChanged()
                }
                // The placeholder title drops its html, so plain text is shown.
                if (vm.summaryDetailBean!!.title == "未命名纪要") {
                    vm.summaryDetailBean!!.htmlTitle = ""
                }
                // The editor is disabled while its content is replaced and re-enabled right after.
                vb.titleEt.isEnabled = false
                // 富文本内容可解析时按 html 显示，否则显示纯文本
                if (vm.summaryDetailBean!!
                        .htmlTitle
                        .isNullOrEmpty()
                ) vb.titleEt.setText(vm.summaryDetailBean!!.title) else {
                    // Html is used only if it contains "><". For example, "<p>a</p><p>b</p>" is
                    // parsed, while "<p>a</p>" falls back to the plain title.
                    if (vm.summaryDetailBean!!.htmlTitle!!
                            .contains("><")
                    ) {
                        vb.titleEt.fromHtml(vm.summaryDetailBean!!.htmlTitle)
                    } else {
                        vb.titleEt.setText(vm.summaryDetailBean!!.title)
                    }
                }
                vb.titleEt.isEnabled = true
                // Snapshot compared in showSharePopup to decide whether to save before sharing.
                vm.initTitle = vm.summaryDetailBean!!.title
                // This header text also tells onCacheTimer and saveContent to update rather than
                // create.
                vb.titleTv.text = "纪要详情"
                if (vm.summaryDetailBean!!.shareDesc.isNotEmpty()) {
                    vb.remarkTv.text = vm.summaryDetailBean!!.shareDesc
                    vb.remarkTv.visibility = View.VISIBLE
                    vb.remarkIcon.visibility = View.VISIBLE
                    vb.remarkLine.visibility = View.VISIBLE
                } else {
                    vb.remarkTv.visibility = View.GONE
                    vb.remarkIcon.visibility = View.GONE
                    vb.remarkLine.visibility = View.GONE
                }
                // Unsaved summaries (id 0) cannot be shared.
                if (vm.summaryDetailBean!!.id == 0L) {
                    vb.share.visibility = View.GONE
                }
                vb.share.debouncedClick {
                    onShareClick()
                }
            } else {
                // New summary: the header takes focus, and the keyboard opens for the title only
                // if it is not already up. A bean is created and the share and record entries are
                // hidden.
                vb.titleTv.run {
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
                if (isVbInitialized() && vm.keyboardHeight == 0) {
                    KeyboardUtils.showSoftInput(requireActivity(), vb.titleEt)
                }
                vb.star.visibility = View.VISIBLE
                vm.createSummaryBean()
                vb.share.visibility = View.GONE
                vb.recordTv.visibility = View.INVISIBLE
                vb.vipLevelIv.visibility = View.INVISIBLE
                vb.recordLayout.visibility = View.INVISIBLE
                vb.recordIv.visibility = View.INVISIBLE
            }
            // Runs for both branches, so the image list reflects the current bean.
            setupImageList(vm, vb.imgRecyclerView, vb.imgLine)

            // Records the bean's local id with 0 and expects a bean to exist after either branch.
            vm.localIdMap.put(vm.summaryDetailBean!!.localId, 0L)
            if (!summaryIdObserved) {
                summaryIdObserved = true
                LiveEventBus.get(
                    "get_summary_id_success", String::class.java
                ).observe(
                    this@SummaryDetailFragment2
                ) {
                    if (it.isNullOrEmpty()) {
                        onShareClick()
                    }
                }
            }
            updateBelongingEvent()
            updateEmptyState()
        }
    }

    /**
     * Each row is wrapped in a SmartSwipe sliding consumer with a right-side delete drawer.
     */
    inner class ToDoAdapter(layoutResId: Int = 2131493041, data: MutableList<ToDoBean>) :
        BaseQuickAdapter<ToDoBean, BaseViewHolder>(layoutResId, data) {

        @SuppressLint("InflateParams")
        override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
            // A fresh drawer is inflated for every holder, so each row gets its own delete view.
            val drawerView = LayoutInflater.from(context).inflate(2131493042, null)
            val deleteView = drawerView.findViewById<View?>(R.id.delete)
            // Joining swipeGroup means opening one row's drawer closes any other.
            val wrapper = SmartSwipe.wrap(parent.getItemView(layoutResId)).addConsumer(SlidingConsumer()).setRightDrawerView(drawerView)
                .addToExclusiveGroup(swipeGroup)
                .addListener(object : SimpleSwipeListener() {
                    override fun onSwipeOpened(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int) {
                        // Delete is clickable only while the drawer is open; the counter feeds the
                        // focus and touch handlers.
                        focusCount++
                        deleteView?.isClickable = true
                    }

                    override fun onSwipeClosed(wrapper: SmartSwipeWrapper?, consumer: SwipeConsumer?, direction: Int) {
                        focusCount--
                        deleteView?.isClickable = false
                    }
                }).wrapper
            return createBaseViewHolder(wrapper)
        }

        override fun convert(holder: BaseViewHolder, item: ToDoBean) {
            // Done items use the light grey text colour. The view hidden for position 0 appears
            // only on later rows.
            holder.setTextColor(
                com.lxj.xpopupext.R.id.content,
                if (item.isDone == "T") 0xFFBDC6D0.toInt() else 0xFF333333.toInt()
            ).setGone(2131297274, holder.absoluteAdapterPosition == 0)
            holder.getView<ImageView>(R.id.over).isSelected = item.isDone == "T"
            val text = holder.getView<EditText>(com.lxj.xpopupext.R.id.content)
            (text.tag as? TextWatcher)?.let { text.removeTextChangedListener(it) }
            text.setText(item.title)
            if ("HUAWEI" == Build.MANUFACTURER) {
                text.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus && focusCount > 0) {
                        swipeGroup.markNoCurrent()
                    }
                    // Records which field took focus and when. A focus loss on the same field
                    // within 100 ms requests focus back.
                    if (hasFocus && focusedEditText != text) {
                        vb.titleEt.clearFocus()
                        focusedEditText = text
                        lastFocusTime = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - lastFocusTime < 100 && focusedEditText == text) {
                        text.requestFocus()
                    }
                    selectableHelper?.hideView()
                }
            } else {
                text.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus && focusCount > 0) {
                        swipeGroup.markNoCurrent()
                        view.requestFocus()
                    }
                    // If the keyboard is not yet up (height under 10), scrolls 50 dp after 300 ms
                    // so the row stays visible.
                    if (hasFocus && vm.keyboardHeight < 10) {
                        vb.scrollView.postDelayed({
                            vb.scrollView.smoothScrollBy(0, dpToPx(50))
                        }, 300)
                    }
                    selectableHelper?.hideView()
                    text.isCursorVisible = hasFocus
                }
            }
            // Returns false unless the action is NONE or the Enter key. DONE with a null event
            // returns false, while Enter with NONE adds a to-do from the title selection.
            text.setOnEditorActionListener { _, actionId, event ->
                if (actionId != EditorInfo.IME_ACTION_NONE && event?.keyCode != KeyEvent.KEYCODE_ENTER) {
                    false
                } else {
                    runSafely {
                        addSelectedTextAsTodo()
                    }
                    true
                }
            }
            // The new watcher is stored in the tag so the next convert on this holder can remove
            // it.
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val position = holder.absoluteAdapterPosition
                    // Skips NO_POSITION (-1) and stale indexes after a row has been removed.
                    if (position in data.indices) {
                        data[position].title = s.toString()
                        vb.save.isEnabled = true
                    }
                }
            }.also { text.tag = it })
        }
    }
}
