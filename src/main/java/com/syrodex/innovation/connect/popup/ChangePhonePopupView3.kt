/*
 * A full-screen popup lets the user replace the stored phone number with a new one, which is
 * confirmed by an SMS code. Requesting a code goes through three steps: the number format is
 * checked, then vm.isAvailable, then a slider puzzle dialog, and only the puzzle's result calls
 * sendSMS. The activity-scoped SettingsViewModel's listCount drives a resend countdown: a
 * successful send sets it to 60, the observer updates the label and posts a runnable that lowers
 * the value by one, and dismissal resets the value and cancels the runnable. Submitting checks the
 * code, changes the phone number, stores the new number in MMKV and closes the popup.
 */
package com.syrodex.innovation.connect.popup

import com.lxj.xpopup.XPopup
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.example.verificationcodedemo.widget.BlockPuzzleDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.getErrorCode
import com.syrodex.innovation.connect.base.getErrorMessage
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.customize.PhoneNumEditText
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.RegexUtils
import com.syrodex.innovation.connect.view.other.SettingsViewModel
class ChangePhonePopupView3(private val context1: Context, val oldContent: String) : BaseFullScreenPopupView(context1) {
    private val kv by lazy {
        MMKV.defaultMMKV()
    }

    /**
     * The view model is scoped to the host activity, so context1 must be a FragmentActivity or
     * this cast throws on first access.
     */
    private val vm by lazy {
        ViewModelProviders.of(context1 as FragmentActivity).get(SettingsViewModel::class.java)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Observers are removed before listCount is set to 100, so this popup's observer never
        // sees that value; 100 is at least 61, so no later observer restarts the countdown.
        vm.listCount.removeObservers(context1 as FragmentActivity)
        vm.listCount.value = 100
        // Cancels a pending tick so the countdown does not keep lowering listCount after the popup
        // is gone.
        handler?.removeCallbacks(verificationCodeRunnable)
    }

    override fun onCreate() {
        super.onCreate()
        val pop = this@ChangePhonePopupView3
        findViewById<View>(R.id.back).setOnClickListener {
            pop.dismiss()
        }

        // Shows the masked number saved by a previous successful change, or the fixed masked
        // default if none is stored.
        findViewById<TextView>(R.id.phone).text = kv.decodeString("phone_num_*", "188****8888")

        val codeEt = findViewById<EditText>(R.id.verificationCodeEt)
        val clearPhoneIv = findViewById<ImageView>(R.id.clearPhoneNumIv)
        val clearCodeIv = findViewById<ImageView>(R.id.clearPwdNumIv)
        val phoneNumEt = findViewById<PhoneNumEditText>(R.id.phoneNumEt)
        val send_code_tv = findViewById<TextView>(R.id.codeTv)
        val submit_tv = findViewById<TextView>(R.id.nextTv)
        phoneNumEt.setAfterTextChangedListener { s ->
            val empty = s.isNullOrEmpty()
            val loginEmpty = codeEt.text.isNullOrEmpty()
            // Submit is usable only while both the phone field and the code field have text; the
            // isClickable checks skip redundant updates.
            if (empty || loginEmpty) {
                if (submit_tv.isClickable) {
                    submit_tv.isClickable = false
                    submit_tv.alpha = 0.3f
                }
            } else {
                if (!submit_tv.isClickable) {
                    submit_tv.isClickable = true
                    submit_tv.alpha = 1f
                }
            }
            clearPhoneIv.visibility = if (s.length > 0) VISIBLE else GONE
        }
        clearPhoneIv.setOnClickListener {
            phoneNumEt.setText("")
        }

        clearCodeIv.setOnClickListener {
            codeEt.setText("")
        }

        codeEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val empty = s?.isEmpty() ?: true
                val loginEmpty = phoneNumEt.phoneText.isNullOrEmpty()
                if (empty || loginEmpty) {
                    if (submit_tv.isClickable) {
                        submit_tv.isClickable = false
                        submit_tv.alpha = 0.3f
                    }
                } else {
                    if (!submit_tv.isClickable) {
                        submit_tv.isClickable = true
                        submit_tv.alpha = 1f
                    }
                }

                s?.let {
                    clearCodeIv.visibility = if (it.length > 0) VISIBLE else GONE
                    // Hides the keyboard once the trimmed code reaches six characters.
                    if (it.toString().trim().length == 6) {
                        KeyboardUtils.hideSoftInput(codeEt)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Keeps the error dialog for codes 1034..1036 from being shown more than once at a time
        var isShow1034 = false
        blockPuzzleDialog.setOnResultsListener(object : BlockPuzzleDialog.OnResultsListener {
            override fun onResultsClick(result: String) {
                // Sends only while the label shows an idle text, so a finished puzzle cannot
                // trigger a second send during a countdown.
                if (send_code_tv.text == "获取验证码" || send_code_tv.text == "重新获取") {
                    pop.vm.sendSMS(phoneNumEt.phoneText, {
                        showToast2("验证码发送成功")
                        send_code_tv.text = "重新获取(60)"
                        // Setting 60 starts the countdown through the listCount observer below.
                        pop.vm.listCount.value = 60
                    }, {
                        // Error codes in this range go to a confirm popup instead of a toast;
                        // confirming it clears the flag so the popup can appear again.
                        if (getErrorCode(it) in 1034..1036) {
                            if (!isShow1034) {
                                isShow1034 = true
                                XPopup.Builder(pop.context1).asConfirm(getErrorMessage(it), "", "", "知道了", { isShow1034 = false }, {}, true, R.layout.popup_tip).show()
                            }
                        } else {
                            showToast2(getErrorMessage(it))
                        }
                    })
                }
            }
        })
        send_code_tv.setOnClickListener {
            if (send_code_tv.text == "获取验证码" || send_code_tv.text == "重新获取") {
                val phone = phoneNumEt.phoneText
                if (RegexUtils.INSTANCE.isPhoneNumber(phone)) {
                    // The failure callback is empty, so the puzzle is shown only when isAvailable
                    // succeeds.
                    pop.vm.isAvailable({
                        blockPuzzleDialog.show()
                    }, {})
                } else {
                    if (phone.isNullOrEmpty()) {
                        showToast2("请输入手机号")
                    } else {
                        showToast2("手机号格式错误")
                    }
                }
            }
        }
        // Each value from 1 to 60 relabels the button and schedules one tick, which lowers the
        // value and triggers this observer again. For example, 60 shows "重新获取(60)" and one second
        // later the value is 59, and so on until 0. At 0 the colour and the plain resend label
        // come back and nothing more is scheduled.
        vm.listCount.observe(context1 as FragmentActivity, {
            if (it == 60) {
                send_code_tv.setTextColor(0xff999999.toInt())
            }
            if (it <= 0) {
                send_code_tv.setTextColor(0xff4d6fe3.toInt())
                if (send_code_tv.text.toString().contains("重新获取")) {
                    send_code_tv.text = "重新获取"
                }
                return@observe
            }
            if (it < 61) {
                send_code_tv.text = "重新获取($it)"
                handler?.postDelayed(verificationCodeRunnable, 1000)
            }
        })

        submit_tv.setOnClickListener {
            // The phone change runs only inside the success callback of the code check.
            vm.checkCaptcha(codeEt.text.toString(), phoneNumEt.phoneText) {
                pop.vm.changePhoneContent(phoneNumEt.phoneText, oldContent, codeEt.text.toString()) {
                    showToast2("修改成功")
                    kv.encode("phone_num", phoneNumEt.phoneText)
                    // The masked form keeps the first three and last four of eleven digits, so
                    // 13812345678 becomes 138****5678; the number must have at least 11 characters
                    // or substring throws.
                    kv.encode("phone_num_*", phoneNumEt.phoneText.substring(0, 3) + "****" + phoneNumEt.phoneText.substring(7, 11))
                    // Lets other screens subscribed to "change_phone_success" know the number
                    // changed.
                    LiveEventBus.get<String>("change_phone_success").post("123****1234")
                    pop.dismiss()
                }
            }
        }
        // Both fields start empty, so submit starts disabled to match the text-watcher rule.
        submit_tv.isClickable = false
        submit_tv.alpha = 0.3f
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_phone3
    }

    override fun getMaxWidth(): Int {
        return 0
    }

    /**
     * Created on first access in onCreate, when its result listener is attached.
     */
    private val blockPuzzleDialog by lazy {
        BlockPuzzleDialog(context1)
    }

    // Counts the resend countdown down by one each time it runs
    private val verificationCodeRunnable by lazy {
        Runnable {
            // The cast assumes listCount already holds a value, which the observer guarantees by
            // scheduling this only after it has seen one.
            vm.listCount.value = (vm.listCount.value as Int) - 1
        }
    }
}
