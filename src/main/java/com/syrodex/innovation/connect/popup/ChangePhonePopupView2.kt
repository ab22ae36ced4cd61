/*
 * Runs an identity check by SMS code in a full-screen popup, then opens the next step. Tapping the
 * code label asks the view model whether sending is allowed, shows a slider puzzle, and sends the
 * SMS when the puzzle returns a result. A successful send starts a one-per-second countdown held
 * in the view model's rangeDays, which this popup both drives and observes. The next button checks
 * the typed code and opens a password or phone-change popup, and bus events from those steps close
 * this one.
 */
package com.syrodex.innovation.connect.popup

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.example.verificationcodedemo.widget.BlockPuzzleDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.view.other.SettingsViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

class ChangePhonePopupView2(context1: Context, var titleStr: String = "修改手机号") : BaseFullScreenPopupView(context1) {

    private val hostContext = context1
    /**
     * Scoped to the hosting FragmentActivity, so rangeDays outlives this popup and is shared with
     * anything else using the same SettingsViewModel; the cast requires the context to be a
     * FragmentActivity.
     */
    private val vm by lazy {
        ViewModelProviders.of(hostContext as FragmentActivity).get(SettingsViewModel::class.java)
    }

    private var codeTextView: TextView? = null
    private val kv by lazy { MMKV.defaultMMKV() }
    private val setPasswordSuccessObserver = Observer<Boolean> { dismiss() }
    private val changePhoneSuccessObserver = Observer<String> { dismiss() }
    private val blockPuzzleDialog by lazy {
        BlockPuzzleDialog(hostContext)
    }
    /**
     * One countdown tick lowers rangeDays by one, and its observer then posts this runnable again;
     * values of 61 or more, such as the 100 set on dismiss, are left untouched, so the chain
     * stops.
     */
    private val verificationCodeRunnable by lazy {
        Runnable {
            if (vm.rangeDays.value!! < 61) {
                vm.rangeDays.value = vm.rangeDays.value!! - 1
            }
        }
    }

    override fun getMaxWidth(): Int = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_phone2
    }

    /**
     * Observers were registered against the activity lifecycle, so they would keep firing after
     * this popup closes unless removed here. Setting 100 after removing them means a reopened
     * popup receives 100 on observe, which matches neither countdown branch, instead of resuming
     * an old count.
     */
    override fun doAfterDismiss() {
        super.doAfterDismiss()
        vm.rangeDays.removeObservers(hostContext as FragmentActivity)
        LiveEventBus.get("set_password_success", Boolean::class.java).removeObserver(setPasswordSuccessObserver)
        LiveEventBus.get("change_phone_success", String::class.java).removeObserver(changePhoneSuccessObserver)
        vm.rangeDays.value = 100
        handler?.removeCallbacks(verificationCodeRunnable)
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.back).setOnClickListener {
            onBackClick(it)
        }
        // Shows the value stored under phone_num_*, with a placeholder fallback, while sending and
        // checking the code use the phone_num key.
        findViewById<TextView>(R.id.phone).text =
            kv.decodeString("phone_num_*", "188****8888")
        // The 设置登录密码 title changes this description and, in onNextClick, which popup follows.
        if (titleStr == "设置登录密码") {
            findViewById<TextView>(R.id.desc).text = "请先完成身份验证"
        }
        val codeInput = findViewById<EditText>(R.id.verificationCodeEt)  // 验证码输入框 EditText
        val clearCodeInputButton = findViewById<ImageView>(R.id.clearPhoneNumIv)
        codeTextView = findViewById<TextView>(R.id.codeTv)
        val nextButton = findViewById<TextView>(R.id.nextTv)
        findViewById<TextView>(R.id.text1).text = titleStr
        nextButton.isClickable = false


        codeInput.addTextChangedListener(
            CodeTextWatcher(
                nextButton,
                clearCodeInputButton,
                codeInput
            )
        )
        clearCodeInputButton.setOnClickListener {
            clearCodeInput(codeInput, it)
        }

        // Keeps the 1034..1036 error dialog from being shown twice at once
        var showing = false
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                // Ignores puzzle results while a countdown label such as 重新获取(42) is showing, so
                // only one SMS is sent per cycle.
                if (codeTextView?.text != "获取验证码" && codeTextView?.text != "重新获取") return
                vm.sendSMS(kv.decodeString("phone_num", ""), {
                    showToast2("验证码发送成功")
                    codeTextView?.text =
                            "重新获取(60)"
                    // Starts the countdown; the observer turns 60 into a grey label and schedules
                    // the first tick.
                    vm.rangeDays.value = 60
                }, { e: Throwable ->
                    when (getErrorCode(e)) {
                        in 1034 until 1037 -> {
                            if (!showing) {
                                showing = true
                                XPopup.Builder(hostContext)
                                    .asConfirm(
                                        getErrorMessage(e), "",
                                        "", "知道了",
                                        { showing = false },
                                        {}, true, R.layout.dialog_center_one_btn
                                    )
                                    .show()
                            }
                        }
                        else -> {
                            showToast2(getErrorMessage(e))
                        }
                    }
                })
            }
        })

        codeTextView?.setOnClickListener {
            onSendCodeClick(it)
        }
        vm.rangeDays.observe(hostContext as FragmentActivity) { integer ->
            onCountdownChanged(integer)
        }
        LiveEventBus.get("set_password_success", Boolean::class.java).observe(hostContext, setPasswordSuccessObserver)
        nextButton.setOnClickListener {
            onNextClick(codeInput)
        }
        // setOnClickListener makes a view clickable again, so this disables the next button once
        // more until CodeTextWatcher sees input.
        nextButton.isClickable = false
        LiveEventBus.get("change_phone_success", String::class.java).observe(hostContext, changePhoneSuccessObserver)
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    private fun clearCodeInput(codeInput: EditText, view: View) {
        codeInput.setText("")
    }


    private fun onSendCodeClick(view: View) {
        // Only the two idle labels start the flow, so taps during a countdown do nothing; the
        // failure callback of isAvailable is empty.
        when (codeTextView?.text) {
            "获取验证码", "重新获取" ->
                vm.isAvailable(
                    { blockPuzzleDialog.show() },
                    {})
        }
    }

    /**
     * Example: 60 greys the label and shows 重新获取(60), then posts a tick; each tick lowers the
     * value and repeats the cycle until 0, which restores the blue colour, sets 重新获取 and posts
     * nothing more.
     */
    private fun onCountdownChanged(integer: Int?) {
        if (integer == 60) {
            if (codeTextView?.text.toString() == "重新获取(60)") {
                codeTextView?.setTextColor(Color.parseColor("#999999"))
            }
        }
        when {
            integer!! <= 0 -> {
                codeTextView?.setTextColor(Color.parseColor("#4D6FE3"))
                if (codeTextView?.text.toString().startsWith("重新获取")) {
                    codeTextView?.text = "重新获取"
                }
                return
            }
            integer < 61 -> {
                // While the label still reads 获取验证码, no code has been sent from this popup, so no
                // countdown is shown or continued.
                if (codeTextView?.text != "获取验证码") {
                    codeTextView?.text = "重新获取(${integer})"
                    try {
                        handler?.postDelayed(
                            verificationCodeRunnable,
                            1000
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun onNextClick(codeInput: EditText) {
        // The completion lambda runs only after a successful check, and the typed code is passed
        // on to ChangePhonePopupView3.
        vm.checkCaptcha(
            codeInput.text.toString(),
            kv.decodeString("phone_num", "")
        ) {
            if (titleStr == "设置登录密码") {
                XPopup.Builder(hostContext)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(SetPwdPopupView(hostContext))
                    .show()
            } else {
                XPopup.Builder(context)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(ChangePhonePopupView3(context, codeInput.text.toString()))
                    .show()
            }
        }
    }
}
