/*
 * Collects a new password twice for the reset step and submits it with the phone number and SMS
 * code given to the constructor. The companion object holds the form logic so that SetPwdPopupView
 * can build the same screen. bindPasswordForm wires the fields and must run in onCreate, before
 * any click. checkedPassword validates the form on each tap of the finish button. Only when
 * vm.submitPhoneChange calls back does the popup show its toast, post its bus event and dismiss.
 */
package com.syrodex.innovation.connect.popup.account

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.jeremyliao.liveeventbus.LiveEventBus
import com.syrodex.innovation.connect.R
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.databinding.DialogForgetPwd2Binding
import com.syrodex.innovation.connect.popup.base.BaseFullScreenPopupView
import com.syrodex.innovation.connect.util.KeyboardUtils
import com.syrodex.innovation.connect.util.RegexUtils
import com.syrodex.innovation.connect.view.other.SettingsViewModel

/**
 * Forgot-password step two: after ForgetPwdPopupView1 accepted the SMS code for phoneNum, the new
 * password is typed twice and sent with that code. Success posts "change_phone_success", which
 * closes the steps beneath this one.
 */
class ForgetPwdPopupView2(
    private val context1: Context,
    private val phoneNum: String,
    private val code: String
) : BaseFullScreenPopupView(context1) {
    lateinit var vb: DialogForgetPwd2Binding
    private val vm by lazy {
        ViewModelProviders.of(context1 as FragmentActivity).get(SettingsViewModel::class.java)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_forget_pwd2

    override fun getMaxWidth(): Int = 0

    override fun onCreate() {
        super.onCreate()
        // vb must be assigned here because doAfterDismiss reads it.
        vb = bindPasswordForm(this, "重置登录密码")
        vb.iconStarStroke7.setOnClickListener {
            val pwd = checkedPassword(vb) ?: return@setOnClickListener
            // The arguments go in the order phone number, new password, SMS code, the last taken
            // from the previous step.
            vm.submitPhoneChange(phoneNum, pwd, code) {
                showToast2("密码重置成功")
                LiveEventBus.get<Any>("change_phone_success").post("")
                dismiss()
            }
        }
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // The keyboard is hidden through the first password field once the popup is gone.
        KeyboardUtils.hideSoftInput(vb.editTextText2)
    }

    companion object {
        /**
         * Binds the two password fields of dialog_forget_pwd2 with their clear and eye icons; the
         * button is enabled once both hold text. Shared with SetPwdPopupView.
         */
        fun bindPasswordForm(popup: BaseFullScreenPopupView, title: String): DialogForgetPwd2Binding {
            // This reads popup.popupImplView, so it has to be called after the popup's layout
            // exists, which is why both callers call it from onCreate.
            val vb = DialogForgetPwd2Binding.bind(popup.popupImplView)
            vb.back.setOnClickListener { popup.dismiss() }
            vb.readCount2.text = title
            vb.iconStarStroke8.text = "密码为6-20位，至少包含字母、数字和符号中2种"
            vb.iconStarStroke7.text = "完成"
            vb.editTextText2.hint = "请输入新密码"
            vb.editTextText.hint = "请再次输入新密码"
            // Both fields start with the same inputType, and toggleOnClick restores that value
            // when an eye icon is deselected.
            vb.editTextText2.inputType = 0x00000081
            vb.editTextText.inputType = 0x00000081
            // closedEyes clears the first field and chaptersTitle clears the second. setText("")
            // fires the watcher, which then hides that clear icon.
            vb.closedEyes.setOnClickListener { vb.editTextText2.setText("") }
            vb.chaptersTitle.setOnClickListener { vb.editTextText.setText("") }
            // closedEyes3 toggles the first field and closedEyes2 toggles the second.
            toggleOnClick(vb.closedEyes3, vb.editTextText2)
            toggleOnClick(vb.closedEyes2, vb.editTextText)
            // One watcher serves both fields and reads both of them each time, so typing in either
            // field recomputes the state of the whole form.
            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // ready is true only while both fields hold at least one character.
                    // checkedPassword still checks the first field for emptiness on every tap.
                    val ready = !vb.editTextText2.text.isNullOrEmpty() && !vb.editTextText.text.isNullOrEmpty()
                    vb.iconStarStroke7.isClickable = ready
                    vb.iconStarStroke7.alpha = if (ready) 1f else 0.3f
                    vb.closedEyes.visibility = if (vb.editTextText2.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                    vb.chaptersTitle.visibility = if (vb.editTextText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            vb.editTextText2.addTextChangedListener(watcher)
            vb.editTextText.addTextChangedListener(watcher)
            // This call applies the empty-form state before anything is typed: dimmed button,
            // hidden clear icons. The null argument is unused because both fields are read
            // directly.
            watcher.afterTextChanged(null)
            return vb
        }

        /** The new password, or null after a toast when it is empty, differs or breaks the rule. */
        fun checkedPassword(vb: DialogForgetPwd2Binding): String? {
            // Only the first field is checked against the rules. The second field must match it
            // exactly, with no trimming, so a trailing space in one of them makes the two differ.
            val pwd = vb.editTextText2.text.toString()
            when {
                pwd.isEmpty() -> showToast2("请输入新密码")
                pwd != vb.editTextText.text.toString() -> showToast2("两次密码不一致")
                // An empty string from validatePassword counts as acceptable; any other result is
                // a format error. The checks run in order (empty, mismatch, format) and only the
                // first failure is toasted.
                RegexUtils.INSTANCE.validatePassword(pwd) != "" -> showToast2("新密码格式错误，请重新输入")
                else -> return pwd
            }
            // This line is reached only after one of the three toasts.
            return null
        }

        private fun toggleOnClick(eye: android.widget.ImageView, editText: android.widget.EditText) {
            eye.setOnClickListener {
                // The eye's isSelected flag is the toggle state, so no separate field is kept.
                // Each tap flips the flag and picks the matching inputType.
                eye.isSelected = !eye.isSelected
                editText.inputType = if (eye.isSelected) 0x00000091 else 0x00000081
                // The cursor is put back at the end of the text after the type switch.
                editText.setSelection(editText.text.length)
            }
        }
    }
}
