/*
 * Full-screen popup that verifies the user by SMS code before running a caller-supplied action.
 * Tapping the get-code label asks the view model whether sending is available, then shows a
 * block-puzzle dialog whose result calls sendSMS with the phone number stored in MMKV. A
 * successful send sets the view model's countdown to 60, and an observer rewrites the label and
 * reposts a runnable that lowers the value each second until zero. Submitting checks the typed
 * code with checkCaptcha, and dismissal removes the observer, parks the countdown at 100 and
 * cancels the pending runnable.
 */
package com.syrodex.innovation.connect.popup.other

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.example.verificationcodedemo.widget.BlockPuzzleDialog
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseViewModel
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.databinding.DialogCheckPhoneNumBinding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
/**
 * The context must be a FragmentActivity, because onCreate and doAfterDismiss cast it to one as
 * the LiveData owner.
 */
class CheckPhoneNumPopupView(
    private val context1: Context,
    val vm: BaseViewModel,
    private val titleStr: String,
    val callback: () -> Unit
) : BaseFullScreenPopupView(context1) {
    private lateinit var vb: DialogCheckPhoneNumBinding

    private val kv: MMKV by lazy { MMKV.defaultMMKV() }

    private val blockPuzzleDialog: BlockPuzzleDialog by lazy(LazyThreadSafetyMode.NONE) {
        BlockPuzzleDialog(
            context1
        )
    }

    // Counts the running countdown down by one step
    private val verificationCodeRunnable: Runnable by lazy {
        Runnable {
            val currentTime = vm.countdownTime.value as Int
            // Values of 61 or more, such as the 100 set after dismissal, are left alone, so a
            // stray run cannot restart a countdown.
            if (currentTime < 61) {
                vm.countdownTime.value = (vm.countdownTime.value as Int) - 1
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        vb = DialogCheckPhoneNumBinding.bind(popupImplView)

        vb.closeBtn.setOnClickListener { onCancelClick() }
        // The label reads key phone_num_* with a fixed fallback, while sending and checking use
        // key phone_num with an empty fallback.
        vb.phoneNumTv.text = kv.decodeString("phone_num_*", "188****8888")
        vb.titleTv.text = titleStr
        vb.sendCode.isClickable = false
        var isShow1034 = false
        vb.verificationCodeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val isEmpty = editable.isNullOrEmpty()
                // An empty field disables submit and dims it to 30% opacity, and any text
                // re-enables it at full opacity; the isClickable checks keep each change from
                // repeating.
                if (isEmpty && vb.sendCode.isClickable) {
                    vb.sendCode.isClickable = false
                    vb.sendCode.alpha = 0.3f
                }
                if (!isEmpty) {
                    if (!vb.sendCode.isClickable) {
                        vb.sendCode.isClickable = true
                        vb.sendCode.alpha = 1f
                    }
                }
                if (editable != null) {
                    vb.clearBtn.visibility = if(editable.isNullOrEmpty()) View.GONE else View.VISIBLE
                    // Six characters after trimming counts as a full code and hides the keyboard;
                    // for example " 123456" qualifies.
                    if (editable.toString().trim().length == 6) {
                        KeyboardUtils.hideSoftInput(vb.verificationCodeEt)
                    }
                }
            }
        })
        vb.clearBtn.setOnClickListener { vb.verificationCodeEt.setText("") }
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                // The result is ignored unless the label is idle, showing either the initial text
                // or the bare retry text; mid-countdown it carries a number such as (42).
                if (vb.getCodeTv.text != "获取验证码" && vb.getCodeTv.text != "重新获取") {
                    return
                }
                val phoneNum = kv.decodeString("phone_num", "")
                // The label is set to its (60) form before the value becomes 60, since the
                // observer greys the label only when it sees that exact text at 60.
                vm.sendSMS(phoneNum, {
                    showToast("验证码发送成功")
                    vb.getCodeTv.text = "重新获取(60)"
                    vm.countdownTime.value = 60
                }) {
                    val code = it.getErrorCode()
                    // Error codes 1034..1036 are shown in a dialog, one at a time
                    if (code in 1034 until 1037) {
                        // This flag stops a second dialog from stacking on an open one. It is
                        // cleared when the dialog is dismissed.
                        if (!isShow1034) {
                            isShow1034 = true
                            XPopup.Builder(context1)
                                .setPopupCallback(object : SimpleCallback() {
                                    override fun onDismiss(popupView: BasePopupView) {
                                        isShow1034 = false
                                    }
                                })
                                .asConfirm(
                                    it.getErrorMessage(),
                                    "",
                                    "",
                                    "知道了",
                                    { isShow1034 = false },
                                    {},
                                    true,
                                    2131493116
                                )
                                .show()
                        }
                    } else {
                        showToast(it.getErrorMessage())
                    }
                }
            }
        })
        vb.getCodeTv.setOnClickListener {
            if (vb.getCodeTv.text != "获取验证码" && vb.getCodeTv.text != "重新获取") {
                return@setOnClickListener
            }

            // sendSMS is reached only after isAvailable succeeds, the puzzle opens and its result
            // arrives; the failure branch does nothing.
            vm.isAvailable({
                blockPuzzleDialog.show()
            }) {
            }
        }

        // Trace: 60 greys the label, writes its (60) text and posts the runnable; the runnable
        // makes it 59, the observer fires and reposts, and so on until 0, where the label turns
        // blue, reverts to the bare retry text and nothing more is posted.
        vm.countdownTime.observe(context1 as FragmentActivity) {
            if (it == 60) {
                if (vb.getCodeTv.text.toString() == "重新获取(60)") {
                    vb.getCodeTv.setTextColor(0xff999999.toInt())
                }
            }
            if (it <= 0) {
                vb.getCodeTv.setTextColor(0xff4d6fe3.toInt())
                if (vb.getCodeTv.text.toString().startsWith("重新获取")) {
                    vb.getCodeTv.text = "重新获取"
                }
                return@observe
            }

            if (it < 61) {
                if (vb.getCodeTv.text == "获取验证码") {
                    return@observe
                }
                vb.getCodeTv.text = "重新获取($it)"
                try {
                    // With a null handler nothing is posted and the countdown stays where it is.
                    handler?.postDelayed(verificationCodeRunnable, 1000)
                } catch (e: Exception) {
                }
            }
        }

        vb.sendCode.setOnClickListener { onSubmitClick() }
        vb.sendCode.isClickable = false
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // The observer is owned by the activity, not this popup, so without this removal it would
        // keep driving this view after dismissal.
        vm.countdownTime.removeObservers(context1 as FragmentActivity)
        // 100 is above the 61 bound used by the runnable and the observer, so neither acts until
        // sendSMS sets 60 again.
        vm.countdownTime.value = (100)
        handler?.removeCallbacks(verificationCodeRunnable)
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onSubmitClick() {
        val code = vb.verificationCodeEt.text.toString()
        val phone = kv.decodeString("phone_num", "")
        // callback and dismiss both run inside the lambda checkCaptcha is given, callback first.
        vm.checkCaptcha(code, phone) {
            callback()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_check_phone_num

    override fun getMaxWidth(): Int = 0
}
