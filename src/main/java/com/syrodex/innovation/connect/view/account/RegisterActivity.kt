/*
 * Runs the phone-number sign-up form: a code-request button, an agreement checkbox and a next
 * button that opens a password step. The SMS countdown lives in vm.countdown: setting it to 60
 * makes its observer send the SMS, and the observer re-posts countdownRunnable every second until
 * the value reaches 0, when the button is re-enabled. Submitting needs the agreement selected and
 * then vm.checkCaptcha to accept; on success a SetPasswordFragment is added into frameLayout with
 * the number saved at code-request time. updateSubmitButton keeps the next button dimmed and
 * unclickable until both fields hold text.
 */
package com.syrodex.innovation.connect.view.account

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseActivity2
import com.syrodex.innovation.connect.base.addFragment
import com.syrodex.innovation.connect.base.bindFocusListener
import com.syrodex.innovation.connect.base.formatAgreementSpan
import com.syrodex.innovation.connect.base.showActivityToast
import com.syrodex.innovation.connect.base.showTipDialog
import com.syrodex.innovation.connect.databinding.ActivityRegisterBinding
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar

class RegisterActivity : BaseActivity2<RegisterViewModel, ActivityRegisterBinding>() {
    /**
     * Each run lowers the countdown by one, which fires the observer again; the !! relies on the
     * countdown having been set before the first post.
     */
    private val countdownRunnable by lazy {
        Runnable { vm.countdown.value = vm.countdown.value!! - 1 }
    }

    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Uses a main-looper handler so each decrement sets the LiveData value on the UI thread.
     */
    private val handler by handlerLazy

    override fun initView() {
    }

    override fun createViewModel(): RegisterViewModel {
        return ViewModelProviders.of(this).get(RegisterViewModel::class.java)
    }

    override fun setupStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.white).init()
    }

    fun updateSubmitButton() {
        with(vb) {
            //判断密码和手机号是否都已输入
            if (!pwdNumEt.text.isNullOrEmpty() && !phoneNumEt.text.isNullOrEmpty()) {
                // Alpha 1.0 marks the enabled state; this check keeps the transition from
                // restarting on every keystroke while the button is already enabled.
                if (shadow.alpha != 1.0f) {
                    TransitionManager.beginDelayedTransition(contentLayout)
                    shadow.alpha = 1.0f
                    nextTv.isClickable = true
                }
            } else {
                if (shadow.alpha == 1.0f && (pwdNumEt.text.isNullOrEmpty() || phoneNumEt.text.isNullOrEmpty())) {
                    shadow.alpha = 0.5f
                    nextTv.isClickable = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdownRunnable so no decrement runs after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        with(vb) {
            //选中是否同意政策和协议
            if(!kv.decodeBool("is_first",true)){
                protocolIv.isSelected = true
            }

            verificationCode.setOnClickListener {
                if (RegexUtils.INSTANCE.isPhoneNumber(phoneNumEt.phoneText)) {
                    // phoneNum is stored only here, so the fragment opened on submit gets the
                    // number from the latest valid code request, not the current field text.
                    vm.phoneNum = phoneNumEt.phoneText
                    KeyboardUtils.hideSoftInput(this@RegisterActivity)
                    TransitionManager.beginDelayedTransition(contentLayout)
                    // Starting the countdown at 60 makes its observer send the SMS; taps during a
                    // running countdown start nothing.
                    if ((vm.countdown.value ?: 0) <= 0) vm.countdown.value = 60
                } else {
                    showActivityToast("手机号格式错误")
                }
            }
            clearPwdNumIv.setOnClickListener {
                pwdNumEt.setText("")
            }
            //手机号输入框变动
            phoneNumEt.setAfterTextChangedListener {
                val empty = it.isNullOrEmpty()
                if (empty) {
                    clearPhoneNumIv.visibility = View.GONE
                } else {
                    clearPhoneNumIv.visibility = View.VISIBLE
                }
                // The alpha changes only when it is exactly 0.5 or 1: an empty field dims the code
                // button and typing restores it.
                if (verificationCode.alpha == 0.5f && !empty) {
                    verificationCode.alpha = 1f
                } else if (verificationCode.alpha == 1f && empty) {
                    verificationCode.alpha = 0.5f
                }
                updateSubmitButton()
            }
            phoneNumEt.bindFocusListener(clearPhoneNumIv)
            pwdNumEt.bindFocusListener(clearPwdNumIv)
            pwdNumEt.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    updateSubmitButton()
                    s?.apply {
                        clearPwdNumIv.visibility = if (length > 0) View.VISIBLE else View.GONE
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })

            nextTv.setOnClickListener {
                //已同意政策时校验输入，否则提示先同意
                if (protocolIv.isSelected) {
                    // The pwdNumEt text is passed as the code; the callback runs only when
                    // checkCaptcha accepts it, and only then is the password step shown.
                    vm.checkCaptcha(pwdNumEt.text.toString()) {
                        frameLayout.visibility = View.VISIBLE

                        addFragment(
                            R.id.frameLayout,
                            SetPasswordFragment.newInstance(0, vm.phoneNum)
                        )
                    }
                } else {
                    showTipDialog(toastPopup, "请先同意《用户使用协议》和《隐私权政策》")
                }
            }

            vm.countdown.observe(this@RegisterActivity) {
                // Example: a tap sets 60, so the SMS is sent and "60s" is shown. The values 59
                // down to 1 each show "Ns" one second apart, and at 0 the text becomes "重新获取" with
                // no further post.
                if (it == 60) {
                    vm.sendSMS(phoneNumEt.phoneText, {
                        showActivityToast("验证码已发送")
                    }, {})
                    verificationCode.alpha = 0.5f
                }
                if (it <= 0) {
                    verificationCode.text = "重新获取"
                    verificationCode.alpha = 1f
                } else {
                    verificationCode.text = "${it}s"
                    handler.postDelayed(countdownRunnable, 1000)
                }
            }

            loginTv.setOnClickListener {
                finish()
            }
            back.setOnClickListener {
                finish()
            }

            protocolClick.setOnClickListener {
                // protocolIv.isSelected holds the agreement state read by the submit click.
                protocolIv.isSelected = !protocolIv.isSelected
            }

            // LinkMovementMethod lets the clickable spans built by formatAgreementSpan receive
            // taps.
            protocolTv.movementMethod = LinkMovementMethod.getInstance()
            protocolTv.text =
                formatAgreementSpan("我已阅读并同意 用户使用协议 和 个人信息保护政策")
        }
    }
}
