/*
 * Runs the SMS-code step of key recovery for the phone number stored in the view model's kv under
 * "phone_num". Requesting a code goes through a network check, then the block puzzle dialog, then
 * vm.sendSMS. On success the shared rangeDays LiveData is set to 60, and the observer plus a
 * one-second runnable count it down while relabelling getCodeTv. The next button stays disabled
 * while the input is empty; pressing it calls vm.checkCaptcha, and on success LookKeyPopupView3
 * slides in from the right. Dismissing detaches the rangeDays observers and drops the pending
 * tick.
 */
package com.syrodex.innovation.connect.popup.account

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.example.verificationcodedemo.widget.BlockPuzzleDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.databinding.DialogLookKey2Binding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.other.SettingsActivity
import com.syrodex.innovation.connect.view.other.SettingsViewModel

/**
 * @describe: 密钥找回验证码弹窗
 */

class LookKeyPopupView2(private val context1: Context) : BaseFullScreenPopupView(context1) {
    lateinit var binding: DialogLookKey2Binding
    /**
     * The view model is scoped to the hosting SettingsActivity, so phoneStr, kv and rangeDays are
     * shared with that activity. The cast requires context1 to be a SettingsActivity.
     */
    private val vm by lazy {
        ViewModelProviders.of(context1 as SettingsActivity).get(SettingsViewModel::class.java)
    }
    /**
     * Created once on first use and reused for every code request; its result listener is attached
     * once in onCreate.
     */
    private val blockPuzzleDialog by lazy {
        BlockPuzzleDialog(context1)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        // Every later step reads binding, so it must be assigned first.
        binding = DialogLookKey2Binding.bind(popupImplView)
        binding.phoneTv.text = vm.phoneStr
        binding.nextBtn.setOnClickListener {
            // The code is sent exactly as typed, while LookKeyPopupView3 receives the trimmed
            // text.
            vm.checkCaptcha(
                binding.editText.text.toString(),
                vm.kv.decodeString("phone_num", ""),
                success = {
                    XPopup.Builder(context1).hasShadowBg(false).popupAnimation(PopupAnimation.TranslateFromRight).asCustom(
                        LookKeyPopupView3(
                            context1,
                            binding.editText.text.toString().trim()
                        )
                    ).show()
                })
        }
        // setOnClickListener makes a view clickable, so the button is disabled only after its
        // listener is attached; the 0.3 alpha marks the disabled state.
        binding.nextBtn.isClickable = false
        binding.nextBtn.alpha = 0.3f
        binding.clearIv.setOnClickListener {
            binding.editText.setText("")
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The isClickable checks skip writes when the state already matches, so each
                // keystroke only changes the button when emptiness flips.
                if (s.isNullOrEmpty()) {
                    if (binding.nextBtn.isClickable) {
                        binding.nextBtn.isClickable = false
                        binding.nextBtn.alpha = 0.3f
                    }

                } else {
                    if (!binding.nextBtn.isClickable) {
                        binding.nextBtn.isClickable = true
                        binding.nextBtn.alpha = 1f
                    }
                }
                s?.apply {
                    binding.clearIv.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                    // The keyboard hides at exactly six characters after trimming. For example, "
                    // 123456 " hides it, but "1234567" does not.
                    if (s.toString().trim().length == 6) {
                        KeyboardUtils.hideSoftInput(binding.editText)
                    }
                }
            }
        })
        binding.editText.bindFocusListener(binding.clearIv)

        // This local flag is captured by the failure and dismiss callbacks, so it persists for as
        // long as those listeners exist.
        var isShow1034 = false

        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                // Sends only while the label is one of the two idle labels, so a puzzle result
                // that arrives during a countdown such as "重新获取(42)" is dropped. The result string
                // itself is unused.
                if (binding.getCodeTv.text.toString() != "获取验证码" && binding.getCodeTv.text.toString() != "重新获取")
                    return
                vm.sendSMS(vm.kv.decodeString("phone_num", ""),
                    success = {
                        showToast2("验证码发送成功")
                        vm.rangeDays.value = 60
                    },
                    failed = { t ->
                        if (t.getErrorCode() in 1034..1036) {
                            // The flag stops a second confirm dialog stacking on top for codes
                            // 1034–1036. It is reset when the dialog is dismissed.
                            if (!isShow1034) {
                                isShow1034 = true
                                XPopup.Builder(context1).setPopupCallback(object : SimpleCallback() {
                                    override fun onDismiss(popupView: BasePopupView) {
                                        isShow1034 = false
                                    }
                                }).asConfirm(
                                    t.getErrorMessage(),
                                    "",
                                    "",
                                    "知道了",
                                    { isShow1034 = false },
                                    { },
                                    true,
                                    R.layout.pop_layout_alert_dialog
                                ).show()
                            }
                        } else
                            showToast2(t.getErrorMessage())
                    }
                )
            }
        })
        // Applies the same idle-label guard; the puzzle is shown only if vm.isAvailable succeeds,
        // otherwise a toast appears.
        binding.getCodeTv.setOnClickListener {
            if (binding.getCodeTv.text.toString() != "获取验证码" && binding.getCodeTv.text.toString() != "重新获取")
                return@setOnClickListener

            vm.isAvailable(success = {
                blockPuzzleDialog.show()
            }, failed = {
                context1.showToast("当前网络不可用，请检查网络")
            })
        }
        // Traced from 60: the label becomes "重新获取(60)" and the control is disabled, then the
        // below-61 branch posts a tick. That tick sets 59, and the observer relabels and posts
        // again. At 0 the second branch re-enables the control and returns without posting, which
        // ends the loop. A value of 61 restores the initial label with no tick. Any value below 61
        // while the label still reads "获取验证码" also posts no tick.
        vm.rangeDays.observe(context1 as FragmentActivity) { integer ->
            if (integer == 60) {
                binding.getCodeTv.text = "重新获取(60)"
                binding.getCodeTv.setTextColor(-0x666667)
                binding.getCodeTv.isClickable = false
            }
            if (integer <= 0) {
                binding.getCodeTv.setTextColor(-0xb2901d)
                binding.getCodeTv.text = "重新获取"
                binding.getCodeTv.isClickable = true
                return@observe
            }
            if (integer == 61) {
                binding.getCodeTv.text = "获取验证码"
            } else if (integer < 61) {
                if (binding.getCodeTv.text != "获取验证码") {
                    binding.getCodeTv.text = "重新获取($integer)"
                    binding.getCodeTv.setTextColor(-0x666667)
                    try {
                        // handler is the view's handler and is null while the view is detached, so
                        // no tick is scheduled then; any exception is ignored.
                        handler?.postDelayed(verificationCodeRunnable, 1000)
                    } catch (exception: Exception) {
                    }
                }
            }
        }
        binding.closeBtn.setOnClickListener {
            dismiss()
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_look_key_2
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    private val verificationCodeRunnable by lazy {
        Runnable {
            // Each run lowers the value by one, which re-triggers the observer.
            vm.rangeDays.value = (vm.rangeDays.value as Int) - 1
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // removeObservers(owner) removes every rangeDays observer tied to the activity, not only
        // this popup's. Removing the callback stops the countdown, but rangeDays keeps its last
        // value in the shared view model.
        vm.rangeDays.removeObservers(context1 as FragmentActivity)
        handler?.removeCallbacks(verificationCodeRunnable)
    }
}
