/*
 * Runs the phone-number step of password recovery: the user enters a number, passes a block-puzzle
 * dialog to request an SMS code, types the code, and after a successful server check moves on to
 * SetPasswordFragment. All wiring happens in initViews, which initView defers by posting it to the
 * root view. The view model's status LiveData drives the resend countdown: a successful send sets
 * it to 60, and the observer and countdownTask then step it down once per second through the
 * main-thread handler. onDestroy undoes the back callback, the status observer and the pending
 * handler posts that initViews set up.
 */
package com.syrodex.innovation.connect.view.account

import com.lxj.xpopup.XPopup
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.rxLifeScope
import androidx.transition.TransitionManager
import com.example.verificationcodedemo.widget.BlockPuzzleDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.addFragmentAnimated
import com.syrodex.innovation.connect.base.bindFocusListener
// The logged-out code check (/api/user/checkCaptchaForgot); BaseViewModel's member of the same name needs a login.
import com.syrodex.innovation.connect.base.checkPwdCaptcha as checkForgotCaptcha
import com.syrodex.innovation.connect.base.exitFragmentToActivity
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.removeFragment
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.databinding.FragmentForgetPasswordBinding
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.RegexUtils
import kotlin.lazy

/**
 * The dialog, handler, back callback and countdown runnable are lazy fields, so each is built on
 * first use and the same instance is shared between setup and onDestroy.
 */
class ForgetPasswordFragment :
    BaseFragment2<ForgetPasswordViewModel, FragmentForgetPasswordBinding>() {

    private val dialog by lazy {
        BlockPuzzleDialog(requireContext())
    }

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * This is registered without a lifecycle owner in initViews, so it stays active until
     * onDestroy removes it. Back always leaves to the hosting activity.
     */
    private val callBack: OnBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitFragmentToActivity(this@ForgetPasswordFragment)
            }
        }
    }

    /**
     * Decrements status by one. The observer reacts and reposts this task while the value is
     * between 1 and 60, so the task never loops by itself. The non-null assertion relies on the
     * task being posted only from the observer, after a value has arrived.
     */
    private val countdownTask: Runnable by lazy {
        Runnable {
            vm.status.value = vm.status.value!! - 1
        }
    }

    override fun createViewModel(): ForgetPasswordViewModel {
        return ViewModelProviders.of(this).get(ForgetPasswordViewModel::class.java)
    }

    /**
     * Posting defers setup until the view's message queue runs, after initView returns. With a
     * null view nothing is set up.
     */
    override fun initView(view: View?) {
        view?.post(this::initViews)
    }

    override fun initData() {

    }

    private fun initViews() {
        activity?.onBackPressedDispatcher?.addCallback(callBack)

        vb.run {
            backIcon.setOnClickListener { exitFragmentToActivity(this@ForgetPasswordFragment) }
            // While the number is empty, the send-code text uses the disabled color and cannot be
            // clicked. Any text makes it active, and the next button is re-evaluated either way.
            phoneNumEt.setAfterTextChangedListener {
                TransitionManager.beginDelayedTransition(vb.contentLayout)
                if (it.isNullOrEmpty()) {
                    clearPhoneNumIv.visibility = View.GONE
                    sendCodeText.setTextColor(0xFFB8B8B8.toInt())
                    sendCodeText.isClickable = false
                } else {
                    clearPhoneNumIv.visibility = View.VISIBLE
                    sendCodeText.setTextColor(0xFF4D6FE3.toInt())
                    sendCodeText.isClickable = true
                }
                updateNextButton()
            }
            // Prefills the number saved under "temp_phone", if there is one.
            val phoneNumber = kv.getString("temp_phone", "")
            if (!phoneNumber.isNullOrEmpty()) {
                phoneNumEt.setText(phoneNumber)
                vb.sendCodeText.setTextColor(0xFF4D6FE3.toInt())
            }
            clearPhoneNumIv.setOnClickListener {
                phoneNumEt.setText("")
            }
            bindFocusListener(phoneNumEt, clearPhoneNumIv)

            bindFocusListener(verificationCodeEt, clearPwdNumIv)

            clearPwdNumIv.setOnClickListener {
                verificationCodeEt.setText("")
            }

            // This flag is shared with the error callback, so repeated failures with codes 1034 to
            // 1036 show at most one confirm popup. Only the popup's confirm action resets it.
            var isShow = false
            dialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
                override fun onResultsClick(result: String) {
                    // The label is checked again, so a puzzle result that arrives while the
                    // countdown shows seconds does not send another SMS.
                    if (vb.sendCodeText.text == "获取验证码" || vb.sendCodeText.text == "重新获取") {
                        vm.sendPwdSMS(vb.phoneNumEt.getPhoneText(), {
                            // Setting 60 starts the countdown in the status observer below.
                            vm.status.value = 60
                            showToast2("验证码发送成功")
                        }, {
                            when (getErrorCode(it)) {
                                in (1034..1036) -> {
                                    if (isShow.not()) {
                                        isShow = true
                                        XPopup.Builder(attachedContext)
                                            .asConfirm(getErrorMessage(it), "", "", "知道了", {
                                                isShow = false
                                            }, {}, true, R.layout.dialog_hint_last)
                                            .show()
                                    }
                                }
                                else -> {
                                    showToast2(getErrorMessage(it))
                                }
                            }

                        })
                    }
                }
            })
            // The puzzle dialog opens only when the label allows sending and the number passes the
            // RegexUtils check. The SMS itself is sent from the dialog's result listener.
            sendCodeText.setOnClickListener {
                if (vb.sendCodeText.text == "获取验证码" || vb.sendCodeText.text == "重新获取") {
                    val phoneText = vb.phoneNumEt.getPhoneText()
                    if (RegexUtils.INSTANCE.isPhoneNumber(phoneText)) {
                        dialog.show()
                    } else {
                        showToast2("手机号格式错误")
                    }
                }
            }
            // Example: a send sets 60, so the label shows "60s" in the disabled color and the task
            // is posted. A second later the value is 59 and shows "59s", and so on until 0 brings
            // back the retry label in the active color. Values above 60 change nothing and
            // schedule no task.
            vm.status.observe(this@ForgetPasswordFragment) {
                if (it == 60) {
                    vb.sendCodeText.setTextColor(0xFFB8B8B8.toInt())
                }
                if (it <= 0) {
                    vb.sendCodeText.text = "重新获取"
                    vb.sendCodeText.setTextColor(0xFF4D6FE3.toInt())
                } else if (it < 61) {
                    vb.sendCodeText.text = "${it}s"
                    handler.postDelayed(countdownTask, 1000)
                }
            }
            verificationCodeEt.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    updateNextButton()
                    if (s != null) {
                        clearPwdNumIv.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                        // The keyboard is hidden once six characters are typed. Longer input is
                        // not blocked here.
                        if (s.length == 6) {
                            KeyboardUtils.hideSoftInput(verificationCodeEt)
                        }
                    }
                }
            })

            loginText.setOnClickListener {
                val phoneNumber = vb.phoneNumEt.getPhoneText()
                // The phone number is checked and the code must not be empty. The code goes to
                // checkPwdCaptcha as typed, but is trimmed when passed on.
                if (RegexUtils.INSTANCE.isPhoneNumber(phoneNumber) && !vb.verificationCodeEt.text.isNullOrEmpty()) {
                    val code = vb.verificationCodeEt.text.toString()
                    // Runs in the view model's rxLifeScope. On success, SetPasswordFragment is
                    // added with 2, the number and the trimmed code. Any thrown error becomes a
                    // toast.
                    vm.rxLifeScope.launch({ vm.checkForgotCaptcha(vb.phoneNumEt.getPhoneText(), code) {
                        addFragmentAnimated(
                            activity as AppCompatActivity, R.id.frameLayout,
                            SetPasswordFragment.newInstance(
                                2,
                                vb.phoneNumEt.getPhoneText(),
                                vb.verificationCodeEt.text.toString().trim()
                            )
                        )
                    } }, { showToast2(getErrorMessage(it)) })
                }
            }

            // Any event on this key removes the fragment. The Boolean value itself is ignored.
            LiveEventBus.get("pwd_need_go_back", Boolean::class.java)
                .observe(this@ForgetPasswordFragment) {
                    removeFragment(activity as AppCompatActivity, this@ForgetPasswordFragment)
                }
            // The button starts disabled, and updateNextButton enables it once both fields have
            // text.
            vb.shadowButton.isClickable = false
        }
    }

    /**
     * Both fields' listeners call this. The transition is started only on the enabling path.
     */
    private fun updateNextButton() {
        if (vb.verificationCodeEt.text.isNullOrEmpty() || vb.phoneNumEt.text.isNullOrEmpty()) {
            vb.shadowButton.isClickable = false
            vb.loginText.setTextColor(0xFFC7C7C7.toInt())
        } else {
            TransitionManager.beginDelayedTransition(vb.contentLayout)
            vb.shadowButton.isClickable = true
            vb.loginText.setTextColor(Color.WHITE)
        }
    }

    /**
     * Each removal undoes a registration made in initViews. Without them, the back callback would
     * keep calling into this destroyed fragment, the status observer would stay attached, and a
     * pending countdownTask could still change status.
     */
    override fun onDestroy() {
        super.onDestroy()
        callBack.remove()
        vm.status.removeObservers(this)
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        fun newInstance(): ForgetPasswordFragment {
            return ForgetPasswordFragment()
        }
    }
}
