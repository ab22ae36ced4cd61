/*
 * Shows a full-screen step of account write-off where the user requests an SMS code and types it
 * into an input box. Requesting a code passes a network check and a slider puzzle before the
 * activity-scoped SettingsViewModel sends the SMS. The shared rangeDays LiveData drives the resend
 * countdown: a verificationCodeRunnable decrements it each second and the observer posts the next
 * tick. Submitting checks the captcha and opens WriteOffPopupView1. Dismissing detaches the
 * observer, stops the ticks and resets rangeDays.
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
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.showToast
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.databinding.DialogWriteOff2Binding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.view.other.SettingsActivity
import com.syrodex.innovation.connect.view.other.SettingsViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback

class WriteOffPopupView2(
    private val context1: Context,
    var callback: () -> Unit,
) : BaseFullScreenPopupView(context1) {

    /**
     * Assigned in onCreate; every listener below reads views through it, so none may run before
     * onCreate.
     */
    private lateinit var vb: DialogWriteOff2Binding
    /**
     * Scoped to the hosting SettingsActivity, so rangeDays outlives this popup; the cast fails
     * unless context1 is that activity.
     */
    private val vm by lazy {
        ViewModelProviders.of(context1 as SettingsActivity).get(SettingsViewModel::class.java)
    }

    //滑块验证框
    private val blockPuzzleDialog by lazy {
        BlockPuzzleDialog(context1)
    }

    /**
     * The observer is removed before rangeDays is set to 62, so this popup no longer reacts. The
     * next popup's observer then sees 62, which is above 60, and shows the initial "获取验证码" label.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        vm.rangeDays.removeObservers(context1 as FragmentActivity)
        handler?.removeCallbacks(verificationCodeRunnable)
        vm.rangeDays.value = 62
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        vb = DialogWriteOff2Binding.bind(popupImplView)
        // Closes and notifies the caller, unlike backButton, which only dismisses.
        vb.imageB.setOnClickListener {
            dismiss()
            callback()
        }

        vb.textC.setText(vm.phoneStr)

        vb.textB.setOnClickListener {
            // The phone number comes from kv "phone_num", not from the displayed phoneStr. The
            // next popup is opened only from the success lambda, so it receives the same trimmed
            // code that was checked.
            vm.checkCaptcha(vb.input.text.toString().trim(), vm.kv.decodeString("phone_num", "")) {
                XPopup.Builder(context1)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(
                        WriteOffPopupView1(
                            context1,
                            3,
                            vb.input.text.toString().trim(),
                        ) {
                            dismiss()
                            callback()
                        }
                    )
                    .show()
            }
        }
        // The input starts empty, and the watcher below only flips the button on empty/non-empty
        // transitions, so the initial disabled state must be set here.
        vb.textB.isClickable = false
        vb.textB.alpha = 0.3f

        vb.imageA.setOnClickListener { vb.input.setText("") }

        vb.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty() && vb.textB.isClickable) {
                    vb.textB.isClickable = false
                    vb.textB.alpha = 0.3f
                } else if (!s.isNullOrEmpty() && !vb.textB.isClickable) {
                    vb.textB.isClickable = true
                    vb.textB.alpha = 1.0f
                }
                s?.let {
                    vb.imageA.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
                    // Six trimmed characters is treated as a complete code and closes the
                    // keyboard.
                    if (s.toString().trim().length == 6) {
                        KeyboardUtils.hideSoftInput(vb.input)
                    }
                }
            }
        })
        bindFocusListener(vb.input, vb.imageA)

        var isShow1034 = false
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                // The label is checked again because a countdown may have started since the puzzle
                // opened. "重新获取(n)" matches neither text, so no SMS is sent.
                if (vb.textA.text.toString() != "获取验证码" && vb.textA.text.toString() != "重新获取") {
                    return
                }
                vm.sendSMS(
                    vm.kv.decodeString("phone_num", ""),
                    {
                        "验证码发送成功".showToast2()
                        // Setting exactly 60 starts the countdown through the rangeDays observer.
                        vm.rangeDays.value = 60
                    },
                    {
                        if (it.getErrorCode() in 1034..1036) {
                            // Keeps errors 1034 to 1036 from stacking several dialogs; the flag
                            // clears when the dialog is dismissed.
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
                                        2131493116,
                                    )
                                    .show()
                            }
                        } else {
                            it.getErrorMessage().showToast2()
                        }
                    })
            }
        })
        vb.textA.setOnClickListener {
            // Only the initial label or the finished "重新获取" label allows a request; during the
            // countdown the click is ignored.
            if (vb.textA.text.toString() != "获取验证码" && vb.textA.text.toString() != "重新获取") {
                return@setOnClickListener
            }
            // The puzzle is shown only when the network check passes; otherwise only a toast
            // appears.
            vm.isAvailable(
                {
                    blockPuzzleDialog.show()
                },
                {
                    context1.showToast("当前网络不可用，请检查网络")
                }
            )
        }
        //验证码倒计时，大于60时恢复初始文字
        vm.rangeDays.observe(context1 as FragmentActivity) {
            // Trace: 60 sets the grey "重新获取(60)" label, then falls into the last branch, which
            // posts a tick. Each tick lowers the value, through 59 to 1, and each value reposts.
            // At 0 the first branch restores the label and clickability and posts nothing.
            if (it == 60) {
                vb.textA.text = "重新获取(60)"
                vb.textA.setTextColor(0xFF999999.toInt())
                vb.textA.isClickable = false
            }
            if (it <= 0) {
                vb.textA.setTextColor(0xFF4D6FE3.toInt())
                vb.textA.text = "重新获取"
                vb.textA.isClickable = true
            } else if (it > 60) {
                vb.textA.text = "获取验证码"
            } else if (it < 61) {
                // This guard keeps values from 1 to 60 from ticking while the initial label is
                // still shown.
                if (vb.textA.text != "获取验证码") {
                    vb.textA.text = "重新获取" + "(" + it + ")"
                    vb.textA.setTextColor(0xFF999999.toInt())
                    try {
                        // Each posted tick changes rangeDays, which calls this observer again, so
                        // the ticks chain one second apart; when handler is null, no tick is
                        // scheduled.
                        handler?.postDelayed(verificationCodeRunnable, 1000)
                    } catch (ex: Exception) {
                    }
                }
            }
        }
        vb.backButton.setOnClickListener { dismiss() }
    }

    override fun getImplLayoutId(): Int {
        return 2131493336
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    private val verificationCodeRunnable: Runnable by lazy {
        Runnable {
            // Lowers rangeDays by one; the observer, not this runnable, decides whether another
            // tick follows.
            vm.rangeDays.value = (vm.rangeDays.value as Int) - 1
        }
    }
}
