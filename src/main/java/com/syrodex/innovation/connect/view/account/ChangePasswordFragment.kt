/*
 * Builds a change-password screen with two masked fields, one for the current password and one for
 * the new one. Each field has a clear icon and a toggle that shows or hides its text. Text
 * watchers on both fields call updateSubmitState, which keeps the submit control dimmed and
 * unclickable until both fields hold text. On submit, the fields are checked again and the new
 * password is validated with RegexUtils. ChangePasswordViewModel.changePassword then sends both
 * values, and its callback shows a toast and removes this fragment.
 */
package com.syrodex.innovation.connect.view.account

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.transition.TransitionManager
import com.syrodex.innovation.connect.base.BaseFragment2
import com.syrodex.innovation.connect.base.bindClearIconToEditText
import com.syrodex.innovation.connect.base.exitFragmentToActivity
import com.syrodex.innovation.connect.base.removeFragmentWithAnimation
import com.syrodex.innovation.connect.base.showToast2
import com.syrodex.innovation.connect.databinding.FragmentChangePasswordBinding
import com.syrodex.innovation.connect.util.RegexUtils

class ChangePasswordFragment : BaseFragment2<ChangePasswordViewModel, FragmentChangePasswordBinding>() {
    override fun createViewModel() = ViewModelProviders.of(this).get(ChangePasswordViewModel::class.java)

    /**
     * Alpha 1f on sureSh serves as the enabled flag, so each branch only runs when the state must
     * actually change. For example, typing the first character into etPsw while etPswTo has text
     * raises alpha to 1f and makes etPswTitle clickable. Further keystrokes then do nothing.
     */
    private fun updateSubmitState() {
        if (!vb.etPswTo.text.isNullOrEmpty()
            && !vb.etPsw.text.isNullOrEmpty()
            && vb.sureSh.alpha != 1f
        ) {
            // Animates the change within vb.body, while the dimming branch below sets the values
            // directly without a transition.
            TransitionManager.beginDelayedTransition(vb.body)
            vb.sureSh.alpha = 1f
            vb.etPswTitle.isClickable = true
        } else if (vb.sureSh.alpha == 1f
            && (vb.etPswTo.text.isNullOrEmpty() || vb.etPsw.text.isNullOrEmpty())
        ) {
            vb.sureSh.alpha = 0.5f
            vb.etPswTitle.isClickable = false
        }
    }

    override fun initView(view: View?) {
        // All wiring is deferred through view.post, so it runs after the current message rather
        // than during initView itself.
        view?.post{
            vb.back.setOnClickListener {
                exitFragmentToActivity()
            }

            // 默认隐藏密码
            vb.etPswTo.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            vb.etPsw.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            bindClearIconToEditText(vb.etPswTo, vb.chatView10)
            bindClearIconToEditText(vb.etPsw, vb.chatView1)

            vb.chatView12.setOnClickListener {
                // The toggle's isSelected state records whether etPswTo currently shows its text.
                if (vb.chatView12.isSelected) {
                    vb.chatView12.isSelected = false
                    vb.etPswTo.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    vb.chatView12.isSelected = true
                    vb.etPswTo.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                // Puts the cursor back at the end of the text after the input type changes.
                vb.etPswTo.setSelection(vb.etPswTo.text.length)
            }

            // Same show/hide toggle, applied to the new-password field etPsw.
            vb.chatView13.setOnClickListener {
                if (vb.chatView13.isSelected) {
                    vb.chatView13.isSelected = false
                    vb.etPsw.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                } else {
                    vb.chatView13.isSelected = true
                    vb.etPsw.inputType =
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                }
                vb.etPsw.setSelection(vb.etPsw.text.length)
            }

            // 原密码输入框监听
            vb.etPswTo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    updateSubmitState()
                }
            })

            // 新密码输入框监听
            vb.etPsw.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    updateSubmitState()
                }
            })
            // 确认按钮点击
            vb.etPswTitle.setOnClickListener {
                // The checks run in order: empty current password, then empty new password, then
                // format. The first failure shows a toast and stops the click.
                if (vb.etPswTo.text.isNullOrEmpty()) {
                    showToast2("请输入原密码")
                    return@setOnClickListener
                }
                if (vb.etPsw.text.isNullOrEmpty()) {
                    showToast2("请输入新密码")
                    return@setOnClickListener
                }
                // Any non-empty result from validatePassword counts as a format error. The
                // returned text is not shown; only a generic message appears.
                if (RegexUtils.INSTANCE.validatePassword(vb.etPsw.text.toString()) != "") {
                    showToast2("新密码格式错误，请重新输入")
                    return@setOnClickListener
                }
                // The lambda runs after a completed request. It casts the host activity to
                // AppCompatActivity, so hosting this fragment in another activity type would throw
                // ClassCastException.
                vm.changePassword(
                    vb.etPswTo.text.toString(),
                    vb.etPsw.text.toString()
                ) {
                    // 修改成功后，显示提示并退出当前页面
                    showToast2("修改成功")
                    (activity as AppCompatActivity).removeFragmentWithAnimation(this)
                }
            }
        }

    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    override fun initData() {
    }
}
