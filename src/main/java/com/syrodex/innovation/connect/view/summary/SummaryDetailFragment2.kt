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

/**
 * Summary detail screen. It edits one summary and its to-do rows, and the view model holds all
 * summary state.
 */
class SummaryDetailFragment2 : BaseFragment<FragmentSummary2Binding>(FragmentSummary2Binding::inflate) {

    private val vm: SummaryDetailViewModel by viewModels()

    private val hostContext: Context
        get() = requireContext()

    // 待办滑动菜单的互斥组
    private val swipeWrapGroup = SwipeConsumerExclusiveGroup()

    // 当前处于展开状态的待办滑动菜单数
    var focusCount = 0

    private var selectableHelper: SelectableTextHelper4? = null

    /**
     * The popup height cap is the screen height minus 74 dp.
     */
    private val popupMaxHeight by lazy { ScreenUtils.screenHeight() - dpToPx(74) }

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

    /**
     * Skipping the name prompt saves straight away.
     */
    private val onArrangerNameSkipped: () -> Unit = {
        saveSummary()
    }

    override val callBack: OnBackPressedCallback by lazy {
        // The callback is enabled from creation, so back presses always go through exit() and
        // navigateUp().
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exit()
            }
        }
    }

    override fun initView() {
        installViewListeners()
    }

    private fun installViewListeners() {
        // 右上角更多操作
        binding.v1.click {
            XPopup.Builder(activity)
                .d(binding.ivMore)
                .popupPosition(PopupPosition.Bottom)
                .u(dpToPx(5))
                .v(-dpToPx(15))
                .asCustom(
                    SummaryTopRightPopupView(
                        requireActivity(),
                        vm.summary!!.eId,
                        vm.summary!!.mark ?: "F",
                        false
                    ) { id ->
                        requireLogin(vm.isLogin) {
                            // Menu actions run only through requireLogin, which is given
                            // vm.isLogin.
                            onTopRightMenuClick(id)
                        }
                    }
                ).show()
        }

        // 标记 / 取消标记纪要
        binding.ivMark.click {
            // The mark flips between "T" and "F", and the icon and toast follow the new value.
            vm.summary!!.mark = if (isTrue(vm.summary!!.mark)) "F" else "T"
            binding.ivMark.setImageResource(if ((vm.summary!!.mark ?: "F") == "F") 2131231653 else 2131231654)
            showToast(if (vm.summary!!.mark == "T") "已标记纪要" else "已取消标记纪要")
        }
    }

    private fun onTopRightMenuClick(id: Int) {
        when (id) {
            // 删除纪要
            2131296796 -> {
                // The soft keyboard is hidden before the confirm dialog opens.
                KeyboardUtils.hideSoftInput(binding.etContent)
                // Event links are checked before the to-do count. A summary that is in an event
                // and has to-dos shows only the event message, and a summary with neither gets an
                // empty message.
                val content = when {
                    vm.summary!!.eventLocalId > 0L -> "删除后，该纪要将从所属事件中移除"
                    vm.summary!!.eId > 0L -> "删除后，该纪要将从所属事件中移除"
                    vm.summary!!.todoCount > 0 -> "删除后，该纪要下的待办将一并删除"
                    else -> ""
                }
                XPopup.Builder(activity)
                    .asConfirm(
                        "确定删除此纪要吗？",
                        content,
                        "取消",
                        "删除",
                        { vm.deleteSummary { exit() } },
                        {},
                        false,
                        2131493121
                    ).show()
            }
            // 选择归属事件
            2131296919 -> {
                XPopup.Builder(requireActivity())
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .q(true)
                    .asCustom(SummaryEventSelectPopupView(requireActivity(), vm) { initEvents() })
                    .show()
            }
            // 分享选中的文字
            2131297931 -> {
                // An empty string is passed when there is no helper or no selection.
                vm.updateSelectText(selectableHelper?.selectTextStr ?: "")
                shareSelectText()
            }
            // 标记 / 取消标记纪要
            2131298019 -> {
                vm.summary!!.mark = if (isTrue(vm.summary!!.mark)) "F" else "T"
                showToast(if (vm.summary!!.mark == "T") "已标记纪要" else "已取消标记纪要")
            }
            else -> {}
        }
    }

    private fun initEvents() {
        vm.loadEvents()
    }

    private fun shareSelectText() {
        vm.shareSelectText()
    }

    private fun saveSummary() {
        vm.saveSummary()
    }

    private fun exit() {
        findNavController().navigateUp()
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
            // Any edit to a to-do enables the process action.
            binding.actionProcess.isEnabled = true

            // The text is written back to the bean at the holder's position, so the list data
            // follows the edit. A null Editable leaves the title unchanged.
            if (s != null) {
                (adapter.data[holder.absoluteAdapterPosition] as ToDoBean).title = s.toString()
            }

            // While any swipe menu is open, the exclusive group is cleared again.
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
            // This decrement pairs with the increment in onSwipeOpened.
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

            // A view must be focusable in touch mode, or requestFocus fails while the user is
            // touching the screen.
            view.isFocusable = true
            view.isFocusableInTouchMode = true

            view.requestFocus()
            // Focus is requested again after 200 ms so that it ends on the row.
            view.postDelayed({ view.requestFocus() }, 200)

            // focusCount counts open swipe menus and is read in afterTextChanged.
            focusCount += 1
        }
    }

    /**
     * Returns null when nothing has focus or the focused view is not an EditText.
     */
    private fun getFocusedEditText() = activity?.currentFocus as? EditText
}
