/*
 * Runs a full-screen editor for a mass SMS: the user writes one message, picks recipients in a
 * nested popup, and the text is sent to each of them through SmsSender on a background task. State
 * lives in the shared MassTextViewModel. connectionList backs the recipient list, and massState
 * switches the screen between the editable mode ("2") and the sent, read-only mode ("1").
 * currentMass and lastContent tie each send to a saved mass record. Sending runs sendMassText,
 * then validateAndSend, then sendSmsToAll, and each step stops early on a failed check.
 * Per-recipient results come back over LiveEventBus and observeSelectResult folds them into the
 * list, while onCreate must run first because it binds the views that every other method uses.
 */
package com.syrodex.innovation.connect.popup.other

import com.lxj.xpopup.enums.PopupAnimation
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.PersonBean
import com.syrodex.innovation.connect.base.dpToPx
import com.syrodex.innovation.connect.base.loadImage
import com.syrodex.innovation.connect.base.requestSmsPermission
import com.syrodex.innovation.connect.base.runAsync
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogCreateMassTestingBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.popup.contact.SendSmsGuidePopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.ScreenUtils
import com.syrodex.innovation.connect.util.SmsSender
import com.syrodex.innovation.connect.util.StatusBarUtils
import com.syrodex.innovation.connect.view.connections.AddContactActivity
import com.syrodex.innovation.connect.view.other.MassTextViewModel
import com.lxj.xpopup.XPopup

/**
 * The popup reads and writes the view model directly, so the recipient lists, mass state and
 * auto-save flag it leaves behind are seen by whatever else holds the same vm.
 */
class CreateMassTextingPopupView(
    private val context1: Context,
    val vm: MassTextViewModel
) : BaseFullScreenPopupView(context1) {

    /**
     * Assigned in onCreate; calling saveContent, validateAndSend or any other binding user before
     * then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogCreateMassTestingBinding
    /**
     * Set when the first-send guide sends the user to the permission screen, so the send can be
     * finished later by resumeSendIfPending.
     */
    private var sendPending = false

    /**
     * Set just before dismiss after the mass is deleted, so doAfterDismiss does not auto-save a
     * record that was just removed.
     */
    private var removed = false

    /**
     * Avatar backgrounds indexed by PersonBean.colorIndex, so colorIndex must be 0, 1 or 2 or
     * convert throws an index error.
     */
    private val bgArray: IntArray by lazy {
        intArrayOf(R.drawable.bg_avatar_12, R.drawable.bg_avatar_11, R.drawable.bg_avatar_13)
    }

    /**
     * Built from vm.connectionList, and the code below refills that same list object in place
     * (clear then addAll) instead of replacing it.
     */
    private val selectAdapter: RecipientAdapter by lazy {
        RecipientAdapter(data = vm.connectionList)
    }

    /**
     * True only when the text has more lines than maxLines, that is, when the view has content to
     * scroll itself; the touch listeners use it to decide whether to claim the gesture.
     */
    private fun isOverflowing(tv: TextView): Boolean {
        val lines = tv.lineCount
        return lines > tv.maxLines
    }

    /**
     * Each blocking check returns early with a one-button dialog, and only a list where every
     * recipient has a mobile and a non-zero localId gets past the first one.
     */
    private fun sendMassText() {
        val adapterData = selectAdapter.data
        // localId 0 is treated as a deleted contact here, as in the item click and the adapter; a
        // single such recipient blocks the whole send.
        if (adapterData.any { it.mobile.isNullOrEmpty() || it.localId == 0L }) {
            XPopup.Builder(context1)
                .asConfirm(
                    "暂时无法发送",
                    "存在已经被删除或无手机号的收件人",
                    "",
                    "知道了",
                    null,
                    null,
                    true,
                    R.layout.my_alert_dialog_single_cancel
                )
                .show()
            return
        }

        // check SIM card
        val telephonyManager =
            (context1 as AppCompatActivity).getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Anything but SIM_STATE_READY (absent, locked, unknown and so on) stops the send before
        // any permission is asked.
        val iccState = telephonyManager.simState
        if (iccState != TelephonyManager.SIM_STATE_READY) {
            XPopup.Builder(context1)
                .asConfirm(
                    "当前手机SIM卡不可用",
                    "可能出现的原因“未插入SIM卡”等\n其他情况",
                    "",
                    "知道了",
                    null,
                    null,
                    true,
                    R.layout.my_alert_dialog_single_cancel
                )
                .show()
            return
        }

        vm.autoSaveEnabled = true
        // The flag is cleared before the guide is shown, so the guide appears at most once even if
        // the user backs out of it.
        val isFirstSendSms = vm.kv.decodeBool("is_first_send_sms", true)
        if (isFirstSendSms) {
            vm.kv.encode("is_first_send_sms", false)
            XPopup.Builder(context1)
                .moveUpToKeyboard(false)
                .asCustom(SendSmsGuidePopupView(context1) {
                    // The guide reports true when the user chooses to open the permission screen;
                    // the send is then deferred through sendPending rather than run now.
                    if (it) {
                        sendPending = true
                        XXPermissions.startPermissionActivity(context1 as Activity)
                    } else {
                        validateAndSend()
                    }
                }).show()
        } else {
            validateAndSend()
        }
    }

    /**
     * Starts a new mass record if none exists, marks the mass as sent, subscribes to delivery
     * results and then sends to every recipient not already sent. Both the wrapper permission
     * helper and the SEND_SMS request must pass before anything is sent.
     */
    @SuppressLint("SetTextI18n")
    private fun sendSmsToAll(content: String) {
        requestSmsPermission(context1 as AppCompatActivity) {
            // A first send has no record yet, so lastContent is cleared and a record is created
            // from the trimmed message text.
            if (vm.currentMass == null) {
                vm.lastContent = ""
                vm.startNewMass(binding.etName.text.toString().trim())
            }
            // "1" means already sent, with read-only content and the paste button. "2" means
            // editable with the send button. Other code branches on these two values. A send from
            // a mass already sent is a resend, which keeps the recipients marked "T".
            val resend = vm.massState == "1"
            // Set before the permission result arrives, so the view updates below always see "1"
            // and show the read-only layout.
            vm.massState = "1"
            // Must run before the background sends start, because it points lastContent at this
            // mass's id, which is both the bus key and the value passed to sendSms.
            observeSelectResult()
            XXPermissions.with(context1)
                .permission(Manifest.permission.SEND_SMS)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, grantAll: Boolean) {
                        // A partial grant does nothing: no status reset, no receivers registered,
                        // no send.
                        if (grantAll) {
                            // set status
                            vm.connectionList.forEach { if (!resend || it.isSend != "T") it.isSend = "" }
                            selectAdapter.notifyDataSetChanged()

                            // Receivers are registered on the UI thread before any message is
                            // handed to SmsSender.
                            SmsSender.getInstance(context1).registerReceivers()
                            runAsync(vm) {
                                for ((index, person) in vm.connectionList.withIndex()) {
                                    // The loop index is passed along so SmsSender can report on
                                    // the same position; recipients already "T" are skipped.
                                    if (person.isSend == "F" || person.isSend.isEmpty()) {
                                        // only the first of several "§"-separated numbers is used
                                        var mobile = person.mobile!!
                                        if (mobile.contains("§")) {
                                            // For example "A§B" is sent to "A" only, matching the
                                            // hint shown under the list.
                                            mobile = mobile.split("§")[0]
                                        }
                                        SmsSender.getInstance(context1)
                                            .sendSms(
                                                mobile,
                                                content,
                                                person.localId,
                                                vm.lastContent,
                                                index
                                            )
                                    }
                                }
                            }

                            // With massState now "1", the send button is hidden and the info and
                            // arrow icons are shown.
                            binding.ivStatus.visibility =
                                if (vm.massState == "2") View.VISIBLE else View.GONE
                            binding.ivInfo.visibility =
                                if (vm.massState == "1") View.VISIBLE else View.GONE
                            binding.arrowIcon.visibility = View.VISIBLE
                            if (vm.massState == "1") {
                                vm.templateShown = true
                                binding.addIcon.visibility = View.GONE
                                // The read-only text view takes over from the editor and shows the
                                // message that was just sent.
                                binding.tvLeft.text = binding.etName.text
                                binding.etName.visibility = View.GONE
                                binding.tvLeft.visibility = View.VISIBLE
                            }
                            binding.submitButton.text = "群发详情"
                            // The failure hint and retry link stay hidden until the bus observer
                            // reports an "F".
                            binding.tvModifyCloudRegion.visibility = View.GONE
                            binding.textStatus.visibility = View.GONE
                        }
                    }

                    override fun onDenied(
                        permissions: List<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // A plain denial is silent; only a permanent denial shows the dialog that
                        // can open the system permission page for the denied permissions.
                        if (doNotAskAgain) {
                            XPopup.Builder(context1)
                                .asConfirm(
                                    "您已关闭了访问短信的权限",
                                    "您可以在手机“权限管理”中开启访问权限\n更好地使用Linkup",
                                    "暂不设置",
                                    "前往设置",
                                    { XXPermissions.startPermissionActivity(context1 as Activity, permissions) },
                                    { },
                                    true,
                                    R.layout.my_alert_dialog_permission
                                ).show()
                        }
                    }
                })
        }
    }

    /**
     * Requires vm.currentMass to be non-null, or the !! throws. The observer is tied to this popup
     * as its lifecycle owner, so updates stop with the popup.
     */
    private fun observeSelectResult() {
        vm.lastContent = vm.currentMass!!.localId.toString()
        // event payload: "<localId>§<send state>"
        LiveEventBus.get(vm.lastContent, String::class.java)
            .observe(this) {
                // statusArr[0] must parse as a Long or toLong throws; statusArr[1] becomes the new
                // isSend value, for example "42§F" marks recipient 42 as failed.
                val statusArr = it.split("§")
                val index = selectAdapter.data.indexOfFirst { person ->
                    person.localId == statusArr[0].toLong()
                }
                // An id that is no longer in the list (the recipient was removed) is ignored, but
                // the failure count below is still refreshed.
                if (index > -1) {
                    val person = selectAdapter.data[index]
                    person.isSend = statusArr[1]
                    selectAdapter.setData(index, person)
                }

                // The hint and retry link follow the current count, for example two "F" entries
                // show the hint with 2 and a count of zero hides both.
                val count = selectAdapter.data.count { person -> person.isSend == "F" }
                if (count > 0) {
                    binding.tvModifyCloudRegion.text = "有${count}个收件人未发送成功，可再次发送。"
                }
                binding.tvModifyCloudRegion.visibility = if (count > 0) View.VISIBLE else View.GONE
                binding.textStatus.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
    }

    // Resume send after giving permission
    fun resumeSendIfPending() {
        // The flag is cleared first so a second resume call cannot send twice.
        if (sendPending) {
            sendPending = false
            validateAndSend()
        }
    }

    private fun validateAndSend() {
        // Closing the keyboard from code does not shrink the spacer through the keyboard listener
        // here, so the spacer is collapsed and the cursor hidden directly.
        if (binding.etName.hasFocus()) {
            KeyboardUtils.hideSoftInput(binding.etName)
            binding.divider1.layoutParams.height = 0
            binding.divider1.requestLayout()
            binding.etName.isCursorVisible = false
        }

        val content = binding.etName
            .text
            .toString()
            .trim()
        // Whitespace-only text trims to empty and is rejected with a toast, so no mass record is
        // created for it.
        if (content.isEmpty()) {
            showToast(context1 as AppCompatActivity, "短信内容不能为空")
        } else {
            sendSmsToAll(content)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRecipientView() {
        binding.tvRegion.visibility = if (vm.connectionList.isEmpty()) View.VISIBLE else View.GONE
        val count = selectAdapter.data.size
        selectAdapter.notifyDataSetChanged()
        if (vm.templateShown) {
            // The header reads "收件人 (n)" in read-only mode and "选择收件人 (n)" while recipients can
            // still be picked; n is the adapter's data size.
            binding.testPlatform.text = "收件人 ($count)"
        } else {
            binding.testPlatform.text = "选择收件人 ($count)"
        }

        if (binding.tvRegion.visibility != View.VISIBLE) {
            // While recipients exist, the hint line shows the failure count in sent mode (hidden
            // when nothing failed) or the "first number only" note in edit mode.
            binding.tvModifyCloudRegion.visibility = View.VISIBLE
            if (vm.templateShown) {
                val failCount = selectAdapter.data.count { person -> person.isSend == "F" }
                if (failCount > 0) {
                    binding.tvModifyCloudRegion.text = "有${failCount}个收件人未发送成功，可再次发送。"
                } else {
                    binding.tvModifyCloudRegion.visibility = View.GONE
                }
                binding.textStatus.visibility = if (failCount > 0) View.VISIBLE else View.GONE
            } else {
                binding.tvModifyCloudRegion.text = "一个收件人若存在多个手机号，则只发送给第一个。"
            }
        } else {
            binding.tvModifyCloudRegion.visibility = View.GONE
        }

        // Posted so the scroll happens after the new rows are laid out.
        binding.regionList.post {
            binding.regionList.smoothScrollToPosition(0)
        }
    }

    /**
     * Saves the trimmed editor text through the view model on demand, the same call doAfterDismiss
     * makes.
     */
    fun saveContent() {
        vm.autoSaveMass(binding.etName.text.toString().trim())
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Every dismiss auto-saves the trimmed text, except after a delete from the arrow icon.
        if (!removed) {
            vm.autoSaveMass(binding.etName.text.toString().trim())
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // Moving focus onto the title keeps etName from holding focus when the popup appears, so
        // the cursor and keyboard listener stay idle until the user touches the editor.
        binding.tvTitle.isFocusable = true
        binding.tvTitle.isFocusableInTouchMode = true
        binding.tvTitle.requestFocus()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_create_mass_testing
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()

        // Binding comes first; every listener and view change below goes through it.
        binding = DialogCreateMassTestingBinding.bind(popupImplView)

        binding.topView.layoutParams.height = StatusBarUtils.getStatusBarHeight()
        // Each opening starts in pick mode; the edit branch at the end turns read-only mode back
        // on for a mass already sent.
        vm.templateShown = false
        StatusBarUtils.applyStatusBarMargin(binding.backButton)
        StatusBarUtils.applyStatusBarMargin(binding.submitButton)
        StatusBarUtils.applyStatusBarMargin(binding.ivStatus)
        StatusBarUtils.applyStatusBarMargin(binding.scrollView)
        StatusBarUtils.applyStatusBarMargin(binding.ivInfo)
        StatusBarUtils.applyStatusBarMargin(binding.arrowIcon)

        // Heights are fractions of the screen height, for example a 2000 px screen gives a 1020 px
        // bottom area and a 600 px spacer.
        binding.bottomView.layoutParams.height = (ScreenUtils.getScreenHeight() * 0.51f).toInt()
        binding.divider3.layoutParams.height = (ScreenUtils.getScreenHeight() * 0.30f).toInt()

        binding.backButton.setOnClickListener {
            dismiss()
        }

        // Recipients can only be changed before sending; in read-only mode the header click is
        // ignored.
        binding.testPlatform.setOnClickListener {
            if (vm.templateShown) {
                return@setOnClickListener
            }
            XPopup.Builder(context1)
                .hasStatusBar(true)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromRight)
                .moveUpToKeyboard(false)
                .asCustom(
                    SelectRecipientPopupView(
                        context1,
                        vm
                    ) {
                        // The picker's result list replaces connectionList in place, and
                        // refreshRecipientView redraws from it.
                        vm.autoSaveEnabled = true
                        vm.connectionList.clear()
                        vm.connectionList.addAll(vm.participantSelectList.toMutableList())
                        refreshRecipientView()
                    }
                ).show()
        }

        binding.regionList.layoutManager = LinearLayoutManager(context1)
        binding.regionList.adapter = selectAdapter
        selectAdapter.addChildClickViewIds(
            R.id.picker_iv,
            com.lxj.xpopupext.R.id.bg,
            R.id.send_state_tv
        )
        // Each child click turns auto-save on before acting, whichever child view was hit.
        selectAdapter.setOnItemChildClickListener { _, view, position ->
            vm.autoSaveEnabled = true
            when (view.id) {
                // Retries a single recipient. Deleted or number-less recipients get a toast, and
                // any state other than "F" is ignored, so only failed rows resend.
                R.id.send_state_tv -> {
                    val person = selectAdapter.data[position]
                    val isDeleted = person.localId == 0L
                    if (isDeleted) {
                        showToast(context1 as AppCompatActivity, "此收件人不存在")
                        return@setOnItemChildClickListener
                    }
                    val isNoPhoneNumber =
                        person.mobile == null || person.mobile!!.isEmpty()
                    if (isNoPhoneNumber) {
                        showToast(context1 as AppCompatActivity, "此收件人无手机号")
                        return@setOnItemChildClickListener
                    }
                    if (person.isSend != "F")
                        return@setOnItemChildClickListener
                    requestSmsPermission(context1 as AppCompatActivity) {/*  Call Permission */
                        XXPermissions.with(context1)
                            .permission(Manifest.permission.SEND_SMS)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(
                                    permissions: List<String>,
                                    grantAll: Boolean
                                ) {
                                    if (grantAll) {
                                        SmsSender.getInstance(context1).registerReceivers()
                                        // The message is read from vm.currentMass, which must be
                                        // non-null here. The index passed is 0, not the row
                                        // position.
                                        runAsync(vm) {
                                            var mobile = person.mobile!!
                                            if (mobile.contains("§")) {
                                                mobile = mobile.split("§")[0]
                                            }
                                            SmsSender.getInstance(context1).sendSms(
                                                mobile,
                                                vm.currentMass!!.content,
                                                person.localId,
                                                vm.lastContent,
                                                0
                                            )
                                        }
                                    }
                                }

                                override fun onDenied(
                                    permissions: List<String>,
                                    doNotAskAgain: Boolean
                                ) {
                                    if (doNotAskAgain) {
                                        XPopup.Builder(context1)
                                            .asConfirm(
                                                "您已关闭了访问短信的权限",
                                                "您可以在手机“权限管理”中开启访问权限\n" +
                                                        "更好地使用Linkup",
                                                "暂不设置",
                                                "前往设置",
                                                { XXPermissions.startPermissionActivity(context1 as Activity, permissions) },
                                                { },
                                                true,
                                                R.layout.my_alert_dialog_permission
                                            ).show()
                                    }
                                }
                            })
                    }
                }

                // Removal updates three lists after the user confirms: the participant is
                // unselected, dropped from participantSelectList and removed from the adapter.
                R.id.picker_iv -> {
                    XPopup.Builder(context1)
                        .asConfirm(
                            "确定移除此收件人吗？",
                            "",
                            "取消",
                            "移除",
                            {
                                // position is the one captured at click time, read again when the
                                // dialog is confirmed.
                                val localId = selectAdapter.data[position].localId
                                val index1 =
                                    vm.participantList.indexOfFirst { p -> p.localId == localId }
                                if (index1 > -1) {
                                    vm.participantList[index1].isSelect = false
                                }

                                val index2 =
                                    vm.participantSelectList.indexOfFirst { p -> p.localId == localId }
                                if (index2 > -1) {
                                    vm.participantSelectList.removeAt(index2)
                                }
                                selectAdapter.remove(position)
                                // Removing the last recipient shows the empty-state text and hides
                                // the hint line.
                                binding.tvRegion.visibility =
                                    if (selectAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                                if (binding.tvRegion.visibility == View.VISIBLE) {
                                    binding.tvModifyCloudRegion.visibility = View.GONE
                                }
                                binding.testPlatform.text = "选择收件人 (${selectAdapter.data.size})"
                            },
                            null,
                            false,
                            R.layout.my_alert_dialog_delete
                        ).show()
                }
            }
        }

        // While the editor has focus and a visible cursor, the spacer under it grows to the
        // keyboard height so the scroll view can bring the text above the keyboard.
        KeyboardUtils.registerSoftInputChangedListener(context1 as AppCompatActivity) { height ->
            if (binding.etName.hasFocus()) {
                if (binding.etName.isCursorVisible) {
                    binding.divider1.layoutParams.height = height
                    binding.divider1.requestLayout()
                    binding.divider1.post {
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                    // A height of 0 means the keyboard closed, so the cursor is hidden and later
                    // keyboard changes leave the spacer alone.
                    if (height == 0) {
                        binding.etName.isCursorVisible = false
                    }
                }
            }
        }

        // From a sent mass, saves it and then turns the screen into a new editable draft with the
        // same recipients. Every recipient is marked "F" and currentMass is cleared, so the next
        // send creates a new record.
        binding.ivInfo.setOnClickListener {
            vm.saveMass(binding.etName.text.toString().trim()) {
                vm.connectionList.forEach { person -> person.isSend = "F" }
                vm.participantSelectList.forEach { person -> person.isSend = "F" }
                TransitionManager.beginDelayedTransition(binding.contentContainer)
                vm.currentMass = null
                vm.massState = "2"
                binding.submitButton.text = "创建群发"
                binding.ivStatus.visibility = View.VISIBLE
                binding.ivInfo.visibility = View.GONE
                binding.arrowIcon.visibility = View.GONE
                vm.templateShown = false
                binding.addIcon.visibility = View.VISIBLE
                binding.tvLeft.visibility = View.GONE
                binding.etName.visibility = View.VISIBLE
                // Clearing lastContent drops the link to the old mass id until observeSelectResult
                // sets a new one.
                vm.lastContent = ""
                vm.pendingText = "add"
                binding.textStatus.visibility = View.GONE
                binding.tvModifyCloudRegion.visibility =
                    if (selectAdapter.data.isNotEmpty()) View.VISIBLE else View.GONE
                if (binding.tvModifyCloudRegion.visibility == View.VISIBLE) {
                    binding.tvModifyCloudRegion.text = "一个收件人若存在多个手机号，则只发送给第一个。"
                }
                selectAdapter.notifyDataSetChanged()

                // Posted so the 18 dp end margin is applied after the transition starts; both
                // marginEnd and rightMargin are set.
                binding.ivStatus.post {
                    (binding.ivStatus.layoutParams as FrameLayout.LayoutParams).marginEnd = dpToPx(18)
                    (binding.ivStatus.layoutParams as FrameLayout.LayoutParams).rightMargin = dpToPx(18)
                    binding.ivStatus.requestLayout()
                }
            }
        }

        binding.arrowIcon.setOnClickListener {
            XPopup.Builder(context1)
                .asConfirm(
                    "确定删除此条群发短信吗？",
                    "",
                    "取消",
                    "删除",
                    {
                        // The removed id is posted on "mass_list_remove_one" for other screens to
                        // drop the entry, and removed is set before dismiss so doAfterDismiss
                        // skips the auto-save.
                        vm.removeMass(vm.currentMass!!)
                        LiveEventBus.get<Any>("mass_list_remove_one")
                            .post(vm.currentMass!!.localId)
                        this.removed = true
                        dismiss()
                    },
                    null,
                    false,
                    R.layout.my_alert_dialog_delete
                ).show()
        }

        // A touch shows the cursor, which the keyboard listener needs before it resizes the
        // spacer, and turns auto-save on.
        binding.etName.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.etName.isCursorVisible = true
                vm.autoSaveEnabled = true
            }
            if (v.id == R.id.contentEt) {
                val hc = binding.etName
                // When the editor has more lines than it shows, the parent is told not to
                // intercept the gesture so the editor scrolls itself; UP hands control back.
                // Returning false keeps normal touch handling.
                if (isOverflowing(hc)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }

        // Same scroll hand-off for the read-only text, which scrolls through the
        // ScrollingMovementMethod set below.
        binding.tvLeft.setOnTouchListener { v, event ->
            if (v.id == R.id.contentTv) {
                val h = binding.tvLeft
                if (isOverflowing(h)) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            false
        }

        // The retry link runs the full send path, which in sent mode is a resend that keeps "T"
        // recipients.
        binding.textStatus.setOnClickListener {
            sendMassText()
        }

        // Sending with no recipients stops here with a toast, before the deleted-or-no-number
        // check.
        binding.ivStatus.setOnClickListener {
            if (vm.connectionList.isEmpty()) {
                showToast(context1, "请选择收件人")
            } else {
                sendMassText()
            }
        }

        // A new mass opens in editable mode with the send button shown and the info and arrow
        // icons hidden.
        if (vm.pendingText == "add") {
            binding.ivStatus.visibility = View.VISIBLE
            binding.ivInfo.visibility = View.GONE
            binding.arrowIcon.visibility = View.GONE
            (binding.ivStatus.layoutParams as FrameLayout.LayoutParams).marginEnd = dpToPx(18)
            (binding.ivStatus.layoutParams as FrameLayout.LayoutParams).rightMargin = dpToPx(18)
            vm.massState = "2"
        }

        binding.tvLeft.movementMethod = ScrollingMovementMethod.getInstance()

        // An existing mass takes its state from the record; a sent one ("1") opens read-only and
        // resumes listening for delivery results.
        if (vm.pendingText == "edit" && vm.currentMass != null) {
            vm.massState = vm.currentMass!!.state
            binding.ivStatus.visibility = if (vm.massState == "2") View.VISIBLE else View.GONE
            binding.ivInfo.visibility = if (vm.massState == "1") View.VISIBLE else View.GONE
            binding.arrowIcon.visibility = View.VISIBLE
            if (vm.currentMass!!.state == "1") {
                vm.templateShown = true
                binding.addIcon.visibility = View.GONE
                binding.etName.visibility = View.GONE
                binding.tvLeft.visibility = View.VISIBLE
                observeSelectResult()
            }
            binding.submitButton.text = "群发详情"
            // An empty content and the "未编辑短信内容" value are both left out of the editor and the
            // read-only view.
            if (vm.currentMass!!.content != "" && vm.currentMass!!.content != "未编辑短信内容") {
                binding.tvLeft.text = vm.currentMass!!.content
                binding.etName.setText(vm.currentMass!!.content)
                binding.etName.setSelection(0)
            }
            // Receivers are loaded from the record only when smsReceiverArray is longer than five
            // characters, and the list is redrawn once loading finishes.
            if (vm.currentMass!!.smsReceiverArray.length > 5) {
                vm.loadReceiversFromBean {
                    refreshRecipientView()
                }
            }
        }
    }

    /**
     * Inner class so rows can read vm.templateShown, bgArray and context1. Rows show the send
     * state only in read-only mode and the remove icon only in pick mode.
     */
    inner class RecipientAdapter(
        layoutResId: Int = R.layout.item_simple_number,
        data: MutableList<PersonBean>
    ) : BaseQuickAdapter<PersonBean, BaseViewHolder>(layoutResId, data) {
        /**
         * isSend maps to the row label: "" shows sending in progress, "T" shows sent, and any
         * other value, "F" included, offers to send again. Only "T" gets the first color.
         */
        override fun convert(holder: BaseViewHolder, item: PersonBean) {
            holder.getView<TextView>(R.id.logo_tv).apply {
                setBackgroundResource(bgArray[item.colorIndex])
                text = item.lastTwo
            }
            holder.setText(R.id.name_tv, item.name)
                .setText(
                    R.id.send_state_tv,
                    when (item.isSend) {
                        "" -> {
                            "正在发送"
                        }

                        "T" -> {
                            "「已发送」"
                        }

                        else -> {
                            "再发一次"
                        }
                    }
                )
                .setTextColor(
                    R.id.send_state_tv,
                    if (item.isSend == "T") -9384789 else -11702301
                )
                .setGone(R.id.send_state_tv, !vm.templateShown)
                .setGone(R.id.picker_iv, vm.templateShown)
                .setGone(
                    R.id.tip_tv,
                    item.localId != 0L && ((!item.mobile.isNullOrEmpty()) || item.isSend == "T")
                )
                .setText(
                    R.id.tip_tv, when {
                        // The tip is hidden when the recipient has a non-zero localId and either a
                        // mobile or a "T" state. Otherwise it names a deleted contact when isDel
                        // is "T", or no phone number.
                        item.isDel == "T" -> "人脉已删除"
                        item.isSend == "T" -> ""
                        else -> "暂无手机号"
                    }
                )
                .setGone(
                    R.id.avatar_iv,
                    item.headImg.isNullOrEmpty()
                )
            // The avatar view is hidden and no image is loaded when headImg is null or empty, so
            // the letters in logo_tv stay visible.
            if (!item.headImg.isNullOrEmpty()) {
                loadImage(
                    holder.getView<ImageView>(R.id.avatar_iv),
                    context1,
                    item.headImg!!
                )
            }
        }
    }
}
