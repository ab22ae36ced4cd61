package com.syrodex.innovation.connect.popup.account

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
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
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.RegexUtils
import com.syrodex.innovation.connect.view.other.SettingsViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.interfaces.SimpleCallback

class ForgetPwdPopupView1(private val context1: Context) : BaseFullScreenPopupView(context1) {
    private val kv by lazy {
        MMKV.defaultMMKV()
    }

    private val vm: SettingsViewModel by lazy {
        ViewModelProviders.of(context1 as FragmentActivity).get(SettingsViewModel::class.java)
    }

    private val blockPuzzleDialog: BlockPuzzleDialog by lazy {
        BlockPuzzleDialog(context1)
    }

    // Counts the verification code countdown down by one second
    private val verificationCodeRunnable: Runnable by lazy {
        Runnable {
            // Values of 61 or more, such as the 100 set on dismiss, are left alone, so a tick
            // still queued after a reset does not restart counting.
            if (vm.todoCount.value!! < 61) {
                vm.todoCount.value = vm.todoCount.value!! - 1
            }
        }
    }

    private var verificationCodeEt: EditText? = null

    /**
     * Registered in onCreate with the activity as lifecycle owner, so it has to be removed in
     * doAfterDismiss or it would outlive this popup.
     */
    private val changePhoneObserver = Observer<String> {
        dismiss()
    }

    override fun getImplLayoutId() = R.layout.dialog_forget_pwd1

    override fun getMaxWidth() = 0

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Setting 100 before the observers are removed runs the observer's idle branch once, and
        // because 100 is above 60 any pending tick leaves the shared value untouched.
        vm.todoCount.value = 100
        verificationCodeEt?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        vm.todoCount.removeObservers(context1 as FragmentActivity)
        LiveEventBus.get("change_phone_success", String::class.java)
            .removeObserver(changePhoneObserver)
    }

    override fun onCreate() {
        super.onCreate()
        val popup = this
        val backView = findViewById<View>(R.id.back)
        backView.setOnClickListener { onBackClick(popup, it) }

        val verificationMsgTv = findViewById<TextView>(R.id.phone)
        // The label shows the value stored under phone_num_*, while the code requests below use
        // the one under phone_num; both fall back to the same default.
        verificationMsgTv.text = kv.decodeString("phone_num_*", "188****8888")

        val phoneNum = kv.decodeString("phone_num", "188****8888")

        val et1 = findViewById<EditText>(R.id.verificationCodeEt)

        val tvCode = findViewById<TextView>(R.id.codeTv)

        val tvNext = findViewById<TextView>(R.id.nextTv)

        verificationCodeEt = et1

        val tw = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Next is enabled only while the field has text; checking isClickable first means
                // the alpha changes only when the state flips, not on every keystroke.
                if ((p0 == null || p0.isEmpty()) && tvNext.isClickable) {
                    tvNext.isClickable = false
                    tvNext.alpha = 0.3f
                } else if ((p0 != null && p0.isNotEmpty()) && !tvNext.isClickable) {
                    tvNext.isClickable = true
                    tvNext.alpha = 1f
                }

                // At six trimmed characters the keyboard is hidden, but nothing is submitted until
                // Next is tapped.
                if (p0 != null && p0.toString().trim().length == 6) {
                    KeyboardUtils.hideSoftInput(et1)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        }
        et1.addTextChangedListener(tw)

        // Local to this onCreate and captured by the error callback and by both dismissal paths of
        // the confirm popup.
        var isShow1034 = false

        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                // Re-checks the label, so a puzzle result that arrives while a countdown such as
                // 重新获取(42) is showing sends nothing.
                if (tvCode.text == "获取验证码" || tvCode.text == "重新获取") {
                    vm.sendPwdSMS(phoneNum,
                        {
                            showToast2("验证码发送成功")
                            // Setting 60 fires the observer, which shows the count and schedules
                            // the first tick.
                            vm.todoCount.value = 60
                        },
                        {
                            // Error codes 1034 to 1036 are shown in a dialog, only one at a time
                            if (getErrorCode(it) in 1034..1036) {
                                // The flag stops a second dialog from stacking. It clears when
                                // the dialog is dismissed.
                                if (!isShow1034) {
                                    isShow1034 = true
                                    val confirmPopup =
                                        XPopup.Builder(context1)
                                            .setPopupCallback(object : SimpleCallback() {
                                                override fun onDismiss(popupView: BasePopupView) {
                                                    isShow1034 = false
                                                }
                                            })
                                            .asConfirm(
                                                getErrorMessage(it),
                                                "",
                                                "",
                                                "知道了",
                                                {
                                                    isShow1034 = false
                                                },
                                                {},
                                                true,
                                                R.layout.popup_thin_confirm
                                            )
                                    confirmPopup.show()
                                }
                            } else {
                                showToast2(getErrorMessage(it))
                            }
                        }
                    )
                }
            }
        })

        tvCode.setOnClickListener {
            // Only the two idle labels pass, so taps during the countdown are ignored.
            if (tvCode.text == "获取验证码" || tvCode.text == "重新获取") {
                if (RegexUtils.INSTANCE.isPhoneNumber(phoneNum)) {
                    // The failure callback is empty, so a negative availability result shows
                    // nothing.
                    vm.isAvailable({
                        // verificationCodeEt was assigned earlier in onCreate, before this
                        // listener can fire.
                        KeyboardUtils.hideSoftInput(verificationCodeEt!!)
                        blockPuzzleDialog.show()
                    }, { })
                } else {
                    showToast2("手机号格式错误")
                }
            }
        }

        // Traced from 60: the text becomes 重新获取(60) and a tick is posted, then 59 down to 1 follow
        // a second apart, and at 0 the else branch restores the color and strips the count,
        // leaving 重新获取. Values above 60 also take the else branch, leaving 获取验证码 unchanged because
        // it does not contain 重新获取.
        vm.todoCount.observe(context1 as FragmentActivity) {
            if (it != null && it == 60) {
                tvCode.setTextColor(-6710887)
            }
            if (it <= 60 && it > 0) {
                if (it < 61) {
                    tvCode.text = "重新获取($it)"
                    // handler is null while the view is not attached to a window; in that case no
                    // tick is posted and the count stays where it is.
                    handler?.postDelayed(verificationCodeRunnable, 1000)
                }
            } else {
                tvCode.setTextColor(-11702301)
                if (tvCode.text.toString().contains("重新获取")) {
                    tvCode.text = "重新获取"
                }
            }
        }

        LiveEventBus.get("change_phone_success", String::class.java)
            .observe(context1 as LifecycleOwner, changePhoneObserver)

        tvNext.setOnClickListener {
            // The untrimmed field text is sent for checking; only the success callback opens the
            // next step, which receives the trimmed code.
            vm.checkPwdCaptcha(et1.text.toString(), phoneNum, {
                val popupView = XPopup.Builder(popup.context)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.TranslateFromRight)
                    .asCustom(
                        ForgetPwdPopupView2(popup.context, phoneNum, et1.text.toString().trim())
                    )
                popupView.show()
            })
        }
        // Must come after setOnClickListener, which makes the view clickable, so that Next starts
        // disabled until the field has text.
        tvNext.isClickable = false

        // Posting defers the keyboard request until work already queued on the field's message
        // queue has run.
        et1.post {
            showKeyboard(et1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending tick so it does not run after the popup is destroyed.
        handler?.removeCallbacks(verificationCodeRunnable)
    }

    private fun onBackClick(popup: ForgetPwdPopupView1, it: View) {
        popup.dismiss()
    }

    private fun showKeyboard(et1: EditText) {
        KeyboardUtils.showSoftInput(et1)
    }
}
